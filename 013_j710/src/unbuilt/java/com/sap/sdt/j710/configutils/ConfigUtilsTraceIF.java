package com.sap.sdt.j710.configutils;

/**
 * Defines messages for conf utils trace
 *
 */
public interface ConfigUtilsTraceIF 
{
    /**
     * Identifies source code version for the version control system.
     */
    public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/ConfigUtilsTraceIF.java#1 $";

    /**
     * The text of the trace message triggered immediately before 
     * the creation of a temporary file for observation of the service
     * properties. 
     */
    public final static String TRC_CFG_UTILS_001 = 
        "The temporary file with service properties is {0}";

    /**
     * The text of the trace message triggered after successful 
     * creation of the <code>ConfigurationChange</code> object for the 
     * <code>CHANGE_SERVICE_PROPERTIES</code> task performed by 
     * <code>changeServiceProperty</code> method.
     */
    public final static String TRC_CFG_UTILS_002 = 
        "Change service properties task created successfully";

    /**
     * The text of the trace message triggered after successful 
     * creation of the <code>ConfigurationChange</code> object for the 
     * information task performed by <code>read</code> method of 
     * <code>ConfigPathHandler</code> object.
     */
    public final static String TRC_CFG_UTILS_003 = 
        "Information task created successfully";

    /**
     * The text of the trace message triggered for the value obtained
     * from retrieving configuration.
     */
    public final static String TRC_CFG_UTILS_004 = 
        "The value retrieved for {0} is {1}";
    
    /**
     * The text of the trace message triggered after successful 
     * creation of the <code>ConfigurationChange</code> object for the 
     * <code>CHANGE_MANAGER_PROPERTIES</code> task performed by 
     * <code>addManagerProperty</code> method.
     */
    public final static String TRC_CFG_UTILS_005 = 
        "Change manager properties task created successfully";

    /**
     * The text of the trace message triggered immediately before 
     * the creation of a temporary file for observation of the manager
     * properties. 
     */
    public final static String TRC_CFG_UTILS_006 = 
        "The temporary file with manager properties is {0}";

    /**
     * The text of the trace message triggered when a null pointer exception
     * occurs when try to close all open configuration handlers.
     */
    public final static String TRC_CFG_UTILS_007 = 
        "NullPointerException when try to close all configurations.";

    /**
     * The text of the trace message triggered when the configuration 
     * exception occurs when try to close all open configuration handlers.
     */
    public final static String TRC_CFG_UTILS_008 = 
        "ConfigurationException when try to close all configurations.";
}
