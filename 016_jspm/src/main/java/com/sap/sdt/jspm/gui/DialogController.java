/*
 * Drives the start of the tool's GUI phase and then hands over to the deployment process
 * controller. execute runs the steps in a fixed order: it sends the tool version, shows the init
 * dialog, loads a release-specific system initializer, publishes run settings, and runs a login
 * loop. It then initializes business objects and the deployment controller, and builds the
 * deployed-components tree table into a dialog variable. Each stage is marked run, ok, error or
 * abort on recording steps, which prepareRecording must create first. The systemInitializer field
 * is shared with the login helpers, so it must be set before login runs. Status-line messages from
 * logging events are throttled through updateStatusLine.
 */
package com.sap.sdt.jspm.gui;

import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.RootJ2EEElementIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.UsageIF;
import com.sap.sdt.j2ee.model.UsagesIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.DeploymentUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalUnitIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.MetaSoftwareComponentIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductLineIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.ProductVersionIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.UsageTypeIF;
import com.sap.sdt.jspm.JSPMEvent;
import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmFactoryManager;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.gui.deployment.DeploymentProcessController;
import com.sap.sdt.jspm.gui.wizard.model.WizardException;
import com.sap.sdt.jspm.main.Version;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.JspmRootElementIF;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.tools.rec.Step;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.event.EventIF;
import com.sap.sdt.tools.event.LoginEvent;
import com.sap.sdt.tools.event.RefreshEvent;
import com.sap.sdt.tools.event.StatusEvent;
import com.sap.sdt.tools.event.TabStateEvent;
import com.sap.sdt.tools.event.ToolVersionEvent;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.ObjectTableVariable;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.dialog.DialogException;
import com.sap.sdt.ucp.dialog.DialogExecutor;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.pce.build.PceListException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.value.StringArray;
import com.sap.sdt.util.value.TreeNodeValue;
import com.sap.sdt.util.value.table.ObjectTable;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;

/**
 * Implements JSPMEventListenerIF so that execute can register this instance with the logging
 * factory and relay each event's message to the GUI status line.
 */
public class DialogController implements PhaseLoggingEnabledIF, MsgIdConstants, GuiTraceIF, JSPMEventListenerIF {
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/gui/DialogController.java#1 $";

	/**
	 * Column layout of the components ObjectTable: each row pairs a string key with a
	 * TreeNodeValue that is the root of the displayed tree.
	 */
	private static String[] selectionTableColumnNames = { "Key", "TreeNode" };
	private static Class[] selectionTableColumnClasses = { String.class, TreeNodeValue.class };
	/**
	 * Name of the dialog variable under which createComponentsTable publishes the finished table;
	 * each rebuild replaces the previous value.
	 */
	private static String TREE_CONTROL_TABLE_VARIABLE_NAME = "TREE_CONTROL";

	/**
	 * Each tree node carries six info columns in this order, as filled by processComponent: name,
	 * version, SP.patch level, counter, provider and description.
	 */
	private static final int NUMBER_OF_TREE_NODE_COLUMNS = 6;

	/**
	 * Dialog names handed to DialogExecutor by showInitDialog and showErrorDialog.
	 */
	private static final String INIT_DIALOG = "Initialize";
	private static final String ERROR_DIALOG = "Error";

	/**
	 * Variable that showErrorDialog sets to the message text right before it runs the error
	 * dialog.
	 */
	private static final String ERROR_MESSAGE_VAR = "ERROR_MESSAGE";

	/**
	 * Value of the navigation variable that loginDialog treats as the user's request to leave the
	 * tool.
	 */
	public static final String ACTION_COMMAND_EXIT_TOOL = "ExitTool";
	/**
	 * Variable read after each login dialog run; loginDialog removes it before the loop so a stale
	 * value cannot end the login.
	 */
	public static final String NAVIGATION_BUTTON_GROUP_NAME = "NavigationButtonGroup";

	/**
	 * Names of the recording group and its three steps, created in this order by prepareRecording.
	 */
	private static final String START_GROUP = "Start";
	private static final String INIT_STEP = "Init";
	private static final String LOGIN_STEP = "Login";
	private static final String BL_SETUP_STEP = "BLSetup";

	private LocalVariableHandlerIF handlerIF;
	private JspmPhaseContextIF phaseContext;
	private DeploymentProcessController deploymentProcessController;
	private LoggerIF logger;
	private String logID;
	private TracerIF tracer;

	/**
	 * Created in execute before login; login, isSystemRunning and buildLoginWarningMessage all
	 * call it, so they depend on execute having reached that point.
	 */
	private SystemInitializerIF systemInitializer;

	/**
	 * These stay null until prepareRecording runs and are reset to null by discardRecording.
	 */
	private StepGroup startGroup = null;
	private Step initStep = null;
	private Step loginStep = null;
	private Step blSetupStep = null;

	/**
	 * Time in milliseconds of the last status event sent by updateStatusLine; starting at 0 lets
	 * the first message through.
	 */
	private long lastStatusLineUpdate = 0;
	/**
	 * Non-key status messages closer than this to the previous sent one are dropped.
	 */
	private static final long STATUS_LINE_UPDATE_TIME_TO_SKIP_IN_MILLIS = 300;

	/**
	 * System property holding the OS user name, and the suffix checkOSUserName appends to the
	 * lowercased system name to build the expected user.
	 */
	private static final String USER_NAME = "user.name";
	private static final String USER_NAME_SUFFIX = "adm";

	public DialogController(
		LocalVariableHandlerIF handlerIF,
		JspmPhaseContextIF phaseContext,
		LoggerIF logger,
		String logID,
		TracerIF tracer) {

		// Stores the collaborators through the setters; the deployment controller receives this
		// instance as a back reference, so it exists before any recording or execute call.
		setDialogVariableHandlerIF(handlerIF);
		setPhaseContext(phaseContext);
		setLogger(logger);
		setLogId(logID);
		setTracer(tracer);
		setDeploymentProcessController(new DeploymentProcessController(this));
	}

	/**
	 * Builds the Start group with the Init, Login and BLSetup steps, attaches it to parentAction,
	 * and then lets the deployment controller add its own groups.
	 */
	public void prepareRecording(UseCaseUnit parentAction) throws PceListException {
		try {
			startGroup = new StepGroup(START_GROUP);
			parentAction.addStepGroup(startGroup);
			initStep = new Step(INIT_STEP);
			startGroup.addStep(initStep);
			loginStep = new Step(LOGIN_STEP);
			startGroup.addStep(loginStep);
			blSetupStep = new Step(BL_SETUP_STEP);
			startGroup.addStep(blSetupStep);

			getDeploymentProcessController().prepareRecording(parentAction);
		} catch (PceListException e) {
			// On failure all step fields are cleared and the controller's recording is discarded,
			// so no half-built recording stays referenced; the exception is rethrown unchanged.
			discardRecording();
			throw e;
		}
	}

	/**
	 * Delegates to the deployment controller first, then drops the four step references; after
	 * this, prepareRecording must run again before execute can mark steps.
	 */
	public void discardRecording() {
		getDeploymentProcessController().discardRecording();

		startGroup = null;
		initStep = null;
		loginStep = null;
		blSetupStep = null;
	}

	/**
	 * Finalizes the current recorder and then initializes a new one, in that order; a RecException
	 * is logged as a warning plus error and is not propagated.
	 */
	public void reinitializeStepRecording() {
		try {
			JspmPceContextInfoIF jspmPceContextInfo = (JspmPceContextInfoIF) getPhaseContext().getExecutionInfo();
			jspmPceContextInfo.finalizeJspmRecorder();
			jspmPceContextInfo.initializeJspmRecorder();
		} catch (RecException e) {
			getLogger().warning(this.getClass(), "msg.jspm.gui.090");
			getLogger().error(this.getClass(), e);
		}
	}

	/**
	 * With no deployment controller there is nothing pending, so finalizing is allowed.
	 */
	public boolean canFinalizeRecording() {
		DeploymentProcessController dpc = getDeploymentProcessController();
		return (dpc != null) ? dpc.canFinalizeRecording() : true;
	}

	public void execute() throws DiagException {
		// The group is marked running before any work; the outer catches mark it as failed for any
		// DiagException or RuntimeException, including failures already recorded on an inner step.
		JspmRecordingHelper.setToRun(startGroup);
		try {
			JspmRecordingHelper.setToRun(initStep);
			try {
				// sends TOOLVERSION_EVENT to GUI:
				sendToolVersionInfo();

				// execute initialize dialog:
				showInitDialog();

				// install JSPMEventListener for transmitting status line updates
				LogManager.getInstance().getJspmExtLoggingFactory().addJSPMEventListener(this);

				// load SystemInitializer based on target ER
				String releaseCode = getPhaseContext().getJumpDataModel().getRootJumpElement().getERCode().toString();
				// The factory is chosen by the target's release code string, so each release can
				// supply its own initializer implementation.
				SystemInitializerFactoryIF systemInitFactory = JspmFactoryManager.getSystemInitializerFactory(releaseCode);
				this.systemInitializer =
					systemInitFactory.createSystemInitializer(
						systemInitFactory.createSystemInitializerProperties(
							getPhaseContext(),
							getLogger(),
							getLogId(),
							getTracer()));

				// perform basic initialization of data model and logging
				systemInitializer.initializeDataModelAndLogging();

				// Init is marked ok only after the data model and logging are initialized; any
				// earlier failure marks Init as failed and propagates.
				JspmRecordingHelper.setToOk(initStep);
				getLogger().info(this.getClass(), "msg.jspm.gui.022");
			} catch (DiagException e) {
				JspmRecordingHelper.setToError(initStep, e);
				throw e;
			} catch (RuntimeException e) {
				JspmRecordingHelper.setToError(initStep, e);
				throw e;
			}

			// Display information about run parameters
			generateInfoMenuMessages();

			// The user chose to exit the tool in the login dialog - just end the dialog:
			LoginParameters loginParam = login();
			// On EXIT the method returns without running the deployment and without marking the
			// group ok; login has already marked its step as aborted.
			if (loginParam.getResult() == LoginResult.EXIT) {
				return;
			}

			// Business-layer setup starts only after a login result of OK or SKIP, because ERROR
			// keeps loginDialog looping.
			JspmRecordingHelper.setToRun(blSetupStep);
			updateStatus("msg.jspm.gui.092", null);
			try {
				// step which initializes/loads all relevant business objects and
				// allows to access them from any GUI part
				boolean systemDown = loginParam.getResult() == LoginResult.SKIP;
				// A SKIP login result means the account check failed in a way that lets the run
				// continue; it is passed here as the systemDown flag.
				this.systemInitializer.initializeBusinessObjects(
					loginParam.getUser(),
					loginParam.getPassword(),
					systemDown);
				// The controller receives the providers and facades from JspmCoreApiFactory, the
				// evaluation built by the initializer, and the feature flags read from the
				// execution context info.
				getDeploymentProcessController().initialize(
					getDialogVariableHandlerIF(),
					JspmCoreApiFactory.getInstance().getNewSDUProvider(),
					JspmCoreApiFactory.getInstance().getInboxManager(),
					JspmCoreApiFactory.getInstance().getDeployedComponentsProvider(),
					JspmCoreApiFactory.getInstance().getDeploymentFacade(),
					getLogger(),
					getTracer(),
					getPhaseContext().getDialogFactory(),
					getPhaseContext().getJspmDataModel(),
					systemInitializer.getJSPMEvaluation(),
					getJspmPceContextInfo().isSingleSupportPackagesAllowed(),
					getPhaseContext().getFileSystem(),
					(getJspmPceContextInfo()).isInhouseUpdateActiveInGui(),
					(getJspmPceContextInfo()).isRollingPatchActiveInGui(),
					(getJspmPceContextInfo()).isAdditionalFEActiveInGui(),
					(getJspmPceContextInfo()).isProcessFEModelBased(),
					(getJspmPceContextInfo()).isFEModelImportActive(),
					(getJspmPceContextInfo()).isSlDomainInformationActiveInGui());

				// initialize deployed component table:
				prepareDeployedComponentsTable();
				// BLSetup is ok only after the components table has been published to the dialog
				// variables.
				JspmRecordingHelper.setToOk(blSetupStep);
			} catch (JspmUiException e) {
				JspmRecordingHelper.setToError(blSetupStep, e);
				throw e;
			} catch (RuntimeException e) {
				JspmRecordingHelper.setToError(blSetupStep, e);
				throw e;
			}
			// The group is marked ok before the deployment process runs, so a failure inside that
			// process still reaches the outer catch and marks the group as failed afterwards.
			getLogger().info(this.getClass(), "msg.jspm.gui.027");
			JspmRecordingHelper.setToOk(startGroup);
			// Hands control to the deployment controller; the cleanup that follows runs only if
			// this returns normally.
			deploymentProcessController.execute();

			// clean up the directory where a new sdu copy is located to save disk space
			JspmCoreApiFactory.getInstance().getDeploymentFacade().cleanupFiles();
		} catch (DiagException e) {
			JspmRecordingHelper.setToError(startGroup, e);
			throw e;
		} catch (RuntimeException e) {
			JspmRecordingHelper.setToError(startGroup, e);
			throw e;
		}
	}

	/**
	 * Logs the message id with its parameters and raises a StatusEvent carrying the localized
	 * text; unlike updateStatusLine this path is never throttled. Null parameters become an empty
	 * array. A DiagException from the event listener is logged and swallowed.
	 */
	public void updateStatus(String msgID, String[] msgParams) {
		try {
			String[] params = (msgParams == null) ? new String[0] : msgParams;
			logger.info(this.getClass(), msgID, (Object[]) params);
			getPhaseContext().getDialogFactory().getEventListener().eventRaised(new StatusEvent(this, MessageProvider.getMessage(msgID, params)));
		} catch (DiagException e) {
			// a failed status update is not critical, so the error is only logged
			logger.error(this.getClass(), e);
		}
	}

	/**
	 * Raises a TabStateEvent for tab index 1 that either enables or disables that tab according to
	 * the argument; a DiagException is logged and not thrown.
	 */
	public void enableDeployedComponentsTab(boolean enable) {
		try {
			EventIF disableDeployedComponentsTab =
				new TabStateEvent(
					this,
					new Integer(1),
					enable ? TabStateEvent.ENABLE : TabStateEvent.DISABLE);

			this.getPhaseContext().getDialogFactory().getEventListener().eventRaised(disableDeployedComponentsTab);

			this.tracer.info(this.getClass(), "Deployed Components tab {0}", enable ? "enabled" : "disabled");
		} catch (DiagException e) {
			this.logger.error(this.getClass(), e);
		}
	}

	/**
	 * Runs the Initialize dialog with the phase variable handler; a DialogException is wrapped as
	 * a child of a WizardException carrying a fixed message id.
	 */
	private void showInitDialog() throws JspmUiException {
		getLogger().info(this.getClass(), "msg.jspm.gui.021");
		DialogFactoryIF dialogFactory = getPhaseContext().getDialogFactory();
		LocalVariableHandlerIF localVarHandler = getPhaseContext().getPhaseVariableHandler();
		DialogExecutor dialogExecutor =
			new DialogExecutor(INIT_DIALOG, dialogFactory, getLogger(), localVarHandler);
		try {
			dialogExecutor.execute();
		} catch (DialogException de) {
			WizardException newEx = new WizardException("msg.jspm.gui.007");
			newEx.addChild(de);
			throw newEx;
		}
	}

	/**
	 * Stores the message in the VariableAdmin handler, not in the phase handler, and runs the
	 * Error dialog with that same handler so the dialog can read the variable.
	 */
	private void showErrorDialog(String message) throws JspmUiException {
		getLogger().info(this.getClass(), "msg.jspm.gui.082");
		DialogFactoryIF dialogFactory = getPhaseContext().getDialogFactory();
		LocalVariableHandlerIF localVarHandler = VariableAdmin.getInstance().getLocalVariableHandler();
		localVarHandler.setVariable(new StringVariable(ERROR_MESSAGE_VAR, message));
		DialogExecutor dialogExecutor =
			new DialogExecutor(ERROR_DIALOG, dialogFactory, getLogger(), localVarHandler);
		try {
			dialogExecutor.execute();
		} catch (DialogException de) {
			WizardException newEx = new WizardException("msg.jspm.gui.007");
			newEx.addChild(de);
			throw newEx;
		}
	}

	protected LocalVariableHandlerIF getDialogVariableHandlerIF() {
		return this.handlerIF;
	}

	protected void setDialogVariableHandlerIF(LocalVariableHandlerIF handlerIF) {
		this.handlerIF = handlerIF;
	}

	public JspmPhaseContextIF getPhaseContext() {
		return phaseContext;
	}

	protected void setPhaseContext(JspmPhaseContextIF context) {
		this.phaseContext = context;
	}

	public LoggerIF getLogger() {
		return logger;
	}

	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	protected DeploymentProcessController getDeploymentProcessController() {
		return deploymentProcessController;
	}

	protected void setDeploymentProcessController(DeploymentProcessController controller) {
		this.deploymentProcessController = controller;
	}

	public TracerIF getTracer() {
		return tracer;
	}

	public void setTracer(TracerIF tracerIF) {
		this.tracer = tracerIF;
	}

	public String getLogId() {
		return logID;
	}

	public void setLogId(String id) {
		logID = id;
	}

	/**
	 * Builds the table once during setup; updateDeployedComponentsBrowser can rebuild it later.
	 */
	private void prepareDeployedComponentsTable() {
		updateDeployedComponentsBrowser();
	}

	/**
	 * Rebuilds the components tree from the provider's current data and republishes it under
	 * TREE_CONTROL.
	 */
	public void updateDeployedComponentsBrowser() {
		createComponentsTable(JspmCoreApiFactory.getInstance().getDeployedComponentsProvider());
	}

	/**
	 * Builds one table row whose tree has a components branch (products, then active usages, then
	 * components) and an optional software-lifecycle-domain branch. When the domain flag is off,
	 * the components node itself becomes the row's tree. The result replaces the TREE_CONTROL
	 * dialog variable.
	 */
	private void createComponentsTable(DeployedComponentsProviderIF provider) {
		// Only traces; the table is still built, possibly with empty branches.
		if (!provider.hasDetectedComponents()) {
			this.tracer.info(
				this.getClass(),
				"Components table will not be populated as system components have not been detected.");
		}

		ObjectTable componentsTable =
			new ObjectTable(selectionTableColumnNames, selectionTableColumnClasses, 2);
		StringArray rootInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);
		rootInfoTreeNode.add(MessageProvider.getMessage(""));
		rootInfoTreeNode.add(new String(""));
		rootInfoTreeNode.add(new String(""));
		rootInfoTreeNode.add(new String(""));
		rootInfoTreeNode.add(new String(""));
		rootInfoTreeNode.add(new String(""));

		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);
		listInfoTreeNode.add(MessageProvider.getMessage("msg.jspm.gui.012"));
		listInfoTreeNode.add(new String(""));
		listInfoTreeNode.add(new String(""));
		listInfoTreeNode.add(new String(""));
		listInfoTreeNode.add(new String(""));
		listInfoTreeNode.add(new String(""));

		StringArray listSlDomainTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);
		listSlDomainTreeNode.add(MessageProvider.getMessage("msg.jspm.gui.151"));
		listSlDomainTreeNode.add(new String(""));
		listSlDomainTreeNode.add(new String(""));
		listSlDomainTreeNode.add(new String(""));
		listSlDomainTreeNode.add(new String(""));
		listSlDomainTreeNode.add(new String(""));

		// The three container nodes all use PARENT as both name and type; only their first info
		// column, taken from MessageProvider, differs.
		TreeNodeValue rootTreeNode =
			new TreeNodeValue("PARENT", "PARENT", rootInfoTreeNode, new ArrayList());

		TreeNodeValue componentsTreeNode =
			new TreeNodeValue("PARENT", "PARENT", listInfoTreeNode, new ArrayList());

		TreeNodeValue slDomainTreeNode =
			new TreeNodeValue("PARENT", "PARENT", listSlDomainTreeNode, new ArrayList());

		rootTreeNode.addChild(componentsTreeNode);
		rootTreeNode.addChild(slDomainTreeNode);

		// The functional-elements possessor is fetched only when the domain flag is on; otherwise
		// the domain branch stays empty and unused.
		boolean isSlDomainInformationActiveInGui = getJspmPceContextInfo().isSlDomainInformationActiveInGui();
		SDTFunctionalElementsPossessorIF possessor = null;
		if (isSlDomainInformationActiveInGui) {
			possessor = provider.getSystemFunctionalElements();
		}

		// The table holds exactly one row with key 1; the nodes it refers to receive their
		// children further below.
		if (isSlDomainInformationActiveInGui) {
			componentsTable.add(new Object[] { new String("1"), rootTreeNode });
		} else {
			componentsTable.add(new Object[] { new String("1"), componentsTreeNode });
		}

		// The TreeSet starts with every deployed component in natural order, and duplicates
		// collapse. processUsage removes each component it places under a usage, and the
		// components left over are appended directly under the components node.
		List listManagedComponent = provider.getDeployedComponents();
		//componentSet is to track the components which are not part of any active usage type
		Set componentSet = new TreeSet(listManagedComponent);

		// Without a component possessor no product nodes are built, and every deployed component
		// ends up directly under the components node.
		SDTSoftwareComponentPossessorIF componentPossessor = provider.getComponentPossessor();
		if (componentPossessor != null) {
			UsagesIF usageManager = componentPossessor.getUsages();

			ProductIF[] products = usageManager.getCurrentProducts();

			// we need a sorted list of products to have them sorted in trees and tables:
			Arrays.sort(products, new Comparator() {
				public int compare(Object first, Object second) {
					String name0 = ((ProductIF) first).getName();
					String name1 = ((ProductIF) second).getName();
					return name0.compareToIgnoreCase(name1);
				}
			});

			for (int iProd = 0; iProd < products.length; iProd++) {
				componentsTreeNode.addChild(processProduct(products[iProd], componentSet, usageManager));
			}
		}

		// to track the components which are not part of any active usage type
		this.tracer.debug(this.getClass(), "Components not part of any active usage type {0}", componentSet);
		// Remaining entries are components not shown under any active usage; entries that are null
		// or not ManagedComponentIF are skipped.
		Iterator iter = componentSet.iterator();
		while (iter.hasNext()) {
			Object element = iter.next();
			if (element != null && element instanceof ManagedComponentIF)
				componentsTreeNode.addChild(processComponent((ManagedComponentIF) element));
		}

		// Walks every product line and adds only the product versions whose status is INSTALLED,
		// in the order the possessor returns them.
		if (isSlDomainInformationActiveInGui && possessor != null) {
			ProductLineIF[] slDomainProductLines = possessor.getProductLines();
			for (ProductLineIF prLine : slDomainProductLines) {
				ProductVersionIF[] slDomainProductVersions = prLine.getProductVersions();
				for (ProductVersionIF prVersion : slDomainProductVersions) {
					if (ProductInstalledStatus.INSTALLED.equals(prVersion.getInstalledStatus())) {
						slDomainTreeNode.addChild(processSlDomainProduct(prVersion));
					}
				}
			}
		}

		// Publishes the table through the dialog variable handler given to the constructor, where
		// the GUI reads it by name.
		VariableIF varComponentsTable = new ObjectTableVariable(TREE_CONTROL_TABLE_VARIABLE_NAME, componentsTable);
		getDialogVariableHandlerIF().setVariable(varComponentsTable);
	}

	/**
	 * Builds a product-version node whose first column is the product name and whose last is its
	 * description (empty when null). Top-level functional elements are sorted by name, ignoring
	 * case, and become children only if they are installed or have components.
	 */
	private TreeNodeValue processSlDomainProduct(ProductVersionIF product) {
		String nameTreeNode = product.getName();
		String descriptionTreeNode = product.getDescription();
		String typeTreeNode = "TYPE_PRODUCT";

		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);

		listInfoTreeNode.add(nameTreeNode);
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add((descriptionTreeNode != null) ? descriptionTreeNode : "");

		ArrayList<TreeNodeValue> children = new ArrayList<TreeNodeValue>();

		FunctionalElementIF[] slDomainFunctionalElements = product.getTopLevelFunctionalElements();

		// we need a sorted list to have them sorted in trees and tables:
		if (slDomainFunctionalElements != null) {
			Arrays.sort(slDomainFunctionalElements, new Comparator<FunctionalElementIF>() {
				public int compare(FunctionalElementIF first, FunctionalElementIF second) {
					String name0 = first.getName();
					String name1 = second.getName();
					return name0.compareToIgnoreCase(name1);
				}
			});

			for (int i = 0; i < slDomainFunctionalElements.length; i++) {
				boolean isInstalled =
					FunctionalElementInstalledStatus.INSTALLED.equals(
						slDomainFunctionalElements[i].getInstalledStatus());
				boolean hasComponents =
					((slDomainFunctionalElements[i] != null)
						? slDomainFunctionalElements[i].hasComponents()
						: false);
				if (isInstalled || hasComponents)
					children.add(processSlDomainFE(slDomainFunctionalElements[i]));
			}
		}

		TreeNodeValue productNode = new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, children);
		return productNode;
	}

	/**
	 * Builds a node for one functional element and its subtree. The type depends on the subtype
	 * and install status; for example, a DeploymentUnitIF that is not installed gets
	 * TYPE_DU_DISABLED. Subtypes are tested in order DU, usage, FU, so the first match wins. The
	 * node name is the element name, but the first column shows its caption.
	 */
	private TreeNodeValue processSlDomainFE(FunctionalElementIF functionalElement) {
		String nameTreeNode = functionalElement.getName();
		String captionTreeNode = functionalElement.getCaption();
		String descriptionTreeNode = functionalElement.getDescription();

		String typeTreeNode = "TYPE_FE";
		boolean isFeInstalled =
			functionalElement.getInstalledStatus().equals(FunctionalElementInstalledStatus.INSTALLED);

		if (functionalElement instanceof DeploymentUnitIF) {
			if (isFeInstalled) {
				typeTreeNode = "TYPE_DU";
			} else {
				typeTreeNode = "TYPE_DU_DISABLED";
			}
		} else if (functionalElement instanceof UsageTypeIF) {
			if (isFeInstalled) {
				typeTreeNode = "TYPE_USAGE";
			} else {
				typeTreeNode = "TYPE_USAGE_DISABLED";
			}
		} else if (functionalElement instanceof FunctionalUnitIF) {
			if (isFeInstalled) {
				typeTreeNode = "TYPE_FU";
			} else {
				typeTreeNode = "TYPE_FU_DISABLED";
			}
		} else {
			if (isFeInstalled) {
				typeTreeNode = "TYPE_FE";
			} else {
				typeTreeNode = "TYPE_FE_DISABLED";
			}
		}

		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);

		listInfoTreeNode.add(captionTreeNode);
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add((descriptionTreeNode != null) ? descriptionTreeNode : "");

		ArrayList<TreeNodeValue> children = new ArrayList<TreeNodeValue>();

		// Core and optional members are sorted and recursed into with the same
		// installed-or-has-components filter, so the subtree depth follows the model's nesting.
		FunctionalElementIF[] functionalElements = functionalElement.getCoreAndOptionalMembers();

		// we need a sorted list to have them sorted in trees and tables:
		if (functionalElements != null) {
			Arrays.sort(functionalElements, new Comparator<FunctionalElementIF>() {
				public int compare(FunctionalElementIF first, FunctionalElementIF second) {
					String name0 = first.getName();
					String name1 = second.getName();
					return name0.compareToIgnoreCase(name1);
				}
			});

			for (int i = 0; i < functionalElements.length; i++) {
				boolean isInstalled =
					FunctionalElementInstalledStatus.INSTALLED.equals(functionalElements[i].getInstalledStatus());
				boolean hasComponents =
					((functionalElements[i] != null) ? functionalElements[i].hasComponents() : false);
				if (isInstalled || hasComponents) {
					children.add(processSlDomainFE(functionalElements[i]));
				}
			}
		}

		// Direct software components follow the member elements in the child list, sorted by name,
		// and entries with a null name are left out.
		MetaSoftwareComponentIF[] components = functionalElement.getDirectComponents();

		// we need a sorted list to have them sorted in trees and tables:
		if (components != null) {
			Arrays.sort(components, new Comparator<MetaSoftwareComponentIF>() {
				public int compare(MetaSoftwareComponentIF first, MetaSoftwareComponentIF second) {
					String name0 = first.getName();
					String name1 = second.getName();
					return name0.compareToIgnoreCase(name1);
				}
			});

			for (int i = 0; i < components.length; i++) {
				if (components[i].getName() != null) {
					children.add(processSlDomainComponent(components[i]));
				}
			}
		}

		TreeNodeValue productNode = new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, children);
		return productNode;
	}

	/**
	 * Builds a product node named by the product code, with columns code, version, two blanks,
	 * provider and description. Its usages are sorted by full usage name, ignoring case. Only
	 * usages that the usage manager reports as active become children; inactive ones are only
	 * traced.
	 */
	private TreeNodeValue processProduct(ProductIF product, Set componentSet, UsagesIF usageManager) {
		String nameTreeNode = product.getCode();
		String typeTreeNode = "TYPE_PRODUCT";

		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);

		listInfoTreeNode.add(nameTreeNode);
		listInfoTreeNode.add(product.getVersion());
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add(product.getProvider());
		listInfoTreeNode.add((product.getDescription() == null) ? "" : product.getDescription());

		ArrayList children = new ArrayList();

		UsageIF[] usages = product.getComponents();

		// we need a sorted list of usages to have them sorted in trees and tables:
		if (usages != null) {
			Arrays.sort(usages, new Comparator() {
				public int compare(Object first, Object second) {
					String name0 = ((UsageIF) first).getFullUsageName();
					String name1 = ((UsageIF) second).getFullUsageName();
					return name0.compareToIgnoreCase(name1);
				}
			});

			for (int i = 0; i < usages.length; i++) {
				if (usageManager.isUsageActive(usages[i].getFullUsageName())) {
					children.add(processUsage(usages[i], componentSet));
				} else {
					this.tracer.info(
						this.getClass(),
						"Skipped usage {0} since it is inactive.",
						usages[i].getFullUsageName());
				}
			}
		}

		TreeNodeValue productNode = new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, children);
		return productNode;
	}

	/**
	 * Builds a usage node whose children are its components in natural order, limited to those
	 * with a current delivery unit. Each added component is removed from componentSet so it is not
	 * listed again at top level. A component under two usages appears under both, and the second
	 * removal does nothing.
	 */
	private TreeNodeValue processUsage(UsageIF usage, Set componentSet) {
		String nameTreeNode = usage.getFullUsageName();
		String typeTreeNode = "TYPE_USAGE";

		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);

		listInfoTreeNode.add(nameTreeNode);
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add("");
		listInfoTreeNode.add((usage.getDescription() == null) ? "" : usage.getDescription());

		ArrayList children = new ArrayList();

		ManagedComponentIF[] components = usage.getComponents();

		if (components != null) {
			Arrays.sort(components);
			for (int i = 0; i < components.length; i++) {
				if (components[i].getCurrentDeliveryUnit() != null) {
					children.add(processComponent(components[i]));
					componentSet.remove(components[i]);
				}
			}

		}
		TreeNodeValue usageNode = new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, children);
		return usageNode;
	}

	/**
	 * Builds a node for a software or development component. The type is SC or DC, prefixed with
	 * UNDPL_ when the component is disabled. The third column joins SP and patch level; for
	 * example, levels 12 and 3 give "12.3". The three delivery-unit columns are empty when there
	 * is no current delivery unit. A software component also gets child nodes for each of its
	 * development components.
	 */
	private TreeNodeValue processComponent(ManagedComponentIF component) {
		String nameTreeNode = component.getFullComponentName();
		String typeTreeNode;
		if (component instanceof SoftwareComponentIF) {
			typeTreeNode = component.isDisabled() ? "UNDPL_SC" : "SC";
		} else {
			typeTreeNode = component.isDisabled() ? "UNDPL_DC" : "DC";
		}
		SDTDeliveryUnitIF sdu = component.getCurrentDeliveryUnit();

		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);

		listInfoTreeNode.add(nameTreeNode);
		listInfoTreeNode.add(component.getVersion());
		listInfoTreeNode.add(((sdu == null) ? "" : (sdu.getSpLevel() + "." + sdu.getPatchLevel())));
		listInfoTreeNode.add(((sdu == null) ? "" : sdu.getCounter()));
		listInfoTreeNode.add(((sdu == null) ? "" : sdu.getProvider()));
		listInfoTreeNode.add((component.getDescription() == null) ? "" : component.getDescription());

		ArrayList children = new ArrayList();

		if (component instanceof SoftwareComponentIF) {

			SoftwareComponentIF softComponent = (SoftwareComponentIF) component;

			DevelopmentComponentIF[] dcs = softComponent.getDevComponents();

			// we need a sorted list to have them sorted in trees and tables:
			if (dcs != null) {
				Arrays.sort(dcs);

				for (int i = 0; i < dcs.length; i++) {
					children.add(processComponent(softComponent.getDevComponents()[i]));
				}
			}

		}

		TreeNodeValue dcNode = new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, children);
		return dcNode;
	}

	/**
	 * Builds a domain node for a meta component. When a system component exists it is shown as SC
	 * with full details and development-component children. Otherwise it is UNDPL_SC, named vendor
	 * plus slash plus name (vendor v and name n give "v/n"), with empty columns and no children.
	 */
	private TreeNodeValue processSlDomainComponent(MetaSoftwareComponentIF component) {
		SoftwareComponentIF Scs = component.getSystemComponent();

		String typeTreeNode = (Scs != null) ? "SC" : "UNDPL_SC";
		StringArray listInfoTreeNode = new StringArray(NUMBER_OF_TREE_NODE_COLUMNS);

		String nameTreeNode = component.getVendor() + "/" + component.getName();
		ArrayList<TreeNodeValue> children = new ArrayList<TreeNodeValue>();

		if (Scs != null) {
			nameTreeNode = Scs.getFullComponentName();
			SDTDeliveryUnitIF sdu = Scs.getCurrentDeliveryUnit();

			listInfoTreeNode.add(nameTreeNode);
			listInfoTreeNode.add(Scs.getVersion());
			listInfoTreeNode.add(((sdu == null) ? "" : (sdu.getSpLevel() + "." + sdu.getPatchLevel())));
			listInfoTreeNode.add(((sdu == null) ? "" : sdu.getCounter()));
			listInfoTreeNode.add(((sdu == null) ? "" : sdu.getProvider()));
			listInfoTreeNode.add((Scs.getDescription() == null) ? "" : Scs.getDescription());

			DevelopmentComponentIF[] dcs = Scs.getDevComponents();

			// we need a sorted list to have them sorted in trees and tables:
			if (dcs != null) {
				Arrays.sort(dcs);

				for (int i = 0; i < dcs.length; i++) {
					children.add(processComponent(dcs[i]));
				}
			}
		} else { //implies Scs== null i.e. SC is undeployed
			listInfoTreeNode.add(nameTreeNode);
			listInfoTreeNode.add("");
			listInfoTreeNode.add("");
			listInfoTreeNode.add("");
			listInfoTreeNode.add("");
			listInfoTreeNode.add("");
		}

		TreeNodeValue dcNode = new TreeNodeValue(nameTreeNode, typeTreeNode, listInfoTreeNode, children);
		return dcNode;
	}

	/**
	 * Wraps loginDialog in the Login recording step: EXIT marks it aborted, while OK or SKIP mark
	 * it ok. UI and runtime failures mark it as failed and are rethrown.
	 */
	private LoginParameters login() throws JspmUiException {
		JspmRecordingHelper.setToRun(loginStep);
		try {
			LoginParameters result = loginDialog();
			if (result.getResult() != LoginResult.EXIT) {
				JspmRecordingHelper.setToOk(loginStep);
			} else {
				JspmRecordingHelper.setToAbort(loginStep);
			}
			return result;
		} catch (JspmUiException e) {
			JspmRecordingHelper.setToError(loginStep, e);
			throw e;
		} catch (RuntimeException e) {
			JspmRecordingHelper.setToError(loginStep, e);
			throw e;
		}
	}

	/**
	 * Shows the login dialog repeatedly until the user exits or the account check gives OK or
	 * SKIP. The result of each attempt feeds the next dialog's error text, and the system-running
	 * state is updated for the warnings.
	 */
	private LoginParameters loginDialog() throws JspmUiException {

		DialogFactoryIF dialogFactory = getPhaseContext().getDialogFactory();
		String dialogName = LoginDialog.getDialogName();
		Date date = new Date();
		// Traces the current time as a marker for the start of the login.
		this.tracer.info(this.getClass(), "timepoint_login_start_end[{0}].", new String[] { date.toString()});

		LocalVariableHandlerIF localVarHandler = getPhaseContext().getPhaseVariableHandler();
		// remove any previous navigation result before showing the login dialog
		localVarHandler.removeVariable(NAVIGATION_BUTTON_GROUP_NAME);

		String sid =
			getPhaseContext().getJ2EEDataModel().getRootJ2EEElement().getStandardSystem().getSapSystemName();
		// Probed once with dummy credentials before the first dialog; afterwards each real account
		// check updates this flag.
		boolean systemRunning = isSystemRunning();
		//check for the previously created queue
		DeploymentQueueIF queue =
			getPhaseContext().getJspmDataModel().getJspmRootNode().getDeploymentQueue();
		// Decided once, but the warning text is rebuilt on every loop pass because systemRunning
		// may change between passes.
		boolean warningAboutPreviousQueue = isPreviousQueueWarningNeeded(queue);
		LoginDialog loginDialog = new LoginDialog(localVarHandler, sid, false, this.logger);

		LoginParameters loginParameters = null;
		do {
			// The first pass shows no error; later passes show the message of the failed check
			// from the previous pass.
			String errorMessage = (loginParameters == null) ? null : loginParameters.getMessage();
			loginDialog.prepare(
				errorMessage,
				buildLoginWarningMessage(sid, systemRunning, warningAboutPreviousQueue, queue));
			DialogExecutor dialogExecutor =
				new DialogExecutor(dialogName, dialogFactory, getLogger(), localVarHandler);
			try {
				getLogger().info(this.getClass(), "msg.jspm.gui.026", new String[] { dialogName });
				dialogExecutor.execute();
				getLogger().info(this.getClass(), "msg.jspm.gui.028", new String[] { dialogName });
			} catch (DialogException de) {
				WizardException newEx = new WizardException("msg.jspm.gui.007");
				newEx.addChild(de);
				throw newEx;
			}

			// The exit check comes before processing the entered data, so choosing exit never
			// triggers an account check.
			VariableIF actionCommandVariable = localVarHandler.getVariable(NAVIGATION_BUTTON_GROUP_NAME);
			if (actionCommandVariable != null
				&& actionCommandVariable.getValue() != null
				&& (actionCommandVariable.getValue().toString()).equals(ACTION_COMMAND_EXIT_TOOL)) {
				return new LoginParameters(LoginResult.EXIT, null, null, null);
			}

			LoginDialog.LoginData loginData = loginDialog.process();
			String user = loginData.getUser();
			String password = loginData.getPassword();
			try {
				// Success means the system was reached and the credentials were accepted. On
				// failure, a connection error marks the system as not running, and canContinue
				// picks SKIP, which leaves the loop, over ERROR, which repeats the dialog.
				this.systemInitializer.checkAccount(user, password);
				systemRunning = true; // no exception at all - so system running and login successful
				loginParameters = new LoginParameters(LoginResult.OK, user, password, null);
			} catch (CheckAccountException e) {
				logger.error(this.getClass(), e);
				systemRunning = !e.isConnectionError();
				LoginResult loginResult = e.canContinue() ? LoginResult.SKIP : LoginResult.ERROR;
				loginParameters = new LoginParameters(loginResult, user, password, e.getMessage());
			}
			try {
				// Only ERROR raises LOGIN_FAILED; OK and SKIP both raise LOGIN_SUCCESSFUL and the
				// matching status message.
				if (loginParameters.getResult() == LoginResult.ERROR) {
					EventIF loginLine = new LoginEvent(this, LoginEvent.LOGIN_FAILED);
					dialogFactory.getEventListener().eventRaised(loginLine);
					updateStatus("msg.jspm.gui.013", null);
				} else {
					EventIF loginLine = new LoginEvent(this, LoginEvent.LOGIN_SUCCESSFUL);
					dialogFactory.getEventListener().eventRaised(loginLine);
					updateStatus("msg.jspm.gui.014", null);
				}
			} catch (DiagException de) {
				throw new WizardException("msg.jspm.gui.007", de);
			}
		} while (loginParameters.getResult() == LoginResult.ERROR);
		return loginParameters;
	}

	/**
	 * Concatenates warnings as paragraphs, each prefixed with <p>, in this order: previous queue,
	 * system not running, engine stopped by the tool, OS user check. The final paragraph is always
	 * appended, even when checkOSUserName returns an empty string.
	 */
	private String buildLoginWarningMessage(
		String sid,
		boolean systemRunning,
		boolean warningAboutPreviousQueue,
		DeploymentQueueIF queue)
		throws JspmUiException {
		String warningMessage = "";
		if (warningAboutPreviousQueue) {
			String clientName = queue.getClientName();
			String queueId = queue.getQueueName();
			// The creation date is formatted with the default locale's date-time format, so the
			// text varies by platform locale.
			String queueDate = DateFormat.getDateTimeInstance().format((queue.getCreationDate()).getTime());
			// With a client name the message names that client; otherwise it names the queue id.
			// Both variants include the creation date.
			if (clientName != null) {
				logger.warning(
					this.getClass(),
					"msg.jspm.gui.164",
					new Object[] { clientName, queueDate, clientName });
				warningMessage
					+= "<p>"
						+ MessageProvider.getMessage(
							"msg.jspm.gui.164",
							new String[] { clientName, queueDate, clientName });
			} else {
				logger.warning(this.getClass(), "msg.jspm.gui.165", new Object[] { queueId, queueDate });
				warningMessage
					+= "<p>"
						+ MessageProvider.getMessage(
							"msg.jspm.gui.165",
							new String[] { queueId, queueDate });
			}
		}
		if (!systemRunning) {
			logger.warning(this.getClass(), "msg.jspm.gui.158");
			warningMessage += "<p>" + MessageProvider.getMessage("msg.jspm.gui.158");
		}
		// Added in addition to the previous warning, only when the system is not running and the
		// initializer reports that the tool stopped the engine.
		if (!systemRunning && systemInitializer.isEngineStoppedByJspm()) {
			logger.warning(this.getClass(), "msg.jspm.gui.157");
			warningMessage += "<p>" + MessageProvider.getMessage("msg.jspm.gui.157");
		}
		warningMessage += "<p>" + checkOSUserName(sid);
		return warningMessage;
	}

	/**
	 * Returns true only when a queue exists, has a creation date, is neither DEPLOYED nor
	 * DEPLOYED_WITH_WARNING, and its client name is not JSPM in any letter case. For example, an
	 * undeployed queue from client jspm gives false. An undeployed queue with a null client name
	 * gives true and is reported by queue id.
	 */
	private boolean isPreviousQueueWarningNeeded(DeploymentQueueIF queue) {

		if (queue == null) {
			this.tracer.debug(
				this.getClass(),
				"No warning about previously created queue is displayed because the queue is null.");
			return false;
		}
		if (queue.getCreationDate() == null) {
			this.tracer.debug(
				this.getClass(),
				"No warning about previously created queue is displayed because JSPM queue does not contain information about creation date of queue.");
			return false;
		}
		if (!(queue.getDeploymentStatus()).equals(DeploymentStatus.DEPLOYED)
			&& !(queue.getDeploymentStatus()).equals(DeploymentStatus.DEPLOYED_WITH_WARNING)) {
			if ("JSPM".equalsIgnoreCase(queue.getClientName())) {
				this.tracer.debug(
					this.getClass(),
					"No warning about previously created queue is displayed because the queue is created by JSPM standalone.");
				return false;
			}
		} else {
			this.tracer.debug(
				this.getClass(),
				"No warning about previously created queue is displayed because the queue status is {0}.",
				queue.getDeploymentStatus());
			return false;
		}
		return true;
	}

	/**
	 * Starts from true, and only a connection error from the dummy check turns it false.
	 * Authentication errors are expected with these credentials and are not logged; other errors
	 * are logged but still count as running.
	 */
	private boolean isSystemRunning() {
		boolean systemRunnning = true;
		try {
			// a login attempt with dummy credentials checks whether the system is reachable
			this.logger.info(this.getClass(), "msg.jspm.gui.159");
			this.systemInitializer.checkAccount("test", "test");
		} catch (CheckAccountException e) {
			// ignore the exception if it is due to wrong credentials which means we have reached server, so it's running
			if (!e.isAuthenticationError()) {
				this.logger.error(this.getClass(), e);
			}
			systemRunnning = !e.isConnectionError();
		}
		this.tracer.debug(this.getClass(), "isSystemRunning returning {0}", Boolean.valueOf(systemRunnning));
		return systemRunnning;
	}

	/**
	 * Event messages go through the throttled status-line path.
	 */
	public void jspmActionPerformed(JSPMEvent event) {
		updateStatusLine(event.getMessage());
	}

	protected void updateStatusLine(String message) {
		updateStatusLine(this, message);
	}

	public void updateStatusLine(Object source, String message) {
		updateStatusLine(source, message, false);
	}

	/**
	 * Null messages or sources are ignored. With the last send at 1000 ms, a non-key message at
	 * 1250 ms is skipped because 1300 is not below 1250, while one at 1301 ms is sent. Key
	 * messages are always sent and reset the timestamp. Any exception is traced and not
	 * propagated.
	 */
	public void updateStatusLine(Object source, String message, boolean keyMessage) {
		try {
			if (message != null && source != null) {
				long newTimestamp = Calendar.getInstance().getTimeInMillis();
				// non-key messages arriving too shortly after the previous update are skipped
				if (keyMessage || lastStatusLineUpdate + STATUS_LINE_UPDATE_TIME_TO_SKIP_IN_MILLIS < newTimestamp) {
					this.lastStatusLineUpdate = newTimestamp;

					EventIF statusUpdate = new StatusEvent(source, message);
					getPhaseContext().getDialogFactory().getEventListener().eventRaised(statusUpdate);
					this.tracer.debug(
						this.getClass(),
						"Sent {1}status event: {0}",
						message,
						keyMessage ? "key " : "");
				} else {
					this.tracer.debug(this.getClass(), "Skipped status event: {0}", message);
				}
			}
		} catch (Exception e) {
			this.tracer.error(this.getClass(), new JavaException(e));
		}
	}

	/**
	 * Returns a new single-entry map on each call.
	 */
	private HashMap getOperation() {
		HashMap hm = new HashMap();
		hm.put("OPERATION", "START");
		return hm;

	}

	/**
	 * Casts the phase context's execution info; a context whose info is of another type makes this
	 * throw ClassCastException.
	 */
	public JspmPceContextInfoIF getJspmPceContextInfo() {
		return (JspmPceContextInfoIF) getPhaseContext().getExecutionInfo();
	}

	/**
	 * Fills seven tool-setting lines and four system-info lines, then raises one RefreshEvent for
	 * each group. Both events are built before either is sent. A DiagException is wrapped in a
	 * WizardException, and if the first send fails the second is never raised.
	 */
	private void generateInfoMenuMessages() throws JspmUiException {
		// Create a message array. This array will be displayed in the Tool run settings tree on the JSPM GUI.
		String[] toolSettings = new String[7];

		JspmRootElementIF jspmRootElment = getPhaseContext().getJspmDataModel().getJspmRootNode();

		String forceModeValue = MessageProvider.getMessage("msg.jspm.gui.138", new String[0]);
		// A missing force mode counts as false. The values true and all, in any letter case,
		// select their own texts; any other value keeps the default text.
		String fm = getJspmPceContextInfo().getForceMode();
		if (fm == null) {
			fm = "false";
		}
		if (fm.equalsIgnoreCase("true")) {
			forceModeValue = MessageProvider.getMessage("msg.jspm.gui.139", new String[0]);
		} else if (fm.equalsIgnoreCase("all")) {
			forceModeValue = MessageProvider.getMessage("msg.jspm.gui.137", new String[0]);
		}
		String forceMode = MessageProvider.getMessage("msg.jspm.gui.107", new String[] { forceModeValue });
		toolSettings[0] = forceMode;

		String inbox = jspmRootElment.getInboxLocation();
		String inboxLocation = MessageProvider.getMessage("msg.jspm.gui.109", new String[] { inbox });
		toolSettings[1] = inboxLocation;

		String deploymentRule = getDeploymentRuleAsString(jspmRootElment);
		toolSettings[2] = deploymentRule;

		String singleSupportPackagesAllowed =
			getJspmPceContextInfo().isSingleSupportPackagesAllowed()
				? MessageProvider.getMessage("msg.jspm.gui.122", new String[0])
				: MessageProvider.getMessage("msg.jspm.gui.123", new String[0]);

		toolSettings[3] = singleSupportPackagesAllowed;

		String msgId = null;
		// Strategies without a case leave msgId null, and the line then shows the strategy's
		// toString instead of a localized text.
		switch ((getJspmPceContextInfo()).getDeployWorkflowStrategy()) {
			case NORMAL :
				msgId = "msg.jspm.gui.127";
				break;
			case SAFETY :
				msgId = "msg.jspm.gui.128";
				break;
			case SAFETYIFOFFLINE :
				msgId = "msg.jspm.gui.129";
				break;
			case SAFETYIFOFFLINEORNW :
				msgId = "msg.jspm.gui.129.1";
				break;

		}
		toolSettings[4] = (msgId != null)
			? MessageProvider.getMessage(msgId)
			: (getJspmPceContextInfo()).getDeployWorkflowStrategy().toString();

		// Both timeouts are turned into strings by concatenation before being placed into their
		// message templates.
		int systemStartTimeout = (getJspmPceContextInfo()).getSystemStartTimeout();
		toolSettings[5] =
			MessageProvider.getMessage("msg.jspm.gui.133", new String[] { systemStartTimeout + "" });

		int deployTimeout = (getJspmPceContextInfo()).getDeployTimeout();
		toolSettings[6] =
			MessageProvider.getMessage("msg.jspm.gui.134", new String[] { deployTimeout + "" });
		
		// Create Grouped Refresh Event
		EventIF toolInfoEvent =
			new RefreshEvent(this, RefreshEvent.REFRESH_EVENT_TYPE_TOOL_SETTINGS, toolSettings);

		// Create a message array. This array will be displayed in the J2EE engine information tree on the JSPM GUI.
		String[] systemInfo = new String[4];
		RootJ2EEElementIF j2eeRootElement = getPhaseContext().getJ2EEDataModel().getRootJ2EEElement();

		// The host name is uppercased with Locale.ENGLISH so that the result does not depend on
		// locale-specific case rules.
		String engineHost =
			MessageProvider.getMessage(
				"msg.jspm.gui.110",
				new String[] {
					j2eeRootElement
						.getStandardSystem()
						.getCentralInstance()
						.getJ2EEEngineInstanceHost()
						.getHostName()
						.toUpperCase(
						Locale.ENGLISH)});
		systemInfo[0] = engineHost;

		String j2eeSystemName =
			MessageProvider.getMessage(
				"msg.jspm.gui.111",
				new String[] { j2eeRootElement.getStandardSystem().getSapSystemName()});
		systemInfo[1] = j2eeSystemName;

		String instanceName =
			MessageProvider.getMessage(
				"msg.jspm.gui.112",
				new String[] { j2eeRootElement.getStandardSystem().getCentralInstance().getInstanceName()});
		systemInfo[2] = instanceName;

		String instanceID =
			MessageProvider.getMessage(
				"msg.jspm.gui.113",
				new String[] { j2eeRootElement.getStandardSystem().getCentralInstance().getInstanceID()});
		systemInfo[3] = instanceID;

		EventIF systemInfoEvent =
			new RefreshEvent(this, RefreshEvent.REFRESH_EVENT_TYPE_SYSTEM_INFO, systemInfo);
		try {
			getPhaseContext().getDialogFactory().getEventListener().eventRaised(toolInfoEvent);
			getPhaseContext().getDialogFactory().getEventListener().eventRaised(systemInfoEvent);
		} catch (DiagException e) {
			WizardException newEx = new WizardException("msg.jspm.gui.106");
			newEx.addChild(e);
			throw newEx;
		}
	}

	/**
	 * Maps the deploy version rule from the execution context to a message, matching
	 * case-insensitively, and uses a fallback text for any other value. The chosen text is then
	 * wrapped in an outer template.
	 */
	private String getDeploymentRuleAsString(JspmRootElementIF jspmRootElment) {
		String deploymentRule = (getJspmPceContextInfo()).getDeployVersionRule();
		String rule;
		if (deploymentRule.equalsIgnoreCase("updateAll"))
			rule = MessageProvider.getMessage("msg.jspm.gui.118");
		else if (deploymentRule.equalsIgnoreCase("updateLowerOnly"))
			rule = MessageProvider.getMessage("msg.jspm.gui.119");
		else if (deploymentRule.equalsIgnoreCase("updateSameAndLower"))
			rule = MessageProvider.getMessage("msg.jspm.gui.120");
		else if (deploymentRule.equalsIgnoreCase("updateLowerOrChanged"))
			rule = MessageProvider.getMessage("msg.jspm.gui.152");
		else
			rule = MessageProvider.getMessage("msg.jspm.gui.153");

		return MessageProvider.getMessage("msg.jspm.gui.117", new String[] { rule });
	}

	/**
	 * Raises a ToolVersionEvent with the localized version line; a DiagException is wrapped in a
	 * WizardException.
	 */
	private void sendToolVersionInfo() throws JspmUiException {
		try {
			DialogFactoryIF dialogFactory = getPhaseContext().getDialogFactory();
			EventIF versionEvent =
				new ToolVersionEvent(
					this,
					MessageProvider.getMessage(
						"msg.jspm.gui.121",
						new String[] { Version.getJSPMToolVersion()}));
			dialogFactory.getEventListener().eventRaised(versionEvent);
		} catch (DiagException de) {
			WizardException newEx = new WizardException("msg.jspm.gui.007");
			newEx.addChild(de);
			throw newEx;
		}
	}

	/**
	 * Checks, ignoring case, whether the OS user name contains the system name. For example, user
	 * abcadm with system ABC passes and yields an empty string, while user root with system ABC
	 * yields the message built for the expected user abcadm, which is logged as a warning.
	 */
	private String checkOSUserName(String sid) {
		String userName = System.getProperty(USER_NAME);
		this.getTracer().debug(this.getClass(), "userName={0} SID={1}", userName, sid);
		String msg = "";
		if (!userName.toLowerCase(Locale.ENGLISH).contains(sid.toLowerCase(Locale.ENGLISH))) {
			String correctUser = sid.toLowerCase(Locale.ENGLISH) + USER_NAME_SUFFIX;
			msg = new IncorrectUserException(userName, correctUser).getMessage();
			logger.warning(this.getClass(), msg);
		}

		return msg;
	}
}
