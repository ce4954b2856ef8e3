/*
 * Holds the ordered actions of one module list or phase list and links them into a directed graph
 * framed by a start action and an end action. Actions are added one at a time through addAction.
 * Each is either chained after the previously added action or linked to named predecessors or the
 * latest sync point, depending on the sequencially flag, which a parameter named sequencially can
 * change. closeList must run after the last addAction so that every action without a successor
 * leads to the end action. After that, the list handles selection changes and reports a combined
 * status built from each counted action plus any error set on the list itself.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.tools.rec.StatusFactory;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.SDTBool;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionList
implements ActionListIF, ActionConstantsIF, ActionDtdConstantsIF, MsgIdConstants {

//
//  CONSTANTS
//
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionList.java#1 $";

//
//  CONSTRUCTOR
//
  public ActionList(int lType) {
    // The start and end actions get the action type mapped from the list type. For example, a
    // module list (0) gives type 1.
    int aType = mapLtypeToAtype(lType);

    // The start action counts as ok and selected but is never executed; it is the first
    // predecessor in both linking modes.
    startAction = new Action(aType, "StartAction");
    startAction.setSync();  // nec. allways sync point !!!
    startAction.setToOk(); // ok by definition
    startAction.setToSelected();
    startAction.setToNotExecutable();

    // The end action is also a sync point and stays selected without being executable; closeList
    // attaches it behind every leaf.
    stopAction  = new Action(aType, "EndAction");
    stopAction.setSync();   // nec. allways sync point !!!
    stopAction.setToSelected();  // allways execute the EndAction.
    stopAction.setToNotExecutable();

    aL  = new ArrayList();
    // Both cursors begin at the start action, so an empty list closes as start linked directly to
    // end.
    latestSyncPoint  = startAction;
    lastActionAdded  = startAction;
    listType  = lType;
    listIsClosed  = false;
  }

//
//  METHOD
//
  public int getListType() { return listType; }
  private int listType  = -1;
  public boolean isModulListType() { return (listType == 0); }
  public boolean isPhaseListType() { return (listType == 1); }
  // list type -> action type of its start and end action
  private int mapLtypeToAtype(int lType) {
    // Any list type other than 0 or 1 falls through to action type 0.
    switch (lType) {
      case 0:  return 1;
      case 1:  return 2;
    }
    // else
    return  0;
  }
  protected boolean equalsStopAction(Action otherAction) {
    // The call is made on the argument, so passing null throws NullPointerException.
    if (((Object) otherAction).equals(stopAction))  return true;
    // else
    return false;
  }
  public ActionIF getStartAction() { return startAction; }
  public ActionIF getStopAction()  { return stopAction; }
  private Action startAction  = null;
  private Action stopAction   = null;
  private Action latestSyncPoint  = null;
  private Action lastActionAdded  = null;

  public ActionIF getParentAction() { return parentAction; }
  public boolean hasParentAction() { return (parentAction != null); }
  public void setParentAction(ActionIF parentAction) { this.parentAction = parentAction; }
  private ActionIF parentAction  = null;

//
//  METHOD
//
  public Iterator iterator() { return aL.iterator(); }

//
//  METHOD
//
  // addAction: put new action into the list of actions.
  protected void addAction(Action newAction) throws PceListException {
    addAction(newAction, newAction.getPredNameList());
  }
  /**
   * A null action is ignored, and a duplicate name is rejected before any linking, leaving graph
   * and list unchanged. The action is linked before it is appended, so predecessor lookups only
   * see earlier actions and a forward reference is skipped.
   */
  protected void addAction(Action newAction, List predNames) throws PceListException {
    if (newAction == null) {
      return;  // no action added !
    }
    if (getActionByName(newAction.getName()) != null) {
      // duplicate action name: abort parsing
      throw new PceListException("msg.build.E001", newAction.getName());
    }
    if (sequencially) {
      addActionSequencially(newAction);
    } else {      // not sequencially:  use pred. names
      addActionWithPreds(newAction, predNames);
    }
    aL.add(newAction);
  }

  // addActionSequencially:
  private void addActionSequencially(Action newAction)
  throws PceListException {
    // Chains strictly: with A then B, start links to A and A links to B. Predecessor names and
    // sync flags are not consulted, and latestSyncPoint does not move.
    newAction.addPredecessor(lastActionAdded);
    lastActionAdded.addSuccessor(newAction);
    lastActionAdded = newAction;
  }

  // addActionWithPreds:
  private void addActionWithPreds(Action newAction, List predNames)
  throws PceListException {
    // link with pred(s):
    if (predNames == null || predNames.size() == 0) {
      // link to latest sync point:
      newAction.addPredecessor(latestSyncPoint);
      latestSyncPoint.addSuccessor(newAction);
    } else {   // unknown predecessor names are skipped
      // Only names matching an action already in the list are linked; if none match, the action
      // gets no predecessor at all.
      Action pred  = null;
      for (Iterator it=predNames.iterator(); it.hasNext(); ) {
        pred = getActionByName( (String)it.next() );
        if (pred != null) {
          newAction.addPredecessor(pred);
          pred.addSuccessor(newAction);
        }
      }
    }
    // remember last added action:
    lastActionAdded = newAction;

    // A sync action becomes the default predecessor for later actions listed without names. For
    // example, X added after sync point S links to S rather than to start.
    if (newAction.isSync()) {
      // set new latest sync point:
      latestSyncPoint = newAction;
    }
  }

//
//  METHOD
//
  public int getSizeOfList() { return aL.size(); }
  private List aL  = null;

//
//  METHOD
//
  protected Action getActionByUID(final int UID) {
    Action act  = null;

    // Linear scan that returns the first action whose UID matches.
    for (Iterator it=aL.iterator(); it.hasNext(); ) {
      act = (Action)it.next();
      if (UID == act.getUID()) {
        return act;
      }
    }
    return null;
  }

//
//  METHOD
//
  protected Action getActionByName(final String name) {
    Action act  = null;

    for (Iterator it=aL.iterator(); it.hasNext(); ) {
      act = (Action)it.next();
      // A null name throws NullPointerException here; the start and end actions are not in aL, so
      // they are never found.
      if (name.equals(act.getName())) {
        return act;
      }
    }
    return null;
  }
  public ActionIF getAction(final String name) {
    return getActionByName(name);
  }

//
//  METHOD
//
  protected Action getLatestSyncPoint() { return latestSyncPoint; }

//
//  METHOD
//
  public boolean isClosed() {
    if (listIsClosed) return true;
    // else
    return false;
  }
  private boolean listIsClosed  = false;
  /**
   * Sequential A, B, C: C is linked to end first, so the loop sees it already has a successor and
   * skips it. Non-sequential A, B after A, C without predecessors: C is linked first, then B as
   * the only other leaf, while A keeps B.
   */
  protected void closeList() throws PceListException {
    // link all element with no successors with stop action:
    lastActionAdded.addSuccessor(stopAction);
    stopAction.addPredecessor(lastActionAdded);

    Action member  = null;
    for (Iterator it=aL.iterator(); it.hasNext(); ) {
      member = (Action) it.next();
      if (member.getNoOfSuccs() == 0) {
        member.addSuccessor(stopAction);
        stopAction.addPredecessor(member);
      }
    }
    listIsClosed  = true;
  }

// method
  // contains
  protected boolean containsAction(Action other) {
    // Membership is decided by UID, not by name or object identity.
    if (getActionByUID(other.getUID()) == null) {
      return false;
    }
    return true;
  }

// meth
  // link action with its named predecessors;
  //    if it has no preds: link with latest sync point;
  private void linkAction(Action act, List predNames)
  throws PceListException {
    if (predNames.size() > 0) {
      String predName  = null;
      Action pred  = null;
      for (Iterator it=predNames.iterator(); it.hasNext(); ) {
        predName  = (String) it.next();
        pred = getActionByName(predName);
        pred.addSuccessor(act);
        act.addPredecessor(pred);
      }
    } else {
      Action sync = getLatestSyncPoint();
      sync.addSuccessor(act);
      act.addPredecessor(sync);
    }
  }

// method
  protected void setSequencially() {
    this.sequencially = true;
  }
  public boolean isSequencially() { return sequencially; }
  /**
   * True by default; addParameter can switch it off.
   */
  private boolean sequencially = true;  // sequencial by default

// method
  // getParameters
  public List getParameters() { return parameters; }

  // addParameters
  protected void addAllParameters(List newParams) {
    if (newParams == null || newParams.size() == 0) {
      return;
    }
    for (Iterator it=newParams.iterator(); it.hasNext(); ) {
      Parameter param  = (Parameter) it.next();
      addParameter(param);
    }
  }

  // addParam
  protected void addParameter(Parameter param) {
    // The list is created lazily, so getParameters returns null until a parameter is added.
    if (parameters == null) {
      parameters  = new ArrayList();
    }
    parameters.add(param);
    // Names compare case-insensitively. Since tagDistributor handles elements in document order,
    // this parameter affects only actions added after it.
    if (param.getName().equalsIgnoreCase("sequencially")) {
      sequencially  = SDTBool.getBoolean(param.getValue());
    }
  }

// member:
  private ArrayList parameters  = null;

// method
  // status:
  public StatusIF getListStatus() {
    StatusIF sumStatus = StatusFactory.getStatus();
    StatusIF curStatus = null;
    Action act  = null;
    sumStatus.setToInit();

    for (Iterator it=aL.iterator(); it.hasNext(); ) {
      act = (Action) it.next();
      curStatus = act.getStatus();
      // An action counts if selected or if its status has left init. Ok or ignored raise the sum
      // to ok, and anything else merges in as worse. With nothing counted and no list error, the
      // sum stays init.
      if (act.isSelected() || !curStatus.isInit()) { // only selected or if already done (e.g. skipped) elements are count.
        if (curStatus.isOk() || curStatus.isIgnored()) {
          sumStatus.increaseToOK();
        } else {
          sumStatus.mergeWorse(curStatus);
        }
      }
    }
    if (errStatus != null) { // error set on the list itself
      sumStatus.mergeWorse(errStatus);
    }
    return sumStatus;
  }
  public boolean isFinishedOK() {
    return getListStatus().isOk();
  }

// meth:
  public void setActionsToSelected() {
    ActionIF a  = null;
    for (Iterator it=iterator(); it.hasNext(); ) {
      a = (ActionIF) it.next();
      a.setToSelected();
    }
  }

// meth:
  public void setActionsToInit() {
    ActionIF a  = null;
    for (Iterator it=iterator(); it.hasNext(); ) {
      a = (ActionIF) it.next();
      // Each action is also flagged for restart, and the list's own error is cleared afterwards.
      a.setToInit();
      a.setRestart(true);
    }
    // reset error of this list:
    this.setToInit();
  }

// meth
  public void setActionSelection(String actionName, boolean selected) {
    // Unknown names are ignored, and deselecting a composite leaves its children untouched.
    Action action = getActionByName(actionName);
    if (action != null) {
      if (selected) {
        action.setToSelected();
        if (action instanceof CompositeAction) {
          CompositeAction cA = (CompositeAction) action;
          cA.getActionList().setActionsToInit();  // action will be run whole again --> all children must perform it events.
        }
        // Only an action that has already run once is marked as a reselected run.
        if (!action.isFirstRun())  action.setToReselectedRun();
      } else {
        action.setToNotSelected();
      }
    }
  }

// meth
  public boolean hasOptionalActions() {
    for (Iterator it = this.iterator(); it.hasNext(); ) {
      ActionIF a  = (ActionIF) it.next();
      if (!a.isMandatory())  return true;
    }
    return false;
  }

// meth
  public boolean hasSelectedActions() {
    for (Iterator it = this.iterator(); it.hasNext(); ) {
      ActionIF a  = (ActionIF) it.next();
      if (a.isSelected())  return true;
    }
    return false;
  }

// meth
  public void setToError() {
    // A fresh error status replaces any earlier one; setToInit or setActionsToInit drops it.
    this.errStatus  = StatusFactory.getStatus();
    errStatus.setToError();
  }
  protected final void setToInit() {
    this.errStatus  = null;
  }
  private StatusIF errStatus  = null;

} // class ActionList
