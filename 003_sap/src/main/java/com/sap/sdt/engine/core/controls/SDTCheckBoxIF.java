package com.sap.sdt.engine.core.controls;

/**
 * A captioned control with two states. Its setEnabled matches SDTComponentIF exactly, so it
 * documents the behaviour without adding a second method to implement.
 */
public interface SDTCheckBoxIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTCheckBoxIF.java#2 $";

	/**
	 * Returns the state of the check box. The value of true indicates that the check box is marked.
	 * @return state of the check box.
	 */
	boolean isSelected();

	/**
	 * Sets the initial state of the check box.
	 * @param state  state of the check box. The value true marks the check box.
	 */
	void setSelected(boolean state);

	/**
	 * Enables or disables the check box. A disabled check box can neither be selected nor deselected.
	 * @param on flag determining whether to enable the check box.
	 */
	void setEnabled(boolean on);

	/**
	 * Adds an event service listener. The listener receives an item event when the state of the check box changes.
	 * @param listener event service listener.
	 */
	void addItemListener(SDTItemListenerIF listener);

	/**
	 * Removes an item listener.
	 */
	void removeItemListener(SDTItemListenerIF listener);
}
