package com.sap.sdt.gui.core.swing.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document for JTextComponents (TextField,...) that limits the text to a
 * maximum length and can convert inserted text to upper case. It also holds
 * min length and numeric settings. This can be extended - can be used as a pattern for 
 * other future validations (validateCharacter, validateCharacterSequence,...)
 * It's not for Date or Numeric specific documents - they should implement their own.
 * 
 */
public class ValidateDocument extends PlainDocument {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/ValidateDocument.java#1 $";

	/**
	 * A value of 0 means no length limit.
	 */
	private int maxLength = 0;
	private int minLength = 0;
	private boolean isNumeric = false;
	private boolean isUpperCase = false;

	public ValidateDocument() {
		super();
	}

	/**
	 * @see javax.swing.text.Document#insertString(int, String, AttributeSet)
	 */
	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException {

		// A null insert is ignored rather than passed on to PlainDocument.
		if (str == null) {
			return;
		}

		// already over max length
		if ((maxLength != 0) && (getLength() > maxLength)) {
			return;
		}

		// preparation
		char[] source = str.toCharArray();
		char[] result = new char[source.length];
		int j = 0;

		// going through all the chars and validating them
		for (int i = 0; i < result.length; i++) {
			// max length reached
			if ((maxLength != 0) && (getLength() + j >= maxLength)) {
				break;
			}

			// appending the char on the way
			if (isUpperCase) {
				// Upper-casing is applied per character, before the character is counted toward
				// the limit.
				source[i] = Character.toUpperCase(source[i]);
			}
			result[j++] = source[i];
		}
		// inserting the valid characters into the string
		super.insertString(offs, new String(result, 0, j), a);
	}
	/**
	 * @return Returns the isNumeric.
	 */
	public boolean isNumeric() {
		return isNumeric;
	}
	/**
	 * @return Returns the isUpperCase.
	 */
	public boolean isUpperCase() {
		return isUpperCase;
	}
	/**
	 * @return Returns the maxLength.
	 */
	public int getMaxLength() {
		return maxLength;
	}
	/**
	 * @param b The isNumeric to set.
	 */
	public void setNumeric(boolean b) {
		isNumeric = b;
	}
	/**
	 * @param b The isUpperCase to set.
	 */
	public void setUpperCase(boolean b) {
		isUpperCase = b;
	}
	/**
	 * @param i The maxLength to set.
	 */
	public void setMaxLength(int i) {
		maxLength = i;
	}

	/**
	 * @return Returns the minLength.
	 */
	public int getMinLength() {
		return minLength;
	}
	/**
	 * @param i The minLength to set.
	 */
	public void setMinLength(int i) {
		minLength = i;
	}

}
