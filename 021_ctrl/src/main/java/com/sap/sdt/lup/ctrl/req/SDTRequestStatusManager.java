package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.ctrl.ObserverInvocationException;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * SDTRequestStatusManager is an helper class that controls SDTRequest
 * statuses. When executing an SDTRequest (set, revoke and reset), the Executor
 * classes record the resulting status. The Executor can then access such
 * status, check for errors that have occurred during the execution
 * of the previous SDTRequest and decide whether the next one
 * of the list should be executed or not
 */
class SDTRequestStatusManager extends SDTRequestStatusChecker
     implements SDTRequestStatusManagerIF
{
    /**
     * Instantiates an SDTRequestStatusManager
     */
    SDTRequestStatusManager(LoggerIF log, String reqListId)
    {
        super(log, reqListId);
    }

    /**
     * Instantiates an SDTRequestStatusManager
     */
    SDTRequestStatusManager(LoggerIF log, String reqListId, File dataDir) 
        throws SDTRequestStatusLoadException
    {
        super(log, reqListId, dataDir);
    }

    /**
     * Duplicates are kept, so an observer added twice is notified twice, in registration order.
     */
    private List<SDTRequestStatusObserverIF> observers = new ArrayList<SDTRequestStatusObserverIF>(); 

    /**
     * Adds an entry to the map for the specified SDTRequest
     * reporting the corresponding status
     * @param reqId the Id of the SDTRequest
     * @param exeStatus the execution status of the SDTRequest
     * @throws SDTRequestStatusSaveException
     */
    public void setStatus(String reqId, SDTRequestExecutionStatus exeStatus) 
        throws SDTRequestStatusSaveException
    {
        SDTRequestOperation op = exeStatus.getOperation();
        SDTRequestStatus status = exeStatus.getRequestStatus();        
        // False when the same status was already recorded; observers then get statusDetailsChanged
        // instead of statusChanged.
        boolean statusChange = put(reqId, op, status);
        // A completed revoke puts the revoked operation back to INITIAL so it can run again; a
        // revoke that was neither rejected nor left initial marks it ABORTED.
        if (op.isRevoke()) {
            if (status.isCompleted()) {
                put(reqId, op.getRevokedOperation(), SDTRequestStatus.INITIAL);
            } else if (status != SDTRequestStatus.REJECTED && !status.isInitial()) {
                put(reqId, op.getRevokedOperation(), SDTRequestStatus.ABORTED);
            }
        } else {
            // A new run of a forward operation drops the request's old revoke entry, if any.
            SDTRequestOperation revokeOp = op.getRevokeOperation();
            if (revokeOp != null) { remove(reqId, revokeOp); }
        }
        // Saved with a debug trace only, after every update; without a data directory nothing is
        // written.
        if (canSave()) { save(false); }
        fireStatusChanged(reqId, exeStatus, statusChange);
    }

    /**
     * Adds an observer for SDTRequest statuses
     * @param observer the observer of SDTRequest statuses
     */
    public void addObserver(SDTRequestStatusObserverIF observer)
    {
        observers.add(observer);
    }
    
    /**
     * Notifies current operation and status to all listeners
     * of the status of an SDTRequest
     * @param reqId the Id of the SDTRequest
     */
    public void fireCurrentStatus(String reqId)
    {
        SDTRequestExecutionStatus exeStatus = getExecutionStatus(reqId);
        fireStatusChanged(reqId, exeStatus, false);
    }

    /**
     * Notifies the current status to all listeners
     * of the status of an SDTRequest
     * @param reqId the Id of the SDTRequest
     * @param exeStatus the current execution status of the SDTRequest
     * @param statusChange true if the status has changed, false if only its details have
     */
    protected final void fireStatusChanged(String reqId, SDTRequestExecutionStatus exeStatus, boolean statusChange)
    {
        Iterator<SDTRequestStatusObserverIF> it = observers.iterator();
        while (it.hasNext()) {
            SDTRequestStatusObserverIF observer = it.next();
            String methodName = "statusChanged";
            // Any Throwable from an observer is traced and skipped, so the remaining observers are
            // still notified and the recorded status stands.
            try {
                if (statusChange) {
                    observer.statusChanged(reqId, exeStatus);
                } else {
                    // methodName tracks which callback failed, for the trace.
                    methodName = "statusDetailsChanged";
                    observer.statusDetailsChanged(reqId, exeStatus);
                }
            } catch (Throwable e) {
                LupTraceIF.trc.error(getClass(), new ObserverInvocationException(observer.getClass(), methodName, e));
            }
        }
    }
}
