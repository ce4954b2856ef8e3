/*
 * Defines a dialog that carries only a progress text. The text is written as the content of the
 * dialog's XML element, and the element-based constructor reads it back from there. Validators
 * receive it as the value to check. Every input-related method is empty or reports that there is
 * no input, and updateHandler only logs the type, name and text.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * A dialog that shows the progress of a running task. It does not request
 * any input from the user; its text describes the current progress.
 */
public class ProgressBarDialog extends AbstractDialog {

	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 */
	public ProgressBarDialog(String name) {
		super(name);
	}


	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param elem The element from which the dialog is to be
	 *             created.
	 * @param vContainer Container holding validators.
	 */
	public ProgressBarDialog(String name, XMLElementIF elem,
		ValidatorContainer vContainer) throws UtilDialogCreateException {
		super(name, elem, vContainer);
		// Runs after the field initializer has set text to an empty string, so the element content
		// is the value that remains.
		deserializeBody(elem);
	}


	/**
	 * Query the type of this dialog.
	 * @return Type of this dialog.
	 * @see com.sap.sdt.util.dialog.DialogConstants
	 */
	public String getType() {
		return PROGRESS_BAR;
	}


	/**
	 * A progress dialog does not request any input.
	 * @return Always <code>false</code>.
	 */
	public boolean requestsInput() {
		return false;
	}


	/**
	 * Internal method for dialog serialization.
	 * @param xmlFactory Factory that creates the XML elements for the
	 *                   serialized dialog.
	 * @param rootElem XML element representing this dialog.
	 */
	protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem) {
		// The element content is the progress text alone, which mirrors how deserializeBody reads
		// it.
		rootElem.setContent(text);
	}


	/**
	 * Internal method for dialog deserialization.
	 * @param elem XML element representing this dialog.
	 */
	protected void deserializeBody(XMLElementIF elem) {
		setText(elem.getContent());
	}


	/**
	 * Not implemented, since a progress dialog offers no input.
	 * @param fromDialog Template dialog.
	 */
	public void updateElements(UtilDialogIF fromDialog) {}


	/**
	 * Not implemented, since a progress dialog offers no input.
	 */
	public void updateVariables() {
	}


	/**
	 * A ProgressBarDialog just logs the text.
	 */
	public void updateHandler() {
		// log is inherited; the array fills the parameters of the message in the order type, name,
		// text.
		log.info(this.getClass(), "msg.util.dialog.0012",
				new String[] {getType(), getName(), getText()});
	}


	/**
	 * A progress dialog has no variables.
	 * @param name
	 * @return Always returns <code>null</code>.
	 */
	public DialogVariableIF getVariable(String name) {
		return null;
	}


	/**
	 * A progress dialog has no variables.
	 * @param name
	 * @return Always returns <code>false</code>.
	 */
	public boolean hasVariable(String name) {
		return false;
	}


	/**
	 * Set the progress text.
	 * @param text Text describing the progress.
	 */
	public void setText(String text) {
		// null is stored as given, and getText and the validators then see null.
		this.text = text;
	}


	/**
	 * Get the progress text.
	 * @return Text describing the progress.
	 */
	public String getText() {
		return text;
	}


	/**
	 * Empty until set, so a dialog created by name alone reports an empty text rather than null.
	 */
	private String text = "";


	/**
	 * Validators compare against the progress text, since there is no user input to check.
	 * @see com.sap.sdt.util.dialog.AbstractDialog#getValidateableValue()
	 */
	public Object getValidateableValue() {
		return getText();
	}

}
