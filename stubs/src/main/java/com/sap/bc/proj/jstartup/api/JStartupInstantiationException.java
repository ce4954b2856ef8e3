// Stand-in for the startup framework API's exception (com.sap.bc.proj.jstartup.api.JStartupInstantiationException), caught by
// 011_j630 startupfrmw.J2EEClusterController630.
package com.sap.bc.proj.jstartup.api;

public class JStartupInstantiationException extends Exception {

    private static final long serialVersionUID = 1L;

    public JStartupInstantiationException(String message) {
        super(message);
    }
}
