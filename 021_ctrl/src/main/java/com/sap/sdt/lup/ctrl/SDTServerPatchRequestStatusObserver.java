/*
 * Forwards observer events to a wrapped observer, except for one status change. That change is an
 * aborted EXECUTE status from a request of type sdtServerPatchRequest, caused by a
 * RevisedStatusException from RUNNING. It is dropped the first time, and the done flag makes sure
 * no later one is dropped. The request list is parsed from the root element when the first such
 * check needs it and is reused afterwards.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.req.RevisedStatusException;
import com.sap.sdt.lup.ctrl.req.SDTRequestExecutionStatus;
import com.sap.sdt.lup.ctrl.req.SDTRequestObserverIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.request.SDTRequestFactory;
import com.sap.sdt.lup.request.SDTRequestListIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.progress.ProgressInfoIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The observer which observes a running SDTServerPatchRequest and delegates to the given
 * SDTRequestObserverIF.
 */
public class SDTServerPatchRequestStatusObserver implements SDTRequestObserverIF {

    public static final String SDT_SERVER_PATCH_REQUEST_TYPE = "sdtServerPatchRequest";

    private final SDTRequestObserverIF observer;
    private final XMLElementIF rootElem;
    private SDTRequestListIF reqList;
    /**
     * Set by the one dropped event; from then on every status change is forwarded.
     */
    private boolean done;


    public SDTServerPatchRequestStatusObserver(XMLElementIF rootElem, SDTRequestObserverIF observer) {
        this.rootElem = rootElem;
        this.observer = observer;
        this.reqList = null;
        this.done = false;
    }


    public void progressInfoChanged(ProgressInfoIF progressInfo) {
        observer.progressInfoChanged(progressInfo);
    }


    public void progressInfoChanged(String requestId, ProgressInfoIF progressInfo) {
        observer.progressInfoChanged(requestId, progressInfo);
    }


    public void statusChanged(String reqID, SDTRequestExecutionStatus exeStatus) {
        // Since !done is tested first, the request-type lookup no longer runs once an event has
        // been dropped.
        if (!done && isSDTServerPatchRequest(reqID) && isRevisedRunning(exeStatus)) {
            done = true;
            // ignore status change of SDTServerPatchRequest
            return;
        }
        observer.statusChanged(reqID, exeStatus);
    }


    public void statusDetailsChanged(String reqID, SDTRequestExecutionStatus exeStatus) {
        observer.statusDetailsChanged(reqID, exeStatus);
    }


    private boolean isRevisedRunning(SDTRequestExecutionStatus exeStatus) {
        if (exeStatus != null) {
            SDTRequestOperation op = exeStatus.getOperation();
            SDTRequestStatus status = exeStatus.getRequestStatus();

            // All four conditions must hold, so an aborted EXECUTE without a
            // RevisedStatusException, or with one from another status, is forwarded.
            if ((op == SDTRequestOperation.EXECUTE) &&
              (status == SDTRequestStatus.ABORTED) &&
              exeStatus.hasDiagException() &&
              (exeStatus.getDiagException() instanceof RevisedStatusException)) {
                RevisedStatusException rse = (RevisedStatusException)exeStatus.getDiagException();
                return (rse.getFromStatus() == SDTRequestStatus.RUNNING);
            }
        }

        return false;
    }


    private boolean isSDTServerPatchRequest(String reqId) {
        try {
            if (reqList == null) {
                // Parsed once; if parsing throws, reqList stays null and the next call tries
                // again.
                reqList = SDTRequestFactory.getSDTRequestList(rootElem);
            }

            String reqType = reqList.getRequest(reqId).getType();
            return SDT_SERVER_PATCH_REQUEST_TYPE.equals(reqType);
        } catch (DiagException e) {
            /* results in <false> */
        }
        // A DiagException from parsing or lookup counts as not a patch request, so the event is
        // forwarded.
        return false;
    }

}
