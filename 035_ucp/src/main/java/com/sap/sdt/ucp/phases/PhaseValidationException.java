/*
 * Diagnostic exception whose message is the key msg.phase.E010, filled with the name of a given
 * phase type class.
 */
package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseValidationException.java#1 $
 */
public class PhaseValidationException extends DiagException {

    //~ Static, initializer ======================================================

    /**
     * RCS Information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseValidationException.java#1 $";

 
    //~ Constructors =============================================================

    /** Creates a new PhaseValidationException object.
     * @param phaseTypeClass Class
     */
    public PhaseValidationException(Class phaseTypeClass) {
        super();
        // getName includes the package, for example com.sap.sdt.ucp.phases.PhaseTypeSleep; a null
        // class makes this line throw NullPointerException.
        setDiagMessage("msg.phase.E010", phaseTypeClass.getName());
    }
}
