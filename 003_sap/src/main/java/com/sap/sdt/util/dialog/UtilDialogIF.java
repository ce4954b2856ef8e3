package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * This interface defines methods common to all implementations of
 * dialogs (for handlers) like interactive input and creating a
 * message to be displayed (converting themselves to XML).
 */
public interface UtilDialogIF {
	/**
	 * Dialogs made by the factory methods are built empty: callers set attributes, then call
	 * createElements. Variable ids may be composite with a dot, as in "Dialog2.Var3", and
	 * updateElements expects a source dialog with the same structure. A dialog answers false from
	 * hasChilds when it is not composite or has no subdialogs.
	 */
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogIF.java#2 $";

	/** 
	 * method to get the name of this dialog
	 * @return the name of this dialog
	 */
	public String getName();

	/** 
	 * method to get the title of this dialog
	 * @return the title of this dialog
	 */
	public String getTitle();

	/** 
	 * method to get the (possible multi lines) 
	 * 	description of this dialog
	 * @return the description of this dialog
	 */
	public String getDescription();

	/** 
	 * method to get the type of this dialog
	 * @return the type of this dialog
	 */
	public String getType();

	/** 
	 * method to get the expert mode of this dialog.
	 * When this dialog is displayed in expert mode
	 * then all entries are shown, otherwise (normal mode)
	 * only dialogs with expert mode false are displayed.
	 * The expert mode is set to true automatically when
	 * this dialog cannot be proccessed otherwise, i.e. all
	 * variables in this dialog must have default vaules.
	 * @return the expert mode of this dialog
	 */
	public boolean getExpertMode();

	/** 
	 * method to get the handler of this dialog.
	 * The handler hold an instance of this dialog
	 * and maintains the data including navigation
	 * between different dialogs. The handler also
	 * may process input and output messages for a
	 * linear workflow.
	 * @return the handler of this dialog
	 */
	public DialogAdapterIF getHandler();

	/**
	 * Converts this dialog into an XML element.
	 * @return an XML element representing this dialog
	 * @exception UtilDialogSerializeException is thrown when the XML cannot be created.
	 */
	public XMLElementIF serialize(XMLElementFactoryIF xmlFactory) throws UtilDialogSerializeException;

	/**
	 * Creates the elements of this dialog. This includes
	 * the consistence check of the dialog.
	 * @exception UtilDialogCreateException is thrown when errors during the creation of the elements occur.
	 */
	public void createElements() throws UtilDialogCreateException;

	/**
	 * Updates the elements of this dialog. This replaces
	 * the consistence check of a created dialog, i.e. the
	 * check is not required during construction time but
	 * after the creation of all elements.
	 * @param dialog the source for the update; the other dialog must have the same structure as this dialog.
	 */
	public void updateElements(UtilDialogIF dialog);

	/**
	 * Updates the variables of this dialog. On creation
	 * the values are set to the default values found in 
	 * the XML-Source. After the creation of a dialog the
	 * parser has filled the values from the xml content.
	 * @exception VariableUpdateException is thrown when a variable cannot be updated.
	 */
	public void updateVariables() throws VariableUpdateException;

	/**
	 * Updates the handler of this dialog. On creation
	 * the values are set to the default values found in 
	 * the XML-Source. After the creation of a dialog the
	 * parser has filled the values from the xml content.
	 * @exception UpdateHandlerException is thrown when the handler cannot be updated.
	 */
	public void updateHandler() throws UpdateHandlerException;

	/**
	 * Returns the variable matching the id.
	 * @param id unique identifier of the variable. In case of a composite dialog it may be a composite id (e.g. "Dialog2.Var3").
	 * @return the variable.
	 */
	public DialogVariableIF getVariable(String id);

	/**
	 * Returns true when the dialog contains the variable
	 * matching the id. A child may also have the id as
	 * variable that must have the same type.
	 * @param id unique identifier of the variable. In case of a composite dialog it may be a composite id (e.g. "Dialog2.Var3").
	 * @return The result of the test for the role of the variable.
	 */
	public boolean hasVariable(String id);

	/**
	 * Returns the confirmation status of this dialog
	 * @return true if the dialog was processed by the user
	 */
	public boolean isConfirmed();

	/**
	 * Returns a boolean indicating if at least one option is selected to be processed in addition to the default option.
	 * @return true if at least one ADDITIONAL action is selected.
	 */
	public boolean requestsInput();

	/**
	 * Performs the validation of the variables of this dialog;
	 * this includes only such variables that need external
	 * resources, i.e. a variable dialog can do this validation
	 * on itself; composite dialogs call this method on their
	 * subdialogs. In contrast to that the methods for validation of
	 * values on setting a variable, like setting an allowed
	 * pattern, are handled in the respective dialog classes. 
	 * As an example validation a non existing host name could
	 * be mentioned which is not known at setting the variable
	 * but may be checked by the dialog using it.
	 * @param validator the validator that performs the validation.
	 * @exception ValidationException is thrown when errors during the validation of the variable occur.
	 */
	void validateInput(ValidationProcessor validator) throws ValidationException, ValidationFailureException;

	/**
	 * Validates the input as validateInput(ValidationProcessor) and checks the input elements
	 * additionally with the given validator, if not null.
	 * @param processor the processor that performs the validation.
	 * @param validator an additional validator for the input elements, or null.
	 * @exception ValidationException is thrown when errors during the validation of the variable occur.
	 */
	void validateInput(ValidationProcessor processor, ValidatorIF validator) throws ValidationException, ValidationFailureException;

	/**
	 * Determines if this dialog is composite and contains subdialogs.
	 * @return true, if this is a composite dialog and has subdialogs, otherwise false.
	 */
	boolean hasChilds();
	/**
	 * Get a list of all subdialogs of a composite dialog.
	 * @return list of subdialogs
	 */
	List getChilds();
}
