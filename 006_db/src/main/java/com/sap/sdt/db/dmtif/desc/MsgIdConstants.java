/*
 * Message ids for descriptor errors, each formed by appending a code to the common prefix, so
 * MDMTDESC_E002 is "msg.db.dmtif.desc.E002".
 */
package com.sap.sdt.db.dmtif.desc;

public interface MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/desc/MsgIdConstants.java#1 $";
    
    public static final String PDMTDESC  = "msg.db.dmtif.desc.";
    public static final String MDMTDESC_E001 = PDMTDESC + "E001";
    public static final String MDMTDESC_E002 = PDMTDESC + "E002";
    public static final String MDMTDESC_E003 = PDMTDESC + "E003";
    public static final String MDMTDESC_E004 = PDMTDESC + "E004";
    
}
