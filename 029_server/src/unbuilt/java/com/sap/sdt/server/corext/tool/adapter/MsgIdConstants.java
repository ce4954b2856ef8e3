/*
 * Message identifiers for tool adapter diagnostics, each formed by appending a four-digit number
 * to a shared prefix.
 */
package com.sap.sdt.server.corext.tool.adapter;

public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/"
    + "slctrl/_slctrl/java/com/sap/sdt/server/corext/tool/adapter/"
    + "MsgIdConstants.java#1 $";

  public static final String PTOOLADAPTER =
    "msg.server.corext.tool.adapter.";

  /**
   * Used when wrapping a diagnostic exception.
   */
  public static final String MTA0001 = PTOOLADAPTER + "0001";

  /**
   * Used for unknown message types, with the type number as argument.
   */
  public static final String MTA0002 = PTOOLADAPTER + "0002";
}
