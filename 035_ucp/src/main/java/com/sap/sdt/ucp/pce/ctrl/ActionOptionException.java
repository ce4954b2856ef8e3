/*
 * Wraps a DiagException raised while checking an action's options under a key naming that action;
 * checkModuleOptions in the executor declares it.
 */
package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.util.diag.DiagException;

/**
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionOptionException.java#1 $<br/>
 */
public class ActionOptionException extends ExecutionException
{
  /** RCS Info */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionOptionException.java#1 $";

  /**
   * Constructor
   * @param actionName
   * @param diagEx
   */
  public ActionOptionException(String actionName, DiagException diagEx)
  {
    super("msg.ctrl.E017", new String[]{actionName});
    // The causing DiagException is attached as a child, so its details stay with this error.
    super.addChild(diagEx);
  }
}
