package com.sap.sdt.j2ee.tools.sdmexistence;

/**
 * Factory for SDMExistenceIF instances.
 */

public interface SDMExistenceFactoryIF {

    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmexistence/SDMExistenceFactoryIF.java#1 $";

    /**
     * Creates an SDMExistenceIF to determine if SDM is available. 
     *
     * @param props the properties to be used by the SDMExistence
     * @return the created SDMExistenceIF
     */
    public SDMExistenceIF createSDMExistence(SDMExistenceProps props); 


    
}
