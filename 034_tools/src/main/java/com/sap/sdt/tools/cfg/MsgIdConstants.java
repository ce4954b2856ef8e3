package com.sap.sdt.tools.cfg;

/**
 * Interface for message ID constants
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants {

    /**
     * Version information (revision control system)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/cfg/MsgIdConstants.java#1 $";
    
    /** 
     *  Message ID prefix for package tools.cfg
     */
    String TOOLS_CFG = "msg.tools.cfg."; //$NON-NLS-1$
    
	/**
	 * Exception while reading configuration XML file {0}
	 * (Reason: {1}).
	 */
    String MSG_CFG_01 = TOOLS_CFG + "01";
    
	/**
	 * Unsupported version "{0}" found in configuration file.
	 */
    String MSG_CFG_04 = TOOLS_CFG + "04";
    
	/**
	 * Version of configuration file "{0}" higher than version supported by SDT "{1}" found in configuration file.
	 */
    String MSG_CFG_05 = TOOLS_CFG + "05";
    
	/**
	 * Version of configuration file "{0}" could not be compared to version supported by SDT "{1}" found in configuration file.
	 */
    String MSG_CFG_06 = TOOLS_CFG + "06";
    
	/**
	 * Invalid OS code "{0}" found in configuration file.
	 */
    String MSG_CFG_07 = TOOLS_CFG + "07";
    
	/**
	 * Invalid DB code "{0}" found in configuration file.
	 */
    String MSG_CFG_08 = TOOLS_CFG + "08";
    
	/**
	 * Invalid version "{0}" found for package "{1}" in configuration file.
	 */
    String MSG_CFG_09 = TOOLS_CFG + "09";
    
	/**
	 * Specified package "{0}" could not be found.
	 */
    String MSG_CFG_10 = TOOLS_CFG + "10";
    
	/**
	 * Required version "{0}" of package "{2}" higher than version "{1}" available in SDT.
	 */
    String MSG_CFG_11 = TOOLS_CFG + "11";
    
	/**
	 * Version of required package "{2}" could not be compared to version specified here "{0}" (Actual version: "{1}").
	 */
    String MSG_CFG_12 = TOOLS_CFG + "12";
    
	/**
	 * Conflicting OS specification found between specification in parameter ("{0}") and configuration "{1}" read as part of local configuration file "{2}".
	 */
    String MSG_CFG_13 = TOOLS_CFG + "13";
    
	/**
	 * Conflicting DB specification found between specification in parameter ("{0}") and configuration "{1}" read as part of local configuration file "{2}".
	 */
    String MSG_CFG_14 = TOOLS_CFG + "14";
    
	/**
	 * Different name for configuration "{1}" read as part of local configuration file "{2}" found. Name of configuration "{0}" already found in any of the previous ones.
	 */
    String MSG_CFG_15 = TOOLS_CFG + "15";
    
	/**
	 * Duplicate native data section "{0}" found for an elem.
	 */
    String MSG_CFG_16 = TOOLS_CFG + "16";
    
	/**
	 * Missing native data for connection with ID "{0}" specified.
	 */
    String MSG_CFG_17 = TOOLS_CFG + "17";
    
    /**
	 * No configuration file found for input configuration file "{0}" possibly given with OS- or DB-extension.
	 */
    String MSG_CFG_18 = TOOLS_CFG + "18";
    
  
	/**
	 * Global configuration in file "{0}" built.
	 */
    String MSG_CFG_20 = TOOLS_CFG + "20";
    
	/**
	 * Configuration in file "{0}" built.
	 */
    String MSG_CFG_21 = TOOLS_CFG + "21";
    
	/**
	 * Too much data specified in a single element in configuration file "{1}" (content = "{0}").
	 */
    String MSG_CFG_22 = TOOLS_CFG + "22";
    
	/**
	 * Conflicting ER specification found between specification in parameter ("{0}") and configuration "{1}" read as part of local configuration file "{2}".
	 */
    String MSG_CFG_23 = TOOLS_CFG + "23";
    
	/**
	 * Missing {0} from the level: {1} 
	 */
    String MSG_CFG_24 = TOOLS_CFG + "24";
    
	/**
	 * Missing {0} from the level: {1}
	 */
    String MSG_CFG_26 = TOOLS_CFG + "26";
    
	/**
	 * Missing {0} from the level: {1}
	 */
    String MSG_CFG_27 = TOOLS_CFG + "27";
    
    /**
	 * Missing {0} from the level: {1}
	 */
    String MSG_CFG_28 = TOOLS_CFG + "28";
    
}
