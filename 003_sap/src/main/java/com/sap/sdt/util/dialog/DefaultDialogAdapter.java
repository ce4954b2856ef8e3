package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableReadIF;

import java.util.HashMap;
import java.util.Map;

import javax.swing.event.ChangeListener;

/**
 * Default implementation of a <code>DialogAdapterIF</code>.<p>
 */
class DefaultDialogAdapter implements DialogAdapterIF {
	/**
	 * Keeps variables in a HashMap keyed by name. Change listeners are accepted but ignored.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DefaultDialogAdapter.java#2 $";
	
	/**
	 * Constructor for a <code>DefaultDialogAdapter</code>.
	 */
	public DefaultDialogAdapter() {
	}
	
	private Map varList = new HashMap();

	public String getParentName() {
		return getClass().getName();
	}

	public DialogVariableIF getVariableE(String varName)
		throws DialogVariableNotFoundException {
		if (handlesVariable(varName))
			return (DialogVariableIF) varList.get(varName);
		else
			throw new DialogVariableNotFoundException(varName);
	}

	public DialogVariableIF getVariable(String varName) {
		try {
			return getVariableE(varName);
		}
		catch (DialogVariableNotFoundException varEx) {
			return null;
		}
	}

	/**
	 * Never overwrites. Returns false if a variable with this name already exists.
	 */
	public boolean addVariable(String varName, Object value) {
		if (handlesVariable(varName))
			return false;
		else {
			setVariable(varName, value);
			return true;
		}
	}

	public boolean removeVariable(String varName) {
		if (handlesVariable(varName))
			varList.remove(varName);
		else
			return false;
		return true;
	}

	public void setVariable(DialogVariableIF var) {
		// Keyed by var.getName(), so this replaces any variable with the same name.
		varList.put(var.getName(), var);
	}

	public void setVariable (String varName, Object value) {
		// Creates a new variable object on each call, so an object fetched earlier is no longer
		// the one held in the map.
		setVariable(new DefaultDialogVariable(varName, value));
	}

	/**
	 * Listeners are not stored and are never notified.
	 */
	public void addChangeListener(ChangeListener listener) {
		// do nothing
	}
	
	public void removeChangeListener(ChangeListener listener) {
		// do nothing
	}

	public boolean handlesVariable(String varName) {
		return varList.containsKey(varName);
	}
	
	/**
	 * Default implementation for getting a variable as readable.
	 *
	 * @param name
	 *	The name of the variable as String.
	 *
	 * @return
	 *	The readable DialogVariable with the given name.
	 */
	public DialogVariableReadIF getVariableReadE (String name)
		throws DialogVariableNotFoundException {
			return getVariableE(name);
	}
	
	/**
	 * Default implementation for getting a variable as readable.
	 *
	 * @param name
	 *	The name of the variable as String.
	 *
	 * @return
	 *	The readable DialogVariable with the given name.
	 */
	public DialogVariableReadIF getVariableRead(String name) {
		return getVariable(name);
	}
		/**
		 * Check whether variable is defined and has a value.
		 *
		 * @param name the variable name
		 */
		public boolean hasValidValue(String name) {
			// try to get variable
			DialogVariableIF var = getVariable(name);
		
			// check for existence and value
			return var != null && var.getValue() != null;
		}
}
