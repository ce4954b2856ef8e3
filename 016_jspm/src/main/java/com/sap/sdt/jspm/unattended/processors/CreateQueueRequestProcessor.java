/*
 * Handles an unattended request to build a deployment queue and answers with a response that lists
 * each component the queue will deploy. process restarts the session recorder, checks that run
 * data was supplied and that deployed components were detected, and copies the request's options
 * and sources into fields. It then branches on the source configuration (SCA list, stack, inbox or
 * DVD), fills the matching options object and asks the deployment facade for a queue. Failures
 * become an error result carrying the serialized exception, and the statistics steps are marked ok
 * or error to match. Option fields are not reset between calls, so an option a request leaves
 * undefined keeps the value from an earlier request on the same instance.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.sduselection.uihelper.VersionHelper;
import com.sap.sdt.jspm.JSPMEvent;
import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.admin.JspmPceContextInfoIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.deployment.preparator.ModifiedComponentsRule;
import com.sap.sdt.jspm.deployment.queuemanager.BasicCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.DVDCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.InboxCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.ListOfSCAsCreateQueueOptions;
import com.sap.sdt.jspm.deployment.queuemanager.StackCreateQueueOptions;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.newsdu.InboxSDUProvider;
import com.sap.sdt.jspm.newsdu.inbox.InboxManagerIF;
import com.sap.sdt.jspm.rapi.msg.JSPMArchiveItem;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCreateQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseCreateQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseStatus;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JSPMStatusMessage;
import com.sap.sdt.jspm.rapi.msg.SourceCfg;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.unattended.CommunicationControllerException;
import com.sap.sdt.jspm.unattended.CommunicationControllerIF;
import com.sap.sdt.tools.rec.RecException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

public class CreateQueueRequestProcessor implements ActionRequestProcessorIF, ActionRequestTracerIF, MsgIdConstants, JSPMEventListenerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/CreateQueueRequestProcessor.java#1 $";

	/**
	 * Defaults for the queue options; extractOptions overwrites each one only when the request
	 * defines it, so a value set by one request persists into the next.
	 */
	private boolean isErrorOnMultiple = true;
	private boolean isInstall = true;
	private boolean isUpgrade = false;
	private boolean isPatch = true;
	/**
	 * Unlike the flags above, this one is replaced from the request on every call to
	 * extractOptions.
	 */
	private boolean ignoreInvalidFiles = true;

	/**
	 * Source filters that initOptions passes unchanged to every options object; extractSources
	 * replaces each only when the request defines it.
	 */
	private String core = "all";

	private String softwareComponents = "all";
	private String componentNotation = "component";

	private String excludedComponents = "none";

	private InboxSDUProvider sduProvider;

	private InboxManagerIF inboxManager;
	private DeploymentFacadeIF deplFacade;

	private LoggerIF logger;

	private TracerIF tracer = TracerAdmin.getTracer();

	private JspmPhaseContextIF context = null;

	/**
	 * Assigned at the start of each process call and never cleared, so it still holds the last
	 * request after processing ends.
	 */
	private JSPMMsgRequestCreateQueue request; // Corresponding request currently processed

	private CommunicationControllerIF communicationController = null;

	private StatisticsController statisticsController = null;

	/**
	 * The three collaborators are fetched from the factory singleton before setLogger runs,
	 * because setLogger hands the logger on to them and would skip any that were still null.
	 */
	public CreateQueueRequestProcessor(final LoggerIF logger, final JspmPhaseContextIF context,
			final CommunicationControllerIF communicationController, final StatisticsController statisticsController) {
		// The cast assumes the factory's new-SDU provider is an InboxSDUProvider; any other type
		// fails here with a ClassCastException.
		sduProvider = (InboxSDUProvider) JspmCoreApiFactory.getInstance().getNewSDUProvider();
		inboxManager = JspmCoreApiFactory.getInstance().getInboxManager();
		deplFacade = JspmCoreApiFactory.getInstance().getDeploymentFacade();
		this.context = context;
		this.communicationController = communicationController;
		this.statisticsController = statisticsController;
		setLogger(logger);
	}

	/**
	 * Rejects a null logger through SDT.check, then passes it to each collaborator that is present
	 * so that all of them log to the same place.
	 */
	public void setLogger(final LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
		if (sduProvider != null) {
			sduProvider.setLogger(logger);
		}
		if (inboxManager != null) {
			inboxManager.setLogger(logger);
		}
		if (deplFacade != null) {
			deplFacade.setLogger(logger);
		}
	}

	public LoggerIF getLogger() {
		return logger;
	}

	/**
	 * Always returns a response for this queue ID; errors inside the main try block set the result
	 * to error instead of propagating.
	 */
	public JSPMMsgAbstractResponse process(final JSPMMsgIF msg) {

		SDT.check(msg != null, "msg!= null");

		JSPMMsgResponseCreateQueue response;
		// The cast sits outside the try block, so a message of another type raises a
		// ClassCastException to the caller rather than becoming an error response.
		request = (JSPMMsgRequestCreateQueue) msg;

		// Log the clientName when the new create queue request is logged
		if (request.getClientName() == null) {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.011", request.getQueueID());
		} else {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.113", new Object[] {
					request.getClientName(), request.getQueueID() });
		}

		// Finish the current recorder and attach a new one for this session
		context.getJspmPceContextInfo().finalizeJspmRecorder();
		// A recorder that cannot start is only logged; queue creation goes on without it.
		try {
			context.getJspmPceContextInfo().initializeJspmRecorder();
		} catch (RecException e) {
			getLogger().warning(this.getClass(), "msg.jspm.unattended.processors.110");
			getLogger().error(this.getClass(), e);
		}

		// The result starts as OK; the catch blocks set it to error, and addQueueMessages sets it
		// to warning when the queue is empty.
		response = new JSPMMsgResponseCreateQueue(request.getQueueID(), JSPMResult.RESULT_OK);

		JspmRecordingHelper.setToRun(statisticsController.getStepGroup("CreateQueueRequest"));

		// This call and the step-group start above run outside the try block, so exceptions thrown
		// here leave process without an error response.
		statisticsController.getJspmSessionInformation().initSession(getDeployedComponentsProvider());

		try {
			// Both precondition checks below throw an ActionRequestProcessorException, which the
			// first catch turns into an error response before any option is read.
			JspmRecordingHelper.setToRun(statisticsController.getStep("CreateQueue"));
			// Check that the run information was provided prior to creating the queue
			if (!context.getJspmDataModel().getJspmRootNode().isInitialized()) {
				throw new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
			}
			// Check that there is already a list of components detected
			if (!this.getDeployedComponentsProvider().hasDetectedComponents()) {
				throw new ActionRequestProcessorException("msg.jspm.unattended.processors.109");
			}
			// Stays null when the source configuration matches none of the four branches; the
			// response then stays OK with no item messages and no empty-queue warning.
			DeploymentQueueIF queue = null;

			// Extract all options and sources
			this.extractOptionsAndSources(request);

			if (request.getSourceCfg() == SourceCfg.CFG_LIST_SCA) {
				// Create queue using a list of SCA

				ListOfSCAsCreateQueueOptions createQueueOptions = new ListOfSCAsCreateQueueOptions();
				initOptions(request, createQueueOptions);

				// collectArchives throws if any listed archive has no path or does not exist, so
				// the facade only receives existing files.
				queue = deplFacade.createQueueFromSCAList(collectArchives(request.getJSPMArchiveItems()),
						createQueueOptions);
			} else if (request.getSourceCfg() == SourceCfg.CFG_STACK) {
				// Create queue using an Enhancement stack

				// Get the create queue options
				StackCreateQueueOptions createQueueOptions = new StackCreateQueueOptions();
				initOptions(request, createQueueOptions);

				// Extract more info needed to build the queue from stacks
				boolean isPatchesIncluded = ((JspmPceContextInfoIF) context.getExecutionInfo()).isPatchesIncluded();
				NWDISystemRole nwdiRole = context.getJspmDataModel().getJspmRootNode().getNWDISystemRole();

				// Exactly one stack file is accepted; for example, two stack paths give an error
				// whose parameter is "2".
				if (request.getStacks().length != 1) {
					throw new ActionRequestProcessorException("msg.jspm.unattended.processors.061",
							new String[] { (request.getStacks().length + "") });
				}

				File[] stacks = convertStringArrayToFiles(request.getStacks());

				// The stack file itself is used to decide usage activation for this queue.
				createQueueOptions.setUseStackForUsageActivation(true);

				queue = deplFacade.createQueueFromStacks(stacks[0], isPatchesIncluded, nwdiRole, createQueueOptions);

			} else if (request.getSourceCfg() == SourceCfg.CFG_INBOX) {
				// Create queue using the Inbox directory

				// Get the create queue options
				InboxCreateQueueOptions createQueueOptions = new InboxCreateQueueOptions();
				initOptions(request, createQueueOptions);

				// Only the first inbox is used; a null or empty list passes a null directory to
				// the facade.
				String[] inboxes = request.getInboxes();
				File finbox = null;
				if (inboxes != null && inboxes.length != 0) {
					finbox = new File(inboxes[0]);
				}
				// These two options exist only for inbox sources, which is why extractOptions logs
				// them only for this configuration.
				createQueueOptions.setIgnoreInvalidFiles(ignoreInvalidFiles);
				createQueueOptions.setErrorOnMultiple(isErrorOnMultiple);
				queue = deplFacade.createQueueFromInbox(finbox, createQueueOptions);

			} else if (request.getSourceCfg() == SourceCfg.CFG_DVD) {
				// Create queue using the DVDs directory

				// Get the create queue options
				DVDCreateQueueOptions createQueueOptions = new DVDCreateQueueOptions();
				initOptions(request, createQueueOptions);

				String dvd_loc;
				File j2eeDVD = null;
				// Only the first entry of each DVD list is used; a missing or empty list leaves
				// that DVD as null for the facade.
				String[] j2eeDVDs = request.getJ2eeDVDs();
				if ((j2eeDVDs != null) && (j2eeDVDs.length != 0)) {
					dvd_loc = j2eeDVDs[0];
					j2eeDVD = new File(dvd_loc);
				}
				File bcoDVD = null;
				String[] bcoDVDs = request.getBcoDVDs();
				if ((bcoDVDs != null) && (bcoDVDs.length != 0)) {
					dvd_loc = bcoDVDs[0];
					bcoDVD = new File(dvd_loc);
				}

				createQueueOptions.setLocationPath(request.getLocationPath());

				// Usage-update and content-injection flags come from the phase context, not from
				// the request.
				queue = deplFacade.createQueueFromDVD(j2eeDVD, bcoDVD, context.getJspmPceContextInfo().isUsageUpdate(),
						context.getJspmPceContextInfo().isContentInjectionEnabled(), createQueueOptions);
			}

			if (queue != null) {
				// Add deployable items to the response message
				addQueueMessages(queue, response);
			}
		} catch (ActionRequestProcessorException exChild) {
			// Request-level validation errors are logged and serialized as they are.
			logger.error(this.getClass(), exChild);
			response.setResult(JSPMResult.RESULT_ERROR);
			response.setProcessStatusException(exChild.serialize());
		} catch (DiagException exChild) {
			logger.error(this.getClass(), exChild);
			response.setResult(JSPMResult.RESULT_ERROR);
			response.setProcessStatusException(exChild.serialize());
		} catch (Throwable exChild) {
			// Any other failure, runtime errors included, is wrapped in a DiagException tagged
			// with the queue ID so the client can tell which queue failed.
			DiagException exception = new DiagException("msg.jspm.unattended.processors.042",
					new String[] { request.getQueueID() }, exChild);

			logger.error(this.getClass(), exception);
			response.setResult(JSPMResult.RESULT_ERROR);
			response.setProcessStatusException(exception.serialize());
		}

		// Logs the final outcome and closes both statistics entries; a warning result counts as OK
		// here.
		if (response.getResult().equals(JSPMResult.RESULT_ERROR)) {
			logger.error(this.getClass(), "msg.jspm.unattended.processors.023",
					new Object[] { request.getQueueID() });
			JspmRecordingHelper.setToError(statisticsController.getStep("CreateQueue"));
			JspmRecordingHelper.setToError(statisticsController.getStepGroup("CreateQueueRequest"));
		} else {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.022", request.getQueueID());
			JspmRecordingHelper.setToOk(statisticsController.getStep("CreateQueue"));
			JspmRecordingHelper.setToOk(statisticsController.getStepGroup("CreateQueueRequest"));
		}
		return response;
	}

	/**
	 * Builds one File per path without checking that it exists; a null array raises a
	 * NullPointerException.
	 */
	private File[] convertStringArrayToFiles(String[] elements) {
		File[] files = new File[elements.length];
		for (int z = 0; z < elements.length; z++) {
			files[z] = new File(elements[z]);
		}
		return files;
	}

	/*
	 * Apply options from request
	 */
	private void initOptions(JSPMMsgRequestCreateQueue request, BasicCreateQueueOptions createQueueOptions) {
		// Install, upgrade and patch come from the fields filled by extractOptions, while
		// downtime, queue ID and client name are read from the request directly.
		createQueueOptions.setInstall(isInstall);
		createQueueOptions.setUpgrade(isUpgrade);
		createQueueOptions.setPatch(isPatch);
		createQueueOptions.setDowntimeAllowed(request.isDowntimeAllowed());
		// The rule depends on the system role, so it is recomputed for every request.
		createQueueOptions.setRule(getModifiedComponentsRule(request));
		createQueueOptions.setQueueID(request.getQueueID());

		createQueueOptions.setExcludedComponents(excludedComponents);
		createQueueOptions.setComponentNotation(componentNotation);
		createQueueOptions.setSoftwareComponents(softwareComponents);
		createQueueOptions.setCore(core);
		createQueueOptions.setClientName(request.getClientName());
	}

	/**
	 * Only NWDI test or production systems consult the request and context for a rule; all other
	 * systems use BACK_TO_STANDARD.
	 */
	private ModifiedComponentsRule getModifiedComponentsRule(JSPMMsgRequestCreateQueue request) {
		ModifiedComponentsRule rule = null;

		// Check if we are on a NWDI system to apply a corresponding rule for modified
		// components
		if (context.getJspmDataModel().getJspmRootNode().isNWDITestProdSystem()) {
			// The option value must match an enum constant name exactly; valueOf throws for an
			// unknown name, which is logged and then replaced by the context's rule.
			String ruleCode = request.getJspmOptions().getOptionValue("modifiedComponents");
			if (null != ruleCode) {
				try {
					rule = ModifiedComponentsRule.valueOf(ruleCode);
				} catch (Exception e) {
					logger.error(this.getClass(), new JavaException(e));
				}
			}
			// Reached when the option is missing or invalid, so the execution context supplies the
			// rule.
			if (null == rule)
				rule = ((JspmPceContextInfoIF) context.getExecutionInfo()).getModifiedComponentsRule();
			// A rule outside these three constants, or null from the context, is returned without
			// a log line.
			if (rule == ModifiedComponentsRule.BACK_TO_STANDARD) {
				logger.info(this.getClass(), "msg.jspm.unattended.processors.104");
			} else if (rule == ModifiedComponentsRule.SELECT_SUCCESSORS) {
				logger.info(this.getClass(), "msg.jspm.unattended.processors.105");
			} else if (rule == ModifiedComponentsRule.SELECT_AVAILABLE_SUCCESSORS) {
				logger.info(this.getClass(), "msg.jspm.unattended.processors.106");
			}
		} else {
			// By default, the production rule is used
			rule = ModifiedComponentsRule.BACK_TO_STANDARD;
			// Logged so the log shows that the default rule was applied without consulting the
			// request.
			logger.info(this.getClass(), "msg.jspm.unattended.processors.103");
		}
		return rule;
	}

	/*
	 * Add deployable items to the response message
	 */
	private void addQueueMessages(DeploymentQueueIF queue, JSPMMsgResponseCreateQueue response) {
		// Either adds one status message per item that has a new unit, or adds a single
		// empty-queue warning.
		DeploymentItemIF[] items = queue.getAllDeploymentItems();
		if (items == null || items.length == 0) {

			// Issue a warning if an empty deployment queue has been created
			String message = MessageProvider.getMessage("msg.jspm.unattended.processors.072");
			response.addStatusMessage(new JSPMStatusMessage(message));
			// Only OK is downgraded to warning, so an existing error result is never overwritten.
			if (response.getResult().equals(JSPMResult.RESULT_OK)) {
				response.setResult(JSPMResult.RESULT_WARNING);
			}
		} else {
			// Add as many status messages as needed
			for (DeploymentItemIF item : items) {
				SDTDeliveryUnitIF oldSdu = item.getComponent().getOldUnit();
				SDTDeliveryUnitIF newSdu = item.getComponent().getNewUnit();
				// Items with no new unit add no message.
				if (newSdu != null) {
					String componentName = newSdu.getFullComponentName();
					// A component with no old unit is a new installation, shown with "-" as its
					// old version.
					String oldVersion = (oldSdu == null) ? "-" : VersionHelper.getFullVersion(oldSdu);
					String newVersion = VersionHelper.getFullVersion(newSdu);
					String archive = getLocation(newSdu);

					String message = MessageProvider.getMessage("msg.jspm.unattended.processors.073", new String[] {
							componentName, oldVersion, newVersion, archive });
					response.addStatusMessage(new JSPMStatusMessage(message));
				}
			}
		}
	}

	/*
	 * Get the deployed components provider from JspmCoreApiFactory
	 */
	private DeployedComponentsProviderIF getDeployedComponentsProvider() {
		// Fetched from the factory on each call instead of being cached in a field.
		JspmCoreApiFactory coreApi = JspmCoreApiFactory.getInstance();
		DeployedComponentsProviderIF deployedCompProvider = coreApi.getDeployedComponentsProvider();
		return deployedCompProvider;
	}

	/*
	 * Extract options and sources from a create queue request
	 */
	private void extractOptionsAndSources(final JSPMMsgRequestCreateQueue request) {
		// Extract queue creation options
		logger.info(this.getClass(), "msg.jspm.unattended.processors.048");
		// Options are extracted before sources; two info messages mark the start and end of
		// extraction in the log.
		this.extractOptions(request);

		// Extract queue creation sources
		this.extractSources(request);

		logger.info(this.getClass(), "msg.jspm.unattended.processors.060");
	}

	private void extractOptions(final JSPMMsgRequestCreateQueue request) {

		// The isDefined checks tell an explicit false apart from an option the request left out.
		if (request.isDefinedErrorOnMultiple()) {
			isErrorOnMultiple = request.isErrorOnMultiple();
		}
		if (request.isDefinedInstall()) {
			isInstall = request.isInstall();
		}
		if (request.isDefinedUpgrade()) {
			isUpgrade = request.isUpgrade();
		}
		if (request.isDefinedPatch()) {
			isPatch = request.isPatch();
		}

		// Copied without an isDefined check, so every request sets this value.
		ignoreInvalidFiles = request.isIgnoreInvalidFiles();

		// Print the options values.
		if (request.getSourceCfg() == SourceCfg.CFG_INBOX) {
			// The multiple-files and invalid-files settings matter only for inbox sources, so they
			// are logged only then.
			logger.info(this.getClass(), isErrorOnMultiple ? "msg.jspm.unattended.processors.049"
					: "msg.jspm.unattended.processors.050");
		}

		if (request.getSourceCfg() == SourceCfg.CFG_INBOX) {
			logger.info(this.getClass(), ignoreInvalidFiles ? "msg.jspm.unattended.processors.091"
					: "msg.jspm.unattended.processors.090");
		}

		// Each flag logs its enabled or disabled message, so the log shows all three effective
		// values.
		if (isInstall) {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.051");
		} else {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.052");
		}
		if (isUpgrade) {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.053");
		} else {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.054");
		}
		if (isPatch) {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.055");
		} else {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.056");
		}
	}

	private void extractSources(final JSPMMsgRequestCreateQueue request) {

		// Same rule as extractOptions: only defined values replace the current field values.
		if (request.isDefinedCore()) {
			core = request.getCore();
		}
		if (request.isDefinedSoftwareComponents()) {
			softwareComponents = request.getSoftwareComponents();
		}
		if (request.isDefinedComponentNotation()) {
			componentNotation = request.getComponentNotation();
		}
		if (request.isDefinedExcludedComponents()) {
			excludedComponents = request.getExcludedComponents();
		}
		// A notation other than "component" or "file" is kept and passed on, but logs no notation
		// message.
		if ("component".equals(componentNotation)) {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.067");
		} else if ("file".equals(componentNotation)) {
			logger.info(this.getClass(), "msg.jspm.unattended.processors.068");
		}
		// This information is logged whatever the configuration is
		logger.info(this.getClass(), "msg.jspm.unattended.processors.065", core);
		logger.info(this.getClass(), "msg.jspm.unattended.processors.066", softwareComponents);
		logger.info(this.getClass(), "msg.jspm.unattended.processors.069", excludedComponents);
	}

	/**
	 * Checks every item before failing, so one exception carries all problems; for example, three
	 * items where the second has no path and the third is missing yield two messages.
	 */
	private File[] collectArchives(JSPMArchiveItem[] archiveItems) throws ActionRequestProcessorException {
		int i;
		List<File> files = new ArrayList<>();
		boolean throwError = false;
		List<String> errorMsgs = new ArrayList<>();
		if ((archiveItems != null) && (archiveItems.length > 0)) { // there are archive definitions
			for (i = 0; i < archiveItems.length; i++) {
				if (archiveItems[i].getArchivePath() != null) { // path is set
					// Paths are checked only for existence, so a directory would also be accepted.
					if (new File(archiveItems[i].getArchivePath()).exists()) {
						files.add(new File(archiveItems[i].getArchivePath()));
					} else {
						throwError = true;
						errorMsgs.add(MessageProvider.getMessage("msg.jspm.unattended.processors.002",
								new String[] { archiveItems[i].getArchivePath() }));
					}
				} else {
					throwError = true;
					errorMsgs.add(
							MessageProvider.getMessage("msg.jspm.unattended.processors.001", new String[0]));
				}
			}
		} else {
			// An absent or empty archive list is itself an error, so an SCA-list queue always
			// needs at least one archive.
			throwError = true;
			errorMsgs.add(MessageProvider.getMessage("msg.jspm.unattended.processors.005", new String[0]));
		}

		if (throwError == false) {
			tracer.debug(this.getClass(), "collectArchives returning {0}", new Object[] { files });
			// The returned files follow the order of the request's archive items.
			return files.toArray(new File[] {});
		} else { // build error message
			String[] msgs = errorMsgs.toArray(new String[] {});
			throw new ActionRequestProcessorException("msg.jspm.unattended.processors.037", msgs);
		}
	}

	/**
	 * Forwards only events raised by this processor's own logger, relaying its log lines to the
	 * client as status messages.
	 */
	public void jspmActionPerformed(JSPMEvent event) {
		if (event.getSource().equals(logger)) {
			sendStatus(event.getMessage());
		}
	}

	protected void sendStatus(String message) {
		// The empty string is passed as the status message ID.
		JSPMMsgResponseStatus statusMsg = new JSPMMsgResponseStatus("");
		statusMsg.addStatusMessage(new JSPMStatusMessage(message));

		try {
			// A failed send is printed to standard error and dropped, so logging never stops
			// processing.
			communicationController.send(statusMsg);
		} catch (CommunicationControllerException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Non-deployable support packages and patches can span several archives, so their locations
	 * are combined into one string; other units report a single location.
	 */
	private static String getLocation(SDTDeliveryUnitIF sdu) {
		if (sdu instanceof NonDeployableSupportPackageIF)
			return getLocation(((NonDeployableSupportPackageIF) sdu).getArchiveLocations());
		else if (sdu instanceof NonDeployableDevCompPatchIF)
			return getLocation(((NonDeployableDevCompPatchIF) sdu).getArchiveLocations());
		else
			return sdu.getArchiveLocation();
	}

	private static String getLocation(String[] locations) {
		// Sorts and removes duplicates; for example, ["b.sca", "a.sca", "a.sca"] becomes "[a.sca,
		// b.sca]".
		return new TreeSet<String>(Arrays.asList(locations)).toString();
	}

}
