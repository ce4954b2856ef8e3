/*
 * Tracks how one request runs under one operation. It keeps a status snapshot behind a read/write
 * lock, saves each change through the status manager it shares with other requests, and logs the
 * change. Every status setter goes through doSetStatus, which replaces the snapshot, attaches an
 * optional detail, saves it and then logs it. setCompleted first tells the progress observer that
 * the request is complete. reviseStatus runs after a restart: it checks the stored statuses for
 * the revoke operation, RESET and the given operation in turn, and turns any active one into
 * ABORTED.
 */
package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.ctrl.iv.ManagedSDTInterventionListIF;
import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionListIF;
import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessageIF;
import com.sap.sdt.util.misc.ReadWriteLock;

class ExecutedSDTRequest
    implements ExecutedSDTRequestIF
{
    private LoggerIF log;
    private SDTRequestIF req;
    private SDTRequestOperation op;
    private SDTRequestExecutionStatus exeStatus;
    private ReadWriteLock statusLock;
    private SDTRequestStatusManagerIF statMan;
    private SDTProgressInfoObserverIF piObserver;

    public ExecutedSDTRequest(
        LoggerIF log,
        SDTRequestIF req,
        SDTRequestOperation op,
        SDTRequestStatusManagerIF statMan,
        SDTProgressInfoObserverIF piObserver
    ) {
        this.log = log;
        this.req = req;
        this.op = op;
        // Each request starts as INITIAL for its operation until a setter or reviseStatus replaces
        // the snapshot.
        this.exeStatus = new SDTRequestExecutionStatus(op, SDTRequestStatus.INITIAL);
        this.statusLock = new ReadWriteLock();
        this.statMan = statMan;
        this.piObserver = piObserver;
    }

    public SDTRequestIF getRequest() { return req; }

    public SDTRequestOperation getOperation() { return op; }

    public void setOperation(SDTRequestOperation op) { this.op = op; };

    public SDTRequestExecutionStatus getExecutionStatus() {
        statusLock.acquireBeforeRead();
        // The clone is taken under the read lock, so a concurrent doSetStatus cannot swap
        // exeStatus while the copy is being made.
        final SDTRequestExecutionStatus result = (SDTRequestExecutionStatus)exeStatus.clone();
        statusLock.releaseAfterRead();
        return result;
    }

    private void doSetStatus(final SDTRequestStatus status) throws SetStatusException {
        doSetStatus(status, null);
    }

    /**
     * A null status keeps the current snapshot and changes only its detail, which
     * updateStatusMessage depends on. Only intervention lists, status messages and DiagExceptions
     * are attached. A detail of any other type is neither stored nor logged, and the logged detail
     * text stays empty.
     */
    private void doSetStatus(final SDTRequestStatus status, final Object detail) throws SetStatusException {
        LupTraceIF.trc.debug(this.getClass(), "Setting status to " + status);
        statusLock.acquireBeforeWrite();
        if (status != null) {
            // The new snapshot uses the current this.op. This is why doReviseStatus switches the
            // operation temporarily, so that the saved ABORTED status belongs to the operation
            // being revised.
            exeStatus = new SDTRequestExecutionStatus(op, status);
        }

        String statusDetail = "";
        if (detail != null) {
            if (detail instanceof ManagedSDTInterventionListIF) {
                final ManagedSDTInterventionListIF ivs = ((ManagedSDTInterventionListIF) detail);
                exeStatus.setInterventions(ivs);
                statusDetail = ivs.toString();
            } else if (detail instanceof StatusMessageIF) {
                final StatusMessageIF msg = ((StatusMessageIF) detail);
                exeStatus.setMessage(msg);
                statusDetail = msg.toString();
            } else if (detail instanceof DiagException) {
                final DiagException e = ((DiagException) detail);
                exeStatus.setDiagException(e);
                statusDetail = e.getMessage();
            }
        }

        // The write lock is held through the save, so the saved status is the snapshot just built.
        // On a save failure the lock is released before SetStatusException is thrown; otherwise it
        // would stay held and block every later reader and writer.
        try {
            statMan.setStatus(req.getId(), exeStatus);
        } catch (SDTRequestStatusSaveException e) {
            statusLock.releaseAfterWrite();
            throw new SetStatusException(req.getId(), exeStatus.getRequestStatus(), e);
        }

        statusLock.releaseAfterWrite();
        // The log entry is written after the lock is released. Its parameters are the request id,
        // the operation (null if op is null), the new status and the detail text.
        log.info(this.getClass(), "msg.lup.ctrl.L011", new String[] { req.getId(), op == null? null: op.toString(), exeStatus.getRequestStatus().toString(), statusDetail });
    }

    public void setRunning() throws SetStatusException { doSetStatus(SDTRequestStatus.RUNNING); }

    public void setRunning(StatusMessageIF msg) throws SetStatusException { doSetStatus(SDTRequestStatus.RUNNING, msg); }

    public void setRunning(SDTInterventionIF iv) throws SetStatusException { doSetStatus(SDTRequestStatus.RUNNING, iv); }

    public void updateRunning(StatusMessageIF message) throws SetStatusException { doSetStatus(SDTRequestStatus.RUNNING, message); }

    public void setCompleted() throws SetStatusException {
        // Progress is marked complete before the status is saved. If the save then fails, the
        // progress observer already counts this request as 100 percent done.
        piObserver.complete(getRequest());

        doSetStatus(SDTRequestStatus.COMPLETED);
    }

    public void setAborted(DiagException e) throws SetStatusException {
        doSetStatus(SDTRequestStatus.ABORTED, e);
    }

    public void setRejected() throws SetStatusException { doSetStatus(SDTRequestStatus.REJECTED); }

    public LoggerIF getLogger() {
        return log;
    }

    public void setLogger(LoggerIF logger) {
        this.log = logger;
    }

    public SDTRequestStatus getStatus(SDTRequestOperation op) {
        return statMan.getStatus(req.getId(), op);
    }

    /**
     * The order is revoke operation (if there is one), then RESET, then op. op is made current
     * before its own status is checked, so its result is the snapshot that remains at the end.
     */
    public void reviseStatus(SDTRequestOperation op) throws SetStatusException {
        SDTRequestOperation revokeOp = op.getRevokeOperation();
        if (revokeOp != null) {
            final SDTRequestStatus revokeStatus = statMan.getStatus(getRequest().getId(), revokeOp);
            doReviseStatus(revokeOp, revokeStatus);
        }

        SDTRequestOperation resetOp = SDTRequestOperation.RESET;
        final SDTRequestStatus resetStatus = statMan.getStatus(getRequest().getId(), resetOp);
        doReviseStatus(resetOp, resetStatus);

        setOperation(op);
        final SDTRequestStatus status = statMan.getStatus(getRequest().getId(), op);
        doReviseStatus(op, status);
    }

    /**
     * An active status means the operation was cut off. It is saved as ABORTED with a
     * RevisedStatusException that records the old and new status, under the revised operation, and
     * the previous operation is restored afterwards. A status that is not active only replaces the
     * in-memory snapshot: it is not saved, and it is tagged with this.op rather than the op
     * argument.
     */
    private void doReviseStatus(SDTRequestOperation op, SDTRequestStatus status) throws SetStatusException {
        if (status.isActive()) {
            final SDTRequestStatus fromStatus = status;
            status = SDTRequestStatus.ABORTED;
            final SDTRequestOperation savedOp = this.op;
            setOperation(op);
            doSetStatus(status, new RevisedStatusException(op, fromStatus, status));
            setOperation(savedOp);
        }
        else {
            statusLock.acquireBeforeWrite();
            exeStatus = new SDTRequestExecutionStatus(this.op, status);
            statusLock.releaseAfterWrite();
        }
    }

    /**
     * @see com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestIF#setRunning(com.sap.sdt.lup.intervention.SDTInterventionListIF)
     */
    public void setRunning(SDTInterventionListIF ivs) throws SetStatusException {
        doSetStatus(SDTRequestStatus.RUNNING, ivs);
    }

    /**
     * @see com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestIF#setWaiting(java.lang.Object)
     */
    public void setWaiting(Object detail) throws SetStatusException {
        // detail may be any object, but only the three types that doSetStatus recognises are kept.
        doSetStatus(SDTRequestStatus.WAITING, detail);
    }

    /**
     * @see com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestIF#updateStatusMessage(com.sap.sdt.util.diag.StatusMessageIF)
     */
    public void updateStatusMessage(StatusMessageIF message) throws SetStatusException {
        // Passing a null status keeps the current request status and replaces only the message.
        doSetStatus(null, message);
    }
}
