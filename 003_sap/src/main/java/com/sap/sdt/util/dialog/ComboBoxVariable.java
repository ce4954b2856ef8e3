package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.value.ValueFactory;

/**
 * Same mapping as ButtonVariable: Boolean variables are used directly, String variables map "on"
 * to true and anything else to false. No constructor here changes the on and off strings.
 */
public class ComboBoxVariable {

    public static final String TRUE_VALUE = "on";
    public static final String FALSE_VALUE = "off";

    /**
     * Constructs the ComboBoxVariable object from a parameter.
     * @param variable Parameter underlying this object.
     * @exception VariableTypeException
     */
    public ComboBoxVariable(DialogVariableIF variable) throws VariableTypeException {
        String expectedType[] = { "String", "Boolean" };
        String valueType = ValueFactory.getValueType(variable.getValue());
        if (!valueType.equals(expectedType[0]) && !valueType.equals(expectedType[1])) {
            throw new VariableTypeException(variable.getName(), valueType, expectedType);
        }
        this.variable = variable;
    }

    /**
     * Gets the parameter.
     * @return Parameter underlying this object.
     */
    public DialogVariableIF getVariable() {
        return variable;
    }

    /**
     * Gets the value for the button: whether it is pressed or not.
     * @return Value - boolean.
     * @see {@link #setValue(Boolean)}.
     */
    public Boolean getValue() {
        if (variable.getValue() instanceof Boolean) {
            return ((Boolean)variable.getValue());
        } else {
            // With the default strings, "on" gives TRUE, and "off" or any other text gives FALSE.
            return (variable.getValue().equals(trueValue)) ? Boolean.TRUE : Boolean.FALSE;
        }
    }

    /**
     * Sets the value for the button to be pressed or not.
     * @param value Value <b>Boolean</b>.
     * @see {@link #getValue()}.
     * @exception DialogVariableSetException
     */
    public void setValue(Boolean value) throws DialogVariableSetException {
        // Writes back in the variable's current type: a Boolean as is, otherwise "on" or "off".
        if (variable.getValue() instanceof Boolean)
            variable.setValue(value);
        else {
            if (value.booleanValue())
                variable.setValue(trueValue);
            else
                variable.setValue(falseValue);
        }
    }


    /**
     * Holds the parameter to be used in modeless dialogs.
     *  
     */
    private DialogVariableIF variable;

    private String trueValue = TRUE_VALUE;

    private String falseValue = FALSE_VALUE;
}
