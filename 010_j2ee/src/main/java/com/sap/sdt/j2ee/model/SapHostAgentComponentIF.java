package com.sap.sdt.j2ee.model;

import com.sap.sdt.util.comp.OSName;

/**
 * This interface defines a software component that contains SapHostAgents and
 * allows looking them up by operating system name.
 */
public interface SapHostAgentComponentIF extends NonDeployableSoftwareComponentIF {
    /** RCS info */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SapHostAgentComponentIF.java#1 $";
    
    /**
     * Returns the SapHostAgent for the given operating system name.
     * @return the SapHostAgent for the given osName.  If there is no such SapHostAgent present, null will be returned.
     */
    SapHostAgentIF getSapHostAgent(OSName osName);
}
