package com.sap.sdt.engine.core.controls;

import java.util.List;

/**
 * A captioned drop-down list. Items and the selection are typed only as Object, so no item type is
 * enforced here.
 */
public interface SDTComboBoxIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTComboBoxIF.java#2 $";

	/**
	 * Returns a raw List whose element type the interface does not fix. Callers must cast each
	 * element to the type they passed to addItem.
	 */
	List getItems();

	/**
	 * Activates an entry in the list and sets this entry as a selected value.
	 * @param anObject entry to be activated and selected as a value.
	 */
	void setSelectedItem(Object anObject);

	/**
	 * Returns the selected item from the displayed values in the list.
	 * @return selected item from the displayed values in the list.
	 */
	Object getSelectedItem();

	/**
	 * Determines whether the entries in the list box are editable.
	 * @param flag determines whether the entries in the list box are editable.
	 */
	void setEditable(boolean flag);

	/**
	 * Adds an item to the list box.
	 * @param item item to add.
	 */
	void addItem(Object item);

	/**
	 * Enables or disables the UI element.
	 * @param on flag determining whether the element should be enabled or disabled.
	 */
	void setEnabled(boolean on);

	/**
	 * Sets the width of the combo box control.
	 * @param iWidth the width of the combo box control.
	 */
	public void setWidth(int iWidth);
}
