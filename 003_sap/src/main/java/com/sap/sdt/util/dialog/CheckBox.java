package com.sap.sdt.util.dialog;

/**
 * A CheckBox object is used to express alternatives.
 * In contrast to {@link RadioButton}, this is not ment to give an exclusive selection, but
 * each CheckBox object is counted separate.
 */
public class CheckBox extends AbstractToggleButton {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/CheckBox.java#2 $";

 	/**
 	 * Creates a CheckBox object and initializes its value.
 	 * 
 	 * @param value the initial value of the CheckBox object
 	 */
	public CheckBox(Boolean value) {
		this(value, /*label text*/ null);
	}

 	/**
 	 * Creates a CheckBox object and initializes its value.
 	 * 
 	 * @param value the initial value of the CheckBox object
 	 * @param labelText the label text of the CheckBox object
 	 */
	public CheckBox(Boolean value, String labelText) {
		super(value, labelText);
		// Assigns the field directly. Index 0 holds "true" and index 1 holds "false", the same
		// order the superclass uses.
		possibleValues = new String[2];
		Boolean b = new Boolean(true);
		possibleValues[0] = b.toString();
		b = new Boolean(false);
		possibleValues[1] = b.toString();
	}
}
