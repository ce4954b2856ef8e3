/*
 * Holds the tool name passed as a message parameter and the CRLF line separator.
 */
package com.sap.sdt.util.sapcar.impl;

/**
 * General constants
 * 
 * 
 */
class GenConstants {

  static final String SAPCAR_TOOLNAME = "SAPCAR";

  static final String NEWLINE = "\r\n";

}
