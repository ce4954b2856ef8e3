package com.sap.sdt.lup.ctrl.req;

/**
 * SDTRequestStatusCheckerIF is an helper interface that accesses 
 * SDTRequest execution statuses. When executing an SDTRequest (set, revoke and reset), 
 * the Executor classes record the resulting status. The Executor can then access such
 * status, check for errors that have occurred during the execution
 * of the previous SDTRequests and decide whether the next one
 * of the list should be executed or not
 */
public interface SDTRequestStatusCheckerIF 
{
    /**
     * Returns the aggregated status of the request list
     * @return the aggregated status of the request list
     */
    public SDTRequestStatus getRequestListStatus();
    
    /**
     * Returns the aggregated status of the request list
     * for a specific operation type
     * @param op the operation type
     * @return the aggregated status of the request list
     */
    public SDTRequestListStatus getRequestListStatus(SDTRequestOperation op);

    /**
     * Returns the current operation and the status of an SDTRequest
     * for that operation
     * @param reqId the Id of the SDTRequest
     * @return the current operation and the status of the SDTRequest
     * for that operation
     */
    public SDTRequestExecutionStatus getExecutionStatus(String reqId);

    /**
     * Returns the status of an SDTRequest
     * @param reqId the Id of the SDTRequest
     * @param op the operation type of the SDTRequest
     * @return the status of an SDTRequest
     */
    public SDTRequestStatus getStatus(String reqId, SDTRequestOperation op);

    /**
     * Returns the operation that can be resumed, that is the
     * operation whose request has aborted in the past
     * @param reqId the Id of the request to be resumed
     * @return the operation that was aborted for the request
     * @throws NothingToResumeException
     */
    public SDTRequestOperation getOperationToResume(String reqId)
        throws NothingToResumeException;

    /**
     * Returns the next operation to be revoked, that is the
     * last operation performed on the  current combination when 
     * such operation was not a successful reset
     * @return the last operation performed on the  current combination
     * @throws NothingToRevokeException
     */
    public SDTRequestOperation getOperationToRevoke() 
        throws NothingToRevokeException;

    /**
     * Returns the current operation type, that is, the last
     * operation type of the operations list for which a
     * non-initial status has been recorded
     * @return the current operation type
     */
    public SDTRequestOperation getCurrentOperation();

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
    public SDTRequestOperation getNextOperation();
    
    /**
     * Returns the next operation to be revoked
     * @return the next operation to be revoked or null
     * if nothing is to be revoked
     */
    public SDTRequestOperation getRevokeOperation();
}
