/*
 * Numbers the Unix OS ids consecutively from OS_ID_UNX_OFFSET, giving AIX 20 up to OS/390 25, and
 * lists the name prefixes that UNXOSTools matches against.
 */
package com.sap.sdt.util.comp;

public interface UNXOSVendorConstantsIF extends OSVendorConstantOffsetsIF {
	    public static final String RCSINFO="$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/comp/UNXOSVendorConstantsIF.java#2 $";
    public static final int OS_ID_UNX_FIRST           = (OS_ID_UNX_OFFSET);

    public static final int OS_ID_AIX                 = OS_ID_UNX_FIRST + 0;
    public static final int OS_ID_HPUX                = OS_ID_UNX_FIRST + 1;
    public static final int OS_ID_OSF                 = OS_ID_UNX_FIRST + 2;
    public static final int OS_ID_SOLARIS             = OS_ID_UNX_FIRST + 3;
    public static final int OS_ID_LINUX               = OS_ID_UNX_FIRST + 4;
    public static final int OS_ID_OS390               = OS_ID_UNX_FIRST + 5;

    /**
     * One past the last Unix id, so a Unix id lies from OS_ID_UNX_FIRST (20) up to, but not
     * including, this value (26).
     */
    public static final int OS_ID_UNX_LAST            = OS_ID_UNX_FIRST + 6;

    public static final String OS_NAME_AIX = "AIX";
    public static final String OS_NAME_HPUX = "HP-UX";
    public static final String OS_NAME_OSF = "OSF1";
    public static final String OS_NAME_SOLARIS = "SunOS";
    public static final String OS_NAME_LINUX = "Linux";
    public static final String OS_NAME_OS390 = "OS/390";

    /**
     * UNXOSTools.isThis accepts any name that starts with one of these entries, ignoring case, so
     * "sunos 5.10" counts as Unix.
     */
    public static final String[] OS_NAMES_UNX = {
        OS_NAME_AIX,
        OS_NAME_HPUX,
        OS_NAME_AIX,
        OS_NAME_OSF,
        OS_NAME_SOLARIS,
        OS_NAME_LINUX,
        OS_NAME_OS390
    };

}
