/*
 * A critical section that can also wake its waiters and hand them a DiagException.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.util.diag.DiagException;

public interface CriticalNotifySectionIF extends CriticalSectionIF {
    public void doNotifyAll() throws DiagException;    
    public void setDiagException(DiagException diagEx);    
}
