/*
 * Defines the message ids that code in this package uses for diagnostics. Each id is the shared
 * prefix MSG_UTLIB followed by a three-digit number. Because the interface extends the general
 * diagnostic MsgIdConstants, any implementer also sees those inherited ids. The interface is
 * package-private, so only classes in this package can refer to these ids.
 */
package com.sap.sdt.j700.usagetypeslibrary;

/**
 * Interface holding message IDs in the <code>com.sap.sdt.j700.usagetypeslibrary</code> package.
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * Revision and source control information
     */
    String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/usagetypeslibrary/MsgIdConstants.java#1 $";

    /**
     * Fixed soft-coded part of message id
     */
    String MSG_UTLIB = "msg.usagetypeslibrary.700.";
    /**
     * Each id resolves to the prefix plus its number, for example MSG_003 is
     * "msg.usagetypeslibrary.700.003".
     */
    String MSG_001 = MSG_UTLIB + "001";
    String MSG_002 = MSG_UTLIB + "002";
    String MSG_003 = MSG_UTLIB + "003";
    String MSG_004 = MSG_UTLIB + "004";
    String MSG_005 = MSG_UTLIB + "005";
    String MSG_006 = MSG_UTLIB + "006";
    String MSG_007 = MSG_UTLIB + "007";
    String MSG_008 = MSG_UTLIB + "008";

    /**
     * The descriptive suffix exists only in the constant name; the id string holds just the prefix
     * and "009".
     */
    String MSG_009_ERROR_WHILE_RETRIVING_INSTALLED_PRODUCTS = MSG_UTLIB + "009";

    String MSG_010_ERROR_WHILE_RECORDING_PPMS_PRODUCTS = MSG_UTLIB + "010";

    String MSG_011_ERROR_WHILE_RECORDING_PPMS_INSTANCES = MSG_UTLIB + "011";

    String MSG_012_PPMS_NOT_SUPPORTED = MSG_UTLIB + "012";

    String MSG_013 = MSG_UTLIB + "013";
    String MSG_014 = MSG_UTLIB + "014";
    String MSG_015 = MSG_UTLIB + "015";

    /**
     * Although its name matches MSG_010, this constant resolves to "...021", so the two are
     * distinct message ids.
     */
    String MSG_021_ERROR_WHILE_RECORDING_PPMS_PRODUCTS = MSG_UTLIB + "021";
	String MSG_022_ERROR_WHILE_RECORDING_PPMS_INSTANCES = MSG_UTLIB + "022";
	String MSG_023_PPMS_NOT_SUPPORTED = MSG_UTLIB + "023";
    String MSG_024_ERROR_WHILE_UPDATING_OR_ADDING_PPMS_PRODUCTS = MSG_UTLIB + "024";
    String MSG_025_ERROR_WHILE_ADDING_INSTALLED_INSTANCES_INFO = MSG_UTLIB + "025";

	String MSG_026_ERROR_WHILE_CLEARING_PPMS_CONTENT = MSG_UTLIB + "026";
}
