package com.sap.sdt.j700.check;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message ids for the j700 check. Each value is "msg.j700.check." plus a three-digit number, and
 * every id must stay unique within the registry.
 */
public interface MsgIdConstants extends MsgIdRegistry {

  /** RCS info: */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/check/MsgIdConstants.java#1 $";

  /**
   * Message tells that currently we are preparing the upgrade.
   */
  public static final String MSG_002 =
    "msg.j700.check.002";

  public static final String MSG_003 =
    "msg.j700.check.003";

  /**
   * Used to traced spillages from the time passed till the timestamp.
   */
  public static final String MSG_004 =
    "msg.j700.check.004";

  /**
   * Used to trace passing of the file check.
   */
  public static final String MSG_005 =
    "msg.j700.check.005";
  // Messages for logging the free disk space check.
  /**
   * Means we could not tell if there's enough free disk space...
   */
  public static final String MSG_006 =
    "msg.j700.check.006";

  /**
   * Means the disk space is not enough and we can not continue afterwards.
   */
  public static final String MSG_007 =
    "msg.j700.check.007";

  /**
   * Means that the disk space is enough.
   */
  public static final String MSG_008 =
    "msg.j700.check.008";
}
