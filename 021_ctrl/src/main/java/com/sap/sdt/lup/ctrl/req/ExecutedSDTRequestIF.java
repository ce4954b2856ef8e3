package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.intervention.SDTInterventionIF;
import com.sap.sdt.lup.intervention.SDTInterventionListIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.StatusMessageIF;

/**
 * An <code>ExecutedSDTRequest</code> is a <code>SDTRequest</code> which will be
 * or has been executed against a <code>SDTRequestProcessor</code>.
 */
public interface ExecutedSDTRequestIF 
    extends ExecutedSDTRequestInfoIF, LoggingEnabledIF
{
    /**
     * Sets the <code>SDTRequestOperation</code> in case
     * it needs to be reviewed toward a different
     * operation via <code>revise()</code>.
     * <code>getOperation()</code> can also be called
     * before this.
     */
    void setOperation(SDTRequestOperation op);

    /**
     * Method to be called by a calling client of the Executor Module to
     * inform that the <code>SDTRequest</code> is in running state.
     */
    void setRunning() throws SetStatusException;

    /**
     * Method to be called by a calling client of the Executor Module to
     * inform that the <code>SDTRequest</code> is in running state with the
     * specified status message
     * @param message the status message
     */
    void setRunning(StatusMessageIF message) throws SetStatusException;

    /**
     * Upon return, sets the status of the active request
     * to RUNNING and the details of the status to the
     * SDT intervention received as parameter.
     * @param intervene the SDT intervention
     */
    void setRunning(SDTInterventionIF intervene) throws SetStatusException;

    /**
     * Upon return, sets the status of the active request
     * to RUNNING and the details of the status to the
     * interventions in the list received as parameter.
     * @param interventions the list of outstanding interventions
     * that need resolution for the running operation to continue
     */
    void setRunning(SDTInterventionListIF interventions) throws SetStatusException;

    /**
     * Upon return, updates the running status of the active request
     * and details of the status to the message received as parameter.
     * @param msgObject the object outlining the detailed running
     * status message of the operation
     */
    void updateRunning(StatusMessageIF msgObject) throws SetStatusException;

    /**
     * Upon return, sets the status of the active request to completed.
     */
    void setCompleted() throws SetStatusException;

    /**
     * Upon return, sets the status of the active request to aborted. The
     * reason object that tripped the abort is given to the method as part
     * of the persistent status of the request.
     * @param ex the exception that triggered the aborted status of the request
     */
    void setAborted(DiagException ex) throws SetStatusException;

    /**
     * Upon return, sets the status of the active request to waiting.
     * @param detail details if the request is waiting.
     */
    public void setWaiting(Object detail) throws SetStatusException;

    /**
     * Upon return, sets the status of the active request to rejected.
     */
    void setRejected() throws SetStatusException;

    /**
     * Replaces the status message while keeping the current status. The change is saved and logged
     * like the other setters, and a failed save raises SetStatusException.
     */
    void updateStatusMessage(StatusMessageIF msgObject) throws SetStatusException;

    /**
     * Called when the executor restarts, and the status of the
     * request needs to be examined to decide next course of action
     */
    void reviseStatus(SDTRequestOperation op) throws SetStatusException;
}
