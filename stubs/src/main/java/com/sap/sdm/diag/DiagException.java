// Stand-in for the diagnostic exception of the SDM utilities (com.sap.sdm.diag.DiagException),
// caught by 011_j630 (sduanalyzer.SDUAnalyzerImpl, comphandler.PortalComponentHandler).
package com.sap.sdm.diag;

public class DiagException extends Exception {

    private static final long serialVersionUID = 1L;

    public DiagException(String message) {
        super(message);
    }
}
