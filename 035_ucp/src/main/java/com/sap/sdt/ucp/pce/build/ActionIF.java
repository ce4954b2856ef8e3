package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.tools.rec.ExecutionStatusIF;
import com.sap.sdt.tools.rec.PhaseRecordableIF;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.util.vers.VersionIF;

import java.util.Iterator;

/**
 * Interface for action objects.
 */
public interface ActionIF extends PhaseRecordableIF, ParamActionIF
{
   /**
    * ActionBuilder sets the parent, predecessor names, version and options on implementations
    * while building from XML.
    */
   public final static String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/ActionIF.java#1 $";
   
   // numerical representation of action type
   public int getType();
   
   // textual representation of action type
   public String getTypeStr();
   
   public String getQualifiedName();
   
   // display name of action
   public String toString();
   
   // checks if it the same action as the other
   public boolean equalsAction(ActionIF action);

   // iterator over predecessor actions
   public Iterator getPredecessors();

   public Iterator getSuccessors();
   
   /**
    * One predecessor name is added per Predecessor tag, in document order.
    */
   public int getNoOfPreds();

   // the parent action
   public ActionIF getParentAction();

   // returns true if the action has a parent
   public boolean hasParentAction();

   /**
    * Set only when the element has a Version tag.
    */
   public VersionIF getVersion();

   public StatusIF getStatus();

   public ExecutionStatusIF getSubStatus();

   public boolean isStartable();

   public boolean isFinishedOk();

   public boolean isFirstRun();

   public boolean isReselectedRun();

   public boolean isIgnored();

   public boolean isSelected();

   // returns true if a successor can be started
   public boolean allowsSuccStart();

   // returns true if the action has an action list (ModulList or PhaseList) for its parts
   public boolean isCompositeAction();

   public boolean isExecutable();

   public void setPhaseRecorder(PhaseRecorderIF phaseRecorder);
   
   public void setRecElemLevel(int elemLevel);

   // change status to `selected'
   public void setToSelected();

   // change status to `not selected'
   public void setToNotSelected();

   // change status to `init'
   public void setToInit();

   // change status to `run'
   public void setToRun();

   // change status to `ok'
   public void setToOk();

   // change status to `error'
   public void setToError();

   // change status to `error'
   public void setToError(Throwable exception);

   // change status to `error'
   public void setToError(boolean again);

   // change status to `error'
   public void setToError(Throwable exception, boolean again);

   // change status to `abort'
   public void setToAbort();

   // change status to `abort'
   public void setToAbort(Throwable exception);

   // change status to `ignored'
   public void setToIgnored();

   public boolean isSequencially();

   public boolean isAutorun();

   public boolean isIgnorable();

   public boolean isMandatory();

   public boolean firesEvent();

   public String getFiredEvent();

   public boolean isSync();

   public boolean isRestart();

   public void setRestart(boolean restart);

   public long getPassword();

   public boolean hasPassword();

   public boolean checkPassword(String checkMask);
   
   public Throwable getException();

   public boolean hasException();
}
