/*
 * Runs dialogs on the console. doSend parses the message string into a dialog and writes its texts
 * and prompts to standard output. It reads the answers line by line from standard input and stores
 * them in the dialog's fields. receive then turns that same dialog back into a message string. The
 * dialog field is the state shared by the two calls, so receive relies on an earlier doSend. The
 * endOfInput flag, set by each read, lets the selection prompts stop once the input has ended. One
 * instance is created lazily and shared.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.ucp.dialog.DefaultLabelFormatter;
import com.sap.sdt.ucp.dialog.LabelFormatterIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.dialog.CompositeDialog;
import com.sap.sdt.util.dialog.ErrorInfoDialog;
import com.sap.sdt.util.dialog.ExclusiveSelectionDialog;
import com.sap.sdt.util.dialog.FileInputDialog;
import com.sap.sdt.util.dialog.InfoDialog;
import com.sap.sdt.util.dialog.InputField;
import com.sap.sdt.util.dialog.MultiSelectionDialog;
import com.sap.sdt.util.dialog.MultiTextInputDialog;
import com.sap.sdt.util.dialog.NavigationButtonGroupDialog;
import com.sap.sdt.util.dialog.OKCancelDialog;
import com.sap.sdt.util.dialog.PasswordInputDialog;
import com.sap.sdt.util.dialog.ProgressBarDialog;
import com.sap.sdt.util.dialog.PushButton;
import com.sap.sdt.util.dialog.RadioButton;
import com.sap.sdt.util.dialog.RadioButtonGroup;
import com.sap.sdt.util.dialog.SingleTextInputDialog;
import com.sap.sdt.util.dialog.TabDialog;
import com.sap.sdt.util.dialog.TableInputDialog;
import com.sap.sdt.util.dialog.UtilDialogCreateException;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.dialog.UtilDialogMessageFactory;
import com.sap.sdt.util.value.table.TableModel;
import com.sap.sdt.util.value.table.TableRenderer;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

/**
 * This class is used to handle the tool specific part of the communication 
 * over the ServerConnection.
 *
 */
public class TestServerConnection extends AbstractServerConnection {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/communication/TestServerConnection.java#1 $";

  private InputStream in;
  private DataOutputStream out;
  /**
   * Holds the dialog of the last doSend; receive serializes it. It is null until the first send,
   * and in that case receive fails with a ReceiveMsgException.
   */
  private UtilDialogIF dialog = null;
  /**
   * Set by receiveReply to true only when its last read reached the end of the stream.
   */
  private boolean endOfInput = false;
  private static TestServerConnection instance = null;

  //--------------------------------------------------------------------------

  /**
   * Uses the standard input and output streams.
   */
  private TestServerConnection() {
    in = System.in;
    // writeBytes on this stream writes only the low eight bits of each char.
    out = new DataOutputStream(System.out);
  }

  /**
   * Used for finding a single TestServerConnection object.
   * @return the single TestServerConnection object
   */
  public static TestServerConnection getInstance() {
    // Created on the first call; later calls return the same object.
    if (instance == null) {
      instance = new TestServerConnection();
    }
    return instance;
  }

  //--------------------------------------------------------------------------

  /**
   * @see com.sap.sdt.ucp.communication.ServerConnectionIF#doSend(java.lang.String)
   */
  public void doSend( String msg )
      throws SendMsgException {
    try {
      // If the message cannot be turned into a dialog, nothing is written and the failure is
      // thrown as a SendMsgException.
      dialog = UtilDialogMessageFactory.toDialog( msg );
      // The order is fixed: store the dialog, dispatch it by type (which also reads the replies),
      // then flush whatever output remains.
      initializeSend( dialog );
      send( dialog );
      finalizeSend( dialog );
    } catch (UtilDialogCreateException exc) {
      // Unable to create dialog.
      throw new SendMsgException(exc);
    } catch (SendMsgException e) {
      // A failure from writing or reading is wrapped once more in a new SendMsgException.
      throw new SendMsgException(e);
    }

  }

  //--------------------------------------------------------------------------

  public void send( SingleTextInputDialog dialog )
      throws SendMsgException {
    // The heading is printed first, then one prompt that updates the field from the reply.
    sendText( dialog.getHeading() );
    sendInputField( dialog.getInputField() );
    return;
  }

  public void send( PasswordInputDialog dialog )
      throws SendMsgException {
    sendText( dialog.getHeading() );
    sendInputField( dialog.getInputField() );
    // A second prompt for the same password is shown only when the dialog asks for it to be
    // retyped.
    if ( dialog.getRetypePassword() == true ) {
      sendInputField( dialog.getRetypeInputField() );
    }
    return;
  }

  public void send( FileInputDialog dialog )
      throws SendMsgException {
    sendText( dialog.getHeading() );
    sendInputField( dialog.getInputField() );
    return;
  }

  public void send( MultiTextInputDialog dialog )
      throws SendMsgException {
    sendText( dialog.getHeading() );
    InputField[] inputFieldArray = dialog.getInputFieldArray();
    // Fields are prompted one after another in array order; each one loops until it gets a valid
    // or empty reply.
    for (int i = 0;  i < inputFieldArray.length; i++) {
      sendInputField( inputFieldArray[i] );
    }
  }

  public void send( ExclusiveSelectionDialog dialog )
      throws SendMsgException {
    sendText( dialog.getHeading() );
    sendRadioButtonGroup( dialog.getRadioButtonGroup() );
    return;
  }

  public void send( MultiSelectionDialog dialog )
      throws SendMsgException {
    sendText( dialog.getHeading() );
    InputField[] checkBoxArray = dialog.getCheckBoxArray();
    for (int i = 0;  i < checkBoxArray.length; i++) {
      sendInputField( checkBoxArray[i] );
    }
  }

  public void send( OKCancelDialog dialog )
      throws SendMsgException {
    // Buttons are offered as a numbered choice; the chosen one ends up with value true and the
    // others with false.
    sendPushButtons( dialog.getButtons() );
    return;
  }

  public void send( NavigationButtonGroupDialog dialog )
      throws SendMsgException {
    sendPushButtons( dialog.getButtons() );
    return;
  }

  public void send( InfoDialog dialog )
      throws SendMsgException {
    sendText( dialog.getText() );
    return;
  }

  public void send( ProgressBarDialog dialog )
      throws SendMsgException {
    // A progress bar dialog shows only its name.
    sendText( dialog.getName() );
    return;
  }

  public void send( ErrorInfoDialog dialog )
      throws SendMsgException {
    // The error info is shown as its toString text.
    sendText( dialog.getErrorInfo().toString() );
    return;
  }

  /**
   * Shows the table and lets the user edit cells while the edit option is chosen.
   * @param dialog the table input dialog
   */
  public void send( TableInputDialog dialog )
      throws SendMsgException {
    sendText( dialog.getHeading() );
    TableModel tableModel = dialog.getTableModel();
    // The renderer supplies the row, column and edit-option inputs used by the loop below.
    TableRenderer tableRenderer = new TableRenderer( tableModel );
    InputField rowInputField = tableRenderer.getRowIndexInputField();
    InputField columnInputField = tableRenderer.getColumnIndexInputField();
    RadioButtonGroup editOptionsRBG = tableRenderer.getEditOptions();
    
    sendText( tableRenderer.getStringTableText() );

    // The loop runs only for an editable model. Each pass offers the edit options; the edit-cell
    // option asks for row, column and value, and any other option ends the loop.
    boolean stayInLoop = tableModel.isEditable();
    while ( stayInLoop == true ) {
      sendRadioButtonGroup( editOptionsRBG );
      if ( tableRenderer.isEditCellOption( editOptionsRBG ) == true) {
        
        sendInputField( rowInputField );
        // The row and column fields are read back as Long and narrowed to int before they index
        // the model.
        Long rowInputLong = ( Long )rowInputField.getValue();
        int row = rowInputLong.intValue();
        
        sendInputField( columnInputField );
        Long colInputLong = ( Long )columnInputField.getValue();
        int col = colInputLong.intValue();

        // Input field for cell value.
        Object cellValue = tableModel.getValueAt( row, col );
        // an empty cell is entered as a value of its column's type
        if ( cellValue == null && File.class.equals( tableModel.getColumnClass( col ) ) ) cellValue = new File( "" );
        if ( cellValue == null && String.class.equals( tableModel.getColumnClass( col ) ) ) cellValue = "";
        String name = tableModel.getColumnName(col);
        // The cell's current value becomes the field's default and the column name becomes its
        // label, so an empty reply keeps the value.
        InputField inputField = new InputField( cellValue, name );
        sendInputField( inputField );
        Object cellInputValue = inputField.getValue();
        tableModel.setValueAt( cellInputValue, row, col );
        // The table is printed again after each change so the edited cell can be seen.
        sendText( tableRenderer.getStringTableText() );
      }
      else {
        stayInLoop = false;
      }
    } // end of while
  }

  //--------------------------------------------------------------------------

  /**
   * Sends a line of text; null is not sent.
   * @param text the text
   * @throws SendMsgException 
   */
  protected void sendText( String text )
      throws SendMsgException {
    try {
      if ( text != null ) {
        // A blank line comes before each text so that blocks stay apart.
        out.writeBytes("\n");
        out.writeBytes(text + "\n");
      }
    } catch (IOException ioE) {
      throw new SendMsgException(ioE);
    }
  }

  //--------------------------------------------------------------------------

  /**
   * Sends the input field.
   * @param inputField the input field
   * @throws SendMsgException 
   */
  public void sendInputField( InputField inputField )
      throws SendMsgException {
    try {
      // The prompt repeats as long as the reply fails the field's check.
      boolean invalidValue = true;
      while ( invalidValue == true ) {
        invalidValue = false;

        LabelFormatterIF labelFormatter = new DefaultLabelFormatter();
        com.sap.sdt.util.dialog.Label labelDetails = inputField.getLabel();
        String labelText = labelFormatter.format(labelDetails);
        // The prompt is the formatted label followed by the field's toString in brackets; no
        // newline is written, so the reply goes on the same line.
        out.writeBytes(labelText + " [" + inputField.toString() + "] ");


        String value = receiveReply();
        // An empty reply, including the empty string returned at end of input, leaves the field
        // unchanged and ends the loop, so Enter accepts the shown default.
        if (value.length() > 0) {
          if (inputField.checkInputValue(value) == false) {
            out.writeBytes("You have entered an invalid entry. " + "Valid entries are: ");
            // The allowed values are listed, separated by spaces, before the prompt is shown
            // again.
            Object[] possibleValues = inputField.getPossibleValues();
            for (int i = 0;  i < possibleValues.length; i++) {
              out.writeBytes(possibleValues[i].toString() + " ");
            }
            out.writeBytes(". Please reenter.\n");
            invalidValue = true;
          } else {
            inputField.updateValue(value);
          }
        }
      }

    } catch (IOException ioE) {
      throw new SendMsgException(ioE);
    } catch (ReceiveMsgException e) {
      throw new SendMsgException(e);
    }

  }

  //--------------------------------------------------------------------------

  /**
   * Sends the buttons.
   * @param buttons buttons to be send
   * @throws SendMsgException 
   */
  protected void sendPushButtons( List buttons )
      throws SendMsgException {
    // Each push button becomes a radio button labeled with its action command and preselected
    // according to the button's value.
    RadioButtonGroup radioButtonGroup = new RadioButtonGroup();
    for (int i = 0; i < buttons.size(); i++) {
	    PushButton button = (PushButton) buttons.get(i);
	    RadioButton rb = new RadioButton(new Boolean(button.getValue()), button.getActionCommand());
	    radioButtonGroup.add(rb);
    }
    sendRadioButtonGroup(radioButtonGroup, "Select push button");
    
    // The label text of the selected radio button is matched against each action command. For
    // example, with buttons "OK" and "Cancel" and the reply "2", Cancel is set to true and OK to
    // false.
    String selectedRadioButton = radioButtonGroup.getSelection().getLabel().getText();
    // With an empty label the button values stay as they were.
    if (selectedRadioButton.length() > 0) {
      Iterator iter = buttons.iterator();
      while (iter.hasNext()) {
        PushButton pbtn = (PushButton) iter.next();
        if (selectedRadioButton.equals(pbtn.getActionCommand())) {
          pbtn.setValue(true);
        }
        else {
          pbtn.setValue(false);
        }
      }
    }
  }

  //--------------------------------------------------------------------------

  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.communication.AbstractServerConnection#initializeSend(com.sap.sdt.util.dialog.UtilDialogIF)
   */
  public void initializeSend( UtilDialogIF dlg ) {
    // Only the dialog is recorded here; no output is written.
    this.dialog = dlg;
    return;
  }

  //--------------------------------------------------------------------------

  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.communication.AbstractServerConnection#finalizeSend(com.sap.sdt.util.dialog.UtilDialogIF)
   */
  public void finalizeSend( UtilDialogIF dlg )
      throws SendMsgException {
    try {
      // Flushing makes all prompts of this dialog reach standard output before doSend returns.
      out.flush();
      return;
    } catch (IOException e) {
      throw new SendMsgException(e);
    }
  }

  //--------------------------------------------------------------------------

  /** Default value of prompt.
   * @param radioButtonGroup The radio button group
   * @throws SendMsgException 
   */
  public void sendRadioButtonGroup( RadioButtonGroup radioButtonGroup )
      throws SendMsgException {
    // The default prompt text is used for plain option choices.
    sendRadioButtonGroup( radioButtonGroup, "Select option" );
  }

  //--------------------------------------------------------------------------

  /** If no button is found nothing is send.
   * @param radioButtonGroup The radio button group
   * @param prompt A prompt to be appended to the radio buttons.
   * @throws SendMsgException 
   */
  public void sendRadioButtonGroup( RadioButtonGroup radioButtonGroup,
      String prompt )
      throws SendMsgException {
    // An empty group is skipped, leaving its selection unchanged and reading no input.
    if (radioButtonGroup.getRadioButtonCount() < 1) {
      return;
    }

    String defaultValue = "";
    // Choices are numbered from 1 as strings. The default is the number of the selected button, or
    // the last one if several are selected; for example, with three buttons and the second
    // selected, the choices are "1","2","3" and the default is "2".
    String[] possibleValues = new String[radioButtonGroup.getRadioButtonCount()];
    for (int i = 0;  i < radioButtonGroup.getRadioButtonCount(); i++) {
      possibleValues[i] = Integer.toString( i + 1 );
      RadioButton radioButton = radioButtonGroup.getRadioButton( i );
      try {
        this.out.writeBytes( "[" + possibleValues[i] + "] "
            + radioButton.getLabel().toString() );
        this.out.writeBytes("\n");
      } catch (IOException e) {
        throw new SendMsgException(e);
      }
      if (radioButton.isSelected() == true) {
        defaultValue = possibleValues[i];
      }
    }
    InputField inputField = new InputField( defaultValue, prompt );
    // Setting the possible values makes sendInputField reject anything other than the listed
    // numbers.
    inputField.setPossibleValues( possibleValues );

    String idxStr = "";
    // Without a preselected button an empty reply selects nothing, so the prompt is shown again
    // until the input ends.
    while ( idxStr.length() == 0 ) {
      sendInputField( inputField );
      idxStr = (String)inputField.getValue();
      // Once input has ended an empty value can never change, so the prompt stops with a
      // SendMsgException wrapping an EOFException.
      if ( idxStr.length() == 0 && endOfInput ) throw new SendMsgException( new EOFException() );
    }
    int idxInt = Integer.parseInt( idxStr );
    // The reply is 1-based and the group is 0-based, so "3" selects the button at index 2.
    int idxRBG = idxInt - 1;
    RadioButton selectedRadioButton = radioButtonGroup.getRadioButton( idxRBG );
    radioButtonGroup.setSelected( selectedRadioButton );
    return;
  }

  //--------------------------------------------------------------------------

  /** 
   * Flushes the output and reads one line from the input, dropping
   * control characters. Reading stops at the end of the input.
   * @return the line read
   * @throws ReceiveMsgException 
   */
  public String receiveReply()
      throws ReceiveMsgException {
    try {
      // The flush makes the pending prompt visible before the read blocks.
      out.flush();
      StringBuffer strBufr = new StringBuffer();
 
      int read;
      // Bytes are read one at a time and cast to char, so multi-byte encodings are not decoded.
      // Control characters such as '\r' or tab are dropped, so a line ending in "\r\n" yields the
      // text without '\r'.
      for ( read = in.read(); read != -1 && (char)read != '\n'; read = in.read() ) {
        char ch = (char)read;
        if ( Character.getType( ch ) != Character.CONTROL ) {
          strBufr.append( ch );
        }
      }
      // A line ended by '\n' leaves the flag false; only end of stream sets it, even when some
      // text was read before that.
      endOfInput = read == -1;
      return strBufr.toString();
    } catch (IOException ioE) {
      throw new ReceiveMsgException(ioE);
    }
  }

  //--------------------------------------------------------------------------

  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.communication.AbstractServerConnection#close()
   */
  public void close() {
    try {
      // Both standard streams are closed; an IOException is traced instead of thrown.
      in.close();
      out.close();
    } catch (IOException e) {
      trc.error(this.getClass(), new JavaException(e));
    }
    return;
  }

  //--------------------------------------------------------------------------

  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.communication.AbstractServerConnection#receive()
   */
  public String receive()
      throws ReceiveMsgException {
    String msg = "";
    try {
      // The dialog is asked to update its variables before it is turned back into a message
      // string. Any exception here, including a missing dialog, is reported as a
      // ReceiveMsgException.
      this.dialog.updateVariables();
      msg  = UtilDialogMessageFactory.toString(dialog);
    } catch (Exception e) {   
      throw new ReceiveMsgException(e);
    }
    return msg;
  }

  //--------------------------------------------------------------------------

  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.communication.AbstractServerConnection#send(com.sap.sdt.util.dialog.CompositeDialog, boolean)
   */
  public void send( CompositeDialog dialog, boolean expertMode )
  throws SendMsgException {
      // Children are sent in list order through the type dispatcher; expertMode plays no part for
      // composite dialogs.
      if (dialog.hasChilds() == true) {
          Iterator itr = dialog.getChilds().iterator();
          while (itr.hasNext() == true) {
            UtilDialogIF child = (UtilDialogIF)itr.next();
              send(child);
          }
      }
      return;
  }

  //--------------------------------------------------------------------------
  
  /* (non-Javadoc)
   * @see com.sap.sdt.ucp.communication.AbstractServerConnection#send(com.sap.sdt.util.dialog.TabDialog, boolean)
   */
  public void send( TabDialog dialog, boolean expertMode )
  throws SendMsgException {
      if (dialog.hasChilds() == true) {
          Iterator itr = dialog.getChilds().iterator();
          while (itr.hasNext() == true) {
            UtilDialogIF child = (UtilDialogIF)itr.next();
              // A child marked as expert is shown only when expertMode is true; a non-expert child
              // is always shown.
              boolean modeOK = !child.getExpertMode() || expertMode;
              if (modeOK == true ) {
                  send(child);
              }
          }
      }
  }

  //--------------------------------------------------------------------------

  /**
   * Dispatches the dialog to the send method of its type.
   * @param utilDialog the dialog to send
   */
  public void send( UtilDialogIF utilDialog )
      throws SendMsgException {
    // The first matching instanceof test wins, so a dialog that is an instance of several listed
    // types goes to the earliest branch. A type that matches none is sent without any output.
    if ( utilDialog instanceof PasswordInputDialog == true ) {
      PasswordInputDialog passwordDialog = ( PasswordInputDialog )utilDialog;
      send( passwordDialog );
    }
    else if ( utilDialog instanceof FileInputDialog == true ) {
      FileInputDialog fileInputDialog = ( FileInputDialog )utilDialog;
      send( fileInputDialog );
    }
    else if ( utilDialog instanceof SingleTextInputDialog == true ) {
      SingleTextInputDialog singleTextInputDialog = ( SingleTextInputDialog )utilDialog;
      send( singleTextInputDialog );
    }
    else if ( utilDialog instanceof MultiTextInputDialog == true ) {
      MultiTextInputDialog multiTextInputDialog = ( MultiTextInputDialog )utilDialog;
      send( multiTextInputDialog );
    }
    else if ( utilDialog instanceof ExclusiveSelectionDialog == true ) {
      ExclusiveSelectionDialog exclusiveSelectionDialog = ( ExclusiveSelectionDialog )utilDialog;
      send( exclusiveSelectionDialog );
    }
    else if ( utilDialog instanceof MultiSelectionDialog == true ) {
      MultiSelectionDialog multiSelectionDialog = ( MultiSelectionDialog )utilDialog;
      send( multiSelectionDialog );
    }
    else if ( utilDialog instanceof OKCancelDialog == true ) {
      OKCancelDialog okCancelDialog = ( OKCancelDialog )utilDialog;
      send( okCancelDialog );
    }
    else if ( utilDialog instanceof NavigationButtonGroupDialog == true ) {
      NavigationButtonGroupDialog navigationButtonGroupDialog = ( NavigationButtonGroupDialog )utilDialog;
      send( navigationButtonGroupDialog );
    }
    else if ( utilDialog instanceof InfoDialog == true ) {
      InfoDialog infoDialog = ( InfoDialog )utilDialog;
      send( infoDialog );
    }
    else if ( utilDialog instanceof ProgressBarDialog == true ) {
      ProgressBarDialog progressBarDialog = ( ProgressBarDialog )utilDialog;
      send( progressBarDialog );
    }
    else if ( utilDialog instanceof ErrorInfoDialog == true ) {
      ErrorInfoDialog errorInfoDialog = (ErrorInfoDialog) utilDialog;
      send( errorInfoDialog );
    }
    else if ( utilDialog instanceof TableInputDialog == true ) {
      TableInputDialog tableInputDialog = (TableInputDialog) utilDialog;
      send( tableInputDialog );
    }
    else if ( utilDialog instanceof TabDialog == true ) {
        TabDialog tabDialog  = ( TabDialog )utilDialog;
        // Tab and composite dialogs are always dispatched with expertMode true, so expert children
        // are shown on the console.
        send(tabDialog, true);
    }
    else if ( utilDialog instanceof CompositeDialog == true ) {
        CompositeDialog compositeDialog  = ( CompositeDialog )utilDialog;
        send(compositeDialog, true);
    }
  }

  //--------------------------------------------------------------------------

}
