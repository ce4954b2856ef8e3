/*
 * Message IDs for OS service actions, each formed as the shared prefix plus "OS" and a three-digit
 * number. For example, MOSSERVICES012 is "msg.j2ee.tools.osservices.OS012".
 */
package com.sap.sdt.j2ee.tools.osservices;

public interface MsgIdConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/osservices/MsgIdConstants.java#1 $";

  /* Start of Message Id Definitions */
  public static final String OSSERVICES             = "msg.j2ee.tools.osservices."; // message id prefix
  /**
   * Used by AbstractOSServicesManager when the install action fails.
   */
  public static final String MOSSERVICES001         = OSSERVICES + "OS001";
  /**
   * Used when the remove action fails.
   */
  public static final String MOSSERVICES002         = OSSERVICES + "OS002";
  /**
   * Used when the start action fails; 004 below covers a failed stop action.
   */
  public static final String MOSSERVICES003         = OSSERVICES + "OS003";
  public static final String MOSSERVICES004        = OSSERVICES + "OS004";
  /**
   * Warnings for the single-argument install (005) and remove (006), which
   * AbstractOSServicesManager does not support.
   */
  public static final String MOSSERVICES005       = OSSERVICES + "OS005";
  public static final String MOSSERVICES006   = OSSERVICES + "OS006";
  public static final String MOSSERVICES007           = OSSERVICES + "OS007";
  /**
   * Equal to the literal key that EmptyOSServicesManager logs in its constructor.
   */
  public static final String MOSSERVICES008       = OSSERVICES + "OS008";
  public static final String MOSSERVICES009           = OSSERVICES + "OS009";
  public static final String MOSSERVICES010           = OSSERVICES + "OS010";
  public static final String MOSSERVICES011          	= OSSERVICES + "OS011";
  /**
   * Used for every restart failure and for the warning before falling back to a restart without
   * waiting.
   */
  public static final String MOSSERVICES012			= OSSERVICES + "OS012";
  /**
   * Info message logged before a restart retry delay, with "WAIT" and the delay as parameters.
   */
  public static final String MOSSERVICES013 = OSSERVICES + "OS013";

}
