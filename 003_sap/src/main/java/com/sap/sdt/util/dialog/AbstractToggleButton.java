package com.sap.sdt.util.dialog;

/**
 * Super class for input fields, that normally
 * have the two values: <i>true</i> or <i>false</i>.<p>
 */
public abstract class AbstractToggleButton extends InputField {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/AbstractToggleButton.java#2 $";

	public AbstractToggleButton(Object value) {
		this(value, null);
	}

	public AbstractToggleButton(Object value, String labelText) {
		super(value, labelText);

		// The only accepted values are the strings "true" and "false".
		setPossibleValues(new String[] {
			new Boolean(true).toString(),
			new Boolean(false).toString()
		});

		// reset the maxColumns value to 1
		setMaxColumns(1);
	}

	/**
	 * Checks, whether this button is checked. The button is always checked, if <code>true</code>
	 * is returned, otherwise (<code>false</code>) it is unchecked.
	 */
	public boolean isSelected() {
		// Requires value to hold a Boolean. Any other type throws ClassCastException, and null
		// throws NullPointerException.
		return ((Boolean) value).booleanValue();
	}

	/**
	 * Set the checked state of this <code>ToggleButton</code>.
	 */
	public void setSelected(boolean value) {
		if (value)
			this.value = Boolean.TRUE;
		else
			this.value = Boolean.FALSE;
	}
}
