/*
 * Base for a section that both waits and notifies on one shared monitor object. A DiagException
 * slot lets a notifier pass a failure to the waiting thread: the notifier sets the error and calls
 * doNotifyAll, and the woken waiter rethrows it from doWait.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

public abstract class AbstractCriticalSection implements CriticalSectionIF {
    public AbstractCriticalSection(SDTRequestIF request, Object sync) {
        this.request = request;
        this.sync = sync;

        this.diagEx = null;
    }

    public final SDTRequestIF getRequest() {
        return this.request;
    }

    public final Object getSyncObject() {
        return this.sync;
    }

    public void setDiagException(DiagException diagEx) {
        this.diagEx = diagEx;
    }

    protected final boolean hasException() {
        return this.diagEx != null;
    }

    protected final void checkException() throws DiagException {
        if(hasException()) {
            throw this.diagEx;
        }
    }

    public void doWait() throws DiagException {
        try {
            // The caller must hold the monitor of sync. An interrupt leaves through the
            // JavaException below, so checkException is not reached on that path.
            this.sync.wait();
        } catch(InterruptedException e) {
            throw new JavaException(e);
        }

        // Runs only after a normal wake-up, so an error set before notifyAll reaches the waiter
        // here.
        checkException();
    }

    public void doNotifyAll() throws DiagException {
        this.sync.notifyAll();
    }

    private final SDTRequestIF request;
    private final Object sync;
    private DiagException diagEx;
}
