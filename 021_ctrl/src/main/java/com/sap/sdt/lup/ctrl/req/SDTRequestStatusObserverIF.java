package com.sap.sdt.lup.ctrl.req;

/**
 * Interface to be implemented by objects wanting to be
 * notified about status changes and details occured during the execution 
 * of a SDTCombination
 */
public interface SDTRequestStatusObserverIF 
{
    /** 
     * Notifies the observer about a status change 
     * @param reqId the Id of the SDTRequest
     * @param exeStatus the execution status
     */
    public void statusChanged(String reqId, SDTRequestExecutionStatus exeStatus);

    /**
     * Notifies the observer about a change in the details of a status.
     * Not every update to an entry of the status table is considered
     * a change in the status if the new status is the same as
     * the old status, but may still add relevant information to the
     * execution.
     * @param reqId the Id of the SDTRequest
     * @param exeStatus the current execution status of the SDTRequest
     */
    public void statusDetailsChanged(String reqId, SDTRequestExecutionStatus exeStatus);
}
