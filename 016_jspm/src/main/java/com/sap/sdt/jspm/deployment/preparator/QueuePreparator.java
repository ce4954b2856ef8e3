/*
 * Checks a deployment queue before deployment and, on request, swaps modified components in it for
 * newer successors found in inbox directories. checkQueue first matches the queue's stack against
 * the target system, then runs validateComponents. That method runs the license,
 * functional-element, archive, approval, rollback, non-deployable and disk-space checks, then the
 * queue validator and the dependency validator. Each check raises the queue's or an item's
 * validation status, and item statuses are folded into the queue status before the overall result
 * is built and the data model is saved. During validation the instance is registered as a
 * deployment listener, so deployment events reach JSPM listeners, and it reports progress through
 * one shared ProgressSender. findModifiedComponentSuccessors, selectModifiedComponentSuccessors
 * and replaceModifiedComponents form a separate chain: scan the inboxes, pick the highest version
 * found, then set it as the item's new unit.
 */
package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessor;
import com.sap.sdt.j2ee.model.SoftwareComponentIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementInstalledStatus;
import com.sap.sdt.j2ee.model.functionalelementsmodel.FunctionalElementKeyIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.MetaSoftwareComponentIF;
import com.sap.sdt.j2ee.model.functionalelementsmodel.SDTFunctionalElementsPossessorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentResult;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorIF;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentValidatorProcessingException;
import com.sap.sdt.j2ee.tools.componentvalidator.ComponentsValidationResult;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderException;
import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.compprovider.SimpleComponentsProviderFactory;
import com.sap.sdt.j2ee.tools.compprovider.SimpleComponentsProviderProperties;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentEvent;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentListenerIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerIF;
import com.sap.sdt.j2ee.tools.functionalelements.FunctionalElementsDetectorException;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentDetectorIF;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentException;
import com.sap.sdt.j2ee.tools.hostagent.SapHostAgentSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentException;
import com.sap.sdt.j2ee.tools.igs.detect.DetectIgsComponentIF;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentException;
import com.sap.sdt.j2ee.tools.kernel.detect.DetectKernelComponentIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderFactory;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties;
import com.sap.sdt.j2ee.tools.newsdu.SDUProviderException;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemTypeFilter;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUComparatorIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.SDUVersionComparison;
import com.sap.sdt.j2ee.tools.newsdu.filter.SuccessorComponentFilter;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmDetectorIF;
import com.sap.sdt.j2ee.tools.sapjvm.SapJvmException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerCreationException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerException;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerFactoryIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.j2ee.tools.spstackanalyzer.TargetSystemMatcher;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceException;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.LicenseServiceIF;
import com.sap.sdt.j2ee.tools.sysinfo.licensing.OperationNotSupportedException;
import com.sap.sdt.jspm.JSPMEvent;
import com.sap.sdt.jspm.JSPMEventListenerIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionParameterIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderActionType;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSetIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSubSetIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.JspmDataModelIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.newsdu.filter.ExistingSPFilter;
import com.sap.sdt.jspm.tools.slsdasupporthelper.CoreEngineSlSdaSupportIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.SaveException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageLogger;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ProgressObserverIF;
import com.sap.sdt.util.misc.ProgressProviderIF;
import com.sap.sdt.util.misc.ProgressSender;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.StringPair;
import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Listener and progress roles are tied to validateComponents: the deployment tool calls back only
 * while this instance is registered there, and progress texts are sent only from validation steps.
 */
public class QueuePreparator implements QueuePreparatorIF, MsgIdConstants, DeploymentListenerIF, ProgressProviderIF {


	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/preparator/QueuePreparator.java#1 $";

	/**
	 * Compared case-sensitively with each new unit's vendor; one match is enough to trigger the
	 * maintenance license check.
	 */
	private static final String SAP_VENDOR_NAME = "sap.com";

	/**
	 * Multiplier on the megabytes of deployable archives; for example 300 MB of archives needs 600
	 * MB usable space in the J2EE directory.
	 */
	private static final long CORRECTION_FACTOR = 2;
	
	/**
	 * Multiplier on the megabytes of non-deployable archives checked against the run directory;
	 * for example 200 MB gives (long)(200 * 3.5) = 700 MB needed.
	 */
	private static final double NONDEPLOYABLE_CORRECTION_FACTOR = 3.5;
	
	/**
	 * Also supplies the external log files that are registered after every validation, whatever
	 * its outcome.
	 */
	private DeploymentManagerIF			deploymentTool;

	private ComponentValidatorIF		componentValidator;

	private JspmDataModelIF				dataModel;

	/**
	 * May be null or empty; the detector loops then treat the count as zero and no kernel package
	 * is accepted.
	 */
	private DetectKernelComponentIF[]	kernelDetectors;

	private DetectIgsComponentIF[] igsDetectors = null;	

	private SapJvmDetectorIF jvmDetector;
	
	private SapHostAgentDetectorIF sapHostAgentDetector;

	private LoggerIF			logger;

	private TracerIF tracer;

	/**
	 * Kept free of duplicates by addJSPMCheckEventListener; iterated on every forwarded deployment
	 * event.
	 */
	private List<JSPMEventListenerIF> 		listeners = new ArrayList<JSPMEventListenerIF>();
	
	private DeploymentOrderProviderIF deploymentOrderProvider = null;

	/**
	 * Used instead of deploymentOrderProvider only when the queue holds SL SDAs that the engine
	 * does not support.
	 */
	protected DeploymentOrderProviderIF providerForFutureSupportedDCs = null;
	
	/**
	 * When set, support packages skip dependency validation and are marked VALID with an
	 * explanatory message instead.
	 */
	private boolean cvlCheckSkipped = false;

	/**
	 * When set, validateStack logs a warning and accepts the stack without matching it against the
	 * system.
	 */
	private boolean targetSystemCheckSkipped = false;

	private DeployedComponentsProviderIF deployedComponentsProvider;
	
	private QueueValidatorIF queueValidator = null;

	protected CoreEngineSlSdaSupportIF slSdaSupportHelper;
	
	/**
	 * Enables checkFunctionalElementsCorrectness during validation.
	 */
	private boolean isFEDependenciesActive = false;

	/**
	 * When set, checkFreeSpace reports enough space without measuring any directory.
	 */
	private boolean isSkipDiskSpaceCheck = false;
	
	/**
	 * Decides which of two units is newer, both in findHigherUnit and in the inbox filter built by
	 * listInbox.
	 */
	private SDUComparatorIF sduComparator;

	private LicenseServiceIF licenseService;
	
	/**
	 * Shared by all validation steps; observers registered through addProgressObserver receive
	 * every message it sends.
	 */
	private ProgressSender progress = new ProgressSender();

	/**
	 * All setup is in the overridable initialize method.
	 */
	public QueuePreparator(QueuePreparatorPropertiesIF props) {
		initialize(props);
	}

	/**
	 * Five collaborators are mandatory and checked through SDT.check; the others may be null and
	 * are null-checked where used. setLogger runs before componentValidator and deploymentTool are
	 * assigned, so on the first call it forwards the logger to neither of them.
	 */
	protected void initialize(QueuePreparatorPropertiesIF props) {
		
		SDT.check(props.getDeploymentTool() != null, "deploymentTool != null");
		SDT.check(props.getComponentValidator() != null, "componentValidator != null");
		SDT.check(props.getDataModel() != null, "dataModel != null");
		SDT.check( props.getLogger() != null, "logger != null" );
		SDT.check( props.getTracer() != null, "tracer != null" );
		setTracer(props.getTracer());
		setLogger(props.getLogger());

		deploymentTool = props.getDeploymentTool();
		componentValidator = props.getComponentValidator();
		kernelDetectors = props.getKernelDetectors();
		igsDetectors = props.getIgsDetectors();
		jvmDetector = props.getSapJvmDetector();
		sapHostAgentDetector = props.getSapHostAgentDetector();
		dataModel = props.getDataModel();
		deploymentOrderProvider = props.getDeploymentOrderProvider();
		providerForFutureSupportedDCs = props.getDeploymentOrderProviderForFutureSupportedDCs();
		slSdaSupportHelper = props.getSlSdaSupportHelper();

		isFEDependenciesActive = props.isFEDependenciesActive();
		cvlCheckSkipped = props.isCvlCheckSkipped();
		targetSystemCheckSkipped = props.isTargetSystemCheckSkipped();
		deployedComponentsProvider = props.getDeployedComponentsProvider();
		queueValidator = props.getQueueValidator();
		
		isSkipDiskSpaceCheck = props.isSkipDiskSpaceCheck();
		
		this.sduComparator = props.getSDUComparatorIF();

		this.licenseService = props.getLicenseServiceIF();
	}

	/**
	 * Choice needs all three conditions; without a support helper, or with supported SL SDAs, or
	 * with a queue that has none, the default provider is returned.
	 */
	protected DeploymentOrderProviderIF getSuitableDeploymentOrderProvider(DeploymentQueueIF queue) {

		if (this.slSdaSupportHelper != null && !this.slSdaSupportHelper.isSlSdaSupported()
				&& queue.hasSlSdas()) {
			return this.providerForFutureSupportedDCs;
		} else {
			return this.deploymentOrderProvider;
		}
	}

	public LoggerIF getLogger() {
		return logger;
	}

	/**
	 * Forwards the logger to the validator and the deployment tool when they are already assigned,
	 * so their messages go to the same log.
	 */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
		if (this.componentValidator != null) {
			this.componentValidator.setLogger(logger);
		}
		if (this.deploymentTool != null) {
			this.deploymentTool.setLogger(logger);
		}
	}

	public TracerIF getTracer() {
		return this.tracer;
	}

	public void setTracer(TracerIF tracer) {
		this.tracer = tracer;
	}


	/**
	 * When shouldPerformValidation is true, the method only logs a warning and maps the current
	 * queue status, without validating or saving. Otherwise the stack check gates the component
	 * checks, and the messages gathered are logged once. The model is then saved, and the result
	 * is checked to match the queue's own status.
	 */
	public ValidationResult checkQueue(DeploymentQueueIF queue) throws QueuePreparatorException {

		getTracer().debug( this.getClass(), "Entering checkQueue..." );
		ValidationResult result;

		if (queue.shouldPerformValidation()) {
			logger.warning( this.getClass(), "msg.jspm.deployment.preparator.068" );

			ValidationStatus validationStatus = queue.getValidationStatus();
			tracer.debug( this.getClass(), "validationStatus={0}", validationStatus);

			result = queue.mapValidationStatusToResult();
			return result;
		}

		// Runs before any check, because the checks below only raise statuses through
		// updateValidationStatus and need this call's starting point.
		queue.initializeComponentsValidationStatus();

		// A stack that does not match the system stops here: no component is validated and the
		// result reflects the FAILED status set by validateStack.
		if( !validateStack( queue ) ) {
			result = queue.mapValidationStatusToResult();

		} else {
			DeploymentItemIF[] itemsForDeployment = queue.getNonDeployedDeploymentItems();
			// Null and empty item arrays both lead to a WARNING status with one message rather
			// than a failure.
			if (itemsForDeployment != null && itemsForDeployment.length > 0) {
				result = validateComponents(queue, itemsForDeployment);
				
			} else {
				queue.updateValidationStatus(ValidationStatus.WARNING);
				queue.addValidationMessage(MessageProvider.getMessage("msg.jspm.deployment.preparator.049",
						new String[0]));
				result = queue.mapValidationStatusToResult();
			}
		}

		if (queue.getValidationMessages().length > 0) {
			getLogger().info( this.getClass(), "msg.jspm.deployment.preparator.015",
			                  SString.toSeparatedString( queue.getValidationMessages(), "\n" ) );
		}

		// Persists the statuses and messages set above; a save failure is rethrown as
		// QueuePreparatorException, and the computed result is then not returned.
		try {
			dataModel.save();
		} catch (SaveException e) {
			throw new QueuePreparatorException("msg.jspm.deployment.preparator.076", e);
		}

		// Both paths must leave the queue status and the returned status equal, because
		// overallResult copies the status from the queue.
		SDT.check( result.getStatus() == queue.mapValidationStatusToResult().getStatus(),
			       "Validation result " + result +
			       " does not match queue validation status " + queue.getValidationStatus());

		getTracer().debug( this.getClass(), "checkQueue returning {0}", result );
		return result;
	}

	/**
	 * Result is built from queue state rather than returned by the checks: each check marks items
	 * or the queue, and any DiagException is captured rather than thrown. The finally block always
	 * unregisters the listener, passes everything to queueValidator.updateResults and folds each
	 * item's status into the queue before overallResult is called.
	 */
	private ValidationResult validateComponents(DeploymentQueueIF queue,
			DeploymentItemIF[] itemsForDeployment) {
		logSlSdaSupportStatus(queue);
		// Order set is used here only to count external restarts.
		DeploymentOrderSetIF set = getSuitableDeploymentOrderProvider(queue).getDeploymentOrderSet(queue);

		int externalRestarts = 0;
		ComponentsValidationResult compValidationResult = null;
		DiagException validationException = null;
		List<SDTDeliveryUnitIF> deployableUnits = new ArrayList<SDTDeliveryUnitIF>();
		boolean bValidKernel = false;
		boolean invalidMaintenanceCertificate = false;
		try{
			// External log cache is cleared before registration so that only logs from this
			// validation are registered in the finally block.
			if (this.deploymentTool != null) {
				this.deploymentTool.clearExternalLogsCache();
				this.deploymentTool.addDeploymentListener(this);
			}
			// A missing certificate does not fail anything here; the flag only adds a warning in
			// the finally block when the queue has not already failed.
			invalidMaintenanceCertificate = checkMaintenanceCertificate(itemsForDeployment);

			if (this.isFEDependenciesActive) {
				checkFunctionalElementsCorrectness(queue);
			}

			// A refresh failure is only logged, so validation continues with whatever system
			// information the validator already holds.
			try {
				componentValidator.refreshSystemInfo();
			} catch (ComponentValidatorProcessingException e) {
				logger.error(getClass(), e);
			}

			// Only units whose archive files all exist continue; items with a missing file are
			// already FAILED.
			SDTDeliveryUnitIF[] units = checkArchiveExistence(itemsForDeployment);

			// Approval path first filters to items whose old and new units are both deployable
			// development component patches, then checks only those for old archives needed for
			// rollback.
			if (queue.isDeploymentApprovalProcessTriggered()) {
				DeploymentItemIF[] itemsApplicableForDeploymentWithApproval = 
					 checkIfComponentsAreApplicableForDeploymentWithApproval(queue, itemsForDeployment);

				checkRollbackRequirements(queue, itemsApplicableForDeploymentWithApproval);
			}

			long deployableItemsSize = 0;
			long nonDeployableItemsSize = 0;
			List<SDTDeliveryUnitIF> supportPackages = new ArrayList<SDTDeliveryUnitIF>();
			// Units are split by type: deployable units go to the queue validator and count toward
			// J2EE space, and of those only support packages go to dependency validation.
			// Non-deployable units count toward run-directory space only when a detector accepts
			// them.
			for (int i = 0; i < units.length; i++) {
				DeploymentItemIF deploymentItem = queue.getDeploymentItemWithDeliveryUnit(units[i]);
				if (!(units[i] instanceof NonDeployableSupportPackageIF)) {
					deployableUnits.add(units[i]);
					deployableItemsSize = deployableItemsSize + (new File(units[i].getArchiveLocation()).length()); 
					if (units[i] instanceof SupportPackageIF) {
						supportPackages.add(units[i]);
					}
				} else {
					// Any one accepted non-deployable unit sets bValidKernel, which later marks
					// the result as a kernel patch.
					if (checkNonDeployableItem(deploymentItem)) {
						bValidKernel = true;
						nonDeployableItemsSize = nonDeployableItemsSize + (new File(units[i].getArchiveLocation()).length());
					}
				}
			}

			// Restarts come from the deployment order, not from the units, and are added to the
			// offline phases in overallResult.
			externalRestarts = calculateExternalRestarts(set);
			tracer.debug(this.getClass(), "externalRestarts = {0}", externalRestarts);
			
			String freeSpaceMsg = checkFreeSpace(nonDeployableItemsSize, deployableItemsSize);
			// A shortfall in either directory fails the whole queue and skips both validators, but
			// the finally block still runs with empty or partial inputs.
			if (freeSpaceMsg == null) {
				if (!deployableUnits.isEmpty()) {
					progress.setProgressMessage("msg.jspm.deployment.preparator.073", new String[0]);
					queueValidator.validateQueue(queue, deployableUnits);
				}
				if (!supportPackages.isEmpty()) {
					// Skipping marks each support package VALID instead of running dependency
					// validation, so compValidationResult stays null.
					if (cvlCheckSkipped) {
						markSkippedCvlCheck(queue, supportPackages);
					} else {
						progress.setProgressText(MessageProvider.getMessage("msg.jspm.deployment.preparator.074"));
						SupportPackageIF[] supportPackagesArray = supportPackages.toArray(new SupportPackageIF[0]);
						compValidationResult = componentValidator.validateAllDependencies(supportPackagesArray);
						
						// Upgrade errors of modified components are downgraded to warnings before
						// queueValidator.updateResults reads the result.
						updateModifiedComponentResults(compValidationResult, itemsForDeployment);
					}
				}
			} else {
				queue.addValidationMessage(freeSpaceMsg);
				queue.updateValidationStatus(ValidationStatus.FAILED);
			}				
		} catch (DiagException e) {
			logger.error(getClass(), e);
			validationException = e;

		} finally {
			// Unregistering in finally stops deployment events from reaching JSPM listeners after
			// validation, even when validation failed.
			if (this.deploymentTool != null) {
				this.deploymentTool.removeDeploymentListener(this);
			}
			queueValidator.updateResults(queue, deployableUnits, compValidationResult,
					validationException, externalRestarts);

			// Queue status is raised by each item's status, so one FAILED item makes the queue
			// FAILED.
			for (DeploymentItemIF item : itemsForDeployment) {
				queue.updateValidationStatus(item.getValidationStatus());
			}

			// Certificate warning is added only when the queue has not failed, so a failure is
			// never reported as a warning.
			if (invalidMaintenanceCertificate
					&& !queue.getValidationStatus().equals(ValidationStatus.FAILED)) {

				queue.addValidationMessage(MessageProvider.getMessage(
						"msg.jspm.deployment.preparator.045",
						new String[] { dataModel.getRootJ2EEElement().getStandardSystem()
								.getSapSystemName() }));
				queue.updateValidationStatus(ValidationStatus.WARNING);
			}
			// Deployment tool's external logs are registered with the log manager and recorded in
			// the session information on every path.
			LogManager.getInstance().registerLogFilesAndDirectories(
					this.deploymentTool.getExternalLogs());

			LogManager.getInstance().refreshDefaultCategory();

			if (this.dataModel != null) {
				this.dataModel.getJspmRootNode().getJspmSessionInformation().addExternalValidateLogFiles(
								this.deploymentTool.getExternalLogs());
			}
		}
		return overallResult(queue, externalRestarts, bValidKernel);
	}

	/**
	 * Null or empty stack sequence passes. More than one stack fails SDT.check. Only a
	 * MultipleSPStackIF is matched against the standard system; any other stack type passes with a
	 * trace warning. A mismatch sets the queue FAILED directly, adds the matcher's summarized
	 * messages pointing at the log location, and returns false.
	 */
	private boolean validateStack(DeploymentQueueIF queue) {
		SupportPackageStackIF[] stacks = queue.getDeploymentStacksSequence();
		tracer.debug( this.getClass(), "queue stacks = {0}", SString.toCommaString( stacks ));

		if (stacks == null || stacks.length == 0) {
			tracer.info( this.getClass(), "Queue has no stack to validate." );
			return true;
		}
		SDT.check( stacks.length == 1, "multiple stacks are not supported" );
		SupportPackageStackIF stack = stacks[0];

		logger.info( this.getClass(), "msg.jspm.deployment.preparator.079", stack.getArchiveLocation() );

		if (targetSystemCheckSkipped) {
			logger.warning(this.getClass(), "msg.jspm.deployment.preparator.075");

		} else if( stack instanceof MultipleSPStackIF ) {
			MultipleSPStackIF multistack = (MultipleSPStackIF) stack;

			TargetSystemMatcher matcher = new TargetSystemMatcher();
			TargetSystemMatcher.Result result =
				matcher.matchSystem( multistack, dataModel.getRootJ2EEElement().getStandardSystem() );

			if( !result.isMatch() ) {
				queue.setValidationStatus( ValidationStatus.FAILED );

				// Log location is passed to the matcher so its summary messages can point to the
				// detailed output.
				String logLocation = getLogFile( logger ).getAbsolutePath();
				String[] messages = matcher.summarizeErrorMessages( result, logger, logLocation );
				queue.addValidationMessages( messages );

				logger.error( this.getClass(), "msg.jspm.deployment.preparator.080" );
				return false;
			} else {
				logger.info( this.getClass(), "msg.jspm.deployment.preparator.078" );
			}
		} else {
			tracer.warning( this.getClass(), "Stack {0} ({1}) is not a MultipleSPStackIF, will not validate it", 
					                         stack, stack.getClass().getName() );
		}


		logger.info( this.getClass(), "msg.jspm.deployment.preparator.081" );
		return true;
	}

	/**
	 * Falls back to the JSPM log directory when the logger is not a MessageLogger or has no file,
	 * so the result is never null.
	 */
	private File getLogFile(LoggerIF logger) {
		File logFile = null;

		if (logger instanceof MessageLogger) {
			logFile = ((MessageLogger) logger).getLogFile();
		}

		if (logFile == null) {
			tracer.warning(this.getClass(), "Cannot get log file for logger {0}", logger);
			logFile = new File( dataModel.getJspmRootNode().getJspmFileSystem().getLogDir() );
		}
		return logFile;
	}

	/**
	 * Returns true only when the queue contains a "sap.com" unit and the license service reports
	 * no valid maintenance license. A service that does not support the operation gives a warning
	 * and counts as valid, and other license errors propagate to validateComponents.
	 */
	private boolean checkMaintenanceCertificate(DeploymentItemIF[] itemsForDeployment)
		throws LicenseServiceException, DiagException {
		boolean invalidMaintenanceCertificate = false;

		if (checkForSAPComponent(itemsForDeployment)) {
			try {
				if (!checkMaintenanceCertificate()) {
					getLogger().warning(this.getClass(), "msg.jspm.deployment.preparator.045",
							dataModel.getRootJ2EEElement().getStandardSystem().getSapSystemName());
					invalidMaintenanceCertificate = true;
				} else {
					getLogger().info(this.getClass(), "msg.jspm.deployment.preparator.048");
				}
			} catch (OperationNotSupportedException e) {
				getTracer().catching(this.getClass(), e);
				getLogger().warning(this.getClass(), "msg.jspm.deployment.preparator.044", e.getMessage());
			}
		} else {
			tracer.info(this.getClass(), "No SAP components in the queue. Maintenance certificate not checked.");
		}
		return invalidMaintenanceCertificate;
	}

	/**
	 * No helper means nothing is logged. Otherwise one of three messages is logged: unsupported
	 * with SL SDAs as a warning, unsupported without them, or supported.
	 */
	private void logSlSdaSupportStatus(DeploymentQueueIF queue) {
		if (this.slSdaSupportHelper != null) {
			boolean areSupported = this.slSdaSupportHelper.logIfSlSdaIsSupported();
			if (!areSupported) {
				if (queue.hasSlSdas()) {
					getLogger().warning( this.getClass(), "msg.jspm.deployment.preparator.041");
				} else {
					getLogger().info( this.getClass(), "msg.jspm.deployment.preparator.042");
				}
			} else {
				getLogger().info( this.getClass(), "msg.jspm.deployment.preparator.043");
			}
		}
	}

	// Space needed is estimated in MB from the archive sizes multiplied by a correction factor.
	private String checkFreeSpace(long nonDeployableItemsSize, long deployableItemsSize) 
		throws DiagException {
		// Skipping returns null, which callers read as enough space.
		if (this.isSkipDiskSpaceCheck) {
			getLogger().info( this.getClass(), "msg.jspm.deployment.preparator.067");
			return null;
		}

		String j2eeDir = dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getJ2EEDirectoryAsString();
		// Sizes are truncated to whole megabytes before the multiplier, so a 1.5 MB archive total
		// counts as 1 MB and needs 2 MB; totals under 1 MB need nothing.
		long freeSpace = new File(j2eeDir).getUsableSpace() / (1024 * 1024);
		long spaceNeeded = (deployableItemsSize / (1024 * 1024)) * CORRECTION_FACTOR;

		// J2EE directory is checked first; if it falls short the run directory is not checked and
		// only the first shortfall is reported.
		if (spaceNeeded > freeSpace) {
			getLogger().error(this.getClass(), "msg.jspm.deployment.preparator.066",
					new Object[]{ j2eeDir, freeSpace, spaceNeeded } );

			return MessageProvider.getMessage("msg.jspm.deployment.preparator.066",
			              new String[]{ j2eeDir, Long.toString( freeSpace ), Long.toString( spaceNeeded ) } );
		}

		String runDir = dataModel.getRootJ2EEElement().getStandardSystem().getCentralInstance().getCTRunDirectoryAsString();
		freeSpace = new File(runDir).getUsableSpace() / (1024 * 1024);
		// Product is computed in double and cast back, so 3 MB of non-deployable archives needs
		// (long)10.5 = 10 MB.
		spaceNeeded = (long)((nonDeployableItemsSize / (1024 * 1024)) * NONDEPLOYABLE_CORRECTION_FACTOR);

		if (spaceNeeded > freeSpace) {
			getLogger().error(this.getClass(), "msg.jspm.deployment.preparator.066",
					new Object[]{ runDir, freeSpace, spaceNeeded } );
			return MessageProvider.getMessage("msg.jspm.deployment.preparator.066",
					new String[]{ runDir, Long.toString( freeSpace ), Long.toString( spaceNeeded ) } );
		}


		return null;
	}


	/**
	 * Preparation is the same operation as checkQueue, including the model save.
	 */
	public ValidationResult	prepareQueue( DeploymentQueueIF queue ) throws QueuePreparatorException {
		return checkQueue( queue );
	}


	/**
	 * Offline phases from the queue validator are increased by the counted restarts; for example 1
	 * scheduled phase plus 2 restarts gives 3. The status is copied from the queue last, so it
	 * wins over whatever the validator set.
	 */
	private ValidationResult overallResult(DeploymentQueueIF queue, int externalRestarts, boolean bKernelPatch) {
		ValidationResult result = queueValidator.createOverallResult(queue);
		result.setScheduledOfflinePhases(result.getScheduledOfflinePhases() + externalRestarts);
		if (bKernelPatch) {
			result.setKernelPatch(true);
		}
		result.setStatus(queue.mapValidationStatusToResult().getStatus());
		return result;
	}

	/**
	 * Returns only items whose old and new units are both DevCompPatchIF and not
	 * NonDeployableDevCompPatchIF. A deployable old patch with any other new unit fails the item
	 * with 019 and the queue with 024. A missing or non-patch old unit fails with 020 and 025.
	 * Items without a new unit are traced and dropped without failing.
	 */
	private DeploymentItemIF[] checkIfComponentsAreApplicableForDeploymentWithApproval(
			DeploymentQueueIF queue,
			DeploymentItemIF[] itemsForDeployment)
	{
		boolean notAllSDA = false;
		boolean someNewComponents = false;
		ArrayList<DeploymentItemIF> applicableUnits = new ArrayList<DeploymentItemIF>();
		
		int count = (itemsForDeployment != null) ? itemsForDeployment.length : 0;
		for (int i = 0; i < count; i++) {
			SDTDeliveryUnitIF oldItem =	
				itemsForDeployment[i].getComponent().getOldUnit();
			SDTDeliveryUnitIF newItem =	
				itemsForDeployment[i].getComponent().getNewUnit();
			if (null != newItem) {
				if ( (null != oldItem) &&
    			     (oldItem instanceof DevCompPatchIF) &&
							!(oldItem instanceof NonDeployableDevCompPatchIF)) {
					if ( (newItem instanceof DevCompPatchIF) && 
							!(newItem instanceof NonDeployableDevCompPatchIF)) {
						applicableUnits.add(itemsForDeployment[i]);
					} else {
						getLogger().error(this.getClass(), "msg.jspm.deployment.preparator.019", 
								new Object[]{ newItem.getVendor(), newItem.getName(), newItem.getArchiveLocation() });
						itemsForDeployment[i].updateValidationStatus(ValidationStatus.FAILED);
						itemsForDeployment[i].addValidationMessages(
								new String[]{MessageProvider
										.getMessage("msg.jspm.deployment.preparator.019",
												new String[]{ newItem.getVendor(), 
												              newItem.getName(), 
															  newItem.getArchiveLocation()})});
						notAllSDA = true;
					}
				} else {
					getLogger().error(this.getClass(), "msg.jspm.deployment.preparator.020", 
							new Object[]{ newItem.getVendor(), newItem.getName(), newItem.getArchiveLocation() });
					itemsForDeployment[i].updateValidationStatus(ValidationStatus.FAILED);
					itemsForDeployment[i].addValidationMessages(
							new String[]{MessageProvider
									.getMessage("msg.jspm.deployment.preparator.020",
											new String[]{ newItem.getVendor(), 
											              newItem.getName(), 
														  newItem.getArchiveLocation()})});
					someNewComponents  = true;
				}
			} else {
				getTracer().error(this.getClass(), "Object has no newItem: {0}", 
						itemsForDeployment[i].getComponent().toString());
			}
		}
		if (notAllSDA) {
			queue.updateValidationStatus(ValidationStatus.FAILED);
			queue.addValidationMessages(
					new String[] {MessageProvider
							.getMessage("msg.jspm.deployment.preparator.024")});
		}
		if (someNewComponents) {
			queue.updateValidationStatus(ValidationStatus.FAILED);
			queue.addValidationMessages(
					new String[] {MessageProvider
							.getMessage("msg.jspm.deployment.preparator.025")});
		}
		return applicableUnits.toArray(new DeploymentItemIF[0]);
	}

	/**
	 * Every input item has a non-null old unit, guaranteed by the filter in the caller. Items
	 * whose old archive is unset or not a regular file are gathered and the provider is asked once
	 * to read their content. Items still missing the file afterwards fail with 023, and a provider
	 * error fails all gathered items with 022. Any such failure also fails the queue with 026.
	 */
	private void checkRollbackRequirements(DeploymentQueueIF queue, 
			DeploymentItemIF[] itemsApplicableForDeploymentWithApproval) {
		boolean someComponentsWithoutOldArchive = false;
		ArrayList<SDTDeliveryUnitIF> oldPatches = new ArrayList<SDTDeliveryUnitIF>();
		ArrayList<DeploymentItemIF> patchItems = new ArrayList<DeploymentItemIF>();
		int count = (itemsApplicableForDeploymentWithApproval != null) ? itemsApplicableForDeploymentWithApproval.length : 0;
		for (int i = 0; i < count; i++) {
			SDTDeliveryUnitIF oldItem = itemsApplicableForDeploymentWithApproval[i].getComponent().getOldUnit();
			File oldArchive =
				((oldItem.getArchiveLocation() != null) ? new File(oldItem.getArchiveLocation()) : null);
			if ((null == oldArchive) || !oldArchive.isFile()) {
				oldPatches.add(oldItem);
				patchItems.add(itemsApplicableForDeploymentWithApproval[i]);
			}
		}
		if (!oldPatches.isEmpty()) {
			try {
				deployedComponentsProvider.readArchiveContent(oldPatches);
				
				count = (patchItems != null) ? patchItems.size() : 0;
				for (int i = 0; i < count; i++) {
					DeploymentItemIF patchItem = patchItems.get(i);
					// Re-checks after readArchiveContent, since only the old unit's archive
					// location after that call shows whether the archive was obtained.
					if ((null == patchItem.getComponent().getOldUnit().getArchiveLocation())
							|| (!new File(patchItem.getComponent().getOldUnit()
									.getArchiveLocation()).isFile())) {
						patchItem.updateValidationStatus(ValidationStatus.FAILED);
						patchItem.addValidationMessages(
								new String[] {MessageProvider
										.getMessage("msg.jspm.deployment.preparator.023",
												new String[]{patchItem.getComponent()
																	  .getOldUnit()
																	  .getVendor(),
																patchItem.getComponent()
																      .getOldUnit()
																      .getName(),
																patchItem.getComponent()
																      .getOldUnit()
																      .getArchiveLocation()})});
					       someComponentsWithoutOldArchive = true;					
					}
				}
			} catch (ComponentsProviderException e) {
				getTracer().error(this.getClass(), e);
				count = (patchItems != null) ? patchItems.size() : 0;
				for (int i = 0; i < count; i++) {
					DeploymentItemIF patchItem = patchItems.get(i);
					patchItem.updateValidationStatus(ValidationStatus.FAILED);
					patchItem.addValidationMessages(
							new String[] {MessageProvider
									.getMessage("msg.jspm.deployment.preparator.022",
											new String[]{patchItem.getComponent()
																  .getOldUnit()
																  .getVendor(),
															patchItem.getComponent()
																  .getOldUnit()
																  .getName(),
															e.toString()})});
				   someComponentsWithoutOldArchive = true;
				}
			}
		}
		if (someComponentsWithoutOldArchive) {
			queue.updateValidationStatus(ValidationStatus.FAILED);
			queue.addValidationMessages(
					new String[] {MessageProvider
							.getMessage("msg.jspm.deployment.preparator.026")});
		}
	}
	
	/**
	 * Non-deployable support packages may span several files: the location array is used when
	 * present, otherwise the single location, otherwise none. An empty file array counts as
	 * complete, so such a unit passes. Each missing file adds its own message to the item, and the
	 * item's unit is left out when any is missing.
	 */
	private SDTDeliveryUnitIF[] checkArchiveExistence(DeploymentItemIF[] itemsForDeployment) {
		ArrayList<SDTDeliveryUnitIF> unitsForValidation = new ArrayList<SDTDeliveryUnitIF>();
		int count = (itemsForDeployment != null) ? itemsForDeployment.length : 0;
		for (int i = 0; i < count; i++) {
			SDTDeliveryUnitIF validationItem = itemsForDeployment[i].getComponent().getNewUnit();
			File[] archives = null;
			if (validationItem instanceof NonDeployableSupportPackageIF) {
				String[] locations = ((NonDeployableSupportPackageIF) validationItem).getArchiveLocations();
				if (locations == null) {
					String filePath = ((NonDeployableSupportPackageIF) validationItem).getArchiveLocation();
					if (filePath != null) {
						archives = new File[1];
						archives[0] = new File( filePath );
					} else {
						archives = new File[0];
					}
				} else {
					archives = new File[locations.length];
					for (int j = 0; j < archives.length; j++) {
						archives[j] = new File( locations[j] );
					}
				}
			} else {
				String filePath = itemsForDeployment[i].getComponent().getNewUnit().getArchiveLocation();

				archives = new File[1];
				archives[0] = new File( filePath );
			}

			boolean noMissingArchives = true;
			for (int j = 0; j < archives.length; j++) {
				if (!archives[j].exists()) {
					noMissingArchives = false;
					itemsForDeployment[i].updateValidationStatus(ValidationStatus.FAILED);
					itemsForDeployment[i].addValidationMessages(
							new String[] {MessageProvider
									.getMessage("msg.jspm.deployment.preparator.002",
											new String[]{archives[j].getAbsolutePath()})});
				}
			}

			if (noMissingArchives) {
				unitsForValidation.add(validationItem);
			}
		}
		return unitsForValidation.toArray(new SDTDeliveryUnitIF[0]);
	}

	/**
	 * Linear scan keeping the newest: a unit replaces the current pick only when the comparator
	 * calls the pick OLDER, so equal versions keep the earlier one. Null or empty input returns
	 * null.
	 */
	private SDTDeliveryUnitIF findHigherUnit(List componentsList) {
		SDTDeliveryUnitIF result = null;

		if (componentsList != null) {
			for (Iterator iterator = componentsList.iterator(); iterator.hasNext();) {
				SDTDeliveryUnitIF unit = (SDTDeliveryUnitIF) iterator.next();
				if (result == null
						|| 
					sduComparator.compareVersions(result, unit) == SDUVersionComparison.OLDER ) {
					result = unit;
				}
			}
		}

		tracer.debug( this.getClass(), "findHigherUnit({0}) returning {1}", componentsList, result );
		return result;
	}

	/**
	 * Analyzer is chosen by the system version and works in the JSPM temporary and library
	 * directories.
	 */
	private SDUAnalyzerIF createSDUAnalyzer() throws SDUAnalyzerCreationException {
		SDUAnalyzerFactoryIF analyzerFactory = J2eeFactoryManager.getSDUAnalyzerFactory(dataModel
				.getRootJ2EEElement().getStandardSystem().getVersion());
		SDUAnalyzerProperties analyzerProps = new SDUAnalyzerProperties(dataModel.getJspmRootNode()
				.getJspmFileSystem().getTmpDir(), dataModel.getJspmRootNode().getJspmFileSystem()
				.getLibDir(), getLogger());
		return analyzerFactory.createSDUAnalyzer(analyzerProps);
	}

	/**
	 * Given components act as the deployed set for a one-off components provider, so the inbox
	 * scan judges newer units relative to them. The scan is not recursive, and results pass three
	 * filters: an existing-support-package filter, a support-package-only type filter and a
	 * successor filter.
	 */
	private DeployableItemIF[] listInbox(ManagedComponentIF[] presentComponents, File inbox)
			throws SDUAnalyzerException, ComponentsProviderException, SDUProviderException {
		SDUAnalyzerIF analyzer = createSDUAnalyzer();

		SDTSoftwareComponentPossessor oldSduPossesor = new SDTSoftwareComponentPossessor();
		oldSduPossesor.setManagedComponents(presentComponents);

		SimpleComponentsProviderProperties simpleProps = new SimpleComponentsProviderProperties();
		simpleProps.setComponentPossesor(oldSduPossesor);
		ComponentsProviderIF oldCompProvider = SimpleComponentsProviderFactory.getInstance().createComponentsProvider(
				simpleProps);
		oldCompProvider.setLogger(getLogger());
		oldCompProvider.refresh();

		NewSDUProviderProperties newProps = new NewSDUProviderProperties();
		newProps.setDeployedComponentsProvider(oldCompProvider);
		newProps.setInboxLocation(inbox);
		newProps.setInboxRecursiveScan(false);
		newProps.setSduAnalyzer(analyzer);
		newProps.setItemFilters(new DeployableItemFilterIF[] {
				new ExistingSPFilter(componentValidator,
						sduComparator,
						"true",
						false ,
						getLogger()),
				new DeployableItemTypeFilter(DeployableItemType.SUPPORT_PACKAGE),
				new SuccessorComponentFilter( componentValidator, logger )
		});

		NewSDUProviderIF newProvider = NewSDUProviderFactory.getInstance().createNewSDUProvider(newProps);
		newProvider.setLogger(getLogger());
		return newProvider.listInbox();
	}

	/**
	 * Caller passes only items whose new unit is a NonDeployableSupportPackageIF, so the cast
	 * holds. The item is set VALID first, then detectors are tried in order kernel, IGS, JVM, host
	 * agent until one accepts. A detector that recognizes the package but rejects it sets FAILED,
	 * so a later accepting detector still yields false. The version message is added in every
	 * case.
	 */
	private boolean checkNonDeployableItem(DeploymentItemIF itemForDeployment) {
		NonDeployableSupportPackageIF newUnit = 
			(NonDeployableSupportPackageIF) itemForDeployment.getComponent().getNewUnit();
		progress.setProgressMessage("msg.jspm.deployment.preparator.072", new String[]{ newUnit.getName() });	
		VersionIF newVersion = newUnit.getPackageVersion();

		   itemForDeployment.updateValidationStatus(ValidationStatus.VALID);

		boolean ok = checkKernelComponent(newUnit,itemForDeployment) 
		|| checkIgsComponent(newUnit, itemForDeployment) 
		|| checkSapJvmComponent(newUnit, itemForDeployment)
		|| checkSapHostAgentComponent(newUnit, itemForDeployment);

		itemForDeployment.addValidationMessage(
				MessageProvider.getMessage("msg.jspm.deployment.preparator.005",
						new String[] { newUnit.getVendor(), newUnit.getName(),
						((newVersion != null) ? newVersion.toString() : null) }));
		return ((itemForDeployment.getValidationStatus() == ValidationStatus.VALID) && ok);
	}
		
	/**
	 * Counts CLUSTER_OPERATION actions across all sub-sets and action sets that target ENGINE or
	 * CLUSTER. A TYPE=WAIT_J2EE_STARTED parameter ends the scan for that action with no restart.
	 * Examples: [TARGET=ENGINE] counts 1, while [TYPE=WAIT_J2EE_STARTED, TARGET=CLUSTER] and
	 * [TARGET=CLUSTER, TYPE=WAIT_J2EE_STARTED] count 0.
	 */
	private int calculateExternalRestarts(DeploymentOrderSetIF deplSet) {
		int result = 0;
		List<DeploymentOrderSubSetIF> subsets = deplSet.getDeploymentOrderSubSets();
		for (DeploymentOrderSubSetIF subSet : subsets) {
			List<DeploymentOrderActionSetIF> actionSets = subSet.getActionSets();
			for (DeploymentOrderActionSetIF actionSet : actionSets) {
				List<DeploymentOrderActionIF> actions = actionSet.getActions();
				for (DeploymentOrderActionIF actionIF : actions) {
					if (actionIF.getType().equals(DeploymentOrderActionType.CLUSTER_OPERATION)) {
						boolean restartNeeded = false;
						List<DeploymentOrderActionParameterIF> parameters = actionIF.getParameters();
						for (DeploymentOrderActionParameterIF parameterIF : parameters) {
							if (parameterIF.getName().equals("TYPE")
									&& parameterIF.getValue().equals("WAIT_J2EE_STARTED")) {
								restartNeeded = false;
								break;
							}
							if ( parameterIF.getName().equals("TARGET")
									&& parameterIF.getValue().equals("ENGINE")
									|| parameterIF.getName().equals("TARGET")
									&& parameterIF.getValue().equals("CLUSTER")) {
								restartNeeded = true;
							}
						}
						if (restartNeeded) {
							result++;
						}
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Each detector that recognizes the package is asked to validate it; the first success returns
	 * true. A failure marks the item FAILED, replaces its messages with the exception text and
	 * moves on to the next detector. A null array returns false.
	 */
	private boolean checkKernelComponent(NonDeployableSupportPackageIF sp, DeploymentItemIF itemForDeployment) {
		int count = (kernelDetectors != null) ? kernelDetectors.length : 0;
		for (int i = 0; i < count; i++) {
			if (kernelDetectors[i].checkKernelComponent(sp)) {
				try {
					kernelDetectors[i].validateKernelComponent(sp);
					return true;
				} catch (DetectKernelComponentException e) {
					logger.error(this.getClass(), e);
					itemForDeployment.updateValidationStatus(ValidationStatus.FAILED);
					itemForDeployment.setValidationMessages(new String[] {e.getMessage()});
				}
			}
		}
		return false;
	}

	/**
	 * Same pattern as the kernel check, over the IGS detectors; a failure replaces the item's
	 * messages.
	 */
	private boolean checkIgsComponent(NonDeployableSupportPackageIF sp, DeploymentItemIF itemForDeployment) {
		int count = (igsDetectors != null) ? igsDetectors.length : 0;
		for (int i = 0; i < count; i++) {
			if (igsDetectors[i].checkIgsComponent(sp)) {
				try {
					igsDetectors[i].validateIgsComponent(sp);
					return true;
				} catch (DetectIgsComponentException e) {
					logger.error(this.getClass(), e);
					itemForDeployment.updateValidationStatus(ValidationStatus.FAILED);
					itemForDeployment.setValidationMessages(new String[] {e.getMessage()});
				}
			}
		}
		return false;
	}

	/**
	 * Single optional detector: an absent detector or an unrecognized package returns false
	 * without touching the item; a validation failure marks it FAILED.
	 */
	private boolean checkSapJvmComponent(
			NonDeployableSupportPackageIF sp,
			DeploymentItemIF itemForDeployment) 
	{
		if (jvmDetector == null) {
			tracer.info( this.getClass(), "No SAP JVM detector." );
			return false;
		}

		if (!jvmDetector.isOwnSupportPackage(sp)) {
			tracer.debug( this.getClass(), "{0} is not SAP JVM support package", sp );
			return false;
		}

		try {
			jvmDetector.validateSupportPackage(sp);
			return true;
		} catch (SapJvmException e) {
			logger.error(this.getClass(), e);
			itemForDeployment.updateValidationStatus(ValidationStatus.FAILED);
			itemForDeployment.setValidationMessages(new String[] {e.getMessage()});
			return false;
		}
	}
	
	/**
	 * Package is recognized by its type rather than by the detector; otherwise handled like the
	 * JVM check.
	 */
	private boolean checkSapHostAgentComponent(
			NonDeployableSupportPackageIF sp,
			DeploymentItemIF itemForDeployment) 
	{
		if (this.sapHostAgentDetector == null) {
			tracer.info( this.getClass(), "No SAP HOST AGENT detector." );
			return false;
		}

		if (!(sp instanceof SapHostAgentSupportPackageIF)) {
			tracer.debug( this.getClass(), "{0} is not SAP HOST AGENT support package", sp );
			return false;
		}

		try {
			this.sapHostAgentDetector.validateSupportPackage(sp);
			return true;
		} catch (SapHostAgentException e) {
			logger.error(this.getClass(), e);
			itemForDeployment.updateValidationStatus(ValidationStatus.FAILED);
			itemForDeployment.setValidationMessages(new String[] {e.getMessage()});
			return false;
		}
	}

	/**
	 * Called by the deployment tool only between registration and removal in validateComponents;
	 * the event source is passed on unchanged.
	 */
	public void deploymentActionPerformed(DeploymentEvent event) {
		fireCheckEvent(event.getSource());

	}

	/**
	 * Each listener gets its own event, and a RuntimeException from one is traced so later
	 * listeners are still notified.
	 */
	private void fireCheckEvent(Object source) {

		if (this.listeners != null) {
			Iterator<JSPMEventListenerIF> iterator = this.listeners.iterator();
			while (iterator.hasNext()) {
				try {
					iterator.next().jspmActionPerformed(new JSPMEvent(source));
				} catch (RuntimeException e) {
					TracerAdmin.getTracer().error( this.getClass(), new JavaException( e ) );
				}
			}
		}
	}

	/**
	 * Duplicates are detected with contains, so a listener equal to a registered one is ignored.
	 */
	public void addJSPMCheckEventListener(JSPMEventListenerIF listener) {
		try
	    {
		  if (!this.listeners.contains(listener)) {
			  this.listeners.add(listener);
		  }
	    } catch (RuntimeException e) {
		   TracerAdmin.getTracer().error( this.getClass(), new JavaException( e ) );	
        }
	}

	public void removeJSPMCheckEventListenerIF(JSPMEventListenerIF listener) {
		try
	    {
		   this.listeners.remove(listener);
	    } catch (RuntimeException e) {
	        TracerAdmin.getTracer().error( this.getClass(), new JavaException( e ) );	
		}

	}

	public void removeAllJSPMEventListeners() {
		try
	    {
		  this.listeners.clear();
	    } catch (RuntimeException e) {
		   TracerAdmin.getTracer().error( this.getClass(), new JavaException( e ) );	
		}

	}


	private void markSkippedCvlCheck(DeploymentQueueIF queue, List<SDTDeliveryUnitIF> deployableUnits) {
		markSkippedCheck(queue, deployableUnits, "msg.jspm.deployment.preparator.017");
	}

	/**
	 * Each unit's queue item is set VALID with a message naming vendor and name; units are
	 * expected to belong to the queue, since the looked-up item is used without a null check.
	 */
	private void markSkippedCheck(DeploymentQueueIF queue,
			List<SDTDeliveryUnitIF> deployableUnits, String messageID) {
		int count = (deployableUnits != null) ? deployableUnits.size() : 0;
		for (int i = 0; i < count; i++) {
			SDTDeliveryUnitIF unit = deployableUnits.get(i);
			DeploymentItemIF deploymentItem = queue.getDeploymentItemWithDeliveryUnit(unit);
			deploymentItem.updateValidationStatus(ValidationStatus.VALID);
			deploymentItem.addValidationMessage(MessageProvider.getMessage(messageID,
					new String[] { unit.getVendor(), unit.getName() }));
		}
	}

	/**
	 * First new unit with vendor exactly "sap.com" ends the scan with true; a null array or no
	 * match returns false, and both outcomes are logged.
	 */
	private boolean checkForSAPComponent(DeploymentItemIF[] deploymentItems) {
		getTracer().info( this.getClass(), "Start checking for components with vendor \"sap.com\"." );
		for (int i = 0; deploymentItems != null && i < deploymentItems.length; i++) {
			if (deploymentItems[i].getComponent().getNewUnit().getVendor().equals(SAP_VENDOR_NAME)) {
				getLogger().info( this.getClass(), "msg.jspm.deployment.preparator.046", SAP_VENDOR_NAME,
						deploymentItems[i].getComponent().getNewUnit().getName());
				return true;
			}
		}
		getLogger().info( this.getClass(), "msg.jspm.deployment.preparator.047", SAP_VENDOR_NAME );
		return false;
	}

	/**
	 * License is checked by the fixed name "Maintenance"; service errors propagate to the caller.
	 */
	private boolean checkMaintenanceCertificate() 
		throws LicenseServiceException, DiagException {
		getTracer().info( this.getClass(), "Start checking for maintenance certificate." );
		return licenseService.checkLicense("Maintenance");
	}

    /**
     * Only items whose new unit is modified take part in the scan. Their software components are
     * grouped by the parent directory of an existing archive, and all of them are also assigned to
     * the CMS assembled directory when it exists. Each directory is scanned with its group as the
     * deployed set, and found units are gathered by full component name. The result has one entry
     * per input item with its successors or an empty list. For example, two modified items in one
     * directory and one in another lead to two scans, plus one over the CMS directory with all
     * three.
     */
    public List<ModifiedComponentInfo> findModifiedComponentSuccessors(List<DeploymentItemIF> deploymentItems)
            throws QueuePreparatorException {
    	logger.info(this.getClass(), "msg.jspm.deployment.preparator.051");
    	tracer.debug(this.getClass(), "findModifiedComponentSuccessors({0})", deploymentItems);
    	Map<String, List<SoftwareComponentIF>> directoryToComponents = new HashMap<String, List<SoftwareComponentIF>>();
    	List<SoftwareComponentIF> modifiedComponents = new ArrayList<SoftwareComponentIF>();
    	for (Iterator<DeploymentItemIF> deploymentIterator = deploymentItems.iterator(); deploymentIterator
				.hasNext();) {
			DeploymentItemIF deploymentItem = deploymentIterator.next();
			DeployableItemIF deployableItem = deploymentItem.getComponent();
			if (deployableItem.isNewModified()) {
				logger.info(this.getClass(), "msg.jspm.deployment.preparator.053", new Object[]{
					deployableItem.getOldUnit().getFullComponentName(),
					deployableItem.getOldUnit().getProvider(),
					deployableItem.getNewUnit().getArchiveLocation(),
					deployableItem.getNewUnit().getProvider()});
				// Modified new units are cast to SupportPackageIF, so every modified item must
				// carry a support package.
				modifiedComponents.add(((SupportPackageIF) deployableItem.getNewUnit())
						.getSoftwareComponent());
				File componentArchiveLocation = new File(deployableItem.getNewUnit()
						.getArchiveLocation());
				// Items whose archive file is gone are left out of the per-directory groups but
				// still take part in the CMS scan.
				if (componentArchiveLocation.exists()) {
					String componentDirLocation = componentArchiveLocation.getParent();
					List<SoftwareComponentIF> components = directoryToComponents
							.get( componentDirLocation );
					if (null == components) {
						components = new ArrayList<SoftwareComponentIF>();
						directoryToComponents.put( componentDirLocation, components );
					}
					components.add(((SupportPackageIF) deployableItem.getNewUnit())
							.getSoftwareComponent());
				}
			}
		}
    	if (modifiedComponents.isEmpty()) {
    		logger.info(this.getClass(), "msg.jspm.deployment.preparator.059");
    	}
    	File cmsAssembled = new File(dataModel.getJspmRootNode().getCMSAssembledLocation());
    	if (cmsAssembled.isDirectory()) {
    		if (!modifiedComponents.isEmpty()) {
    			// put replaces any group already keyed by the same path, so the CMS directory is
    			// scanned once, with all modified components.
    			directoryToComponents.put(cmsAssembled.getPath(), modifiedComponents);
    		}
		} else {
        	logger.warning(getClass(), "msg.jspm.deployment.preparator.050", cmsAssembled);
		}
    	tracer.debug(this.getClass(), "directoryToComponents: {0}", directoryToComponents);
    	
    	Map<String, List<SDTDeliveryUnitIF>> namesToComponentLists = new HashMap<String, List<SDTDeliveryUnitIF>>();
    	for (Iterator<Map.Entry<String, List<SoftwareComponentIF>>> entryIterator = directoryToComponents
				.entrySet().iterator(); entryIterator.hasNext();) {
			Map.Entry<String, List<SoftwareComponentIF>> entry = entryIterator.next();
			String inbox = entry.getKey();
			List<SoftwareComponentIF> oldComponents = entry.getValue();
			logger.info( this.getClass(), "msg.jspm.deployment.preparator.058", oldComponents, inbox);
			DeployableItemIF[] newComponents;
	        JspmExtLoggingManagerIF logMgr =
	            LogManager.getInstance().getJspmExtLoggingFactory().createJspmExtLoggingManager(
	            new JspmExtLoggingProps(this, logger, "SCAN_INBOX.LOG"));
	        try {	        	
	            logMgr.beginExtLogging();
	            newComponents = listInbox(
	            		oldComponents.toArray( new ManagedComponentIF[0]), new SdtFile(inbox));
	    	    int newCount = (newComponents != null) ? newComponents.length : 0;
	    	    for (int newIndex = 0; newIndex < newCount; newIndex++) {
	    	    	SDTDeliveryUnitIF newUnit = newComponents[newIndex].getNewUnit();
	    	    	String componentKey = newUnit.getFullComponentName();
	    		    logger.info( this.getClass(), "msg.jspm.deployment.preparator.056", new Object[]{
	    		    	    newUnit.getArchiveLocation(), newUnit.getProvider(), newUnit.getFullComponentName()});
	    	    	List<SDTDeliveryUnitIF> newComponentsList = namesToComponentLists.get(componentKey);
					if(null == newComponentsList) {
	    	    		newComponentsList = new ArrayList<SDTDeliveryUnitIF>();
						namesToComponentLists.put(componentKey, newComponentsList);
	    	    	}
					newComponentsList.add(newUnit);
	    	    }
	            
			} catch(SDUProviderException e) {
				getLogger().error( this.getClass(), e );
				getLogger().error( this.getClass(), "msg.jspm.deployment.preparator.011", inbox );
	        } catch (DiagException e) {
				throw new QueuePreparatorException( "msg.jspm.deployment.preparator.011", new String[]{ inbox }, e );
	        } finally {
	            logMgr.endExtLogging();
	        }		
    	}
    	tracer.debug(this.getClass(), "namesToComponentLists: {0}", namesToComponentLists);

    	List<ModifiedComponentInfo> resultList = new ArrayList<ModifiedComponentInfo>(deploymentItems.size());
    	for (Iterator<DeploymentItemIF> resultIterator = deploymentItems.iterator(); resultIterator.hasNext();) {
			DeploymentItemIF deploymentItem = resultIterator.next();
			// Lookup uses the item's new unit full name, so unmodified items also get an entry
			// when a unit with that name was found.
			String componentKey = deploymentItem.getComponent().getNewUnit().getFullComponentName();
	    	List<SDTDeliveryUnitIF> successors = namesToComponentLists.get(componentKey);
	    	if(successors == null)
	    		successors = Collections.emptyList();
	    	resultList.add(new ModifiedComponentInfo(deploymentItem, successors));
		}
    	tracer.debug(this.getClass(), "findModifiedComponentSuccessors returning {0}", resultList);
    	logger.info(this.getClass(), "msg.jspm.deployment.preparator.052");
        return resultList;
    }
    
    /**
     * BACK_TO_STANDARD returns before scanning and changes nothing. For each modified item the
     * highest successor is selected. An item without successors is only logged under
     * SELECT_AVAILABLE_SUCCESSORS, throws under SELECT_SUCCESSORS, and throws
     * IllegalArgumentException for any other rule. Replacement runs only after all items pass, so
     * a thrown exception leaves every item's new unit unchanged.
     */
    public void selectModifiedComponentSuccessors(List<DeploymentItemIF> deploymentItems, ModifiedComponentsRule rule)
            throws QueuePreparatorException {
		tracer.debug(this.getClass(), "selectModifiedComponentSuccessors: deploymentItems ={0} rule={1}",
				deploymentItems, rule);
    	if(ModifiedComponentsRule.BACK_TO_STANDARD.equals(rule)) {
    		return;
    	}

    	List<ModifiedComponentInfo> successorInfos = findModifiedComponentSuccessors(deploymentItems);
        for(Iterator<ModifiedComponentInfo> iterator = successorInfos.iterator(); iterator.hasNext(); ) {
        	ModifiedComponentInfo info = iterator.next();
        	if(!info.isNewModified())
        		continue;
        	SDTDeliveryUnitIF newUnit = info.getDeploymentItem().getComponent().getNewUnit();
        	List successors = info.getSuccessors();
        	if (successors != null && !successors.isEmpty()) {
        		SDTDeliveryUnitIF newestUnit = findHigherUnit(successors);
        		info.setSelectedSuccessor(newestUnit);
        	}
        	else if (ModifiedComponentsRule.SELECT_AVAILABLE_SUCCESSORS.equals(rule)) { 
        		logger.warning(this.getClass(), "msg.jspm.deployment.preparator.054", 
                        newUnit.getFullComponentName(), newUnit.getArchiveLocation());
        	}
        	else if (ModifiedComponentsRule.SELECT_SUCCESSORS.equals(rule)) {
        		tracer.error(this.getClass(), "No successor for modified component {0}", newUnit);
        		throw new QueuePreparatorException("msg.jspm.deployment.preparator.054", 
        				new String[]{ newUnit.getFullComponentName(), newUnit.getArchiveLocation() });
        	} else {
        		throw new IllegalArgumentException("Unknown ModifiedComponentsRule '" + rule + "'");
        	}
        }
        
        replaceModifiedComponents(successorInfos);
    }

    /**
     * Sets the selected successor as the new unit, comparing by reference; a null or identical
     * selection leaves the item as it is.
     */
    public void replaceModifiedComponents(List<ModifiedComponentInfo> modifiedComponentInfos) {
		tracer.debug(this.getClass(), "replaceModifiedComponents({0})", modifiedComponentInfos);
    	for (Iterator<ModifiedComponentInfo> iterator=modifiedComponentInfos.iterator(); iterator.hasNext();) {
    		ModifiedComponentInfo info = iterator.next();
    		DeployableItemIF deployableItem = info.getDeploymentItem().getComponent();
			SDTDeliveryUnitIF selectedSuccessor = info.getSelectedSuccessor();
			if (selectedSuccessor != null
					&& selectedSuccessor != deployableItem.getNewUnit()) {
				logger.info(this.getClass(), "msg.jspm.deployment.preparator.055", new Object[] {
						deployableItem.getNewUnit().getArchiveLocation(),
						deployableItem.getNewUnit().getFullComponentName(),
						selectedSuccessor.getArchiveLocation() });
				deployableItem.setNewUnit(selectedSuccessor);
			}

    	}
    }

	// Status codes: 3 = error, 2 = warning.
	private void updateModifiedComponentResults(ComponentsValidationResult compValidationResult, DeploymentItemIF[] deploymentItems) {
		Set<String> modifiedComponents = new HashSet<String>();
		for (int i = 0; i < deploymentItems.length; i++) {
			if (!deploymentItems[i].getComponent().isNewModified()) {
				continue;
			}
			// Names are matched in ManagedComponent full-name form, the same form built from each
			// result's name and vendor below.
			modifiedComponents.add(deploymentItems[i].getComponent().getNewUnit().getFullComponentName());
		}
		boolean errorsPresent = false;
		ComponentResult[] componentResults = compValidationResult.getComponentResults();
		for (int i = 0; i < componentResults.length; i++) {
			String fullComponentName = ManagedComponent.getFullComponentName(componentResults[i].getComponentName(), componentResults[i].getComponentVendor());
			if (componentResults[i].getUpgradeStatus() == 3 && modifiedComponents.contains(fullComponentName)) {
				componentResults[i].setUpgradeStatus(2);
				tracer.debug(this.getClass(), "Changed upgrade validation status of modified component {0} from ERROR to WARNING.", fullComponentName);
			}
			errorsPresent = errorsPresent || componentResults[i].getUpgradeStatus() == 3 || componentResults[i].getDependencyStatus() == 3;
		}
		tracer.debug(getClass(), "errorsPresent={0} CVL result={1}", errorsPresent + "", compValidationResult.getStatus() + "");
		if (!errorsPresent && compValidationResult.getStatus() == 3) {
			compValidationResult.setStatus(2);
			tracer.debug(this.getClass(), "Changed CVL validation status from ERROR to WARNING.");
		}
	}

	/**
	 * For each selected functional element found in the product model, three checks run: its
	 * direct software components must be in the queue or deployed, and its core members and
	 * required elements must be selected or installed. Each miss fails the queue with its own
	 * message. A null key array skips the check, and a detector error fails the queue with one
	 * message.
	 */
	private void checkFunctionalElementsCorrectness(DeploymentQueueIF queue) {
		FunctionalElementKeyIF[] funKeys = queue.getFunctionalElementKeysForInstallation();
		if (funKeys != null && funKeys.length >= 0) {
			try {
				SDTFunctionalElementsPossessorIF productModel = null;
				SDTFunctionalElementsPossessorIF systemModel = this.deployedComponentsProvider
						.getSystemFunctionalElements();

				// Product model is derived from the archives of the queue's support packages that
				// carry a functional model; with no existing archive the deployed system model is
				// used as is.
				SupportPackageIF[] targetModelSPs = queue.getSupportPackagesWithFunctionalModel();
				if (targetModelSPs != null && targetModelSPs.length >= 0) {
					List<File> scas = new ArrayList<File>();
					for (int i = 0; i < targetModelSPs.length; i++) {
						File sca = new File(targetModelSPs[i].getArchiveLocation());
						if (sca.exists()) {
							scas.add(sca);
						}
					}

					if (scas.size() > 0) {
						productModel = this.deployedComponentsProvider
								.getFunctionalElementsDetector()
								.getFunctionalElementsForInstalledProducts(systemModel,
										scas.toArray(new File[0]));

					} else {
						productModel = systemModel;
					}
				} else {
					productModel = systemModel;
				}
				
				// Software components are keyed by name and vendor, joining the queue's components
				// with the deployed ones, so a component already deployed satisfies a requirement.
				Set<StringPair> softwareComponents = new HashSet<StringPair>(); 
	    		
				ManagedComponentIF[] allQueueMngComp = queue.getDeploymentManagedComponents(false); 
				for (ManagedComponentIF mc : allQueueMngComp) {
					if (mc instanceof SoftwareComponentIF) {
			    		softwareComponents.add(new StringPair(mc.getName(), mc.getVendor()));
			    	}
				}
				
                List deployedMngComp =
                	this.deployedComponentsProvider.getAllDeployedComponents();
                for (Object o : deployedMngComp) {
                    ManagedComponentIF mc = (ManagedComponentIF)o;
                	if (mc instanceof SoftwareComponentIF) {
                    	softwareComponents.add(new StringPair(mc.getName(), mc.getVendor()));
                    }
                }				

                
	    		// Selected keys and the product model's INSTALLED elements form one set, so a
	    		// dependency can be met by either.
	    		Set<StringPair> installedAndSelectedFunctionalelements = new HashSet<StringPair>();
	    		for (FunctionalElementKeyIF funKey : funKeys) {
	    			installedAndSelectedFunctionalelements.add(new StringPair(funKey.getName(), funKey.getVendor()));
	    		}				

				for (FunctionalElementIF fe : productModel.getAllFunctionalElements()) {
					if (FunctionalElementInstalledStatus.INSTALLED.equals(fe.getInstalledStatus())) {
						installedAndSelectedFunctionalelements.add(new StringPair(fe.getName(), fe.getVendor()));
					}
				}
				
				for (FunctionalElementKeyIF funKey : funKeys) {
					FunctionalElementIF fe = productModel.getFunctionalElement(funKey);
					if (fe != null) {
						MetaSoftwareComponentIF[] metaSCs = fe.getDirectComponents();
						if (metaSCs != null) {
							for (MetaSoftwareComponentIF metaSC : metaSCs) {
								StringPair scKey = new StringPair(metaSC.getName(), metaSC.getVendor());

								if (!softwareComponents.contains(scKey)) {

									getLogger().error(this.getClass(),
											"msg.jspm.deployment.preparator.061",
											new Object[] { fe.getVendor(), fe.getName(),
													metaSC.getVendor(), metaSC.getName() });
									queue.updateValidationStatus(ValidationStatus.FAILED);
									queue.addValidationMessages(new String[] { MessageProvider
											.getMessage("msg.jspm.deployment.preparator.061",
													new String[] { fe.getVendor(), fe.getName(),
															metaSC.getVendor(), metaSC.getName() }) });
								}
							}
						}
						FunctionalElementIF[] coreMembers = fe.getCoreMembers();								
						if (coreMembers != null) {
							for (FunctionalElementIF coreMember : coreMembers) {
								StringPair cmKey = new StringPair(coreMember.getName(), coreMember.getVendor());

								if (!installedAndSelectedFunctionalelements.contains(cmKey)) {
									getLogger().error(this.getClass(),
											"msg.jspm.deployment.preparator.062",
											new Object[] { fe.getVendor(), fe.getName(),
													coreMember.getVendor(), coreMember.getName() });
									queue.updateValidationStatus(ValidationStatus.FAILED);
									queue.addValidationMessages(new String[] { MessageProvider
											.getMessage("msg.jspm.deployment.preparator.062",
													new String[] { fe.getVendor(), fe.getName(),
															coreMember.getVendor(),
															coreMember.getName() }) });
								}
							}
						}

						FunctionalElementIF[] requiredFEs = fe.getRequiredFunctionalElements();
						if (requiredFEs != null) {
							for (FunctionalElementIF requiredFE : requiredFEs) {
								StringPair rfeKey = new StringPair(requiredFE.getName(), requiredFE
										.getVendor());

								if (!installedAndSelectedFunctionalelements.contains(rfeKey)) {
									getLogger().error(this.getClass(),
											"msg.jspm.deployment.preparator.063",
											new Object[] { fe.getVendor(), fe.getName(),
													requiredFE.getVendor(), requiredFE.getName() });
									queue.updateValidationStatus(ValidationStatus.FAILED);
									queue.addValidationMessages(new String[] { MessageProvider
											.getMessage("msg.jspm.deployment.preparator.063",
													new String[] { fe.getVendor(), fe.getName(),
															requiredFE.getVendor(),
															requiredFE.getName() }) });
								}
							}
						}
					}
				}
			} catch (FunctionalElementsDetectorException ex) {
				getLogger().error(this.getClass(), ex);
				getLogger().error(this.getClass(), "msg.jspm.deployment.preparator.060");
				queue.updateValidationStatus(ValidationStatus.FAILED);
				queue.addValidationMessages(new String[] { MessageProvider.getMessage("msg.jspm.deployment.preparator.060") });
			}
		}
	}

	/**
	 * Observers receive the progress texts sent during validation, such as the per-package message
	 * in checkNonDeployableItem.
	 */
	public void addProgressObserver(ProgressObserverIF observer) {
		this.progress.addProgressObserver( observer );
	}

	public void removeProgressObserver(ProgressObserverIF observer) {
		this.progress.removeProgressObserver( observer );
	}
}
