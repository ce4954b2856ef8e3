package com.sap.sdt.j2ee.tools.sdmexistence;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * An SDMExistence can determine if SDM is available.
 */

public interface SDMExistenceIF extends LoggingEnabledIF {

    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmexistence/SDMExistenceIF.java#1 $";

    /**
     * This method determines if SDM is installed and available.
     * 
     * @return true if SDM is available
     * @throws SDMExistenceException if it is not possible to determine the SDM existence
     */
    public abstract boolean isSDMAvailable() throws SDMExistenceException;

    
}
