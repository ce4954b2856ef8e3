package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.value.ValueFactory;

/**
 * Presents a String or Boolean variable as a Boolean selected state.
 */
public class ButtonVariable {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/ButtonVariable.java#2 $";

	public final static String TRUE_VALUE =  "on";
	public final static String FALSE_VALUE = "off";

	private String trueValue = TRUE_VALUE;
	private String falseValue = FALSE_VALUE;

	private DialogVariableIF variable;

	public ButtonVariable(DialogVariableIF variable)
		throws VariableTypeException {
		// Only String and Boolean values are accepted. String values use the default "on"/"off"
		// pair.
		String[] expectedType = {"String", "Boolean"};
		String valueType = ValueFactory.getValueType(variable.getValue());
		if (!(valueType.equals(expectedType[0])) &&
		    !(valueType.equals(expectedType[1])))
			throw new VariableTypeException(variable.getName(), valueType, expectedType);
		this.variable = variable;
	}

	/**
	 * The given variable must be of type <code>String</code>. This class
	 * determines the selected/clicked state of radio buttons and checkboxes
	 * by comparing the value of this variable with <code>trueValue</code>
	 * (<code>true</code>, if both are equal) respectively with <code>falseValue</code>
	 * (<code>false</code>, if both are equal).
	 * @param variable a variable with a <code>String</code> value
	 */
	public ButtonVariable(DialogVariableIF variable, String trueValue, String falseValue)
		throws VariableTypeException {
		String expectedType = "String";
		// Custom true/false strings are allowed only for a String variable.
		if (ValueFactory.getValueType(variable.getValue()).equals(expectedType)) {
			this.variable = variable;
			this.trueValue = trueValue;
			this.falseValue = falseValue;
		}
		else
			throw new VariableTypeException(variable.getName(), variable.getType(), expectedType);
	}

	public DialogVariableIF getVariable() {
		return variable;
	}

	public Boolean getValue() {
		// A Boolean value is returned as is. A String value is TRUE only on exact equality with
		// trueValue, so any other string, including falseValue, gives FALSE.
		if (variable.getValue() instanceof Boolean)
			return (Boolean) variable.getValue();
		else if (variable.getValue().equals(trueValue))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}

	public void setValue(Boolean value)
		throws DialogVariableSetException {
		// Keeps the variable's current type: a Boolean stays Boolean, and a String receives
		// trueValue or falseValue. A null argument throws in the String branch.
		if (variable.getValue() instanceof Boolean)
			variable.setValue(value);
		else {
			if (value.booleanValue())
				variable.setValue(trueValue);
			else
				variable.setValue(falseValue);
		}
	}
}
