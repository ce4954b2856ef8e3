package com.sap.sdt.util.dialog;

import com.sap.sdt.util.misc.SDTBool;
import com.sap.sdt.util.value.Password;

import java.io.File;

/**
 * HTML style input field with only a text as value, which might have a label.
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InputField.java#2 $
 */
public class InputField extends OutputField {
	
	//---------------------------------------------------------------------------
	// PUBLIC INTERFACE
	//---------------------------------------------------------------------------

		/** RCS version of this class */
		public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InputField.java#2 $";


	/**
	 * Constructor.
	 * @param value Value represented by this input field.
	 */
	public InputField(Object value) {
		this(value, null);
	}
	
	
	/**
	 * Constructor.
	 * @param value Value represented by this input field.
	 * @param labelText Label or <code>null</code> if no label is to be added.
	 */
	public InputField(Object value, String labelText) {
		super(value, labelText);
		// Unlike a plain OutputField, an input field is always editable.
		setEditable(true);
	}
	
	
	/**
	 * Set the field's value.
	 * @param value New value of this input field. 
	 */
	public void updateValue(Object value) {
		// Any object is stored without conversion. Its type then decides how later String updates
		// are converted.
		this.value = value;
	}

	
	/**
	 * Set the field's value, converted to the type of the current value.
	 * @param value New value of this input field.
	 */
	public void updateValue(String value) {
		// The target type is taken from the current value. For example, if the current value is
		// Long 5, the input "42" becomes Long 42, while non-numeric text throws a
		// NumberFormatException. A null current value throws a NullPointerException at the final
		// branch, and any other type throws an IllegalArgumentException naming its class.
		if (this.value instanceof String) {
			this.value = value;
		} else if (this.value instanceof Boolean) {
			this.value = new Boolean(SDTBool.getBoolean(value));
		} else if (this.value instanceof Long) {
			this.value = new Long(Long.parseLong(value));
		} else if (this.value instanceof File) {
			this.value = new File(value);
		} else if (this.value instanceof Password) {
			this.value = new Password(value);
		} else {
			throw new IllegalArgumentException(this.value.getClass().getName());
		}
	}
	
	
	
	/**
	 * Set an array of values the field may contain. 
	 * @param possibleValues Array of values the field may contain. 
	 */
	public void setPossibleValues(Object[] possibleValues) {
		this.possibleValues = possibleValues;
	}
	
	
	/**
	 * Get the array of possible values, which the field may contain.
	 * @return The array of possible values, which the field may contain.
	 */
	public Object[] getPossibleValues() {
		return this.possibleValues;
	}
	
	
	/**
	 * Test if this field has a list of possible values.
	 * @return If the field has a list of possible values <code>true</code>,
	 *         otherwise <code>false</code>.
	 */
	public boolean hasPossibleValues() {
		// null means the field is unrestricted. An empty array means no value passes
		// checkInputValue.
		return possibleValues != null;
	}
	
	
	/**
	 * Test if the field's input value is contained in the list of possible values.
	 * @param value Value to be checked. 
	 * @return <code>true</code> if field has no list of possible values
	 *         or value is in the list. <code>false</code> if field has possible values
	 *         but value in not one of them.
	 */
	public boolean checkInputValue(Object value) {
		if (hasPossibleValues()) {
			for (int i = 0; i < possibleValues.length; i++) {
				// equals is called on the given value, so a null value throws a
				// NullPointerException whenever a list of possible values exists.
				if (value.equals(possibleValues[i])) {
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	
	//---------------------------------------------------------------------------
	// INTERNALS 
	//---------------------------------------------------------------------------

	protected Object[] possibleValues = null;
}
