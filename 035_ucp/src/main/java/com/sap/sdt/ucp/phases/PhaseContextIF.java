package com.sap.sdt.ucp.phases;

import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.ucp.admin.AdminException;
import com.sap.sdt.ucp.admin.ContextIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.parse.MacroProviderIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.File;

/**
 * Context to be used by assemble and deploy phases.
 * 
 * @see com.sap.sdt.ucp.admin.ContextIF
 */
public interface PhaseContextIF extends ContextIF {
    /**
     * Getters without the E suffix return null where the E variants throw; in PhaseContext a null
     * result can also mean a variable whose value is null. Overloads without flags use both
     * conditional and macro processing. Overloads taking a macro handler always process macros.
     * setDataModelMacroProcessing only affects overloads that do not take a handler. In
     * PhaseContext, processed files lose their top-level "info" elements. getDataModel is fixed
     * when the context is built, while getJumpDataModel returns the shared model last loaded by
     * any context, so the two may differ. getJvmLocation may return null, and PhaseContext always
     * does. addCheckError logs only outside check mode; in check mode the module collects the
     * message.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/phases/PhaseContextIF.java#1 $";

    /**
     * Returns the logger.
     * @return the logger
     */
    public LoggerIF getLogger();

    /**
     * Sets the logger.
     * @param logger the new logger
     */
    public void setLogger(LoggerIF logger);

    /**
     * Add an check error. If in check mode add check error to build manager,
     * otherwise write message to logfile with error level.
     * @param error true: error, false: warning
     * @param checkType the check type
     * @param msgId the message id
     * @param msgParams the message parameters
     */
    public void addCheckError(boolean error, String checkType, String msgId, String[] msgParams);

    /**
     * Returns the MainDir path. Usually this is the fileSystem root dir.
     * @return the MainDir path
     */
    public String getMainDirName();

    /**
     * Returns the data model stored in the context.
     * @return the data model
     */
    public DataModelIF getDataModel();

    /**
     * Returns the data model needed by the deploy jump.
     * @return the data model
     */
    public JumpDataModelIF getJumpDataModel();

	/**
     * Returns the local variable handler stored in the phase context.
     * @return the local variable handler
     */
    public LocalVariableHandlerIF getPhaseVariableHandler();

    /**
     * Get string variable value.
     * @param name name of variable
     * @return the variable value
     */
    public String getStringVariableValue(String name);
    
    /**
     * Get string variable value (throw exception if not exist).
     * @param name name of variable
     * @return the variable value
     * @throws VariableTypeMismatchException variable is not of type String
     * @throws VariableNotFoundException variable not found
     */
    public String getStringVariableValueE(String name) throws VariableTypeMismatchException, VariableNotFoundException;
    
    /**
     * Get SdtFile variable value.
     * @param name name of variable 
     * @return the variable value, if does not exist null is returned
     */
    public SdtFile getSdtFileVariableValue(String name);
    
    /**
     * Get SdtFile variable value (throw exception if not exist).
     * @param name name of variable
     * @return the variable value
     * @throws VariableTypeMismatchException variable is not of type SdtFile
     * @throws VariableNotFoundException variable not found
     */
    public SdtFile getSdtFileVariableValueE(String name) throws VariableTypeMismatchException, VariableNotFoundException;

    /**
     * Get config file of the context
     * @param fileName name of the file
     * @return the config file instance
     */
    public File getConfigFile(String fileName);

    /**
     * Get data file of the context
     * @param fileName name of the file
     * @return the data file instance
     */
    public File getDataFile(String fileName);

    /**
     * Get config file of the context and process with phase macro handler
     * and conditional processing of manager.
     * @param fileName name of the file
     * @return the element for the file
     * @throws AdminException exception during getting file
     */
    public XMLElementIF getXMLConfigFileProcessed(String fileName) throws AdminException;

    /**
     * Get config file of the context
     * @param fileName name of the file
     * @param conditionalProcessing if true file is processed with provided conditional
     *                    processor and macro processing flag.
     *                    if false file is loaded "raw", without notifying macro and
     *                    conditional processing handlers.
     * @param macroProcessing if true file is loaded with a macro
     *                          processing handler
     * @return the element for the file
     * @throws AdminException exception during getting file
     */
    public XMLElementIF getXMLConfigFileProcessed(String fileName, boolean conditionalProcessing, boolean macroProcessing) throws AdminException;

    /**
     * access and get instance of phase xml element with phase data filled in
     * @param fileName name of the file
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(String fileName) throws AdminException;

    /**
     * access and get instance of phase xml element with phase data filled in
     * @param fileName name of the file
     * @param conditionalProcessing if true use standard conditional processor otherwise use usual xml reader
     * @param macroProcessing if true file is loaded with a macrohandler
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(String fileName, boolean conditionalProcessing, boolean macroProcessing) throws AdminException;

    /**
     * access and get instance of phase xml element with phase data filled in
     * @param fileName name of the file
     * @param conditionalProcessing if true use standard conditional processor otherwise use usual xml reader
     * @param macroHandler the macro handler to be used for processing
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(String fileName, boolean conditionalProcessing, MacroProviderIF macroHandler) throws AdminException;

    /**
     * access and get instance of phase xml element with phase data filled in
     * @param file the xml file
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(File file) throws AdminException;

    /**
     * access and get instance of phase xml element with phase data filled in
     * @param file the xml file
     * @param conditionalProcessing if true use standard conditional processor otherwise use usual xml reader
     * @param macroHandler the macro handler to be used for processing
     * @return the XMLElementIF instance
     * @throws AdminException exception during phase xml process
     */
    public XMLElementIF getXMLFileProcessed(File file, boolean conditionalProcessing, MacroProviderIF macroHandler) throws AdminException;

    /**
     * set flag for macro handler, which will be used to read the deployment
     *  component dependent xml files
     * @param dmProcessing true: use the datamodel macro handler to read the xml files,
     *                     false: use the global variable handler to read the xml files
     */
    public void setDataModelMacroProcessing(boolean dmProcessing);

    /**
     * Initialize and get OperationInfoProviderIF
     * @return OperationInfoProviderIF
     */
    public OperationInfoProviderIF getOperationInfoProvider();
    
    /**
     * Gets a boolean custom option from the data model
     * @param booleanVarName the path of the option in the data model
     * @return Boolean the option value, or null if the option is not specified
     */
    public Boolean getDataModelCustomOption(String booleanVarName);
    
    /**
     * Gets the location of the jre where Java is to be deployed
     * @return File the location of the VM is returned.Can be null in some case.
     */
    public File getJvmLocation();
}
