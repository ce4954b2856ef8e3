/*
 * Base for workers that run as consumers on a shared queue, casting each taken object to a
 * ControlContextIF and passing it to the subclass's execute. It holds the notifyee that results
 * are reported to and the ActionExecutorIF used to run actions.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.ctrl.ActionExecutorIF;

public abstract class AbstractWorker extends AbstractConsumer implements
		WorkerIF, ResultStateConstants, MultiTraceIF {

	// //////////////////////////////////////////////////////////////////
	public final static String RCSINFO =
	    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/AbstractWorker.java#1 $";
	// //////////////////////////////////////////////////////////////////

	private NotificationIF notifyee;
	private ActionExecutorIF actionExecutor;

	public AbstractWorker(QueueIF queue, NotificationIF notifyee, String name, ActionExecutorIF actionExecutor ) {
		super(queue, name);
		setNotifyee(notifyee);
		setActionExecutor(actionExecutor);
	}

	public void consume(Object obj) {
		// A queued object that is not a ControlContextIF throws ClassCastException in the worker
		// thread.
		execute( ( ControlContextIF ) obj );
	}

	abstract protected void execute( ControlContextIF c );

	protected void setNotifyee( NotificationIF newNotifyee ) {
		notifyee = newNotifyee;
	}

	protected NotificationIF getNotifyee() {
		return notifyee;
	}

	public ActionExecutorIF getActionExecutor() {
		return actionExecutor;
	}

	public void setActionExecutor(ActionExecutorIF actionExecutor) {
		this.actionExecutor = actionExecutor;
	}
}
