/*
 * Message ids for this package, each made by adding a three-digit suffix to one shared prefix.
 */
package com.sap.sdt.j710.enginemigration;

import com.sap.sdt.util.diag.MsgIdRegistry;

/**
 *	Message identification.
 */
public interface MsgIdConstants extends MsgIdRegistry
{
    public static final String RCSINFO = 
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j710/_j710/java/com/sap/sdt/j710/enginemigration/MsgIdConstants.java#1 $";

  public static final String ENGINEMIGRATION700 = "msg.enginemigration.710.";

  public static final String M001 = ENGINEMIGRATION700 + "001";

  public static final String M002 = ENGINEMIGRATION700 + "002";

  public static final String M003 = ENGINEMIGRATION700 + "003";

  /**
   * Logged by MtiProcessAdapter after a successful MTI run; M005 is thrown on failure, with the
   * stdout and stderr file paths as its arguments.
   */
  public static final String M004 = ENGINEMIGRATION700 + "004";

  public static final String M005 = ENGINEMIGRATION700 + "005";
}
