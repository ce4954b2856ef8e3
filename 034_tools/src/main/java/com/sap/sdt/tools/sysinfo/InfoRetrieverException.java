package com.sap.sdt.tools.sysinfo;

import com.sap.sdt.util.diag.DiagException;

/**
 * Exception for errors when collecting information.
 * 
 */
public class InfoRetrieverException extends DiagException {

    /** RCS Information. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/sysinfo/InfoRetrieverException.java#1 $";

    /**
     * Constructor.
     */
    public InfoRetrieverException() {
        super();
    }

    /**
     * Constructor.
     *
     * @param messageId
     */
    public InfoRetrieverException(String messageId) {
        // Empty parameter array rather than null, because this message has no arguments.
        super(messageId, new String[] {});
    }
    
    /**
     * Constructor.
     *
     * @param messageId
     * @param arg
     */
    public InfoRetrieverException(String messageId, String arg) {
        super(messageId, new String[] {arg});
    }
    
    /**
     * Constructor.
     *
     * @param messageId
     * @param arg1
     * @param arg2
     */
    public InfoRetrieverException(String messageId, String arg1, String arg2) {
        // The two arguments become message parameters {0} and {1}, in that order.
        super(messageId, new String[] {arg1, arg2});
    }
    
    /**
     * Constructor.
     *
     * @param messageID
     * @param msgParams
     */
    public InfoRetrieverException(String messageID, String[] msgParams) {
        super(messageID, msgParams);
    }
    
    /**
     * Constructor.
     *
     * @param messageID
     * @param wrapped
     */
    public InfoRetrieverException(String messageID, Throwable wrapped) {
        super(messageID, wrapped);
    }
    
    /**
     * Constructor.
     *
     * @param messageID
     * @param msgParams
     * @param wrapped
     */
    public InfoRetrieverException(String messageID, String[] msgParams, Throwable wrapped) {
        super(messageID, msgParams,wrapped);
    }
    
    /**
     * Constructor.
     *
     * @param messageID
     * @param msgParams
     * @param child
     */
    public InfoRetrieverException(String messageID, String[] msgParams, DiagException child) {
        // Chosen over the Throwable overload whenever the static type of the cause is
        // DiagException.
        super(messageID, msgParams,child);
    }
    
}
