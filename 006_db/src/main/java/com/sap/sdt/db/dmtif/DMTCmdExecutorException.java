/*
 * Wraps a DiagException into a DMT exception with message id msg.db.dmtif.E010 and no message
 * arguments, keeping the cause as a child.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

public class DMTCmdExecutorException
    extends DMTException
    implements MsgIdConstants
{

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTCmdExecutorException.java#1 $";

  public DMTCmdExecutorException(DiagException e)
  {
    super("msg.db.dmtif.E010", new String[0]);
    addChild(e);
  }
}
