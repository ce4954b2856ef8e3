package com.sap.sdt.server.core.security;

/**
 * Message Id Constants used in the server core security package.
 */


public interface MsgIdConstants {

  public static final String              RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/security/MsgIdConstants.java#1 $";


  public static final String              MSG_PREFIX       = "msg."; 
  /**
   * Every message id is this prefix plus a number, for example MSEC0002 is
   * "msg.server.core.security.0002".
   */
  public static final String              PSEC             = MSG_PREFIX + "server.core.security.";


  /**
   * General Package Messages
   * <pre>
   * MSEC0001   SecurityException
   * MSEC0002   SDTSecStoreException
   * MSEC0003   SDTSecStoreException (with security id)
   * </pre>
   */

  public static final String              MSEC0001         = PSEC + "0001";
  public static final String              MSEC0002         = PSEC + "0002";
  public static final String              MSEC0003         = PSEC + "0003";


}
