package com.sap.sdt.engine.core.controls;

/**
 * The text goes in as a String but both getters return char[], and a caller can overwrite those
 * arrays after use. The confirmation text belongs to the second field that setConfirm turns on.
 */
public interface SDTPasswordFieldIF extends SDTCaptionComponentIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTPasswordFieldIF.java#2 $";

	/**
	 * Sets the password text.
	 * @param password password of the text field.
	 */
	void setText(String password);

	/**
	 * Returns the password text.
	 * @return password of the text field.
	 */
	char[] getText();

	/**
	 * Returns the confirmation password text.
	 * @return password of the password field.
	 */
	char[] getConfirmText();

	/**
	 * Determines whether a confirmation field shall be shown.
	 * @param confirm determines whether a confirmation password field shall be shown.
	 */
	void setConfirm(boolean confirm);

	/**
	 * Sets the maximum length.
	 * @param maxLength is maximum length.
	 */
	void setMaxLength(int maxLength);

	/**
	 * Sets the minimum length.
	 * @param minLength is minimum length.
	 */
	void setMinLength(int minLength);

	/**
	 * Enables or disables the UI element.
	 * @param on flag determining whether the element should be enabled or disabled.
	 */
	void setEnabled(boolean on);
}
