package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.persist.SDTPersistency;
import com.sap.sdt.util.persist.SDTPersistencyIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * SDTRequestStatusChecker is an helper class that controls SDTRequest
 * statuses. When executing a SDTRequest (set, revoke and reset), the Executor
 * classes record the resulting status. The Executor can then access such
 * status, check for errors that have occurred during the execution
 * of previous SDTRequest and decide whether the next request
 * of the list should be executed or not
 */
public class SDTRequestStatusChecker extends AbstractLoggingEnabled
     implements SDTRequestStatusCheckerIF
{
    /**
     * Null when built without a data directory; canSave() then returns false and nothing is
     * written or deleted.
     */
    private File statusFile;
    private String reqListId;
    /**
     * Statuses keyed by operation and request Id; every access in this class goes through mapLock.
     */
    private SDTRequestStatusMap map;
    private ReadWriteLock mapLock;
    
    /**
     * Instantiates an SDTRequestStatusChecker
     */
    SDTRequestStatusChecker(LoggerIF log, String reqListId) 
    {
        super(log);
        this.reqListId = reqListId;
        // The map carries the list Id, so a status file written for another request list is
        // rejected when loaded.
        this.map =new SDTRequestStatusMap(reqListId);
        this.mapLock = new ReadWriteLock();
        this.persist = new SDTPersistency(log);
    }

    /**
     * Instantiates an SDTRequestStatusChecker
     */
    public SDTRequestStatusChecker(
        LoggerIF log, 
        String reqListId,
        File dataDir) 
        throws SDTRequestStatusLoadException
    {
        this(log, reqListId);
        // The file name is fixed, so two checkers given the same data directory read and write the
        // same file.
        this.statusFile = new File(dataDir, "SDTRequestListStatus.xml");
        // A missing file is not an error: the map starts empty and every status reads as INITIAL.
        if (persist.exists(statusFile)) { load(); }
    }

    /**
     * Set by put() on a real change; cleared by load, a successful save and reset, so save()
     * writes only after a recorded change.
     */
    private boolean hasChanges = false;
    private SDTPersistencyIF persist;

    private void load() 
        throws SDTRequestStatusLoadException
    {
        try {
            XMLElementIF rootElem = persist.loadXMLElement(statusFile);
            this.map.deserialize(rootElem);
            // A freshly loaded map matches the file, so there is nothing pending to save.
            hasChanges = false;
            log.info(getClass(), "msg.lup.ctrl.req.L002", reqListId, statusFile.getAbsolutePath());
        } catch (DiagException e) {
            // Any diagnostic error from reading or parsing, such as a wrong root name or list Id,
            // surfaces as a load exception naming the file.
            throw new SDTRequestStatusLoadException(reqListId, statusFile, e);
        }        
    }

    /**
     * Checks whether data about statuses can be persisted
     * @return true if an output file has been defined 
     */
    public final boolean canSave()
    {
        return statusFile != null;
    }

    /**
     * Writes only when hasChanges is set. writeLog picks a log message or a debug trace, so the
     * frequent saves from setStatus stay out of the log. Callers check canSave() first, since
     * statusFile is null otherwise.
     */
    protected final void save(boolean writeLog) 
        throws SDTRequestStatusSaveException
    {
        mapLock.acquireBeforeRead();
        try {
            if (hasChanges) {
                XMLElementIF elem = serialize();
                persist.save(elem, statusFile);
                // Cleared only after the write succeeds, so a failed save leaves the changes
                // pending for the next attempt.
                hasChanges = false;
                if (writeLog) {
                    log.info(getClass(), "msg.lup.ctrl.req.L003", reqListId, statusFile.getAbsolutePath());
                } else {
                    LupTraceIF.trc.debug(getClass(), "Request list " + reqListId + " status values saved to " + statusFile.getAbsolutePath());
                }
            }
        } catch (DiagException e)  {
            throw new SDTRequestStatusSaveException(reqListId, statusFile, e);
        } finally {
            mapLock.releaseAfterRead();
        }
    }

    /**
     * Saves all status data to file
     * @throws SDTRequestStatusSaveException
     */
    public final void save() 
        throws SDTRequestStatusSaveException
    {        
        save(true); 
    }

    /**
     * Clears the statuses of the current combination if the last operation 
      * on the  current combination was a successful serve or revoke
     * @throws StatusResetNotPossibleException 
     */
    public void reset()
        throws StatusResetNotPossibleException
    {
        // A reset is allowed only while the current operation's list status is initial or
        // completed; any other status throws and leaves the map as it is.
        mapLock.acquireBeforeWrite();
        SDTRequestStatus status = doGetRequestListStatus().getStatus();
        if (status.isInitial()  || status.isCompleted()) {
            map.clear();
            // Deleting the file keeps a later constructor from loading the cleared statuses again.
            if (canSave() && statusFile.exists()) {
                statusFile.delete();
            }
            hasChanges = false;
            log.info(getClass(), "msg.lup.ctrl.req.L004", reqListId);
        } else {
            // Released here because the release at the end is skipped when throwing.
            mapLock.releaseAfterWrite();
            throw new StatusResetNotPossibleException(reqListId, status);
        }
        mapLock.releaseAfterWrite();
    }

    /**
     * Returns the number of statuses recorded
     * @return the number of statuses recorded
     */
    public final int size()
    {
        mapLock.acquireBeforeRead();
        int size = this.map.size();
        mapLock.releaseAfterRead();
        return size;
    }

    /**
     * Return true if no SDTRequest statuses has been recorded
     * @return true if no SDTRequest statuses has been recorded
     */
    public final boolean isEmpty()
    {
        mapLock.acquireBeforeRead();
        boolean isEmpty = this.map.isEmpty();
        mapLock.releaseAfterRead();
        return isEmpty;
    }

    /**
     * Returns true if the status of the request/operation pair has been recorded
     * @param reqId the Id of the request
     * @param op the operation
     * @return true if the status of the request/operation pair has been recorded
     */
    public final boolean hasStatus(String reqId, SDTRequestOperation op)
    {
        mapLock.acquireBeforeRead();
        boolean containsKey = this.map.containsKey(reqId, op);
        mapLock.releaseAfterRead();
        return containsKey;
    }

    /**
     * Returns an XML representation of the SDTRequest statuses
     * @return an XML representation of the SDTRequest statuses
     */
    public final XMLElementIF serialize()
    {
        mapLock.acquireBeforeRead();
        XMLElementIF elem = this.map.serialize();
        mapLock.releaseAfterRead();
        return elem;
    }

    /**
     * Returns the operation that can be resumed, that is the
     * operation whose request has aborted
     * @param reqId the Id of the request to be resumed
     * @return the operation that was aborted for the request
     * @throws NothingToResumeException
     */
    public final SDTRequestOperation getOperationToResume(String reqId)
        throws NothingToResumeException
    {
        mapLock.acquireBeforeRead();
        // If the request is ABORTED under several operations, the one the hash map yields first is
        // returned.
        SDTRequestOperation op = map.getOperation(reqId, SDTRequestStatus.ABORTED);
        mapLock.releaseAfterRead();
        if (op == null) { throw new NothingToResumeException(reqId); }
        return op;
    }

    /**
     * Returns the next operation to be revoked, that is the
     * last operation performed on the  current combination when 
     * such operation was not a successful reset
     * @return the last operation performed on the  current combination
     * @throws NothingToRevokeException
     */
    public final SDTRequestOperation getOperationToRevoke() 
        throws NothingToRevokeException
    {
        SDTRequestOperation result;

        // All statuses are read under one lock, so the decision below works on a consistent
        // snapshot.
        mapLock.acquireBeforeRead();
        SDTRequestOperation op = doGetCurrentOperation();
        SDTRequestStatus status = doGetRequestListStatus(op).getStatus();
        SDTRequestListStatus revokeStatus = doGetRevokeStatus(op);
        SDTRequestStatus resetStatus = doGetRevokeStatus(SDTRequestOperation.RESET).getStatus();
        mapLock.releaseAfterRead();

        // An initial current operation means the predecessor is the one to revoke; the first
        // operation has none, so nothing can be revoked.
        if (status.isInitial()) {
            if (op.hasPredecessor()) {
                result = op.getPredecessor();
            } else {
                throw new NothingToRevokeException(reqListId);
            }
        } else if (revokeStatus.getStatus().isActive()) {
            if (revokeStatus.hasAbortedRequests()) {
                result = op;
            } else {
                result = null;
            }
        } else if (status.isActive()) {
            result = null;
        } else if (resetStatus.isActive()) {
            result = null;
        } else {
            result = op;
        }
        return result;
    }

    /**
     * Returns the status of an SDTRequest
     * @param reqId the Id of the SDTRequest
     * @param op the operation type of the SDTRequest
     * @return the status of an SDTRequest
     */
    public final SDTRequestStatus getStatus(String reqId, SDTRequestOperation op)
    {
        mapLock.acquireBeforeRead();
        SDTRequestStatus status = map.get(reqId, op);
        mapLock.releaseAfterRead();
        // A missing entry reads as INITIAL, so callers never get null.
        return status == null ? SDTRequestStatus.INITIAL : status;
    }    
       
    /**
     * Returns the current operation and the status of an SDTRequest
     * for that operation
     * @param reqId the Id of the SDTRequest
     * @return the current operation and the status of the SDTRequest
     * for that operation
     */
    public SDTRequestExecutionStatus getExecutionStatus(String reqId)
    {
        mapLock.acquireBeforeRead();
        SDTRequestOperation op = doGetCurrentOperation();
        SDTRequestStatus status = map.get(reqId, op);
        mapLock.releaseAfterRead();
        return new SDTRequestExecutionStatus(op,  status == null ? SDTRequestStatus.INITIAL : status);
    }    

    /**
     * Returns the aggregated status of the SDTRequests
     * for the current operation type
     * @return the aggregated status of the SDTRequests
     */
    public SDTRequestStatus getRequestListStatus() 
    {
        mapLock.acquireBeforeRead();        
        SDTRequestListStatus listStatus = doGetRequestListStatus();
        mapLock.releaseAfterRead();
        return listStatus.getStatus();
    }

    /**
     * Returns the aggregated status of the SDTRequests
     * for a specific operation type
     * @param op the operation type
     * @return the aggregated status of the SDTRequests
     */
    public SDTRequestListStatus getRequestListStatus(SDTRequestOperation op) 
    {
        mapLock.acquireBeforeRead();        
        SDTRequestListStatus listStatus = doGetRequestListStatus(op);
        mapLock.releaseAfterRead();
        return listStatus;
    }

    /**
     * Returns the aggregated status of the SDTRequests
     * for the current operation type
     * @return the aggregated status of the SDTRequests
     */
    private SDTRequestListStatus doGetRequestListStatus()
    {
        return doGetRequestListStatus(doGetCurrentOperation());
    }

    private SDTRequestListStatus doGetRequestListStatus(SDTRequestOperation op) 
    {
        return new SDTRequestListStatus(map.getAllStatus(op));
    }

    private SDTRequestListStatus doGetRevokeStatus(SDTRequestOperation op)
    {
        SDTRequestOperation revokeOp = op.getRevokeOperation();
        return op == null
             ? null
             : doGetRequestListStatus(revokeOp);        
    }

    /**
     * Adds an entry to the map for the specified SDTRequest
     * reporting the corresponding status
     * @param reqId the Id of the SDTRequest
     * @param op the operation type of the SDTRequest
     * @param status the SDTRequest status
     * @return true if the recorded status has changed
     */
    protected final boolean put(String reqId, SDTRequestOperation op, SDTRequestStatus status)
    {
        mapLock.acquireBeforeWrite();
        boolean statusChanged;
        // Statuses are compared by identity, as the named constants are elsewhere. An unchanged
        // status returns false and leaves hasChanges alone, so no save follows and observers get
        // statusDetailsChanged.
        if (map.containsKey(reqId, op) && status == map.get(reqId, op)) {
            statusChanged = false;
            mapLock.releaseAfterWrite();
        } else {
            map.put(reqId, op, status);
            statusChanged = true;
            hasChanges = true;
            mapLock.releaseAfterWrite();
        }
        return statusChanged;
    }

    /**
     * Removes the entry deriving from a previous execution with the specified
     * operation type for the specified request.
     * @param reqId the request Id
     * @param op the operation type
     * @return true if an entry has been removed
     */
    protected final boolean remove(String reqId, SDTRequestOperation op)
    {
        mapLock.acquireBeforeWrite();
        boolean removed;
        if (map.containsKey(reqId, op)) {
            map.remove(reqId, op);
            mapLock.releaseAfterWrite();
            removed = true;
        } else {
            mapLock.releaseAfterWrite();
            removed = false;
        }
        return removed;
    }

    /**
     * Returns the current operation, that is, the last operation type of
     * the operations list for which a non-initial status has been recorded,
     * or the first operation type if there is none
     * @return the current operation type
     */
    public final SDTRequestOperation getCurrentOperation()
    {
        mapLock.acquireBeforeRead();
        SDTRequestOperation result = doGetCurrentOperation();
        mapLock.releaseAfterRead();
        return result;
    }

    /**
     * Returns the current operation, that is, the last operation type of
     * the operations list for which a non-initial status has been recorded,
     * or the first operation type if there is none
     * @return the current operation type
     */
    protected final SDTRequestOperation doGetCurrentOperation()
    {
        // Walks back from the last operation; the first one with any non-initial entry wins. An
        // operation with no entries counts as all INITIAL and is skipped, so an empty map yields
        // the first operation.
        SDTRequestOperation result = SDTRequestOperation.getFirst();
        for (SDTRequestOperation op = SDTRequestOperation.getLast(); op != null; op = op.getPredecessor()) {
            if (!map.hasStatus(op, SDTRequestStatus.INITIAL)) {
                result = op;
                break;
            }
        }
        return result;
    }

    /**
     * Returns the next operation to be executed or null
     * if nothing is to be executed. Note that an unsuccessfully executed
     * operation is not to be executed again.
     * If such operation is aborted and the respective request is previously
     * revoked the resulting status is changed in initial and a subsequent
     * execution of the same command restarts but does not resume.
     * @return the next operation to be executed or null if nothing
     * is to be executed
     */
    public SDTRequestOperation getNextOperation()
    {
        mapLock.acquireBeforeRead();
        SDTRequestOperation op = doGetCurrentOperation();
        SDTRequestListStatus listStatus = doGetRequestListStatus(op);
        SDTRequestStatus status = listStatus.getStatus();
        SDTRequestStatus revokeStatus = doGetRevokeStatus(op).getStatus();
        SDTRequestStatus resetStatus = doGetRevokeStatus(SDTRequestOperation.RESET).getStatus();
        mapLock.releaseAfterRead();
        
        SDTRequestOperation result;
        // A completed operation moves on to its successor, which may be null after the last
        // operation.
        if (status.isCompleted()) {
            result = op.getSuccessor();
        } else if (status.isActive()) {
            // An active operation is only re-entered to resume its aborted requests.
            if (listStatus.hasAbortedRequests()) {
                result = op;
            } else {
                result = null;
            }
        } else if (revokeStatus.isActive()) {
            result = null;
        } else if (resetStatus.isActive()) {
            result = null;
        } else {
            result = op;
        }
        return result;
    }
    
    /**
     * Maps the operation to revoke onto its revoke operation; both "nothing to revoke" outcomes
     * become null.
     */
    public SDTRequestOperation getRevokeOperation()
    {
        try {
            SDTRequestOperation op = getOperationToRevoke();
            return op == null ? null : op.getRevokeOperation();
        } catch (NothingToRevokeException e) {
            return null;
        }
    }
}
