package com.sap.sdt.ucp.pce.build;

import java.util.Iterator;

/**
 * (Sub)tree for actions. Composite can be a module.
 *
 */
public class CompositeAction extends Action implements ActionListContainerIF {
  /**
   * Revision information for this class.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/CompositeAction.java#1 $";

  /**
   * Creates a new CompositeAction instance.
   *
   */
  public CompositeAction(int type, String name) {
    super(type, name);
  }



  /**
   * Sets the action list.
   *
   * @param list list of actions
   */
  protected void setActionList(ActionListIF list) {
    actionList = list;
  }

  /**
   * Get the action list.
   *
   * @return the action list
   */
  public ActionListIF getActionList() {
    return actionList;
  }

  /**
   * The action list of this module
   */
  private ActionListIF actionList = null;



  /**
   * Set the referenced action module list to store module def found.
   *
   * @param refList list of referenced actions
   */
  protected void setActionReferenceList(ActionListIF refList) {
    actionReferenceList = refList;
  }

  /**
   * Get the action reference list.
   *
   * @return referenced module list
   */
  public ActionListIF getActionReferenceList() {
    return actionReferenceList;
  }


  /**
   * Get referenced action module
   *
   * @param actionName referenced action name
   * @return referenced action
   * @throws NoSuchActionException if referenced action not found
   */
  public Action getActionReferenceListItem(String actionName) throws NoSuchActionException {
    // An absent reference list and an empty one both end in NoSuchActionException.
    if (hasActionReferenceList()) {
      for (Iterator it = actionReferenceList.iterator(); it.hasNext();) {
        Action item = (Action) it.next();
        // Matching is exact and case-sensitive, and the first matching item wins. This differs
        // from the upper-cased unit lookup in BuilderDirector.
        if (actionName.equals(item.getName())) {
          return (item);
        }
      }
    }
    throw new NoSuchActionException(this, actionName);
  }

  /**
   * Checks if a referenced action list is set.
   *
   * @return whether a referenced action list is set, even if it is empty
   */
  public boolean hasActionReferenceList() {
    // Lets callers tell an unset list (null) from an empty one.
    return actionReferenceList != null;
  }

  /**
   * The action reference list of this module
   */
  private ActionListIF actionReferenceList = null;

  /**
   * Stores the container status. Does nothing.
   *
   * @param ca Action to be stored
   */
  public static void storeContainerStatus(CompositeAction ca) {
  } // storeContainerStatus()

} // class CompositeAction
