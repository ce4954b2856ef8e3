package com.sap.sdt.engine.core.controls;

/**
 * The base for all listeners. Through SDTBaseIF it is also a type that SDTControlFactoryIF.delete
 * accepts.
 */
public interface SDTListenerIF extends SDTBaseIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTListenerIF.java#2 $";

	/**
	 * Sets the target that receives the events of the listener.
	 * @param target the target of the events.
	 */
	void setTarget(Object target);
}
