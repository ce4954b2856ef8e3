/*
 * Entry points for holding a request's executor through a wait section and waking it through a
 * notify section.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.handler.StopRequestedException;

public interface SDTRequestControllerIF {
    public void hold(CriticalWaitSectionIF critSect) throws SDTRequestHoldException, StopRequestedException;
    public void releaseWaiters(CriticalNotifySectionIF critSect) throws SDTRequestReleaseException;
}
