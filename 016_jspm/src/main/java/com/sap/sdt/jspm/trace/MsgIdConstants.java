/*
 * Message keys for log handling, each built as a shared prefix plus a three-digit suffix.
 * LogManager logs 001 when raising a log viewer event fails, and resolves 002 and 003 into the
 * display names of the current-run and old-run categories.
 */
package com.sap.sdt.jspm.trace;

import com.sap.sdt.util.diag.MsgIdRegistry;

public interface MsgIdConstants extends MsgIdRegistry
{
  static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/trace/MsgIdConstants.java#1 $";
  /**
   * Prefix concatenated at compile time into every key below, so changing it changes every key.
   */
  static final String MSG_LOGGING_PREFIX = "msg.jspm.trace.";
  static final String MSG_LOGGING_001 = MSG_LOGGING_PREFIX + "001";  
  static final String MSG_LOGGING_002 = MSG_LOGGING_PREFIX + "002"; 
  static final String MSG_LOGGING_003 = MSG_LOGGING_PREFIX + "003";
  static final String MSG_LOGGING_004 = MSG_LOGGING_PREFIX + "004";
  static final String MSG_LOGGING_007 = MSG_LOGGING_PREFIX + "007";
  static final String MSG_LOGGING_008 = MSG_LOGGING_PREFIX + "008";
  static final String MSG_LOGGING_009 = MSG_LOGGING_PREFIX + "009";
  static final String MSG_LOGGING_010 = MSG_LOGGING_PREFIX + "010";
  
}
