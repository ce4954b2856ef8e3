/*
 * Base for a section that wakes threads blocked on a shared monitor object and can carry a
 * DiagException for them to pick up. A notifier stores the error with setDiagException and then
 * calls doNotifyAll, and subclasses read it back or rethrow it through the protected accessors.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;

public abstract class AbstractCriticalNotifySection implements CriticalNotifySectionIF {
    public AbstractCriticalNotifySection(SDTRequestIF request, Object sync) {
        this.request = request;
        this.sync = sync;

        diagEx = null;
    }
    
    public final Object getSyncObject() {
        return this.sync;
    }

    public final SDTRequestIF getRequest() {
        return this.request;
    }

    public void doNotifyAll() throws DiagException {
        // The calling thread must hold the monitor of sync here, otherwise Java throws
        // IllegalMonitorStateException.
        this.sync.notifyAll();
    }
    
    public void setDiagException(DiagException diagEx) {
        this.diagEx = diagEx;
    }

    protected final DiagException getDiagException() {
        return this.diagEx;
    }
    
    protected final boolean hasDiagException() {
        return this.diagEx != null;
    }

    protected final void checkDiagException() throws DiagException {
        if(hasDiagException()) {
            throw this.diagEx;
        }
    }

    private final SDTRequestIF request;
    protected final Object sync;
    private DiagException diagEx;
}
