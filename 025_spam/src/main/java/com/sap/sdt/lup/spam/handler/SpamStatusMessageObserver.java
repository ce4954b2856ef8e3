/*
 * Adapts a request-aware status-message observer to the plain observer interface by binding the
 * request given at construction.
 */
package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.handler.SDTRequestStatusMessageObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.StatusMessageIF;
import com.sap.sdt.util.diag.StatusMessageObserverIF;

/**
 * Private wrapper for SDTRequestStatusMessageObservers.
 */
class SpamStatusMessageObserver implements StatusMessageObserverIF
{
    private SDTRequestIF request;
    private SDTRequestStatusMessageObserverIF msgObserver;
    
    SpamStatusMessageObserver(SDTRequestIF request, SDTRequestStatusMessageObserverIF msgObserver)
    {
        this.request = request;
        this.msgObserver = msgObserver;
    }
    
    /**
     * There is no filtering: every message reaches the wrapped observer as the same object, paired
     * with the bound request.
     */
    public void notify(StatusMessageIF message)
    {
        msgObserver.notify(this.request, message);
        
    }
}
