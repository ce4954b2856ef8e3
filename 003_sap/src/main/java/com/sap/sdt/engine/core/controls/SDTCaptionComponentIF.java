package com.sap.sdt.engine.core.controls;

/**
 * Adds a caption and a mnemonic to a component. The mnemonic can be given either as a character,
 * together with the caption, or as an index.
 */
public interface SDTCaptionComponentIF extends SDTComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTCaptionComponentIF.java#2 $";

	/**
	 * Sets a caption and the mnemonic for the component.
	 * @param caption caption for the component.
	 * @param mnemonic mnemonic for the component.
	 */
	void setCaption(String caption, char mnemonic);

	/**
	 * Sets the mnemonic index.
	 * @param mnemonicIndex index of the mnemonic.
	 */
	void setMnemonicIndex(int mnemonicIndex);

	/**
	 * Marks the component as required input.
	 */
	void setRequired(boolean required);
}
