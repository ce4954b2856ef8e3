package com.sap.sdt.server.ext.sapinst.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComboBox;
import com.sap.sdt.server.core.controls.SDTComponent;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTFileBrowser;
import com.sap.sdt.server.core.controls.SDTMessageBox;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstCatalog;
import com.sap.sdt.server.ext.sapinst.controls.SAPinstLogBrowser;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.Vector;

/**
 * This class is responsible for processing dialog-specific user actions.
 */
class SAPinstDialogListener extends AbstractListener implements SDTConstants {

  // ********** Constants **********

  /**
   * RCS revison information.
   */
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/sapinst/adapter/SAPinstDialogListener.java#2 $";

  // ********** Constructors **********

  /**
   * Constructor.
   *
   * @param adapter  Adapter to which this listener belongs.
   */
  SAPinstDialogListener(SAPinstAdapter adapter) {
    // All dialog actions for this adapter arrive through this listener. Sending and the lock state
    // go through the adapter held by AbstractListener.
    super(adapter);
  }

  // ********** Event listeners **********

  /**
   * Executes whenever an action event occurs.
   *
   * @param e  Action event to process.
   */
  @Override
  public void actionPerformed(SDTActionEvent e) {
    // Lock the dialog while the action is processed.
    adapter.lockDialog();

    // Excecute appropriate action.
    switch(SAPinstToolkit.getActionType(e.getActionCommand())) {
    // Action types are mapped by SAPinstToolkit: 0 NEXT, 1 BACK, 3 LOG, 4 CANCEL, 8 LOGOFF, 10
    // browse. Only the default branch unlocks the dialog here; every handled branch leaves it
    // locked when this method returns.
    case 0:                 actionNext();               break;
    case 1:                 actionBack();               break;
    case 3:                 actionLog();                break;
    case 4:                 actionCancel();             break;
    case 8:                 actionLogoff();             break;
    case 10:                actionBrowse(e);            break;
    // Any other command, including the error popup's OK button, only closes the popup and releases
    // the lock taken above.
    default:                adapter.getDialog().hidePopup();
                            adapter.unlockDialog();
    }
  }

  // ********** Action specific procedures **********

  /**
   * Action: NEXT.
   */
  private void actionNext() {
    // Validate data acquired from current dialog.
    SDTView toolView = adapter.getDialog();
    // Validation must pass before updateControl runs. On failure nothing is sent and the dialog
    // stays locked while the error popup is shown.
    if(!toolView.validate()) {
      showErrorPopup();
      return;
    }

    // If validation is ok, update controls.
    toolView.updateControl();

    // Prepare SAPINST response: ACTION_NEXT
    XMLElementIF response = createResponse();
    // The action is written into the response before the dialog data is appended, so ACTION_NEXT
    // comes ahead of the dialog element.
    writeAction("ACTION_NEXT", response);

    // Compose data from current dialog according to SAPINST XML DTD
    writeDialog(adapter.getDialog(), response);

    // Write XML tree to output stream.
    write(response);
  }

  /**
   * Action: BACK.
   */
  private void actionBack() {
    // BACK and CANCEL send only the action name, without any dialog data, so values typed on the
    // current dialog are not submitted.
    actionGeneric("ACTION_PREV");
  }

  /**
   * Action: CANCEL.
   */
  private void actionCancel() {
    actionGeneric("ACTION_CANCEL");
  }

  /**
   * Action: LOGOFF.
   */
  private void actionLogoff() {
    // Create XMLElementIF/<sapinstguilogon version="3.1">.
    XMLElementIF logoff = XMLAdmin.createXMLElement();
    // The logoff message is a sapinstguilogon root of version 3.1 with one empty logoff child.
    logoff.setName("sapinstguilogon");
    logoff.setAttr("version", "3.1");

    // Continue creating XML tree.
    XMLElementIF version = XMLAdmin.createXMLElement();
    version.setName("logoff");
    // The message is written before adapter.exit() so it goes out before the application
    // terminates.
    logoff.add(version);

    // Send XML message to SAPINST.
    write(logoff);

    // Terminate the dialog application.
    adapter.exit();
  }

  /**
   * Action: LOG.
   *
   * (Opens the log file browser dialog.)
   */
  private void actionLog() {
    // Write SAPinst log information.
    XMLElementIF elem = XMLAdmin.createXMLElement();
    // The same severity value is given to the log browser and sent to the server, so the browser's
    // initial filter matches the first response. The filename is sent empty.
    String severity = "INFO";
    SAPinstLogBrowser.getInstance().setInitialSeverity(severity);
    elem.setName("sapinstlog");
    elem.setAttr("version", "1.0");
    elem.setAttr("filename", "");
    elem.setAttr("severity", severity);

    // Write XML tree to output stream.
    write(elem);
  }

  /**
   * File chooser.
   *
   * @param e  Action event on SDTControl initiating file chooser.
   */
  private void actionBrowse(SDTActionEvent e) {
    // The event source must be an SDTControl; any other source fails the cast.
    SDTControl source = (SDTControl)e.getSource();
    adapter.showFileChooser(source);
  }

  // ********** Error popup **********

  /**
   * Show error popup window.
   */
  private void showErrorPopup() {
    SDTMessageBox popup = new SDTMessageBox();
    StringBuffer errorText = new StringBuffer(256);
    errorText.append("<html>");
    errorText.append("<b>Diagnosis</b><br>");
    errorText.append("You have entered an invalid value in the highlighted field.<br><br>");
    errorText.append("<b>What to do</b><br>");
    errorText.append("Correct the value.<br>");
    errorText.append("Consult the online documentation (F1 help) for details about valid values for this field.");
    errorText.append("</html>");

    // The button reports back to this listener, so its click goes through actionPerformed.
    SDTButton button = new SDTButton();
    button.addActionListener(this);
    button.setActionCommand("Foo");
    button.setCaption("OK", '#');
    button.setDefault(true);

    popup.setMessageText(errorText.toString());
    popup.addButton(button);
    popup.setTitle("Error during Input Validation");
    // The popup is non-modal and carries a single default OK button.
    popup.setModal(false);

    adapter.getDialog().showPopup(popup);
  }

  // ********** XML composition **********

  /**
   * Compose and write dialog data.
   *
   * @param dialog  Dialog to process.
   * @param parent  XML element to write to.
   */
  private void writeDialog(SDTView dialog, XMLElementIF parent) {
    String sid = adapter.getSID(dialog);

    // Children are added to the dialog element before it is attached to the parent.
    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName("dialog");
    elem.setAttr("sid", sid);

    // Create sub elements
    writeComposite(dialog, elem);

    parent.add(elem);
  }

  /**
   * Compose and write composite element data.
   *
   * @param cont    Composite to process.
   * @param parent  XML element to write to.
   */
  private void writeComposite(SDTContainer cont, XMLElementIF parent) {
    SDTControl control;
    int type;

    // Controls are written in container order, which is the order the server receives them in.
    Vector controls = cont.getControls();
    for(int i = 0; i < controls.size(); i++) {
      control = (SDTControl)controls.get(i);
      type = control.getType();

      switch(type) {
        // Nested containers are flattened: their controls go straight into the same parent
        // element, and no element is written for the container itself.
        case 3:                   writeComposite((SDTContainer)control, parent);
                                  break;
        case 7:
        case 8:
        case 10:
        case 11:
        case 12:
        // These are the only component types getNameTag and getValueTag map. A control type
        // missing from this switch is skipped silently.
        case 16:                  writeComponent((SDTComponent)control, parent);
                                  break;
        case 15:                  writeTable((SDTTable)control, parent);
                                  break;
        case 20:                  writeRadioBox((SDTRadioBox)control, parent);
                                  break;
        case 30:                  writeCatalog((SAPinstCatalog)control, parent);
                                  break;
      }
    }
  }

  /**
   * Compose and write component data.
   *
   * @param comp    Component to process.
   * @param parent  XML element to write to.
   */
  private void writeComponent(SDTComponent comp, XMLElementIF parent) {
    String sid = adapter.getSID(comp);

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName(getNameTag(comp));
    elem.setAttr("sid", sid);
    elem.setAttr("enabled", comp.isEnabled() ? "true" : "false");

    // Get the value and add it to the component element.
    elem.add(getValue(comp));

    // Add the completed component element to the XML parent element.
    parent.add(elem);
  }

  /**
   * Compose and write SAPinstCatalog data.
   *
   * @param catalog  Catalog to process.
   * @param parent   XML element to write to.
   */
  private void writeCatalog(SAPinstCatalog catalog, XMLElementIF parent) {
    // A catalog contributes only its selected ID as a component element; no sid or enabled flag is
    // written for it.
    String id = catalog.getSelectedID();

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName("component");
    elem.setAttr("id", id);

    parent.add(elem);
  }

  /**
   * Compose and write radio box data.
   *
   * @param rB      RadioBox to process.
   * @param parent  XML element to write to.
   */
  private void writeRadioBox(SDTRadioBox rB, XMLElementIF parent) {
    String sid = adapter.getSID(rB);

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName("radiobox");
    elem.setAttr("sid", sid);
    elem.setAttr("enabled", rB.isEnabled() ? "true" : "false");

    // Fill radiobox with radiobuttons.
    Iterator it = rB.getButtons().iterator();
    while(it.hasNext()) {
      // Each button goes through writeComponent, so it must report type 10 to get the radio and
      // boolvalue tags.
      SDTRadioButton button = (SDTRadioButton)it.next();
      writeComponent(button, elem);
    }

    parent.add(elem);
  }

  /**
   * Compose and write table data.
   *
   * @param table   Table to process.
   * @param parent  XML element to write to.
   */
  private void writeTable(SDTTable table, XMLElementIF parent) {
    String sid = adapter.getSID(table);

    XMLElementIF elem = XMLAdmin.createXMLElement();
    elem.setName("table");
    elem.setAttr("sid", sid);

    // Fill column names
    int columns = table.getColumnCount();
    // All column elements are written before any row element.
    for(int i = 0; i < columns; i++) {
      SDTTableColumn column = table.getColumn(i);
      String name = (String)column.getColumnID();

      XMLElementIF cE = XMLAdmin.createXMLElement();
      cE.setName("column");
      cE.setAttr("name", name);
      elem.add(cE);
    }

    // Fill rows
    int rows = table.getRowCount();
    for(int i = 0; i < rows; i++) {
      SDTTableRow row = table.getRow(i);
      String rowID = (String)row.getRowID();

      XMLElementIF rE = XMLAdmin.createXMLElement();
      rE.setName("row");

      // Set row ID only if present
      if(rowID != null)
        rE.setAttr("rowId", rowID);

      // Fill cell data (where cell types equal column types)
      int j = 0;
      // Cells are matched to columns by position: cell j is read with the type of column j.
      Iterator it = row.getCells().iterator();
      while(it.hasNext()) {
        XMLElementIF value = XMLAdmin.createXMLElement();

        String name = null;
        String content = null;
        // Column types 0, 2, 3 and 4 expect a String cell, and type 1 expects a Boolean. For
        // example, cells "a" and TRUE under columns of type 0 and 1 become a value element holding
        // "a" and a boolvalue element with a true child.
        switch(table.getColumn(j).getColumnType()) {
          case 0:
          case 2:
          case 3:
          case 4:
            name = "value";
            value.setContent((String)it.next());
            break;

          case 1:
            name = "boolvalue";
            Boolean b = (Boolean)it.next();
            value.add(getBoolValue(b.booleanValue()));
            break;

          default:
            it.next();
            j++;
            continue;
        }
        value.setName(name);
        rE.add(value);
        j++;
      }

      elem.add(rE);
    }

    parent.add(elem);
  }

  // ********** Utility methods **********

  /**
   * Returns the name tag corresponding to a SDTControl.
   *
   * @param control  SDTControl corresponding to name tag.
   * @return         Name tag corresponding to SDTControl.
   */
  private String getNameTag(SDTControl control) {
    // Returns null for types outside the listed six; writeComposite only passes those six.
    String tag = null;
    switch(control.getType()) {
    case 7:                   tag = "field";        break;
    case 8:                   tag = "password";     break;
    case 11:                  tag = "check";        break;
    case 10:                  tag = "radio";        break;
    case 12:                  tag = "pulldown";     break;
    case 16:                  tag = "filebrowser";  break;
    }
    return tag;
  }

  /**
   * Returns the value element tag corresponding to a SDTComponent.
   *
   * @param component  SDTComponent corresponding to value element tag.
   * @return           Value element tag corresponding to SDTComponent.
   */
  private String getValueTag(SDTComponent component) {
    String tag = null;
    switch(component.getType()) {
    case 7:
    case 16:                  tag = "value";        break;
    case 8:                   tag = "encrvalue";    break;
    case 11:
    case 10:                  tag = "boolvalue";    break;
    case 12:                  tag = "selectvalue";  break;
    }
    return tag;
  }

  /**
   * Returns corresponding XML element representing data in a SDTComponent.
   *
   * @param comp  SDTComponent to read the value from.
   * @return      Value element corresponding to SDTComponent.
   */
  private XMLElementIF getValue(SDTComponent comp) {
    XMLElementIF value = XMLAdmin.createXMLElement();
    value.setName(getValueTag(comp));
    switch(comp.getType()) {
    case 7:
      // Text field input is trimmed, while password input is sent exactly as typed, including any
      // surrounding spaces.
      value.setContent(((SDTTextField)comp).getText().trim());
      break;
    case 8:
      value.setContent(((SDTPasswordField)comp).getText());
      break;
    case 11:
      value.add(getBoolValue(((SDTCheckBox)comp).isSelected()));
      break;
    case 10:
      value.add(getBoolValue(((SDTRadioButton)comp).isSelected()));
      break;
    case 12:
      String c = (String)((SDTComboBox)comp).getSelectedItem();
      value.setContent(c);
      break;
    case 16:
      value.setContent(((SDTFileBrowser)comp).getText());
      break;
    }
    return value;
  }

  /**
   * Returns corresponding XML element representing a boolean value.
   *
   * @param value  Atomic boolean value (=true/false).
   * @return       Decomposed boolean data in an XML element.
   */
  private XMLElementIF getBoolValue(boolean value) {
    XMLElementIF bV = XMLAdmin.createXMLElement();
    // The boolean is carried as the element name rather than as content, so true becomes an empty
    // element named "true".
    bV.setName(value ? "true" : "false");
    return bV;
  }
} // SAPinstDialogListener
