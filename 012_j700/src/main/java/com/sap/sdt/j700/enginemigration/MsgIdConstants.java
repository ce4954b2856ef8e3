/*
 * Defines message ID keys for engine migration, each formed as "msg.enginemigration.700." plus a
 * three-digit number. MteProcess uses M001 to M003 and MtiProcessAdapter uses M004 and M005.
 */
package com.sap.sdt.j700.enginemigration;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 * Message ID constants for com.sap.sdt.j700.enginemigration package
 */
public interface MsgIdConstants extends MsgIdRegistry {
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/enginemigration/MsgIdConstants.java#1 $";

  public static final String ENGINEMIGRATION700 =
	"msg.enginemigration.700.";

  /**
   * M001 and M005 are thrown with two arguments: the stdout and stderr file paths of the failed
   * process, or empty strings when no process is known.
   */
  public static final String M001 =
	ENGINEMIGRATION700 + "001";

  public static final String M002 =
	ENGINEMIGRATION700 + "002";

  public static final String M003 =
	ENGINEMIGRATION700 + "003";

  public static final String M004 =
	ENGINEMIGRATION700 + "004";

  public static final String M005 =
	ENGINEMIGRATION700 + "005";

}
