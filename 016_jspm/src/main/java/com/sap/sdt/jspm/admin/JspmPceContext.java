/*
 * Holds the settings for one phase of a deployment process and links that phase to a parent
 * context. The constructor requires a non-null parent and stores the recorder and the recording
 * directory. It then builds an action executor with a status logger that writes to its own log
 * file, and registers that executor with the core API factory. setPceContextInfo turns a list of
 * name/value parameters into field values through the setters; any setting it does not receive
 * keeps its field initializer. The recorder methods open, close and reset the step recorder file
 * under recordingDirectory, and several getters forward to the parent, answering null or false
 * when the parent does not implement PceContextIF.
 */
package com.sap.sdt.jspm.admin;

import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.action.JSPMActionExecutor;
import com.sap.sdt.jspm.action.infoobserver.JSPMActionStatusLogger;
import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentsRule;
import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.rec.PhaseRecorderIF;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.ActionStatusMismatchException;
import com.sap.sdt.ucp.admin.ActionTypeMismatchException;
import com.sap.sdt.ucp.admin.NoSuchActionException;
import com.sap.sdt.ucp.admin.PceContextIF;
import com.sap.sdt.ucp.admin.PceContextInfoIF;
import com.sap.sdt.ucp.pce.build.ActionIF;
import com.sap.sdt.ucp.pce.ctrl.ExecutionDialog;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.SDTBool;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * A mutable settings holder in which each setter simply overwrites its field. setPceContextInfo
 * fills most fields in one pass, but direct setter calls made afterwards still change the values
 * that getters return.
 */
public class JspmPceContext implements JspmPceContextInfoIF
{
    /**
     * Static tracer shared by all instances; only setPceContextInfo uses it, to report parameter
     * values that could not be applied and to warn about the older threshold parameter.
     */
    private final static TracerIF trc = TracerAdmin.getTracer();
    /**
     * May be null; every recorder method here checks for null and then does nothing, so a context
     * built without a recorder still works and getJspmRecorder just returns null.
     */
    private ReinitializablePhaseRecorderIF jspmRecorder = null;
    /**
     * Never null after construction because the constructor rejects null; the forwarding methods
     * rely on that and dereference it without a check.
     */
    private PceContextInfoIF parentContext = null;
    /**
     * Holds only the file name; initializeJspmRecorder and finalizeJspmRecorder resolve it against
     * recordingDirectory each time they run, so a new name takes effect at the next of those
     * calls.
     */
    private String recorderFileName = "jspmstep.rec";
    /**
     * Not checked for null; with a null directory, java.io.File resolves the recorder file name
     * against the current working directory instead.
     */
    private File recordingDirectory;
    private boolean isShowingEvaluationDetails = false;
    /**
     * Default version rule; setPceContextInfo accepts only four exact values for it, so any other
     * value, including a different spelling or case, leaves this default in place.
     */
    private String deployVersionRule = "updateLowerOrChanged";
    /**
     * Kept as a string and stored verbatim from the parameter, without being parsed into a boolean
     * here.
     */
    private String forceMode = "false";
    private boolean isApplicationSnapshotRequired = true;
    private String inboxLocation = null;
    private boolean isForceDevDeploymentRequired = false;
    /**
     * Both timeouts are overwritten with Integer.parseInt of the parameter value; the unit is not
     * fixed by this class.
     */
    private int systemStartTimeout = 7200;
    private int deployTimeout = 86400;
    /**
     * setPceContextInfo assigns this only after its loop: from deployWorkflowStrategy when that
     * parsed, otherwise from a zero or negative safetyDeployThreshold.
     */
    private DeployWorkflowStrategy deployWorkflowStrategy = DeployWorkflowStrategy.SAFETYIFOFFLINE;
    private boolean cvlCheckSkipped = false;
    private boolean dcDependencyCheckSkipped = false;
    private boolean targetSystemCheckSkipped = false;
    private boolean useTrustedConnection = true;
    private boolean singleSupportPackagesAllowed = false;
    /**
     * The error-strategy strings accept only the values tested in setPceContextInfo; any other
     * value is ignored and the default shown here stays.
     */
    private String deployErrorStrategy = "stop";
    private String undeployErrorStrategy = "skipDepending";
    private String undeployDepenencyRule = "stop";
    private String deployPrerequisiteCheckErrorStrategy = "stop";
    private String deploymentOrderForFutureSupportedDCTypesDefFileName = "dodfNonsupportedDCType.xml";
    private String deploymentOrderDefFileName = "dodf.xml";
    private boolean inhouseUpdateActiveInGui = false;
    private boolean rollingPatchActiveInGui = false;
    private boolean skipUsagesDependenciesCheck = false;
    private boolean contentInjectionEnabled = false;
    private boolean isContextUpdate = false;
    private boolean usageUpdate = true;
    private boolean additionalFEActiveInGui = false;
    /**
     * Unlike the other skip flags, this one starts as true, so FE dependencies are skipped unless
     * a parameter sets it to false.
     */
    private boolean feDependenciesSkiped = true;
    private String logAnalyzerPatternsFile = null;
    /**
     * These two flags are combined by isFEModelImportActive, which reports true when either of
     * them is set.
     */
    private boolean isProcessFEModelBased = false;
    private boolean isFEModelImportActive = false;
    private int servicesStartTimeout = 30;
    private int restartServicesDelayTime = 5;
    private int restartServicesTimeout = 540;
    private boolean includePatchesInStack = false;
    private boolean undeploymentAllowed = true;
    private boolean skippBootstrapSynchErrors = false;
    private boolean slDomainInformation = false;
    private boolean slDomainInformationRead = false;
    /**
     * Replaced only when valueOf accepts the parameter value; if it throws, this value or the one
     * set earlier stays.
     */
    private ModifiedComponentsRule modifiedComponentsRule = ModifiedComponentsRule.SELECT_SUCCESSORS;
    private String smpUpdateProductName = "SAP NETWEAVER CE";
    private int minArchiveAge = 30;
    private boolean cleanupEnabled = true;
    /**
     * A long, not an int, because setPceContextInfo parses it with Long.parseLong.
     */
    private long minFileSpaceWarningLimit = 50;
    private boolean skipDiskSpaceCheck = false;
    private boolean checkUTDefsStrongly = false;
    
    /**
     * Creates a PceContext for a specific phase and its parent PceContext.
     *
     * @param parentContext The parent PceContext.
     */
    public JspmPceContext(PceContextInfoIF parentContext,ReinitializablePhaseRecorderIF jspmRecorder,File recordingDirectory)
    {
        // The check runs before any field is set or any executor is created, so a failed
        // construction never registers an executor with the factory.
        if (parentContext == null)
        {
            throw new IllegalArgumentException("Cannot create JspmPceContext with null parent");
        }
        this.jspmRecorder = jspmRecorder;
        this.parentContext = parentContext;
        this.recordingDirectory = recordingDirectory;
        // Runs last because the executor receives this context; the parent, recorder and directory
        // are therefore assigned before it is built.
        createJSPMActionExecutor();
    }
    
    /**
     * JSPM Recorder is returned
     * @return jspmRecorder 
     */
    public ReinitializablePhaseRecorderIF getJspmRecorder()
    {
    	return jspmRecorder;
    }
    
    /**
	 * @return The jspmRecorderFile
	 */
	public String getJspmRecorderFile()
    {
        return recorderFileName;
    }
    
   /**
    * @param param The jspmRecorderFile
    */
    public void setJspmRecorderFile(String param)
    {
    	// Only stores the name; a writer that is already open keeps its old path until
    	// initializeJspmRecorder runs again.
    	recorderFileName = param;
    }
    
    /**
     * Initializes JSPM Recorder
     * @throws RecException
     */
    public void initializeJspmRecorder() throws RecException
    {
    	// Without a recorder the method does nothing, and no file is touched.
    	if(jspmRecorder != null)
        {
        	// make sure it is closed before setting RecFilePath()
        	closeJspmRecorder();
        	// The path is rebuilt from the current directory and name on every call, e.g.
        	// directory d with the default name gives d/jspmstep.rec.
        	File recFile = new File(recordingDirectory, getJspmRecorderFile());
        	// The path is made absolute before it is handed over, so later changes to the working
        	// directory do not move the recorder file.
        	jspmRecorder.setRecFilePath(recFile.getAbsolutePath());
        	jspmRecorder.loadFile(1);
    		// The order is fixed: close the writer, set the new path, load the file, and only then
    		// open the writer on that path.
    		jspmRecorder.openWriter();
        }
    }
    
    /**
     * Closes JSPM Recorder
     * 
     */
    public void closeJspmRecorder()
    {
    	if(jspmRecorder != null)
        {
            // Closes only the writer; the recorder object and its path stay, which lets initialize
            // and finalize change the file safely after this call.
            jspmRecorder.closeWriter();
        }
    }
    
    /**
     * Finalizes JSPM Recorder
     * 
     */
    public void finalizeJspmRecorder()
    {
    	if(jspmRecorder != null)
        {
        	// make sure it is closed before touching the recorder file
    		closeJspmRecorder();
    		
			// replace the recorder file with an empty one
        	File recFile = new File(recordingDirectory, getJspmRecorderFile());
			// Only an existing file is replaced; when no file exists, no empty file is created,
			// but the recorder is still finalized and reset below.
			if(recFile != null && recFile.exists())
			{
				SdtFile sdtRecFile = new SdtFile(recFile);
				// If the delete fails, resolveNameConflicts is called on the same SdtFile before
				// createNewFile, so the empty file can still be created under the recorder name.
				if(!sdtRecFile.delete())
					sdtRecFile.resolveNameConflicts();
				sdtRecFile.createNewFile();
			}
			
            // Runs after the file has been emptied or found missing; finalizing and then
            // reinitializing leaves the recorder ready for a new run on the same path.
            jspmRecorder.finalizeJspmRecorder();
            jspmRecorder.reinitializeRecorder();
        }
    }
    
    /**
     * call getAction in parent Context so as to get action for a given unit
     * 
     * @param - unit name
     * @return - Action (or null if no action defined for that unit)
     */
    public ActionIF getAction(String name)
    {
        // Forwards only when the parent also implements PceContextIF; a parent that only offers
        // PceContextInfoIF yields null, the same answer as a unit with no action.
        return ((parentContext instanceof PceContextIF) ? ((PceContextIF) parentContext).getAction(name) : null);
    }

    /**
     * call getPhaseBreakFile in parent Context so as to get Phase Breakfile
     * 
     * @return - phase breakfile name
     */
    public String getPhaseBreakFile()
    {
        // Same fallback as getAction: null when the parent is not a PceContextIF.
        return ((parentContext instanceof PceContextIF) ? ((PceContextIF) parentContext).getPhaseBreakFile() : null);
    }

    /**
     * call checkunitstatus in parent Context so as to check status of given unit
     * 
     * @param - unit name and status
     * @throws - NoSuchActionException,ActionTypeMismatchException,ActionStatusMismatchException
     */    
    public void checkUnitStatus(String unitName, StatusIF status)
        throws NoSuchActionException, ActionTypeMismatchException, ActionStatusMismatchException
    {
        // Called without an instanceof check, since checkUnitStatus is available on the parent's
        // declared type; each of the three exceptions from the parent passes through unchanged.
        this.parentContext.checkUnitStatus(unitName, status);
    }

    /**
     * call getPhaseListFile in parent Context so as to get PhaseListfile
     * 
     * @return - PhaseListfile name
     */    
    public String getPhaseListFile()
    {
        // Null when the parent is not a PceContextIF.
        return ((parentContext instanceof PceContextIF) ? ((PceContextIF) parentContext).getPhaseListFile() : null);
    }

    /**
     * call getPhaseRecorder in parent Context so as to get Phase Recorder
     * 
     * @return - Phase Recorder
     */    
    public PhaseRecorderIF getPhaseRecorder()
    {
        // Forwarded directly with no fallback; the result is whatever the parent returns.
        return this.parentContext.getPhaseRecorder();
    }

    /**
     * call getPhaseRecorderFile in parent Context so as to get Phase RecorderFile
     * 
     * @return - Phase RecorderFile
     */    
    public String getPhaseRecorderFile()
    {
        // Null when the parent is not a PceContextIF; this is the parent's file, not the JSPM
        // recorder file held in recorderFileName.
        return ((parentContext instanceof PceContextIF) ? ((PceContextIF) parentContext).getPhaseRecorderFile() : null);
    }

    /**
     * @see com.sap.sdt.ucp.admin.PceContextIF#getSuppressDialogs()
     */    
    public boolean getSuppressDialogs()
    {
        // Falls back to false, so dialogs are not suppressed when the parent is not a
        // PceContextIF.
        return ((parentContext instanceof PceContextIF) ? ((PceContextIF) parentContext).getSuppressDialogs() : false);
    }

	/**
	 * @return - boolean value of isShowingEvaluationDetails
	 */
	public boolean isShowingEvaluationDetails()
	{
		return this.isShowingEvaluationDetails;
	}

	/**
	 * @param isShowingEvaluationDetails - boolean value to be set as isShowingEvaluationDetails
	 */ 
	public void setShowingEvaluationDetails(boolean isShowingEvaluationDetails)
	{
		this.isShowingEvaluationDetails = isShowingEvaluationDetails;
	}
	
	
    /**
     * @return Returns the deployVersionRule.
     */
    public String getDeployVersionRule()
    {
        return deployVersionRule;
    }

    /**
     * @param deployVersionRule The deployVersionRule to set.
     */
    public void setDeployVersionRule(String deployVersionRule)
    {
        this.deployVersionRule = deployVersionRule;
    }

    /**
     * @return Returns the isApplicationSnapshotRequired.
     */
    public boolean isApplicationSnapshotRequired()
    {
        return isApplicationSnapshotRequired;
    }

    /**
     * @param isApplicationSnapshotRequired The isApplicationSnapshotRequired to set.
     */
    public void setApplicationSnapshotRequired(boolean isApplicationSnapshotRequired)
    {
        this.isApplicationSnapshotRequired = isApplicationSnapshotRequired;
    }
    
    	
    /**
     * @return Returns the forceMode.
     */
    public String getForceMode()
    {
        return forceMode;
    }

    /**
     * Stores the string as given; it is not validated here or in setPceContextInfo.
     */
    public void setForceMode(String forceMode)
    {
        this.forceMode = forceMode;
    }

    /**
     * @return Returns the inboxLocation.
     */
    public String getInboxLocation()
    {
        return inboxLocation;
    }

    /**
     * @param inboxLocation The inboxLocation to set.
     */
    public void setInboxLocation(String inboxLocation)
    {
        this.inboxLocation = inboxLocation;
    }

    public int getSystemStartTimeout()
    {
        return systemStartTimeout;
    }

    public void setSystemStartTimeout(int timeout)
    {
        systemStartTimeout = timeout;
    }
    
    public DeployWorkflowStrategy getDeployWorkflowStrategy()
    {
        return deployWorkflowStrategy;
    }

    public void setDeployWorkflowStrategy(DeployWorkflowStrategy strategy)
    {
        deployWorkflowStrategy = strategy;
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.admin.JspmPceContextInfoIF#getExecutionDialogClassName()
     */
    public String getExecutionDialogClassName()
    {
        // Returns the ExecutionDialog class name no matter what the settings or the parent are.
        return ExecutionDialog.class.getName();
    }
    
    public boolean isCvlCheckSkipped()
    {
        return cvlCheckSkipped;
    }
    
    public void setCvlCheckSkipped(boolean cvlCheckSkipped)
    {
        this.cvlCheckSkipped = cvlCheckSkipped;
    }
    
    public boolean isDcDependencyCheckSkipped()
    {
        return dcDependencyCheckSkipped;
    }
    
    public void setDcDependencyCheckSkipped(boolean dcDependencyCheckSkipped)
    {
        this.dcDependencyCheckSkipped = dcDependencyCheckSkipped;
    }
    
    public boolean getFilterActionOptions()
    {
    	// Always false; no field or parameter backs this option.
    	return false;
    }
    
    public boolean isUseTrustedConnection()
    {
        return useTrustedConnection;
    }
    
    public void setUseTrustedConnection(boolean useTrustedConnection)
    {
        this.useTrustedConnection = useTrustedConnection;
    }
    
    public boolean isSingleSupportPackagesAllowed()
    {
        return singleSupportPackagesAllowed;
    }
    
    public void setSingleSupportPackagesAllowed(boolean singleSupportPackagesAllowed)
    {
        this.singleSupportPackagesAllowed = singleSupportPackagesAllowed;
    }
    
    public String getDeployErrorStrategy()
    {
        return deployErrorStrategy;
    }
    
    /**
     * The field name is spelled this way; setPceContextInfo fills it from the parameter called
     * undeployRule.
     */
    public String getUndeployDepenencyRule()
    {
        return undeployDepenencyRule;
    }
    
    public String getUndeployErrorStrategy()
    {
        return undeployErrorStrategy;
    }
    
    public void setDeployErrorStrategy(String deployErrorStrategy)
    {
        this.deployErrorStrategy = deployErrorStrategy;
    }

    public void setUndeployDepenencyRule(String undeployDepenencyRule)
    {
        this.undeployDepenencyRule = undeployDepenencyRule;
    }

    public void setUndeployErrorStrategy(String undeployErrorStrategy)
    {
        this.undeployErrorStrategy = undeployErrorStrategy;
    }
    
    /**
     * Returns only the file name; where the file is looked up is decided by the caller.
     */
    public String getDeploymentOrderDefFileName()
    {
        return deploymentOrderDefFileName;
    }
    
    public void setDeploymentOrderDefFileName(String deploymentOrderDefFileName)
    {
        this.deploymentOrderDefFileName = deploymentOrderDefFileName; 
    }

    public boolean isInhouseUpdateActiveInGui()
    {
        return inhouseUpdateActiveInGui;
    }

    public void setInhouseUpdateActiveInGui(boolean inhouseUpdateActiveInGui)
    {
        this.inhouseUpdateActiveInGui = inhouseUpdateActiveInGui;
    }

    public boolean isRollingPatchActiveInGui()
    {
        return rollingPatchActiveInGui;
    }

    public void setRollingPatchActiveInGui(boolean rollingPatchActiveInGui)
    {
        this.rollingPatchActiveInGui = rollingPatchActiveInGui;
    }

    public String getDeployPrerequisiteCheckErrorStrategy()
    {
        return deployPrerequisiteCheckErrorStrategy;
    }

    public void setDeployPrerequisiteCheckErrorStrategy(String deployPrerequisiteCheckErrorStrategy)
    {
        this.deployPrerequisiteCheckErrorStrategy = deployPrerequisiteCheckErrorStrategy;
    }

    /**
     * Backed by skipUsagesDependenciesCheck and set through setSkipUsagesDependencies, so the
     * getter and setter names do not match.
     */
    public boolean isUsagesDependenciesSkiped()
    {
        return skipUsagesDependenciesCheck;
    }

    public void setSkipUsagesDependencies(boolean skipDependencies)
    {
        this.skipUsagesDependenciesCheck = skipDependencies;
    }
    
    public int getDeployTimeout()
    {
        return deployTimeout;
    }

    public void setDeployTimeout(int timeout)
    {
        this.deployTimeout = timeout;
    }
    
    public boolean isContentInjectionEnabled()
    {
        return contentInjectionEnabled;
    }

    public void setContentInjectionEnabled(boolean contentInjectionEnabled)
    {
        this.contentInjectionEnabled = contentInjectionEnabled;
    }

    public boolean isContextUpdate()
    {
        return isContextUpdate;
    }
    
    public void setContextUpdate(boolean isContextUpdate)
    {
        this.isContextUpdate = isContextUpdate;
    }

    /**
     * Like the other integer timeouts, this is filled from Integer.parseInt in setPceContextInfo.
     */
    public int getServicesStartTimeout()
    {
        return servicesStartTimeout;
    }

    public void setServicesStartTimeout(int timeout)
    {
        this.servicesStartTimeout = timeout;
    }   
    
    public boolean isUsageUpdate()
    {
        return usageUpdate;
    }
    
    public void setUsageUpdate(boolean usageUpdate)
    {
        this.usageUpdate = usageUpdate;
    }

    public int getRestartServicesDelayTime()
    {
        return restartServicesDelayTime;
    }

    public void setRestartServicesDelayTime(int timeout)
    {
        this.restartServicesDelayTime = timeout;
    }
    
    public int getRestartServicesTimeout()
    {
        return restartServicesTimeout;
    }

    public void setRestartServicesTimeout(int timeout)
    {
        this.restartServicesTimeout = timeout;
    }

    public boolean isAdditionalFEActiveInGui()
    {
        return additionalFEActiveInGui;
    }

    public void setAdditionalFEActiveInGui(boolean additionalFEActiveInGui)
    {
        this.additionalFEActiveInGui = additionalFEActiveInGui;
    }

    public boolean isFEDependenciesSkiped()
    {
        return feDependenciesSkiped;
    }

    public void setFEDependenciesSkiped(boolean feDependenciesSkiped)
    {
        this.feDependenciesSkiped = feDependenciesSkiped;
    }

    public boolean isFEModelImportActive()
    {
       // True if either flag is set. For example, with the import flag false and
       // processFEModelBased true the result is true, so setFEModelImportActive(false) alone
       // cannot turn this off.
       return isFEModelImportActive || isProcessFEModelBased;
    }

    public void setFEModelImportActive(boolean isFEModelImportActive)
    {
       this.isFEModelImportActive = isFEModelImportActive;
    }

    public boolean isProcessFEModelBased()
    {
        // Returns only the raw field, unlike isFEModelImportActive, which also reports the import
        // flag.
        return isProcessFEModelBased;
    }

    public void setProcessFEModelBased(boolean isProcessFEModelBased)
    {
        this.isProcessFEModelBased = isProcessFEModelBased;
    }
    
    /**
     * This method creates JSPMActionExecutor and 
     * registers it to the JspmCoreAPIFactory
     *
     */
    private void createJSPMActionExecutor()
    {
        //create JSPMActionExecutor
        JSPMActionExecutor jspmActionExec = new JSPMActionExecutor(this, LoggerAdmin.getJspmLogger());
        
        //create JSPMActionExecutor logger
        File logFile = 
            SapLoggingAdmin.getUniqueFile(new File(SapLoggingAdmin.getLogDir(), "JSPM_ACTION.LOG"));
        // Action status messages go to their own message logger and log file, separate from the
        // JSPM logger that was passed to the executor itself.
        LoggerIF log = new MessageLogger("JSPM_ACTIONS", IP.getIP(), logFile);
        JSPMActionStatusLogger stausLogger = new JSPMActionStatusLogger(log);
       
        // The listener is attached before the executor is registered, so the executor is never
        // reachable through the factory without its status logger.
        jspmActionExec.addJSPMActionListener(stausLogger);
        
        //register JSPMActionExecutor to JspmCoreAPIFactory
        JspmCoreApiFactory.getInstance().setJSPMActionExecutor(jspmActionExec);
    }
    
    /**
     * Backs isPatchesIncluded; the parameter name used in setPceContextInfo is
     * includePatchesInStack.
     */
    public void setIncludePatches(boolean includePatches)
    {
        includePatchesInStack = includePatches;
    }
    
    public boolean isPatchesIncluded()
    {
        return includePatchesInStack;
    }

	public boolean isUndeploymentAllowed()
	{
		return undeploymentAllowed;
	}

	public void setUndeploymentAllowed(boolean undeploymentAllowed)
	{
		this.undeploymentAllowed = undeploymentAllowed;
	}

	public boolean isForceDevDeploymentRequired() 
	{
		return isForceDevDeploymentRequired;
	}
	
	public void setForceDevDeploymentRequired(boolean isForceDevDeploymentRequired)
	{
		this.isForceDevDeploymentRequired = isForceDevDeploymentRequired;
	}
	
	/**
	 * The name refers to future supported DC types, but setPceContextInfo fills it from the
	 * parameter deploymentOrderNonsupportedDCTypesDefFile.
	 */
	public String getDeploymentOrderForFutureSupportedDCTypesDefFileName()
	{
		return deploymentOrderForFutureSupportedDCTypesDefFileName;
	}

	public void setDeploymentOrderForFutureSupportedDCTypesDefFileName(String deploymentOrderForFutureSupportedDCTypesDefFileName) 
	{
		this.deploymentOrderForFutureSupportedDCTypesDefFileName = deploymentOrderForFutureSupportedDCTypesDefFileName;
	}
    
	public void setLogAnalyzerPatternsFile(String confFile)
    {
        logAnalyzerPatternsFile = confFile;
    }

    /**
     * Note the lowercase p in the getter name, which differs from the setter's name.
     */
    public String getLogAnalyzerpatternsFile()
    {
        return logAnalyzerPatternsFile;
    }
    
    public boolean isSkippBootstrapSynchErrors()
    {
        return skippBootstrapSynchErrors;
    }

    public void setSkippBootstrapSynchErrors(boolean skippBootstrapSynchErrors)
    {
        this.skippBootstrapSynchErrors = skippBootstrapSynchErrors;
    }

    /**
     * Writes the field slDomainInformation, which is separate from slDomainInformationRead.
     */
    public void setSlDomainInformationActiveInGui(boolean isSlDomainInformationActiveInGui)
    {
        slDomainInformation = isSlDomainInformationActiveInGui;
    }

    public boolean isSlDomainInformationActiveInGui()
    {
        return slDomainInformation;
    }

    public boolean isSlDomainInformationRead()
    {
        return slDomainInformationRead;
    }

    public void setSlDomainInformationRead(boolean isSlDomainInformationRead)
    {
        this.slDomainInformationRead = isSlDomainInformationRead;
    }

    public void setModifiedComponentsRule(ModifiedComponentsRule modifiedComponentsRule)
    {
        this.modifiedComponentsRule = modifiedComponentsRule;        
    }

    public ModifiedComponentsRule getModifiedComponentsRule()
    {
        return modifiedComponentsRule;
    }

    public String getSmpUpdateProductName()
    {
        return smpUpdateProductName;
    }

    public void setSmpUpdateProductName(String smpUpdateProductName)
    {
        this.smpUpdateProductName = smpUpdateProductName;
    }

    public int getMinArchiveAge()
    {
        return minArchiveAge;
    }
    
    public void setMinArchiveAge(int minArchiveAge)
    {
        this.minArchiveAge = minArchiveAge;
    }
    
    public boolean isCleanupEnabled()
    {
        return cleanupEnabled;
    }

    public void setCleanupEnabled(boolean cleanupEnabled)
    {
        this.cleanupEnabled = cleanupEnabled;
    }

    /**
     * No unit or range check is applied to the stored value.
     */
    public long getMinFileSpaceWarningLimit()
    {
        return minFileSpaceWarningLimit;
    }

    public void setMinFileSpaceWarningLimit(long minFileSpaceWarningLimit)
    {
        this.minFileSpaceWarningLimit = minFileSpaceWarningLimit;
    }

    public boolean isSkipDiskSpaceCheck()
    {
        return skipDiskSpaceCheck;
    }
    
    
    public void setSkipDiskSpaceCheck(boolean skipDiskSpaceCheck)
    {
        this.skipDiskSpaceCheck = skipDiskSpaceCheck;
    }

    /**
     * Applies each element of the list in order. Parameter names are compared case-insensitively,
     * while checked values are compared case-sensitively. Names that match no branch are ignored,
     * and when a name appears twice the later entry wins because each setter overwrites the field.
     */
    public void setPceContextInfo(List plJspm)
	{
		Parameter param = null;
		Object o = null;
		// These two locals are only collected during the loop and applied after it, so their order
		// in the list does not matter.
		Integer safetyDeployThreshold = null;
		DeployWorkflowStrategy deployWorkflowStrategy = null;
		for (Iterator it = plJspm.iterator(); it.hasNext();)
		{
			o = it.next();
			// Elements that are not Parameter objects are skipped silently, without any trace
			// message.
			if (!(o instanceof Parameter))
			{
				continue;
			}
			param = (Parameter) o;

			if (param.getName().equalsIgnoreCase("recorderfile"))
			{
				// Only the name changes here; the recorder file path follows at the next
				// initializeJspmRecorder call.
				setJspmRecorderFile(param.getValue());
			}
			else if (param.getName().equalsIgnoreCase("evaldetails"))
			{
				setShowingEvaluationDetails(SDTBool.getBoolean(param.getValue()));
			}
			else if (param.getName().equalsIgnoreCase("deployVersionRule"))
	        {
	            String value = param.getValue();
                // An exact match is required, e.g. "UpdateAll" is ignored and the earlier rule
                // stays in place.
                if ("updateAll".equals(value) || "updateLowerOnly".equals(value)
                    || "updateSameAndLower".equals(value) || "updateLowerOrChanged".equals(value))
                {
                    setDeployVersionRule(value);
                }
	        }
			else if (param.getName().equalsIgnoreCase("modifiedComponentsRule"))
	        {
			    // Any exception from valueOf is caught and traced, along with the name and value;
			    // the rule stays as it was and the loop goes on with the next parameter.
			    try
                {
                    setModifiedComponentsRule(ModifiedComponentsRule.valueOf(param.getValue()));
                }
                catch (Exception e)
                {
                    trc.error(getClass(), new JavaException(e));
                    trc.error(getClass(), "Error setting {0} to {1}",param.getName(),param.getValue());
                }
	        }
	        else if (param.getName().equalsIgnoreCase("forceMode"))
	        {
	            setForceMode(param.getValue());
	        }
	        else if (param.getName().equalsIgnoreCase("appSnapshot"))
	        {
	            setApplicationSnapshotRequired(SDTBool.getBoolean(param.getValue()));
	        }
	        else if (param.getName().equalsIgnoreCase("inbox"))
	        {
	            setInboxLocation(param.getValue());
	        }
	        else if (param.getName().equalsIgnoreCase("systemStartTimeout"))
	        {
	            // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is
	            // not caught here. Later parameters in the list are then not applied, and neither
	            // is the remembered strategy or threshold.
	            int timeout = Integer.parseInt(param.getValue());
	            setSystemStartTimeout(timeout);
	        }
	        else if (param.getName().equalsIgnoreCase("safetyDeployThreshold"))
	        {
	            // Remember the value to evaluate later since it can be overridden by a parameter with a higher priority.
	            safetyDeployThreshold = Integer.valueOf(param.getValue());
	        }
	        else if (param.getName().equalsIgnoreCase("deployWorkflowStrategy"))
	        {
	            // Remember the value to evaluate later; it takes priority over safetyDeployThreshold.
	            deployWorkflowStrategy = DeployWorkflowStrategy.parse(param.getValue());
	            // parse gives null for a value it does not accept, and that null is kept, so after
	            // the loop the threshold fallback can apply. A later entry replaces an earlier one
	            // even when it is invalid.
	            if(deployWorkflowStrategy == null)
                {
                    trc.error(getClass(), "Invalid valid value {0} for parameter {1} will be ignored.",
                        param.getValue(),param.getName());
                }
	        }
	        else if (param.getName().equalsIgnoreCase("deployTimeout"))
	        {
	            // Throws NumberFormatException out of the method for a non-numeric value, just
	            // like systemStartTimeout.
	            int timeout = Integer.parseInt(param.getValue());
	            setDeployTimeout(timeout);
	        }
            else if (param.getName().equalsIgnoreCase("check/skipCvl"))
            {
                setCvlCheckSkipped(SDTBool.getBoolean(param.getValue()));
            }
            else if (param.getName().equalsIgnoreCase("check/skipDcDependencies"))
            {
                setDcDependencyCheckSkipped(SDTBool.getBoolean(param.getValue()));
            }
			else if (param.getName().equalsIgnoreCase("check/skipTargetSystem")) 
			{
				// The setter for this flag is declared at the end of the class.
				setTargetSystemCheckSkipped(SDTBool.getBoolean(param.getValue()));
			}
            else if (param.getName().equalsIgnoreCase("useTrustedConnection"))
            {
                setUseTrustedConnection(SDTBool.getBoolean(param.getValue()));
            }
            else if (param.getName().equalsIgnoreCase("singleSupportPackages"))
            {
                setSingleSupportPackagesAllowed(SDTBool.getBoolean(param.getValue()));
            }
            else if (param.getName().equalsIgnoreCase("deployErrorStrategy"))
            {
                String value = param.getValue();
                // The value must match exactly, e.g. "Stop" is ignored and the default "stop"
                // stays.
                if("stop".equals(value) || "skipDepending".equals(value))
                {
                    setDeployErrorStrategy(value);
                }
            }
            else if (param.getName().equalsIgnoreCase("deployPrerequisiteCheckErrorStrategy"))
            {
                String value = param.getValue();
                if("skipDepending".equals(value) || "stop".equals(value))
                {
                    setDeployPrerequisiteCheckErrorStrategy(value);
                }
            }
            else if (param.getName().equalsIgnoreCase("undeployErrorStrategy"))
            {
                String value = param.getValue();
                if("stop".equals(value) || "skipDepending".equals(value))
                {
                    setUndeployErrorStrategy(value);
                }
            }
            else if (param.getName().equalsIgnoreCase("undeployRule"))
            {
                String value = param.getValue();
                // The undeploy rule accepts "cascade" in place of "skipDepending".
                if("stop".equals(value) || "cascade".equals(value))
                {
                    setUndeployDepenencyRule(value);
                }
            }            
            else if (param.getName().equalsIgnoreCase("skipUsageDependenciesCheck"))
            {
                setSkipUsagesDependencies(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("deploymentOrderDefFile"))
            {
                setDeploymentOrderDefFileName(param.getValue());
            }
			else if (param.getName().equalsIgnoreCase("deploymentOrderNonsupportedDCTypesDefFile"))
			{
				setDeploymentOrderForFutureSupportedDCTypesDefFileName(param.getValue());
			}
            else if(param.getName().equalsIgnoreCase("gui/inhouseUpdate"))
            {
                setInhouseUpdateActiveInGui(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("gui/rollingPatch"))
            {
                setRollingPatchActiveInGui(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("gui/additionalFE"))
            {
                setAdditionalFEActiveInGui(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("check/skipFEDependencies"))
            {
                setFEDependenciesSkiped(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("read/processSCsWithFEModel"))
            {
                // Setting this flag also makes isFEModelImportActive report true, whatever the
                // import flag is.
                setProcessFEModelBased(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("read/importSCsWithFEModel"))
            {
                // Only the import flag is set here; isFEModelImportActive still reports true if
                // processSCsWithFEModel was set.
                setFEModelImportActive(SDTBool.getBoolean(param.getValue()));
            }
            else if(param.getName().equalsIgnoreCase("contentInjectionEnabled"))
			{
				setContentInjectionEnabled(SDTBool.getBoolean(param.getValue()));
			}
			else if(param.getName().equalsIgnoreCase("contextUpdate"))
			{
				setContextUpdate(SDTBool.getBoolean(param.getValue()));
			}
			else if(param.getName().equalsIgnoreCase("servicesStartTimeout"))
			{
				// Like the other integer parameters, this throws NumberFormatException out of the
				// method for a non-numeric value.
				int timeout = Integer.parseInt(param.getValue());
				setServicesStartTimeout(timeout);
			}
			else if(param.getName().equalsIgnoreCase("usageUpdate"))
			{
				setUsageUpdate(SDTBool.getBoolean(param.getValue()));
			}
			else if(param.getName().equalsIgnoreCase("restartServicesDelayTime"))
			{
				int timeout = Integer.parseInt(param.getValue());
				setRestartServicesDelayTime(timeout);
			}
			else if(param.getName().equalsIgnoreCase("restartServicesTimeout"))
			{
				int timeout = Integer.parseInt(param.getValue());
				setRestartServicesTimeout(timeout);
				
			}
			else if(param.getName().equalsIgnoreCase("includePatchesInStack"))
			{
				setIncludePatches(SDTBool.getBoolean(param.getValue()));
			}
			else if(param.getName().equalsIgnoreCase("undeployAllowed"))
	      	{
				boolean undeployAllowed = SDTBool.getBoolean(param.getValue());
				setUndeploymentAllowed(undeployAllowed);
	      	}
			else if(param.getName().equalsIgnoreCase("forceDEVDeployment"))
  	      	{
				setForceDevDeploymentRequired(SDTBool.getBoolean(param.getValue()));
  	      	}
			else if(param.getName().equalsIgnoreCase("logAnalyzerPatternFile"))
			{
                setLogAnalyzerPatternsFile(param.getValue());
			}
            else if (param.getName().equalsIgnoreCase("skipErrorsBootstrapSynch"))
            {
                // Uses Boolean.parseBoolean rather than SDTBool, so only "true" in any letter case
                // gives true, and anything else, including null, gives false.
                boolean skippBootstrapSynchErrors = Boolean.parseBoolean(param.getValue());
                setSkippBootstrapSynchErrors(skippBootstrapSynchErrors);
            }
            else if (param.getName().equalsIgnoreCase("gui/slDomainSystemInformation"))
            {
                setSlDomainInformationActiveInGui(SDTBool.getBoolean(param.getValue()));              
            }
            else if (param.getName().equalsIgnoreCase("read/slDomainSystemInformation"))
            {
                setSlDomainInformationRead(SDTBool.getBoolean(param.getValue()));
            }
            else if (param.getName().equalsIgnoreCase("smpUpdateProductName"))
            {
            	setSmpUpdateProductName(param.getValue());
            }
			else if (param.getName().equalsIgnoreCase("enableCleanup"))
			{
				setCleanupEnabled(SDTBool.getBoolean(param.getValue()));
			}
			else if (param.getName().equalsIgnoreCase("minArchiveAge"))
			{
				// A non-numeric value throws NumberFormatException out of the method, and later
				// parameters are skipped.
				int minArchiveAge = Integer.parseInt(param.getValue());
				setMinArchiveAge(minArchiveAge);
			}
			else if (param.getName().equalsIgnoreCase("minFilespaceWarningLimit"))
			{
				// Parsed as a long with Long.parseLong; a non-numeric value also throws
				// NumberFormatException out of the method.
				long minFileSpaceWarningLimit = Long.parseLong(param.getValue());
				setMinFileSpaceWarningLimit(minFileSpaceWarningLimit);
			}
			else if (param.getName().equalsIgnoreCase("skipDiskSpaceCheck"))
			{
				setSkipDiskSpaceCheck(SDTBool.getBoolean(param.getValue()));
			}
			else if (param.getName().equalsIgnoreCase("strongCheckUTDefs"))
			{
				// This setter writes checkUTDefsStrongly, which isCheckUTDefsStrongly returns.
				setCheckUTDefs(SDTBool.getBoolean(param.getValue()));
			}
		}
		
		// The workflow strategy and the deprecated threshold get evaluated at the end.
		if (deployWorkflowStrategy != null)
		{
		    // A valid strategy wins even when safetyDeployThreshold was also given, and in that
		    // case no warning about the threshold is traced.
		    setDeployWorkflowStrategy(deployWorkflowStrategy);
		}
		else if (safetyDeployThreshold != null)
        {
		    // The warning is traced only when the threshold is actually used, that is, when no
		    // valid strategy was remembered.
		    trc.warning(getClass(), "Parameter {0} is deprecated. Use {1} instead.",
		        "safetyDeployThreshold","deployWorkflowStrategy");
		    // Worked cases: -1 gives NORMAL and 0 gives SAFETY, while a positive value such as 5
		    // leaves the strategy unchanged, e.g. the default SAFETYIFOFFLINE.
		    if (safetyDeployThreshold.intValue() < 0)
	        {
	            setDeployWorkflowStrategy(DeployWorkflowStrategy.NORMAL);
	        }
	        else if (safetyDeployThreshold.intValue() == 0)
	        {
	            setDeployWorkflowStrategy(DeployWorkflowStrategy.SAFETY);
	        }
        }
	}
    
	/**
	 * Filled from check/skipTargetSystem in setPceContextInfo.
	 */
	public void setTargetSystemCheckSkipped(boolean targetSystemCheckSkipped)
	{
		this.targetSystemCheckSkipped = targetSystemCheckSkipped; 
	}

	public boolean isTargetSystemCheckSkipped()
	{
		return this.targetSystemCheckSkipped;
	}
	
	/**
	 * The name lacks "Strongly", but this sets the same flag that isCheckUTDefsStrongly returns.
	 */
	public void setCheckUTDefs(boolean checkUTDefsStrongly)
	{
		this.checkUTDefsStrongly = checkUTDefsStrongly;
	}
	
	public boolean isCheckUTDefsStrongly()
	{
		return this.checkUTDefsStrongly;
	}
}
