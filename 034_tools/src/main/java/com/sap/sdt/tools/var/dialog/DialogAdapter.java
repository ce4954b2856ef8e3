/*
 * Lets dialog code read and write the variables of one LocalVariableHandlerIF by passing each call
 * straight through and converting the handler's exceptions into the dialog package's exceptions.
 * Reads hand out DialogVariableAdapter wrappers. Writes go through setVariable, which updates or
 * creates the variable and then passes it back to the handler so that its change listeners fire.
 * Listener registration is forwarded unchanged.
 */
package com.sap.sdt.tools.var.dialog;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableReadIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;

import javax.swing.event.ChangeListener;

/**
 * Exposes the variables of a local variable handler to dialog code. Values are written
 * into the handler, which notifies its change listeners.
 */
public class DialogAdapter implements DialogAdapterIF {

    /**
     * Every method delegates to this handler; it is assigned only in the constructor.
     */
    private LocalVariableHandlerIF handler;

    /**
     * @param handler the variable handler holding the dialog variables
     */
    public DialogAdapter (LocalVariableHandlerIF handler) {
        this.handler = handler;
    }

    /**
     * The name of the handler's namespace, or "/" if it has none.
     */
    public String getParentName () {
        return this.handler.getNameSpace() == null ? "/" : this.handler.getNameSpace().toString(); //$NON-NLS-1$
    }

    /**
     * The returned variable is the handler's copy; changes reach the handler by setVariable.
     */
    public DialogVariableIF getVariableE (String varName)
    throws DialogVariableNotFoundException {
        try {
            return new DialogVariableAdapter(this.handler.getVariableE(varName));
        } catch (VariableNotFoundException e) {
            // The original VariableNotFoundException is kept as the cause.
            throw new DialogVariableNotFoundException(varName, e);
        }
    }

    /**
     * Returns null if the handler has no such variable.
     */
    public DialogVariableIF getVariable (String varName) {
        try {
            return this.getVariableE(varName);
        } catch (DialogVariableNotFoundException e) {
            // The not-found case becomes null, so callers must check the result.
            return null;
        }
    }

    /**
     * Returns false if the variable exists already or the value has no variable type.
     */
    public boolean addVariable (String varName, Object varValue) {
        try {
            // The handler's boolean passes through unchanged, and a DiagException from
            // VariableFactory also maps to false, so callers cannot tell the two failures apart.
            return this.handler.addVariable(VariableFactory.getVariable(varName, varValue));
        } catch (DiagException e) {
            return false;
        }
    }

    public boolean removeVariable (String varName) {
        return this.handler.removeVariable(varName);
    }

    public void setVariable (DialogVariableIF var)
    throws DialogVariableSetException {
        // Only the name and value are used; any other state of the passed dialog variable is
        // ignored.
        this.setVariable(var.getName(), var.getValue());
    }

    /**
     * An existing variable gets the new value, otherwise a variable of the value's type is
     * added.
     */
    public void setVariable (String varName, Object varValue)
    throws DialogVariableSetException {
        try {
            VariableIF variable = this.handler.getVariable(varName);
            if (variable != null) {
                // The existing variable keeps its own class, so a value of another type can be
                // rejected; that RuntimeException is caught below.
                variable.setValue(varValue);
            } else {
                variable = VariableFactory.getVariable(varName, varValue);
            }
            // The variable is passed back even when it already existed, because that is how the
            // handler registers the change and informs its listeners.
            this.handler.setVariable(variable);
        } catch (DiagException e) {
            throw new DialogVariableSetException(varName, e);
        } catch (RuntimeException e) {
            // Runtime failures such as a rejected value type are wrapped in JavaException, so both
            // catch paths produce DialogVariableSetException.
            throw new DialogVariableSetException(varName, new JavaException(e));
        }
    }

    public void addChangeListener (ChangeListener listener) {
        this.handler.addChangeListener(listener);
    }

    public void removeChangeListener (ChangeListener listener) {
        this.handler.removeChangeListener(listener);
    }

    public boolean handlesVariable (String varName) {
        return this.handler.handlesVariable(varName);
    }

    public DialogVariableReadIF getVariableReadE (String varName)
    throws DialogVariableNotFoundException {
        // The read views reuse the full adapter, so a caller holding a read view gets an object
        // that also supports setValue.
        return this.getVariableE(varName);
    }

    public DialogVariableReadIF getVariableRead (String varName) {
        return this.getVariable(varName);
    }

    /**
     * True if the variable exists and has a value.
     */
    public boolean hasValidValue (String varName) {
        VariableIF variable = this.handler.getVariable(varName);
        return variable != null && variable.getValue() != null;
    }

}
