package com.sap.sdt.engine.core.controls;

/**
 * With append false the new text replaces the existing content; with append true it is added after
 * it.
 */
public interface SDTStyledTextIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTStyledTextIF.java#2 $";

	/**
	 * Sets the text of the component.
	 * @param text text to set.
	 * @param append flag to indicate that text will be appended to existing text.
	 */
	void setText(String text, boolean append);

	/**
	 * Sets the ability to select the text.
	 * @param selectable determines whether text should be selectable.
	 */
	void setSelectable(boolean selectable);

	/**
	 * Sets a text with formatting tags.
	 */
	void setFormattedText(String text);
}
