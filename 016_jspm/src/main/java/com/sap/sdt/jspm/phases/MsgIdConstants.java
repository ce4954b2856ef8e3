/*
 * Message IDs for the phases package, each built by appending a three-digit number to
 * MSG_PHASES_PREFIX, so MSG_PHASES_001 becomes "msg.jspm.phases.001".
 */
package com.sap.sdt.jspm.phases;

import com.sap.sdt.util.diag.MsgIdRegistry;

// ----------------------------------------------------------------------------------------
/**
 * Constant interface for message IDs of this package.
 *
 */
public interface MsgIdConstants extends MsgIdRegistry {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/phases/MsgIdConstants.java#1 $";
  public static final String MSG_PHASES_PREFIX = "msg.jspm.phases.";
  
  /**
   * Logged by both phase types when preparing the use-case recording fails.
   */
  public static final String MSG_PHASES_001 = MSG_PHASES_PREFIX + "001";
  public static final String MSG_PHASES_002 = MSG_PHASES_PREFIX + "002";
  /**
   * Logged with the archive path after a failed run's logs have been collected.
   */
  public static final String MSG_PHASES_003 = MSG_PHASES_PREFIX + "003";
}
