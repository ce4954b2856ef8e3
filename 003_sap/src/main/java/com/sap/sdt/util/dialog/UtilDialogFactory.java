package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Map;

/**
 * This factory is used to create dialog objects.
 */
public class UtilDialogFactory implements DialogConstants {
	public static final String RCSINFO = 
		"$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/UtilDialogFactory.java#2 $";

	/**
	 * The array order sets the numbers getDialogType returns: "SingleTextInput" is 0, "OKCancel"
	 * is 4, "TableInput" is 9. Appending keeps existing numbers stable; reordering changes them.
	 */
	private final static String[] dialogTypes = {
		"SingleTextInput",
		"MultiTextInput",
		"ExclusiveSelection",
		"MultiSelection",
		"OKCancel",
		"InfoText",
		"Composite",
		"PasswordInput",
		"FileInput",
		"TableInput",
		"NavigationButtonGroup",
		"TabDialog",
		"ErrorInfo",
		"ProgressBar",
		"SingleSelection"
	};

	/**
	 * Creates a single text input dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static SingleTextInputDialog getSingleTextInputDialog(String name, DialogAdapterIF handler, String varName) throws UtilDialogCreateException{
		return new SingleTextInputDialog(name, handler, varName);
	}

	/**
	 * Creates a password input dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static PasswordInputDialog getPasswordInputDialog(String name, DialogAdapterIF handler, String varName, boolean retypePassword) throws UtilDialogCreateException{
		return new PasswordInputDialog(name, handler, varName, retypePassword);
	}

	/**
	 * Creates a file input dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static FileInputDialog getFileInputDialog(String name, DialogAdapterIF handler, String varName) throws UtilDialogCreateException{
		return new FileInputDialog(name, handler, varName);
	}

	/**
	 * Creates an information dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static UtilDialogIF getInfoDialog(String name, String infoText){
		// This is the only factory method that takes no handler and declares no exception.
		InfoDialog dialog = new InfoDialog(name, infoText);
		return dialog;
	}

	/**
	 * Creates a simple OK and Cancel dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static OKCancelDialog getOKCancelDialog(String name, DialogAdapterIF handler, String varName) throws UtilDialogCreateException{
		return new OKCancelDialog(name, handler, varName);
	}

	/**
	 * Creates a table input dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static TableInputDialog getTableInputDialog(String name, DialogAdapterIF handler, String varName) throws UtilDialogCreateException{
		return new TableInputDialog(name, handler, varName);
	}

	/**
	 * Creates a composite dialog. The other
	 * attributes are set using the appropriate setter
	 * methods and the dialog is initialised by calling
	 * the createElements() method.
	 */
	public static CompositeDialog getCompositeDialog(String name) throws UtilDialogCreateException{
		return new CompositeDialog(name);
	}

	/**
	 * Creates a composite dialog from its XML root element "Composite".
	 * @param ids input descriptions by subdialog name, which replace the choices of the
	 *            selection subdialogs of that name, or null.
	 */
	public static CompositeDialog getCompositeDialog(String name, XMLElementIF rootElem, DialogAdapterIF handler, ValidatorContainer container, Map ids) throws UtilDialogCreateException{
		return new CompositeDialog(name, handler, rootElem, container, ids);
	}

	/**
	 * Creates a dialog element for a specific XML root element.
	 * @param rootElem the root element specifying the dialog type (i.e. the element name):<br>
	 * 					<ul>
	 *						<li><code>SingleTextInput</code> A text input dialog.</li>
	 *						<li><code>MultiTextInput</code> A dialog with several text inputs.</li>
	 *						<li><code>ExclusiveSelection</code> A dialog with one mandatory choice out of a list of mutual exclusive alternatives.</li>
	 *						<li><code>MultiSelection</code> A dialog with possible choices of several not exclusive alternatives.</li>
	 *						<li><code>OKCancel</code> A simple dialog with one text and the selection OK and Cancel.</li>
	 *						<li><code>Composite</code> A dialog with several subsequent dialogs.</li>
	 *						<li><code>InfoText</code> A dialog with no user interaction but an information text.</li>
	 *						<li><code>PasswordInput</code> A dialog for a single password.</li>
	 *						<li><code>FileInput</code> A dialog for a single file.</li>
	 *						<li><code>TableInput</code> A dialog for a table with rows and columns.</li>
	 *					</ul>
	 * @param handler the dialog handler responsible for this dialog.
	 * @param container the container for validators; if null it is assumed that there are no validators available and there is thus no need to store them.
	 */
	public static UtilDialogIF getDialog(XMLElementIF rootElem, DialogAdapterIF handler, ValidatorContainer container) throws UtilDialogCreateException{
		// The name attribute is read before dispatch, so a missing or unreadable name is reported
		// like a creation failure. A failure from the overload below is already a
		// UtilDialogCreateException, which is itself a DiagException, so it arrives wrapped a
		// second time.
		try{
			return getDialog(rootElem.getAttrString("name"), rootElem, handler, container);
		}
		catch(DiagException diage){
			throw new UtilDialogCreateException(diage);
		}
	}

	/**
	 * Creates a dialog element for a specific XML root element.
	 * @param name the name of the dialog.
	 * @param rootElem the root element specifying the dialog type (i.e. the element name):<br>
	 * 					<ul>
	 *						<li><code>SingleTextInput</code> A text input dialog.</li>
	 *						<li><code>MultiTextInput</code> A dialog with several text inputs.</li>
	 *						<li><code>ExclusiveSelection</code> A dialog with one mandatory choice out of a list of mutual exclusive alternatives.</li>
	 *						<li><code>MultiSelection</code> A dialog with possible choices of several not exclusive alternatives.</li>
	 *						<li><code>OKCancel</code> A simple dialog with one text and the selection OK and Cancel.</li>
	 *						<li><code>Composite</code> A dialog with several subsequent dialogs.</li>
	 *						<li><code>InfoText</code> A dialog with no user interaction but an information text.</li>
	 *						<li><code>PasswordInput</code> A dialog for a single password.</li>
	 *						<li><code>FileInput</code> A dialog for a single file.</li>
	 *						<li><code>TableInput</code> A dialog for a table with rows and columns.</li>
	 *					</ul>
	 * @param handler the dialog handler responsible for this dialog.
	 * @param container the container for validators; if null it is assumed that there are no validators available and there is thus no need to store them.
	 */
	public static UtilDialogIF getDialog(String name, XMLElementIF rootElem, DialogAdapterIF handler, ValidatorContainer container) throws UtilDialogCreateException{
		// Dispatch goes on the element name alone, compared case-sensitively, and each branch must
		// match an entry in dialogTypes. InfoText gets no handler. A null container is passed on
		// unchanged, meaning no validators are stored. Unlike the typed factory methods, these
		// constructors read their settings from the element.
		UtilDialogIF dialog;
		try{
			String rootElemName = rootElem.getName();
			if( rootElemName.equals("SingleTextInput")){
				dialog = new SingleTextInputDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("MultiTextInput")){
				dialog = new MultiTextInputDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("ExclusiveSelection")){
				dialog = new ExclusiveSelectionDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("MultiSelection")){
				dialog = new MultiSelectionDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("OKCancel")){
				dialog = new OKCancelDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("InfoText")){
				dialog = new InfoDialog(name, rootElem, container);
			}
			else if( rootElemName.equals("Composite")){
				dialog = new CompositeDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("PasswordInput")){
				dialog = new PasswordInputDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("FileInput")){
				dialog = new FileInputDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("TableInput")){
				dialog = new TableInputDialog(name, handler, rootElem, container);
			}
			else if( rootElemName.equals("ErrorInfo")){
				dialog = new ErrorInfoDialog(name, rootElem);
			}
			else if( rootElemName.equals("ProgressBar")){
				dialog = new ProgressBarDialog(name, rootElem, container);
			}
			else{
				// Unknown names go through the same catch below, so they are traced and wrapped
				// like any other creation failure.
				String expected = "SingleTextInput,MultiTextInput,ExclusiveSelection,MultiSelection,OKCancel,Composite,InfoText,PasswordInput,FileInput,TableInput";
				throw new WrongSyntaxException(rootElemName, expected);
			}
		}
		catch(DiagException diage){
			DialogTraceIF.trc.error(UtilDialogFactory.class, "Unable to create dialog " + name + ": " + diage.getMessage());
			throw new UtilDialogCreateException(name, diage);
		}
		return dialog;
	}

	/**
	 * Maps a type name to its index in dialogTypes; unknown names give -1. The match is exact and
	 * case-sensitive, and a null name throws NullPointerException.
	 */
	public static int getDialogType(String name){
		int type = -1;
		for(int i=0; i < dialogTypes.length; i++){
			if(name.equals(dialogTypes[i])){
				type = i;
				break;
			}
		}
		return type;
	}
}
