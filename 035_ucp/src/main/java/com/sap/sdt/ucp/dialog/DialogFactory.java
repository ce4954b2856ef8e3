/*
 * Builds dialog objects through one shared factory instance. getInstance creates that instance
 * lazily, and the constructor derives a dialog directory, a DialogProcessor and a
 * DialogEventListener from the DialogFactoryProperties, each of the last two over its own server
 * connection. Each typed method builds a util dialog descriptor from a name or an XML root
 * element, plus a variable handler or data model. It then wraps the descriptor in a Dialog bound
 * to the current properties, processor and static recorder. DiagException failures are rethrown as
 * DialogCreateException carrying the dialog name; setFactoryProperties rebuilds the derived state
 * and cleanup closes the processor.
 */
package com.sap.sdt.ucp.dialog;

import com.sap.sdt.tools.event.EventListenerIF;
import com.sap.sdt.tools.rec.DialogRecorderIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.communication.JumpSharedInputCatalog;
import com.sap.sdt.ucp.communication.ServerConnectionFactory;
import com.sap.sdt.ucp.dialog.elim.SharedInputCatalogDummy;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.dialog.ErrorInfoDialog;
import com.sap.sdt.util.dialog.ExclusiveSelectionDialog;
import com.sap.sdt.util.dialog.InfoDialog;
import com.sap.sdt.util.dialog.MultiSelectionDialog;
import com.sap.sdt.util.dialog.MultiTextInputDialog;
import com.sap.sdt.util.dialog.NavigationButtonGroupDialog;
import com.sap.sdt.util.dialog.OKCancelDialog;
import com.sap.sdt.util.dialog.ProgressBarDialog;
import com.sap.sdt.util.dialog.SingleTextInputDialog;
import com.sap.sdt.util.dialog.TableInputDialog;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.prop.FactoryPropertiesIF;
import com.sap.sdt.util.sic.LocalSharedInputCatalogIF;

public class DialogFactory implements DialogFactoryIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/dialog/DialogFactory.java#1 $";

	/**
	 * Source of the directory, the server connections and the shared input catalog class name;
	 * replaced as a whole by setFactoryProperties.
	 */
	private DialogFactoryProperties prop;

	/**
	 * Resolves dialog names or given root elements to XML root elements for the name-based and
	 * predefined factory methods.
	 */
	private DialogDirectory  dir;

	/**
	 * Handed to every Dialog created by getDialog, so replacing it only affects dialogs created
	 * afterwards.
	 */
	private DialogProcessorIF server;

	private EventListenerIF eventListener;
	/**
	 * Private so that instances come only from getInstance. The static log field is already set
	 * here, because class initialization runs before getInstance can call this constructor.
	 */
	private DialogFactory( DialogFactoryProperties prop ) {
		this.prop = prop;
		this.dir = DialogDirectory.getInstance(prop);
		this.server = new DialogProcessor(ServerConnectionFactory.getServerConnection(this.prop, log));
		this.eventListener = new DialogEventListener(ServerConnectionFactory.getServerConnection(this.prop, log));
	}

	/**
	 * The single shared factory; null until the first getInstance call and never reset by the
	 * shown code.
	 */
	private static DialogFactory instance = null;

	/**
	 * Static so that the constructor and setFactoryProperties can pass it to
	 * ServerConnectionFactory before any instance exists.
	 */
	private static LoggerIF log = new MessageLogger(LoggerAdmin.getDialogLogger(),IP.getIP());

	/**
	 * Package-visible override for getSharedInputCatalog; null means the catalog is chosen from
	 * the properties.
	 */
	LocalSharedInputCatalogIF catalog = null;

	/**
	 * Passes null as recorder, so this call also clears any recorder set earlier, because the
	 * overload below always overwrites it.
	 */
	public static DialogFactoryIF getInstance() {
		return getInstance((DialogRecorderIF)null);
	}

	/**
	 * The first call creates the instance with default properties; every call, including later
	 * ones, replaces the static recorder with the argument.
	 */
	public static DialogFactoryIF getInstance(DialogRecorderIF recorder) {
		if (instance == null) {
			instance = new DialogFactory(new DialogFactoryProperties());
		}
		instance.setDialogRecorder( recorder );
		return instance;
	}

	/**
	 * The properties are used only when no instance exists yet; otherwise the existing instance is
	 * returned unchanged and prop is ignored. Unlike the recorder overload, this one leaves the
	 * recorder untouched.
	 */
	public static DialogFactoryIF getInstance(DialogFactoryProperties prop) {
		if (instance == null) {
			instance = new DialogFactory(prop);
		}
		return instance;
	}

	public DialogFactoryProperties getDialogFactoryProperties() {
		return prop;
	}

	public FactoryPropertiesIF getFactoryProperties() {
		return prop;
	}

	/**
	 * The argument must be a DialogFactoryProperties, otherwise the cast throws
	 * ClassCastException. Rebuilds directory, processor and event listener in the same order as
	 * the constructor, so dialogs created after this call use the new connection.
	 */
	public void setFactoryProperties(FactoryPropertiesIF prop) {
		this.prop = (DialogFactoryProperties)prop;
		this.dir = DialogDirectory.getInstance(this.prop);
		this.server = new DialogProcessor(ServerConnectionFactory.getServerConnection(this.prop, log));
		this.eventListener = new DialogEventListener(ServerConnectionFactory.getServerConnection(this.prop, log));

	}

	/**
	 * Static, so it is shared by all callers and all dialogs created by the factory, whichever
	 * instance method set it.
	 */
	private static DialogRecorderIF recorder = null;

	public static DialogRecorderIF getDialogRecorder() {
		return recorder;
	}

	public static boolean hasDialogRecorder() {
		return recorder != null;
	}
	
	/**
	 * Writes the static field, so the recorder applies to every later getDialog call, not just
	 * this instance.
	 */
	public void setDialogRecorder( DialogRecorderIF _recorder ) {
		recorder = _recorder;
	}

	public static LoggerIF getLogger() {
		return log;
	}
	/**
	 * Create a new dialog using util dialog provided in parameter
	 * @param dialog Dialog description
	 * @return DialogIF
	 */
	public com.sap.sdt.ucp.dialog.DialogIF getDialog( com.sap.sdt.util.dialog.UtilDialogIF dialog ) {
		// Every public factory method ends here; the recorder passed is whichever one is current
		// at this moment.
		return new Dialog(dialog, prop, this.server, this.recorder);
	}

	/**
	 * Wraps the variable handler in a macro provider and lets the directory look up the dialog XML
	 * by name with it.
	 */
	private com.sap.sdt.util.xml.XMLElementIF getXMLElement(String dialogName, com.sap.sdt.tools.var.LocalVariableHandlerIF handler)
	throws DialogXMLException {
		com.sap.sdt.util.parse.MacroProviderIF macroHandler = new com.sap.sdt.tools.var.MacroHandler(handler);
		return this.dir.getXMLRootElement(dialogName, macroHandler);
	}
	
	/**
	 * Same as the name-based variant but starts from a given root element, so predefined dialogs
	 * built from caller XML also pass through the directory with the handler's macros.
	 */
	private com.sap.sdt.util.xml.XMLElementIF getXMLElement(com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.tools.var.LocalVariableHandlerIF handler)
	throws DialogXMLException {
		com.sap.sdt.util.parse.MacroProviderIF macroHandler = new com.sap.sdt.tools.var.MacroHandler(handler);
		return this.dir.getXMLRootElement(rootElem, macroHandler);
	}

	/**
	 * Data-model counterpart of the name lookup; uses the model package's MacroHandler instead of
	 * the variable one.
	 */
	private com.sap.sdt.util.xml.XMLElementIF getXMLElement(String dialogName, com.sap.sdt.tools.model.DataModelIF dataModel) throws DialogXMLException {
		com.sap.sdt.util.parse.MacroProviderIF macroHandler = new com.sap.sdt.tools.model.MacroHandler(dataModel);
		return this.dir.getXMLRootElement(dialogName, macroHandler);
	}
	
	private com.sap.sdt.util.xml.XMLElementIF getXMLElement(com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.tools.model.DataModelIF dataModel) throws DialogXMLException {
		com.sap.sdt.util.parse.MacroProviderIF macroHandler = new com.sap.sdt.tools.model.MacroHandler(dataModel);
		return this.dir.getXMLRootElement(rootElem, macroHandler);
	}

	private com.sap.sdt.util.dialog.adapter.DialogAdapterIF getAdapter( com.sap.sdt.tools.var.LocalVariableHandlerIF handler ) {
		return new com.sap.sdt.tools.var.dialog.DialogAdapter( handler );
	}

	/**
	 * The data-model adapter also receives the model's own prefix, which the handler-based adapter
	 * has no equivalent for.
	 */
	private com.sap.sdt.util.dialog.adapter.DialogAdapterIF getAdapter( com.sap.sdt.tools.model.DataModelIF dataModel ) {
		return new com.sap.sdt.tools.model.dialog.DialogAdapter( dataModel, dataModel.getModelPrefix() );
	}

	public com.sap.sdt.ucp.dialog.DialogIF getInfoDialog(String name, String infoText) {
		InfoDialog dialog = new InfoDialog( name, infoText );
		return getDialog( dialog );
	}

	public com.sap.sdt.ucp.dialog.DialogIF getInfoDialog(String name, String title, String description, String infoText) {
		InfoDialog dialog = new InfoDialog( name, title, description, infoText );
		return getDialog( dialog );
	}
    
	/**
	 * Unlike the two text-only overloads above, building from XML can throw DiagException, which
	 * is wrapped with the dialog name.
	 */
	public com.sap.sdt.ucp.dialog.DialogIF getInfoDialog( String name, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        try {
            InfoDialog dialog = new InfoDialog( name, rootElem, vContainer );
            return getDialog( dialog );
        } catch (DiagException diagEx) {
            throw new DialogCreateException( name, diagEx );
        }
	}
	
	public com.sap.sdt.ucp.dialog.DialogIF getProgressBarDialog(
		String name,
		com.sap.sdt.util.xml.XMLElementIF rootElem,
		com.sap.sdt.util.validate.ValidatorContainer vContainer)
		throws DialogCreateException {
        try {
        	ProgressBarDialog dialog = new ProgressBarDialog( name, rootElem, vContainer );
            return getDialog( dialog );
        } catch (DiagException diagEx) {
            throw new DialogCreateException( name, diagEx );
        }
	}	

	public DialogIF getErrorInfoDialog( String title, com.sap.sdt.util.diag.DiagException e ) {
		// The name is fixed as ErrorInfo, so every error dialog shares it; only the title set
		// afterwards distinguishes them.
		ErrorInfoDialog dialog = new ErrorInfoDialog( "ErrorInfo", e );
		dialog.setTitle( title );
		return getDialog( dialog );
	}

	public com.sap.sdt.ucp.dialog.DialogIF getSingleTextInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			// The name serves twice, as dialog name and as the key for the directory lookup; the
			// result then goes through the root element overload.
			return getSingleTextInputDialog(name, handler, getXMLElement(name, handler), vContainer );
		} catch (DiagException diage) {
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getSingleTextInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer) throws DialogCreateException {
		try {
			return getDialog( new SingleTextInputDialog( name, getAdapter( handler ), rootElem, vContainer ) );
		} catch (DiagException diagEx) {
			throw new DialogCreateException( name, diagEx );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getMultiTextInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			return getMultiTextInputDialog(name, handler, getXMLElement(name, handler), vContainer );
		} catch (DiagException diage) {
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getMultiTextInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.dialog.InputDescription id, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			// Delegates exactly like the three-argument overload, so id does not reach the created
			// dialog.
			return getMultiTextInputDialog(name, handler, getXMLElement(name, handler), vContainer );
		} catch (DiagException diage) {
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getMultiTextInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			return getDialog( new MultiTextInputDialog( name, getAdapter( handler ), rootElem, vContainer ) );
		} catch (DiagException diagEx) {
			throw new DialogCreateException( name, diagEx );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getOKCancelDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			return getDialog( new OKCancelDialog( name, getAdapter( handler ), rootElem, vContainer ) );
		} catch (DiagException diage) {
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getNavigationButtonGroupDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			return getDialog( new NavigationButtonGroupDialog( name, getAdapter( handler ), rootElem, vContainer ) );
		} catch (DiagException diage) {
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getExclusiveSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		// Passes a null InputDescription, leaving the field input definition to the XML
		// descriptor.
		return getExclusiveSelectionDialog( name, handler, (com.sap.sdt.util.dialog.InputDescription)null, vContainer );
	}

	public com.sap.sdt.ucp.dialog.DialogIF getExclusiveSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.dialog.InputDescription id, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			// Looks up the XML by name first, then joins the full five-argument overload, which is
			// the only one that builds the descriptor.
			return getExclusiveSelectionDialog( name, handler, getXMLElement(name, handler), id, vContainer );
		} catch (DiagException diage) {
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getExclusiveSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		// Same null InputDescription default as above, for callers that already hold the root
		// element.
		return getExclusiveSelectionDialog( name, handler, rootElem, (com.sap.sdt.util.dialog.InputDescription)null, vContainer );
	}

	public com.sap.sdt.ucp.dialog.DialogIF getExclusiveSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.dialog.InputDescription id, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			return getDialog(new ExclusiveSelectionDialog( name, getAdapter( handler ), rootElem, id, vContainer ) );
		} catch (DiagException diagEx) {
			throw new DialogCreateException( name, diagEx );
		}
	}

    public com.sap.sdt.ucp.dialog.DialogIF getMultiSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        // Mirrors the exclusive selection chain: null InputDescription, then lookup by name, then
        // the five-argument builder.
        return getMultiSelectionDialog( name, handler, (com.sap.sdt.util.dialog.InputDescription)null, vContainer );
    }

    public com.sap.sdt.ucp.dialog.DialogIF getMultiSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.dialog.InputDescription id, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        try {
            return getMultiSelectionDialog( name, handler, getXMLElement(name, handler), id, vContainer );
        } catch (DiagException diage) {
            throw new DialogCreateException( name, diage );
        }
    }

    public com.sap.sdt.ucp.dialog.DialogIF getMultiSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        return getMultiSelectionDialog( name, handler, rootElem, (com.sap.sdt.util.dialog.InputDescription)null, vContainer );
    }

    public com.sap.sdt.ucp.dialog.DialogIF getMultiSelectionDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.dialog.InputDescription id, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        try {
            return getDialog(new MultiSelectionDialog( name, getAdapter( handler ), rootElem, id, vContainer ) );
        } catch (DiagException diagEx) {
            throw new DialogCreateException( name, diagEx );
        }
    }
    
    public com.sap.sdt.ucp.dialog.DialogIF getTableInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        try {
            // Loads the table descriptor by name and delegates to the root element overload.
            return getTableInputDialog( name, handler, getXMLElement(name, handler), vContainer );
        } catch (DiagException diage) {
            throw new DialogCreateException( name, diage );
        }
    }

    public com.sap.sdt.ucp.dialog.DialogIF getTableInputDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
        try {
            return getDialog(new TableInputDialog( name, getAdapter( handler ), rootElem, vContainer ) );
        } catch (DiagException diagEx) {
            throw new DialogCreateException( name, diagEx );
        }
    }

    public com.sap.sdt.ucp.dialog.DialogIF getPredefinedDialog( String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer container) throws DialogCreateException {
    	// Supplies a null id map to the composite variant.
    	return getPredefinedDialog(name, handler, container, null);
    }
    	
	public com.sap.sdt.ucp.dialog.DialogIF getPredefinedDialog(String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.validate.ValidatorContainer container, java.util.Map ids) throws DialogCreateException {
		try {
		    // Only this variant builds a composite dialog and forwards the id map; the XML is
		    // found by name through the handler's macros.
		    return getDialog(com.sap.sdt.util.dialog.UtilDialogFactory.getCompositeDialog(name, getXMLElement(name, handler), getAdapter( handler ), container, ids));
		} catch (DiagException diage) {
		    // Traces the failure before rethrowing, so the cause is logged even if the caller
		    // discards the DialogCreateException.
		    com.sap.sdt.ucp.dialog.DialogTraceIF.trc.error(this.getClass(), "Unable to create CompositeDialog " + name + ": " + diage.getMessage());
		    throw new DialogCreateException( name, diage );
		}
	}
		
	public com.sap.sdt.ucp.dialog.DialogIF getPredefinedDialog(String name, com.sap.sdt.tools.var.LocalVariableHandlerIF handler, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer container) throws DialogCreateException {
		try {
		    // Re-resolves the caller's root element through the directory with the handler's
		    // macros, then builds a plain util dialog rather than a composite one.
		    return getDialog(com.sap.sdt.util.dialog.UtilDialogFactory.getDialog(name, getXMLElement(rootElem, handler), getAdapter( handler ), container));
		} catch (DiagException diage) {
		    com.sap.sdt.ucp.dialog.DialogTraceIF.trc.error(this.getClass(), "Unable to create CompositeDialog " + name + ": " + diage.getMessage());
		    throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getPredefinedDialog( String name, com.sap.sdt.tools.model.DataModelIF dataModel, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			// Data-model path: both the XML lookup and the adapter are built from the same model,
			// so macros and field access share one source.
			return getDialog(com.sap.sdt.util.dialog.UtilDialogFactory.getDialog(name, getXMLElement(name, dataModel), getAdapter( dataModel ), vContainer));
		} catch (DiagException diage) {
		    com.sap.sdt.ucp.dialog.DialogTraceIF.trc.error(this.getClass(), "Unable to create CompositeDialog " + name + ": " + diage.getMessage());
			throw new DialogCreateException( name, diage );
		}
	}

	public com.sap.sdt.ucp.dialog.DialogIF getPredefinedDialog( String name, com.sap.sdt.tools.model.DataModelIF dataModel, com.sap.sdt.util.xml.XMLElementIF rootElem, com.sap.sdt.util.validate.ValidatorContainer vContainer ) throws DialogCreateException {
		try {
			// Same as the handler-based root element variant, but macros and adapter come from the
			// data model.
			return getDialog(com.sap.sdt.util.dialog.UtilDialogFactory.getDialog(name, getXMLElement(rootElem, dataModel), getAdapter( dataModel ), vContainer));
		} catch (DiagException diage) {
		    com.sap.sdt.ucp.dialog.DialogTraceIF.trc.error(this.getClass(), "Unable to create CompositeDialog " + name + ": " + diage.getMessage());
			throw new DialogCreateException( name, diage );
		}
	}
	
	/**
	 * Returns the listener built by the constructor or by the latest setFactoryProperties call.
	 */
	public EventListenerIF getEventListener() {
		return this.eventListener;
	}
	
	/**
	 * Closes only the dialog processor; the event listener and any shared input catalog are left
	 * as they are.
	 */
	public void cleanup() {
		if (server != null) {
			server.close();
		}
	}	
    /**
     * A catalog set through setSharedInputCatalog takes precedence. Otherwise the properties
     * decide: the dummy class name gives a new dummy catalog, and any other value, including null,
     * gives a new JumpSharedInputCatalog over a server connection. Without an override, each call
     * builds a fresh catalog.
     */
    public LocalSharedInputCatalogIF getSharedInputCatalog(){
	    String sicClassName = this.prop.getSharedInputCatalog();
	    if ( catalog != null ) return catalog;

	    if(SharedInputCatalogDummy.class.getName().equals(sicClassName)){
	        return new SharedInputCatalogDummy();
	    }
	    return new JumpSharedInputCatalog( ServerConnectionFactory.getServerConnection(this.prop, log), "SAPJup");
	}
	
    public void setSharedInputCatalog(LocalSharedInputCatalogIF catalog2){
        catalog = catalog2;
	}

	/**
	 * Reads only the properties, so it can report false even when a dummy catalog was installed
	 * through setSharedInputCatalog.
	 */
	public boolean isStandalone(){
	    String sicClassName = this.prop.getSharedInputCatalog();
	    return SharedInputCatalogDummy.class.getName().equals(sicClassName);
	}	
}
