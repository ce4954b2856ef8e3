package com.sap.sdt.j2ee.tools.migrationserviceconf;

/**
 * Definition of message IDs used by the migration service configuration tool.
 *
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * The RCS info of the last modification. This attribute should be set by
     * the rcs.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationserviceconf/MsgIdConstants.java#1 $";

    /**
     * Message prefix for migrationserviceconf messages. Use this for a new registry entry.
     */
    public static final String MSG_MIGRATION_SERVICE_CONF_PREFIX 
        = "msg.migrationserviceconf." ;



}
