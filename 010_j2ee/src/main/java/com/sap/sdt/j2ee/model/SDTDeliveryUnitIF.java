package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.model.NotValidAttributeException;

/**
 * Data model element for a delivery unit.
 */
public interface SDTDeliveryUnitIF extends SDTComponentVersionIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTDeliveryUnitIF.java#1 $";

    /**
     * Constant for the name of Archive Location attribute.
     */
    public static final String ARCHIVE_LOCATION = "ArchiveLocation";

    /**
     * Attribute name constant for the compatible versions array. It is used as a property pair
     * key.
     */
    public static final String COMPATIBLE_VERSIONS = "CompatibleVersions";

    /**
     * @return Returns the archiveLocation.
     */
    public String getArchiveLocation();

    /**
     * @param archiveLocation
     *            The archiveLocation to set.
     */
    public void setArchiveLocation(String archiveLocation);

    /**
     * @param location
     *            The location to set.
     * @throws NotValidAttributeException
     */
    public void setLocation(String location) throws NotValidAttributeException;

    /**
     * Return the patch level
     * 
     * @return the patch level
     */
    public String getPatchLevel();

    /**
     * @param patchLevel
     *            The patch level to set.
     */
    public void setPatchLevel(String patchLevel) throws NotValidAttributeException;

    /**
     * Return the counter
     * 
     * @return the counter
     */
    public String getCounter();

    /**
     * Return the location
     * 
     * @return the location
     */
    public String getLocation();

    /**
     * Return the sp-level
     * 
     * @return the sp-level
     */
    public String getSpLevel();

    /**
     * @param counter
     *            The counter to set.
     */
    public void setCounter(String counter) throws NotValidAttributeException;

    /**
     * @return Returns the managedComponent.
     */
    public ManagedComponentIF getManagedComponent();

    /**
     * SDTDeliveryUnit stores the given array as is, without copying it.
     */
    public void setCompatibleVersions(String[] compatibleVersions);

    /**
     * Returns null until compatible versions have been set.
     */
    public String[] getCompatibleVersions();

}
