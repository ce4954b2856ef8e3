/*
 * A thread that takes objects from a SyncBuffer one at a time and passes them to the subclass's
 * handleCmd in the order they were put. put may be called before start; the objects wait in the
 * buffer. terminate only clears the flag, so the loop ends after the object it is currently taking
 * has been handled.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.misc.SyncBuffer;

abstract class AbstractWorker extends Thread implements WorkerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/AbstractWorker.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

	public AbstractWorker(String name) {
		setName(name);
		buffer = new SyncBuffer();
	}

	public void start() {
		// The flag is set before super.start, so run sees true at its first check.
		isRunning = true;
		super.start();
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void terminate() {
		// no use to call destroy(), as the worker currently
		// waiting for an empty buffer
		isRunning = false;
	}

	public void put(Object obj) {
		buffer.put(obj);
	}

	public void run() {
		try {
			while( isRunning ) {
				Object cmd = buffer.get();
				handleCmd(cmd);
				Thread.yield();
			}
		}
		catch(ServiceException sE) {
			sE.printStackTrace();
			System.exit(1);
		}
		catch(Throwable t) {
			t.printStackTrace();
			System.exit(1);
		}
	}

// -- Protected & Private ----------------------------------------------

	protected abstract void handleCmd(Object cmd) throws ServiceException;

	protected boolean    isRunning = false;
	protected SyncBuffer buffer    = null;

}
