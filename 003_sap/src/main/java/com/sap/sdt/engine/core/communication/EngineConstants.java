/*
 * Shared constants: the current and low version strings, which Configuration parses into version
 * objects, and the role codes stored by Configuration.setType.
 */
package com.sap.sdt.engine.core.communication;

public interface EngineConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/EngineConstants.java#2 $";

	public static final String CUR_VERS = "0.1";
	public static final String LOW_VERS = "0.1";

	/**
	 * -1 marks a role that is not yet set.
	 */
	public static final int TYPE_UNKNOWN = -1;
	public static final int TYPE_CLIENT = 0;
	public static final int TYPE_SERVER = 1;
}
