package com.sap.sdt.ucp.info;

import com.sap.sdt.util.diag.DiagException;

/**
 * Common base for the exceptions of this package, using the message ids from MsgIdConstants. It is
 * abstract, so only its subclasses are thrown.
 */
public abstract class InfoException
    extends DiagException
    implements MsgIdConstants
{
    public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/info/InfoException.java#1 $";

    /**
     * A throwable indicating that a class of ContextInfo did not satisfy
     * it's precondition, e.g. a parameter check failed. 
     */
    public InfoException()
    {
        // The no-argument form leaves the message to the subclass, as the Invalid and NoSuch
        // exceptions do with setDiagMessage.
        super();
    }

    /**
     * A throwable indicating that a class of ContextInfo did not satisfy
     * it's precondition, e.g. a parameter check failed.
     * @param  msgID      msgID 
     * @param  msgParams  message arguments 
     *                    @link  log.DiagException
     */
    public InfoException(String msgID, String msgParams[])
    {
        super(msgID, msgParams);
    }

    /**
     * A throwable indicating that a class of ContextInfo did not satisfy 
     * it's precondition, e.g. a parameter check failed.
     * @param  msgID     msgID 
     * @param  throwable exceptions which triggers the semantic exception
     */
    public InfoException(String msgID, Throwable throwable)
    {
        super(msgID, throwable);
    }

    /**
     * A throwable indicating that a class of ContextInfo did not satisfy
     * it's precondition, e.g. a parameter check failed. 
     * @param  msgID     msgID@link  log.DiagException
     * @param  msgParams message arguments
     * @param  throwable exceptions which triggers the semantic exception
     */
    public InfoException(String msgID, String msgParams[], Throwable throwable)
    {
        super(msgID, msgParams, throwable);
    }

}
