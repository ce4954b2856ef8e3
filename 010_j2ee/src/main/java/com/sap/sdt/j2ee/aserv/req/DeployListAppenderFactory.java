/*
 * Lazily creates one DeployReqExecutor and returns it as a DeployListAppenderIF.
 */
package com.sap.sdt.j2ee.aserv.req;

/**
 * This is a factory for creating instances of DeployListAppenderIF.
 */
public class DeployListAppenderFactory {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployListAppenderFactory.java#1 $";

	private static DeployListAppenderIF appender = null;

	/**
	 * The first call creates and caches the instance in the static field; every later call returns
	 * that same object.
	 */
	public static DeployListAppenderIF createDeployListAppender() {
		if (appender == null) {
			appender = new DeployReqExecutor();
		}
		return appender;
	}
}
