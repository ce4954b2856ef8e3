package com.sap.sdt.j2ee.tools.migrationprop;

/** 
 * This is constants container for message IDs used in the migrationprop package.
 */
public interface MsgIdConstants 
{
    /** Version information */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/migrationprop/MsgIdConstants.java#1 $";

    /** The package specific message id prefix.*/
	public static final String MSGID_PREFIX = "msg.j2ee.tools.comphandler.";
    
    /** Unable reading the migration controller property template file. Parameters: 0: path */
    public static final String MIG_PROP_001_CAN_NOT_READ_MIGRATION_TEMPLATE = MSGID_PREFIX + "001"; 

    /** Unable macro preprocess the property value. Parameters: 0: value */
    public static final String MIG_PROP_002_CAN_NOT_MACROPROCESS = MSGID_PREFIX + "002"; 
    
    
    /** Bad format of the property value. Parameters: 0: value */
    public static final String MIG_PROP_003_BAD_FORMAT = MSGID_PREFIX + "003";
    
    /** Cannot find the property file. Parameters: 0: path */
    public static final String MIG_PROP_004_CANNOT_FIND_FILE = MSGID_PREFIX + "004";
    
    /** Wrong syntax of a property file line. Parameters: 0: line */
    public static final String MIG_PROP_005_WRONG_SYNTAX = MSGID_PREFIX + "005";
    
    /** Unable to load migration controller property template. Parameters: 0: path */
    public static final String MIG_PROP_006_LOAD_FAILED = MSGID_PREFIX + "006";
    
    /** The migration controller property file cannot be saved. */
    public static final String MIG_PROP_007_SAVE_FAILED = MSGID_PREFIX + "007";

}
