/*
 * Message templates for trace output of the configuration utilities, where {0} and {1} are filled
 * in order from the arguments passed with the message.
 */
package com.sap.sdt.j710.configutils;

public interface ConfigUtilsTraceIF {

    public static final String RCSINFO       = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/ConfigUtilsTraceIF.java#1 $";
    
    public static final String TRC_CFG_UTILS_001 = "The temporary file with service properties is {0}";
    public static final String TRC_CFG_UTILS_002 = "Change service properties task created successfully";
    public static final String TRC_CFG_UTILS_003 = "Information task created successfully";
    public static final String TRC_CFG_UTILS_004 = "The value retrieved for {0} is {1}";
    public static final String TRC_CFG_UTILS_005 = "Change manager properties task created successfully";
    public static final String TRC_CFG_UTILS_006 = "The temporary file with manager properties is {0}";
    /**
     * Entries 007 and 008 report failures while closing all configurations, one for a null pointer
     * and one for a configuration error.
     */
    public static final String TRC_CFG_UTILS_007 = "NullPointerException when try to close all configurations.";
    public static final String TRC_CFG_UTILS_008 = "ConfigurationException when try to close all configurations.";

}
