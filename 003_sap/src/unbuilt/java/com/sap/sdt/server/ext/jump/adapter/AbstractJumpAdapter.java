package com.sap.sdt.server.ext.jump.adapter;

import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.core.services.tool.ToolServiceIF;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.controls.SDTButton;
import com.sap.sdt.server.core.controls.SDTCheckBox;
import com.sap.sdt.server.core.controls.SDTComponent;
import com.sap.sdt.server.core.controls.SDTContainer;
import com.sap.sdt.server.core.controls.SDTControl;
import com.sap.sdt.server.core.controls.SDTFileBrowser;
import com.sap.sdt.server.core.controls.SDTPanel;
import com.sap.sdt.server.core.controls.SDTPasswordField;
import com.sap.sdt.server.core.controls.SDTProgressPanel;
import com.sap.sdt.server.core.controls.SDTRadioBox;
import com.sap.sdt.server.core.controls.SDTRadioButton;
import com.sap.sdt.server.core.controls.SDTStyledText;
import com.sap.sdt.server.core.controls.SDTTable;
import com.sap.sdt.server.core.controls.SDTTextField;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.server.core.services.tool.AbstractToolAdapter;
import com.sap.sdt.server.core.services.tool.views.SDTNetWeaverView;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.CheckBox;
import com.sap.sdt.util.dialog.CompositeDialog;
import com.sap.sdt.util.dialog.DialogConstants;
import com.sap.sdt.util.dialog.ExclusiveSelectionDialog;
import com.sap.sdt.util.dialog.FileInputDialog;
import com.sap.sdt.util.dialog.InfoDialog;
import com.sap.sdt.util.dialog.InputField;
import com.sap.sdt.util.dialog.MultiSelectionDialog;
import com.sap.sdt.util.dialog.MultiTextInputDialog;
import com.sap.sdt.util.dialog.OKCancelDialog;
import com.sap.sdt.util.dialog.PasswordInputDialog;
import com.sap.sdt.util.dialog.PushButton;
import com.sap.sdt.util.dialog.RadioButton;
import com.sap.sdt.util.dialog.RadioButtonGroup;
import com.sap.sdt.util.dialog.SingleTextInputDialog;
import com.sap.sdt.util.dialog.TableInputDialog;
import com.sap.sdt.util.dialog.UtilDialogFactory;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.misc.Alarm;
import com.sap.sdt.util.misc.AlarmClock;
import com.sap.sdt.util.misc.AlarmObserverIF;
import com.sap.sdt.util.net.CommLinkIF;
import com.sap.sdt.util.net.DefaultCommLink;
import com.sap.sdt.util.net.NetworkException;
import com.sap.sdt.util.value.table.TableModel;
import com.sap.sdt.util.vers.VersionFactory;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Abstract ToolAdapter implementation that manages the communication with an
 * external tool.
 */
public abstract class AbstractJumpAdapter extends AbstractToolAdapter
    implements AlarmObserverIF, JumpConstants, DialogConstants, SDTConstants {

  /** Revision control string. */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/jump/adapter/AbstractJumpAdapter.java#2 $";

  /** Default PASSPORT port to listen for incoming connections. */
  private static final int DEFAULT_PORT = 6666;

  /** PASSPORT version. */
  private static final VersionIF VERSION = VersionFactory.createVersion("1.0");

  /** Panel holding the controls of the current dialog. */
  protected SDTPanel dialogPanel = null;
  
  /**
   * Panel displayed on the subdialog panel area while the PASSPORT component is in between dialogs 
   * (waiting for the next packet).
   */
  protected SDTProgressPanel progressPanel = null;

  /** Protocol version used to communicate with the tool. */
  private VersionIF protVers = null;

  /** Mapping of GUI control elements to dialog messages. */
  private Map controlToElemMap = null;

  /** Instance to listen for events. */
  private SDTActionListener listener = null;

  /** The dialog currently shown. */
  private UtilDialogIF currentDialog = null;

  /** Whether the current dialog supplies its own buttons. */
  private boolean isOKCancel = false;

  /** The list items shown in the progress panel to show which package component is currently processed. */
  private List progressListItems = null;

  /** Alarm clock used to show the progress panel once the alarm delay has passed. */
  private AlarmClock alarmClock = null;

  /** The alarm request to show the progress panel. */
  private Alarm alarmRequest = null;

  /** The alarm delay in milliseconds. */
  private long alarmDelay = -1;

  /** Trace facility used to log errors. */
  private TracerIF trc = null;

  /** Object monitor used to synchronize {@link #handleDialog(XMLElementIF)} and {@link #sendResponse}. */
  private Object dialogSync = null;

  /** Object monitor used to synchronize {@link #handleDialog(XMLElementIF)} and {@link #showProgressPanel(boolean)}. */
  private Object progressSync = null;

  /** Indicates whether the progress panel has been canceled and must not be shown anymore. */
  private boolean progressCanceled = false;

  /** Indicates whether a response to the current dialog has been sent. */
  private boolean responseSent = false;

  /**
   * Creates a new JumpAdapter instance.
   * @param service the corresponding tool service
   * @param info name/version of the tool
   */
  public AbstractJumpAdapter(ToolServiceIF service, ToolInfo info) {
    // The superclass is constructed first, so resourcePool and the tool view used below already
    // exist when this body runs.
    super(service, info);
    // Create GUI elements
    controlToElemMap = new HashMap();
    // The listener must exist before any dialog is built, because buttons and file browsers
    // register it.
    listener = new JumpActionListener(this);
    dialogSync = new Object();
    progressSync = new Object();
    trc = TracerAdmin.getTracer();
    dialogPanel = new SDTPanel();
    progressPanel = new SDTProgressPanel(resourcePool);
    // progressPanel must be created before this call, since the list is pushed into it straight
    // away.
    setProgressListItems( new ArrayList() );
    createAlarm();
    // Set title/description
    getDialog().setGuiTitle(getTitle());
    getDialog().setTitle(getTitle());
    getDialog().setDescription(getDescription());
  }

  /**
   * Called on a network error; prints it and exits.
   */
  public void networkError(NetworkException nwE) {
    System.out.println("networkError()");
    nwE.printStackTrace();

    // Exits the whole JVM with status 1, not only this adapter.
    System.exit(1);
  }

  /**
   * Called when the communication link is closed; exits.
   */
  public void commLinkClosed() {
    System.out.println("commLinkClosed()");
    
    System.exit(1);
  }

  /**
   * Implementation of {@link AlarmObserverIF#alarm}. Shows the progress panel in the dialog panel.
   * @param request the Alarm request that generated this call.
   */
  public void alarm(Alarm request) {
    // Cleared before showing so a later stopAlarm does not try to stop an alarm that has already
    // fired.
    alarmRequest = null;
    // false shows the panel at once, unless a new dialog has set progressCanceled in the meantime.
    showProgressPanel(false);
  }

  /**
   * Called when the Next button is used; sends the response.
   */
  public void handleNextAction() {
    sendResponse();
  }

  /**
   * Marks the push button belonging to the source control as pressed and sends the response.
   */
  public void handleGenericAction(SDTControl source) {
    
    // Handle userSelectionAction: Only one "button" can be selected!
    Iterator it = controlToElemMap.keySet().iterator();
    // Every push button in the map is reset, so only the clicked one is true in the response.
    while (it.hasNext()) {
      
      SDTControl control = (SDTControl) it.next();
      // Any control of type 9 is cast to PushButton here, so the map must hold a PushButton for
      // it.
      if (control.getType() == 9) {
        PushButton pB = (PushButton) controlToElemMap.get(control);
        if (control == source) {
          pB.setValue(true);
        } else {
          pB.setValue(false);
        }
        
      }
      
    }
    
    sendResponse();
  }
  
  
  /**
   * Creates the communication link to the tool.
   */
  protected CommLinkIF createCommLink() {
    return new DefaultCommLink();
  }

  /** Handshake: Log on to and let the component verify our PASSPORT version. */
  protected void handshake() throws AdapterException {
    // Sends logon with our VERSION. The reply is either a logon packet carrying the tool's
    // protocol version or an error packet, which always throws.
    try {
      // send login packet
      XMLElementIF packet = XMLAdmin.createXMLElement();
      packet.setName("logon");
      packet.setAttr("version", VERSION.toString());
      sendPacket(packet);
      // receive incoming packet
      packet = receivePacket();
      switch (JumpToolkit.getPacketType(packet.getName())) {
        case 0:
          // Handle incoming protocol version
          handlePacketLogon(packet);
          break;
        case 1:
          // Handle error with version mismatch
          handlePacketError(packet);
          break;
        default:
          throw new MalformedPacketException(packet);
      }
    } catch (JumpException jE) {
      // JumpExceptions, such as version too low or high, busy or malformed packet, pass through
      // unwrapped. Only other DiagExceptions become HandshakeFailedException.
      throw jE;
    } catch (DiagException diagE) {
      throw new HandshakeFailedException(diagE);
    }
  }

  /** @see com.sap.sdt.server.core.services.tool.AbstractToolAdapter#getDefaultPort() */
  protected int getDefaultPort() {
    return DEFAULT_PORT;
  }

  /** @see com.sap.sdt.server.core.services.tool.AbstractToolAdapter#createToolView() */
  protected SDTView createToolView() {
    return new SDTNetWeaverView();
  }
  
  /**
   * {@inheritDoc}
   */
  protected void handleMsg(String msg) throws AdapterException {
    try {
      trc.debug(getClass(), "Received: " + msg);
      // Handle incoming message
      StringReader reader = new StringReader(msg);
      XMLElementIF elem = XMLAdmin.createXMLElement(reader);
      // Dialog messages block this thread in handleDialog until the user responds. Events return
      // at once, and other types are dropped.
      switch (JumpToolkit.getMsgType(elem)) {
        case 0:
          handleDialog(elem);
          break;
        case 1:
          handleEvent(elem);
          break;
        default:
          // Other message types are ignored
          break;
      }
    } catch (DiagException diagE) {
      throw new AdapterException(diagE);
    }
  }

  /**
   * Returns the title of the dialog this ToolAdapter is responsible for. Provides
   * access to the attribute corresponding to the TITLE element of the passport file.
   */
  protected abstract String getTitle();

  /**
   * Returns the description of the dialog this ToolAdapter is responsible for. Provides
   * access to the attribute corresponding to the DESCRIPTION element of the passport file.
   */
  protected abstract String getDescription();

  /** @return the SDTNetWeaverView view of the tool. */
  SDTNetWeaverView getDialog() {
    return (SDTNetWeaverView) getToolView();
  }
  
  /**
   * Sends a packet.
   * @param packet the packet to send.
   * @throws DiagException if something goes wrong.
   */
  private void sendPacket(XMLElementIF packet) throws DiagException {
    commLink.send(packet.toString());
  }

  /**
   * Receives a packet.
   * @return the packet received from the jump server.
   * @throws DiagException if something goes wrong.
   */
  private XMLElementIF receivePacket() throws DiagException {
    String msg = commLink.receive();
    StringReader reader = new StringReader(msg);
    return XMLAdmin.createXMLElement(reader);
  }

  /**
   * Handles a logon packet.
   * @param packet the logon packet.
   * @throws DiagException if something goes wrong.
   */
  private void handlePacketLogon(XMLElementIF packet) throws DiagException {
    protVers = getProtVers(packet);
  }

  /**
   * Handles a error packet.
   * @param packet the error packet.
   * @throws DiagException on version mismatch, malformed packet or jump busy.
   */
  private void handlePacketError(XMLElementIF packet) throws DiagException {
    // A reason that maps to none of the four cases returns without throwing, and handshake then
    // completes with protVers left unset.
    String reason = packet.getAttrString("reason");
    switch (JumpToolkit.getErrorType(reason)) {
      case 0:
        throw new MalformedPacketException();
      case 1:
        throw new VersionTooLowException(VERSION, getProtVers(packet));
      case 2:
        throw new VersionTooHighException(VERSION, getProtVers(packet));
      case 3:
        throw new JumpBusyException();
    }
  }

  /**
   * Returns the protocol version.
   * @param packet a PASSPORT packet containing the attribute "version".
   * @return a VERSIONIF object with the component version.
   * @throws XMLException if the attribute cannot be read.
   */
  private VersionIF getProtVers(XMLElementIF packet) throws XMLException {
    String attr = packet.getAttrString("version");
    return VersionFactory.createVersion(attr);
  }

  /**
   * Handles an incoming event.
   * @param elem the event XML element.
   * @throws DiagException if the event is illegal.
   */
  private void handleEvent(XMLElementIF elem) throws DiagException {
    // Get type and status information
    String event = elem.getAttrString("type");
    // determine position
    String status = elem.getElement("Status").getContent();
    // set status in GUI        
    getDialog().setStatus(status);

    // Unknown event types hit the assert only when assertions are enabled. Otherwise they are
    // ignored after the status has been set.
    switch (JumpToolkit.getEventType(event)) {
      case 0:
        // create progress list
        ArrayList list = new ArrayList();
        Iterator it = elem.getSubElements();
        while (it.hasNext()) {
          XMLElementIF subElem = (XMLElementIF) it.next();
          if (subElem.getName().equals("Phase")) {
            // Phase names are stored trimmed. The lookup in case 2 uses untrimmed content, so both
            // must match exactly.
            list.add(subElem.getContentTrimmed());
          }
        }
        setProgressListItems(list);
        break;
      case 1:
        break;
      case 2:
        // determine position
        String phase = elem.getElement("Phase").getContent();
        // select progress list item
        int index = progressListItems.indexOf(phase);
        // indexOf returns -1 when the phase is not in the current list, and that -1 is passed on
        // unchanged.
        progressPanel.setProgressListIndex(index);
        break;
      case 3:
        break;
      default:
        assert(false);
    }
  }       
  
  /**
   * Handles a dialog converting the dialog data into GUI controls.
   * Blocks the thread until a response has been sent.
   */
  private void handleDialog(XMLElementIF elem) throws DiagException {
    try {
      
      // Holding progressSync while cancelling the alarm and rebuilding keeps a firing alarm from
      // swapping in the progress panel over this dialog.
      synchronized (progressSync) {
        stopAlarm();
        // Stays true until the response has been sent, so alarm() shows nothing while the dialog
        // is up.
        progressCanceled = true;
        // Parse dialog message
        currentDialog = UtilDialogMessageFactory.toDialog(elem);
        // Create GUI elements
        dialogPanel.removeAll();
        getDialog().removeButtons();
        // Update status
        String title = currentDialog.getTitle();
        String descr = currentDialog.getDescription();
        // An empty or missing dialog title or description falls back to the adapter's own, which
        // must therefore be non-empty.
        if( title == null || title.length() == 0 ) {
          title = getTitle();
        }
        if( descr == null || descr.length() == 0 ) {
          descr = getDescription();
        }
        assert( title != null && title.length() != 0 );
        assert( descr != null && descr.length() != 0 );
        getDialog().setTitle(title);
        getDialog().setDescription(descr);
        // Create dialog panel
        handleDialog(dialogPanel, currentDialog);
        // Finalize dialog panel
        addButtons();
        // Show message
        responseSent = false;
        toolView.refresh();
        getDialog().setWaitCursor(false);

      }

      // Gain wait lock
      synchronized(dialogSync) {
        // Wait until a response was sent to the server
        while (!responseSent) {
          dialogSync.wait();
        }
      }
      
      // Arms the 500 ms alarm. If no new dialog arrives within that time, the progress panel
      // replaces the answered dialog.
      showProgressPanel(true);
      progressCanceled = false;
      
    } catch (InterruptedException e) {
      // On interrupt neither the alarm is armed nor progressCanceled reset, so the progress panel
      // stays suppressed.
      e.printStackTrace();
    }

  }

  /**
   * Handles the different types of dialogs.
   * @param parent the parent container.
   * @param dialog the dialog to handle.
   */
  private void handleDialog(SDTContainer parent, UtilDialogIF dialog) {
    switch (UtilDialogFactory.getDialogType(dialog.getType())) {

      case 0:
        // View: one text field
        // Dialog data: one input field
        handleDialog(parent, (SingleTextInputDialog) dialog);
        break;

      case 1:
        // View: multiple text field
        // Dialog data: multiple input fields
        handleDialog(parent, (MultiTextInputDialog) dialog);
        break;

      case 2:
        // View: one button group with at least two buttons
        // Dialog data: one button group
        handleDialog(parent, (ExclusiveSelectionDialog) dialog);
        break;

      case 3:
        // View: at least one check box
        // Dialog data: at least one check box
        handleDialog(parent, (MultiSelectionDialog) dialog);
        break;

      case 4:
        // View: the dialog's own buttons
        // Dialog data: push buttons
        handleDialog(parent, (OKCancelDialog) dialog);
        break;
        
      case 5:
        // View: read-only text field
        // Dialog data: none
        handleDialog(parent, (InfoDialog) dialog);
        break;
        
      case 6:
        // View: arbitrary number of controls and containers
        // Dialog data: none
        handleDialog(parent, (CompositeDialog) dialog);
        break;

      case 7:
        // View: one password field
        // Dialog data: one input field
        handleDialog(parent, (PasswordInputDialog) dialog);
        break;
        
      case 8:
        // View: one file browser
        // Dialog data: one input field
        handleDialog(parent, (FileInputDialog) dialog);
        break;

      case 9:
        // View: table
        // Dialog data: table model
        handleDialog(parent, (TableInputDialog) dialog);
        break;
      default:
        // An unrecognised type only prints the type and adds no controls. addButtons still adds
        // Next.
        System.out.println(dialog.getType());
    }
  }

  /**
   * Handles a dialog with one single input field.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, SingleTextInputDialog dialog) {
    // Extract dialog data
    SDTStyledText heading = new SDTStyledText(false);
    heading.setText(dialog.getHeading());
    InputField inputField = dialog.getInputField();
    // Create text field
    SDTTextField textField = new SDTTextField();
    textField.setCaption(inputField.getLabel().getText(), '#');
    // The caption and text come from the input field. '#' is passed as the second argument to
    // every setCaption call.
    textField.setText(inputField.getValue().toString());
    // Add to list of controls
    add(textField, inputField);
    // Add controls to parent
    parent.add(heading);
    parent.add(textField);
  }

  /**
   * Handles a dialog with multiple input fields.
   * @param parent the panel the controls are added to.
   * @param dialog  the dialog.
   */
  private void handleDialog(SDTContainer parent, MultiTextInputDialog dialog) {
    // Create heading
    SDTStyledText header = new SDTStyledText(false);
    header.setText(dialog.getHeading());
    parent.add(header);
    // Create text fields
    InputField[] fields = dialog.getInputFieldArray();
    for (int i = 0; i < fields.length; i++) {
      SDTTextField field = new SDTTextField();
      field.setCaption(fields[i].getLabel().getText(), '#');
      field.setText(fields[i].getValue().toString());
      // Add to list of controls
      add(field, fields[i]);
      // Add controls to parent
      parent.add(field);
    }
  }

  /**
   * Handles a dialog with one exclusive selection field.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, ExclusiveSelectionDialog dialog) {
    // Create heading
    SDTStyledText header = new SDTStyledText(false);
    header.setText(dialog.getHeading());
    parent.add(header);
    // Create group of radio buttons
    SDTRadioBox box = new SDTRadioBox();
    RadioButtonGroup rbG = dialog.getRadioButtonGroup();
    for (int i = 0; i < rbG.getRadioButtonCount(); i++) {
      RadioButton rB = rbG.getRadioButton(i);
      SDTRadioButton button = new SDTRadioButton();
      button.setCaption(rB.getLabel().getText(), '#');
      // The radio group's current selection is copied into each button. Each button is mapped to
      // its own RadioButton element.
      button.setSelected(rB.isSelected());
      // Add to list of controls
      add(button, rB);
      // Add controls to parent
      box.add(button);
    }
    parent.add(box);
  }

  /**
   * Handles a dialog with check boxes.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, MultiSelectionDialog dialog) {
    // Create heading
    SDTStyledText header = new SDTStyledText(false);
    header.setText(dialog.getHeading());
    parent.add(header);
    // Create check boxes
    CheckBox[] cbA = dialog.getCheckBoxArray();
    for (int i = 0; i < cbA.length; i++) {
      SDTCheckBox cB = new SDTCheckBox();
      cB.setCaption(cbA[i].getLabel().getText(), '#');
      cB.setSelected(cbA[i].isSelected());
      // Add to list of controls
      add(cB, cbA[i]);
      // Add controls to parent
      parent.add(cB);
    }
  }

  /**
   * Handles a dialog that supplies its own buttons.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, OKCancelDialog dialog) {
    // Reset by addButtons after each dialog, so it affects only the dialog being built.
    isOKCancel = true;
    addOKCancelButtons(dialog);
  }

  /**
   * Handles a dialog showing a message.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, InfoDialog dialog) {
    // Create message
    SDTStyledText textArea = new SDTStyledText(false);
    textArea.setText(dialog.getText());
    parent.add(textArea);
  }

  /**
   * Handles a dialog with multiple inner elements.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, CompositeDialog dialog) {
    // Recursively process inner elements producing a new panel
    SDTPanel panel = new SDTPanel();
    
    // Children are added to a new nested panel. updateComposite later recurses into it, and a
    // nested OKCancel child also suppresses Next.
    Iterator it = dialog.getChilds().iterator();
    while (it.hasNext()) {
      handleDialog(panel, (UtilDialogIF) it.next());
    }
    parent.add(panel);
  }

  /**
   * Handles a dialog with single password input field.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent,
      PasswordInputDialog dialog) {
    // Create heading
    SDTStyledText header = new SDTStyledText(false);
    header.setText(dialog.getHeading());
    parent.add(header);
    // Create password field
    SDTPasswordField pwd = new SDTPasswordField();
    InputField iF = dialog.getInputField();
    // The field starts empty, since the input field's value is not copied in, unlike text fields
    // and file browsers.
    pwd.setConfirm(dialog.getRetypePassword());
    pwd.setCaption(iF.getLabel().getText(), '#');
    // Add to list of controls
    add(pwd, iF);
    // Add controls to parent
    parent.add(pwd);
  }

  /**
   * Handles a dialog with single file input field.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent,
      FileInputDialog dialog) {
    // Create heading
    SDTStyledText header = new SDTStyledText(false);
    header.setText(dialog.getHeading());
    parent.add(header);
    // Create file browser
    SDTFileBrowser fB = new SDTFileBrowser();
    InputField iF = dialog.getInputField();
    fB.setCaption(iF.getLabel().getText(), '#');
    fB.setText(iF.getValue().toString());
    // The shared listener also receives the "Browse" action of the file browser.
    fB.addBrowseListener("Browse", listener);
    // Add to list of controls
    add(fB, iF);
    // Add controls to parent
    parent.add(fB);
  }

  /**
   * Handles a dialog with a table model.
   * @param parent the panel the controls are added to.
   * @param dialog the dialog.
   */
  private void handleDialog(SDTContainer parent, TableInputDialog dialog) {

    // Create table (containing GUI component like editors and renderers)
    SDTTable table = new SDTTable();
    table.setCaption(dialog.getHeading(), '#');
    // true fixes the rows (no add or remove), so updateTable writes back the model's rows.
    table.enableAddRemove(true);
    
    // Fill table with model data
    TableModel tM = dialog.getTableModel();
    
    for (int i = 0; i < tM.getColumnCount(); i++) {
      SDTTableColumn column = new SDTTableColumn();
      column.setCaption(tM.getColumnName(i));
      // Editability of each whole column is taken from row 0 of the model.
      column.setEnabled(tM.isCellEditable(0, i));
      setColumnType(column, tM.getColumnClass(i));
      table.addColumn(column);
    }

    for (int i = 0; i < tM.getRowCount(); i++) {
      SDTTableRow row = new SDTTableRow();
      for (int j = 0; j < tM.getColumnCount(); j++) {
        row.add(tM.getValueAt(i, j));
      }
      table.addRow(row);
    }
    // Add table to parent container
    parent.add(table);
    
    // Add table to GUI2Dialog correspondence map
    add(table, tM);
  }

  /**
   * Adds a simple GUI element and the corresponding dialog element, to the correspondence map used to synchronized the
   * input data and store the user's answer to send to the dialog service as a response to a dialog.
   * @param control a simple (that doesn't contain other controls) GUI element.
   * @param element a dialog element.
   */
  private void add(SDTControl control, Object element) {
    controlToElemMap.put(control, element);
  }

  /**
   * Sets the column type corresponding to the column class.
   * @param column the column.
   * @param cls the content class.
   */
  private void setColumnType(SDTTableColumn column, Class cls) {
    switch (JumpToolkit.getColumnType(cls)) {
      case 0:
        column.setColumnType(0);
        break;
      case 1:
        column.setColumnType(1);
        break;
      case 2:
        // Case 2 reuses column type 0 and additionally sets constraint 1.
        column.setColumnType(0);
        column.setConstraint(1, true);
        break;
      case 3:
        column.setColumnType(3);
        break;
      default:
        // Column classes not recognised by JumpToolkit fall back to column type 0.
        column.setColumnType(0);
    }
  }

  /**
   * Adds the default Next button unless the dialog supplies its own buttons.
   */
  private void addButtons() {
    if (isOKCancel) {
      // The flag is cleared here so the next dialog gets the Next button again unless it sets the
      // flag itself.
      isOKCancel = false;
    } else {
      // Non-OKCancel dialog
      addDefaultButtons();
    }
  }

  /**
   * Converts a PushButton into a SDTButton capable of handling events. To be used with OKCancelDialogs.
   * @param dialog the dialog.
   */
  private void addOKCancelButtons(OKCancelDialog dialog) {
    Iterator it = dialog.getButtons().iterator();
    while (it.hasNext()) {
      PushButton pB = (PushButton) it.next();
      String aC = pB.getActionCommand();
      String bC = pB.getText();
      SDTButton button = new SDTButton();
      button.setActionCommand(aC);
      button.setCaption(bC, '#');
      // Clicks go to handleGenericAction through the listener. That method sets the matching
      // PushButton's value before the response is sent.
      button.addActionListener(listener);
      getDialog().addButton(button);
      // These buttons live in the dialog's button bar, not in dialogPanel, so updateElements never
      // visits them. Their values are set only in handleGenericAction.
      add(button, pB);
    }
  }

  /**
   * Adds the Next button to the dialog.
   */
  private void addDefaultButtons() {
    // Create new button
    SDTButton ok = new SDTButton();
    // Next is not put in the map, so its click goes through handleNextAction and no PushButton
    // value is sent.
    ok.setCaption("Next", '#');
    ok.addActionListener(listener);
    getDialog().addButton(ok);
  }

  /**
   * Sends back changes stored in the input fields and proceeds to wait for the next PASSPORT packet.
   */
  private void sendResponse() {
    try {
      
      // Update dialog model elements
      toolView.updateControl();
      updateElements();
      currentDialog.updateVariables();
      // Create and send response
      String msg = UtilDialogMessageFactory.toString(currentDialog);
      trc.debug(getClass(), "Sending message " + msg);
      commLink.send(msg);
      
      // Notify a waiting thread -- this will proceed
      // to wait for the next packet
      synchronized (dialogSync) {
        // Reached only if the send succeeded. On a DiagException the error is traced and the
        // thread in handleDialog keeps waiting.
        responseSent = true;
        dialogSync.notify();
      }
      
    } catch (DiagException diagEx) {
      trc.error(getClass(), diagEx);
    }
  }

  /**
   * Copies user-entered changes stored in the controls into the corresponding dialog elements to send to the dialog service. Delegates to {@link #updateComposite}.
   */
  private void updateElements() {
	// Only dialogPanel is walked, so controls outside it, such as the button bar, are not read
	// back.
	updateComposite(dialogPanel);
  }

  /**
   * Copies user-entered changes stored in a control into the corresponding dialog elements.
   * @param control the control.
   */
  private void updateControl(SDTControl control) {
    switch (control.getType()) {
      // Container types recurse, and radio boxes visit each of their buttons. Everything else is
      // treated as a leaf SDTComponent.
      case 15:
        updateTable((SDTTable) control);
        break;
      case 3:
      case 13:
        updateComposite((SDTContainer) control);
        break;
      case 20:
        updateRadioBox((SDTRadioBox) control);
        break;
      default:
        updateComponent((SDTComponent) control);
        break;
    }
  }

  /**
   * Copies user-entered changes stored in the controls contained in the composite into the corresponding dialog elements to send to the dialog service.
   * Delegates to {@link #updateControl}.
   * @param composite the composite containing data.
   */
  private void updateComposite(SDTContainer composite) {
	Vector controls = composite.getControls();
    for (int i = 0; i < controls.size(); i++) {
      updateControl((SDTControl) controls.get(i));
    }
  }

  /**
   * Copies user-entered changes stored in the radio buttons contained in the radiobox into the corresponding dialog elements to send to the dialog service.
   * @param radioBox the radio box.
   */
  private void updateRadioBox(SDTRadioBox radioBox) {
    
    // Handle each radio button contained in the radio box.
    Iterator it = radioBox.getButtons().iterator();
    while (it.hasNext()) {
      SDTRadioButton radioButton = (SDTRadioButton) it.next();
      updateComponent(radioButton);
    }
    
  }

  /**
   * Copies user-entered changes stored in the table into the corresponding dialog elements to send to the dialog service.
   * @param table the table.
   */
  private void updateTable(SDTTable table) {
    TableModel tM = (TableModel) controlToElemMap.get(table);
    for (int i = 0; i < tM.getRowCount(); i++) {
      List data = table.getRow(i).getCells();
      for (int j = 0; j < tM.getColumnCount(); j++) {
        tM.setValueAt(data.get(j), i, j);
      }
    }
  }

  /**
   * Copies changes entered by the user stored in the simple component into the corresponding dialog element to send to the dialog service.
   * @param component the simple component (GUI element that doesn't contain other GUI elements) containing data.
   */
  private void updateComponent(SDTComponent component) {
    Object elem = controlToElemMap.get(component);
    String text = null;
    boolean isSelected = false;
    // Types not listed here leave their element untouched, so unmapped leaves such as headings
    // pass through as long as their type is not one of these.
    switch (component.getType()) {
      case 7:
        text = ((SDTTextField)component).getText();
        ((InputField) elem).updateValue(text);
        break;
      case 8:
        text = ((SDTPasswordField)component).getText();
        ((InputField) elem).updateValue(text);
        break;
      case 10:
        isSelected = ((SDTRadioButton)component).isSelected();
        ((RadioButton) elem).setSelected(isSelected);
        break;
      case 11:
        isSelected = ((SDTCheckBox)component).isSelected();
        ((CheckBox) elem).setSelected(isSelected);
        break;
      case 16:
        text = ((SDTFileBrowser)component).getText();
        ((InputField) elem).updateValue(text);
        break;
    }
  }

/**
   * Shows the <code>progressPanel</code>; the PASSPORT adapter is supposed to be waiting for a new incoming packet when the panel is shown.
   * @param keep true to show the progress panel once the alarm delay has passed, false to show it now unless it was canceled.
   */
  private void showProgressPanel(boolean keep) {
    if (keep) {
      startAlarm();
    } else {
      synchronized (progressSync) {
        // Checked under progressSync so an alarm that fires while a new dialog is being built
        // cannot overwrite it.
        if (!progressCanceled) {
          dialogPanel.removeAll();
          dialogPanel.add(progressPanel);
          getDialog().refresh();    
        }
      }
    }
  }

  /**
   * Creates the alarm clock and sets the corresponding member variables.
   */
  private void createAlarm() {
    // With the 500 ms delay, the progress panel appears only when the next packet takes longer
    // than half a second. A negative delay would disable the alarm in start and stop.
    alarmDelay = 500;  // alarm after 500ms
    alarmClock = new AlarmClock();
    alarmRequest = null;
  }

  /**
   * Starts the alarm that shows the progress panel.
   */
  private void startAlarm() {
    if (alarmDelay < 0) {
      return;
    }
    // Keeps the request so stopAlarm can cancel it when the next dialog arrives first.
    alarmRequest = alarmClock.createAlarm(this, alarmDelay);
  }

  /**
   * Stops the alarm clock and resets the alarm request object
   */
  private void stopAlarm() {
    if (alarmDelay < 0) {
      return;
    }
    if (alarmRequest != null) {
      alarmClock.stopAlarm(alarmRequest);
      alarmRequest = null;
    }
  }
  
  /**
   * Sets the progress list items for the progress panel.
   * @param list the list of items.
   */
  private void setProgressListItems(List list) {
    // The list is kept for phase lookup by name. The panel receives an array copy of the same
    // order, so indexes match.
    progressListItems = list;
    String[] str = new String[list.size()];
    progressPanel.setProgressList((String[])list.toArray(str));
  }

}
