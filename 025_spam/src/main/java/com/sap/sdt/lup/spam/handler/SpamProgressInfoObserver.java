/*
 * Adapts a request-aware SDT progress observer to the plain progress observer interface by fixing
 * the request at construction.
 */
package com.sap.sdt.lup.spam.handler;

import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

/**
 * Private wrapper for SDTProgressInfoObservers.
 */
class SpamProgressInfoObserver implements ProgressInfoObserverIF
{
    private SDTRequestIF request;
    private SDTProgressInfoObserverIF sdtObserver;
    
    /**
     * Each callback below forwards to the wrapped observer unchanged, with this request added as
     * its first argument.
     */
    SpamProgressInfoObserver(SDTRequestIF request, SDTProgressInfoObserverIF sdtObserver)
    {
        this.request = request;
        this.sdtObserver = sdtObserver;
    }
    
    public void initalize(int total)
    {
        sdtObserver.initalize(request, total);
    }
    
    public void increment()
    {
        sdtObserver.increment(request);
    }
    
    public void update(int processed)
    {
        sdtObserver.update(request, processed);
    }
    
    public void complete()
    {
        sdtObserver.complete(request);
    }
}
