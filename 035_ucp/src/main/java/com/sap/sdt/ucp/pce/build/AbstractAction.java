/*
 * Base for actions that are linked into a graph of predecessors and successors. Each instance
 * keeps two capped lists whose limits come from the constructor and draws an integer id from
 * UniqueID, which equalsAction compares. A lazily created list of predecessor names is kept
 * separate from the linked predecessors. The default state queries report startable and finished,
 * and the restart flag starts true.
 */
package com.sap.sdt.ucp.pce.build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implementation of the interface ActionIF
 */
public abstract class AbstractAction extends ParamAction implements
      ActionIF,
      ActionConstantsIF,
      MsgIdConstants {

   /** 
    * The RCS repository revision information.<br>
    */
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/build/AbstractAction.java#1 $";


   /**
    * Constructor
    *
    * @param maxPred The maximum of predecessors.
    * @param maxSucc The maximum of successors.
    * @param name    The name of the AbstractAction.
    */
   public AbstractAction(int maxPred, int maxSucc, String name){
      
      super(name);
      maxNOSucc = maxSucc;
      maxNOPred = maxPred;

      successors = new ArrayList();
      predecessors = new ArrayList();
      // The id is taken once at construction, so two actions with the same name still compare as
      // different in equalsAction.
      UID = UniqueID.get();
   }


   /**
    * Get the number of predecessors.
    *
    * @return  The number of predecessors.
    */
   public int getNoOfPreds() { return predecessors.size(); }


   /**
    * Get the number of successors.
    *
    * @return  The number of successors.
    */
   public int getNoOfSuccs(){ return successors.size(); }


   /**
    * Add a predecessor.
    *
    * @param pred  The Action of predecessor.
    * @exception   PceListException
    */
   protected void addPredecessor(Action pred) throws PceListException {

      // The limit excludes the current size: with maxNOPred 2, the first two adds succeed and the
      // third throws PceListException naming the rejected action. Successors use the same rule and
      // the same message id.
      if (predecessors.size() < maxNOPred) predecessors.add(pred);
      else throw new PceListException("msg.build.E002", pred.getName());
   }


   /**
    * Add a successor
    *
    * @param succ  The Action of successor.
    * @exception   PceListException
    */
   protected void addSuccessor(Action succ) throws PceListException {

      if (successors.size() < maxNOSucc) successors.add(succ);
      else throw new PceListException("msg.build.E002", succ.getName());
   }


   /**
    * Get the predecessors of the Action.
    *
    * @return  The predecessors.
    */
   public Iterator getPredecessors() { return predecessors.iterator(); }


   /**
    * Get the successors of the Action.
    *
    * @return  The successors.
    */
   public Iterator getSuccessors() { return successors.iterator(); }


   /**
    * Compares this action with another one by their unique ids.
    *
    * @param otherAction The  other Action.
    * @return  Same unique id?
    */
   public boolean equalsAction(ActionIF otherAction){

      // Actions not derived from AbstractAction are never equal to this one, whatever id they
      // expose.
      if (!(otherAction instanceof AbstractAction)) return false;
      return UID == ((AbstractAction) otherAction).UID;
   }

   private List successors = null;
   private List predecessors = null;
   /**
    * These initial values of 10 are always overwritten by the constructor.
    */
   private int maxNOSucc = 10;
   private int maxNOPred = 10;

   protected void addPredName(String pred) {
      // The list is created on the first add, so getPredNameList returns null for an action that
      // never received a name; callers must allow for null.
      if (predNameList == null) {
         predNameList = new ArrayList();
      }
      predNameList.add(pred);
   }

   protected List getPredNameList() {
      return predNameList;
   }

   private List predNameList = null;
   private int UID;

   /**
    * Returns the unique id of this Action.
    */
   public int getUID() {
      return UID;
   }

   /**
    * Standard implementation of method isStartable().
    *
    * @return  <b>true</b> if the action is startable.
    */
   public boolean isStartable() { return true; }


   /**
    * Standard implementation of isFinishedOk().
    *
    * @return  always <b>true</b>.
    */
   public boolean isFinishedOk() { return true; }


   /**
    * Standard implementation of isRestart().
    */
   public boolean isRestart() { return restartFlag; }


   /**
    * Standard implementation of setRestart().
    *
    * @param restart  The restart flag.
    */
   public void setRestart(boolean restart) { restartFlag = restart; }


   private boolean restartFlag = true;

   public boolean isCompositeAction() {
     return this instanceof CompositeAction;
   }
}
