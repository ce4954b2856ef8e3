package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.RevokeFailedException;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when the execution of an SP backout failed.
 */
public class SpamRevokeFailedException extends RevokeFailedException implements MsgIdConstants
{
    /**
     * Constructor of an instance with a given translation key and parameters.
     * 
     * @param completed true, if the caught exception indicated that the undo has completed
     *                  nevertheless indicating a problem. False if the undo was aborted.
     * @param req the request that was subject to revoke*/
    public SpamRevokeFailedException(SDTRequestIF req, boolean completed)
    {
        // completed selects E023, where the undo ran to the end but reported a problem. Otherwise
        // E022, the aborted case, is used. req must not be null.
        super((completed ? "msg.spam.handler.E023" : "msg.spam.handler.E022"), new String[]{req.getId()});
    }
    /**
     * Constructor of an instance with a given translation key and parameters.
     * 
     * @param req the request that was subject to revoke
     * @param e the finding that caused the indication for the revoke failed
     */
    public SpamRevokeFailedException(SDTRequestIF req, DiagException e)
    {
        // Uses the same key as an aborted undo; the finding is attached as a child.
        super("msg.spam.handler.E022", new String[]{req.getId()});
        addChild(e);
    }
}
