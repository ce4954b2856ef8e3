/*
 * Coordinates a pool of worker consumers through two queues. The controller's own thread reads
 * finished contexts from its incoming queue, which notify fills. The workers read contexts to
 * execute from a shared outgoing queue. The constructor starts the controller thread first and
 * then creates the workers, each bound to outQueue and to this controller as its notifyee.
 * Shutdown puts one stop context per worker into outQueue and one into the incoming queue. It runs
 * only while stopping is enabled, and setActionList keeps stopping disabled while an action list
 * is being executed.
 */
package com.sap.sdt.ucp.pce.ctrl.multi;

import com.sap.sdt.ucp.pce.build.ActionListIF;
import com.sap.sdt.ucp.pce.ctrl.ActionExecutorIF;

public abstract class AbstractController extends AbstractConsumer implements
		NotificationIF, ControllerIF, ResultStateConstants {

	// //////////////////////////////////////////////////////////////////
	 public final static String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/pce/ctrl/multi/AbstractController.java#1 $";
	// //////////////////////////////////////////////////////////////////

	private MultiTraceIF Trc;

	public AbstractController( int noOfWorkers, ActionExecutorIF actionExecutor ) {
		trc.debug( getClass(), "<init> : noOfWorkers=" + noOfWorkers );
		// The incoming queue and its thread exist before any worker is created that could call
		// notify.
		start( QueueFactory.create(), "AbstractController" );
		createWorkers( noOfWorkers, actionExecutor );
		trc.debug( getClass(), "Exiting constructor" );
	}

	/**
	 * implements NotificationIF result Mehthod: put ControlContext in private
	 * incoming Queue
	 * 
	 */
	public void notify( ControlContextIF c ) {
		// Called from worker threads; the put blocks while the incoming queue is full, until the
		// controller thread takes an item.
		getQueue().put( c );
	}

	/**
	 * implements AbstractConsumer result Mehthod: switch from Actionlist Event
	 * to notify method
	 */
	public void consume( Object obj ) {
		// Every object on the incoming queue is expected to be a ControlContextIF; anything else
		// throws ClassCastException on the controller thread.
		executeNotify( ( ControlContextIF )obj);
	}

	public abstract void executeNotify( ControlContextIF c );

	protected QueueIF getOutQueue() {
		return outQueue;
	}

	private QueueIF outQueue = null;
	private WorkerIF[] workers;

	/**
	 * All workers share the same outQueue, so a queued context goes to whichever worker takes it
	 * first; noOfWorkers of zero leaves an empty array and nothing consumes outQueue.
	 */
	public void createWorkers( int noOfWorkers, ActionExecutorIF executor ) {
		outQueue = QueueFactory.create();
		workers = new WorkerIF[ noOfWorkers ];
		for ( int i = 0; i < workers.length; i++ )
			workers[ i ] = WorkerFactory.create( outQueue, this, "Worker "
					+ i, executor );
	}

	protected void stopWorkers() {
		// One stop context is put per worker, because each get on the shared queue hands a stop
		// context to a single worker.
		for ( int i = 0; i < workers.length; i++ )
			getOutQueue().put( ControlContextFactory.createStop() );
	}

	protected void stopController() {
		notify( ControlContextFactory.createStop() );
	}

	private ActionListIF aL = null;

	/**
	 * A null list means idle and enables stopping; a non-null list marks a run in progress and
	 * makes stopControlling return early.
	 */
	protected void setActionList( ActionListIF newAL ) {
		aL = newAL;
		if ( aL == null )
			enableStop();
		else
			disableStop();
	}

	public ActionListIF getActionList() {
		return aL;
	}

	private boolean shutdown = false;

	private boolean isShutdown() {
		return shutdown;
	}

	/**
	 * Does nothing while a list runs or after a first shutdown, so stop contexts are put only
	 * once. The final setActionList(null) re-enables stopping, but the shutdown flag still blocks
	 * any later call.
	 */
	public void stopControlling() {
		if ( isStopDisabled() ) return;
		if ( isShutdown() ) return;

		shutdown = true;
		stopWorkers();
		stopController();
		setActionList( null );
	}

	private boolean stopEnabled = true;

	protected void enableStop() {
		stopEnabled = true;
	}

	protected void disableStop() {
		stopEnabled = false;
	}

	protected boolean isStopEnabled() {
		return stopEnabled;
	}

	protected boolean isStopDisabled() {
		return !stopEnabled;
	}

}
