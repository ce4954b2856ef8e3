package com.sap.sdt.krn.req;

import com.sap.sdt.lup.handler.SDTRequestStatusMessageObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.StatusMessageIF;
import com.sap.sdt.util.diag.StatusMessageObserverIF;

/**
 * Listens to status messages and forwards them together with the processed
 * {@link SDTRequestIF} to the request status message observer.
 * 
 */
class KernelStatusMessageObserver implements StatusMessageObserverIF
{
    /**
     * The request that every forwarded message is tagged with. It is fixed for the lifetime of
     * this observer.
     */
    private SDTRequestIF request;
    private SDTRequestStatusMessageObserverIF msgObserver;
    
    /**
     * Creates the KernelStatusMessageObserver instance.
     * @param request The {@link SDTRequestIF} which is processed. 
     * @param msgObserver The observer gets the status messages forwarded. 
     */
    KernelStatusMessageObserver(SDTRequestIF request,
            SDTRequestStatusMessageObserverIF msgObserver)
    {
        this.request = request;
        this.msgObserver = msgObserver;
    }
    
    /**
     * {@inheritDoc}
     * @see com.sap.sdt.util.diag.StatusMessageObserverIF#notify(com.sap.sdt.util.diag.StatusMessageIF)
     */
    public void notify(StatusMessageIF message)
    {
        // Adds the request this observer was created for, so the receiver can tell which request
        // produced the message.
        this.msgObserver.notify(request, message);
    }
}
