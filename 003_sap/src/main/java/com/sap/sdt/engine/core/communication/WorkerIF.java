/*
 * Contract of a background worker: start it, check whether it is running, end it, and hand it
 * commands with put.
 */
package com.sap.sdt.engine.core.communication;

interface WorkerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/WorkerIF.java#2 $";

	void start();
	boolean isRunning();
	void terminate();

	void put(Object cmd);
}
