package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;

/**
 * This interface defines how an action list can be executed.
 * From the first method call of execute() to the last exception or end
 * if the end of the list.
 */
public interface ActionListExecutorIF {
   
   /** CVS information string */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionListExecutorIF.java#1 $";
   
   /**
    * From the first method call of execute() to the last exception or end
    * if the end of the list.
    * @param skipDialog  Skip all dialogs
    */
   public void execute(boolean skipDialog) throws ActionExecutionException,
                                                  RestartRequestException,
                                                  ExitRequestException;

   /**
    * Set identation
    * @param ident String with spaces 
    */
   void setIdent(String ident);
   
   /**
    * Get the first action after checking all aborts and restart request.
    * If fastForward is set the node without fastForward will be returned.
    * @param theList
    * @return firstAction
    * @throws ActionExecutionException
    */
   ActionIF getFirstAction(ActionListIF theList) throws ActionExecutionException;
   
   /**
    * Get next Action. 
    * Abort, Restart and FastForward status will be handled in this method.
    * @param action
    * @throws ActionExecutionException
    * @throws RestartRequestException
    */
   ActionIF getNextAction(ActionIF action)
          throws ActionExecutionException, RestartRequestException;
  
   /**
    * Return true if there exists a next action.
    * @return true if there exists a next action
    */
   boolean hasNextAction();
   
   /**
    * Perform the fastForwardHandling of the given action and set the 
    * corresponding states. Return the next node after fastForward
    * @param action
    */
   ActionIF doFastForward(ActionIF action) throws ActionExecutionException;
   
   /**
    * status of fastForward
    * @return true if FastForward mode
    */
   boolean isFastForward();
}
