package com.sap.sdt.lup.ctrl.req;

/**
 * SDTRequestStatusManagerIF is an helper interface that manages 
 * SDTRequest execution statuses. When executing an SDTRequest (set, revoke and reset), 
 * the Executor classes record the resulting status. The Executor can then access such
 * status, check for errors that have occurred during the execution
 * of the previous SDTRequests and decide whether the next one
 * of the list should be executed or not
 */
public interface SDTRequestStatusManagerIF
     extends SDTRequestStatusCheckerIF
{
    /**
     * Adds an entry to the map for the specified SDTRequest
     * reporting the corresponding status and additional
     * execution information. 
     * @param reqId the Id of the SDTRequest
     * @param exeStatus the current execution status of the SDTRequest to report
     * @throws SDTRequestStatusSaveException
     */
    public void setStatus(String reqId, SDTRequestExecutionStatus exeStatus) 
        throws SDTRequestStatusSaveException;

    /**
     * Clears the statuses of the current combination if the last operation 
      * on the  current combination was a successful serve or revoke
     * @throws StatusResetNotPossibleException 
     */
    public void reset()
        throws StatusResetNotPossibleException;

    /**
     * Adds an observer for SDTRequest statuses
     * @param observer the observer of SDTRequest statuses
     */
    public void addObserver(SDTRequestStatusObserverIF observer);
    
    /**
     * Notifies the current status to all listeners
     * of the status of an SDTRequest
     * @param reqId the Id of the SDTRequest
     */
    public void fireCurrentStatus(String reqId);
}
