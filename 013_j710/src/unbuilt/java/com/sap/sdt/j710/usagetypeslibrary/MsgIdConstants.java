/*
 * Defines the message keys used for diagnostics and logging by the usage types library code in
 * this package. Every key is the shared prefix followed by a three-digit number. The interface
 * extends the general diagnostics key interface, so implementers see both sets of constants. It is
 * not public, so only types in this package can name it.
 */
package com.sap.sdt.j710.usagetypeslibrary;

interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/usagetypeslibrary/MsgIdConstants.java#1 $";

    /**
     * Each key below is built by appending its number to this prefix, so MSG_001 holds
     * "msg.usagetypeslibrary.710.001".
     */
    public static final String MSG_UTLIB = "msg.usagetypeslibrary.710.";
    public static final String MSG_001 = MSG_UTLIB + "001";
    public static final String MSG_002 = MSG_UTLIB + "002";
    public static final String MSG_003 = MSG_UTLIB + "003";
    public static final String MSG_004 = MSG_UTLIB + "004";
    public static final String MSG_005 = MSG_UTLIB + "005";
    public static final String MSG_006 = MSG_UTLIB + "006";
    public static final String MSG_007 = MSG_UTLIB + "007";
    public static final String MSG_008 = MSG_UTLIB + "008";
    public static final String MSG_009 = MSG_UTLIB + "009";
    public static final String MSG_010 = MSG_UTLIB + "010";
    public static final String MSG_011 = MSG_UTLIB + "011";
    public static final String MSG_012 = MSG_UTLIB + "012";
    public static final String MSG_013 = MSG_UTLIB + "013";
    public static final String MSG_015 = MSG_UTLIB + "015";
    /**
     * From here on the constant names also describe the message, but each key value is still just
     * the prefix plus the number.
     */
    public static final String MSG_016_USAGE_COVERS_USAGE = MSG_UTLIB + "016";
    public static final String MSG_017_FOUND_UTL_PRODUCT_WITH_USAGES = MSG_UTLIB + "017";
    /**
     * Shares its descriptive name with the constant above yet maps to a separate key, 018 rather
     * than 017.
     */
    public static final String MSG_018_FOUND_UTL_PRODUCT_WITH_USAGES = MSG_UTLIB + "018";
    public static final String MSG_019_UTL_DEFINITIONS_DELETED = MSG_UTLIB + "019";
    public static final String MSG_020_ERROR_WHILE_RETRIVING_INSTALLED_PRODUCTS = MSG_UTLIB + "020";
    public static final String MSG_021_ERROR_WHILE_RECORDING_PPMS_PRODUCTS = MSG_UTLIB + "021";
    public static final String MSG_022_ERROR_WHILE_RECORDING_PPMS_INSTANCES = MSG_UTLIB + "022";
    public static final String MSG_023_PPMS_NOT_SUPPORTED = MSG_UTLIB + "023";
    public static final String MSG_024_ERROR_WHILE_UPDATING_OR_ADDING_PPMS_PRODUCTS = MSG_UTLIB + "024";
    public static final String MSG_025_ERROR_WHILE_ADDING_INSTALLED_INSTANCES_INFO = MSG_UTLIB + "025";
    public static final String MSG_026_ERROR_WHILE_CLEARING_PPMS_CONTENT = MSG_UTLIB + "026";
    public static final String MSG_027_CANT_DEACTIVATE_USAGE = MSG_UTLIB + "027";
    public static final String MSG_028_DEACTIVATE_USAGE = MSG_UTLIB + "028";
}
