/*
 * Assigns integer codes 101 to 109 to operating systems, bounded by TYPE_OS_FIRST and
 * TYPE_OS_LAST, with 99 for unknown, and gives each a name string; OSIdC pairs codes with names
 * and OSVersion stores one code as its type.
 */
package com.sap.sdt.util.vers;

public interface OSVersionConstantsIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/vers/OSVersionConstantsIF.java#2 $";

    static final int TYPE_OS_FIRST = 100;

    static final int TYPE_OS_UNKNOWN = 99;

    static final int TYPE_OS_WINDOWS = 101;
    static final int TYPE_OS_LINUX = 102;
    static final int TYPE_OS_AIX = 103;
    static final int TYPE_OS_SOLARIS = 104;
    static final int TYPE_OS_HPUX = 105;
    static final int TYPE_OS_OSF = 106;
    static final int TYPE_OS_RELIANT = 107;
    static final int TYPE_OS_OS390 = 108;
    static final int TYPE_OS_OS400 = 109;

    static final int TYPE_OS_LAST = 110;

    /**
     * Shorter aliases with the same values as the TYPE_OS codes; OS_OSF1, OS_S390 and OS_AS400 are
     * named differently from their targets.
     */
    static final int OS_WINDOWS = TYPE_OS_WINDOWS;
    static final int OS_LINUX = TYPE_OS_LINUX;
    static final int OS_AIX = TYPE_OS_AIX;
    static final int OS_SOLARIS = TYPE_OS_SOLARIS;
    static final int OS_HPUX = TYPE_OS_HPUX;
    static final int OS_OSF1 = TYPE_OS_OSF;
    static final int OS_RELIANT = TYPE_OS_RELIANT;
    static final int OS_S390 = TYPE_OS_OS390;
    static final int OS_AS400 = TYPE_OS_OS400;

    /**
     * "NON" is also the name DBIdC gives for an unknown database.
     */
    static final String OS_UNKNOWN_STR = "NON";
    static final String OS_WINDOWS_STR = "WINDOWS";
    static final String OS_LINUX_STR = "LINUX";
    static final String OS_AIX_STR = "AIX";
    static final String OS_SOLARIS_STR = "SOLARIS";
    static final String OS_HPUX_STR = "HP-UX";
    static final String OS_OSF_STR = "OSF1";
    static final String OS_RELIANT_STR = "RELIANT";
    static final String OS_OS390_STR = "OS/390";
    static final String OS_OS400_STR = "OS/400";

    /**
     * Aliases sharing the strings of the differently named constants above, so OS_S390_STR is
     * "OS/390".
     */
    static final String OS_OSF1_STR = OS_OSF_STR;
    static final String OS_S390_STR = OS_OS390_STR;
    static final String OS_AS400_STR = OS_OS400_STR;
}
