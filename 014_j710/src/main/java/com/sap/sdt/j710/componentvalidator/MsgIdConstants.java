/*
 * Declares component-validator message ids as prefix-plus-number strings and inherits the general
 * validator ids, so an implementing class such as the source component provider uses them without
 * qualification.
 */
package com.sap.sdt.j710.componentvalidator;

/**
 * Assembles all message constants used internally by SDT.
 */
public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.componentvalidator.MsgIdConstants {

    /** RCS Id. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/componentvalidator/MsgIdConstants.java#1 $";

    /**
     * Shared prefix; for example entry 014 evaluates to msg.componentvalidator.710.014.
     */
    final static String MSG_COMPONENT_VALIDATOR_710_PREFIX = "msg.componentvalidator.710.";
    
    final static String MSG_COMPONENT_VALIDATOR_710_001 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "001";
    final static String MSG_COMPONENT_VALIDATOR_710_002 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "002";
    final static String MSG_COMPONENT_VALIDATOR_710_003 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "003";
    final static String MSG_COMPONENT_VALIDATOR_710_004 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "004";
    final static String MSG_COMPONENT_VALIDATOR_710_005 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "005";    
    final static String MSG_COMPONENT_VALIDATOR_710_006 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "006";
    final static String MSG_COMPONENT_VALIDATOR_710_007 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "007";
    final static String MSG_COMPONENT_VALIDATOR_710_008 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "008";
    final static String MSG_COMPONENT_VALIDATOR_710_009 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "009";
    final static String MSG_COMPONENT_VALIDATOR_710_010 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "010";
    final static String MSG_COMPONENT_VALIDATOR_710_011 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "011";
    final static String MSG_COMPONENT_VALIDATOR_710_012 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "012";
    final static String MSG_COMPONENT_VALIDATOR_710_013 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "013";
    /**
     * Logged as an error, together with the exception, when the version factory fails to build a
     * software component version.
     */
    final static String MSG_COMPONENT_VALIDATOR_710_014 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "014";
    /**
     * Warning for a managed component that is not of type SC, with its name and vendor as
     * arguments.
     */
    final static String MSG_COMPONENT_VALIDATOR_710_015 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "015";
    /**
     * Info logged for a disabled SC before its version is reset, so its arguments are the name and
     * the version it still had.
     */
    final static String MSG_COMPONENT_VALIDATOR_710_016 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "016";
    /**
     * Info with the component name, logged after a version has been cached.
     */
    final static String MSG_COMPONENT_VALIDATOR_710_017 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "017";
    /**
     * Error without arguments, logged when resetting a disabled component's version or patch level
     * throws.
     */
    final static String MSG_COMPONENT_VALIDATOR_710_018 = MSG_COMPONENT_VALIDATOR_710_PREFIX + "018";
    

}
