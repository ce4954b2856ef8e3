package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 An OK Cancel dialog asks the user for an action to take. */
public class OKCancelDialog extends AbstractVariableDialog
{
    public  static final String          RCSINFO       = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/OKCancelDialog.java#2 $";
    public  static final String          OK_TEXT       = "Continue";
    public  static final String          CANCEL_TEXT   = "Cancel";
    
/**
 Constructor for creating a new OK Cancel dialog.
 @param name Name of the dialog.
 @param handler Handler to which updates will be sent.
 @param varName Name of variable that can be set to the selected value. */
public OKCancelDialog( String name, DialogAdapterIF handler, String varName ) throws UtilDialogCreateException
{
    super( name, handler, varName );
}

/**
 Create a dialog from an XML specification.
 @param name Name of XML element that just called the constructor.
 @param handler Handler to which updates will be sent.
 @param elem XML element currently being processed (a DIALOG element).
 @param vContainer Container in which validators are defined. */
public OKCancelDialog( String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer ) throws UtilDialogCreateException
{
    super( name, handler, elem, vContainer );
    deserializeBody( elem );
}

/**
 Get the dialog type. Used during XML processing (deserialize).
 @return A String identifying the dialog type. */
public String getType()
{
    return "OKCancel";
}

/**
 * Selecting one button always deselects the other, so exactly one of OK and Cancel is true after
 * this call. Both buttons are null until createElements has run.
 */
public void setConfirmed( boolean value )
{
    okButton.setValue( value );
    cancelButton.setValue( !value );
}

public boolean isConfirmed()
{
    // Only the OK button is consulted, so a dialog where neither button is set reads as not
    // confirmed.
    boolean isConfirmed = okButton.getValue();
    return isConfirmed;
}


/**
 Serialize the state of this object into XML from an OKCancelDialog object.
 @param xmlFactory Factory to use when creating the root XML element, if necessary.
 @param rootElem Root XML element.
 @exception UtilDialogSerializeException Error while converting this object into XML. */
protected void serializeBody( XMLElementFactoryIF xmlFactory, XMLElementIF rootElem ) throws UtilDialogSerializeException
{
    try {
        XMLElementIF subElem = XMLAdmin.createXMLElement();
        subElem.setName( "VARIABLE" );
        subElem.setContent( variable.getName() );
        rootElem.add( subElem );
        
        // The VALUE element is written after VARIABLE. deserializeBody holds the value until its
        // loop ends, so reading does not depend on this order.
        serializeVariableValue( variable.getValue(), rootElem );
        }
    catch( DiagException e ) {
        throw new UtilDialogSerializeException( getName(), e );
        }
}

/**
 Deserialize this OKCancelDialog object from XML, assume the root element has already been accessed.
 @param elem Root XML element.
 @exception UtilDialogCreateException Error while converting XML into this object. */
protected void deserializeBody( XMLElementIF elem ) throws UtilDialogCreateException
{
    try {
        Iterator       it = elem.getSubElements();
        XMLElementIF   subElem;
        String         varName;
        boolean        setVariableValue = false;
        Object         value            = null;
        
        while ( it.hasNext() ) {
            subElem = (XMLElementIF) it.next();
            if ( subElem.getName().equals( "VARIABLE" ) ) {
                varName = subElem.getContent();
                // The variable is created and bound as soon as VARIABLE is seen; a VALUE seen
                // earlier is only stored for now.
                autoCreateVariable( varName );
                setVariable( varName );
                }
            else if ( subElem.getName().equals( "VALUE" ) ) {
                value = deserializeVariableValue( subElem );
                setVariableValue = true;
                }
            else {
                String expected = "VARIABLE,VALUE";
                // Any child other than VARIABLE or VALUE aborts deserialization. The catch below
                // wraps it as UtilDialogCreateException and logs it.
                throw new WrongSyntaxException( subElem.getName(), expected );
                }
            }
        // Without a VALUE element the variable keeps the value it already had, such as the
        // auto-create default.
        if ( setVariableValue ) {
            variable.setValue( value );
            }
        // The buttons are derived from the variable's final value, so this must come after the
        // value has been applied.
        createElements();   // Create the two buttons.
        }
    catch( DiagException diagEx ) {
        UtilDialogCreateException e = new UtilDialogCreateException( name, diagEx );
        log.error( getClass(), e );
        throw e;
        }
}

/**
 This routine returns the default value for the variable on which an automatic variable is declared.
 @return an Object whose instance is appropriate for the variable specified by variable. */
protected Object getAutoCreateValue()
{
    // The default is the OK action command, so an auto-created variable makes createElements
    // select the OK button.
    return OK_TEXT;
}

/** This method creates the elements (buttons).
    It is also called from deserializeBody.
  */
public void createElements()
{
    okButton = new PushButton();
    okButton.setActionCommand( OK_TEXT );
    okButton.setText( OK_TEXT );
    // Buttons are matched against the variable by action command. A value that matches neither
    // command leaves both buttons false. The variable value must not be null here.
    if ( variable.getValue().equals( okButton.getActionCommand() ) ) {
        okButton.setValue( true );
        }
        
    cancelButton = new PushButton();
    cancelButton.setActionCommand( CANCEL_TEXT );
    cancelButton.setText( CANCEL_TEXT );
    if ( variable.getValue().equals( cancelButton.getActionCommand() ) ) {
        cancelButton.setValue( true );
        }
}

/**
 Returns the text of the default button: the button the variable's value selects, and the OK
 button if it selects neither.
 @return text of the default button. */
public String getDefaultButText()
{
    return cancelButton.getValue() ? cancelButton.getText() : okButton.getText();
}

/** Reload the dialog elements from the other dialog.
  */
public void updateElements( UtilDialogIF fromDialog )
{
    // fromDialog must be an OKCancelDialog, or this cast throws ClassCastException.
    OKCancelDialog from = (OKCancelDialog) fromDialog;
    okButton.setValue( from.okButton.getValue() );
    cancelButton.setValue( from.cancelButton.getValue() );
}

/** Update the variables from the dialog elements.
  */
public void updateVariables() throws VariableUpdateException
{
    String label;
    Object value;
    
    // Any state other than OK pressed, including neither button pressed, is stored as the Cancel
    // command.
    if ( okButton.getValue() ) {
        label = okButton.getText();
        value = okButton.getActionCommand();
        }
    else {
        label = cancelButton.getText();
        value = cancelButton.getActionCommand();
        }
    try {
        variable.setValue( value );
        }
    catch( DialogVariableSetException e ) {
        throw new VariableUpdateException( variable.getName(), e );
        }
        
    Object[] logParams = new Object[]{ getName(), variable.getName(), label, value };
    log.info( getClass(), "msg.util.dialog.0008", logParams );      // 0008 = Dialog update of variable
    // On cancel the handler is notified. An UpdateHandlerException is ignored, so the variable
    // update made above still stands.
    if ( isConfirmed() ) {
        log.info( getClass(), "msg.util.dialog.0010", getName() );  // 0010 = Confirmed
        }
    else {
        log.warning( getClass(), "msg.util.dialog.0011", getName() );   // 0011 = Canceled
        trc.info( getClass(), "Dialog name \"{0}\" type \"{1}\" was canceled", getName(),
            getType() );        
        try {
            updateHandler();
            }
        catch( UpdateHandlerException e ) {
            }
        }
}

/**
 Report the value entered by the user, which is only OK or Cancel. This value is
 equal to the text string of the selected OK or Cancel button.
 This is the value that may be validated if a validator exists for this dialog.
 @return value that can be validated.
 */
public Object getValidateableValue()
{
    if ( okButton.getValue() ){
        return okButton.getActionCommand();
        }
    else {
        return cancelButton.getText();
        }
}

/**
 * The order is fixed: OK first, Cancel second. Both entries are null if createElements has not
 * run.
 */
public List getButtons()
{
    List buttons = new ArrayList( 2 );
    buttons.add( okButton );
    buttons.add( cancelButton );
    return buttons;
}



    private PushButton okButton         = null;
    private PushButton cancelButton     = null;


}
