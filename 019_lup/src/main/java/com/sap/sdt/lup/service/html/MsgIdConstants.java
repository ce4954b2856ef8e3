/*
 * Builds message ID constants for the HTML progress package by joining prefixes, so MHTML_E001 is
 * "msg.lup.service.html.E001".
 */
package com.sap.sdt.lup.service.html;

/**
 * Interface holding message IDs.
 */
interface MsgIdConstants
{ String RCSINFO = "$Id: //sdt/com.sap.sdt.lup/NW720_00_REL/src/lup/_lupsrv/java/com/sap/sdt/lup/service/html/MsgIdConstants.java#1 $";
  
  String MSG_PREFIX = "msg.";
  
  static String PHTML = MSG_PREFIX + "lup.service.html.";
  
  /**
   * Message ID that SDTProgressToHtmlException raises when writing an HTML page from a template
   * fails.
   */
  static String MHTML_E001 = PHTML + "E001";
  
}
