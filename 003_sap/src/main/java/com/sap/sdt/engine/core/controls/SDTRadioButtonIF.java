package com.sap.sdt.engine.core.controls;

/**
 * The state can be set from code and read back. Changes are reported through item listeners, and
 * buttons are grouped by adding them to an SDTRadioBoxIF.
 */
public interface SDTRadioButtonIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTRadioButtonIF.java#2 $";

	/**
	 * Selects or deselects the radio button.
	 * @param on flag determining whether to select the radio button.
	 */
	void setSelected(boolean on);

	/**
	 * Returns the state of the radio button. The value of true indicates that the radio button is checked.
	 * @return state of the element.
	 */
	boolean isSelected();

	/**
	 * Adds an event service listener. The listener receives an item event when the state of the radio button changes.
	 * @param itemListener event service listener.
	 */
	void addItemListener(SDTItemListenerIF itemListener);

	/**
	 * Removes an item listener.
	 */
	void removeItemListener(SDTItemListenerIF itemListener);
}
