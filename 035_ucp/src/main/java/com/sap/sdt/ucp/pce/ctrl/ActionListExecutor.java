package com.sap.sdt.ucp.pce.ctrl;

import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.ctrl.multi.ControllerFactory;
import com.sap.sdt.ucp.pce.ctrl.multi.ControllerIF;

/**
 * This implementation of ActionListExecutorIF is responible for
 * executing all actions of an action list from the start to the end.
 * If an exception occurs the next REPEAT, IGNORE, JUMP or EXIT
 * has to be evaluated. 
 */

public class ActionListExecutor extends ActionListSequentialExecutor {
	
	 /** CVS information string */ 
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/ActionListExecutor.java#1 $";
	
  /**
   * Constructor
   * @param context     ExecutionContext
   * @param actionList  List of actions to be executed
   */	
  public ActionListExecutor(ExecutionContextIF context, ActionListIF actionList) {
	  super(context, actionList);
  }

  
  /**
   * Execute sequentially all elements of the action list 
   */
   
   public void execute() throws ActionExecutionException, RestartRequestException {
   		   	
   	// Use multi controller factory to get a controller.
   	ControllerIF multiCtrl = ControllerFactory.create(actionExecutor);
 	
   	// The controller comes from ControllerFactory for aE and is given this executor to run the
   	// list.
   	try {
   	 multiCtrl.execute(actionList, this);
   	}
   	catch (ActionExecutionException e) {
   		// Both checked exceptions pass through unchanged. The finally block still runs
   		// stopControlling.
   		throw e;
   	}
   	catch (RestartRequestException e) {
  	  throw e;
   	}
   	finally {
   		 // make sure that all controller resources are freed!
     multiCtrl.stopControlling();
   	 // Runs after stopControlling whether execute returned or threw.
   	 multiCtrl = null;
   	}
   	
   }
	
}
