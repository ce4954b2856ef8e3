package com.sap.sdt.util.dialog;

import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.dialog.adapter.DialogVariableSetException;
import com.sap.sdt.util.validate.ValidationError;
import com.sap.sdt.util.validate.ValidationException;
import com.sap.sdt.util.validate.ValidationFailureException;
import com.sap.sdt.util.validate.ValidationProcessor;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.value.Password;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

/** 
 A PasswordInputDialog allows a user to enter a secure password to be stored in a
 variable. Unless the caller has specifically set retypePassword to false, the user
 will be asked to enter the password twice to verify that the typed value is correct.
 */
public class PasswordInputDialog extends SingleTextInputDialog implements MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/PasswordInputDialog.java#2 $";
    // When retypePassword is true, the user must type his password twice, 
    // so passwords that do not match can be quickly detected. Otherwise the 
    // user types his password a single time and passwords are not checked for 
    // accuracy.
    private boolean retypePassword = true;
    protected InputField retypeInputField;
    
/**
 Constructor for creating a new password input dialog.
 @param name Name of the dialog.
 @param handler Handler to which updates will be sent.
 @param varName Name of variable that can be set to the selected value. */
public PasswordInputDialog( String name, DialogAdapterIF handler, String varName ) throws UtilDialogCreateException
{
    this( name, handler, varName, true );   // Always retype passwords unless explicitly turned off
}

/**
 Constructor for creating a new password input dialog.
 @param name Name of the dialog.
 @param handler Handler to which updates will be sent.
 @param varName Name of variable that can be set to the selected value.
 @param doRetype boolean value of true when user must enter password twice. */
public PasswordInputDialog( String name, DialogAdapterIF handler, String varName, boolean doRetype ) throws UtilDialogCreateException
{
    super( name, handler, varName );
    setRetypePassword( doRetype );
}


/**
 Create a dialog from an XML specification.
 @param name Name of XML element that just called the constructor.
 @param handler Handler to which updates will be sent.
 @param elem XML element currently being processed (a DIALOG element).
 @param vContainer Container in which validators are defined. */
public PasswordInputDialog( String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer ) throws UtilDialogCreateException
{
    super( name, handler, elem, vContainer );
    deserializeBody( elem );
}

/**
 Get the dialog type. Used during XML processing (deserialize).
 @return A String identifying the dialog type. */
public String getType()
{
    return "PasswordInput";
}

/**
 Deserialize this PasswordInputDialog object from XML, assume the root element has already been accessed.

 All of the deserialization is handled in SingleTextInputDialog,
 except for the retypePassword that is set here.

 @param elem Root XML element.
 @exception UtilDialogCreateException Error while converting XML into this object. */
protected void deserializeBody( XMLElementIF elem ) throws UtilDialogCreateException
{
    try {
        // The retype flag must be set before super.deserializeBody runs. That method ends by
        // calling createElements, which reads the flag to decide whether to build the second
        // field.
        setRetypePassword( elem.getAttrBoolean( "retype" ) );
        }
    catch( XMLException e ) {   // If retype attribute not found, assume true.
        // A missing or unreadable retype attribute means retyping is required.
        setRetypePassword( true );
        }

    super.deserializeBody( elem );
}

/**
 Serialize the state of this object into XML from a PasswordInputDialog object.
 @param xmlFactory Factory to use when creating the root XML element, if necessary.
 @param rootElem Root XML element.
 @exception UtilDialogSerializeException Error while converting this object into XML. */
protected void serializeBody( XMLElementFactoryIF xmlFactory, XMLElementIF rootElem ) throws UtilDialogSerializeException
{
    // Set the retype attribute for this dialog.
    Boolean b = new Boolean( retypePassword );
    // Written as "true" or "false", which getAttrBoolean reads back in deserializeBody.
    rootElem.setAttr( "retype", b.toString() );

    // The attribute is set on the root before the parent adds its HEADING, LABEL, VARIABLE and
    // VALUE children.
    super.serializeBody( xmlFactory, rootElem );
}

/**
 This routine returns the default value for the variable on which an automatic variable is declared.
 @return an Object whose instance is appropriate for the variable specified by variable. */
protected Object getAutoCreateValue()
{
    // The default is an empty Password rather than the parent's empty String, so the variable
    // holds a Password from the start.
    return new Password( "" );
}

/**
 Return the retypePassword property of this PasswordInputDialog.
 @return The boolean value of this field. */
public boolean getRetypePassword()
{
    return retypePassword;
}

/**
 Set the retypePassword property of this PasswordInputDialog.
 @param retypePassword The boolean value of true if the password is to
 be entered a second time during the dialog. */
public void setRetypePassword( boolean retypePassword )
{
    this.retypePassword = retypePassword;
}

public InputField getRetypeInputField()
{
    return retypeInputField;
}

/** 
  Create the InputField used for this dialog
*/
public void createElements()
{
    // Both fields always encrypt, whatever variable.encryptsValue reports; the parent uses that
    // flag instead.
    inputField = new InputField( variable.getValue(), label );
    inputField.setEncryptsValue( true );
    if ( retypePassword ) {
        // The retype field is built only when retyping is on, and it stays null otherwise.
        // updateElements and validateInput check the same flag before touching it.
        retypeInputField = new InputField( variable.getValue(), label );
        retypeInputField.setEncryptsValue( true );
        }
}

/** Reload the dialog elements from the other dialog.
  */
public void updateElements( UtilDialogIF fromDialog )
{
    // fromDialog must be a PasswordInputDialog. If retyping is on here, the other dialog must also
    // have a retype field, or the call below fails.
    PasswordInputDialog from = (PasswordInputDialog) fromDialog;
    inputField.updateValue( from.getInputField().getValue() );
    if ( retypePassword ) {
        retypeInputField.updateValue( from.getRetypeInputField().getValue() );
        }
}

/**
 The contents of a password need additional validation: when the password is retyped,
 the two passwords must be the same.
 @param processor Validation processor used to validate data.
 @exception ValidationFailureException If a validator throws an exception that is not part
 of the normal validation process.
 @exception ValidationException Validators detected one or more valid errors.
 These errors will be thrown, causing the dialog to be redisplayed. */
public void validateInput( ValidationProcessor processor ) throws ValidationException, ValidationFailureException
{
    // First perform the normal validation.
    super.validateInput( processor );
    
    // Compare the passwords to make sure they are the same
    if ( retypePassword ) {
        // The values are compared with equals. On a mismatch a ValidationError is raised, so the
        // dialog is shown again.
        if ( !retypeInputField.getValue().equals( inputField.getValue() ) ) {
            throw new ValidationException( new ValidationError( this, "msg.util.dialog.0013", "PasswordInputDialog_internal" ) );
            }
        }
}

/** Update the variables from the dialog elements.
  */
public void updateVariables() throws VariableUpdateException
{
    // Only the first field is stored; the retype field serves validation alone.
    try {
        Object value = inputField.getValue();
        variable.setValue( value );
        // Unlike the parent's 0008 message, the value is left out of the log parameters, so the
        // password does not reach the log.
        Object[] logParams = new Object[]{ getName(), variable.getName(), label };
        log.info( getClass(), "msg.util.dialog.0009", logParams );  // 0009 =  Dialog Data updated
        }
    catch( DialogVariableSetException e ) {
        throw new VariableUpdateException( variable.getName(), e );
        }
}
}
