/*
 * Message IDs for diagnostics raised by the unit observer, each built from one shared prefix.
 */
package com.sap.sdt.server.ext.r3up.unit;

/**
 * Message IDs for the unit control of the R/3 upgrade processor tool
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{   
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/ext/r3up/unit/MsgIdConstants.java#1 $";

    /**
     * Each ID is the prefix followed by a four-digit number. For example, MR3UPUNIT0009 is
     * msg.server.ext.r3up.unit.0009, the ID used when killing the tool fails.
     */
    static final String PR3UPUNIT = "msg.server.ext.r3up.unit.";
    public final static String MR3UPUNIT0001 = PR3UPUNIT + "0001";
    public final static String MR3UPUNIT0002 = PR3UPUNIT + "0002";
    public final static String MR3UPUNIT0003 = PR3UPUNIT + "0003";
    public final static String MR3UPUNIT0004 = PR3UPUNIT + "0004";
    public final static String MR3UPUNIT0005 = PR3UPUNIT + "0005";
    public final static String MR3UPUNIT0006 = PR3UPUNIT + "0006";
    public final static String MR3UPUNIT0007 = PR3UPUNIT + "0007";
    public final static String MR3UPUNIT0008 = PR3UPUNIT + "0008";
    public final static String MR3UPUNIT0009 = PR3UPUNIT + "0009";
}
