/*
 * Turns detail data into a DialogLink whose map holds one predefined dialog per key. create picks
 * the path from the value's runtime type: a map goes through createTableDialog, and a String array
 * goes through the message path, which joins the lines into one HTML text. Each dialog is built by
 * writing its input as named variables into the one shared variable handler and then asking the
 * dialog factory for the predefined dialog by name. Each setVariable must therefore come right
 * before its getPredefinedDialog call.
 */
package com.sap.sdt.jspm.gui.deployment;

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

public class DialogLinkCreationHelper
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/deployment/DialogLinkCreationHelper.java#1 $";

  public static final String DIALOG_NAME_DETAILS_TABLE = "DetailsTreeNode";
  public static final String DIALOG_NAME_DETAILS_TABLE_STACK = "DetailsTreeNodeStack";
  public static final String DIALOG_NAME_DETAILS_MESSAGE = "DetailsMessage";

  private static final String DETAILS_MESSAGE_VARIABLE_NAME = "DETAILS_MESSAGE";
  private static final String DETAILS_TREE_TABLE_VARIABLE_NAME = "DETAILS_TREE_TABLE";
  private static final String DETAILS_TREE_TABLE_VARIABLE_NAME_STACK = "DETAILS_TREE_TABLE_STACK";
  private static final String FILE_LOCATION_VARIABLE = "FILE_LOCATION";

  private LocalVariableHandlerIF varHandler = null;
  private DialogFactoryIF dialogFactory = null;

  public DialogLinkCreationHelper(DialogFactoryIF dialogFactory, LocalVariableHandlerIF varHandler)
  {
    this.dialogFactory = dialogFactory;
    this.varHandler = varHandler;
  }

  /**
   * A null value or a disabled link gives an empty map, and no dialog is built.
   */
  public DialogLink create(Object valueToAdd, String label, boolean bEnabled) throws DialogCreateException
  {
    HashMap dialogs = null;
    if ((valueToAdd == null) || (!bEnabled))
    {
      return new DialogLink(label, new HashMap(), bEnabled);
    }
    else
    {
      if (valueToAdd instanceof HashMap)
      {
        dialogs = createTableDialog((HashMap) valueToAdd);
      }
      else if (valueToAdd instanceof String[])
      {
        dialogs = createMessageDialog((String[]) valueToAdd);
      }

      return new DialogLink(label, dialogs, bEnabled);
    }
  }

  /**
   * Prefixes every message with <br> and stores the one dialog under defaultKey; for example {"a",
   * "b\nc"} becomes "<br>a<br>b\nc" and then "<br>a<br>b<br>c".
   */
  private HashMap createMessageDialog(String messages[]) throws DialogCreateException
  {
    HashMap mapping = new HashMap();
    String detailsMessage = "";

    for (int i = 0; i < messages.length; i++)
    {
      detailsMessage += "<br>" + messages[i];
    }

    // CR LF is replaced before lone CR and LF, so one Windows line break gives one <br> and not
    // two.
    detailsMessage = detailsMessage.replace("\r\n","<br>").replace("\r","<br>").replace("\n","<br>");

    mapping.put("defaultKey", createMessageDialog(detailsMessage));
    return mapping;
  }

  private UtilDialogIF createMessageDialog(String message) throws DialogCreateException
  {
    VariableIF messageVar = new StringVariable(DETAILS_MESSAGE_VARIABLE_NAME, message);
    varHandler.setVariable(messageVar);
    return dialogFactory.getPredefinedDialog(DIALOG_NAME_DETAILS_MESSAGE, varHandler, null).getUtilDialog();
  }

  private HashMap createTableDialog(HashMap linkObjectsMap) throws DialogCreateException
  {
    HashMap keyToDialogMapping = new HashMap();
    Iterator keys = linkObjectsMap.keySet().iterator();
    while (keys.hasNext())
    {
      // Defaults are reset for every key, so a stack entry does not switch the dialog and variable
      // names used for the keys after it.
      String tableVariableName = DETAILS_TREE_TABLE_VARIABLE_NAME;
      String dialogName = DIALOG_NAME_DETAILS_TABLE;
      Object key = keys.next();
      Object linkContent = linkObjectsMap.get(key);

      UtilDialogIF dialog;
      // String entries get a plain message dialog; any other value is cast to DialogLinkObject.
      if (linkContent instanceof String)
      {
        dialog = createMessageDialog((String) linkContent);
      }
      else
      {
        DialogLinkObject linkObject = (DialogLinkObject) linkContent;

        if (linkObject.getType() == DialogLinkObject.DIALOG_LINK_STACK)
        {
          tableVariableName = DETAILS_TREE_TABLE_VARIABLE_NAME_STACK;
          dialogName = DIALOG_NAME_DETAILS_TABLE_STACK;
        }
        VariableIF tableVar = new ObjectTableVariable(tableVariableName, linkObject.getObjectTable());

        // Both variables are written just before the factory call because the next key overwrites
        // the same names.
        varHandler.setVariable(tableVar);
        varHandler.setVariable(new StringVariable(FILE_LOCATION_VARIABLE, linkObject.getArchiveLocation()));

        dialog = dialogFactory.getPredefinedDialog(dialogName, varHandler, null).getUtilDialog();
      }
      keyToDialogMapping.put(key, dialog);
    }
    return keyToDialogMapping;
  }
}
