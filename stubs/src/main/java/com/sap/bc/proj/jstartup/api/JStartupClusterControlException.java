// Stand-in for the startup framework API's exception (com.sap.bc.proj.jstartup.api.JStartupClusterControlException), caught by
// 011_j630 startupfrmw.J2EEClusterController630.
package com.sap.bc.proj.jstartup.api;

public class JStartupClusterControlException extends Exception {

    private static final long serialVersionUID = 1L;

    public JStartupClusterControlException(String message) {
        super(message);
    }
}
