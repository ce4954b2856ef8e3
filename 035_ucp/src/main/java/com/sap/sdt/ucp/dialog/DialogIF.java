package com.sap.sdt.ucp.dialog;

import com.sap.sdt.ucp.info.UserMode;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorIF;

/**
 * Represents an interactive dialog between the user and the SDT-system.
 * 
 * The methods {@link #process()} and {@link #process(UserMode)}
 * transmit the dialog to the client and update it with the
 * values returned.
 */

public interface DialogIF
{
	/** RCS Information */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogIF.java#1 $";

	/**
	 * get the name of the dialog (the name is important for the clients)
	 * @return name of dialog
	 */
	public abstract String getName();

	/**
	 * get the type of the dialog.
	 * The type can be used by a generic UI to
	 * decide what GUI to generate for the client
	 * @return type of the dialog
	 */
	public abstract String getType();

	/**
	 * get the util dialog behind the dialog
	 * @return util dialog
	 */
	public abstract UtilDialogIF getUtilDialog();

	/**
	 * performs validation of this dialogs elements
	 * using the {@link ValidationProcessor}.
	 * 
	 * @param validationProcessor
	 * @throws ValidationException a single validation error
	 * @throws ValidationFailureException validation errors
	 */
	public abstract void validateInput(ValidationProcessor validationProcessor)
		throws ValidationException, ValidationFailureException;

	/**
	 * performs validation of this dialogs elements
	 * using the {@link ValidationProcessor}.
	 * The additional {@link ValidatorIF} is used
	 * by the {@link ValidationProcessor}
	 * to check the individual elements.
	 * 
	 * @param validationProcessor
	 * @param validator
	 * @throws ValidationException a single validation error
	 * @throws ValidationFailureException validation errors
	 */
	public abstract void validateInput(
		ValidationProcessor validationProcessor,
		ValidatorIF validator)
		throws ValidationException, ValidationFailureException;

	/**
	 * Transmits the dialog which contains all the variables
	 * to the client and updates the dialog with these variables.
	 */
	public abstract void process() throws DialogException;

	/**
	 * Transmits the dialog which contains all the variables
	 * to the client and updates the dialog with these variables.
	 * 
	 * The additional parameter is used to determine whether
	 * the client will see the expert part of the dialog or not.
	 */
	public abstract void process(UserMode expertMode) throws DialogException;

	/** 
	 * check whether an expert mode dialog has been confirmed
	 * 
	 * @return true if confirmed
	 */
	public abstract boolean isConfirmed();

	/**
	 * get a variable by name from the dialog
	 * @param name name of the variable
	 * @return variable with the name
	 */
	public abstract DialogVariableIF getVariable(String name);

}
