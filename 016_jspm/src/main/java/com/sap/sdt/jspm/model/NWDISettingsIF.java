package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * 
 * NWDISettingsIF.
 * 
 *
 */
public interface NWDISettingsIF extends DataModelElementIF {
    /** RCS ID. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/NWDISettingsIF.java#1 $";

    /** this system is a NWDI system */
    public static final String IS_NWDI_SYSTEM = "nwdiSystem";

    /** the role of a system inside NWDI environment */
    public static final String NWDI_ROLE = "nwdiRole";

    
    /**
     * Set the value of isNWDISystem to true if this system is a NWDI system
     * 
     * @param isNWDISystem
     */
    void setNwdiSystem(boolean isNWDISystem);

    /**
     * Returns true if this system is a NWDI system
     * 
     * @return boolean
     */
    boolean isNwdiSystem();

    /**
     * Set the value of the role of this system inside NWDI scenario
     * 
     * @param nwdiRole
     */
    void setNwdiRole(NWDISystemRole nwdiRole);

    /**
     * Retrieves the value of the role of this system inside NWDI scenario
     * 
     * @return nwdi role
     */
    NWDISystemRole getNwdiRole();
}
