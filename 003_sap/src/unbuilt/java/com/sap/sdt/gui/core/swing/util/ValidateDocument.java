/*
 * Restricts text inserted into the document so its length does not pass maxLength, where 0 means
 * unlimited, and can upper-case inserted characters. Swing text components route typed and pasted
 * text through insertString, which copies characters one by one until the limit is reached.
 */
package com.sap.sdt.gui.core.swing.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Plain document that limits the length of its text and optionally converts inserted text to upper case.
 */
public class ValidateDocument extends PlainDocument
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/util/ValidateDocument.java#2 $";

	private int maxLength = 0;
	private int minLength = 0;
	private boolean isNumeric = false;
	private boolean isUpperCase = false;

   public void insertString(int offs, String text, AttributeSet attributes) throws BadLocationException
   {
	  if (text == null)
		 return;

	  if(maxLength!=0 && this.getLength()>maxLength)
		 return;

	    char[] source = text.toCharArray();
		 char[] result = new char[source.length];

		 int j = 0;

		 // Example: maxLength 5, current length 3, inserting "abcd" copies 'a' and 'b', then stops
		 // because 3+2 is not below 5.
		 for (int i = 0; i < result.length; i++)
		 {
			// stop once the maximum length would be exceeded (0 means unlimited)
			if(!(maxLength==0||(getLength()+j<maxLength ))) break;

			if (isUpperCase)
			   source[i] = Character.toUpperCase(source[i]);

			result[j++] = source[i];
		 }

		 // Uses j rather than the array length, so unfilled slots are dropped and only the copied
		 // prefix is inserted.
		 super.insertString(offs, new String(result, 0, j), attributes);
	  }

	public boolean isNumeric() {
		return isNumeric;
	}
	
	public boolean isUpperCase() {
		return isUpperCase;
	}
	
	public int getMaxLength() {
		return maxLength;
	}
	
	public void setNumeric(boolean b) {
		isNumeric = b;
	}
	
	public void setUpperCase(boolean b) {
		isUpperCase = b;
	}
	
	public void setMaxLength(int i) {
		maxLength = i;
	}

	public int getMinLength() {
		return minLength;
	}
	
	public void setMinLength(int i) {
		minLength = i;
	}

}
