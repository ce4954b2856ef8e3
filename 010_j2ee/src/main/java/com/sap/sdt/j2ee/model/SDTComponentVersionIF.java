package com.sap.sdt.j2ee.model;

/**
 * Data model element for a component version.
 */
public interface SDTComponentVersionIF extends ManagedTypeIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTComponentVersionIF.java#1 $";

    /**
     * Constant for the name of Patch Level attribute
     */
    public static final String PATCH_LEVEL = "PatchLevel";

    /**
     * Constant for the name of Service Pack attribute
     */
    public static final String SERVICE_PACK = "ServicePack";

    /**
     * Constant for the name of SP Level attribute
     */
    public static final String SP_LEVEL = "SpLevel";

    /**
     * Constant for the name of Location attribute
     */
    public static final String LOCATION = "Location";

    /**
     * Constant for the name of Counter attribute
     */
    public static final String COUNTER = "Counter";

    /**
     * Return the patch level
     * 
     * @return the patch level
     */
    public String getPatchLevel();

    /**
     * Return the counter
     * 
     * @return the counter
     */
    public String getCounter();

    /**
     * Return the location string
     * 
     * @return the location string
     */
    public String getLocation();

    /**
     * Return the sp-level
     * 
     * @return the sp-level
     */
    public String getSpLevel();

}
