/*
 * Message keys for this tool, each made of the shared prefix plus a three-digit number; for
 * example, 004 becomes "msg.migrationserviceconf.710.004". MigrationServiceConf implements this
 * interface so it can use the keys without qualification.
 */
package com.sap.sdt.j710.migrationserviceconf;

public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.migrationserviceconf.MsgIdConstants  {
	
	/**
	 * static constant for rcs version information
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/migrationserviceconf/MsgIdConstants.java#1 $";
	
	/**
	 * message names for messages in migration service conf tool
	 */
	
	static final public String MSG_MIGRATIONSERVICE_710_PREFIX = "msg.migrationserviceconf.710.";  
    /**
     * Used when emptying a configuration in deleteAMCEntries fails.
     */
    static final public String MSG_MIGRATIONSERVICE_710_001 = MSG_MIGRATIONSERVICE_710_PREFIX + "001";
    static final public String MSG_MIGRATIONSERVICE_710_002 = MSG_MIGRATIONSERVICE_710_PREFIX + "002";
    /**
	 * parameter 0: - location of configuration
	 */		
    static final public String MSG_MIGRATIONSERVICE_710_003 = MSG_MIGRATIONSERVICE_710_PREFIX + "003";
    /**
	 * parameter 0: - location of configuration
	 */	
    static final public String MSG_MIGRATIONSERVICE_710_004 = MSG_MIGRATIONSERVICE_710_PREFIX + "004";
    /**
     * Used when closing all configurations fails.
     */
    static final public String MSG_MIGRATIONSERVICE_710_005 = MSG_MIGRATIONSERVICE_710_PREFIX + "005";
    static final public String MSG_MIGRATIONSERVICE_710_006 = MSG_MIGRATIONSERVICE_710_PREFIX + "006";
    /**
     * Used when creating the migration_service tree fails.
     */
    static final public String MSG_MIGRATIONSERVICE_710_007 = MSG_MIGRATIONSERVICE_710_PREFIX + "007";
    /**
     * Used when no configuration handler can be obtained.
     */
    static final public String MSG_MIGRATIONSERVICE_710_008 = MSG_MIGRATIONSERVICE_710_PREFIX + "008";
    /**
	 * parameter 0: - location of configuration that already exists
	 */
    static final public String MSG_MIGRATIONSERVICE_710_009 = MSG_MIGRATIONSERVICE_710_PREFIX + "009";
    /**
     * Used for commit failures.
     */
    static final public String MSG_MIGRATIONSERVICE_710_010 = MSG_MIGRATIONSERVICE_710_PREFIX + "010";
    /**
     * Used for rollback failures.
     */
    static final public String MSG_MIGRATIONSERVICE_710_011 = MSG_MIGRATIONSERVICE_710_PREFIX + "011";
	
}
