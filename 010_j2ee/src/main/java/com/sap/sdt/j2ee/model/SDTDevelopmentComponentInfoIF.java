package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * Managed component that also holds a list of component versions. Versions are added one at a time
 * and kept in the order of the calls. The list is null until something is added or set.
 */
public interface SDTDevelopmentComponentInfoIF extends ManagedComponentIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTDevelopmentComponentInfoIF.java#1 $";

    /**
     * Constant for the name of the component version property
     */
    public static final String COMPONENT_VERSION = "ComponentVersion";

    /**
     * @return Returns an array of component versions.
     */
    public SDTComponentVersionIF[] getComponentVersions();

    /**
     * Adds a new component version with the given attributes.
     * 
     * @param counter
     * @param location
     * @param spLevel
     * @param patchLevel
     * @return the added component version
     * @throws NotValidAttributeException
     */
    public SDTComponentVersionIF addComponentVersion(String counter, String location,
            String spLevel, String patchLevel) throws NotValidAttributeException;

    /**
     * @param componentVersion the component version to add
     */
    public void addComponentVersion(SDTComponentVersionIF componentVersion);

}
