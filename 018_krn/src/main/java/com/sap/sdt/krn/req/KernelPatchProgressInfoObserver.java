/*
 * Binds progress callbacks to a single request so that patcher progress reaches the SDT observer
 * under that request.
 */
package com.sap.sdt.krn.req;

import com.sap.sdt.lup.progress.SDTProgressInfoObserverIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

/**
 * Forwards progress notifications to an SDT progress observer on behalf of a single request.
 */
class KernelPatchProgressInfoObserver implements ProgressInfoObserverIF
{
    private SDTRequestIF request;
    private SDTProgressInfoObserverIF sdtObserver;

    /**
     * Every method below passes the stored request to the SDT observer along with its own
     * argument, and counts nothing itself.
     */
    KernelPatchProgressInfoObserver(final SDTRequestIF request, final SDTProgressInfoObserverIF sdtObserver)
    {
        this.request = request;
        this.sdtObserver = sdtObserver;
    }

    public void initalize(final int total)
    {
        sdtObserver.initalize(request, total);
    }

    public void increment()
    {
        sdtObserver.increment(request);
    }

    public void update(final int processed) {
        sdtObserver.update(request, processed);
    }

    public void complete()
    {
        sdtObserver.complete(request);
    }
}
