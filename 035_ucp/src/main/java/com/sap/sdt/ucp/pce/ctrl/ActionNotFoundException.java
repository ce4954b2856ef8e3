/*
 * Signals that a named action is absent from an action list, passing a message key and the names
 * to ExecutionException; the executor's jump code throws it.
 */
package com.sap.sdt.ucp.pce.ctrl;

/**
 * @version $Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionNotFoundException.java#1 $<br/>
 */
public class ActionNotFoundException extends ExecutionException
{
  /** RCS Info */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionNotFoundException.java#1 $";

  /**
   * Used when just one name is missing, for example only the jump target or only the current
   * action.
   */
  public ActionNotFoundException(String actionName, String listName)
  {
    super("msg.ctrl.E006", new String[]{actionName, listName});
  }

  /**
   * Names both actions at once; isJumpForward uses this form when neither the current nor the
   * target action was found.
   */
  public ActionNotFoundException( String actionName1,
                                  String actionName2,
                                  String listName)
  {
    super("msg.ctrl.E007", new String[]{actionName1, actionName2, listName});
  }

}
