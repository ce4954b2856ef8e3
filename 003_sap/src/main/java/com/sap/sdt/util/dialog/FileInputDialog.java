package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * A dialog requesting a file path.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/FileInputDialog.java#2 $
 * 
 */
public class FileInputDialog extends SingleTextInputDialog {

	//---------------------------------------------------------------------------
	// PUBLIC INTERFACE
	//---------------------------------------------------------------------------

		/** RCS version of this class */
		public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/FileInputDialog.java#2 $";


	/**
	 * Constructor.
	 * @param name Name of the dialog.
	 * @param handler Adapter to the calling code.
	 * @param varName Name of the variable which this dialog affects.
	 */
	public FileInputDialog(String name, DialogAdapterIF handler, String varName)
		throws UtilDialogCreateException {
		super(name, handler, varName);
	}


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
	public FileInputDialog(String name, DialogAdapterIF handler, XMLElementIF elem,
			ValidatorContainer vContainer) throws UtilDialogCreateException {
		super(name, handler, elem, vContainer);
	}
	
	
	/**
	 * Query the type of this dialog. 
	 * @return Type of this dialog. Use one of the known types defined in the 
	 *         DialogConstants interface like SINGLE_TEXT_INPUT or PASSWORD_INPUT.
	 * @see com.sap.sdt.util.dialog.DialogConstants
	 */
	public String getType() {
		return FILE_INPUT;
	}


	/**
	 * Create the variable in the handler if variable auto generation
	 * is activated.
	 * Note: A variable that already has a valid value is converted
	 * to String instead.
	 * @param varName The variables name to be generated.
     * @see com.sap.sdt.util.dialog.AbstractDialog#autoCreateVariable(String varName)
	 */
	protected void autoCreateVariable(String varName) {
		try {
			// When the handler reports a valid value, the variable is kept but converted to its
			// string form. Only variables without a valid value go through normal auto creation.
			if (handler.hasValidValue(varName)) {
				Object value = handler.getVariable(varName).getValue();
				if (!(value instanceof String)) {
					// For example, a File value is replaced by its toString path text.
					handler.setVariable(varName, value.toString());
				}
			} else {
				super.autoCreateVariable(varName);
			}
		} catch (DialogVariableSetException e) {
			// A failure to set the value is logged and swallowed, so dialog construction goes on.
			log.error(this.getClass(), e);
		}
	}
	
	
	/**
	 * The value of the input field.
	 * @see com.sap.sdt.util.dialog.AbstractDialog#getValidateableValue()
	 */
	public Object getValidateableValue() {
		// Validators always receive a String here, for example the path text even when the value
		// is a File.
		return super.getValidateableValue().toString();
	}


	/**
	 * Update a handler without dismissing this dialog. 
	 * Thus the variable is updated while the dialog is
	 * still open. A String value is stored as a File.
	 * @throws UpdateHandlerException If the handler could not be updated.
	 */
	public void updateHandler() throws UpdateHandlerException {
		try {
			// A String entered in the field is stored in the handler as a File.
			Object value = variable.getValue();
			if (value instanceof String) {
				String varName = variable.getName();
				value = new File((String)value);
				handler.setVariable(varName, value);
				// The variable is fetched again after setVariable so that this dialog refers to
				// the handler's updated variable and not to the one holding the String.
				variable = handler.getVariableE(varName);
			} else {
				// Values that are not Strings, such as an existing File, are pushed unchanged.
				handler.setVariable(variable);
			}
		} catch (DiagException e) {
			throw new UpdateHandlerException(handler.getParentName(), variable.getName(), e);
		}
	}

}
