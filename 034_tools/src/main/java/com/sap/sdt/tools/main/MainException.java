/*
 * Carries a program return code; the diag message msg.tools.main.E001 gets that code, as text, as
 * its only argument.
 */
package com.sap.sdt.tools.main;

import com.sap.sdt.util.diag.DiagException;

public class MainException extends DiagException {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/main/MainException.java#1 $";

    public MainException(final int rc) {
        setRc(rc);
        setDiagMessage("msg.tools.main.E001",
                       new String[] { getRc() + "" });
    }
    
    /**
     * Field initialisers run before the constructor body, so this 0 never overwrites the value
     * setRc stores.
     */
    private int returnCode = 0;

    private void setRc(final int rc) {
        returnCode = rc;
    }
    
    public int getRc() { 
        return returnCode;
    }
}
