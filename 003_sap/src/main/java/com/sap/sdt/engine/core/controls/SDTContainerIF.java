package com.sap.sdt.engine.core.controls;

/**
 * Holds child controls. add and remove accept any SDTControlIF, and a container is itself a
 * control, so containers can nest.
 */
public interface SDTContainerIF extends SDTControlIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTContainerIF.java#2 $";

	/**
	 * Adds a new control to the container.
	 * @param control control to add.
	 */
	void add(SDTControlIF control);

	/**
	 * Removes a control from the container.
	 * @param control control to remove.
	 */
	void remove(SDTControlIF control);

	/**
	 * Removes all controls from the container.
	 */
	void removeAll();
}
