/*
 * Records dialog input into a variable namespace that is named by the "recordNameSpace" property.
 * getInputRecorder hands out one shared instance, and start walks a dialog tree, recursing only
 * through dialogs that have a handler. For each leaf, start gives it a sequential id, appends a
 * row describing it to the dialog table variable, and attaches a VariableChangeListener. That
 * listener copies the dialog's changed variables into a namespace group keyed by the id. stop
 * walks the same tree, detaches those listeners and saves the namespace.
 */
package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.NameSpace;
import com.sap.sdt.tools.var.NameSpaceGroup;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableAdminIF;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Record input changes
 */
public class InputRecorder implements DialogTraceIF {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/InputRecorder.java#1 $";

  /**
   * Name of dialog table holding all dialogs that has recorded input
   */
  public static final String DIALOG_TABLE_NAME = "InputRecorderTable";

  private InputRecorder(DialogFactoryProperties prop) {
    String id = prop.getProperty("recordNameSpace");
    variableFactory = VariableAdmin.getInstance();
    namespace = variableFactory.getNameSpace(id);
  }
  
  /**
   * Get the input recorder
   * @param prop Dialog factory properties
   * @return Input recorder
   */
  public static InputRecorder getInputRecorder(DialogFactoryProperties prop) {
    // Only the first call's properties choose the namespace; later prop arguments are ignored once
    // the instance exists.
    if (instance == null)
      instance = new InputRecorder(prop);
    return instance;
  }
  
  public void start(UtilDialogIF dialog) {
    // currentDialog is overwritten on every recursive call, so after a tree walk it refers to the
    // last dialog visited.
    currentDialog = dialog;
    if (currentDialog.getHandler() == null)
      return;
    if (dialog.hasChilds()) {
      for (Iterator it = dialog.getChilds().iterator(); it.hasNext(); ) {
        UtilDialogIF child = (UtilDialogIF)it.next();
        start(child);
      }
    } else {
      // Leaves each get a fresh id, and the shared table gains one row per start call, even when
      // the same dialog is started again.
      currentDialogId = getDialogId();
      manageDialogTable(currentDialogId, currentDialog.getName(), currentDialog.getType(), currentDialog.getHandler().getParentName());
      NameSpaceGroup group = new NameSpaceGroup(namespace, currentDialogId);
      VariableHandlerIF handler = variableFactory.getVariableHandler(group);
      VariableChangeListener listener = new VariableChangeListener(handler, dialog);
      currentDialog.getHandler().addChangeListener(listener);
      listeners.put(dialog, listener);
      String[] args = new String[] {dialog.getName(), dialog.getType(), currentDialogId};
      trc.info(getClass(), "Recording dialog name \"{0}\" type \"{1}\" input using id \"{2}\"", args);
    }
  }

  public void stop(UtilDialogIF dialog) {
    if ((dialog == null) || (dialog.getHandler() == null))
      return;
    if (dialog.hasChilds()) {
      for (Iterator it = dialog.getChilds().iterator(); it.hasNext(); ) {
        UtilDialogIF child = (UtilDialogIF)it.next();
        stop(child);
      }
    }
    // remove returns null for dialogs that never got a listener, such as non-leaf dialogs, so only
    // leaves are detached.
    VariableChangeListener dialogListener = (VariableChangeListener)listeners.remove(dialog);
    if (dialogListener != null)
      dialog.getHandler().removeChangeListener(dialogListener);
    try {
      // The whole namespace is saved once for every dialog visited in the tree, including each
      // child.
      variableFactory.getVariableHandler(namespace).save();
    } catch (ConverterSaveException e) {
      // currentDialogId is the last id handed out by start, which need not belong to the dialog
      // being stopped.
      trc.error(getClass(), "Unable to save dialog id \"{0}\" recorded input: {1}", currentDialogId, e.getMessage());
    }
  }
  
  private void manageDialogTable(String dialogId, String dialogName, String dialogType, String parentName) {
    VariableHandlerIF handler = variableFactory.getVariableHandler(namespace);
    StringTableVariable variable;
    // An existing table is reused so rows accumulate across dialogs; otherwise a new table with
    // the four columnNames is created.
    if (handler.handlesVariable(DIALOG_TABLE_NAME)) {
      variable = (StringTableVariable)handler.getVariable(DIALOG_TABLE_NAME);
      dialogTable = variable.getStringTableValue();
    } else {
      dialogTable = new StringTable(columnNames, 1);
      variable = new StringTableVariable(DIALOG_TABLE_NAME, dialogTable);
    }
    // Values are added in the same order as columnNames: id, name, type, then the handler's parent
    // name.
    StringTableRowIF row = dialogTable.getStringRow();
    row.add(dialogId);
    row.add(dialogName);
    row.add(dialogType);
    row.add(parentName);
    dialogTable.add(row);
    // Writing the variable back to the handler is what stores the new row in the namespace.
    variable.setValue(dialogTable);
    handler.setVariable(variable);
  }
  
  private String getDialogId() {
    DecimalFormat df = new DecimalFormat("0000000000");
    // Post-increment means the first id is "dialog0000000000:"; when the counter is 7, the result
    // is "dialog0000000007:".
    return "dialog" + df.format(dialogId++) + ":";
  }
  
  /**
   * The listener for variable changes, we will filter out non dialog changes
   */
  public class VariableChangeListener implements ChangeListener {
    private VariableHandlerIF handler;
    private UtilDialogIF dialog;
    /**
     * Constructor
     * @param handler Variable handler
     * @param dialog Dialog
     */
    public VariableChangeListener(VariableHandlerIF handler, UtilDialogIF dialog) {
      this.handler = handler;
      this.dialog = dialog;
    }
    /**
     * Events whose source is not a VariableIF, or whose variable the dialog does not have, are
     * dropped; all other events are copied into this dialog's group handler.
     */
    public void stateChanged(ChangeEvent e) {
      Object source = e.getSource();
      if (source instanceof VariableIF) {
        VariableIF variable = (VariableIF)source;
        if (dialog.hasVariable(variable.getName()))
          handler.setVariable(variable);
      }
    }
    
  }
  

  
  private static InputRecorder instance = null;
  private Map listeners = new HashMap();
  private VariableAdminIF variableFactory;
  private NameSpace namespace;
  /**
   * The counter lives in the shared instance and is never reset, so ids stay unique across all
   * recorded dialogs.
   */
  private int dialogId = 0;
  private String currentDialogId;
  private UtilDialogIF currentDialog = null;
  private StringTable dialogTable;
  private String[] columnNames = {"DIALOG_ID", "DIALOG_NAME", "DIALOG_TYPE", "NAME_SPACE"};
}
