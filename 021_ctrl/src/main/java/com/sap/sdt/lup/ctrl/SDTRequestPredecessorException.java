package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * <CODE>SDTRequestPredecessorException</CODE> is thrown if one of the predecessors of the checked
 * <CODE>SDTRequest</CODE> does not reach the minimum checked status leavings its operation in an
 * invalid state.
 */
public class SDTRequestPredecessorException extends HandlerExecutionException {

    public SDTRequestPredecessorException(SDTRequestIF req,
                                          SDTRequestOperation operation,
                                          SDTRequestOperation preOp,
                                          SDTRequestStatus preOpStat) {
        // preOpStat may be null and is then passed on as a null argument. req, operation and preOp
        // must not be null. There is no cause.
        setDiagMessage("msg.lup.ctrl.E003",
                       new String[] {
                           req.getId(),
                           operation.toString(),
                           preOp.toString(),
                           (preOpStat == null) ? null : preOpStat.toString()});
    }

}
