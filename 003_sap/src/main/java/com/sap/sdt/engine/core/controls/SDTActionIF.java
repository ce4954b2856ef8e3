/*
 * A one-method command contract: perform runs the action, taking and returning nothing.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTActionIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTActionIF.java#2 $";

	/**
	 * Executes the command.
	 */
	void perform();
}
