/*
 * Holds one dialog variable as a path and a value. setValue, which the constructor also calls,
 * stores a File as its absolute path string, so getValue never returns a File and getType reports
 * the type of the stored value.
 */
package com.sap.sdt.tools.model.dialog;

import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.value.ValueFactory;

import java.io.File;

public class DialogVariableAdapter implements DialogVariableIF {
    
    public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/tools/_tools/java/com/sap/sdt/tools/model/dialog/DialogVariableAdapter.java#1 $"; //$NON-NLS-1$

    private String path;
    private Object value;
    
    public DialogVariableAdapter (String path, Object value)
    throws CloneNotSupportedException {
        this.path = path;
        this.setValue(value);
    }

    public void setValue (Object value) {
        this.value = this.adaptValue(value);
    }

    public String getName() {
        return this.path;
    }
    
    public String getType() {
        return ValueFactory.getValueType(this.value);
    }
    
    public Object getValue() {
        return this.value;
    }
    
    public boolean encryptsValue () {
    	return false;
    }
    
    /**
     * Any value that is not a File, null included, is kept exactly as given.
     */
    private Object adaptValue (Object orginalValue) {
        if (orginalValue instanceof File) {
            return ((File)orginalValue).getAbsolutePath();
        } else {
            return orginalValue;
        }
    }

}
