/*
 * Tracks one action's scheduling state: how many predecessors must still succeed before it may
 * start, its execution and result states, and a leisureTime flag that marks a stop context rather
 * than a real action. countDown starts at the action's predecessor count and drops with each
 * notifyOfSuccess, and isStartable becomes true once it reaches zero. Only these two countdown
 * methods are synchronized; the state setters and getters are not.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionIF;

public class ControlContext implements ControlContextIF, MultiTraceIF {

	// //////////////////////////////////////////////////////////////////
	 public final static String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/ControlContext.java#1 $";
	// //////////////////////////////////////////////////////////////////
	private ActionIF action;
	private int execState;
	private int countDown;
	private boolean leisureTime;
	private int resultState;

	public ControlContext(ActionIF newAction) {
		// The null check is needed because createStop passes a null action.
		trc.debug( getClass(), "<init> newAction=" + ( newAction == null ? "null" : newAction.getName() ) );
		action = newAction;
		resultState = ResultStateConstants.RSTATE_NEW;
		execState = ExecutionStateConstants.ESTATE_NEW;
		leisureTime = false;
		// A null action starts with zero predecessors and so counts as startable at once. For
		// example, an action with 3 predecessors needs three notifyOfSuccess calls before
		// isStartable returns true.
		countDown = ( newAction != null ? newAction.getNoOfPreds() : 0 );
		trc.debug( getClass(), "Exiting constructor." );
	}

	public synchronized boolean isStartable() {
		return ( countDown == 0 );
	}

	public synchronized void notifyOfSuccess() {
		// Not bounded at zero: an extra call drives countDown negative, and isStartable then stays
		// false.
		countDown--;
	}

	public ActionIF getAction() {
		return action;
	}

	public void setExecState(int newExecutionState) {
		execState = newExecutionState;
	}

	public void setScheduled() {
		setExecState(ExecutionStateConstants.ESTATE_SCHEDULED);
	}

	public void setRunning() {
		setExecState(ExecutionStateConstants.ESTATE_RUNNING);
	}

	public void setFinished() {
		setExecState(ExecutionStateConstants.ESTATE_FINISHED);
	}

	public void setSuccessful() {
		setResultState(ResultStateConstants.RSTATE_SUCCESSFUL);
	}

	public boolean isSuccessful() {
		return getResultState() == ResultStateConstants.RSTATE_SUCCESSFUL;
	}

	public int getExecState() {
		return execState;
	}

	public void setResultState(int newResultState) {
		resultState = newResultState;
	}

	public int getResultState() {
		return resultState;
	}

	public void setLeisureTime(boolean newLeisureTime) {
		leisureTime = newLeisureTime;
	}

	public boolean getLeisureTime() {
		return leisureTime;
	}
}
