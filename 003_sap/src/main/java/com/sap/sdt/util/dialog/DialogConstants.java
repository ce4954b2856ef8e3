package com.sap.sdt.util.dialog;

/**
 * Constants for dialog types, dialog names and the XML elements and
 * attributes of serialized dialogs.
 * 
 * @version $Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DialogConstants.java#2 $
 *
 */
public interface DialogConstants {
	/** RCS version of this class */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/DialogConstants.java#2 $";

	/** The opposite of all known dialog types. */
	public static final int DIALOG_TYPE_UNKNOWN = -1;
	/** A dialog type: only one input field for a single string */
	public static final int DIALOG_TYPE_SINGLE_TEXT_INPUT = 0;
	/** A dialog type: many input fields for strings */
	public static final int DIALOG_TYPE_MULTI_TEXT_INPUT = 1;
	/** A dialog type: choice of a single value out of a list */
	public static final int DIALOG_TYPE_EXCLUSIVE_SELECTION = 2;
	/** A dialog type: choice of multiple values out of a list */
	public static final int DIALOG_TYPE_MULTI_SELECTION = 3;
	/** A dialog type: yes or no decission */
	public static final int DIALOG_TYPE_OK_CANCEL = 4;
	/** A dialog type: just an informational message */
	public static final int DIALOG_TYPE_INFO_TEXT = 5;
	/** A dialog type: composition of arbitrary other dialog types */
	public static final int DIALOG_TYPE_COMPOSITE = 6;
	/** A dialog type: only one input field for a password */
	public static final int DIALOG_TYPE_PASSWORD_INPUT = 7;
	/** A dialog type: only one input field for a file path */
	public static final int DIALOG_TYPE_FILE_INPUT = 8;
	/** A dialog type: input table with rows and columns */
	public static final int DIALOG_TYPE_TABLE_INPUT = 9;
	
	/** virtual value behind the last defined dialog type */
	public static final int DIALOG_TYPE_LAST = 10;
	
	/** the name of the dialog for single text input */
	public static final String SINGLE_TEXT_INPUT = "SingleTextInput";
	/** the name of the dialog for multi text input */
	public static final String MULTI_TEXT_INPUT = "MultiTextInput";
	/** the name of the dialog for exclusive selection */
	public static final String EXCLUSIVE_SELECTION = "ExclusiveSelection";
	/** the name of the dialog for multi selection */
	public static final String MULTI_SELECTION = "MultiSelection";
	/** the name of the dialog for decission */
	public static final String OK_CANCEL = "OKCancel";
	/** the name of the dialog for information */
	public static final String INFO_TEXT = "InfoText";
	/** the name of a composite dialog */
	public static final String COMPOSITE = "Composite";
	/** the name of a dialog requesting a password */
	public static final String PASSWORD_INPUT = "PasswordInput";
	/** the name of a dialog requesting a file */
	public static final String FILE_INPUT = "FileInput";
	/** the name of a dialog requesting a table */
	public static final String TABLE_INPUT = "TableInput";
	/** the name of a dialog showing error information */
	public static final String ERROR_INFO = "ErrorInfo";
	/** the name of a dialog showing progress */
	public static final String PROGRESS_BAR = "ProgressBar";

	/** the name of the subelement containing a heading text */
	public static final String ELEM_HEADING = "HEADING";
	/** the name of the subelement containing an input label */
	public static final String ELEM_LABEL = "LABEL";
	/** the name of the subelement containing a variable name */
	public static final String ELEM_VARIABLE = "VARIABLE";
	/** the name of the subelement containing an input entry */
	public static final String ELEM_INPUT = "INPUT";
	/** the name of the subelement containing a variable value */
	public static final String ELEM_VALUE = "VALUE";

	/** the name of the name attribute */
	public static final String ATT_NAME = "name";
	/** the name of the title attribute */
	public static final String ATT_TITLE = "title";
	/** the name of the expert attribute */
	public static final String ATT_EXPERT = "expert";
	/** the name of the variable attribute */
	public static final String ATT_VARIABLE = "variable";
	/** the name of the description attribute */
	public static final String ATT_DESCRIPTION = "description";
	/** the name of the index attribute */
	public static final String ATT_INDEX = "index";
	/** the name of the type attribute */
	public static final String ATT_TYPE = "type";
	/** the name of the retype attribute */
	public static final String ATT_RETYPE = "retype";

}
