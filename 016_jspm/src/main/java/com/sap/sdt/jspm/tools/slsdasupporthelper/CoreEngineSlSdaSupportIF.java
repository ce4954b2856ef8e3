package com.sap.sdt.jspm.tools.slsdasupporthelper;

/**
 * Tells whether the deploy controller of the core engine (CE) can handle SL SDAs, the
 * software type CONTENT/SL-SDA. Queues holding SL SDAs skip the dependency check and use the
 * deployment order for future supported DC types when it cannot.
 */
public interface CoreEngineSlSdaSupportIF {

	/**
	 * @return true if the core engine supports SL SDAs
	 */
	boolean isSlSdaSupported();

	/**
	 * Like {@link #isSlSdaSupported()}, but also writes to the trace what the decision is based on.
	 * @return true if the core engine supports SL SDAs
	 */
	boolean logIfSlSdaIsSupported();
}
