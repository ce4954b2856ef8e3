package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.DiagException;

/**
 * An exception of the data model.
 */
public class DataModelException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/model/DataModelException.java#1 $"; //$NON-NLS-1$

    /**
     * Constructs a new exception for a single placeholder message id
     * @param msgId a message id to be used for the exception
     * @param param value for placeholder 1
     */
    public DataModelException( String msgId, String param ) {
        // Parameters fill the placeholders of msgId in order; here param becomes placeholder 1.
        super( msgId, new String[] { param } );
    }

    /**
     * Constructs a new exception for a single message id and a causal
     * exception.
     * @param msgId a message id to be used for the exception
     * @param cause the causal exception
     */
    public DataModelException( String msgId, Throwable cause ) {
        super( msgId, cause );
    }

    /**
     * Constructs a new exception for a message with concatenated placeholders
     * and a causal exception.
     * @param msgId a message id to be used for the exception
     * @param param1 value for placeholder 1
     * @param param2 value for placeholder 2
     * @param cause the causal exception
     */
    public DataModelException( String msgId, String param1, String param2,
                               Throwable cause ) {
        // Used for a two-placeholder message with a cause, e.g. DataModel's E026 takes the path
        // and then the value.
        super( msgId, new String[] { param1, param2 }, cause );
    }

    /**
     * Constructs a new exception for a message with concatenated placeholders
     * and a causal exception.
     * @param msgId a message id to be used for the exception
     * @param param1 value for placeholder 1
     * @param param2 value for placeholder 2
     * @param param3 value for placeholder 3
     * @param cause the causal exception
     */
    public DataModelException( String msgId, String param1, String param2,
                               String param3, Throwable cause ) {
        // Used for a three-placeholder message with a cause, e.g. E013 in DynamicModel takes the
        // value and then the property name.
        super( msgId, new String[] { param1, param2, param3 }, cause );
    }

    /**
     * Constructs a new exception for a message with concatenated placeholders
     * and a causal exception.
     * @param msgId a message id to be used for the exception
     * @param param value for placeholder 1
     * @param cause the causal exception
     */
    public DataModelException( String msgId, String param, Throwable cause ) {
        // One placeholder plus a cause, e.g. E027 with the path in DynamicModel.
        super( msgId, new String[] { param }, cause );
    }

    /**
     * Constructs a new exception for a message with concatenated placeholders
     * @param msgId a message id to be used for the exception
     * @param param1 value for placeholder 1
     * @param param2 value for placeholder 2
     */
    public DataModelException( String msgId, String param1, String param2 ) {
        super( msgId, new String[] { param1, param2 } );
    }

    /**
     * Constructs a new exception for a message with concatenated placeholders
     * @param msgId a message id to be used for the exception
     * @param params values for placeholder 1,...n
     */
    public DataModelException( String msgId, String[] params ) {
        // params fill placeholders 1..n in array order; LoadException passes only the model name.
        super( msgId, params );
    }

    /**
     * Constructs a new exception for an optional message with concatenated
     * placeholders and a causal exception.
     * @param msgId a message id to be used for the exception
     * @param params values for placeholder 1,...n
     * @param cause the causal exception
     */
    public DataModelException( String msgId, String[] params, Throwable cause ) {
        super( msgId, params, cause );
    }
}
