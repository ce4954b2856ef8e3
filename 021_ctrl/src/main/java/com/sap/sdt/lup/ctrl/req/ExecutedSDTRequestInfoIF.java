package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.request.SDTRequestIF;

/**
 * An <code>ExecutedSDTRequest</code> is a <code>SDTRequest</code> which will be
 * or has been executed against a <code>SDTRequestProcessor</code>.
 * Same methods as <code>ExecutedSDTRequest</code> but do not
 * allow changing or updating anything.
 */
public interface ExecutedSDTRequestInfoIF 
{
    /**
     * Returns the logical <code>SDTRequest</code> that is represented
     * by this <code>ExecutedSDTRequest</code>.
     */
    SDTRequestIF getRequest();

    /**
     * Returns the operation context in which this <code>SDTRequest</code>
     * is engaged in. This is used to know what the action is that the
     * processor is running to interpret the SDT request, specifically
     * called when the executor restarts and the status of the
     * request needs to be examined (<code>reviseStatus()</code>)
     * to decide next course of action.
     */
    SDTRequestOperation getOperation();

    /**
     * Gets the last status of the reqest in context of the specified operation. Only the
     * status in the context of the current operation returned by
     * <code>getExecutionStatus()</code> will reflect any updates.
     * @param op the operation context in which to get the status
     * @return the latest check point status in the context of the specified operation
     */
    SDTRequestStatus getStatus(SDTRequestOperation op);

    /**
     * Retrieves a copy of the <code>SDTRequestExecutionStatus</code>
     * object for a request at this operation, this checkpoint, and the
     * status at that checkpoint.
     */
    SDTRequestExecutionStatus getExecutionStatus();
}
