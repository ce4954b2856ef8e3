package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestIF;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestListIF;
import com.sap.sdt.lup.handler.SDTRequestStatusMessageObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DevelopmentSupportRequiredException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessageIF;

/**
 * Notifies status message changes of a controller request to a request handler.
 */
public class SDTStatusMessageObserver implements SDTRequestStatusMessageObserverIF {

    /**
     * Looks up the executed request that belongs to a request ID.
     */
    private ExecutedSDTRequestListIF reqList;

    /**
     * Constructor
     *
     * @param reqList the ExecutedSDTRequestList
     */
    public SDTStatusMessageObserver(ExecutedSDTRequestListIF reqList) {
        this.reqList = reqList;
    }

    /**
     * Method to update request's status message via the requests
     * ExecutedSDTRequest
     *
     * @param request must match a stored request in the ExecutedSDTRequestList
     * @param message the new status message for the request
     */
    public void notify(SDTRequestIF request, StatusMessageIF message) {
        // Any DiagException from the lookup or the update is rethrown unchecked with only its
        // message text, so callers of notify need no checked handling.
        try {
            ExecutedSDTRequestIF exeReq = reqList.getExecutedRequest(request
                    .getId());
            exeReq.updateStatusMessage(message);
        } catch (DiagException e) {
            throw new DevelopmentSupportRequiredException(e.getMessage());
        }
    }

    /**
     * Method to update request's status detail via the requests
     * ExecutedSDTRequest
     *
     * @param request must match a stored request in the ExecutedSDTRequestList
     * @param message the new status detail for the request
     */
    public void setStatusDetail(SDTRequestIF request, StatusMessageIF message) {
        // Uses the same lookup, update call and error handling as notify.
        try {
            ExecutedSDTRequestIF exeReq = reqList.getExecutedRequest(request
                    .getId());
            exeReq.updateStatusMessage(message);
        } catch (DiagException e) {
            throw new DevelopmentSupportRequiredException(e.getMessage());
        }
    }
}
