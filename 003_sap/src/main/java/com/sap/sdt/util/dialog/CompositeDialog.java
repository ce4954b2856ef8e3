package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.validate.ValidatorIF;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This dialog is composed of other dialogs.
 */
public class CompositeDialog extends AbstractDialog {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/CompositeDialog.java#2 $";
	
 	/**
 	 * Creates a composite Dialog and sets its name.
 	 * 
 	 * @param name the name of the CompositeDialog dialog 
 	 */
	public CompositeDialog(String name) {
		super(name);
	}
	
	public CompositeDialog
	(String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer)
		throws UtilDialogCreateException {
		// set name
		super(name, elem,vContainer);
		
		// set handler
		setHandler(handler);
		
		// deserialize body of this dialog
		deserializeBody(elem);
	}

	/**
	 * Creates the dialog from XML like the constructor above. The selection subdialogs
	 * (ExclusiveSelection, MultiSelection) whose name is a key of ids take their choices from
	 * the InputDescription stored under that name instead of the XML definition.
	 *
	 * @param ids the input descriptions by subdialog name, or null
	 */
	public CompositeDialog
	(String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer, Map ids)
		throws UtilDialogCreateException {
		super(name, elem,vContainer);
		setHandler(handler);
		this.ids = ids;
		deserializeBody(elem);
	}

	/**
	 * The input descriptions by subdialog name, or null.
	 */
	private Map ids;

	private InputDescription getInputDescription(String name) {
		return (ids == null) ? null : (InputDescription) ids.get(name);
	}

	/**
	 * returns the type of the dialog
	 * 
	 * @return a <code>String</code> that stands for the type of dialog.
	 */
	public String getType() {
		return "Composite";	
	}
	
	/**
	 * Checks, whether the mode of this dialog is an expert mode. The expert mode is activated, if all
	 * subdialogs are on expert mode.
	 * 
	 * @return boolean value, whether the dialog is on expert mode or not.
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#getExpertMode() #
	 */
	public boolean getExpertMode () {
		// An empty composite reports expert mode as true.
		Iterator it = dialogs.iterator();
		UtilDialogIF dialog;
		while (it.hasNext()) {
			dialog = (UtilDialogIF) it.next();
			if (!dialog.getExpertMode()) 
				return false;
		}
		return true;
	}
	
	/**
	 * Creates the elements of all subdialogs.
	 * 
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#createElements() #
	 */
	public void createElements ()
		throws UtilDialogCreateException {
			Iterator it = dialogs.iterator();
			UtilDialogIF dialog;
			while (it.hasNext()) {
				dialog = (UtilDialogIF) it.next();
				dialog.createElements();
			}
	}

	/**
 	 * Updates the elements of each subdialog from the corresponding
 	 * subdialog of the given dialog.
 	 * 
 	 * @param fromDialog the dialog to update from
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#updateElements(com.sap.sdt.util.dialog.UtilDialogIF) #
	 */
	public void updateElements (UtilDialogIF fromDialog) {
		// Subdialogs are paired by position. fromDialog must be a CompositeDialog with at least as
		// many subdialogs, otherwise a ClassCastException or NoSuchElementException is thrown. Any
		// extra subdialogs in fromDialog are ignored.
		Iterator fromIt = ((CompositeDialog)fromDialog).dialogs.iterator();
		Iterator it = dialogs.iterator();
		UtilDialogIF dialog, from; 
		while (it.hasNext()) {
			dialog = (UtilDialogIF) it.next();
			from = (UtilDialogIF) fromIt.next();
			dialog.updateElements(from);
		}
	}

	/**
	 * Updates the variables of all subdialogs.
	 * 
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#updateVariables() #
	 */
	public void updateVariables ()
		throws VariableUpdateException {
			Iterator it = dialogs.iterator();
			UtilDialogIF dialog;
			while (it.hasNext()) {
				dialog = (UtilDialogIF) it.next();
				dialog.updateVariables();
			}
	}

	/**
	 * Updates the Handler from the Variables of all subdialogs.
	 * 
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#updateHandler() #
	 */
	public void updateHandler ()
		throws UpdateHandlerException {
			Iterator it = dialogs.iterator();
			UtilDialogIF dialog;
			while (it.hasNext()) {
				dialog = (UtilDialogIF) it.next();
				dialog.updateHandler();
			}
	}

	/**
	 * add a dialog to the CompositeDialog.
	 * 
	 * @param dialog the dialog being added to the CompositeDialog.
	 */
	public void addDialog(UtilDialogIF dialog) {
		dialogs.add(dialog);	
	}
	
	/**
	 * returns a DialogVariable with given name.
	 * 
	 * @param name of the DialogVariable to get 
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#getVariable(java.lang.String) #
	 */
	public DialogVariableIF getVariable(String name) {
		Iterator it = dialogs.iterator();
		UtilDialogIF dialog;
		while (it.hasNext()) {
			dialog = (UtilDialogIF) it.next();
			// The first subdialog that holds the name wins.
			if (dialog.hasVariable(name)) 
				return dialog.getVariable(name);
		}
		return null;	
	}

	/**
	 * Checks whether the dialog has a <code>DialogVariableIF</code> with given name.
	 * 
	 * @param name the name to check
	 * @return <code>true</code> if there is a variable with given name, <code>false</code> else
	 * @see com.sap.sdt.util.dialog.UtilDialogIF#hasVariable(java.lang.String) #
	 */
	public boolean hasVariable(String name) {
		Iterator it = dialogs.iterator();
		while (it.hasNext()) 
			if (((UtilDialogIF)it.next()).hasVariable(name)) 
				return true;
		return false;	
	}

	/**
	 * Checks whether all subdialogs are confirmed.
	 * 
	 * @return boolean, whether the dialog is confirmed by the user or not.
	 */
	public boolean isConfirmed() {
		boolean isConfirmed = true;
		Iterator it = dialogs.iterator();
		while (it.hasNext()) {
			// Non-short-circuit &= calls isConfirmed on every subdialog, even after one has
			// returned false.
			isConfirmed &= ((UtilDialogIF)it.next()).isConfirmed();
		}
		if (isConfirmed) 
			log.info(getClass(), "msg.util.dialog.0010", getName());
		else
			log.warning(getClass(), "msg.util.dialog.0011", getName());
		return isConfirmed;
	}

/**
 	This method validates the input in this dialog, using the
 	given {@link ValidationProcessor}. The ValidatorContainer
 	does not need to contain a validator for this dialog.
*/
	public void validateInput(ValidationProcessor processor) throws ValidationException, ValidationFailureException {
		// validate on subelements
		Iterator it = dialogs.iterator();
		while (it.hasNext()) {
			UtilDialogIF dialog = (UtilDialogIF) it.next();
			// Only subdialogs are validated. Validators registered under this composite's own name
			// are not run.
			dialog.validateInput(processor);
		}
	}

	/**
	 * Validates each subdialog with the processor and the additional validator.
	 */
	public void validateInput(ValidationProcessor processor, ValidatorIF validator) throws ValidationException, ValidationFailureException {
		Iterator it = dialogs.iterator();
		while (it.hasNext()) {
			((UtilDialogIF) it.next()).validateInput(processor, validator);
		}
	}

	private List dialogs = new ArrayList();

	/**
 	Implement methods declared in UtilDialogIF
*/
	public boolean hasChilds() {
		return dialogs != null && dialogs.size() > 0;
	}

	public List getChilds() {
		// Returns the internal list itself, so changes made through it change this dialog.
		return dialogs;
	}

	protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem)
		throws UtilDialogSerializeException {
		Iterator it = dialogs.iterator();
		while (it.hasNext()) {
			UtilDialogIF dialog = (UtilDialogIF) it.next();
			// Children are written in list order, which deserializeBody restores because it adds
			// them in document order.
			rootElem.add(dialog.serialize(xmlFactory));
		}
	}

	protected void deserializeBody(XMLElementIF rootElem)
		throws UtilDialogCreateException {
		try {
			Iterator subElemIterator = rootElem.getSubElements();
			XMLElementIF subElem;
			while (subElemIterator.hasNext()) {
				subElem = (XMLElementIF) subElemIterator.next();
				String type = subElem.getName();
				String name = subElem.getAttrString("name");
				if (type.equals("SingleTextInput"))
					addDialog(new SingleTextInputDialog(name, handler, subElem,getValidatorContainer()));
				else if (type.equals("MultiTextInput"))
					addDialog(new MultiTextInputDialog(name, handler, subElem,getValidatorContainer()));
				else if (type.equals("ExclusiveSelection"))
					addDialog(new ExclusiveSelectionDialog(name, handler, subElem,getInputDescription(name),getValidatorContainer()));
				else if (type.equals("MultiSelection"))
					addDialog(new MultiSelectionDialog(name, handler, subElem,getInputDescription(name),getValidatorContainer()));
				else if (type.equals("OKCancel"))
					addDialog(new OKCancelDialog(name, handler, subElem,getValidatorContainer()));
				else if (type.equals("InfoText"))
					addDialog(new InfoDialog(name, subElem,getValidatorContainer()));
				else if (type.equals("Composite"))
					addDialog(new CompositeDialog(name, handler, subElem,getValidatorContainer(),ids));
				else if (type.equals("PasswordInput"))
					addDialog(new PasswordInputDialog(name, handler, subElem,getValidatorContainer()));
				else if (type.equals("FileInput"))
					addDialog(new FileInputDialog(name, handler, subElem,getValidatorContainer()));
				else if (type.equals("TableInput"))
					addDialog(new TableInputDialog(name, handler, subElem,getValidatorContainer()));
				else
					throw new WrongSyntaxException(
						type, 
					  "SingleTextInput"   +",MultiTextInput"  +",ExclusiveSelection"
						            +",MultiSelection"     +",OKCancel"
						            +",InfoText"           +",Composite"
						            +",PasswordInput"                  
						            +",FileInput"
						            +",TableInput"
					);
			}
		}
		catch (DiagException diagEx) {
			// name here is this composite's field, not the child name read inside the loop.
			UtilDialogCreateException e = new UtilDialogCreateException(name, diagEx);
			log.error(getClass(), e);
			throw e;
		}
	}

	/**
	 * Implementation for getting the validateable value. This method is not supported
	 * by this class, thus <code>null</code> will always be returned.
	 *
	 * @return
	 *	<code>null</code>
	*/
	public Object getValidateableValue() {
		return null;
	}
}
