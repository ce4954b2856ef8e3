package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.handler.ExecuteStatusInfoIF;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerMethod;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerMethodInvocator;
import com.sap.sdt.lup.ctrl.req.ExecutedSDTRequestIF;
import com.sap.sdt.lup.ctrl.req.SDTRequestOperation;
import com.sap.sdt.lup.ctrl.req.SDTRequestStatus;
import com.sap.sdt.lup.ctrl.req.SetStatusException;
import com.sap.sdt.lup.ctrl.stat.SDTExecutionStatisticsIF;
import com.sap.sdt.lup.event.SDTEventFactory;
import com.sap.sdt.lup.event.SDTEventHandlerIF;
import com.sap.sdt.lup.event.SDTEventIF;
import com.sap.sdt.lup.handler.AbstractSDTRequestHandler;
import com.sap.sdt.lup.handler.AbstractSDTRequestHandlerWrapper;
import com.sap.sdt.lup.handler.CanRevokeFailedException;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.handler.SDTToolTerminationIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.lup.request.UnparsedSDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.diag.StatusMessage;
import com.sap.sdt.util.diag.StatusMessageIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Represents a thread executing an {@link SDTRequestHandlerIF}. This
 * class is basically wrapper around the {@link SDTRequestHandlerIF} and manages
 * the state of an {@link ExecutedSDTRequestIF} for execution.
 */
class SDTRequestExecutor extends Thread implements LoggingEnabledIF {

	/** @see #SDTRequestExecutor(
	 * LoggerIF, SDTRequestHandlerIF, ExecutedSDTRequestIF, SDTExecutionStatisticsIF) */
	private SDTRequestHandlerIF handler;

	/** @see #SDTRequestExecutor(
	 * LoggerIF, SDTRequestHandlerIF, ExecutedSDTRequestIF, SDTExecutionStatisticsIF) */
	private ExecutedSDTRequestIF exeReq;

	/**
	 * The operation of the related {@link #exeReq}, maintained for convenience
	 * as a local cache. This member is initialized in the constructor and
	 * stepped through the operation chain for
	 * {@link SDTRequestHandlerMethod#CAN_REVOKE_ALL}.
	 */
	private SDTRequestOperation op;

	/**
	 * The plug-in method which is delegated from {@link #run()} to the plug-in.
	 * This member can be set by using
	 * {@link #setMethod(SDTRequestHandlerMethod)} or
	 * {@link #setMethod(SDTRequestHandlerMethod, SDTRequestHandlerResultSetterIF)}
	 * and is by default {@link SDTRequestHandlerMethod#DO_OP}.
	 */
	private SDTRequestHandlerMethod method;

	/**
	 * The <i>setter</i> for the result of a plug-in method. The setter is
	 * initialized on {@link #setMethod(SDTRequestHandlerMethod)} and is
	 * executed after the called method has returned (e.g. {@link
	 * SDTRequestHandlerMethod#CAN_REVOKE}).
	 */
	private SDTRequestHandlerResultSetterIF resultSetter;

	/**
	 * If exception occurs inside the {@link SDTRequestHandlerIF}
	 * it is stored here and provided later by
	 * {@link #getSDTRequestExecutionException()}.
	 */
	private SDTRequestExecutionException ex;

	/**
	 * Synchronization object to permit unstructured blocking and
	 * notification of the requestor executor by using 
	 * {@link #wait(CriticalWaitSectionIF)}/{@link #notifyWaiters(
	 * CriticalNotifySectionIF)} unrelated to the invocation of 
	 * a {@link SDTRequestHandlerIF} method. 
	 */
	private CriticalNotifySectionIF critSect;

	/**
	 * The logger used for storing all diagnose messages.
	 */
	private LoggerIF log;

	/**
	 * Notified at the end of run(), in the order added, on the executor thread itself.
	 */
	private List<SDTRequestExecutorObserverIF> observerList;

	/**
	 * Times every handler invocation, successful or failed, and every wait().
	 */
	private SDTExecutionStatisticsIF statistics;
	
	/**
	 * Construct a new thread which will call a method in the
	 * {@link SDTRequestHandlerIF}.
	 * 
	 * @param log The diagnose logger.
	 * @param handler The plug-in handler to call methods on.
	 * @param exeReq The {@link SDTRequestIF} containing the payload.
	 * @param statistics To permit statistics calculation
	 */
	SDTRequestExecutor(LoggerIF log, SDTRequestHandlerIF handler, ExecutedSDTRequestIF exeReq,
			SDTExecutionStatisticsIF statistics) {
		// The thread name is the request id, a hyphen and a process-wide counter. For id "R7",
		// successive executors are named "R7-1" and "R7-2". Observers receive this name in
		// hasTerminated.
		super.setName(exeReq.getRequest().getId() + "-" + unique++);
		this.log = log;
		this.handler = handler;
		this.exeReq = exeReq;
		// A cached copy of the request's operation. CAN_REVOKE_ALL moves it along the chain, so
		// afterwards it can differ from exeReq.getOperation(). After a full walk it is null.
		this.op = exeReq.getOperation();

		// Status changes on the executed request are logged with this executor's logger.
		this.exeReq.setLogger(log);

		// The defaults are DO_OP with no result setter. PARSE, CAN_REVOKE and CAN_REVOKE_ALL
		// dereference resultSetter, so they need setMethod with a non-null setter. Otherwise the
		// NullPointerException is handled as a failure and the request is aborted.
		this.method = SDTRequestHandlerMethod.DO_OP;
		this.resultSetter = null;
		this.ex = null;
		this.critSect = null;
		this.observerList = new ArrayList<SDTRequestExecutorObserverIF>();
		this.statistics = statistics;
	}

	/**
	 * Static and starting at 1, so the counter is shared by all executors.
	 */
	private static long unique = 1;

	/**
	 * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
	 */
	public final LoggerIF getLogger() {
		return this.log;
	}

	/**
	 * @param logger Sets the logger.
	 * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(com.sap.sdt.trace.LoggerIF)
	 */
	public final void setLogger(LoggerIF logger) {
		this.log = logger;
	}

	/**
	 * Delegates this call to {@link ExecutedSDTRequestIF#getRequest()}.
	 * @return The {@link SDTRequestIF} in the {@link ExecutedSDTRequestIF}.
	 */
	public final SDTRequestIF getRequest() {
		return this.exeReq.getRequest();
	}

	/**
	 * @return The {@link ExecutedSDTRequestIF} for which the executor runs.
	 */
	public final ExecutedSDTRequestIF getExecutedRequest() {
		return this.exeReq;
	}

	/**
	 * {@link SDTRequestHandlerMethod#DO_OP} is used as default method in the call:
	 * the thread will execute doOperation on the executed {@link SDTRequestIF}.
	 * If this method is not set explicitly, the thread will execute doOperation.
	 * @param method Indicates to the run method the operation to perform.
	 */
	public final void setMethod(SDTRequestHandlerMethod method) {
		// With a null setter, only INIT and DO_OP can run without failing.
		setMethod(method, null);
	}

	/**
	 * @param method The method which this thread is to perform.
	 * @param resultSetter Setter called after the plug-in method call returns.
	 */
	public final void setMethod(SDTRequestHandlerMethod method,
			SDTRequestHandlerResultSetterIF resultSetter) {
		// Must be called before start(). run() reads method and resultSetter only once.
		this.method = method;
		this.resultSetter = resultSetter;
	}

	/**
	 * Add an observer to be notified when the request executor has terminated.
	 * 
	 * @param observer The observer to add.
	 */
	public void addObserver(SDTRequestExecutorObserverIF observer) {
		this.observerList.add(observer);
	}

	private void invokeMethod() throws SDTRequestExecutionException {
		// DO_OP is recorded under the operation's name alone. Other methods are recorded as the
		// method's name, a hyphen, then the operation's name.
		String recordName = (this.method == SDTRequestHandlerMethod.DO_OP) ? this.op.toString()
				: this.method.toString() + "-" + this.op.toString();
		// Taken before the invocator is created, so the time of failed invocations is recorded
		// too.
		long startTime = this.statistics.getCurrentTimeInMillis();
		SDTRequestIF req = this.exeReq.getRequest();
		StatusMessageIF msg = null;
		try {
			SDTRequestHandlerMethodInvocator invocator = new SDTRequestHandlerMethodInvocator(
					this.handler, this.op);
			if (SDTRequestHandlerMethod.PARSE == this.method) {
				// PARSE casts the request to UnparsedSDTRequestIF. Any other request type causes a
				// ClassCastException, which is handled as a failure.
				this.exeReq.setRunning(); // status: RUNNING
				this.resultSetter.setResult(
						invocator.parse((UnparsedSDTRequestIF) req));
				this.exeReq.setCompleted(); // status: COMPLETED

			} else if (SDTRequestHandlerMethod.INIT == this.method) {

				// INIT and CAN_REVOKE leave the status at running when they succeed. Only PARSE
				// and DO_OP mark the request completed.
				msg = new StatusMessage("msg.lup.ctrl.L025", method.toString());
				this.exeReq.setRunning(msg); // status: Running

				if (this.op.isRevoke()) {
					invocator.initRevokeOperation(req);
				} else {
					invocator.initOperation(req);
				}
			} else if (SDTRequestHandlerMethod.DO_OP == this.method) {

				this.exeReq.setRunning(); // status: Running
				if (this.op.isRevoke()) {
					// The revoke receives a view that reports whether the EXECUTE operation of
					// this request has completed.
					invocator.revokeOperation(req, new ExecuteStatusInfo(exeReq));
				} else {
					invocator.doOperation(req);
				}
				this.exeReq.setCompleted(); // status: Completed
			} else if (SDTRequestHandlerMethod.CAN_REVOKE == this.method) {

				msg = new StatusMessage("msg.lup.ctrl.L025", method.toString());
				this.exeReq.setRunning(msg); // status: Running, summary message: canRevoke

				boolean canRevoke = invocator.canRevokeOperation(req, new ExecuteStatusInfo(
						exeReq));

				this.resultSetter.setResult(Boolean.valueOf(canRevoke));

				// The false result is delivered first, and then the request is also marked
				// rejected.
				if (!canRevoke) {
					this.exeReq.setRejected();
				}				
			} else if (SDTRequestHandlerMethod.CAN_REVOKE_ALL == this.method) {

				// Starts as true, so if op is already null the result is true without any handler
				// call.
				boolean canRevokeAll = true;
				
				// Walk the operation chain until an operation cannot be revoked
				while(this.op != null){
				    try {
						if(!invocator.canRevokeOperation(req, new ExecuteStatusInfo(exeReq), this.op)) {
							canRevokeAll = false;
							break;
						}
					} catch ( CanRevokeFailedException canRevokeFailed) {
						canRevokeAll = false;
					}
					// The direction is chosen anew from each current op: revoke operations step to
					// their successor, other operations to their predecessor. The walk ends when
					// it reaches null.
					this.op = this.op.isRevoke() ? this.op.getSuccessor() : this.op.getPredecessor();
				}

				this.resultSetter.setResult(Boolean.valueOf(canRevokeAll));

			} else {
				// An unknown method goes through the same failure handling as a handler exception.
				throw new NotImplementedException(this.method.toString());
			}
			// Reached only on success. Failures are recorded in the catch block with the failure
			// flag set.
			this.statistics.record(req, recordName, startTime);

		} catch (Throwable e) { // Consider also {@link OutOfMemoryError} etc.
			this.statistics.record(req, recordName, startTime, true);
			this.ex = new SDTRequestExecutionException(this.exeReq.getRequest(), this.op, e);
			this.log.error(this.getClass(), this.ex);
			try {
				this.exeReq.setAborted(ex); // status: FAILED
			} catch (SetStatusException e1) {
				this.log.error(this.getClass(), e1);
				this.ex.addChild(e1);
			}

			// Create the send-mail event for the failure.
			createSendMailEvent(e, this.exeReq.getRequest(), this.ex.getLogMessage());
			// Rethrown so that run() stores it without logging or mailing it a second time.
			throw ex;
		}

		return;
	}

	/**
	 * @see java.lang.Thread#run()
	 */
	public void run() {
		try {
			/** In the default case, the doOperation-method is called */
			this.ex = null;

			// Cleared first, so hasSDTRequestExecutionException reflects only this invocation.
			this.invokeMethod();
		} catch (SDTRequestExecutionException e) {
			// Already reported in invokeMethod
			this.ex = e;
		}

		// This block catches every other error thrown during the invocation.
		catch (Throwable e) { // Consider also {@link OutOfMemoryError} etc.
			// Reached only by throwables that escape invokeMethod's own handling, for example a
			// RuntimeException from its catch block.
			this.ex = new SDTRequestExecutionException(this.exeReq.getRequest(), this.op, e);
			this.log.error(this.getClass(), this.ex);
			try {
				this.exeReq.setAborted(ex); // status: FAILED
			} catch (SetStatusException e1) {
				this.log.error(this.getClass(), e1);
				this.ex.addChild(e1);
			}

			// Create the send-mail event for the failure.
			createSendMailEvent(e, this.exeReq.getRequest(), this.ex.getLogMessage());
		}

		// Observers are called after every outcome, including failure, and ex is already set when
		// they run.
		Iterator<SDTRequestExecutorObserverIF> it = this.observerList.iterator();
		while (it.hasNext()) {
			it.next().hasTerminated(this.getName());
		}
	}

	/**
	 * @return The exception reported by {@link #run()} to the executing thread.
	 */
	public final SDTRequestExecutionException getSDTRequestExecutionException() {
		return this.ex;
	}

	/**
	 * @return <code>true</code> if an execution exception has occurred,
	 * <code>false</code> otherwise.
	 */
	public final boolean hasSDTRequestExecutionException() {
		return this.ex != null;
	}
	
	/**
	 * Wait for a certain event in a plug-in handler. This can be the
	 * receiving of a message from the backend - not necessarily the
	 * confirmation of a finished request. While waiting, the request is
	 * set to waiting; after the wakeup by
	 * {@link #notifyWaiters(CriticalNotifySectionIF)} it is set to running
	 * again.
	 * 
	 * @param critSect Synchronization object
	 * 
	 * @throws SDTRequestExecutorWaitException If waiting in the <code>critSect</code> fails
	 */
	public final void wait(CriticalWaitSectionIF critSect) 
			throws SDTRequestExecutorWaitException {
		// This overloads Object.wait and does not override it. The section's sync object is held
		// for the whole wait, and notifyWaiters acquires the same object.
		long waitStartTimeInMillis = this.statistics.getCurrentTimeInMillis();
		Object sync = critSect.getSyncObject();
		synchronized(sync) {
			try {
				// Set before blocking, so isWaiting() is true and stopWaiters can reach this
				// section while the thread waits.
				this.critSect = critSect;
				this.exeReq.setWaiting(critSect.getWaitStatusDetail());
				critSect.doWait();
				// Skipped when doWait fails, so after a failed wakeup the status is not set back
				// to running here.
				this.exeReq.setRunning();
			} catch (DiagException e) {
				throw new SDTRequestExecutorWaitException(this.exeReq.getRequest(), e);
			} finally {
				// Cleared in finally, so isWaiting() turns false after both normal and failed
				// wakeups. The wait time is recorded in both cases.
				this.critSect = null;
				this.statistics.record(this.getRequest(), "wait", waitStartTimeInMillis);
			}
		}
	}

	/**
	 * Wake up a request which is waiting for an event - invoke the <code>notifyAll</code>
	 * method.
	 * 
	 * @param critSect Synchronization/notification object
	 * 
	 * @throws SDTRequestExecutorNotifyException If notifying the critical section fails  
	 */
	public final void notifyWaiters(CriticalNotifySectionIF critSect) 
			throws SDTRequestExecutorNotifyException {
		Object sync = critSect.getSyncObject(); 		
		synchronized(sync) {
			try {
				critSect.doNotifyAll();
			} catch (DiagException e) {
				throw new SDTRequestExecutorNotifyException(this.exeReq.getRequest(), e);
			}
		}
	}

	/**
	 * Notify all waiting threads with a diag exception, which enables
	 * the notify method to tear down the waiters.
	 * 
	 * @param diagEx The diag exception to set in the sync object
	 * 
	 * @throws SDTRequestExecutorNotifyException If notifying waiters fails 
	 * @throws SDTRequestExecutorNotWaitingException If <code>this</code> 
	 * 				request executor is not waiting. 
	 */
	public final void stopWaiters(DiagException diagEx) 
			throws SDTRequestExecutorNotWaitingException, SDTRequestExecutorNotifyException {
		// Only a waiting executor has a section to store diagEx in. Otherwise the call throws
		// instead of notifying.
		if(this.isWaiting()) {
			this.critSect.setDiagException(diagEx);
			this.notifyWaiters(this.critSect);
		} else {
			throw new SDTRequestExecutorNotWaitingException(this.exeReq.getRequest());
		}
	}

	/**
	 * @return Whether the request executor is currently waiting for an event.
	 */
	public final boolean isWaiting() {
		return this.critSect != null;
	}

	private static class ExecuteStatusInfo implements ExecuteStatusInfoIF {
		private ExecutedSDTRequestIF	exeReq;

		public ExecuteStatusInfo(ExecutedSDTRequestIF exeReq) {
			this.exeReq = exeReq;
		}

		public boolean isCompleted() {
			// Always checks the EXECUTE operation, whatever operation this executor runs.
			return SDTRequestStatus.COMPLETED == this.exeReq.getStatus(SDTRequestOperation.EXECUTE);
		}
	}

	/**
	 * @param e The Exception that is thrown in plugin.
	 * @return true if the tool termination was normal.
	 */
	private boolean wasNormalToolTermination(DiagException e) {
		// Searches depth-first: true if this exception or any descendant reports a normal
		// termination. Every child must be a DiagException, or the cast fails.
		if (e instanceof SDTToolTerminationIF) {
			if (((SDTToolTerminationIF) e).wasNormal()) {
				return true;
			}
		}
		Iterator it = e.getChilds();
		while (it.hasNext()) {
			if (wasNormalToolTermination((DiagException) it.next()))
				return true;
		}
		return false;
	}

	/**
	 * To create the send-mail event when an exception occurs during plugin-execution.
	 * @param exception The exception thrown during plugin-execution
	 * @param req exception-related request
	 * @param message The error-description message of the send-mail event.
	 */
	private void createSendMailEvent(Throwable exception, SDTRequestIF req, String message) {

		// If the exception is about normal termination, don't fire an event.
		if (exception instanceof DiagException) {
			// A normal tool termination is only logged at info level, and no send-mail event is
			// fired.
			if (wasNormalToolTermination((DiagException) exception)) {
				log.info(this.getClass(), "msg.lup.ctrl.L029");
				return;
			}
		}

		// Determine the handler to get the exception-related plugin name and runtime.
		AbstractSDTRequestHandler tmpHandler = null;
		// A wrapper is asked for the handler that serves this request. If neither the handler nor
		// the wrapped one is an AbstractSDTRequestHandler, an error is logged and no event is
		// fired.
		if (this.handler instanceof AbstractSDTRequestHandler) {
			tmpHandler = (AbstractSDTRequestHandler) this.handler;
		} else if (this.handler instanceof AbstractSDTRequestHandlerWrapper) {
			SDTRequestHandlerIF wrappedHandler = 
				((AbstractSDTRequestHandlerWrapper) this.handler).getHandler(req);
			if ((wrappedHandler != null) && (wrappedHandler instanceof AbstractSDTRequestHandler)) {
				tmpHandler = (AbstractSDTRequestHandler) wrappedHandler;
			}
		}

		if (tmpHandler == null) {
			log.error(this.getClass(), "msg.lup.ctrl.L030", this.handler.getClass()); 
			return;
		}
		String pluginName = tmpHandler.getPluginName();
		// Uses the current op, which after CAN_REVOKE_ALL may be a later operation in the chain or
		// null.
		SDTEventIF sendMail = SDTEventFactory.getSendMailEvent(message, pluginName, this.op);

		SDTEventHandlerIF eventHandler = tmpHandler.getExecutionRuntime();
		// The event is registered as fired for the request before it is fired, through the failing
		// plugin's own runtime.
		eventHandler.registerFired(req, sendMail);
		eventHandler.fire(req, sendMail);
	}
}
