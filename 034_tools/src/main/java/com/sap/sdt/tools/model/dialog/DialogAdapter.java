/*
 * Exposes a DataModelIF to dialog code as variables addressed by descendant paths. Reads wrap the
 * model value in a DialogVariableAdapter. Writes turn File values into SdtFile, store them with
 * setDescendantValue, and then notify each registered ChangeListener with a ChangeEvent whose
 * source is a VariableIF built from the path and the caller's value. Lookup failures surface as
 * DialogVariableNotFoundException from the methods ending in E and as null from the others.
 */
package com.sap.sdt.tools.model.dialog;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.UnknownTypeException;
import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableReadIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DialogAdapter implements DialogAdapterIF {
    
    public static final String
    	RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/model/dialog/DialogAdapter.java#1 $"; //$NON-NLS-1$


    private DataModelIF model;
    private String parentName;
    
    /**
     * Kept in the order listeners were added, with duplicates allowed, so a listener added twice
     * is notified twice per change.
     */
    protected List listeners = new ArrayList();
	
    public DialogAdapter (DataModelIF element, String parentName) {
        this.model = element;
        this.parentName = parentName;
    }

    /**
     * A null parent name is reported as the root path "/".
     */
    public String getParentName () {
        return this.parentName == null ? String.valueOf("/") : this.parentName; //$NON-NLS-1$
    }

    /**
     * Model lookup failures and the CloneNotSupportedException declared by the adapter constructor
     * are both rethrown as DialogVariableNotFoundException for varName; the latter is first
     * wrapped in a JavaException.
     */
    public DialogVariableIF getVariableE (String varName)
    throws DialogVariableNotFoundException {
        try {
	        return new DialogVariableAdapter(
	                varName,
	                this.model.getDescendantValue(varName)
            );
        } catch (DataModelException dme) {
            throw new DialogVariableNotFoundException(varName, dme);
        } catch (CloneNotSupportedException cnse) {
            throw new DialogVariableNotFoundException(varName, new JavaException(cnse));
        }
    }

    /**
     * A missing variable yields null here instead of an exception, and getVariableRead inherits
     * this behaviour.
     */
    public DialogVariableIF getVariable (String varName) {
        try {
            return this.getVariableE(varName);
        } catch (DialogVariableNotFoundException e) {
            return null;
        }
    }

    /**
     * The value is stored before listeners are told, so a failed store sends no event; a
     * DiagException returns false instead of propagating.
     */
    public boolean addVariable (String varName, Object varValue) {
        try {
            this.model.setDescendantValue(varName, this.adaptValue(varValue));
            this.fireStateChanged(varName, varValue);
            return true;
        } catch (DiagException e) {
            return false;
        }
    }

    public boolean removeVariable (String varName) {
        SDT.check(false, "false"); //$NON-NLS-1$
        return false;
    }

    public void setVariable (DialogVariableIF var)
    throws DialogVariableSetException {
        this.setVariable(var.getName(), var.getValue());
    }

    /**
     * Uses the same store-then-notify order as addVariable, but failures are rethrown as
     * DialogVariableSetException. Listeners get the value as passed in, not the SdtFile form
     * stored in the model.
     */
    public void setVariable (String varPath, Object varValue)
    throws DialogVariableSetException {
        try {
            this.model.setDescendantValue(varPath, this.adaptValue(varValue));
            this.fireStateChanged(varPath, varValue);
        } catch (DiagException e) {
            throw new DialogVariableSetException(varPath, e);
        }
    }

    public void addChangeListener (ChangeListener listener) {
        this.listeners.add(listener);
    }

    public void removeChangeListener (ChangeListener listener) {
        this.listeners.remove(listener);
    }

    public boolean handlesVariable (String varPath)
    {
        return this.model.hasDescendant(varPath);
    }

    public DialogVariableReadIF getVariableReadE(String varPath)
    throws DialogVariableNotFoundException
    {
        return this.getVariableE(varPath);
    }
    
    public DialogVariableReadIF getVariableRead(String varPath)
    {
        return this.getVariable(varPath);
    }
    
    public boolean hasValidValue (String pathname) {
    	return model.hasValidValue(pathname);
    }
    
    /**
     * SDT.check requires both arguments to be non-null. The VariableIF is built only when at least
     * one listener is registered, and that one instance is shared by every event.
     */
    protected void fireStateChanged (String varPath, Object varValue)
    throws UnknownTypeException {
        SDT.check(varPath != null, "varName != null");  //$NON-NLS-1$
        SDT.check(varValue != null, "value != null");  //$NON-NLS-1$
        if (this.listeners.size() > 0) {
            VariableIF variable = VariableFactory.getVariable(varPath, varValue);
            Iterator it = this.listeners.iterator();
            while(it.hasNext()) {
                Object listener = it.next();
                SDT.check(listener instanceof ChangeListener, "listener instanceof ChangeListener");  //$NON-NLS-1$
                ((ChangeListener)listener).stateChanged(new ChangeEvent(variable));
            }
        }
    }

    /**
     * Only File values are replaced, by an SdtFile wrapping them; any other value, null included,
     * passes through unchanged.
     */
    private Object adaptValue (Object orginalValue) {
        if (orginalValue instanceof File) {
            return new SdtFile((File)orginalValue);
        } else {
            return orginalValue;
        }
    }

}
