package com.sap.sdt.engine.core.controls;

/**
 * The browse listener type is a String, not one of the int codes, and each type gets its own
 * listener.
 */
public interface SDTFileBrowserIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTFileBrowserIF.java#2 $";

	/**
	 * Sets the text of the component.
	 */
	void setText(String text);

	/**
	 * Gets the text of the component.
	 */
	String getText();

	/**
	 * Adds a browse listener.
	 * @param type determines the type of the browse listener.
	 * @param actionListener listener to add.
	 */
	void addBrowseListener(String type, SDTActionListenerIF actionListener);
}
