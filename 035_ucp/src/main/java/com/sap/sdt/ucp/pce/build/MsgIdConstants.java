/*
 * Message IDs for the builder, each formed as "msg.build." plus a code. E-codes are passed to the
 * exception classes: E004 illegal tag, E006 invalid tag, E007 invalid attribute, E010 missing
 * referenced action. BuilderDirector logs 0001 for each named ControlUnit, 0002 for Requirements
 * and 0003 for each unit it creates.
 */
package com.sap.sdt.ucp.pce.build;

/**
 This interface provides all message ID constants for the builder module.

 */
public interface MsgIdConstants {

  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/MsgIdConstants.java#1 $";
  public static final String MSG_PREFIX = "msg.";
  /**
   * PPCEB spells out "msg." itself instead of using MSG_PREFIX, so changing MSG_PREFIX leaves the
   * builder IDs unchanged.
   */
  public static final String PPCEB = "msg.build.";
  /**
   * MBUILD_E001 evaluates to "msg.build.E001".
   */
  public static final String MBUILD_E001 = PPCEB + "E001";
  public static final String MBUILD_E002 = PPCEB + "E002";
  public static final String MBUILD_E003 = PPCEB + "E003";
  public static final String MBUILD_E004 = PPCEB + "E004";
  public static final String MBUILD_E005 = PPCEB + "E005";
  public static final String MBUILD_E006 = PPCEB + "E006";
  public static final String MBUILD_E007 = PPCEB + "E007";
  public static final String MBUILD_E008 = PPCEB + "E008";
  public static final String MBUILD_E009 = PPCEB + "E009";
  public static final String MBUILD_E010 = PPCEB + "E010";
  public static final String MBUILD_E011 = PPCEB + "E011";
  public static final String MBUILD_E012 = PPCEB + "E012";
  public static final String MBUILD_0001 = PPCEB + "0001";
  public static final String MBUILD_0002 = PPCEB + "0002";
  public static final String MBUILD_0003 = PPCEB + "0003";
  public static final String MBUILD_0004 = PPCEB + "0004";
  public static final String MBUILD_0005 = PPCEB + "0005";
  public static final String MBUILD_0006 = PPCEB + "0006";
  public static final String MBUILD_0007 = PPCEB + "0007";

} // interface MsgIdConstants
