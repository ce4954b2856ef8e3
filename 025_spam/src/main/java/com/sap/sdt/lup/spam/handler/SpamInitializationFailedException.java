package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.InitializationFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the initialization of a request implementation failed or the back-out process failed.
 */
public class SpamInitializationFailedException extends InitializationFailedException implements MsgIdConstants
{

    /**
     * Constructs an Exception for a class that could not be initialized.
     * 
     * @param clazz The class whose initialization failed.
     * @param e The cause of this Exception.
     */
    public SpamInitializationFailedException(Class clazz, DiagException e)
    {
        // clazz must not be null; only its fully qualified name goes into the message.
        super("msg.spam.handler.E026", new String[]{clazz.getName()});
        addChild(e);
    }
    
    /**INTERNAL
     * @param oldSystemId
     * @param newSystemId
     */
    public SpamInitializationFailedException(String oldSystemId, String newSystemId)
    {
        // Both system ids are message parameters, in this order: old first, then new.
        super("msg.spam.handler.E035", new String[]{ oldSystemId, newSystemId });
    }
    
    /**INTERNAL
     * @param spReqType
     */
    public SpamInitializationFailedException(String spReqType)
    {
        super("msg.spam.handler.E032", new String[]{ spReqType });
    }
    
    /**INTERNAL
     * @param request
     */
    public SpamInitializationFailedException(SDTRequestIF request)
    {
        // The request's id and system id are read here, so request must not be null.
        super("msg.spam.handler.E036", new String[]{ request.getId(), request.getSystemId() });
    }
}
