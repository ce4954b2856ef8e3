package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * <CODE>SDTRequestSuccessorException</CODE> is thrown if one of the successors of the checked
 * <CODE>SDTRequest</CODE> does not reach the maximum checked status leavings its operation in an
 * invalid state.
 */
public class SDTRequestSuccessorException extends HandlerExecutionException {

    public SDTRequestSuccessorException(SDTRequestIF req,
                                        SDTRequestOperation operation,
                                        SDTRequestOperation succOp,
                                        SDTRequestStatus succOpStat) {
        // succOpStat may be null and is then passed on as a null argument. req, operation and
        // succOp must not be null.
        setDiagMessage("msg.lup.ctrl.E018",
                       new String[] {
                           req.getId(),
                           operation.toString(),
                           succOp.toString(),
                           (succOpStat == null) ? null : succOpStat.toString()});
    }

}
