package com.sap.sdt.server.corext.note;

/**
 * Message IDs of this package. Each ID is PNOTES plus a four-digit number, e.g.
 * "msg.server.corext.note.0001".
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{
  // Text constants
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/note/MsgIdConstants.java#1 $";

  // Common prefix for all messageIDs of this package.
  public static final String PNOTES = "msg.server.corext.note.";

  // Message ID constants
  public static final String MNOTES0001 = PNOTES + "0001";
}
