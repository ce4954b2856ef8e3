package com.sap.sdt.krn.dir;

/**
 * This interface is used as provider of the message catalog. It provides prefix  
 * and Ids.<br>
 *   
 */
public interface MsgIdConstants {
    /**
     * $Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/dir/MsgIdConstants.java#1 $
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/dir/MsgIdConstants.java#1 $";
    
    /**
     * Message id prefix.<br> 
     * The message ids end with a unique number.
     */
    public static final String MSG_PREFIX = "msg.";

    /**
     * Messages from the (abstract) kernel directory package.
     */
    public static final String PKRNDIR = MSG_PREFIX + "krn.dir.";
    /**
     * Each id is PKRNDIR plus a code, so MKRNDIR_L001 is "msg.krn.dir.L001". Changing a suffix
     * changes the key looked up in the message catalog.
     */
    public static final String MKRNDIR_L001 = PKRNDIR + "L001";
    public static final String MKRNDIR_L002 = PKRNDIR + "L002";
    public static final String MKRNDIR_L003 = PKRNDIR + "L003";
    public static final String MKRNDIR_L004 = PKRNDIR + "L004";
    public static final String MKRNDIR_L005 = PKRNDIR + "L005";
    /**
     * The E ids share the prefix with the L ids, so every code must stay unique within PKRNDIR.
     */
    public static final String MKRNDIR_E001 = PKRNDIR + "E001";
    public static final String MKRNDIR_E002 = PKRNDIR + "E002";
    public static final String MKRNDIR_E003 = PKRNDIR + "E003";
    public static final String MKRNDIR_E004 = PKRNDIR + "E004";
    public static final String MKRNDIR_E005 = PKRNDIR + "E005";
    public static final String MKRNDIR_E006 = PKRNDIR + "E006";
    public static final String MKRNDIR_E007 = PKRNDIR + "E007";
    public static final String MKRNDIR_E008 = PKRNDIR + "E008";
}
