package com.sap.sdt.j700.instpropsmodifier;

/**
 * This interface contains the Message ID's for messages written
 * as e.g. 'msg.sdt.tools.system....'
 */

public interface MsgIdConstants {

    /**
     * Common prefix for all messages
     */
    public static final String INST_PROP_MOD_700 = "msg.j700.instpropmod.";
      
    /**
     * {0} : the name of the instance properties key that modification failed
     * {1} : the name of the instance properties configuration 
     */  
    public static final String INST_PROP_MOD_700_001 = INST_PROP_MOD_700 + "001";

    /**
     * Could not initialize the Configuration Manager 
     */  
    public static final String INST_PROP_MOD_700_002 = INST_PROP_MOD_700 + "002";

    /**
     * {0} : the name of the instance properties configuration 
     */  
    public static final String INST_PROP_MOD_700_003 = INST_PROP_MOD_700 + "003";

    /**
     * Could not commit changes to the configuration
     */  
    public static final String INST_PROP_MOD_700_004 = INST_PROP_MOD_700 + "004";

    /**
     * Could not rollback changes to the configuration
     */  
    public static final String INST_PROP_MOD_700_005 = INST_PROP_MOD_700 + "005";

    /**
     * Could not close configurations
     */  
    public static final String INST_PROP_MOD_700_006 = INST_PROP_MOD_700 + "006";

    /**
     * {0} : the name of the instance properties key
     * {1} : the name of the instance properties configuration 
     */  
    public static final String INST_PROP_MOD_700_007 = INST_PROP_MOD_700 + "007";

    /**
     * {0} : the name of the instance properties key
     * {1} : the name of the instance properties configuration 
     */  
    public static final String INST_PROP_MOD_700_008 = INST_PROP_MOD_700 + "008";

    /**
     * The ConfigurationManager was initialized successfully
     */  
    public static final String INST_PROP_MOD_700_009 = INST_PROP_MOD_700 + "009";

    /**
     * {0} : the name of the instance properties configuration
     */  
    public static final String INST_PROP_MOD_700_010 = INST_PROP_MOD_700 + "010";

}
