package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Dialog bound to a single handler variable, held in variable.
 */
abstract public class AbstractVariableDialog extends AbstractDialog {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/AbstractVariableDialog.java#2 $";

	protected DialogVariableIF variable;

	public AbstractVariableDialog(String name, DialogAdapterIF handler) {
		super(name);
		setHandler(handler);
	}

	public AbstractVariableDialog
	(String name, DialogAdapterIF handler, String varName)
		throws UtilDialogCreateException {
		this(name, handler);
		try {
			setVariable(varName);
		}
		catch (DialogVariableNotFoundException varEx) {
			// A missing variable is logged before wrapping. A set failure is only wrapped.
			UtilDialogCreateException e =	new UtilDialogCreateException(name, varEx);
			log.error(getClass(), e);
			throw e;
		}
		catch (DialogVariableSetException varSetEx) {
			UtilDialogCreateException e =	new UtilDialogCreateException(name, varSetEx);
			throw e;
		}
	}

	public AbstractVariableDialog
	(String name,
	         DialogAdapterIF handler,
	         XMLElementIF elem,
	         ValidatorContainer container)
		throws UtilDialogCreateException {
		super(name, elem,container);
		setHandler(handler);
	}

	abstract protected Object getAutoCreateValue();

	/**
	 * Creates a variable with the given name in the handler in case this
	 * does not yet exist and <code>isAutoCreateVariablesOn()</code> returns
	 * <code>true</code>. The (type of the) value of the created variable
	 * is determined by the method <code>getAutoCreateValue()</code>.<p>
	 *
	 * If there yet is a variable of the given name, the handler's
	 * <code>hasValidValue()</code> is asked, whether this (already existing)
	 * variable has a valid value; in case this is not true, the variable
	 * is set in the handler with the value of <code>getAutoCreateValue()</code>.<p>
	 *
	 * @param varName the name of the variable to create
	 */
	protected void autoCreateVariable(String varName) throws DialogVariableSetException {
		if (isAutoCreateVariablesOn()) {
			Object value = getAutoCreateValue();
			if (!handler.handlesVariable(varName))
				handler.addVariable(varName, value);
			else if (!handler.hasValidValue(varName))
				handler.setVariable(varName, value);
		}
	}

	public void setVariable(String varName)
		throws DialogVariableNotFoundException,
				   DialogVariableSetException {
		try {
			// Auto-creation must run before the lookup so that getVariableE finds a variable just
			// added. With auto-create off, an unknown name throws.
			autoCreateVariable(varName);
			variable = handler.getVariableE(varName);
		}
		catch (DialogVariableNotFoundException varEx) {
			log.error(getClass(), varEx);
			throw varEx;
		}
	}

	public DialogVariableIF getVariable(String varName) {
		return hasVariable(varName) ? variable : null;
	}

	public boolean hasVariable(String varName) {
		// Requires setVariable to have run first, because variable is null until then.
		return varName.equals(variable.getName());
	}

	public void updateHandler()
		throws UpdateHandlerException {
		try {
			// Stores the bound variable object back into the handler, replacing any entry under
			// its name.
			handler.setVariable(variable);
		}
		catch (DiagException diagEx) {
			throw new UpdateHandlerException(handler.getParentName(), variable.getName(), diagEx);
		}
	}
}
