package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.help.SDTHelpCapableIF;

/**
 * The common base of all controls. Through SDTHelpCapableIF every control is also help-capable,
 * and every control must support refresh.
 */
public interface SDTControlIF extends SDTBaseIF, SDTHelpCapableIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTControlIF.java#2 $";

	/**
	 * Refreshes the contents of the UI element.
	 */
	void refresh();

	/**
	 * Sets the listener that resolves help item IDs.
	 */
	void setResolver(SDTInternalListenerIF resolver);

	/**
	 * Returns the listener that resolves help item IDs.
	 */
	SDTInternalListenerIF getResolver();

	/**
	 * Removes the listener that resolves help item IDs.
	 */
	void removeResolver();

	/**
	 * Initializes the UI element after its properties are set.
	 */
	void initialize();

	/**
	 * Specifies whether the UI element may grow in height.
	 */
	void setStretchableHeight(boolean stretchable);

	/**
	 * Sets the container that holds the UI element.
	 */
	void setParent(SDTContainerIF parent);

	/**
	 * Returns the container that holds the UI element.
	 */
	SDTContainerIF getParent();
}
