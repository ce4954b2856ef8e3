/*
 * Message keys for variable handler generation, each one the bundle prefix plus a code.
 */
package com.sap.sdt.db.dmtif.vh;

/**
 * Constants for the message ids.
 */
public interface MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/vh/MsgIdConstants.java#1 $";

    // Bundles.
    //
    public static final String PDMTVH     = "msg.db.dmtif.vh.";

    // Keys.
    //
    public static final String MDMTVH_E001 = PDMTVH + "E001";
    /**
     * E002 is for an operation that is not ported, E003 for one that is not required, E004 for a
     * failed generation, and E001 for an unknown template.
     */
    public static final String MDMTVH_E002 = PDMTVH + "E002";
    public static final String MDMTVH_E003 = PDMTVH + "E003";
    public static final String MDMTVH_E004 = PDMTVH + "E004";

    /**
     * These are logged when generation starts, succeeds and fails.
     */
    public static final String MDMTVH_0001 = PDMTVH + "0001";
    public static final String MDMTVH_0002 = PDMTVH + "0002";
    public static final String MDMTVH_0003 = PDMTVH + "0003";
}
