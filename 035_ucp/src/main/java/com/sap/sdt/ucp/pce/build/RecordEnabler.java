package com.sap.sdt.ucp.pce.build;

import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.StatusIF;

import java.util.Iterator;

/**
 * Enable the call to the method setPhaseRecorder of an action
 * and help in basic activities around the recording.
 */
public class RecordEnabler implements BuildTraceIF {

   /** CVS information string */ 
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/RecordEnabler.java#1 $";
   
   // no public constructror
   private RecordEnabler() {}

   /**
    * set the PhaseRecorder in the action 
    * @param r the PhaseRecorder
    * @param a the action
    */
   public static int enableAction(PhaseRecorderIF r, ActionIF a) {
      return enableAction(r, a, 0);
   }

   /**
    * set the PhaseRecorder in the action 
    * @param recorder the PhaseRecorder
    * @param act the action
    * @param level the level of the recording component
    */
   public static int enableAction(PhaseRecorderIF recorder, ActionIF act, int level) {
     // Returns the deepest level reached in this subtree. A plain action returns its own level.
     int maxLevel = level;
     int subLevel = level;
      
      // Recorder and level are set before descending, so a container gets them even when its
      // action list is null.
      act.setPhaseRecorder(recorder);
      act.setRecElemLevel(level);
      if (act instanceof ActionListContainerIF) {
         ActionListContainerIF alc = (ActionListContainerIF) act;
         // Children are one level deeper. A module at 0 holding phases that hold steps returns 2.
         subLevel = enableActionList(recorder, alc.getActionList(), level+1);
         if (subLevel > maxLevel)
           maxLevel = subLevel;
      }
      return maxLevel;
   }
   
   /**
    * set the PhaseRecorder in the action  list all elements (actions) of the list.
    * @param r the PhaseRecorder
    * @param aL the action list 
    * @param level the level to be recorded
    */
   public static int enableActionList(PhaseRecorderIF r, ActionListIF aL, int level) {
      // A null or empty list returns the given level unchanged.
      int maxLevel = level;
     int subLevel = level;
      if (aL != null) {
         Iterator it = aL.iterator();
         ActionIF a = null;

         while (it.hasNext()) { 
            a = (ActionIF) it.next();
            // Siblings share one level. Only the deepest result among them is kept.
            subLevel = enableAction(r, a, level);
            if (subLevel > maxLevel)
              maxLevel = subLevel;
         }
      }
      return maxLevel;
   }
   
  
   /**
    * clear the interne status of the action and all its contained action list's
    * @param a the action
    */
   public static void clearInternalStatus(ActionIF a) {
      clearActionInternalStatus(a);
   } 

   public static void clearActionInternalStatus(ActionIF act) {
      // Null is tolerated. The parent is reset before its children, recursively through all nested
      // lists.
      if (act == null) return;
      
      act.setToInit();
      if (act instanceof ActionListContainerIF) {
         ActionListIF alc = ((ActionListContainerIF) act).getActionList();
         if (alc != null) {
            Iterator it = alc.iterator();
            while (it.hasNext()) { 
               clearActionInternalStatus((ActionIF) it.next());  
            }   
         }
      }
   }
   
   /**
    * Returns an empty array, as at the start no side info is available.
    * @return an empty array
    */
   public static int[] getRecStartIntArr() {
     // A new empty array on each call.
     int[] idArr = new int[0];
     return idArr;   
   }
   
   public static String[] getRecStartStringArr() {
     String[] idArr = new String[0];
     return idArr;   
   }
   
   /**
    * Returns an array, that collects all the IDs of the available STOP events.
    * @return list of IDs with side infos for STOP events
    */
   public static int[] getRecStopIntArr() {
     // A copy, so callers can change it without touching StatusIF.VALUE_ARR.
     int[] idArr = new int[StatusIF.VALUE_ARR.length];
     for (int i=0; i<idArr.length; i++)
       idArr[i] = StatusIF.VALUE_ARR[i];
     return idArr;
   }
   
   public static String[] getRecStopStringArr() {
     // The length comes from VALUE_ARR, so entry i names the same stop id as
     // getRecStopIntArr()[i]. VALUE_STR_ARR must be at least that long.
     String[] idArr = new String[StatusIF.VALUE_ARR.length];
     for (int i=0; i<idArr.length; i++)
       idArr[i] = StatusIF.VALUE_STR_ARR[i];
     return idArr;
   }
}
