package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogAdapterIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.TableDisplayDescription;
import com.sap.sdt.util.value.table.TableIF;
import com.sap.sdt.util.value.table.TableModel;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 A TableInputDialog is a dialog whose sole purpose is to ask for an input value in a table. */
public class TableInputDialog extends AbstractVariableDialog
{
    public  static final String  RCSINFO  = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/dialog/TableInputDialog.java#2 $";

/**
 Constructor for creating a new table input dialog.
 @param name Name of the dialog.
 @param handler Handler to which updates will be sent.
 @param varName Name of variable that can be set to the selected value. */
public TableInputDialog( String name, DialogAdapterIF handler, String varName ) throws UtilDialogCreateException
{
    super( name, handler, varName );
}

/**
 Create a dialog from an XML specification.
 @param name Name of XML element that just called the constructor.
 @param handler Handler to which updates will be sent.
 @param elem XML element currently being processed (a DIALOG element).
 @param container Container in which validators are defined. */
public TableInputDialog( String name, DialogAdapterIF handler, XMLElementIF elem, ValidatorContainer container ) throws UtilDialogCreateException
{
    super( name, handler, elem, container );
    deserializeBody( elem );
}

/**
 This routine returns the default value for the variable on which an automatic variable is declared.
 @return an Object with an instance matching the declared type of the variable. */
protected Object getAutoCreateValue()
{
    // The default table has one column named COLUMN1 and one empty row.
    String[] names = new String[]{ "COLUMN1" };
    return new StringTable( names, 1 ); // Create with a single empty row
}

/**
 Get the dialog type. Used during XML processing (deserialize).
 @return A String identifying the dialog type. */
public String getType()
{
    return "TableInput";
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

public TableModel getTableModel()
{
    return tableModel;
}

/**
 Serialize the state of this object into XML from a TableInputDialog object.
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
            subElem = xmlFactory.createXMLElement();
            subElem.setName( "HEADING" );
            subElem.setContent( heading );
            rootElem.add( subElem );
            }
        // When a display description is set, it is written between HEADING and VARIABLE.
        // deserializeBody reads a DISPLAY child back into tableDisplay.
        if ( tableDisplay != null ) {
            tableDisplay.serialize( rootElem );
            }
        // Save variable name for input field.
        subElem = xmlFactory.createXMLElement();
        subElem.setName( "VARIABLE" );
        subElem.setContent( variable.getName() );
        rootElem.add( subElem );
        
        serializeVariableValue( variable.getValue(), rootElem );
        }
    catch( DiagException e ) {
        throw new UtilDialogSerializeException( getName(), e );
        }
}

/**
 Deserialize this TableInputDialog object from XML, assume the root element has already been accessed.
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
            if ( subElemName.equals( "HEADING" ) ) {
                setHeading( subElem.getContent() );
                }
            else if ( subElemName.equals( "VARIABLE" ) ) {
                varName = subElem.getContent();
                // The variable is bound as soon as VARIABLE is seen; a VALUE seen earlier is only
                // stored until the loop ends.
                autoCreateVariable( varName );
                setVariable( varName );
                }
            else if ( subElemName.equals( "VALUE" ) ) {
                value = deserializeVariableValue( subElem );
                setVariableValue = true;
                }
            else if ( subElemName.equals( "DISPLAY" ) ) {
                // A DISPLAY child sets the description that createElements updates with the table,
                // instead of deriving a fresh one.
                tableDisplay = new TableDisplayDescription( subElem );
                }
            else {
                String expected = "HEADING,VARIABLE,VALUE";
                throw new WrongSyntaxException( subElemName, expected );
                }
            }
        // Without a VALUE element the variable keeps its current value, such as the one-row
        // default table.
        if ( setVariableValue ) {
            variable.setValue( value );
            }
        // Must come after the value is applied, because the model is built from the variable's
        // table.
        createElements();   // Create the table model.
        }
    catch( DiagException diagEx ) {
        UtilDialogCreateException e = new UtilDialogCreateException( name, diagEx );
        log.error( getClass(), e );
        throw e;
        }
}

/**
 Initialize the table model with the current value of the variable associated
 with this dialog (should be a TableIF). If an outside object has specified a
 TableDisplayDescription, then that object is used with the table information
 to create the table model. If no TableDisplayDescription was specifed,
 just the table values are used to create a new table model.
 */
public void createElements() throws UtilDialogCreateException
{
    try {
        // The variable value must be a TableIF. A ClassCastException is not a DiagException, so
        // the catch below does not wrap it.
        TableIF table = (TableIF) variable.getValue();
        if ( tableDisplay == null ) {
            // Without a supplied description, a new one is derived from the table on every call.
            tableModel = new TableModel( table, new TableDisplayDescription( table ) );
            }
        else {
            // The supplied description is updated with the current table before use, so it must
            // match that table's structure.
            tableDisplay.update( table );
            tableModel = new TableModel( table, tableDisplay );
            }
        }
    catch( DiagException e ) {
        throw new UtilDialogCreateException( e );
        }
}

/** Reload the dialog elements from the other dialog.
  */
public void updateElements( UtilDialogIF fromDialog )
{
    // fromDialog must be a TableInputDialog whose table model has been created.
    TableInputDialog from = (TableInputDialog) fromDialog;
    tableModel.updateTable( from.getTableModel().getTable() );
}

/** Update the variables from the dialog elements.
  */
public void updateVariables() throws VariableUpdateException
{
    // The model's table object is stored in the variable and also logged.
    Object value = tableModel.getTable();
    try {
        variable.setValue( value );
        // An empty string takes the place of the label, since this dialog has no label.
        Object[] logParams = new Object[]{ getName(), variable.getName(), "", value };      // 0008 = Dialog update of variable
        log.info( getClass(), "msg.util.dialog.0008", logParams );
        }
    catch( DiagException e ) {
        throw new VariableUpdateException( variable.getName(), value );
        }
}

/**
 This value may be validated when a validator is assigned to this dialog.
 @return value the table of the table model.
 */
public Object getValidateableValue()
{
    return tableModel.getTable();
}

    protected String                 heading       = null;
    protected TableModel             tableModel    = null;
    protected TableDisplayDescription tableDisplay = null;  // Specific table display if supplied, otherwise null
}
