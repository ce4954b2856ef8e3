package com.sap.sdt.ucp.mid;

import com.sap.sdt.util.diag.DiagException;

/**
 * The class MIDException represents an exception, related to Mount installation directory processing 
 */
public class MIDException extends DiagException
{
    /**
     * Implicitly defined no-parms constructor 
     */
    public MIDException() {
        // Every constructor only forwards to DiagException, so message lookup, parameters and
        // nesting behave exactly as there.
        super();
    }

    
    /**
     * This constructor is used if a exception having an additional description but no nested exception
     * is to be constructed.
     * 
     * @param msgID message id used in problem description
     * @param msgParams string list used to resolve user parameters when the boundle will be used
     */
    public MIDException(String msgID, String[] msgParams) {
        // Callers in this package pass an empty array rather than null when the message takes no
        // parameters.
        super(msgID, msgParams);
    }

    
    /**
     * This constructor is used if a exception having an additional description and nested exception
     * is be constructed.
     * 
     * @param msgID message id used in problem description
     * @param throwable nested exception
     */
    public MIDException(String msgID, Throwable throwable) {
        super(msgID, throwable);
    }

    
    /**
     * This constructor is used if a exception having an additional description and nested exception
     * is be constructed.
     * 
     * @param msgID message id used in problem description
     * @param msgParams string list used to resolve user parameters when the boundle will be used
     * @param throwable nested exception
     */
    public MIDException(String msgID, String[] msgParams,Throwable throwable) {
        // Keeps both the message parameters and the cause, for failures that need context and a
        // nested exception.
        super(msgID, msgParams, throwable);
    }
}
