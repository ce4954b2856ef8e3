/*
 * Defines message ids for SDM existence checks, each built from the shared prefix plus a
 * three-digit number, and inherits the members of MsgIdRegistry.
 */
package com.sap.sdt.j2ee.tools.sdmexistence;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message Id's used by the SDMExistence.
 */

interface MsgIdConstants extends MsgIdRegistry {
    
    /** Identifies the version of the file in version control. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sdmexistence/MsgIdConstants.java#1 $";
    
    /**
     * The trailing dot lets each id be the prefix followed directly by its number.
     */
    public static final String SDMEXISTENCE = "msg.j2ee.tools.sdmexistence.";
    
    /**
     * For example, this resolves to "msg.j2ee.tools.sdmexistence.001".
     */
    public static final String MSG_001 = SDMEXISTENCE + "001";
    public static final String MSG_002 = SDMEXISTENCE + "002";
    public static final String MSG_003 = SDMEXISTENCE + "003";
    public static final String MSG_004 = SDMEXISTENCE + "004";
    public static final String MSG_005 = SDMEXISTENCE + "005";

}
