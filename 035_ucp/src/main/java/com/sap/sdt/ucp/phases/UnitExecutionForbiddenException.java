package com.sap.sdt.ucp.phases;

import com.sap.sdt.util.diag.DiagException;

/**
 * $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/UnitExecutionForbiddenException.java#1 $
 * 
 * This exception is used when a unit is called in an wrong combination with other units.
 */
public class UnitExecutionForbiddenException extends DiagException{

    //~ Static, initializer ======================================================

    /**
     * RCS Information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/UnitExecutionForbiddenException.java#1 $";

    //~ Constructors =============================================================

    /**
     * Create the exception with unit name.
     * 
     * @param name - Name of the forbidden unit
     */
    public UnitExecutionForbiddenException(String name){
        super();
        // The name is inserted into msg.phase.E011 unchanged. PhaseTypeUnitStatus passes the raw
        // unit parameter, so a value like "upgrade" appears in the same case it was configured.
        setDiagMessage("msg.phase.E011",name);
    }
}
