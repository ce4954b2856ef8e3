/*
 * Wait section built on the notify base. doWait rethrows a stored DiagException both before
 * blocking on the shared monitor and after waking, so an error set before the wait starts is
 * reported without blocking.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

public abstract class AbstractCriticalWaitSection extends AbstractCriticalNotifySection implements CriticalWaitSectionIF {
    public AbstractCriticalWaitSection(SDTRequestIF request, Object sync) {
        super(request, sync);        
    }

    public void doWait() throws DiagException {
        checkDiagException();

        try {
            this.sync.wait();
        } catch(InterruptedException e) {
            throw new JavaException(e);
        }

        checkDiagException();
    }
}
