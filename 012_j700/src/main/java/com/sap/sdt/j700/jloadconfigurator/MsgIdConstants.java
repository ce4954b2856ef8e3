package com.sap.sdt.j700.jloadconfigurator;

/**
 * This interface contains the Message ID's for messages written
 * as e.g. 'msg.sdt.tools.system....'
 */
interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
    * The version string.
    */
    public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/jloadconfigurator/MsgIdConstants.java#1 $";

    /**
     * Common prefix for all messages
     */
    public static final String JLOAD_CONFIG_700 = "msg.j700.jloadconfig.";

    /**
     * An error occured while loading the table list or import file {0}.
     */  
    public static final String JLOAD_CONFIG_700_001 = JLOAD_CONFIG_700 + "001";

    /**
     * An error occured while saving the update import file {0}.
     */  
    public static final String JLOAD_CONFIG_700_002 = JLOAD_CONFIG_700 + "002";

    /**
     * An error occured while loading the property file for the system copy import configuration.
     */  
    public static final String JLOAD_CONFIG_700_003 = JLOAD_CONFIG_700 + "003";

    /**
     * An error occured while saving the modified properties of the system copy import configuration.
     */  
    public static final String JLOAD_CONFIG_700_004 = JLOAD_CONFIG_700 + "004";
    
    /**
     * The JLoad config file {0} was successfully saved.
     */  
    public static final String JLOAD_CONFIG_700_005 = JLOAD_CONFIG_700 + "005";

}
