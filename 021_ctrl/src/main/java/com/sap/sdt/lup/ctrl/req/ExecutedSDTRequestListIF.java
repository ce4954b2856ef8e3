package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.Iterator;
import java.util.List;

/**
 * An <code>ExecutedSDTRequestList</code> is a <code>SDTRequestList</code> which will be
 * or has been executed against a <code>SDTRequestProcessor</code>.
 */
public interface ExecutedSDTRequestListIF 
    extends ExecutedSDTRequestListInfoIF, LoggingEnabledIF
{
    /**
     * Returns list of <code>ExecutedSDTRequest</code> elements.
     */
    List<ExecutedSDTRequestIF> getAll();
   
    /**
     * Returns an <code>Iterator</code> over the
     * <code>ExecutedSDTRequestIF</code> elements of the list.
     */
    Iterator<ExecutedSDTRequestIF> iterator();

    /**
     * Add the <code>ExecutedSDTRequest</code> of the parameter
     * to list.
     * @param req SDT request to add to the executed list
     * @param op operation associated with this request
     */
    void add(SDTRequestIF req, SDTRequestOperation op);

    /**
     * Removes <code>ExecutedSDTRequest</code> elements of the underlying list.
     */
    void clear();

    /**
     * Called to update revise status for all the requests
     * in the list. The current operation of the status manager
     * is set on each executed request.
     */
    void reviseStatus() throws SetStatusException;

    /**
     * Finds and returns the <code>ExecutedSDTRequestIF</code>
     * that has the given ID.
     * @param reqId ID of request to get
     * @throws NoSuchExecutedRequestException if request ID cannot be found
     */
    ExecutedSDTRequestIF getExecutedRequest(String reqId)
        throws NoSuchExecutedRequestException;

    /**
     * Returns the manager that saves the status of every request in the list.
     */
    SDTRequestStatusManagerIF getStatusManager();

    /**
     * In ExecutedSDTRequestList the observer is registered on the shared status manager, so it
     * sees status changes of all requests in the list.
     */
    void addObserver(SDTRequestStatusObserverIF observer);
}
