package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

/**
 * <CODE>SDTRequestRevokeException</CODE> is thrown if errors occur while reverting the actions of a
 * <CODE>SDTRequest</CODE>.
 */
public class SDTRequestRevokeException extends HandlerExecutionException {

    /**
     * Constructs a new <CODE>SDTRequestRevokeException</CODE>.
     * 
     * @param req             the <CODE>SDTRequest</CODE> whose actions should be reverted.
     * @param operation       the current operation.
     * @param revokeOperation operation that should be reverted by revoke.
     */
    public SDTRequestRevokeException(SDTRequestIF req,
                                     SDTRequestOperation operation,
                                     SDTRequestOperation revokeOperation) {
        // Reports the current operation and the operation revoke should undo. There is no cause.
        setDiagMessage("msg.lup.ctrl.E008",
                       new String[] {
                           req.getId(), operation.toString(), revokeOperation.toString()});
    }


    /**
     * Constructs a new <CODE>SDTRequestRevokeException</CODE>.
     * 
     * @param req the <CODE>SDTRequest</CODE> whose actions should be reverted.
     * @param op  operation that should be reverted by revoke.
     * @param ex  that occured while revoking the operation.
     */
    public SDTRequestRevokeException(SDTRequestIF req, SDTRequestOperation op, DiagException ex) {
        // The message is set first, and then the cause is attached as a child.
        setDiagMessage("msg.lup.ctrl.E009", new String[] {req.getId(), op.toString()});
        addChild(ex);
    }


    public SDTRequestRevokeException(String requestListId, int count, SDTRequestOperation operation) {
        // The count is turned into a string for the message. There is no cause.
        setDiagMessage("msg.lup.ctrl.E010",
                       new String[] {
                           requestListId, "" + count, operation.toString()});
    }

}
