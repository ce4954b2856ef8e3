/*
 * Holds the message identifiers this package logs with. Each identifier is the shared prefix
 * followed by a three-digit number, and the interface adds them to the ones it inherits.
 * SourceComponentProvider gets these names by implementing the interface, so it can use them
 * without qualification.
 */
package com.sap.sdt.j700.componentvalidator;

public interface MsgIdConstants extends com.sap.sdt.j2ee.tools.componentvalidator.MsgIdConstants 
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/componentvalidator/MsgIdConstants.java#1 $";

  //Definition of the messages id
  public static final String MSG_COMPONENT_VALIDATOR_700_PREFIX = "msg.componentvalidator.700.";
  
  public static final String MSG_COMPONENT_VALIDATOR_700_001 = "msg.componentvalidator.700.001";
  public static final String MSG_COMPONENT_VALIDATOR_700_002 = "msg.componentvalidator.700.002";
  public static final String MSG_COMPONENT_VALIDATOR_700_003 = "msg.componentvalidator.700.003";
  public static final String MSG_COMPONENT_VALIDATOR_700_004 = "msg.componentvalidator.700.004";
  public static final String MSG_COMPONENT_VALIDATOR_700_005 = "msg.componentvalidator.700.005";
  public static final String MSG_COMPONENT_VALIDATOR_700_006 = "msg.componentvalidator.700.006";
  public static final String MSG_COMPONENT_VALIDATOR_700_007 = "msg.componentvalidator.700.007";
  public static final String MSG_COMPONENT_VALIDATOR_700_008 = "msg.componentvalidator.700.008";
  public static final String MSG_COMPONENT_VALIDATOR_700_009 = "msg.componentvalidator.700.009";
  public static final String MSG_COMPONENT_VALIDATOR_700_010 = "msg.componentvalidator.700.010";
  public static final String MSG_COMPONENT_VALIDATOR_700_011 = "msg.componentvalidator.700.011";
  public static final String MSG_COMPONENT_VALIDATOR_700_012 = "msg.componentvalidator.700.012";
  public static final String MSG_COMPONENT_VALIDATOR_700_013 = "msg.componentvalidator.700.013";
  /**
   * SourceComponentProvider logs this as an error when creating a component version fails.
   */
  public static final String MSG_COMPONENT_VALIDATOR_700_014 = "msg.componentvalidator.700.014";
  /**
   * Logged as a warning with the name and vendor of an input component that is skipped because its
   * type is not "SC".
   */
  public static final String MSG_COMPONENT_VALIDATOR_700_015 = "msg.componentvalidator.700.015";
  /**
   * Logged as info with the name and former version of a disabled component before its version is
   * reset.
   */
  public static final String MSG_COMPONENT_VALIDATOR_700_016 = "msg.componentvalidator.700.016";
  /**
   * Logged as info with the component name once a version has been cached.
   */
  public static final String MSG_COMPONENT_VALIDATOR_700_017 = "msg.componentvalidator.700.017";
  /**
   * Logged as an error when resetting a disabled component's attributes throws
   * NotValidAttributeException.
   */
  public static final String MSG_COMPONENT_VALIDATOR_700_018 = "msg.componentvalidator.700.018";
  
}
