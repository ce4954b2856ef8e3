package com.sap.sdt.j710.migrationserviceconf;

/**
 * The constant names match those in com.sap.sdt.j710.migrationservice.MsgIdConstants, but the
 * prefix here is msg.migrationserviceconf.710. Same-named constants therefore resolve to different
 * keys, and implementing the wrong interface silently changes which message is logged.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.migrationserviceconf.MsgIdConstants {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/migrationserviceconf/MsgIdConstants.java#1 $";
    
    /**
     * Prefix for all messages in this and not further refined factories.
     */
    static final String MSG_MIGRATIONSERVICE_710_PREFIX  = "msg.migrationserviceconf.710.";
    
    /**
     * msg.migrationserviceconf.710.001={0} not available.
     */
    static final String MSG_MIGRATIONSERVICE_710_001 = MSG_MIGRATIONSERVICE_710_PREFIX+"001";

    /**
     * msg.migrationserviceconf.710.002=No properties for thejump configuration given.
     */
    static final String MSG_MIGRATIONSERVICE_710_002 = MSG_MIGRATIONSERVICE_710_PREFIX+"002";

    /**
     * Resolves to msg.migrationserviceconf.710.003. Keep the suffixes unique and in sequence when
     * adding keys.
     */
    static final String MSG_MIGRATIONSERVICE_710_003 = MSG_MIGRATIONSERVICE_710_PREFIX+"003";

    /**
     * msg.migrationserviceconf.710.004={0} is not a valid path.
     */
    static final String MSG_MIGRATIONSERVICE_710_004 = MSG_MIGRATIONSERVICE_710_PREFIX+"004";

    /**
     * msg.migrationserviceconf.710.005=Failed to create Provider from manifest.
     */
    static final String MSG_MIGRATIONSERVICE_710_005 = MSG_MIGRATIONSERVICE_710_PREFIX+"005";

    /**
     * msg.migrationserviceconf.710.006=Invalid BLM configuration specified.
     */
    static final String MSG_MIGRATIONSERVICE_710_006 = MSG_MIGRATIONSERVICE_710_PREFIX+"006";

    /**
     * msg.migrationserviceconf.710.007=Connection to target system not specified but well-formed target systems are specified.
     */
    static final String MSG_MIGRATIONSERVICE_710_007 = MSG_MIGRATIONSERVICE_710_PREFIX+"007";

    /**
     * msg.migrationserviceconf.710.008=User provider not specified, but target to be migrated to specified.
     */
    static final String MSG_MIGRATIONSERVICE_710_008 = MSG_MIGRATIONSERVICE_710_PREFIX+"008";

     /**
     * msg.migrationserviceconf.710.009=Failed to save changes. Error was: {0}
     */
    static final String MSG_MIGRATIONSERVICE_710_009 = MSG_MIGRATIONSERVICE_710_PREFIX+"009";

    /**
     * msg.migrationserviceconf.710.010=Deployment Manager cannot be generated.
     */
    static final String MSG_MIGRATIONSERVICE_710_010 = MSG_MIGRATIONSERVICE_710_PREFIX+"010";

    /**
     * msg.migrationserviceconf.710.011=Event sink cannot be generated.
     */
    static final String MSG_MIGRATIONSERVICE_710_011 = MSG_MIGRATIONSERVICE_710_PREFIX+"011";

}
