package com.sap.sdt.lup.snote.exceptions;

import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.snote.util.MsgIdConstants;
import com.sap.sdt.util.diag.DiagException;

/**
 * Exception which can be thrown from the SNOTE handler in order to indicate that
 * its canRevoke(SDTRequest request) method does not operate properly.
 */
public class SnoteCanRevokeFailedException extends CanRevokeFailedException implements MsgIdConstants
{
    public SnoteCanRevokeFailedException(SDTRequestIF req, DiagException e)
    {
        // req must not be null. Its ID is the only message parameter.
        super("msg.snote.util.E016", new String[]{req.getId()});
        addChild(e);
    }
    
    public SnoteCanRevokeFailedException(Class clazz, DiagException e)
    {
        // clazz must not be null. The message ID is the same whether or not the class name is
        // given.
        super("msg.snote.util.E045", new String[]{clazz.getName()});
        addChild(e);
    }

    public SnoteCanRevokeFailedException(DiagException e)
    {
        super("msg.snote.util.E045", new String[]{});
        addChild(e);
    }
}
