/*
 * Defines the message ids used by the diagnostics of the property and manifest classes. Each id is
 * the bundle prefix, then the package segment, then a code.
 */
package com.sap.sdt.krn.prop;

public interface MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/krn/_krn/java/com/sap/sdt/krn/prop/MsgIdConstants.java#1 $";

    final static String MSG_PREFIX = "msg."; // msg-bundle root dir

    /**
     * Interface fields are implicitly public static final, so implementers can use this directly.
     * Together with the prefix it yields "msg.krn.prop.", so MPROP_E007 becomes
     * "msg.krn.prop.E007".
     */
    final static String PPROP = MSG_PREFIX + "krn.prop.";

    public static final String MPROP_L001 = PPROP + "L001";

    public static final String MPROP_E001 = PPROP + "E001"; // ea property [{2}={3}]
    public static final String MPROP_E002 = PPROP + "E002";
    public static final String MPROP_E003 = PPROP + "E003";
    public static final String MPROP_E004 = PPROP + "E004";
    public static final String MPROP_E005 = PPROP + "E005";
    public static final String MPROP_E006 = PPROP + "E006";
    public static final String MPROP_E007 = PPROP + "E007"; // reading sapjvmmanifest [{2}]
    public static final String MPROP_E008 = PPROP + "E008"; // reading saptrexmanifest [{2}]
    public static final String MPROP_E009 = PPROP + "E009";
    public static final String MPROP_E010 = PPROP + "E010"; // trex vers [{2}]
    public static final String MPROP_E011 = PPROP + "E011";

}
