package com.sap.sdt.j710.configutils;

/**
 * Defines the list of message IDs for the config utils on the NW 7.10 implementation.
 * Usage case of the IDs is access to the message database of SDT Util Diag. 
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants 
{
    /**
     * Identifies source code version for the version control system.
     */
    public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/configutils/MsgIdConstants.java#1 $";

    /**
     * Prefix for the message IDs
     */
    public final static String CFG_UTILS_710  = 
        "msg.j710.configutils.";

    /**
     * Message ID for a trace message when a suitable property value is not
     * found for a given property name inside the <code>ConfigurationHandler</code>
     * object for services. 
     */
    public final static String CFG_UTILS_710_001 = 
        CFG_UTILS_710 + "001";

    /**
     * Message ID for a trace message when a suitable property value is found
     * for a given property name inside the <code>ConfigurationHandler</code>
     * object for services. 
     */
    public final static String CFG_UTILS_710_002 = 
        CFG_UTILS_710 + "002";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to change the configuration for a service
     */
    public final static String CFG_UTILS_710_003 = 
        CFG_UTILS_710 + "003";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to read (information) the configuration for
     * a service
     */
    public final static String CFG_UTILS_710_004 = 
        CFG_UTILS_710 + "004";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing persistence is accessed
     */
    public final static String CFG_UTILS_710_005 = 
        CFG_UTILS_710 + "005";

    /**
     * Message ID for the message of config util exception to be thrown when a
     * non-existing archive is accessed.
     */
    public final static String CFG_UTILS_710_006 = 
        CFG_UTILS_710 + "006";

    /**
     * Message ID for the message of config util exception to be thrown when a
     * non-existing item is accessed.
     */
    public final static String CFG_UTILS_710_007 = 
        CFG_UTILS_710 + "007";

    /**
     * Message ID for the message of config util exception to be thrown when the
     * requested item of the requested persistence under the archive is missing.
     * The name of the persistence, the name of the entry and item are provided
     * as parameters of the message.
     */
    public final static String CFG_UTILS_710_008 = 
        CFG_UTILS_710 + "008";

    /**
     * Message ID for the message of config utils exception to be thrown when the requested
     * throttle key cannot be found in the persistence configuration.
     */
    public final static String CFG_UTILS_710_009 = CFG_UTILS_710 + "009";

    /**
     * Message ID for the message of configuration utility exception to be thrown when there is no 
     * property with a given name found in the manager persistence of the configuration
     * or when an exception occurs when retrieve such property.
     */
    public final static String CFG_UTILS_710_010 = CFG_UTILS_710 + "010";

    /**
     * Message ID for a trace message when a suitable property value is not
     * found for a given manager property name inside the 
     * <code>ConfigurationHandler</code> object for services. 
     */
    public final static String CFG_UTILS_710_020 = 
        CFG_UTILS_710 + "020";

    /**
     * Message ID for a trace message when a suitable property value is found
     * for a given manager property name inside the <code>ConfigurationHandler</code>
     * object for services. 
     */
    public final static String CFG_UTILS_710_021 = 
        CFG_UTILS_710 + "021";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to change the configuration for a manager
     */
    public final static String CFG_UTILS_710_022 = 
        CFG_UTILS_710 + "022";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to read (information) the configuration for
     * a manager
     */
    public final static String CFG_UTILS_710_023 = 
        CFG_UTILS_710 + "023";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing manager name is accessed
     */
    public final static String CFG_UTILS_710_024 = 
        CFG_UTILS_710 + "024";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing manager property is accessed
     */
    public final static String CFG_UTILS_710_025 = 
        CFG_UTILS_710 + "025";
    
    /**
     * Message ID for the message of config utils exception to be thrown when the file
     * with the new service properties cannot be stored.
     */
    public final static String CFG_UTILS_710_026 = CFG_UTILS_710 + "026";
 
    /**
     * Message ID for a trace message when a suitable property value is not
     * found for a given archive property name inside the 
     * <code>ConfigurationHandler</code> object for services. 
     */
    public final static String CFG_UTILS_710_050 = CFG_UTILS_710 + "050";

    /**
     * Message ID for a trace message when a suitable property value is  
     * found for a given archive property name inside the 
     * <code>ConfigurationHandler</code> object for services. 
     */
    public final static String CFG_UTILS_710_051 = CFG_UTILS_710 + "051";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to change the configuration for an archive
     */
    public final static String CFG_UTILS_710_052 = CFG_UTILS_710 + "052";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to read (information) the configuration for
     * an archive
     */
    public final static String CFG_UTILS_710_053 = CFG_UTILS_710 + "053";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing archive property is accessed
     */
    public final static String CFG_UTILS_710_054 = CFG_UTILS_710 + "054";
     
    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing archive name is accessed
     */
    public final static String CFG_UTILS_710_055 = CFG_UTILS_710 + "055";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing archive persistence is accessed
     */
    public final static String CFG_UTILS_710_056 = CFG_UTILS_710 + "056";
 
    /**
     * Message ID for the exception when closing child configuration handlers.
     */
    public final static String CFG_UTILS_710_057 = CFG_UTILS_710 + "057";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing manager is being tried to get
     */
    public final static String CFG_UTILS_710_058 = CFG_UTILS_710 + "058";

    /**
     * Message ID for the message of config util exception to be thrown when
     * a non-existing manager property is being tried to get
     */
    public final static String CFG_UTILS_710_059 = CFG_UTILS_710 + "059";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to read (information) the configuration for
     * a manager
     */
    public final static String CFG_UTILS_710_060 = CFG_UTILS_710 + "060";

    /**
     * Message ID for the message of config util exception to be thrown when
     * an exception is caught when try to read (information) the configuration for
     * a manager property
     */
    public final static String CFG_UTILS_710_061 = CFG_UTILS_710 + "061";

    /**
     * Message ID for the parameter in the message of config util exception to 
     * be thrown when <code>null</code> value is provided as a parameter of the method.
     * The method and the name of the parameter are provided as parameters of the message.
     */
    public final static String CFG_UTILS_710_062 = 
        CFG_UTILS_710 + "062";

}
