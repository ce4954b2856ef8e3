/*
 * Lifecycle contract for a worker that can be started and later shut down.
 */
package com.sap.sdt.server.core.http;

public interface HttpWorkerIF {
	static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/http/HttpWorkerIF.java#1 $";

	public void start();

	public void shutdown();
}
