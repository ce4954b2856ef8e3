package com.sap.sdt.engine.core.controls;

/**
 * Menus can nest, since addMenu accepts another SDTMenuIF as a submenu.
 */
public interface SDTMenuIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTMenuIF.java#2 $";

    void setCommandID(String commandID);

	void addMenu(SDTMenuIF menu);

	void addMenuItem(SDTMenuItemIF menuItem);

	void addSeparator();

	/**
	 * Sets the tool tip of the menu.
	 */
	void setToolTip(String toolTip);

	/**
	 * Removes a menu item.
	 */
	void removeMenuItem(SDTMenuItemIF menuItem);

	/**
	 * Removes a submenu.
	 */
	void removeMenu(SDTMenuIF menu);
}
