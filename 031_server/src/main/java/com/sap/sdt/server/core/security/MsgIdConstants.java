package com.sap.sdt.server.core.security;

/**
 * This file contains all message ids issued by this component.
 *
 */
public interface MsgIdConstants {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/security/MsgIdConstants.java#1 $";

  //the prefix to be put in front of any message id
  String MSG_PREFIX = "msg.";
  
  /** prefix for all messages issued from this component */
  String PSEC = MSG_PREFIX + "server.core.security.";

  //message ids ************************
  
  
    //---- ERROR IDs ----
  
  String MSEC0001 = PSEC + "0001";
  
  /**
   * Each id is PSEC plus a four-digit number, e.g. "msg.server.core.security.0002".
   */
  String MSEC0002 = PSEC + "0002";
  
  String MSEC0003 = PSEC + "0003";
}
