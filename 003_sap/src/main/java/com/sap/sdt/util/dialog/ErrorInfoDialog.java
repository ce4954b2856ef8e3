/*
 * Wraps a previously raised error in a dialog that asks nothing of the user, built either from a
 * DiagException or from XML. serializeBody appends the ErrorInfo's own XML under the dialog's root
 * element, and deserializeBody rebuilds it from the first sub-element, so the two form a round
 * trip. The update, variable and validation methods do nothing or return empty answers, since
 * there is nothing to edit.
 */
package com.sap.sdt.util.dialog;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.ErrorInfo;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.dialog.adapter.DialogVariableIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;

/**
 * Special dialog which does not ask the user for some information. Instead
 * it contains information about a previously occurred error.
 * This dialog does not provide any possibilities to interact with the user, 
 * instead it is used to display fixed error information.
 */

public class ErrorInfoDialog extends AbstractDialog {

    /**
     * Stays null only when the XML constructor finds no sub-element; hasErrorInfo reports this.
     */
    private ErrorInfo errorInfo;

    public ErrorInfoDialog( String name, DiagException e ) {
        super( name );

        setErrorInfo( e);
    }

    public ErrorInfoDialog( String name, XMLElementIF elem ) throws UtilDialogCreateException {
        super( name, elem, null );
        
        // Runs after the superclass has read the common dialog data from the same element.
        deserializeBody( elem );
    }

    public String getType() {
        return ERROR_INFO;
    }
    
    protected void serializeBody( XMLElementFactoryIF xmlFactory, XMLElementIF rootElem )
        throws UtilDialogSerializeException {
    
        // Relies on errorInfo being set, which the exception constructor guarantees.
        rootElem.add( getErrorInfo().serialize() );
    }
    
    protected void deserializeBody( XMLElementIF rootElem ) throws UtilDialogCreateException {
   
        Iterator it = rootElem.getSubElements();
        // Only the first sub-element is read; any further ones are ignored, and with none the
        // error info stays null.
        if ( it.hasNext() ) {
            XMLElementIF subElem = (XMLElementIF)it.next();
            setErrorInfo( new ErrorInfo( subElem ) );
        }
    }
    
    public void updateElements( UtilDialogIF fromDialog ) {
    }

    public void updateVariables() throws VariableUpdateException {
    }
    
    public void updateHandler() throws UpdateHandlerException {
    }
    
    public Object getValidateableValue(){
        return null;
    }
    
    public DialogVariableIF getVariable(String name) {
        return null;
    }
    public boolean hasVariable( String name ) {
        return false;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public boolean hasErrorInfo(){
        return (errorInfo != null);
    }

    protected void setErrorInfo( ErrorInfo errorInfo ) {
        this.errorInfo = errorInfo;
    }

    protected void setErrorInfo( DiagException e ) {
        this.errorInfo = new ErrorInfo( e );
    }

    /**
     * Builds a two-level exception tree, serializes it, prints the XML, then parses that XML into
     * a new dialog and prints the restored error info.
     */
    public static void main( String[] args ) {
        
        try {
            DiagException e = new WrongSyntaxException("a","b");
            DiagException e2 = new WrongSyntaxException( "child", "parent" );
            e.addChild( e2 );
            ErrorInfoDialog dialog = new ErrorInfoDialog( "test", e );
            XMLElementFactoryIF factory = XMLAdmin.getNewElementFactory();
            XMLElementIF elem = dialog.serialize( factory );
            System.out.println( elem.toString() );
            dialog = new ErrorInfoDialog( "test", elem );
            System.out.println( dialog.getErrorInfo() );
        }
        catch ( DiagException e ) {
            e.printStackTrace();
        }
        
    }
}
