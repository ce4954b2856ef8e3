package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.ucp.dialog.DialogCreateException;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.value.DialogLink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Creates dialog links showing details messages or detail tables.
 */
public class DialogLinkHelper {

    /**
     * RCSINFO String for version management.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/DialogLinkHelper.java#1 $";

    /**
     * These are the variable names through which link content is handed to the predefined dialogs.
     */
    private static final String DETAILS_MESSAGE_VARIABLE_NAME = "DETAILS_MESSAGE";

    private static final String DETAILS_TREE_TABLE_VARIABLE_NAME = "DETAILS_TREE_TABLE";

    private static final String DETAILS_TREE_TABLE_VARIABLE_NAME_STACK = "DETAILS_TREE_TABLE_STACK";

    /**
     * Constant defining the name of the dialog that is supposed to be used for links shown with details messages or only strings. 
     */
    public static final String DIALOG_NAME_DETAILS_MESSAGE = "DetailsMessage";

    /**
     * Constant defining the name of the dialog that is supposed to be used for links shown with details trees or tables. 
     */
    public static final String DIALOG_NAME_DETAILS_TABLE = "DetailsTreeNode";

    /**
     * Constant defining the name of the dialog that is supposed to be used for links shown with stack details trees or tables. 
     */
    public static final String DIALOG_NAME_DETAILS_TABLE_STACK = "DetailsTreeNodeStack";

    private static final String FILE_LOCATION_VARIABLE = "FILE_LOCATION";

    private LocalVariableHandlerIF varHandler = null;

    private DialogFactoryIF dialogFactory = null;

    /**
     * Constructor.
     * @param _dialogFactory to be used to create the dialogs
     * @param _dialogVh to be used for the creation of the dialogs
     */
    public DialogLinkHelper(DialogFactoryIF _dialogFactory, LocalVariableHandlerIF _dialogVh) {
        dialogFactory = _dialogFactory;
        varHandler = _dialogVh;
    }

    /**
     * Creates a link to the object(s) provided by the paramter <code>valueToAdd</code>.<br>
     * valueToAdd may be: <ul>
     * <li> null => no link will be created</li>
     * <li> {@link Map}  => link to tree view of the map will be created</li>
     * <li> <code>String[]</code>  => link to content of the String array will be created</li>
     * <li> everything else => no link, for object is not supported</li>
     * <ul> The created dialog will show the label provided by <code>label</code>.
     * 
     * @param valueToAdd to be used to create a link. May be null; the result depends on the type of valueToAdd.
     * @param label to be used to describe the created dialog. May not be null.
     * @param bEnabled flag if the returned dialog should be enabled
     * @return a DialogLink to an UtilDialog that represents the content provided with valueToAdd or the label,
     * if valueToAdd is null
     * @throws DialogCreateException in case the dialog to be used might not be fetched
     */
    public DialogLink create(Object valueToAdd, String label, boolean bEnabled) throws DialogCreateException {

        // Stays null for any value that is neither a Map nor a String[], so such values give a
        // link with null dialogs.
        HashMap dialogs = null;
        // A disabled link never gets dialogs, even when content is given, and gets an empty map
        // rather than null.
        if (valueToAdd == null || !bEnabled) {
            return new DialogLink(label, new HashMap(), bEnabled);
        }
        else if (valueToAdd instanceof Map) {
            dialogs = createTableDialog((Map)valueToAdd);
        }
        else if (valueToAdd instanceof String[]) {
            dialogs = createMessageDialog((String[])valueToAdd);
        }

        return new DialogLink(label, dialogs, bEnabled);
    }

    /**
     * Builds one dialog per map key. A String value becomes a message dialog. Every other value
     * must be a DialogLinkObject, and its table and archive location are set as variables before
     * the dialog is fetched.
     */
    private HashMap<Object, UtilDialogIF> createTableDialog(Map<Object, Object> linkObjectsMap) throws DialogCreateException {

        HashMap<Object, UtilDialogIF> keyToDialogMapping = new HashMap<Object, UtilDialogIF>();

        Iterator keys = linkObjectsMap.keySet().iterator();
        while (keys.hasNext()) {
        	// Reset on each pass so that one stack entry does not switch later entries to the
        	// stack dialog.
        	String tableVariableName = DETAILS_TREE_TABLE_VARIABLE_NAME;
        	String dialogName = DIALOG_NAME_DETAILS_TABLE;
        	
            Object key = keys.next();
            Object linkContent = linkObjectsMap.get(key);
            UtilDialogIF dialog = null;
            if(linkContent instanceof String){
                dialog = createMessageDialog((String)linkContent);
            }
            else
            {
                // Any value that is neither a String nor a DialogLinkObject throws
                // ClassCastException here.
                DialogLinkObject linkObject = (DialogLinkObject)linkContent;
                if (linkObject.getType() == DialogLinkObject.DIALOG_LINK_STACK) {
                	tableVariableName = DETAILS_TREE_TABLE_VARIABLE_NAME_STACK;
                	dialogName = DIALOG_NAME_DETAILS_TABLE_STACK;
                }
            	VariableIF tableVar = new ObjectTableVariable(tableVariableName,
                                                              linkObject.getObjectTable());
                // Set before getPredefinedDialog so the dialog is created with this entry's
                // values; the next entry overwrites them in the same handler.
                varHandler.setVariable(tableVar);
                varHandler.setVariable(new StringVariable(FILE_LOCATION_VARIABLE, linkObject.getArchiveLocation()));
            
                dialog = dialogFactory.getPredefinedDialog(dialogName,
                                                                  varHandler,
                                                                  null).getUtilDialog();
            }
            keyToDialogMapping.put(key, dialog);
        }
        return keyToDialogMapping;
    }

    /**
     * Shows a single string in the details message dialog through the DETAILS_MESSAGE variable.
     */
    private UtilDialogIF createMessageDialog(String message) throws DialogCreateException {

        VariableIF messageVar = new StringVariable(DETAILS_MESSAGE_VARIABLE_NAME, message);
        varHandler.setVariable(messageVar);
        return dialogFactory.getPredefinedDialog(DIALOG_NAME_DETAILS_MESSAGE, varHandler, null).getUtilDialog();
    }

    /**
     * Joins all messages into one dialog under the fixed key "defaultKey". Each message is
     * preceded by "<br>", e.g. {"a","b"} gives "<br>a<br>b", and an empty array gives an empty
     * message.
     */
    private HashMap<Object, UtilDialogIF> createMessageDialog(String[] messages) throws DialogCreateException {
        HashMap<Object, UtilDialogIF> mapping = new HashMap<Object, UtilDialogIF>();
        String detailsMessage = "";
        for (int i = 0; i < messages.length; i++) {
            detailsMessage += "<br>" + messages[i];
        }

        mapping.put("defaultKey", createMessageDialog(detailsMessage));
        return mapping;
    }

}
