/*
 * Drives one action list through the worker pool and blocks the caller until the run ends. execute
 * registers a context for each action, walks the list with the ActionListExecutorIF, queues the
 * first action and every startable one to the workers, and then waits on a semaphore. The
 * controller thread receives finished contexts in executeNotify. A success notifies the action's
 * successors and queues those that become startable, while success of the stop action releases the
 * waiting caller. An abort asks the execution dialog whether to repeat, reinitialise, ignore or
 * exit. A failure that ends the run leaves an ActionExecutionException in actionEx, which execute
 * rethrows after it wakes.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.ctrl.ActionExecuteOption;
import com.sap.sdt.ucp.pce.ctrl.ActionExecutionException;
import com.sap.sdt.ucp.pce.ctrl.ActionExecutorIF;
import com.sap.sdt.ucp.pce.ctrl.ActionListExecutorIF;
import com.sap.sdt.ucp.pce.ctrl.ExecutionDialogException;
import com.sap.sdt.ucp.pce.ctrl.ExecutionDialogIF;
import com.sap.sdt.ucp.pce.ctrl.RestartRequestException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.misc.Semaphore;

import java.util.Iterator;

public class DefaultController extends AbstractController {

	//////////////////////////////////////////////////////////////////
  public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/DefaultController.java#1 $";
  //////////////////////////////////////////////////////////////////
  
  private Semaphore sem;
  private MultiTraceIF Trc;
  private ActionExecutionException actionEx;
  private ExecutionDialogIF eD;

  public DefaultController(ActionExecutorIF executor ) {
    // Two workers are created; the semaphore starts at zero, so execute's down blocks until the
    // controller thread calls up.
    super( 2, executor );
    eD = executor.getExecutionContext().getExecutionDialog();
    sem = new Semaphore( 0 );
  }

  private void createContexts(ActionListIF aL) {
  	trc.debug( getClass(), "Creating contexts" );
  	ControlContextFactory.create(aL.getStartAction());
  	ControlContextFactory.create(aL.getStopAction());
  	Iterator it = aL.iterator();
  	while ( it.hasNext() ) {
  		ActionIF a = (ActionIF) it.next();
  		ControlContextFactory.create(a);
  	}
  }

  public void execute( ActionListIF aL, ActionListExecutorIF aLE ) throws ActionExecutionException, RestartRequestException {

  	// mehtod is not reentrant
  	if ( getActionList() != null ) {
  		trc.warning( getClass(),  "Unable to execute a null value ActionList" );
  		return;
  	}

  	trc.debug( getClass(),  "Executing ActionList" );
  	// Cleared for each run so an exception from an earlier run is not rethrown.
  	actionEx = null;

  	// Setting the list disables stopControlling until the run ends.
  	setActionList( aL );
    // Contexts must exist before anything is queued, because queue and handleSuccess look them up
    // through Context.
    createContexts( aL );
    ActionIF current = aLE.getFirstAction( aL );
    ActionIF stop = aL.getStopAction();

    while ( true ) {

      current = aLE.doFastForward(current);
      // While the list executor reports fast-forward, actions are only stepped over and never
      // queued; that loop ends at the end of the list or at the stop action without waiting on the
      // semaphore.
      if ( aLE.isFastForward() ) {
        current = aLE.getNextAction(current);
        if ( current == null || current.equalsAction( stop ) )
          break;
        else
          continue;
	    }

      // queue first Action
      queue(current);


      // queue all startable actions
      while ( aLE.hasNextAction()) {
        current = aLE.getNextAction(current);

        // Actions that cannot start yet are queued later by handleSuccess, once their predecessors
        // succeed.
        if ( current.isStartable() )
            queue(current);

      }
      // Blocks until executeNotify calls up, either when the stop action succeeds or when
      // handleFailure ends the run.
      sem.down();
      // On this path the outer loop runs once; it repeats only in the fast-forward branch.
      break;
    }

    // Covers the fast-forward exit, where no executeNotify call has re-enabled stopping.
    if ( current == null || current.equalsAction( stop ) )
    	enableStop();
    
    // Thrown on the caller's thread after the wait, carrying the failure recorded by the
    // controller thread.
    if ( actionEx != null ) throw actionEx;
  }

  private void handleSuccess( ControlContextIF c ) {

  	trc.debug( getClass(), "Handling success of context for " + c.getAction().getName() );

  	// inform all successors about the new success,
  	// and if startable queue them
  	Iterator it = c.getAction().getSuccessors();
  	// Each successor's countdown drops by one; a successor with two predecessors is queued only
  	// after the second of them succeeds.
  	while ( it.hasNext() ) {
  		ControlContextIF succ = Context.get( (ActionIF) it.next() );
  		succ.notifyOfSuccess();
  		if ( succ.isStartable() )
  			queue( succ );
  	}

  }

  /**
   * Returns true when the run must end: the dialog failed, exit was chosen or the stop action was
   * ignored. Returns false when the action was requeued or ignored.
   */
  private boolean handleFailure( ControlContextIF c ) {
  	
  	trc.debug( getClass(), "Handling failure of context for " + c.getAction().getName() );

  	ActionIF action = c.getAction();
    ActionExecuteOption option = ActionExecuteOption.EXIT;
  	try {

      // dialog
      boolean disableJumpOption = true;
  		option = eD.askForContinueAfterError(action, disableJumpOption);

  	} catch ( ExecutionDialogException dialogExc ) {

  		eD.sendEmergencyDialog( dialogExc );

  		// no jump possible; just finish now
      setActionExecutionException( c );
  		// The action is aborted with the dialog's own exception as the cause.
  		action.setToAbort( dialogExc );
      return true;
  	}

  	// retry option
    if ( (option).equals( ActionExecuteOption.REPEAT ) ) {
    	// REPEAT and INIT both requeue the same action's context and differ only in the restart
    	// flag. The context's countdown is already zero, so it does not need recounting.
    	action.setRestart( false );
      queue( action );

      return false;
    }

    // reinit option
    if ( (option).equals( ActionExecuteOption.INIT ) ) {
      action.setRestart( true );
      queue( action );

      return false;
    }

    // ignore option
    if ( (option).equals( ActionExecuteOption.IGNORE ) ) {
      action.setToIgnored();
      // Ignoring the stop action ends the run through the caller's sem.up, with actionEx left null
      // so execute returns without throwing.
      if ( getActionList().getStopAction().equals( action ) )
        return true;
      // Any other ignored action is treated as a success so its successors can still start.
      handleSuccess(c);
      return false;
    }

    // exit option (unknown value will result as default implementation in exit case)
    setActionExecutionException(c);
    action.setToAbort();
    return true;
  }

  private void setActionExecutionException(ControlContextIF c) {
    // A DiagException cause is wrapped directly; any other cause, including null, uses the
    // constructor that takes the action and an int.
    Throwable e = c.getAction().getException();
		if ( e instanceof DiagException )
			actionEx = new ActionExecutionException(c.getAction(), (DiagException) e);
		else
			actionEx = new ActionExecutionException(c.getAction(), 2);
  }

  public void executeNotify( ControlContextIF c ) {

    // A stop context ends the controller thread: stop sets the flag, and run exits after this call
    // returns.
    if ( c.getLeisureTime() ) {
    	trc.debug( getClass(), "Stopping" );
    	stop();
    	return;
    }

    trc.info( getClass(), "Context " + c.getAction().getName() + " result state is " + c.getResultState() );
    // Result states other than SUCCESSFUL and ABORTED are logged and otherwise ignored.
    switch ( c.getResultState() ) {

	    case RSTATE_SUCCESSFUL :

	      // if success of end Action, wake up
	      if ( getActionList().getStopAction().equals( c.getAction() ) ) {
	      	trc.info( getClass(), "StopAction executed successfully" );
	      	setActionList( null );
	      	sem.up();
	      	return;
	      }

	      // handle succesfull execution of action
	      handleSuccess( c );
	      break;

	    case RSTATE_ABORTED :

	      trc.error( getClass(), "Action " + c.getAction().getName() + " execution aborted" );
	      // Only a decision that ends the run wakes execute; a requeued or ignored action keeps
	      // the run going.
	      if ( handleFailure( c ) ) {
	      	enableStop();
	      	sem.up();
	      }
	      return;
    }
  }

  private void queue(ActionIF action) {
  	// Returns the context registered in createContexts, so its countdown and state are the same
  	// ones handleSuccess updates.
  	ControlContextIF context = Context.get( action );
    queue( context );
  }

  private void queue(ControlContextIF context) {
  	trc.info( getClass(), "Context " + context.getAction().getName() + " queued" );
    getOutQueue().put( context );
  }
}
