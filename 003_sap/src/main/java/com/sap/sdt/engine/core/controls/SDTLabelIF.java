package com.sap.sdt.engine.core.controls;

/**
 * Shows text without a caption or mnemonic, since it extends SDTComponentIF directly rather than
 * SDTCaptionComponentIF.
 */
public interface SDTLabelIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTLabelIF.java#2 $";

	/**
	 * Sets the text of the component.
	 * @param text text to set.
	 */
	void setText(String text);

	/**
	 * Sets the font in bold or normal.
	 * @param bold determines whether the font should be in bold or normal.
	 */
	void setBold(boolean bold);
}
