package com.sap.sdt.server.corext.note;

/**
 * Constant declarations for messageIDs of the notes corextension.
 *
 *
 */
public interface MsgIdConstants extends com.sap.sdt.util.diag.MsgIdConstants
{

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/note/MsgIdConstants.java#1 $";

  public static final String PNOTES = "msg.server.corext.note."; //$NON-NLS-1$

  /**
   * Message IDs are the prefix plus a number; this one is msg.server.corext.note.0001.
   */
  public static final String MNOTES0001 = PNOTES + "0001"; //$NON-NLS-1$
}
