/*
 * Gives each action a numeric ID from a counter shared by all instances: setActionID
 * pre-increments it, so the first call anywhere yields 1 and the next 2, while an ID never
 * assigned stays 0.
 */
package com.sap.sdt.tools.extract;

public abstract class AbstractAction {
  public static final String RCSINFO
    = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/extract/AbstractAction.java#1 $";
   private static int globalActionID = 0;

   private int actionID = 0;

  /**
  * Assigns the next global action ID to this action.
  */
  public void setActionID() {
    actionID = ++globalActionID;
  }
  public int getActionID() {
    return actionID;
  }
  /**
   *
   * @return String
   */
  public String getActionIDString() {
    return (new Integer(actionID)).toString();
  }
  
}
