package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * This is a very simple dialog to output some information.
 * It does not request any input from the user and only
 * performs logging.
 *
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InfoDialog.java#2 $
 */
public class InfoDialog extends AbstractDialog {
	
	//---------------------------------------------------------------------------
	// PUBLIC INTERFACE
	//---------------------------------------------------------------------------

		/** RCS version of this class */
		public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/InfoDialog.java#2 $";


	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param text Text to output.
	 */
	public InfoDialog(String name, String text) {
		// The text may be set here or later through setText. With the one-argument constructor it
		// stays empty.
		super(name);
		setText(text);
	}
	
	
	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param title Title of the dialog.
	 * @param description Description of the dialog.
	 * @param text Text to output.
	 */
	public InfoDialog(String name, String title, String description, String text) {
		this(name, text);
		setTitle(title);
		setDescription(description);
	}
	
	
	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 */
	public InfoDialog(String name) {
		super(name);
	}
	
	
	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param elem The element from which the dialog is to be
	 *             created.
	 * @param vContainer Container holding validators.
	 */
	public InfoDialog(String name, XMLElementIF elem,
		ValidatorContainer vContainer) throws UtilDialogCreateException {
		super(name, elem, vContainer);
		// The text must be set after super returns. The field initializer for text runs only then
		// and would replace any earlier value with an empty string.
		deserializeBody(elem);
	}
	
	
	/**
	 * Query the type of this dialog. 
	 * @return Type of this dialog. Use one of the known types defined in the 
	 *         DialogConstants interface like SINGLE_TEXT_INPUT or PASSWORD_INPUT.
	 * @see com.sap.sdt.util.dialog.DialogConstants
	 */
	public String getType() {
		return INFO_TEXT;
	}
	
	
	/**
	 * An information dialog does not request any input.
	 * @return Always <code>false</code>.
	 */
	public boolean requestsInput() {
		// Callers can use this to show the dialog without waiting for input.
		return false;
	}
	
	
	/**
	 * Internal method for dialog serialization.
	 * @param xmlFactory Factory that creates the XML elements for the
	 *                   serialized dialog.
	 * @param rootElem XML element representing this dialog. 
	 */
	protected void serializeBody(XMLElementFactoryIF xmlFactory, XMLElementIF rootElem) {
		// The text is stored as the element content, with no subelements. deserializeBody reads it
		// back the same way.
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
	 * This method is not implemented for InfoDialog, since they
	 * do not offer any input.
	 * @param fromDialog Template dialog.
	 */
	public void updateElements(UtilDialogIF fromDialog) {}
	
	
	/**
	 * This method is not implemented for InfoDialog, since they
	 * do not offer any input.
	 */
	public void updateVariables() {
	}
	
	
	/**
	 * An InfoDialog just logs the text. 
	 */
	public void updateHandler() {
		// This is where the information text reaches the log. The parameters are the type, the
		// name and the text, in that order.
		log.info(this.getClass(), "msg.util.dialog.0012",
				new String[] {getType(), getName(), getText()});
	}
	
	
	/**
	 * This method is not implemented for InfoDialog, since they
	 * do not offer any input.
	 * @param name 
	 * @return Always returns <code>null</code>.
	 */
	public DialogVariableIF getVariable(String name) {
		// There are no variables, so every name lookup misses.
		return null;
	}
	
	
	/**
	 * This method is not implemented for InfoDialog, since they
	 * do not offer any input and thus no variables.
	 * @param name 
	 * @return Always returns <code>false</code>.
	 */
	public boolean hasVariable(String name) {
		return false;
	}
	
	
	/**
	 * Set the text of the dialog message.
	 * @param text Text of the dialog message.
	 */
	public void setText(String text) {
		this.text = text;
	}
	
	
	/**
	 * Get the text of the dialog message.
	 * @return Text of the dialog message.
	 */
	public String getText() {
		return text;
	}
	
	
	//---------------------------------------------------------------------------
	// INTERNALS 
	//---------------------------------------------------------------------------

	private String text = "";


	/**
	 * Get the object that shall be validated.
	 * Validators will compare this object with validator values.
	 * For the info dialog, this returns the message text configured at the
	 * dialog.
	 * @see com.sap.sdt.util.dialog.AbstractDialog#getValidateableValue()
	 */
	public Object getValidateableValue() {
		// Validators compare against the message text, since there is no user input to check.
		return getText();
	}

}
