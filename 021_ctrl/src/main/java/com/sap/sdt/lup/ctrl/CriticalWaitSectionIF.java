/*
 * Adds blocking on the section's monitor, plus a wait status detail object.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

public interface CriticalWaitSectionIF extends CriticalNotifySectionIF {
    public void doWait() throws DiagException;
    public Object getWaitStatusDetail();       
}
