package com.sap.sdt.j2ee.tools.sapcontrol;

/**
 * Holds only the prefix for sapcontrol message IDs. No IDs are defined in this interface.
 */
public interface MsgIdConstants {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO                      = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/MsgIdConstants.java#1 $";

  /**
   * Prefix for all message IDs.
   */
  public static final String MSG_SAPCONTROL_PREFIX            = "msg.sapcontrol.";        //$NON-NLS-1$

}
