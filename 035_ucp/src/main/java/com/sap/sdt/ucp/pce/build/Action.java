/*
 * A concrete action (module, phase or unit) whose run state lives in a phase recording element
 * created in the constructor. Status setters forward to that element and start or stop its timing.
 * Selection and first-run changes are remembered through the element, and notifyEvent replays
 * remembered values back into the action. Boolean flags such as autorun or mandatory read a
 * parameter first and fall back to a field default. The parent link drives the qualified name, the
 * recording element's name and inherited flags such as first run and reselection.
 */
package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.tools.rec.ExecutionStatus;
import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.tools.rec.PhaseRecElemIF;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.RecorderFactory;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.util.misc.KeyCheckUtils;
import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.vers.VersionIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base implementation of an action (module, phase or unit).
 */
public class Action extends AbstractAction implements ActionDtdConstantsIF {

   /** 
    * The RCS repository revision information.<br>
    */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/Action.java#1 $";

   /**
    * Constructor.
    *
    * @param type    The type of the object.
    * @param newName The name of the object.
    */
   public Action(int type, String newName) {
      // Both limits default to 10 predecessors and 10 successors.
      this(type, 10, 10, newName);
   }

   /**
    * Constructor.
    *
    * @param maxPred The maximum of predecessors.
    * @param maxSucc The maximum of successors.
    * @param type    The type of the object.
    * @param newName The name of the object.
    */
   public Action(int type, int maxPred, int maxSucc, String newName) {

      super(maxPred, maxSucc, newName);
      // setType runs while recElem is still null, so its rename step is skipped; the element is
      // then created with a name built after the type is known.
      setType(type);
      recElem = RecorderFactory.getPhaseRecElem(null, getRecElemName());
      recElem.setRecordableObj(this);
      // The element starts as INITIALIZED, and the sub status is bound to the same element.
      recElem.setToInit();
      subStatus  = new ExecutionStatus(recElem);
   }
   
   private PhaseRecElemIF recElem = null;
   
   public void setPhaseRecorder(PhaseRecorderIF rec) {
      // The element is added to a recorder only through this call; construction alone registers it
      // nowhere.
      rec.addElement(recElem);
   }
   
   public void setRecElemLevel(int level) {
      recElem.setLevel(level);
   }
   
   /**
    * get type of Action
    *
    * @return  The type of the object.
    */
   public int getType() {   
      return actionType;
   }


   /**
    * Set type of Action (1 = module, 2 = phase, 3 = unit).
    *
    * @param type  The type of the object.
    */
   protected void setType(int type) {      
      // Only 1, 2 and 3 are accepted. Any other value leaves the type at -1 and the type string
      // null, so the recording name then begins with "null.".
      switch(type) {
      case 1:
         actionType = type;
         actionTypeStr = "Modul";
         break;
      case 2:
         actionType = type;
         actionTypeStr = "Phase";
         break;
      case 3:
         actionType = type;
         actionTypeStr = "Unit";
         break;
      default: ;
      }
      if (recElem != null) { 
         recElem.setName(getRecElemName());
      }
   }

   private int actionType = -1;
   
   public String getTypeStr() {
      return actionTypeStr;
   }

   private String actionTypeStr = null;

   /**
    * Setes the version of the Action.
    *
    * @param vers: An VersionIF instance.
    */
   protected void setVersion(VersionIF vers) { version = vers; }


   /**
    * Get version of the Action.
    *
    * @return  Version of the action.
    */
   public VersionIF getVersion() { return version; }
   private VersionIF version = null;


   /**
    * Marks the action as a synchronization point.
    */
   protected void setSync() { isSyncPoint = true; }
   
   public boolean isSync() { return isSyncPoint; }
   
   private boolean isSyncPoint = false;

   /**
    * Sets the state of the parameter 'sequencially' to the specified value.
    * @param value : the String value
    */
   private void setSequencially(String value) {
      sequencially = (value == null) ? sequencially : SDTBool.getBoolean(value);
   }


   /**
    * Returns the state of the parameter 'sequencially'.
    *
    * @return <b>true</b> if the parameter has the value 'true'
    *         <b>false</b> otherwise
    */
   public boolean isSequencially() {

      // A parameter value takes precedence over the field, so the default true applies only when
      // no parameter is set. autorun, ignorable and mandatory follow the same pattern, each with
      // its own default.
      String value = getParameterValue("sequencially");
      return (value == null) ? sequencially : SDTBool.getBoolean(value);
   }
   private boolean sequencially = true;


   /**
    * Returns the state of the parameter 'autorun'.
    *
    * @return <b>true</b> if the parameter has the value 'true'
    *         <b>false</b> otherwise
    */
   public boolean isAutorun() {

      String value = getParameterValue("autorun");
      return (value == null) ? autorun : SDTBool.getBoolean(value);
   }
   private boolean autorun = true;


   /**
    * Returns the state of the parameter 'ignorable'.
    * @return <b>true</b> if the parameter has the value 'true'
    *         <b>false</b> otherwise
    */
   public boolean isIgnorable() {
      String value = getParameterValue("ignorable");
      return (value == null) ? ignorable : SDTBool.getBoolean(value);
   }
   private boolean ignorable = false;


   /**
    * Returns the state of the parameter 'mandatory'.
    * @return <b>true</b> if the parameter has the value 'true'
    *         <b>false</b> otherwise
    */
   public boolean isMandatory() {
      String value = getParameterValue("mandatory");
      return (value == null) ? mandatory : SDTBool.getBoolean(value);
   }
   private boolean mandatory = true;
   
   public boolean firesEvent() {
      // Only presence matters: any value, even an empty one, counts as firing, and getFiredEvent
      // returns that value as the event name.
      String value = getParameterValue("setevent");
      return value != null;
   }
   
   public String getFiredEvent() {
      return getParameterValue("setevent");
   }
   
   /**
    * Set the priority to the specified value.
    * @param newPriority the new priority
    */   
   @Override
   protected void setPriority(int newPriority) {
      priority = newPriority;
   }
   
   /**
    * @return the set priority.
    */
   @Override
   public int getPriority() {
      return priority;
   }
   
   private int priority = 1;

   /**
    * Returns the Qualified Name of the action.
    * Normally this is modul-name/phase-name(/subphase-name)/unit-name.
    * @return the qualified name
    */
   public String getQualifiedName() {
      // Walks up the parent chain, putting each parent's name and a slash in front; unit U under
      // phase P under module M gives M/P/U.
      String fullName = getName();
      ActionIF next = this;
      while (next.hasParentAction()) {
         next = next.getParentAction();
         fullName = next.getName()+"/"+fullName;
      }
      return fullName;
   }
   
   /**
    * Returns the password for the action.
    * @return
    */
   public long getPassword() {
      // The value depends on the qualified name, so renaming or moving the action, or any of its
      // ancestors, changes it.
      String[] args = new String[2];
      args[0] = "7.10/1";
      args[1] = getQualifiedName();
      return KeyCheckUtils.calculateDigits(args);
   }
   
   /**
    * Always returns true.
    */
   public boolean hasPassword() {
      return true;
   }
         
   /**
    * Checks the given password against the password of the action.
    * If the given password is not a number, its calculated digits are
    * checked against a fixed value.
    * @param password
    * @return
    */
   public boolean checkPassword(String password) {
      long upass;
      long ipass;
      try {
         upass = Integer.parseInt(password);
         ipass = getPassword();
         if (ipass != upass)
            return false;
      } catch (NumberFormatException e) {
         ipass = KeyCheckUtils.calculateDigits(new String[] {password});
         if (ipass == 510101)
            return true;
         else
            return false;         
      }
      return true;
   }
   
   
   public ActionIF getParentAction() {
      return parentAction;
   }
   public boolean hasParentAction() {
      return parentAction != null;
   }
   public void setParentAction(ActionIF parentAction) {
      this.parentAction = parentAction;
      // The recording name contains the qualified name, so it is rebuilt whenever the parent
      // changes.
      recElem.setName(getRecElemName());
   }   

   private String getRecElemName() {
      return getTypeStr()+"."+getQualifiedName();
   }
   
   /** The parentAction holds the parent action for this action or null if root.*/
   private ActionIF parentAction = null;

   @Override
   public String getContextRefName() {
      // The action's own context reference wins; otherwise it is inherited up the parent chain,
      // ending with null at the root.
      if (super.getContextRefName() != null)
         return super.getContextRefName();
      else if (parentAction != null) {
         return parentAction.getContextRefName();
      } else {
         return null;
      }
   }
   
   @Override
   public boolean isStartable() {

      ActionIF pre = null;
      Iterator it  = getPredecessors();
   
      // Every predecessor must be OK or IGNORED; an action with no predecessors is always
      // startable.
      while (it.hasNext()) {
         pre = (ActionIF) it.next();
         if (!pre.allowsSuccStart()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public boolean isFinishedOk() {
      // only status OK means the action has finished successfully
      return recElem.isOk();
   }
   
   /**
    * Returns true for the status ERROR_IGNORED.
    * @return
    */
   public boolean isIgnored() {
      return recElem.isIgnored();
   }
   
   /**
    * This method allows the successors of this action to start.
    */
   public boolean allowsSuccStart() {
      // Successors may start after an ignored error as well as after success, while isFinishedOk
      // counts only OK.
      return recElem.isOk() || recElem.isIgnored();
   }
   
   /**
    * Set the status of the action to INITIALIZED and deletes an exception attached to it.
    */
   public void setToInit() {
      recElem.setToInit();
      exception = null;
   }

   /**
    * set the status to RUNNING and deletes an exception attached to it
    */
   public void setToRun() {
      recElem.setToRun();
      // Starting also records the start time and, for a unit on its first run, remembers that it
      // has been started.
      recordStart();
      exception = null;
   }
   
   /**
    * Set the status to OK.
    */
   public void setToOk() {
      recElem.setToOk();
      recordStop();
   }

   /**
    * set the status to ERROR and stops the recording.
    *
    * @param e  The exception.
    */
   public void setToError(Throwable e) {
      setToError(e, true);
   }
   
   /**
    * set the status to ERROR and stops the recording.
    */
   public void setToError() {
      setToError(true);
   }
   
   /**
    * set the status to ERROR
    * @param e  The exception.
    * @param stopit to stop the recording.
    */
   public void setToError(Throwable e, boolean stopit) {
      recElem.setToError();
      // With stopit false the status becomes ERROR but the recording stays open, so a later
      // setToOk or setToAbort can still close it.
      if (stopit)
         recordStop();
      exception = e;
   }
   
   /**
    * set the status to ERROR
    * @param stopit to stop the recording.
    */
   public void setToError(boolean stopit) {
      setToError((Throwable)null, stopit);
   }
   
   /**
    * set the status to ABORT
    * @param e  The exception.
    */
   public void setToAbort(Throwable e) {
      recElem.setToAbort();
      recordStop();
      exception = e;
   }

   /**
    * set the status to ABORT
    */
   public void setToAbort() {
      setToAbort((Throwable)null);
   }
   
   /**
    * Set the status to IGNORED
    */
   public void setToIgnored() {
   	
   	// Unlike the other status setters, this neither stops the recording nor clears the stored
   	// exception.
   	recElem.setToIgnored();
   	
   }
   
   /**
    * Get the status of the Action.
    *
    * @return  The status of the Action.
    */
   public StatusIF getStatus() {
      return recElem.getStatus();
   }


   /**
    * Get an exception which was occured during the Action execution.
    *
    * @return  The Exception.
    */
   public Throwable getException() { return exception; }
   public boolean hasException() { return exception != null; }
   private Throwable exception = null;
   
   /**
    * Sets the Action-element to selected.
    */
   public void setToSelected() {
      // The guard keeps repeated calls from writing the same selection again; only real changes
      // reach the recording element.
      if (!selected) {
         selected = true;
         remember(VN_SELECTION_STR, selected);
      }
   }
   
   /**
    * Sets the Action-element to not selected.
    */
   public void setToNotSelected() {
      if (selected) {
         selected = false;
         remember(VN_SELECTION_STR, selected);
      }
   }
   
   /**
    * Returns the selection status of the element.
    */
   public boolean isSelected() {
      return selected;
   }
   
   private boolean selected = false;   
   
   /**
    * Sets the Action-element to be executed at all.
    */
   public void setToExecutable() {
      executable = true;
   }
   
   /**
    * Sets the Action-element to be not executed at all.
    */
   public void setToNotExecutable() {
      executable = false;
   }
   
   /**
    * Returns the executable status of the element.
    */
   public boolean isExecutable() {
      return executable;
   }
   
   private boolean executable = true;
      
   /**
    * Set the firstRun flag to false, when a unit was executed at least once.
    */
   public void setToNotFirstRun() {
      // Only units keep their own first-run flag; for other types this call does nothing.
      if (getType() == 3)
         firstRun = false;
   }
   
   /**
    * Returns true, when a unit was never executed before.
    * @return
    */
   public boolean isFirstRun() {
      // Phases and modules read the flag from their parent chain, so they need a parent that leads
      // to a unit answer or further up.
      if (getType() == 3)
         return firstRun;
      else
         return getParentAction().isFirstRun();
   }
   
   private boolean firstRun = true;
   
   /**
    * Set the reselectedRun flag to true for a module, to indicate,
    * that it was reselected after already have been executed.
    */
   public void setToReselectedRun() {
      if (getType() == 1)
         reselectedRun = true;
   }
   
   /**
    * Returns true, when the module of this action was reselected,
    * after being already executed. Units always return false.
    * @return
    */
   public boolean isReselectedRun() {
      // Units are never reselected, modules answer from their own flag, and phases ask their
      // parent until a module answers.
      if (getType() == 3)
         return false;
      else if (getType() == 1)
         return reselectedRun;
      else
         return getParentAction().isReselectedRun();
   }
   
   private boolean reselectedRun = false;
   
   /**
    * Returns the set of selected successors.
    * @return
    */
   public Iterator getSelectedSuccessors() {
      ActionIF succ = null;
      // A new list is built on every call, so an iterator returned earlier keeps its own snapshot.
      selectedSuccs = new ArrayList();
      Iterator it  = getSuccessors();
      while (it.hasNext()) {
         succ = (ActionIF) it.next();
         // modules are only taken when selected, all other types always
         if (succ.getType() == 1) {
            if (succ.isSelected())
               selectedSuccs.add(succ);
         } else {
            selectedSuccs.add(succ);
         }
      }        
      Iterator selIt = selectedSuccs.iterator();
      return selIt;
   }
   
   private List selectedSuccs = null;
   
   /**
    * @return The sub status instance
    */
   public final ExecutionStatusIF getSubStatus() {
      return subStatus;
   }
   /**
    * Sets the sub status
    * @param subStatus The sub status to set
    */
   protected final void setSubStatus(ExecutionStatusIF subStatus) {
      this.subStatus = subStatus;
   }
   private ExecutionStatusIF subStatus;

   /**
    * Notifies the action about an event occured and updates
    * the corresponding state of the action.
    * @param name Name of the event occured
    * @param value Value of the event occured
    */
   public void notifyEvent(String name, String value) {
		// Names are compared ignoring case. For selection and first run, values other than the
		// known constants are ignored, while sub-status values are passed on unchanged.
		if (name.equalsIgnoreCase(VN_SELECTION_STR)) {
			if (value.equalsIgnoreCase(VV_TRUE)) {
				setToSelected();
			} else if (value.equalsIgnoreCase(VV_FALSE)) {
				setToNotSelected();
			}
		} else if (name.equalsIgnoreCase(VN_FIRST_RUN_STR)) {
			if (value.equalsIgnoreCase(VV_STARTED)) {
				// Replaying "started" marks a unit as already run; setToNotFirstRun ignores the
				// other types.
				setToNotFirstRun();
			}
		} else if (name.equalsIgnoreCase(VN_SUB_STATUS_EXE_STR)) {
			getSubStatus().setToExecuted(value);
		} else if (name.equalsIgnoreCase(VN_SUB_STATUS_INI_STR)) {
			getSubStatus().setToInitial(value);
		}
   }
   
   /**
    * Notifies the action that it was started.
    * The action is set to abort.
    */
   public void notifyStartedEvent() {
   	// A start notice maps to ABORT, which also stops the recording.
   	setToAbort();
   }
   
   private static final String VN_SELECTION_STR = "selection";
   private static final String VV_TRUE = "true";
   private static final String VV_FALSE = "false";
   private static final String VN_FIRST_RUN_STR = "firstRun";
   private static final String VV_STARTED = "started";
   private static final String VN_SUB_STATUS_EXE_STR = "executedSubStatus";
   private static final String VN_SUB_STATUS_INI_STR = "initialSubStatus";

   private void recordStart() {
      // Timing is touched only while the element reports that it is recording.
      if (recElem.isRecording())
         recElem.start();
      if (getType() == 3 && isFirstRun())
         remember(VN_FIRST_RUN_STR, true);
   }
   
   private void recordStop() {
      if (recElem.isRecording())
         recElem.stop(getStatus().intValue());
   }
   
   private void remember(String name, boolean value) {
      if (name.equalsIgnoreCase(VN_SELECTION_STR)) {
         if (value)
            recElem.remember(VN_SELECTION_STR, VV_TRUE);
         else
            recElem.remember(VN_SELECTION_STR, VV_FALSE);
      } else if (name.equalsIgnoreCase(VN_FIRST_RUN_STR)) {
         // Only true is stored for first run; no value is ever written to reset it.
         if (value)
            recElem.remember(VN_FIRST_RUN_STR, VV_STARTED);
      }
   }
}
