/*
 * Wraps one VariableIF for dialog code: the getters read straight through to it, and setValue
 * writes into it and turns a runtime rejection into the dialog exception type. No copy is taken,
 * so two adapters on the same variable see each other's changes.
 */
package com.sap.sdt.tools.var.dialog;

import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;

/**
 * Exposes a variable of a variable handler to dialog code. The adapter works on the
 * variable object it was given; setValue changes that object only, the handler sees the
 * change when the variable is passed back to it.
 */
public class DialogVariableAdapter implements DialogVariableIF {

    private VariableIF variable;

    /**
     * @param variable the variable to expose
     */
    public DialogVariableAdapter (VariableIF variable) {
        this.variable = variable;
    }

    public String getName() {
        return this.variable.getName();
    }

    public String getType() {
        return this.variable.getType();
    }

    public Object getValue() {
        return this.variable.getValue();
    }

    public boolean encryptsValue () {
        return this.variable.encryptsValue();
    }

    /**
     * A value of a type the variable cannot hold is reported as DialogVariableSetException.
     */
    public void setValue (Object value) throws DialogVariableSetException {
        try {
            this.variable.setValue(value);
        } catch (RuntimeException e) {
            // The name is read from the same variable, so the exception names the variable whose
            // value was refused.
            throw new DialogVariableSetException(getName(), new JavaException(e));
        }
    }

}
