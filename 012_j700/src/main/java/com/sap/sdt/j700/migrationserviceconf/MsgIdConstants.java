package com.sap.sdt.j700.migrationserviceconf;

/**
 * Interface to be implemented by all classes who need access to the list
 * of message IDs used in the <tt>com.sap.sdt.j700.migrationserviceconf</tt>
 * package.<br>
 * <p>
 *  
 */

public interface MsgIdConstants extends
    com.sap.sdt.j2ee.tools.migrationserviceconf.MsgIdConstants {

    /**
     * The current revision of this class.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/migrationserviceconf/MsgIdConstants.java#1 $";

    // List of prefixes that must be used in this package
    public static final String MSG_MIGRATIONSERVICE_700_PREFIX =
        "msg.migrationserviceconf.700.";

    /**
     * Each ID is the prefix plus a three-digit suffix, so 001 gives
     * "msg.migrationserviceconf.700.001". Both parts are constants, which makes every ID a
     * compile-time constant that is inlined into the classes using it. Changing a value therefore
     * needs those classes to be recompiled.
     */
    public static final String MSG_MIGRATIONSERVICE_700_001 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "001";

    public static final String MSG_MIGRATIONSERVICE_700_002 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "002";

    public static final String MSG_MIGRATIONSERVICE_700_003 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "003";

    public static final String MSG_MIGRATIONSERVICE_700_004 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "004";

    public static final String MSG_MIGRATIONSERVICE_700_005 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "005";

    public static final String MSG_MIGRATIONSERVICE_700_006 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "006";

    public static final String MSG_MIGRATIONSERVICE_700_007 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "007";

    public static final String MSG_MIGRATIONSERVICE_700_008 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "008";

    public static final String MSG_MIGRATIONSERVICE_700_009 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "009";

    public static final String MSG_MIGRATIONSERVICE_700_010 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "010";

    public static final String MSG_MIGRATIONSERVICE_700_011 =
        MSG_MIGRATIONSERVICE_700_PREFIX + "011";
}
