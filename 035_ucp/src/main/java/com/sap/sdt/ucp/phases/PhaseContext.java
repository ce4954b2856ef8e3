package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.model.LoadException;
import com.sap.sdt.tools.model.MacroHandler;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.SdtFileVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.ucp.admin.AbstractContext;
import com.sap.sdt.ucp.admin.AdminException;
import com.sap.sdt.ucp.admin.ContextException;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.admin.ContextId;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.cfg.OperationInfoProvider;
import com.sap.sdt.ucp.model.JumpDataModel;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.build.Module;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.parse.MacroReader;
import com.sap.sdt.util.parse.ParserAdmin;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementFactoryIF;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * Context to be used by assemble and deploy phases.
 * Extends AbstractContext. </p>
 * Default implementation. 
 * 
 * @see com.sap.sdt.ucp.admin.AbstractContext
 */
public class PhaseContext extends AbstractContext implements PhaseContextIF {
    /**
     * The jump data model is static and shared by all phase contexts, while dataModel belongs to
     * each instance. Each constructor call loads a new jump model and assigns it to both. An older
     * context therefore keeps its own dataModel, but its getJumpDataModel returns the newest model
     * loaded by any context.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseContext.java#1 $";

    /**
     * jump dataModel
     */
    private static JumpDataModelIF jumpDataModel = null;

    /**
     * The flag indicating whether the data model macro provider "DM." or
     * a local variable macro handler "LOC.," is used to read the data model
     * dependent xml files
     */
    private boolean dataModelMacroProcessing = true;

    /**
     * the current action
     */
    private ActionIF action;

    /**
     * The handler for the local variables
     */
    protected LocalVariableHandlerIF phaseVariableHandler;

    /**
     * the data model
     */
    private DataModelIF dataModel = null;

    /**
     * construct context
     * @param context the parent context
     * @param action the action
     * @throws PhaseContextException the phase context could not be copied from the parameter <code>context</code>
     */
    protected PhaseContext(ContextIF context, ActionIF action) throws PhaseContextException {

        super(context);
        this.action = action;
        // The local variable handler comes from the parent context's variable admin, not from this
        // context.
        this.phaseVariableHandler = context.getVariableAdmin().getLocalVariableHandler();
        try {
            // The parent's variable namespace, as text, names the context whose data model is
            // loaded. A LoadException is wrapped, so a failed load aborts construction.
            initializeJumpDataModel(context.getFileSystem(), context.getVariableHandler().getNameSpace().toString());
            // The instance keeps the model loaded just now; later constructions replace only the
            // static field, not this reference.
            setDataModel(jumpDataModel);         
        } catch (LoadException e) {
            throw new PhaseContextException(e);
        }
    }
 
    /**
     * Creates and loads the jumpDataModel; it is reloaded on every call.
     * @param fileSystem
     * @param contextName
     * @throws LoadException 
     */
    private static synchronized void initializeJumpDataModel(FileSystemIF fileSystem, String contextName) throws LoadException{
    	boolean reload = true;
        if (jumpDataModel == null || reload) {
            // create and load the jump data model
            jumpDataModel = new JumpDataModel(fileSystem, contextName);
            // If load throws, the static field already refers to the new, unloaded model, and
            // getJumpDataModel of existing contexts returns it.
            jumpDataModel.load();
        }
    }

    /**
     * Get the module if check mode.
     * @return null or the module if check mode
     */
    private Module getCheckModule() {

        // A null action means there is no check module.
        if (action!= null) {
            ActionIF parent = action.getParentAction();
            // Only the direct parent is examined. A Module higher in the chain is not found, and a
            // Module not in check mode gives null.
            if (parent instanceof Module) {
                Module module = (Module) parent;
                if (module.isCheckMode()) {
                    return module;
                }
            }
        }
        return null;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#addCheckError(boolean, java.lang.String, java.lang.String, java.lang.String[])
     */
    public void addCheckError(boolean error, String checkType, String msgId, String[] msgParams) {
        
        // In check mode the message goes to the module and the action state is left unchanged.
        // Outside check mode only errors change the action state; warnings are just logged.
        Module checkModule = getCheckModule();
        if (checkModule != null) {
            checkModule.addCheckError(error, checkType, msgId, msgParams);
        } else {
            if (error) {
                getLogger().error(getClass(), msgId, msgParams);
                action.setToError(false);
            } else {
                getLogger().warning(getClass(), msgId, msgParams);
            }
        }
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getMainDirName()
     */
    public String getMainDirName(){
        // The root directory is returned as an absolute path, whatever form the file system holds.
        return getFileSystem().getRootDir().getAbsolutePath();
    }

    /**
     * @see com.sap.sdt.ucp.admin.ContextIF#getId()
     */
    public ContextId getId(){

        // Always the void id, never the parent context's id.
        return ContextId.getVoidId();
    }

    /**
     * @see com.sap.sdt.ucp.admin.ContextIF#getName()
     * @return null
     */
    public String getName(){

        // Always null; callers must not rely on a phase context having a name.
        return null;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getPhaseVariableHandler()
     */
    public final LocalVariableHandlerIF getPhaseVariableHandler() {
        return this.phaseVariableHandler;
    }

    /**
     * Get variable value.
     * @param name name of variable
     * @return the variable value, or null if not found
     */
    public String getVariableValue(String name) {

        // Any VarException yields null, so null means either that the variable is missing or that
        // its value is null.
        try {
            return getVariableValueE(name);
        } catch (VarException e) {
            return null;
        }
    }

    /**
     * Get variable value (throw exception if not exist).
     * @param name name of variable
     * @return the variable value
     * @throws VariableNotFoundException variable not found
     */
    public String getVariableValueE(String name) throws VariableNotFoundException {

        // varHandler is an inherited field. Non-string values are returned through toString, so
        // this never fails on type.
        VariableIF var = varHandler.getVariableE(name);
        Object value = var.getValue();
        return (value != null) ? value.toString() : null;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getStringVariableValue(java.lang.String)
     */
    public String getStringVariableValue(String name) {

        try {
            return getStringVariableValueE(name);
        } catch (VarException e) {
            return null;
        }
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getStringVariableValueE(java.lang.String)
     */
    public String getStringVariableValueE(String name) throws VariableTypeMismatchException, VariableNotFoundException {

        // No type check is made here, so this implementation never throws
        // VariableTypeMismatchException; any value is converted with toString.
        return getVariableValueE(name);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getSdtFileVariableValue(java.lang.String)
     */
    public SdtFile getSdtFileVariableValue(String name) {

        try {
            return getSdtFileVariableValueE(name);
        } catch (VarException e) {
            return null;
        }
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getSdtFileVariableValueE(java.lang.String)
     */
    public SdtFile getSdtFileVariableValueE(String name) throws VariableTypeMismatchException, VariableNotFoundException {

        // A new SdtFileVariable wrapper is built on each call, and conversion and type errors come
        // from it.
        SdtFileVariable var = new SdtFileVariable(varHandler, name);
        return var.getSdtFileValue();
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getConfigFile(java.lang.String)
     */
    public File getConfigFile(String fileName){
        
        // The name is only resolved against the config directory; existence is not checked.
        return new File(getFileSystem().getConfigDir(), fileName);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getDataFile(java.lang.String)
     */
    public File getDataFile(String fileName){

        return new File(getFileSystem().getDataDir(), fileName);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLConfigFileProcessed(java.lang.String)
     */
    public XMLElementIF getXMLConfigFileProcessed(String fileName) throws AdminException {
        // Both conditional and macro processing are on.
        return getXMLConfigFileProcessed(fileName, true, true);
    }
    
    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLConfigFileProcessed(java.lang.String, boolean, boolean)
     */
    public XMLElementIF getXMLConfigFileProcessed(String fileName, boolean conditionalProcessing, boolean macroProcessing) throws AdminException {
        return getXMLFileProcessed(getConfigFile(fileName), conditionalProcessing, macroProcessing);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLFileProcessed(java.lang.String)
     */
    public XMLElementIF getXMLFileProcessed(String fileName) throws AdminException {
        // A relative name resolves against the process working directory, not the context's
        // directories.
        return getXMLFileProcessed(new File(fileName), true, true);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLFileProcessed(java.lang.String, boolean, boolean)
     */
    public XMLElementIF getXMLFileProcessed(String fileName, boolean conditionalProcessing, boolean macroProcessing) throws AdminException {
        return getXMLFileProcessed(new File(fileName), conditionalProcessing, macroProcessing);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLFileProcessed(java.lang.String, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public XMLElementIF getXMLFileProcessed(String fileName, boolean conditionalProcessing, MacroProviderIF macroHandler) throws AdminException {
        return getXMLFileProcessed(new File(fileName), conditionalProcessing, macroHandler);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLFileProcessed(java.io.File)
     */
    public XMLElementIF getXMLFileProcessed(File file) throws AdminException {
        return getXMLFileProcessed(file, true, true);
    }

    /**
     * Access and get instance of phase xml element, using the data model
     * macro handler or the variable macro handler.
     * @param file the xml file
     * @param conditionalProcessing if true use standard conditional processor otherwise use usual xml reader
     * @param macroProcessing if true file is loaded with a macro handler
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(File file, boolean conditionalProcessing, boolean macroProcessing) throws AdminException {
        // The handler depends on setDataModelMacroProcessing; the default, true, uses the data
        // model.
        MacroProviderIF macroHandler = null;        
        if(this.dataModelMacroProcessing) {
            macroHandler = new MacroHandler(getDataModel());
        }
        else {
            // macro handler based on the context variables
            macroHandler = new com.sap.sdt.tools.var.MacroHandler(getVariableHandler()); 
        }
        return getXMLFileProcessed(file, conditionalProcessing, macroProcessing, macroHandler);
    }
    
    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getXMLFileProcessed(java.io.File, boolean, com.sap.sdt.util.parse.MacroProviderIF)
     */
    public XMLElementIF getXMLFileProcessed(File file, boolean conditionalProcessing, MacroProviderIF macroHandler) throws AdminException {
        // Supplying a handler always turns macro processing on.
        return getXMLFileProcessed(file, conditionalProcessing, true, macroHandler);
    }
    
    /**
     * Access and get instance of phase xml element with phase data filled in.
     * Sub elements named "info" are removed.
     * @param file the xml file
     * @param conditionalProcessing if true use standard conditional processor otherwise use usual xml reader
     * @param macroProcessing if true macros are processed
     * @param macroHandler the macro handler to be used for processing
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(File file, boolean conditionalProcessing, boolean macroProcessing, MacroProviderIF macroHandler) throws AdminException {

        try {
            final XMLElementFactoryIF xmlfact;
            // With conditional processing the factory receives the handler and the macro flag;
            // without it a plain XML factory is used.
            if (conditionalProcessing) {
                xmlfact = ParserAdmin.getNewElementFactory(macroHandler, macroProcessing);
            } else {
                xmlfact = XMLAdmin.getNewElementFactory();
            }
            XMLElementIF xml;
            // Only the non-conditional macro case reads through a MacroReader; in all other cases
            // the file is parsed directly.
            if(!conditionalProcessing && macroProcessing) {
                Reader input = new MacroReader(new FileReader(file), macroHandler);
                xml = xmlfact.createXMLElement(input);
            }
            else {
                xml = xmlfact.createXMLElement(file);
            }
            // suppress informational tags
            Iterator it = xml.getSubElements();            
            // Only direct children named exactly "info" are removed; nested info elements stay.
            while(it.hasNext()) {
                XMLElementIF sub = (XMLElementIF)it.next();
                String label = sub.getName();
                if(label.equals("info")) {
                    xml.remove(sub);
                }
            }
            return  xml;
        } catch (XMLException e) {
            // XML errors surface as ContextException, which the declared AdminException covers.
            throw new ContextException(e);
        } catch (IOException e) {
            throw new ContextException(new JavaException(e));
        }
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getDataModel()
     */
    public final DataModelIF getDataModel() {
        return this.dataModel;
    }

    /**
     * sets data model
     * @param dataModel to set
     */
    protected final void setDataModel(DataModelIF dataModel){
        this.dataModel = dataModel;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getJumpDataModel()
     */
    public final JumpDataModelIF getJumpDataModel() {
        // Returns the static model, which may be newer than getDataModel if another context was
        // constructed since.
        return jumpDataModel;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#setDataModelMacroProcessing(boolean)
     */
    public void setDataModelMacroProcessing(boolean dmProcessing) {
        // Affects only later calls of the overloads that choose a handler themselves; overloads
        // taking an explicit handler ignore it.
        dataModelMacroProcessing = dmProcessing;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getOperationInfoProvider()
     */
    public OperationInfoProviderIF getOperationInfoProvider() {
        // A new provider is created on each call.
        return new OperationInfoProvider(this);
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getDataModelCustomOption(java.lang.String)
     */
    public Boolean getDataModelCustomOption(String booleanVarName) {

        Boolean returnValue = null;
        try {
            // Missing entries, non-Boolean values and DataModelException all give null, so callers
            // cannot tell these cases apart.
            final Object value = getDataModel().getDescendantValue(booleanVarName);
            if (value != null && value instanceof Boolean) {
                returnValue = (Boolean)value;
            }
        } catch (DataModelException e) {
            return null;
        }
        return returnValue;
    }

    /**
     * @see com.sap.sdt.ucp.phases.PhaseContextIF#getJvmLocation()
     */
    public File getJvmLocation() {
        // Always null in this class.
        return null;
    }
}
