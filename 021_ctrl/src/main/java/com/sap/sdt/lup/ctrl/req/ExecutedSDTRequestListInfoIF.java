package com.sap.sdt.lup.ctrl.req;

import com.sap.sdt.lup.request.SDTRequestListIF;

import java.util.Iterator;

/**
 * An <code>ExecutedSDTRequestList</code> is a <code>SDTRequestList</code> which will be
 * or has been executed against a <code>SDTRequestProcessor</code>.
 * Same methods as <code>SDTRequestExecutedList</code> but does not allow changing or updating anything.
 */
public interface ExecutedSDTRequestListInfoIF 
{
    /**
     * Returns the request list that drives the list of
     * <code>ExecutedRequest</code>s.
     */
    SDTRequestListIF getRequestList();
   
    /**
     * Returns the number of requests in the list.
     */
    int size();

    /**
     * Create and returns an Iterator over the request elements
     * in the list.
     */
    Iterator<ExecutedSDTRequestInfoIF> infoIterator();

    /**
     * Get the Executed Request for the given request id
     * @param reqId id of the request
     */
    ExecutedSDTRequestInfoIF getExecutedRequestInfo(String reqId)
        throws NoSuchExecutedRequestException;

    /**
     * Get the currently running operation, return from where
     * a restart of the executor module would need to be
     */
    SDTRequestOperation getCurrentOperation();

    /**
     * Returns the operation reported by the status manager as the next one.
     */
    SDTRequestOperation getNextOperation();

    /**
     * Returns the operation reported by the status manager as the revoke operation.
     */
    SDTRequestOperation getRevokeOperation();

    /**
     * Returns the aggregate status of the list in the given operation context.
     */
    SDTRequestListStatus getRequestListStatus(SDTRequestOperation op);
}
