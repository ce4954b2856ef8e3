/*
 * Runs JSPM queue work as a service: each public call first runs init(), which builds on first use
 * the JSPM file system, the JSPM data model, the PCE context, the system initializer and the
 * statistics recorder, and keeps them in fields for later calls. The public methods detect the
 * system and its deployed components, create a Delivery Queue from a stack file, inbox, DVDs or
 * SCA list, then check, execute or delete it. Most of them wrap their work in RUN, then OK or
 * ERROR records for a named step group and step. Their failures surface as JspmServiceException
 * built from a message key. Queue creation needs detected components, which
 * createQueuePreExecution checks before any queue manager is used.
 */
package com.sap.sdt.jspm.service;

import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.service.AbstractService;
import com.sap.sdt.jspm.JspmFactoryManager;
import com.sap.sdt.jspm.admin.JspmContextBuilder;
import com.sap.sdt.jspm.admin.JspmPceContext;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.deployment.deploy.DeploymentManagerIF;
import com.sap.sdt.jspm.deployment.preparator.QueuePreparatorIF;
import com.sap.sdt.jspm.deployment.preparator.ValidationResult;
import com.sap.sdt.jspm.deployment.queuemanager.DVDCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.InboxCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.ListOfSCAsCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.QueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.ScenarioQueueManagerIF;
import com.sap.sdt.jspm.deployment.queuemanager.StackCreateQueueOptions;
import com.sap.sdt.jspm.gui.J2eeProperties;
import com.sap.sdt.jspm.gui.SystemDetectionException;
import com.sap.sdt.jspm.gui.SystemInitializerIF;
import com.sap.sdt.jspm.gui.SystemInitializerProperties;
import com.sap.sdt.jspm.main.FileSystem;
import com.sap.sdt.jspm.main.FileSystemIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmDataModel;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.tools.JspmServiceHelper;
import com.sap.sdt.jspm.tools.eval.JspmEvaluation;
import com.sap.sdt.jspm.tools.eval.JspmEvaluationIF;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecorderFactory;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.tools.rec.ReinitializablePhaseRecorderIF;
import com.sap.sdt.jspm.tools.rec.Step;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.tools.cfg.OperationInfoProviderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.LongVariable;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.admin.ContextFactory;
import com.sap.sdt.ucp.admin.PceContext;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.main.Settings;
import com.sap.sdt.ucp.model.JumpDataModelIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileException;
import com.sap.sdt.util.misc.Parameter;
import com.sap.sdt.util.misc.ProgressObserverAdapter;
import com.sap.sdt.util.usecaseexec.context.SDTExecutionProgressObserverIF;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The <code>JspmService</code> class represents the JSPM <code>IService</code> implementation.
 * It allows creating Delivery Queue and deploying the patches/support packages from the Delivery Queue
 * of the required J2EE system
 * 
 * <p>
 * Usage pattern is the following:
 * <ul>
 * <li> calling {@link #createQueueFromStack(File, StackCreateQueueOptions)} OR</li>
 * <li> calling {@link #createQueueFromInbox(File, InboxCreateQueueOptions)} OR</li>
 * <li> calling {@link #createQueueFromDVD(File, File, DVDCreateQueueOptions)}
 * <li> calling {@link #checkQueue(String, String, String)} [optional]
 * <li> calling {@link #executeQueue(String, String, String)}
 * </ul>
 * </p>
 * <p>
 * Use <code>deleteQueue(String queueID)</code> to delete Delivery Queue
 * </p>
 * 
 */
public class JspmService extends AbstractService
{
	public static final String		RCSINFO			= "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/service/JspmService.java#1 $";

	/**
	 * Default service name, passed to AbstractService by the no-argument constructor and by the
	 * constructor that takes context arguments.
	 */
	private static final String		SERVICE_NAME	= "JspmService";

	// the name of the jump root context
	private static final String		CONTEXT_NAME			= "Jump";

	// the name of the J2EE data model
	private static final String		J2EE_CONTEXT_NAME		= CONTEXT_NAME + ".J2EE";

	// the name of the JSPM data model
	private static final String		JSPM_CONTEXT_NAME		= CONTEXT_NAME + ".JSPM";

	// the name of the UseCaseUnit
	private static final String USE_CASE_UNIT = "JSPM_Service";	
	
	private final TracerIF			tracer			= TracerAdmin.getTracer();

	/**
	 * JSPM file system built by createFileSystem; null until init() has run, and used by the data
	 * model, context, initializer, evaluation and deploy list file.
	 */
	private FileSystemIF			fileSystem;

	private JspmPceContextInfoIF	jspmPceContext;
	
	/**
	 * Context arguments for the third constructor; read only once, when init() builds the PCE
	 * context, so later changes to the list have no effect.
	 */
	private List<Parameter> contextArgs = null;

	private JspmDataModel			jspmDataModel;

	/**
	 * Set near the end of init(); a non-null value is what later calls of init() test to skip the
	 * whole setup.
	 */
	private SystemInitializerIF		systemInitializer;

	private UseCaseUnit 			useCaseUnit;
	
	/**
	 * Holds the step groups and steps that recordStatus marks, and the session information that
	 * createQueuePreExecution fills.
	 */
	private StatisticsController 	statisticsController;

	/**
	 * RUN marks a step as started; OK and ERROR mark how it ended. recordStatus maps each one to a
	 * JspmRecordingHelper call.
	 */
	enum RecorderStatus {
		RUN,
		OK,
		ERROR
	};

	private boolean				isServiceInit	= false;
	
	/**
	 * Names of the dialog and of the local variables that doDialog sets before it runs the dialog
	 * and reads afterwards.
	 */
	static final String	CHECK_QUEUE_RESULT_DIALOG	= "CheckQueueResultDialog";
	protected static final String	REPEAT_CONTINUE		= "RepeatContinue";
	protected static final String	REPEAT				= "Repeat";
	protected static final String	CONTINUE			= "Continue";
	protected static final String	COMPONENTS_TABLE	= "ComponentsTable";
	protected static final String	QUEUE_STATUS	= "QueueStatus";	
	protected static final String	QUEUE_STATUS_FULL	= "QueueStatusFull";
	
	/**
	 * Constructor.
	 */
	public JspmService()
	{
		this(SERVICE_NAME);
	}

	/**
	 * Constructor.
	 * 
	 * @param name the name of the Service.
	 */
	public JspmService(final String name)
	{
		super(name);
	}

	/**
	 * Lazy setup that each public method calls first. Once systemInitializer is set, a call only
	 * hands it the current logger and returns. The steps run in a fixed order because each uses
	 * the fields set before it: the file system is needed for the data model's variables
	 * directory, the data model and context for the initializer, and all of them for the
	 * statistics. A failure that comes before systemInitializer is assigned leaves it null, so the
	 * next public call runs the whole sequence again. DiagExceptions are wrapped with key
	 * msg.jspm.service.001.
	 */
	private void init() throws JspmServiceException
	{
		if (systemInitializer != null) {
			systemInitializer.setLogger(getLogger());
			return;
		}
		
		try {
			isServiceInit = true;
			
			this.fileSystem = createFileSystem(getFileSystem());
			
			createJSPMDataModel();
			
			// The fileSystem field is passed here where a com.sap.sdt.ucp.admin.FileSystemIF is
			// expected, so the root, log and param directories seen by the context come from the
			// JSPM file system just built.
			this.jspmPceContext = buildJspmContext(fileSystem, contextArgs);
			
			this.useCaseUnit = new UseCaseUnit(USE_CASE_UNIT);
			
			this.systemInitializer = createSystemInitializer();
			
			prepareStatistics();
		} catch (DiagException e) {
			throw new JspmServiceException("msg.jspm.service.001", e);
		}
	}

	/**
	 * Constructor.
	 */
	public JspmService(final List<Parameter> contextArgs) throws JspmServiceException
	{
		this(SERVICE_NAME);
		this.contextArgs = contextArgs;
	}
	
	/**
	 * Builds the JSPM file system from the platform file system's root directory and takes over
	 * its log directory. It then creates the log, trace and temp directories when they are not
	 * already directories, so later logging and temp files have somewhere to go. Any directory
	 * that cannot be created ends the setup with the SdtFileException thrown by createDirectory.
	 */
	private FileSystemIF createFileSystem(com.sap.sdt.ucp.admin.FileSystemIF fileSystem) throws SdtFileException
	{
		FileSystem fs = new FileSystem(fileSystem.getRootDir());

		fs.setLogDir(fileSystem.getLogDir());

		if (!fs.getLogDir().isDirectory()) {
			createDirectory(fs.getLogDir());
		}
		if (!fs.getTraceDir().isDirectory()) {
			createDirectory(fs.getTraceDir());
		}

		if (!fs.getTempDir().isDirectory()) {
			createDirectory(fs.getTempDir());
		}
		return fs;
	}

	/**
	 * Turns the context arguments into name=value lines, lets JspmContextBuilder derive the
	 * configuration options from them, and attaches those options to a new JspmPceContext. That
	 * context wraps the platform's parent context, the JSPM recorder and the param directory.
	 */
	private JspmPceContextInfoIF buildJspmContext(com.sap.sdt.ucp.admin.FileSystemIF fileSystem, List<Parameter> contextArgs) throws FileException
	{
		JspmContextBuilder ctxBuilder = new JspmContextBuilder(fileSystem); 
		List configOptions = ctxBuilder.getJspmConfigOptions(getContextArgumentsAsStringLine(contextArgs));

		ReinitializablePhaseRecorderIF recorder = JspmRecorderFactory.getJspmRecorder();
		
		PceContext parentContext = ContextFactory.getPceContext();
		
		JspmPceContext pceContext = new JspmPceContext(parentContext, recorder, fileSystem.getParamDir());
		pceContext.setPceContextInfo(configOptions);		
		
		return pceContext;
		
	}
	
	/**
	 * A null list gives an empty list, so a service built without arguments still yields
	 * configuration options. Each Parameter becomes name=value by string concatenation: name "a"
	 * with value "b" gives "a=b", and a null value gives "a=null".
	 */
	private List<String> getContextArgumentsAsStringLine(List<Parameter> contextArgs)
	{
		if ( contextArgs == null ) {
			return Collections.emptyList();
		}
		List<String> lineArgs = new ArrayList<String>();
		for ( Parameter prm : contextArgs ) {
			lineArgs.add(prm.getName() + "=" + prm.getValue());
		}
		
		return lineArgs;
	}
	
	/**
	 * Creates the directory and any missing parents through SdtFile, with the service logger
	 * attached; mkdirsE throws SdtFileException when this fails.
	 */
	private void createDirectory(File newDir) throws SdtFileException
	{
		SdtFile dir = new SdtFile(newDir);
		dir.setLogger(getLogger());
		dir.mkdirsE();

	}

	/**
	 * Collects everything the system initializer needs into one properties object: logger, tracer,
	 * file system, the three data models, the context, an OperationInfoProvider and the use case
	 * unit. The log ID is empty and no event listener is set. The progress observer is wrapped
	 * only when the service context supplies one.
	 */
	private SystemInitializerIF createSystemInitializer()
	{
		SystemInitializerProperties props = new SystemInitializerProperties();

		props.setLogger(getLogger());
		props.setLogID("");
		props.setTracer(tracer);
		props.setEventListener(null);
		props.setFileSystem(fileSystem);
		props.setJumpDataModel(getJumpDataModel());
		props.setJ2eeDataModel(getJ2EEDataModel());
		props.setJspmDataModel(jspmDataModel);
		props.setJspmPceContextInfo(jspmPceContext);
		props.setOperationInfoProvider(new OperationInfoProvider());
		props.setUseCaseUnit(useCaseUnit);
		
		SDTExecutionProgressObserverIF progressObserver = getServiceContext().getProgressObserver();
		if (progressObserver != null)
			props.setProgressObserver(new ProgressObserverAdapter(progressObserver));

		// The ER code of the root jump element picks the initializer factory, so the initializer
		// class depends on the release of the jump data model.
		String release = getJumpDataModel().getRootJumpElement().getERCode().toString();
		return JspmFactoryManager.getSystemInitializerFactory(release).createSystemInitializer(props);
	}

	/**
	 * The variables directory must exist before load() reads the persisted JSPM data. The model
	 * reuses the J2EE model's encrypted properties and reports progress to the service observer
	 * when there is one. After loading, the jump data model is added to it.
	 */
	private void createJSPMDataModel() throws DiagException
	{
		File variablesDir = fileSystem.getVariablesDir();
		if (!variablesDir.isDirectory()) {
			createDirectory(variablesDir);
		}

		jspmDataModel = new JspmDataModel(getJ2EEDataModel(), fileSystem, null, JSPM_CONTEXT_NAME);
		jspmDataModel.setProperties(getJ2EEDataModel().getEncryptedProperties());

		SDTExecutionProgressObserverIF progressObserver = getServiceContext().getProgressObserver();
		if (progressObserver != null) {
			jspmDataModel.addProgressObserver(new ProgressObserverAdapter(progressObserver));
		}

		jspmDataModel.load();
		jspmDataModel.add(getJumpDataModel());
	}
	
	/**
	 * Supplies the operation info map that the system initializer receives; each getInfo call
	 * reads the current J2EE data model again.
	 */
	private class OperationInfoProvider implements OperationInfoProviderIF {

		private static final String	BIN_DIR	= "bin";

		@SuppressWarnings("unchecked")
		public Map getInfo() {
			// Hashtable rejects null values, so JVM_LOCATION is added only when the central
			// instance knows its JDK home. The other values put here must not be null.
			Map info = new Hashtable();
			info.put("J2EE_DATA_MODEL", getJ2EEDataModel());
			info.put("JUMP_DATA_MODEL", getJumpDataModel());
			File jvmLocation = getJ2EEDataModel().getRootJ2EEElement().getStandardSystem().getCentralInstance().getJdkHomeDirectory();
			if (jvmLocation != null) {
				// The JVM location is the bin subdirectory of the JDK home: a home of /opt/jdk
				// gives /opt/jdk/bin.
				File fullJvmLocation = new File(jvmLocation, BIN_DIR);
				info.put("JVM_LOCATION", fullJvmLocation);
			}
			info.put("EXE_DIR", getJ2EEDataModel().getRootJ2EEElement().getStandardSystem().getCentralInstance().getExecutableDirectoryAsString());
			info.put("LOG_ID_SUFFIX", "");
			info.put("LOG_DIR", fileSystem.getLogDir());
			tracer.debug(getClass(), "getInfo() returning {0}", info);
			return info;
		}

	}
	
	/**
	 * Finalizes the JSPM recorder of the context; any exception is wrapped with key
	 * msg.jspm.service.014.
	 */
	public void resetStatistics() throws JspmServiceException {
		init();
		try {
			jspmPceContext.finalizeJspmRecorder();
		}
		catch (Exception e) {
			throw new JspmServiceException("msg.jspm.service.014", e);
		}
	}
	
	/**
	 * This method detects the SAP system parameters from the given SAP system name, SAP system ID directory,
	 * profile directory and executable directory. The instance number is taken from the central instance
	 * of the J2EE data model.
	 * 
	 * @param sapSystemName - SAP system name
	 * @param sidDirectory - SAP system ID directory
	 * @param profileDirectory - the profile directory
	 * @param exeDirectory - the executable directory
	 * @exception DiagException - if something goes wrong with detection of the SAP system parameters
	 */
	public void detectSystemParameters(final String sapSystemName, final String sidDirectory, final String profileDirectory, final String exeDirectory) throws DiagException
	{		
		init();
		J2eeProperties properties = new J2eeProperties();
		properties.setExeDirectory(exeDirectory);
		properties.setProfileDirectory(profileDirectory);
		properties.setSapSystemName(sapSystemName);
		properties.setSidDirectory(sidDirectory);
		// The instance number is not a parameter; it comes from the central instance in the
		// service context's J2EE data model.
		properties.setInstanceNumber(getServiceContext().getJ2eeDataModel().getRootJ2EEElement().getStandardSystem().getCentralInstance().getInstanceID());	
		
		try {
			recordStatus(RecorderStatus.RUN, "DetectSystem", "DetectSystemParameters");
			systemInitializer.detectSystemParameters(properties);
			recordStatus(RecorderStatus.OK, "DetectSystem", "DetectSystemParameters");
		}
		catch (SystemDetectionException e) {
			recordStatus(RecorderStatus.ERROR, "DetectSystem", "DetectSystemParameters");
			throw e;
		}

	}
	
	/**
	 * This method detects all currently deployed components of the selected system.
	 * 
	 * @param deploymentUser - deployment user
	 * @param deploymentPassword - deployment user password
	 * @exception DiagException - if something goes wrong during detection of the components
	 */
	public void detectSystemComponents(String deploymentUser, String deploymentPassword) throws DiagException
	{
		init();
		try {
			recordStatus(RecorderStatus.RUN, "DetectSystem", "DetectSystemComponents");
			systemInitializer.detectSystemComponents(deploymentUser, deploymentPassword);
			recordStatus(RecorderStatus.OK, "DetectSystem", "DetectSystemComponents");
		}
		catch (SystemDetectionException e) {
			recordStatus(RecorderStatus.ERROR, "DetectSystem", "DetectSystemComponents");
			throw e;
		}
	}
	
	/**
	 * Registers the use case unit with the statistics controller, enables it on the recorder and
	 * initializes the recorder, in that order. It then gives the controller a JspmEvaluation built
	 * from the file system, data models and context flags, plus the session information of the
	 * JSPM root node, and finally sets the use case unit to running. recordStatus relies on the
	 * controller prepared here.
	 */
	private void prepareStatistics() throws DiagException
	{
		statisticsController = new StatisticsController();
		statisticsController.prepareRecording(useCaseUnit);
		jspmPceContext.getJspmRecorder().enableAction(useCaseUnit);
		jspmPceContext.initializeJspmRecorder();

		//
		//	create JspmEvaluation object
		//
    	JspmEvaluationIF jspmEvaluation = new JspmEvaluation(
    	    	fileSystem.getRootDir(),
    	    	fileSystem.getLogDir(),
				jspmDataModel,
				getJumpDataModel(),
				jspmPceContext.isPatchesIncluded(),
				jspmPceContext.getJspmRecorder(),
				jspmPceContext.isShowingEvaluationDetails(),
				getLogger());
		statisticsController.setJspmEvaluation(jspmEvaluation);
		statisticsController.setJspmSessionInformation(jspmDataModel.getJspmRootNode().getJspmSessionInformation());
	    
		JspmRecordingHelper.setToRun(useCaseUnit);
	}

	/**
	 * Builds the evaluation XML for the most recent queue the queue manager finds. It returns the
	 * file's absolute path, or null when no file was produced. Any exception is wrapped with key
	 * msg.jspm.service.013.
	 */
	public String evaluateStatistics() throws JspmServiceException 
	{
		init();
		try {
			QueueManagerIF queueManager = systemInitializer.initializeQueueManager();
	    	File evaluationFile = statisticsController.createEvaluationXmlFile(queueManager.findLastQueue());
	    	if ( evaluationFile == null ) {
	    		return null;
	    	}
	    	
	    	return evaluationFile.getAbsolutePath();
		}
		catch (Exception e) {
			throw new JspmServiceException("msg.jspm.service.013", e);
		}
	}
	
	/**
	 * Creates Delivery Queue from a file containing Support Stack information.
	 * 
	 * @param stackFile
	 * @param queueOptions
	 * @throws JspmServiceException If something goes wrong
	 */
	public void createQueueFromStack(File stackFile, StackCreateQueueOptions queueOptions) throws JspmServiceException  {
		
		// Credentials are checked before the try block, so a missing user or password fails with
		// key msg.jspm.service.012 and leaves no record.
		init();
		
		String deploymentUser = queueOptions.getDeploymentUser();
		String deploymentPassword = queueOptions.getDeploymentUserPassword();
		
		validateUserCredentials(deploymentUser, deploymentPassword);
		
		try {
			// Runs before RUN is recorded; if no components are detected, its DiagException still
			// reaches the catch below and marks the step as failed.
			createQueuePreExecution(deploymentUser, deploymentPassword);
			recordStatus(RecorderStatus.RUN, "CreateQueueRequest", "CreateQueue");

			ScenarioQueueManagerIF scenarioQueueManager = getScenarioQueueManager(deploymentUser, deploymentPassword);
			NWDISystemRole nwdiRole = jspmDataModel.getJspmRootNode().getNWDISystemRole();
			
			// Whether patches are included comes from the context configuration, and the NWDI role
			// from the JSPM root node, not from queueOptions.
			scenarioQueueManager.createQueueFromStacks(stackFile, jspmPceContext.isPatchesIncluded(), nwdiRole, queueOptions);

			recordStatus(RecorderStatus.OK, "CreateQueueRequest", "CreateQueue");
		} catch (DiagException e) {
			recordStatus(RecorderStatus.ERROR, "CreateQueueRequest", "CreateQueue");
			// The message argument is the stack file's absolute path, or null when no file was
			// given.
			String stacksAsString = null;
			if ( stackFile != null )
				stacksAsString = stackFile.getAbsolutePath();
			throw new JspmServiceException("msg.jspm.service.009", new String[] { stacksAsString }, e);
		}
		
	}

	/**
	 * Every queue-creation method gets its scenario queue manager here; the third argument passed
	 * to the initializer is always false.
	 */
	private ScenarioQueueManagerIF getScenarioQueueManager(String deploymentUser, String deploymentPassword) throws DiagException
	{
		ScenarioQueueManagerIF scenarioQueueManager = systemInitializer.initializeScenarioQueueManager(deploymentUser, deploymentPassword, false);
		return scenarioQueueManager;
	}

	/**
	 * Creates a Delivery Queue from all files in the inbox.
	 * 
	 * @param inboxLocation
	 * @param queueOptions
	 * @throws JspmServiceException If something goes wrong
	 * 
	 * if inboxLocation is null default inbox is used
	 */
	public void createQueueFromInbox(File inboxLocation, InboxCreateQueueOptions queueOptions) throws JspmServiceException
	{
		
		init();
		
		String deploymentUser = queueOptions.getDeploymentUser();
		String deploymentPassword = queueOptions.getDeploymentUserPassword();
		
		validateUserCredentials(deploymentUser, deploymentPassword);

		try {
			createQueuePreExecution(deploymentUser, deploymentPassword);
			recordStatus(RecorderStatus.RUN, "CreateQueueRequest", "CreateQueue");

			ScenarioQueueManagerIF scenarioQueueManager = getScenarioQueueManager(deploymentUser, deploymentPassword);
			scenarioQueueManager.createQueueFromInbox(inboxLocation, queueOptions);

			recordStatus(RecorderStatus.OK, "CreateQueueRequest", "CreateQueue");
		} catch (DiagException e) {
			recordStatus(RecorderStatus.ERROR, "CreateQueueRequest", "CreateQueue");
			// With a null inbox location the error message names the system inbox instead of a
			// path.
			String strInboxLocation = "system inbox";
			if ( inboxLocation != null )
				strInboxLocation = inboxLocation.getAbsolutePath();
			throw new JspmServiceException("msg.jspm.service.010", new String[] { strInboxLocation }, e);
		}
		
		
	}

	/**
	 * Creates Delivery Queue from Java and Kernel DVD.
	 * 
	 * @param javaDVD
	 * @param kernelDVD
	 * @param queueOptions
	 * @throws JspmServiceException If something goes wrong
	 */
	public void createQueueFromDVD(File javaDVD, File kernelDVD, DVDCreateQueueOptions queueOptions) throws JspmServiceException
	{

		init();
		
		String deploymentUser = queueOptions.getDeploymentUser();
		String deploymentPassword = queueOptions.getDeploymentUserPassword();
		
		validateUserCredentials(deploymentUser, deploymentPassword);
		
		try {

			createQueuePreExecution(deploymentUser, deploymentPassword);
			recordStatus(RecorderStatus.RUN, "CreateQueueRequest", "CreateQueue");

			ScenarioQueueManagerIF scenarioQueueManager = getScenarioQueueManager(deploymentUser, deploymentPassword);
			// The usage-update and content-injection flags come from the context configuration,
			// not from the options.
			scenarioQueueManager.createQueueFromDVD(javaDVD, kernelDVD, jspmPceContext.isUsageUpdate(), jspmPceContext.isContentInjectionEnabled(), queueOptions);

			recordStatus(RecorderStatus.OK, "CreateQueueRequest", "CreateQueue");
		} catch (Throwable e) {
			recordStatus(RecorderStatus.ERROR, "CreateQueueRequest", "CreateQueue");
			String javaDVDAsString = null;
			String kernelDVDAsString = null;
			
			if ( javaDVD != null )
				javaDVDAsString = javaDVD.getAbsolutePath();
			
			if ( kernelDVD != null )
				kernelDVDAsString = kernelDVD.getAbsolutePath();
			
			throw new JspmServiceException("msg.jspm.service.008", new String[] { javaDVDAsString, kernelDVDAsString }, e);
		}

	}

	/**
	 * Creates Delivery Queue from a list of SCA files.
	 * 
	 * @param listOfSCAs
	 * @param queueOptions
	 * @throws JspmServiceException If something goes wrong
	 */
	public void createQueueFromListOfSCAs(File[] listOfSCAs, ListOfSCAsCreateQueueOptions queueOptions) throws JspmServiceException
	{
		init();
		
		String deploymentUser = queueOptions.getDeploymentUser();
		String deploymentPassword = queueOptions.getDeploymentUserPassword();
		
		validateUserCredentials(deploymentUser, deploymentPassword);

		try {
			createQueuePreExecution(deploymentUser, deploymentPassword);
			recordStatus(RecorderStatus.RUN, "CreateQueueRequest", "CreateQueue");

			ScenarioQueueManagerIF scenarioQueueManager = getScenarioQueueManager(deploymentUser, deploymentPassword);
			scenarioQueueManager.createQueueFromSCAList(listOfSCAs, queueOptions);

			recordStatus(RecorderStatus.OK, "CreateQueueRequest", "CreateQueue");
		} catch (DiagException e) {
			recordStatus(RecorderStatus.ERROR, "CreateQueueRequest", "CreateQueue");
			String listOfSCAsAsString = null;
			if ( listOfSCAs != null )
				listOfSCAsAsString = Arrays.toString(listOfSCAs);
			throw new JspmServiceException("msg.jspm.service.011", new String[] { listOfSCAsAsString }, e);
		}
		
	}

	/**
	 * Rejects a null or empty user or password. The message gets the user as given, and the
	 * password only as it is when empty or null: user "admin" with "" passes "admin" and "", while
	 * user "" with "secret" passes "" and "********".
	 */
	private void validateUserCredentials(String deploymentUser, String deploymentPassword) throws JspmServiceException {
		if ( deploymentUser == null || deploymentUser.length() == 0 || deploymentPassword == null || deploymentPassword.length() == 0) {
			// the password itself is never put into the message
			String maskedPassword = (deploymentPassword == null || deploymentPassword.length() == 0) ? deploymentPassword : "********";
			throw new JspmServiceException("msg.jspm.service.012", new String[] { deploymentUser, maskedPassword });
		}
	}
	
	/**
	 * Deletes Delivery Queue with given ID
	 * 
	 * @param queueID
	 * @throws JspmServiceException If something goes wrong
	 */
	public void deleteQueue(String queueID) throws JspmServiceException
	{

		init();

		try {
			recordStatus(RecorderStatus.RUN, "DeleteQueueRequest", "DeleteQueue");

			// Looks the queue up by ID; a missing queue throws key msg.jspm.service.005, which the
			// catch below wraps again as msg.jspm.service.015.
			QueueManagerIF queueManager = systemInitializer.initializeQueueManager();

			DeploymentQueueIF queue = queueManager.findQueue(queueID);

			if (queue == null) {
				throw new JspmServiceException("msg.jspm.service.005", new String[] {queueID});
			}

			queueManager.dismissQueue(queue);

			recordStatus(RecorderStatus.OK, "DeleteQueueRequest", "DeleteQueue");
		} catch (Exception e) {
			recordStatus(RecorderStatus.ERROR, "DeleteQueueRequest", "DeleteQueue");
			throw new JspmServiceException("msg.jspm.service.015", new String[] {queueID} , e);
		}
		
	}

	/**
	 * Validates the Delivery Queue.
	 * <p>
	 * This method validates the Delivery Queue with given ID against current system configuration
	 * and throws an exception built from the queue if the validation ends with an error.
	 * </p>
	 * 
	 * @param deploymentUser
	 * @param deploymentPassword
	 * @param queueID
	 * @return the validation result
	 * @throws JspmServiceException If fails to validate the Delivery Queue.
	 * @throws DiagException If the Delivery Queue is not valid for deployment
	 */
	public ValidationResult checkQueueE(String deploymentUser, String deploymentPassword, String queueID) throws DiagException {
		ValidationResult result =  checkQueue(deploymentUser, deploymentPassword, queueID);
		QueueManagerIF queueManager = systemInitializer.initializeQueueManager();
		DeploymentQueueIF queue = queueManager.findQueue(queueID);
		if (result.getStatus() == 1)
			throw JspmServiceHelper.buildValidationExceptionFromQueue(queue);
		return result;
	}
	
	public ValidationResult checkQueue(String deploymentUser, String deploymentPassword, String queueID) throws JspmServiceException
	{
		init();

		// RUN is recorded before the try, so any failure below, including a missing queue, ends in
		// an ERROR record.
		recordStatus(RecorderStatus.RUN, "CheckQueueRequest", "CheckQueue");
		
		ValidationResult result = null;

		try {
			QueueManagerIF queueManager = systemInitializer.initializeQueueManager();
			// The third argument passed to the initializer here is true.
			QueuePreparatorIF queuePreparator = systemInitializer.initializeQueuePreparator(deploymentUser,
					deploymentPassword, true);

			queueManager.setLogger(getLogger());
			DeploymentQueueIF queue = queueManager.findQueue(queueID);

			if (queue == null) {
				throw new JspmServiceException("msg.jspm.service.005", new String[] { queueID });
			}

			result = queuePreparator.checkQueue(queue);

			tracer.info(getClass(), "Queue validation completed with status {0}", result.getStatus() + "");
			// A status of 1 is recorded as ERROR and every other status as OK, but in both cases
			// the result is returned and the queue is saved.
			if ( result.getStatus() == 1 ) {
				recordStatus(RecorderStatus.ERROR, "CheckQueueRequest", "CheckQueue");
			}else {
				recordStatus(RecorderStatus.OK, "CheckQueueRequest", "CheckQueue");
			}
			// The queue manager is saved after validation, so the validation outcome is persisted
			// whatever the status.
			queueManager.save();
			return result;
		}
		catch (Throwable e) {
			recordStatus(RecorderStatus.ERROR, "CheckQueueRequest", "CheckQueue");
			throw new JspmServiceException("msg.jspm.service.007", new String[] { queueID }, e);
		}
	}
	
	/**
	 * Shows the check result dialog only when the current queue of the JSPM data model has WARNING
	 * validation status and the global settings are not in batch mode; otherwise it returns
	 * without output.
	 */
	public void showValidationStatus() throws DiagException
	{
		init();
		
		DeploymentQueueIF queue = getDMJspmDataModel().getJspmRootNode().getDeploymentQueue();
		if (queue.getValidationStatus().equals(ValidationStatus.WARNING) && !Settings.global.isBatchMode()) {
			List<String> qMessages = queue.getFormatedValidationMessages();
			doDialog(CHECK_QUEUE_RESULT_DIALOG, qMessages, "WARNING");
		}
	}
	
	/**
	 * The first message must exist and is stored as the full queue status; an empty list makes
	 * it.next() throw NoSuchElementException. Each later message not ending in "OK" becomes a
	 * table row and is counted. For example ["status", "A: OK", "B: WARNING"] gives one row, "B:
	 * WARNING", and COMP_COUNT 1. After the dialog runs, a REPEAT_CONTINUE value equal to Repeat,
	 * ignoring case, ends in a DiagException; any other value returns normally.
	 */
	private void doDialog(String name, List<String> messages, String status) throws DiagException {

		
		LocalVariableHandlerIF vh = VariableAdmin.getInstance().getLocalVariableHandler();
		StringTable st = new StringTable(new String[] { "Components : Status" }, 1);

		Iterator it = messages.iterator();
		String queueStatusFull = (String) it.next();
		vh.setVariable(new StringVariable(QUEUE_STATUS_FULL, queueStatusFull));
		int countWarring = 0;
		while (it.hasNext()) {
			String message = (String) it.next();
			if ( !message.endsWith("OK")) {
				st.add(new String[] {message});
				countWarring++;
			}
		}
		StringTableVariable stv = new StringTableVariable(COMPONENTS_TABLE, st);
		vh.setVariable(stv);
		LongVariable compCountVar = new LongVariable("COMP_COUNT",  countWarring);
		vh.setVariable(compCountVar);

		vh.setVariable(new StringVariable(QUEUE_STATUS, status));

		DialogExecutor de = new DialogExecutor(name, getServiceContext().getDialogFactory(), getLogger(), vh);
		de.execute();
		
		String value = vh.getVariable(REPEAT_CONTINUE).getValue().toString();
		
		if (value.equalsIgnoreCase(REPEAT))
			throw new DiagException("Repeat button is pressed.", new String[0]);

		}
	/**
	 * Creates a list file in the data directory with the archive locations of the deployable
	 * support packages and patches of the queue.
	 * 
	 * @return the absolute path of the list file
	 */
	public String createDeployListFile(String queueID, String listFileName) throws JspmServiceException {
		
		init();

		// The queue lookup is outside the try block, so a missing queue fails directly with key
		// msg.jspm.service.005.
		QueueManagerIF queueManager = systemInitializer.initializeQueueManager();
		queueManager.setLogger(getLogger());
		DeploymentQueueIF queue = queueManager.findQueue(queueID);

		if (queue == null) {
			throw new JspmServiceException("msg.jspm.service.005", new String[] { queueID });
		}
		
		// The file lies in the data directory under the given name; FileWriter replaces an
		// existing file of that name.
		File listFilePath = new File(fileSystem.getDataDir(), listFileName);
		
		try {
			PrintWriter listWriter = new PrintWriter(new FileWriter(listFilePath));
			
			for (DeploymentItemIF item : queue.getAllDeploymentItems()) {
				SDTDeliveryUnitIF sdtItem = item.getComponent().getNewUnit();
				// Only items with a new unit that is a deployable support package or patch are
				// listed, one archive location per line. A NonDeployableSupportPackageIF is
				// skipped even though it is also a SupportPackageIF.
				if ( sdtItem != null &&
					(
					   (sdtItem instanceof SupportPackageIF && !(sdtItem instanceof NonDeployableSupportPackageIF)) ||
					   (sdtItem instanceof DevCompPatchIF && !(sdtItem instanceof NonDeployableDevCompPatchIF))
					)) {
					listWriter.println(item.getComponent().getNewUnit().getArchiveLocation());
				}
			}
			listWriter.close();
		} catch (IOException e) {
			throw new JspmServiceException("msg.jspm.service.017", e);
		}

		return listFilePath.getAbsolutePath();
	}

	
	/**
	 * Executes the Delivery Queue.
	 * 
	 * @param deploymentUser
	 * @param deploymentPassword
	 * @param queueID
	 * @throws JspmServiceException If something goes wrong
	 */
	public void executeQueue(String deploymentUser, String deploymentPassword, String queueID) throws JspmServiceException
	{
		// Deploys the queue with a progress monitor attached and saves the queue manager. It then
		// throws an exception built from the queue if the deployment status is FAILED; otherwise
		// it records OK.
		init();

		recordStatus(RecorderStatus.RUN, "ExecuteRequest", "Execute");
		
		try {
			QueueManagerIF queueManager = systemInitializer.initializeQueueManager();
			queueManager.setLogger(getLogger());
			DeploymentQueueIF queue = queueManager.findQueue(queueID);

			if (queue == null) {
				throw new JspmServiceException("msg.jspm.service.005", new String[] { queueID });
			}
			
			queue.setLogger(getLogger());
			
			DeploymentManagerIF deploymentManager = systemInitializer.initializeDeploymentManager(deploymentUser,
					deploymentPassword);
			JspmServiceProgressMonitor progressMonitor = new JspmServiceProgressMonitor(queue, getServiceContext().getProgressObserver());
			// The listener is removed in finally so the monitor never stays registered on the
			// deployment manager after this call, even when deployQueue throws.
			deploymentManager.addDeploymentListener(progressMonitor);
			try {
				deploymentManager.deployQueue(queue);
			}
			finally {
				deploymentManager.removeDeploymentListener(progressMonitor);
			}
			
			DeploymentStatus status = queue.getDeploymentStatus();
			tracer.info(getClass(), "Deployment completed with status {0}", status);
			
			// Saving happens before the FAILED check, so a failed deployment status is still
			// persisted.
			queueManager.save();

			if ( status.equals(DeploymentStatus.FAILED) ) {
				throw JspmServiceHelper.buildExceptionFromQueue(queue);
			}
			
			
			recordStatus(RecorderStatus.OK, "ExecuteRequest", "Execute");
		} catch (Exception e) {
			recordStatus(RecorderStatus.ERROR, "ExecuteRequest", "Execute");
			// A JspmServiceException raised inside, such as the one for a missing queue, is
			// rethrown unchanged; any other exception is wrapped with key msg.jspm.service.016 and
			// the queue ID.
			if (e instanceof JspmServiceException)
				throw (JspmServiceException) e;
			throw new JspmServiceException("msg.jspm.service.016", new String[] {queueID}, e);
		}

		
		
	}

	/**
	 * Starts the JSPM session with the deployed components provider, which is created with the
	 * deployment credentials. It then requires at least one managed component on the standard
	 * system, or fails with key msg.jspm.service.004. Each queue-creation method calls it first.
	 */
	private void createQueuePreExecution(String deploymentUser, String deploymentPassword) throws DiagException {
		statisticsController.getJspmSessionInformation().initSession(systemInitializer.initializeDeployedComponentsProvider(deploymentUser, deploymentPassword));
		if (!hasDetectedComponents()) {
			throw new DiagException("msg.jspm.service.004", new String[0]);
		}
	}

	private SDTSoftwareComponentPossessorIF getComponentPossessor() {
		return getJ2EEDataModel().getRootJ2EEElement().getStandardSystem();
	}
	
	/**
	 * Returns false when the standard system is missing or its managed component array is null or
	 * empty; one component is enough for true.
	 */
	private boolean hasDetectedComponents() {
		SDTSoftwareComponentPossessorIF possessor = getComponentPossessor();
		if (possessor == null) {
			tracer.debug(getClass(), "hasDetectedComponents: no component possessor");
			return false;
		}

		ManagedComponentIF[] components = possessor.getManagedComponents();
		tracer.debug(getClass(), "hasDetectedComponents: components {0}", components == null ? null : components.length);
		return (components != null && components.length > 0);
	}
	
	/**
	 * Looks up the group and step by name in the statistics controller, so init() must have run.
	 * RUN marks the group before the step, while OK and ERROR mark the step before the group, so
	 * the inner step is always finished before its group.
	 */
	private void recordStatus(RecorderStatus type, String groupName, String stepName) {

		StepGroup stepGroup = statisticsController.getStepGroup(groupName);
		Step step = statisticsController.getStep(stepName);

		if (type == RecorderStatus.RUN) {
			JspmRecordingHelper.setToRun(stepGroup);
			JspmRecordingHelper.setToRun(step);
		}
		else if (type == RecorderStatus.OK) {
			JspmRecordingHelper.setToOk(step);
			JspmRecordingHelper.setToOk(stepGroup);
		}
		else if (type == RecorderStatus.ERROR) {
			JspmRecordingHelper.setToError(step);
			JspmRecordingHelper.setToError(stepGroup);
		}

	}	

	/**
	 * These accessors give package code the jump and J2EE models of the service context and the
	 * JSPM model built by init(), which is null before init().
	 */
	JumpDataModelIF getDMJumpDataModel()
	{
		return getServiceContext().getJumpDataModel();
	}
	
	J2EEDataModelIF getDMJ2eeDataModel()
	{
		return getServiceContext().getJ2eeDataModel();
	}
	
	JspmDataModel getDMJspmDataModel()
	{
		return jspmDataModel;
	}
	
	/**
	 * Gets the object representing the source component identified by <code>name</code> from a deployed system.
	 * 
	 * @param name The name of the component to be searched
	 * @return object representing the source component or <code>null</code> if the component identified by
	 *         <code>name</code> is not found on this system
	 * @throws JspmServiceException
	 */
	public SDTDeliveryUnitIF getSourceComponent(String name) throws JspmServiceException
	{
		init();

		SDTDeliveryUnitIF component = null;

		// Scans all managed components of the standard system; when several have the same current
		// unit name, the last one wins, and null is returned when none match.
		ManagedComponentIF components[] = getDMJ2eeDataModel().getRootJ2EEElement().getStandardSystem()
				.getManagedComponents();

		for (ManagedComponentIF tempComponent : components) {
			if (tempComponent.getCurrentDeliveryUnit().getName().equals(name)) {
				component = tempComponent.getCurrentDeliveryUnit();
			}
		}

		return component;
	}

	/**
	 * Gets the object representing the target component identified by <code>name</code> from a Delivery Queue.
	 * 
	 * @param name The name of the component to be searched
	 * @return object representing the target component, or <code>null</code> if the component identified by
	 *         <code>name</code> is not found in the Delivery Queue or if the queue was not created yet.
	 * @throws JspmServiceException
	 */
	public SDTDeliveryUnitIF getTargetComponent(String name) throws JspmServiceException
	{
		init();

		SDTDeliveryUnitIF component = null;

		// Returns null when no queue exists yet in the JSPM data model.
		DeploymentQueueIF queue = getDMJspmDataModel().getJspmRootNode().getDeploymentQueue();
		if (queue == null) {
			return null;
		}

		DeploymentItemIF components[];
		components = queue.getAllDeploymentItems();

		for (DeploymentItemIF tempComponent : components) {
			// Items without a new unit are skipped; when several new units share the name, the
			// last one wins.
			if (tempComponent.getComponent().getNewUnit() != null && tempComponent.getComponent().getNewUnit().getName().equals(name)) {
				component = tempComponent.getComponent().getNewUnit();
			}
		}

		return component;
	}

	/**
	 * Returns the archive location of the named target unit, or null when the unit is not in the
	 * queue. For a non-deployable support package, its archives are joined with the delimiter:
	 * ["a.sca", "b.sca"] with ";" gives "a.sca;b.sca". A null or empty archive array gives null.
	 * The init() call inside getTargetComponent only resets the logger, because setup is already
	 * done.
	 */
	public String getTargetComponentArchiveLocations(String name, String delimiter) throws JspmServiceException {
		init();

		SDTDeliveryUnitIF deliveryUnit = getTargetComponent(name);
		
		if (deliveryUnit != null) {
			if (deliveryUnit instanceof NonDeployableSupportPackageIF)	{
				String[] archives = ((NonDeployableSupportPackageIF) deliveryUnit).getArchiveLocations();
				if ( archives != null && archives.length != 0) {
					String archLocation = "";
					for (int z = 0 ; z < archives.length; z++) {
						archLocation += archives[z];
						if ( (z+1) < archives.length ) {
							archLocation += delimiter;
						}
					}
					return archLocation;
				}
				else {  // the case when no archive locations are in non-deployable support package...
					return null;
				}
			} else {
				return deliveryUnit.getArchiveLocation();
			}
		}

		return null;
	}
	
}
