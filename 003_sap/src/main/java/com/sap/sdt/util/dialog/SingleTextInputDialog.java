package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 A SingleTextInputDialog is a dialog whose sole purpose is to ask for an input value. Dialogs of
 this type are the simplest. 
 */
public class SingleTextInputDialog extends AbstractVariableDialog
{
    public  static final String          RCSINFO       = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/SingleTextInputDialog.java#2 $";

/**
 Constructor for creating a new single text input dialog.
 @param name Name of the dialog.
 @param handler Handler to which updates will be sent.
 @param varName Name of variable that can be set to the selected value. */
public SingleTextInputDialog( String name, DialogAdapterIF handler, String varName ) throws UtilDialogCreateException
{
    super( name, handler, varName );
}

/**
 Create a dialog from an XML specification.
 @param name Name of XML element that just called the constructor.
 @param handler Handler to which updates will be sent.
 @param elem XML element currently being processed (a DIALOG element).
 @param vContainer Container in which validators are defined. */
public SingleTextInputDialog( String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer vContainer ) throws UtilDialogCreateException
{
    super( name, handler, elem, vContainer );
    deserializeBody( elem );
}

/**
 Get the dialog type. Used during XML processing (deserialize).
 @return A String identifying the dialog type. */
public String getType()
{
    return "SingleTextInput";
}

/**
 Serialize the state of this object into XML from a SingleTextInputDialog object.
 @param xmlFactory Factory to use when creating the root XML element, if necessary.
 @param rootElem Root XML element.
 @exception UtilDialogSerializeException Error while converting this object into XML. */
protected void serializeBody( XMLElementFactoryIF xmlFactory, XMLElementIF rootElem ) throws UtilDialogSerializeException
{
    try {
        XMLElementIF subElem = null;
        
        // Save descriptive information in XML elements.
        
        // Optional heading information.
        if ( heading != null ) {
            // HEADING is written only when set, but LABEL is always written, even when it is
            // empty.
            subElem = xmlFactory.createXMLElement();
            subElem.setName( "HEADING" );
            subElem.setContent( heading );
            rootElem.add( subElem );
            }
            
        // Label information.
        subElem = xmlFactory.createXMLElement();
        subElem.setName( "LABEL" );
        subElem.setContent( label );
        rootElem.add( subElem );
        
        // Save variable name for input field.
        subElem = xmlFactory.createXMLElement();
        subElem.setName( "VARIABLE" );
        subElem.setContent( variable.getName() );
        rootElem.add( subElem );
        
        // The value is written last. deserializeBody holds it until all children are read, so the
        // order of elements is not significant when reading.
        serializeVariableValue( variable.getValue(), rootElem );
        }
    catch( DiagException e ) {
        throw new UtilDialogSerializeException( getName(), e );
        }
}

/**
 Deserialize this SingleTextInputDialog object from XML, assume the root element has already been accessed.
 @param elem Root XML element.
 @exception UtilDialogCreateException Error while converting XML into this object. */
protected void deserializeBody( XMLElementIF elem ) throws UtilDialogCreateException
{
    try {
        Iterator       subElemIterator = elem.getSubElements();
        XMLElementIF   subElem;
        String         subElemName;
        String         varName;
        boolean        setVariableValue = false;
        Object         value            = null;
        
        while ( subElemIterator.hasNext() ) {
            subElem = (XMLElementIF) subElemIterator.next();
            subElemName = subElem.getName();
            // Children may appear in any order. HEADING and LABEL simply overwrite earlier values
            // if repeated.
            if ( subElemName.equals( "HEADING" ) ) {
                setHeading( subElem.getContent() );
                }
            else if ( subElemName.equals( "LABEL" ) ) {
                setLabel( subElem.getContent() );
                }
            else if ( subElemName.equals( "VARIABLE" ) ) {
                varName = subElem.getContent();
                autoCreateVariable( varName );
                setVariable( varName );
                }
            else if ( subElemName.equals( "VALUE" ) ) {
                value = deserializeVariableValue( subElem );
                setVariableValue = true;
                }
            else {
                String expected = "HEADING,LABEL,VARIABLE,VALUE";
                // Any other child aborts deserialization, wrapped as UtilDialogCreateException by
                // the catch below.
                throw new WrongSyntaxException( subElemName, expected );
                }
            }
        // Without a VALUE element the variable keeps its current value, such as the empty-string
        // default.
        if ( setVariableValue ) {
            variable.setValue( value );
            }
        // Must come last, because the input field is built from the final variable value and
        // label.
        createElements();   // Create the input field.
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
    // An empty String, so an auto-created variable starts with a blank input field.
    return "";
}

/**
 Set the heading for this dialog.
  @param heading A String containing a heading.
 */
public void setHeading( String heading )
{
    this.heading = heading;
}

/**
 Return the heading for this dialog.
 @return A String containing a heading. */
public String getHeading()
{
    return heading;
}

/**
 Set the label for this dialog.
  @param label A String containing a label.
 */
public void setLabel( String label )
{
    this.label = label;
}

/**
 Return the label for this dialog.
 @return A String containing a label. */
public String getLabel()
{
    return label;
}

public InputField getInputField()
{
    return inputField;
}

/** Create the input field
  */
public void createElements()
{
    // The label is copied into the field at creation, so a later setLabel does not reach an
    // existing field.
    inputField = new InputField( variable.getValue(), label );
    // Unlike PasswordInputDialog, encryption follows the variable's own setting.
    inputField.setEncryptsValue( variable.encryptsValue() );
}

/** Reload the dialog elements from the other dialog.
  */
public void updateElements( UtilDialogIF fromDialog )
{
    // fromDialog must be a SingleTextInputDialog with its input field created.
    SingleTextInputDialog from = (SingleTextInputDialog) fromDialog;
    inputField.updateValue( from.getInputField().getValue() );
}

/** Update the variables from the dialog elements.
  */
public void updateVariables() throws VariableUpdateException
{
    Object value = inputField.getValue();
    try {
        variable.setValue( value );
        Object[] logParams = new Object[]{ getName(), variable.getName(), label, variable.encryptsValue() ? "********" : value };
        // The entered value is included in this log message unless the variable encrypts it.
        log.info( getClass(), "msg.util.dialog.0008", logParams );      // 0008 = Dialog update of variable
        }
    catch( DiagException e ) {
        throw new VariableUpdateException( variable.getName(), value );
        }
}

/**
 This value may be validated when a validator is assigned to this dialog.
 @return value the contents of the input field.
 */
public Object getValidateableValue()
{
    return inputField.getValue();
}
    

    protected String             heading       = null;
    /**
     * The label defaults to empty rather than null, so serializeBody always has content for LABEL.
     */
    protected String             label         = "";
    protected InputField         inputField    = null;
}
