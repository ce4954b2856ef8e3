package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableNotFoundException;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.value.UnknownTypeException;
import com.sap.sdt.util.value.ValueDeserializeException;
import com.sap.sdt.util.value.ValueTypeMismatchException;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A dialog for selecting one single value out of a list.
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/ExclusiveSelectionDialog.java#2 $
 */
public class ExclusiveSelectionDialog extends AbstractDialog {
	
	//---------------------------------------------------------------------------
	// PUBLIC INTERFACE
	//---------------------------------------------------------------------------

		/** RCS version of this class */
		public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/ExclusiveSelectionDialog.java#2 $";


	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param handler Adapter to the calling code.
	 * @param elem The element from which the dialog is to be created.
	 * @param vContainer Container holding validators to check entered values
	 *                   if check is required.
	 * @throws UtilDialogCreateException If dialog creation from the XML element
	 *                                  failed.
	 */
	public ExclusiveSelectionDialog(String name, DialogAdapterIF handler,
			XMLElementIF elem, ValidatorContainer vContainer) throws UtilDialogCreateException {
		// No input description is passed, so the buttons come from the element itself or from a
		// description found through the element and the handler.
		this(name, handler, elem, (InputDescription)null, vContainer);
	}


	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param handler Adapter to the calling code.
	 * @param elem The element from which the dialog is to be created.
	 * @param id Description of the radio buttons. Only needed if the 
	 *           element contains no description of the radio buttons.
	 * @param vContainer Container holding validators to check entered values
	 *                   if check is required.
	 * @throws UtilDialogCreateException If dialog creation from the XML element
	 *                                  failed.
	 */
	public ExclusiveSelectionDialog(String name, DialogAdapterIF handler,
			XMLElementIF elem, InputDescription id, ValidatorContainer vContainer)
			throws UtilDialogCreateException {
		super(name, elem, vContainer);
		// The handler and the input description must be set before deserializeBody, which reads
		// both to build the buttons. The id field initializer runs only after super returns, so
		// the description cannot be stored any earlier.
		setHandler(handler);
		setInputDescription(id);
		deserializeBody(elem);
	}
	
	
	/**
	 * Query the type of this dialog. 
	 * @return Type of this dialog. Use one of the known types defined in the 
	 *         DialogConstants interface like SINGLE_TEXT_INPUT or PASSWORD_INPUT.
	 * @see com.sap.sdt.util.dialog.DialogConstants
	 */
	public String getType() {
		return EXCLUSIVE_SELECTION;
	}
	
	
	/**
	 * Internal method for dialog serialization.
	 * @param xmlFactory Factory that creates the XML elements for the
	 *                   serialized dialog.
	 * @param rootElem XML element representing this dialog. 
	 * @throws UtilDialogSerializeException If dialog serialization failed.
	 */
	protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem)
		throws UtilDialogSerializeException {
		try {
			XMLElementIF subElem = null;
			
			// The heading is optional. A null heading writes no HEADING element.
			if (heading != null) {
				subElem = xmlFactory.createXMLElement();
				subElem.setName(ELEM_HEADING);
				subElem.setContent(heading);
				rootElem.add(subElem);
			}

			// Each radio button becomes one INPUT element, in group order, holding LABEL, VARIABLE
			// and then the value. deserializeInput reads back this same layout.
			for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
				subElem = xmlFactory.createXMLElement();
				subElem.setName(ELEM_INPUT);

				final RadioButton button = buttonGroup.getRadioButton(i);
				// Every button in the group has an entry here, because addVariable registers the
				// button and its variable together.
				final ButtonVariable buttonVariable = (ButtonVariable)variables.get(button);

				XMLElementIF varElem = xmlFactory.createXMLElement();
				varElem.setName(ELEM_LABEL);
				varElem.setContent(button.getLabel().getText());
				subElem.add(varElem);

				varElem = xmlFactory.createXMLElement();
				varElem.setName(ELEM_VARIABLE);
				varElem.setContent(buttonVariable.getVariable().getName());
				subElem.add(varElem);

				// The value is written after VARIABLE because deserialization assigns a VALUE to
				// the most recently named variable.
				serializeVariableValue(buttonVariable.getVariable().getValue(), subElem);

				rootElem.add(subElem);
			}
		} catch (DiagException e) {
			// The exception is wrapped so that it carries the name of the failing dialog.
			throw new UtilDialogSerializeException(getName(), e); 
		}
	}
	
	
	/**
	 * Internal method for dialog deserialization.
	 * @param elem XML element representing this dialog. 
	 * @throws UtilDialogCreateException If dialog deserialization failed.
	 */
	protected void deserializeBody(XMLElementIF elem)
		throws UtilDialogCreateException {
		try {
			final Iterator subElemIterator = elem.getSubElements();
			while (subElemIterator.hasNext()) {
				final XMLElementIF subElem = (XMLElementIF)subElemIterator.next();
				
				// A HEADING may appear anywhere among the INPUT elements. A later HEADING replaces
				// an earlier one.
				if (subElem.getName().equals(ELEM_HEADING)) {
					setHeading(subElem.getContent());
					continue;
				}

				// Any element other than HEADING or INPUT stops deserialization of the whole
				// dialog.
				if (!subElem.getName().equals(ELEM_INPUT)) {
					String expected = ELEM_HEADING + ',' + ELEM_INPUT;
					throw new WrongSyntaxException(subElem.getName(), expected); 					
				}
				
				deserializeInput(subElem);
			}
		} catch (DiagException diagEx) {
			// to be sure that the name of the failed dialog
			// is delivered with the exception:
			UtilDialogCreateException e = new UtilDialogCreateException(name, diagEx);
			// The error is logged here and then rethrown to the caller.
			log.error(getClass(), e);
			throw e;
		}
	}
	
	
	/**
	 * Create the radio buttons of one INPUT element, either from the input
	 * description or from the LABEL, VARIABLE and VALUE subelements.
	 * 
	 * @param subElem The INPUT element.
	 * @throws ValueTypeMismatchException
	 * @throws VariableTypeException
	 * @throws DialogVariableNotFoundException
	 * @throws DialogVariableSetException
	 * @throws WrongSyntaxException
	 * @throws UnknownTypeException
	 * @throws ValueDeserializeException
	 * @throws XMLException
	 */
	private void deserializeInput(XMLElementIF subElem)
			throws ValueTypeMismatchException, VariableTypeException,
			DialogVariableNotFoundException, DialogVariableSetException,
			WrongSyntaxException, UnknownTypeException,
			ValueDeserializeException, XMLException {
	
		String label = null;
		String varName = null;
		
		// A description given at construction takes precedence. Only when it is absent is a
		// description looked up through the element and the handler.
		InputDescription.Entry entry[] = getInputDescriptionEntry();
		boolean skipEntries = entry != null && idEntriesAdded;
		idEntriesAdded = idEntriesAdded || entry != null;
		if (entry == null) {
			entry = getInputDescriptionEntry(subElem, handler);
		}
		if (entry != null && !skipEntries) {
			for (int i = 0; i < entry.length; i++) {
				label = entry[i].label;
				varName = entry[i].varName;
				// With auto generation on, the variable is created before the lookup so that
				// getVariableE can find it. With auto generation off, the variable must already
				// exist in the handler.
				autoCreateVariable(varName);
				addVariable(new ButtonVariable(handler.getVariableE(varName)), label);
			}
		}

		// Explicit LABEL, VARIABLE and VALUE subelements are read in addition to any description
		// entries.
		final Iterator inputElements = subElem.getSubElements();
		// The label and name left over from the description loop are cleared, so that only
		// explicit subelements count toward the check below.
		label = null;
		varName = null;
		while (inputElements.hasNext()) {
			final XMLElementIF inputElem = (XMLElementIF)inputElements.next();
			
			// If LABEL or VARIABLE repeats, the last one wins. The subelements create at most one
			// button per INPUT element.
			if (inputElem.getName().equals(ELEM_LABEL)) {
				label = inputElem.getContent();
			} else if (inputElem.getName().equals(ELEM_VARIABLE)) {
				varName = inputElem.getContent();
				autoCreateVariable(varName);
			} else if (inputElem.getName().equals(ELEM_VALUE)) {
				// VALUE applies to the variable named by the preceding VARIABLE, so VARIABLE must
				// come first within an INPUT element.
				final Object value = deserializeVariableValue(inputElem);
				handler.getVariableE(varName).setValue(value);
			} else {
				String expected = ELEM_LABEL + ',' + ELEM_VARIABLE + ',' + ELEM_VALUE;
				throw new WrongSyntaxException(inputElem.getName(), expected);
			}
		}

		// A button is added from the subelements only when both the label and the variable name
		// are present.
		if (label != null && varName != null) {
			addVariable(new ButtonVariable(handler.getVariableE(varName)), label);
		} else {
			// A missing LABEL or VARIABLE is an error only when no description supplied the
			// buttons. With a description, an INPUT element without subelements is accepted.
			if (entry == null) {
				if (label == null) {
					throw new WrongSyntaxException("", ELEM_LABEL);
				}
				if (varName == null) {
					throw new WrongSyntaxException("", ELEM_VARIABLE);
				}
			}
		}
	}
	
	
	/**
	 * Query the value that will be assigned to a not yet existent variable
	 * when auto generation of variables is switched on.
	 * This value is the default value of a variable if it was created by
	 * a dialog automatically. 
	 * @return The value that will be assigned to a not yet existent variable
	 *         when auto generation of variables is switched on.
	 */
	protected Object getAutoCreateValue() {
		// A variable created automatically starts as false, so its radio button starts out
		// unselected.
		return Boolean.FALSE;
	}
	
	
	/**
	 * Set the heading text of the dialog.
	 * Overwrites the heading text that was set during dialog
	 * deserialization.
	 * @param heading New heading text.
	 */
	public void setHeading(String heading) {
		this.heading = heading;
	}
	
	
	/**
	 * Get the heading text of the dialog.
	 * @return Heading text of the dialog.
	 */
	public String getHeading() {
		return heading;
	}
	
	
	/**
	 * Created dialogs need access to the radio button group of this dialog
	 * in order to set the labels of the radio buttons.
	 * @return The internal radio button group.
	 */
	public RadioButtonGroup getRadioButtonGroup() {
		return buttonGroup;
	}
	
	
	/**
	 * Set which radio button shall be checked.
	 * @param button Button to be checked.
	 */
	public void setSelectedRadioButton(RadioButton button) {
		buttonGroup.setSelected(button);
	}
	
	
	/**
	 * Set which radio button shall be checked.
	 * @param variableName Name of the variable (not the label) which radio
	 *                 button shall be checked.
	 */
	public void setSelectedRadioButton(String variableName) {
		// Buttons are matched by variable name, not by label. An unknown name leaves the selection
		// unchanged, and a null name throws a NullPointerException. Every matching button is
		// passed to setSelected, in group order.
		for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
			final RadioButton button = buttonGroup.getRadioButton(i);
			final ButtonVariable buttonVariable = (ButtonVariable)variables.get(button);
			
			if (variableName.equals(buttonVariable.getVariable().getName())) {
				buttonGroup.setSelected(button);
			}
		}
	}
	

	/**
	 * Select the radio button whose variable is selected in the given dialog.
	 * @param fromDialog Template dialog from where to update the current dialogs elements
	 */
	public void updateElements(UtilDialogIF fromDialog) {
		// The source must be an ExclusiveSelectionDialog, or a ClassCastException is thrown. The
		// selection is carried over by variable name, so the two dialogs need to share variable
		// names but not button objects.
		final ExclusiveSelectionDialog from = (ExclusiveSelectionDialog)fromDialog;
		final RadioButton fromButton = from.getRadioButtonGroup().getSelection();
		if (fromButton == null) {
			return;
		}
		final ButtonVariable fromButtonVariable = (ButtonVariable)from.variables.get(fromButton);
		final DialogVariableIF fromVariable = fromButtonVariable.getVariable();
		setSelectedRadioButton(fromVariable.getName());
	}
	
	
	/**
	 * Update the variables of this dialog according to the current
	 * values of the input fields.
	 * @throws VariableUpdateException If an input field could not be queried.
	 */
	public void updateVariables() throws VariableUpdateException {
		// Every button's variable is written: true for the selected button and false for all
		// others. A choice that is no longer selected is therefore reset rather than keeping an
		// old true.
		for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
			final RadioButton button = buttonGroup.getRadioButton(i);
			final ButtonVariable variable = (ButtonVariable)variables.get(button);
			final Boolean value = new Boolean(button.isSelected());
			
			try {
				variable.setValue(value);
			} catch (DialogVariableSetException e) {
				throw new VariableUpdateException(variable.getVariable().getName(), e);
			}
			
			// The log parameters are the dialog name, the variable name, the button label and the
			// new value.
			Object[] logParams = new Object[] {
					getName(),
					variable.getVariable().getName(),
					button.getLabel(),
					value};
			log.info(this.getClass(), "msg.util.dialog.0008", logParams);
		}
	}
	
	
	/**
	 * Update a handler without dismissing this dialog. 
	 * Thus the variable is updated while the dialog is
	 * still open. 
	 * @throws UpdateHandlerException If the handler could not be updated.
	 */
	public void updateHandler() throws UpdateHandlerException {
		// varName holds the name of the variable currently being pushed, so a failure reports that
		// name. It stays empty only if the failure happens before the first name is read.
		String varName = "";
		try {
			for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
				final RadioButton button = buttonGroup.getRadioButton(i);
				final ButtonVariable buttonVariable = (ButtonVariable)variables.get(button);
				
				DialogVariableIF variable = buttonVariable.getVariable();
				varName = variable.getName();
				// All button variables are pushed to the handler, not just the selected one.
				handler.setVariable(variable);
			}
		} catch (DiagException e) {
			throw new UpdateHandlerException(handler.getParentName(), varName, e);
		}
	}
	
	
	/**
	 * Add a new button with a variable to this dialog.
	 * @param variable Variable to be set if the button is selected.
	 * @param labelText Text displayed next to the button.
	 */
	public void addVariable(ButtonVariable variable, String labelText) {
		// The button starts from the variable's current value. The button and its variable are
		// registered together, which every lookup through the variables map relies on.
		final RadioButton button = new RadioButton(variable.getValue(), labelText);
		buttonGroup.add(button);
		variables.put(button, variable);
	}
	
	
	/**
	 * Get the variable associated to a button.
	 * @param name Name of the variable.
	 * @return The variable associated to a button.
	 */
	public DialogVariableIF getVariable(String name) {
		// This is a linear search in group order; the first match wins. A null name throws a
		// NullPointerException.
		for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
			final RadioButton button = buttonGroup.getRadioButton(i);
			final ButtonVariable buttonVariable = (ButtonVariable)variables.get(button);

			final DialogVariableIF variable = buttonVariable.getVariable();
			if (name.equals(variable.getName())) {
				return variable;
			}
		}
		return null;
	}
	
	
	/**
	 * Test if this dialog has a certain variable.
	 * @param name Name of the variable to test.
	 * @return <code>true</code> if dialog has a variable with the given
	 *         name. <code>false</code> if variable does not exist.
	 */
	public boolean hasVariable(String name) {
		// This uses the same search as getVariable: group order, first match, and a
		// NullPointerException on a null name.
		for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
			final RadioButton button = buttonGroup.getRadioButton(i);
			final ButtonVariable buttonVariable = (ButtonVariable)variables.get(button);

			final DialogVariableIF variable = buttonVariable.getVariable();
			if (name.equals(variable.getName())) {
				return true;
			}
		}
		return false;
	}
	
	
	//---------------------------------------------------------------------------
	// INTERNALS 
	//---------------------------------------------------------------------------

	private RadioButtonGroup buttonGroup = new RadioButtonGroup();
	/**
	 * Maps each RadioButton to its ButtonVariable.
	 */
	private Map variables = new HashMap();
	private String heading = null;
	private InputDescription id = null;
	//! true once the entries of the input description have been added as radio buttons
	private boolean idEntriesAdded = false;
	

	private InputDescription.Entry[] getInputDescriptionEntry() {
		// The result is null when no description was given, which makes deserializeInput fall back
		// to the element.
		return (id == null) ? null : id.getAll();
	}
	

	private void setInputDescription(InputDescription id) {
		this.id = id;
	}


	/**
	 * The label of the current selected radio button.
	 * @see com.sap.sdt.util.dialog.AbstractDialog#getValidateableValue()
	 */
	public Object getValidateableValue() {
		// Returns the Label object, not its text, of the first selected button. Returns null when
		// no button is selected.
		for (int i = 0; i < buttonGroup.getRadioButtonCount(); i++) {
			final RadioButton button = buttonGroup.getRadioButton(i);
			if (button.isSelected()) {
				return button.getLabel();
			}
		}
		return null;
	}


	/**
	 * Create the variable in the handler if variable auto generation
	 * is activated. An existing variable without value gets the
	 * auto create value.
	 * @param varName The variables name to be generated.
     * @see com.sap.sdt.util.dialog.AbstractDialog
	 */
	protected void autoCreateVariable(String varName)
		throws DialogVariableSetException {

		// Nothing happens when auto generation is off.
		if (isAutoCreateVariablesOn()) {
			final Object value = getAutoCreateValue();
	
			// A new variable gets false. An existing variable is filled only if its value is null;
			// a non-null value is kept.
			if (!handler.handlesVariable(varName)) {
				handler.addVariable(varName, value);
			} else {
				final DialogVariableIF variable = handler.getVariable(varName);
				if (variable.getValue() == null) {
					variable.setValue(value);
				}
			}
		}
	}
}
