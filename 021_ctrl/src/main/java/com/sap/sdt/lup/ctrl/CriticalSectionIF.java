/*
 * Pairs a request with the object used as its monitor.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.request.SDTRequestIF;

public interface CriticalSectionIF {
    public SDTRequestIF getRequest();
    public Object getSyncObject();
}
