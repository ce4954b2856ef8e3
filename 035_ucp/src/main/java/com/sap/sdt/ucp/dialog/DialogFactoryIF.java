package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.rec.DialogRecorderIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.dialog.InputDescription;
import com.sap.sdt.util.dialog.UtilDialogIF;
import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;
import com.sap.sdt.util.validate.ValidatorContainer;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Map;

/**
 * Factory used to create dialogs
 *
 */
public interface DialogFactoryIF extends DialogConstants, FactoryPropertiesCapableIF{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogFactoryIF.java#1 $";

    /**
     * Create a dialog using an already created dialog descriptor
     * @param dialog The dialog descriptor
     * @return DialogIF
     */
    public DialogIF getDialog( UtilDialogIF dialog );

    /**
     * Create an information dialog with the given text.
     * @param name is the name for the dialog
     * @param infoText is the text shown in this dialog
     * @return DialogIF
     */
    public DialogIF getInfoDialog(String name, String infoText) throws DialogCreateException;
    
    /**
     * Information dialog with its own title and description besides the text. Unlike the
     * two-argument form, this one declares no DialogCreateException.
     */
    public DialogIF getInfoDialog(String name, String title, String description, String infoText);

    /**
     * Create an information dialog with the error information provided
     * in the diagnostic exception.
     * @param title is the information title of the dialog
     * @param e is the diagnostic exception
     * @return DialogIF
     */
    public DialogIF getErrorInfoDialog( String title, DiagException e );

    /**
     * Create a single field input dialog.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getSingleTextInputDialog( String name,
                                              LocalVariableHandlerIF handler,
                                              ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a field input dialog.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getSingleTextInputDialog( String name,
                                              LocalVariableHandlerIF handler,
                                              XMLElementIF rootElem,
                                              ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a multiple fields input dialog.
     * The name of this dialog is used to identify the configuration.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getMultiTextInputDialog( String name,
                                             LocalVariableHandlerIF handler,
                                             ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a multiple fields input dialog.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getMultiTextInputDialog( String name,
                                             LocalVariableHandlerIF handler,
                                             XMLElementIF rootElem,
                                             ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create an dialog with an OK and CANCEL button to choose the action.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getOKCancelDialog( String name,
                                       LocalVariableHandlerIF handler,
                                       XMLElementIF rootElem,
                                       ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog with a group of navigation buttons
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getNavigationButtonGroupDialog( String name,
                                                    LocalVariableHandlerIF handler,
                                                    XMLElementIF rootElem,
                                                    ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog that allows the exclusive selection of one item among a predefined set.
     * The name of this dialog is used to identify the configuration.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getExclusiveSelectionDialog( String name,
                                                 LocalVariableHandlerIF handler,
                                                 ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog that allows the exclusive selection of one item among a predefined set.
     * The name of this dialog is used to identify the configuration.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param id is the InputDescription object containing the input definition of the fiels shown on the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getExclusiveSelectionDialog( String name,
                                                 LocalVariableHandlerIF handler,
                                                 InputDescription id,
                                                 ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog that allows the exclusive selection of one item among a predefined set.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getExclusiveSelectionDialog( String name,
                                                 LocalVariableHandlerIF handler,
                                                 XMLElementIF rootElem,
                                                 ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog that allows multiple items selection among a predefined set.
     * The name of this dialog is used to identify the configuration.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getMultiSelectionDialog( String name,
                                             LocalVariableHandlerIF handler,
                                             ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog that allows multiple items selection among a predefined set.
     * The name of this dialog is used to identify the configuration.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param id is the InputDescription object containing the input definition of the fiels shown on the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getMultiSelectionDialog( String name,
                                             LocalVariableHandlerIF handler,
                                             InputDescription id,
                                             ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a dialog that allows multiple items selection among a predefined set.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     * @return DialogIF
     */
    public DialogIF getMultiSelectionDialog( String name,
                                             LocalVariableHandlerIF handler,
                                             XMLElementIF rootElem,
                                             ValidatorContainer vContainer ) throws DialogCreateException;

    /**
     * Create a table input dialog.
     * The name of this dialog is used to identify the configuration.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param vContainer is the message container storing all validation messages for this dialog
     */
    public DialogIF getTableInputDialog( String name, 
                                         LocalVariableHandlerIF handler, 
                                         ValidatorContainer vContainer) throws DialogCreateException;
    
    /**
     * Create a table input dialog.
     * @param name is the name of the dialog
     * @param handler is the handler to access the variables displayed in the dialog
     * @param rootElem is the root XML element of the dialog descriptor
     * @param vContainer is the message container storing all validation messages for this dialog
     */
    public DialogIF getTableInputDialog( String name, 
                                         LocalVariableHandlerIF handler,
                                         XMLElementIF rootElem,
                                         ValidatorContainer vContainer) throws DialogCreateException;
    /**
	 * Get a CompositeDialog (a dialog instantiated from a predefined definition, identified by the name passed in parameter. 	
	 * @param name the name of the composite dialog defined in the xml configuration file
	 * @param handler the local variable handler
	 * @param container the container for error message
	 * @return the composite dialog corresponding to name
	 */
	public DialogIF getPredefinedDialog( String name,
                                         LocalVariableHandlerIF handler,
                                         ValidatorContainer container ) throws DialogCreateException;

	/**
	 * Get a CompositeDialog (a dialog instantiated from a predefined definition, identified by the name passed in parameter. 	
	 * @param name the name of the composite dialog defined in the xml configuration file
	 * @param handler the local variable handler
	 * @param container the container for error message
	 * @param ids a map of id's to be used for the generated dialog
	 * @return the composite dialog corresponding to name
	 */	
	public DialogIF getPredefinedDialog( String name,
										 LocalVariableHandlerIF handler,
										 ValidatorContainer container,
										 Map ids) throws DialogCreateException;
	/**
	 * Get a dialog instantiated from the given XML description.
	 * @param name the name of the dialog
	 * @param handler the local variable handler
	 * @param rootElem the root element of the XML description instantiating this dialog
	 * @param container the container for error message
	 * @return the dialog created from rootElem
	 */	                                         
	public DialogIF getPredefinedDialog( String name,
                                         LocalVariableHandlerIF handler,
                                         XMLElementIF rootElem,
                                         ValidatorContainer container ) throws DialogCreateException;

	/**
	 * Get a dialog instantiated from a predefined definition, identified by the name passed in parameter. 	
	 * @param name the name of the dialog defined in the xml configuration file
	 * @param dataModel the data model of the new dialog
	 * @param vContainer the container for error message
	 * @return the dialog corresponding to name
	 */
	public DialogIF getPredefinedDialog( String name,
	                                     DataModelIF dataModel,
	                                     ValidatorContainer vContainer ) throws DialogCreateException;

	/**
	 * Get a dialog instantiated from the given XML description.
	 * @param name the name of the dialog
	 * @param dataModel the data model of the new dialog
	 * @param rootElem The dialog configuration as XMLElement
	 * @param vContainer the container for error message
	 * @return the dialog created from rootElem
	 */
	public DialogIF getPredefinedDialog( String name,
	                                     DataModelIF dataModel,
                                         XMLElementIF rootElem,
	                                     ValidatorContainer vContainer ) throws DialogCreateException;
	
	/**
	 * Returns the event listener belonging to this factory. In DialogFactory it is built from the
	 * factory properties and replaced when they change.
	 */
	public EventListenerIF getEventListener();

    /**
	 * Get the factory properties implementation used by this dialog factory.
	 * @return the FactoryProperties object.
	 */
	public FactoryPropertiesIF getFactoryProperties();

    /**
     * Release the resources used by this factory.
     */
	public void cleanup();

    /**
     * Set the local shared input catalog.
     *
     * @param catalog the shared input catalog to use
     */
    public void setSharedInputCatalog(LocalSharedInputCatalogIF catalog);

    /**
     * Set the dialog recorder for this DialogFactory.
     * 
     * @param _recorder the dialog recorder
     */
    public void setDialogRecorder( DialogRecorderIF _recorder );

    /**
     * Returns the local shared input catalog service.
     */
    public LocalSharedInputCatalogIF getSharedInputCatalog();

    /**
     * Returns standalone state
     */
    public boolean isStandalone();
}
