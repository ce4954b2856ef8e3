/*
 * Declares the importer's message IDs, each formed from the shared prefix plus a three-digit
 * suffix, and inherits the general diagnostic message constants.
 */
package com.sap.sdt.j2ee.tools.feimport;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /** msg prefix to separate between different areas. */
    public static final String MSG_FU_IMPORTER_PREFIX = "msg.tools.fuimporter.";

    /**
     * For example, MSG_FU_IMPORTER_003 equals "msg.tools.fuimporter.003", the same ID the abstract
     * importer builds inline as prefix plus "003".
     */
    public static final String MSG_FU_IMPORTER_001 = MSG_FU_IMPORTER_PREFIX + "001";    
    public static final String MSG_FU_IMPORTER_002 = MSG_FU_IMPORTER_PREFIX + "002";    
    public static final String MSG_FU_IMPORTER_003 = MSG_FU_IMPORTER_PREFIX + "003";    
    public static final String MSG_FU_IMPORTER_004 = MSG_FU_IMPORTER_PREFIX + "004";
    public static final String MSG_FU_IMPORTER_005 = MSG_FU_IMPORTER_PREFIX + "005";
    public static final String MSG_FU_IMPORTER_006 = MSG_FU_IMPORTER_PREFIX + "006";
    public static final String MSG_FU_IMPORTER_007 = MSG_FU_IMPORTER_PREFIX + "007";    
}
