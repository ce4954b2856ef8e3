/*
 * Records whether a system belongs to an NWDI landscape and which role it has there. Both
 * constructors and setNwdiRole pass the role through SDT.check for non-null. getPropertyPairs
 * exposes the two values to the base class under the keys "nwdiSystem" and "nwdiRole".
 * getClassByName maps one class name in this package to the NWDISystemRole class in
 * com.sap.sdt.j2ee.model before delegating to the base class.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.HashMap;
import java.util.Map;

/**
 * Contains NWDI-related settings (is NWDI system,
 * role of a system inside NWDI landscape)
 * 
 *
 */
public class NWDISettings extends AbstractDataModelElement implements NWDISettingsIF {
    /**
     * Used only for the debug message when a class name is replaced.
     */
    private static final TracerIF trc = TracerAdmin.getTracer();

    /** RCS ID. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/NWDISettings.java#1 $";

    private boolean isNWDISystem = false;

    private NWDISystemRole nwdiRole = null;

    /**
     * Starts as a non-NWDI system with role NOT_NWDI, so the role field begins with a non-null
     * value.
     */
    public NWDISettings() {
        this(false, NWDISystemRole.NOT_NWDI);
    }

    public NWDISettings(boolean isNWDISystem, NWDISystemRole nwdiRole) {
        // The same non-null check runs in setNwdiRole.
        SDT.check(nwdiRole != null, "nwdiRole!= null");
        this.isNWDISystem = isNWDISystem;
        this.nwdiRole = nwdiRole;
    }

    /**
     * Set the value of isNWDISystem to true if this system is a NWDI system
     * 
     * @param isNWDISystem
     */
    public void setNwdiSystem(boolean isNWDISystem) {
        this.isNWDISystem = isNWDISystem;
    }

    /*
     * @see com.sap.sdt.jspm.model.NWDISettingsIF#isNwdiSystem()
     */
    public boolean isNwdiSystem() {
        return this.isNWDISystem;
    }

    /*
     * @see com.sap.sdt.jspm.model.NWDISettingsIF#setNwdiRole(com.sap.sdt.j2ee.model.NWDISystemRole)
     */
    public void setNwdiRole(NWDISystemRole nwdiRole) {
        SDT.check(nwdiRole != null, "nwdiRole!= null");
        this.nwdiRole = nwdiRole;
    }

    /*
     * @see com.sap.sdt.jspm.model.NWDISettingsIF#getNwdiRole()
     */
    public NWDISystemRole getNwdiRole() {
        return this.nwdiRole;
    }

    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();

        // "nwdiSystem" names the boolean property served by isNwdiSystem and setNwdiSystem, not
        // the field isNWDISystem.
        properties.put(IS_NWDI_SYSTEM, "nwdiSystem");
        properties.put(NWDI_ROLE, "nwdiRole");

        return properties;
    }
    
    /**
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getClassByName(java.lang.String)
     */
    public Class getClassByName(String className)
        throws DataModelException
    {
        // Only this exact name is rewritten; any other name goes unchanged to the base class.
        if (className.equals("com.sap.sdt.jspm.model.NWDISystemRole")) {
            trc.debug(this.getClass(), "Replacing class {0} with {1}.",
                "com.sap.sdt.jspm.model.NWDISystemRole", 
                "com.sap.sdt.j2ee.model.NWDISystemRole");
            // A lookup by the com.sap.sdt.jspm.model name therefore returns the
            // com.sap.sdt.j2ee.model class used by the field and setter.
            className = "com.sap.sdt.j2ee.model.NWDISystemRole";
        }
        
        return super.getClassByName(className);
    }
}
