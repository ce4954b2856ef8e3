/*
 * Defines message identifiers for the version classes, each formed by appending a four-digit
 * number to the prefix PVERSION, so MVERSION0003 is "msg.vers.0003".
 */
package com.sap.sdt.util.vers;

/** General constants for messages and parameters.
 */

public interface MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/MsgIdConstants.java#2 $";

    static final String PVERSION = "msg.vers.";
    static final String MVERSION0001 = PVERSION + "0001";
    static final String MVERSION0002 = PVERSION + "0002";
    static final String MVERSION0003 = PVERSION + "0003";
    static final String MVERSION0004 = PVERSION + "0004";
    static final String MVERSION0005 = PVERSION + "0005";
    static final String MVERSION0006 = PVERSION + "0006";
    static final String MVERSION0007 = PVERSION + "0007";
}
