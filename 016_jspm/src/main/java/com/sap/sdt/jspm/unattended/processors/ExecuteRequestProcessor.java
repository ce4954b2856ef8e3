/*
 * Deploys the queue named in an execute request and reports the outcome to the client. process
 * checks the data model, finds the queue and registers an UnattendedProgressMonitor with the
 * deployment facade, so progress messages go over the communication controller while deployQueue
 * runs. Afterwards it maps the queue's final status to an OK, ERROR or WARNING result, adds one
 * status message per item and sets whether a JSPM restart is needed. The finally block saves the
 * facade, updates session information, builds evaluation results and, on error, collects logs.
 * Statistics use the step "Execute" inside the group "ExecuteRequest".
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.j2ee.model.ManagedComponent;
import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.deployment.deploy.DeployProgressCounter;
import com.sap.sdt.jspm.deployment.deploy.JSPMDeploymentEvent;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.DeploymentStatus;
import com.sap.sdt.jspm.model.DeploymentSuspendStatus;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgProgress;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestExecute;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseExecute;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JSPMStatusMessage;
import com.sap.sdt.jspm.tools.JSPMLogCollector;
import com.sap.sdt.jspm.tools.JspmServiceHelper;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.unattended.CommunicationControllerException;
import com.sap.sdt.jspm.unattended.CommunicationControllerIF;
import com.sap.sdt.jspm.unattended.UnattendedControllerException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.string.SString;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.List;

/**
 * The processor for a ExecuteRequest.
 */
public class ExecuteRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants, ActionRequestTracerIF {

	/* 
	 * ------------------------------------------------------------------------
	 * "Special" attributes
	 * ------------------------------------------------------------------------
	 */

	/**
	 * RCS version string   
	 */
	@SuppressWarnings("unused")
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/ExecuteRequestProcessor.java#1 $";

	/**
	 * The system default line separator
	 */
	private static final String NEW_LINE = new SystemProperties().getLineSeparator();

	/* 
	 * ------------------------------------------------------------------------
	 * Member attributes
	 * ------------------------------------------------------------------------
	 */

	private LoggerIF logger = null;

	/** The tracer */
	private TracerIF tracer = TracerAdmin.getTracer();

	/**
	 * Used by the inner progress monitor to send progress messages to the client.
	 */
	private CommunicationControllerIF communicationController = null;

	/**
	 * Its data model is checked for initialization before deploying and is also handed to the log
	 * collector on error.
	 */
	private JspmPhaseContextIF context = null;

	/**
	 * Provides the step records, the finalize-recording flag, session information and the
	 * evaluation that process updates.
	 */
	private StatisticsController statisticsController = null;
	
	/**
	 * This class extends DeployProgressCounter. It is used to forward the progress to the Client.
	 */
	private class UnattendedProgressMonitor extends DeployProgressCounter {

		/**
		 * Creates a new UnattendedProgressMonitor. This monitor sends the progress during the 
		 * Execute phase back to the client.
		 * 
		 * @param queue The deployment queue to monitor
		 */
		public UnattendedProgressMonitor(DeploymentQueueIF queue) {
			// The counter tracks total and current units for the given queue; sendProgress reads
			// both for each message.
			super(queue, false);
		}

		/**
		 * This method uses the information from the event and creates a new 
		 * ProgressMessage. It then sends this message via the communicationController.
		 */
		@Override
		protected void sendProgress(JSPMDeploymentEvent event) {
			// Each event yields one progress message carrying the unit counts as they stand at
			// that moment.
			JSPMMsgProgress progressMsg = new JSPMMsgProgress(this.getTotalUnits(), this.getCurrentUnits());

			// The event's own message is the default text; it is replaced only when the source is
			// a StringPair.
			String message = event.getMessage();

			if (event.getSource() instanceof StringPair) {
				StringPair pair = (StringPair) event.getSource();
				// The pair's left and right values are combined into the full component name used
				// in the texts below.
				String name = ManagedComponent.getFullComponentName(pair.getLeft(), pair.getRight());

				// object types 0, 1 and 9 with action type 2 get the numbered unit message,
				// object types 2, 3, 6, 7 and 8 a progress message, all others are skipped
				if ((event.getObjectType() == 1
					|| event.getObjectType() == 0
					|| event.getObjectType() == 9)
					&& event.getActionType() == 2) {
					message = MessageProvider.getMessage("msg.jspm.unattended.processors.074", new String[] { name, "" });
					// For example, with current units 3 and total units 10 the text becomes
					// "[3-10] " followed by the provider message.
					message = "[" + this.getCurrentUnits() + "-" + this.getTotalUnits() + "] " + message;
				} else if ((event.getObjectType() == 2
					|| event.getObjectType() == 3
					|| event.getObjectType() == 7
					|| event.getObjectType() == 8
					|| event.getObjectType() == 6)) {

					if (event.getActionType() == 2) {
						// For these object types an action type of 2 gives "name completed."; any
						// other action type gives "name in process.".
						message = name + " completed.";
					} else {
						message = name + " in process.";
					}
				} else {
					// Returning here sends nothing at all for this event, not even the unit
					// counts.
					return;
				}
			}
			// A null message still sends the progress message, only without a status text.
			if (message != null) {
				progressMsg.addStatusMessage(new JSPMStatusMessage(message));
   		   }
				
			try {
				ExecuteRequestProcessor.this.communicationController.send(progressMsg);
			} catch (CommunicationControllerException exception) {
				ExecuteRequestProcessor.this.logger.error(this.getClass(), exception);
			}
		}

	}

	/**
	 * Constructs a new ExecuteRequestProcessor.
	 * 
	 * @param logger The logger
	 * @param communicationController the communication controller to communicate with the client.
	 * @param context The JSPM phase context 
	 * @param statisticsController The jspm controller for the statistics and evaluation
	 */
	public ExecuteRequestProcessor(LoggerIF logger, CommunicationControllerIF communicationController, JspmPhaseContextIF context, StatisticsController statisticsController) {
		// Only the logger is checked; the other arguments are stored as given, but process
		// dereferences the context and statistics controller and the monitor uses the
		// communication controller.
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
		this.communicationController = communicationController;
		this.context = context;
		this.statisticsController = statisticsController;
	}

	/**
	 * Keeps the same non-null rule for the logger as the constructor.
	 */
	public void setLogger(LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
	}

	public LoggerIF getLogger() {
		return this.logger;
	}

	/************************************************
	  * Methods from interface ActionRequestProcessorIF
	  ************************************************/

	/**
	 * Process the ExecuteRequest message.
	 * 
	 * @param msg The request message
	 * @return The response message
	 */
	public JSPMMsgAbstractResponse process(JSPMMsgIF msg) {
		SDT.check(msg != null, "msg!= null");

		// The cast happens before the try block, so a message of another type fails here instead
		// of producing an error response.
		JSPMMsgRequestExecute request = (JSPMMsgRequestExecute) msg;
		this.logger.info(this.getClass(), "msg.jspm.unattended.processors.015", request.getQueueID());

		// Starts as OK; the status mapping or the catch block sets the final result.
		JSPMMsgResponseExecute response = new JSPMMsgResponseExecute(request.getQueueID(), JSPMResult.RESULT_OK);
		JspmRecordingHelper.setToRun(this.statisticsController.getStepGroup("ExecuteRequest"));

		// Declared outside the try so the finally block can tell whether the queue was found; it
		// stays null when the lookup fails or is never reached.
		DeploymentQueueIF queue = null;
		JspmCoreApiFactory coreApi = JspmCoreApiFactory.getInstance();
		DeploymentFacadeIF facade = coreApi.getDeploymentFacade();
		
		try {
			JspmRecordingHelper.setToRun(this.statisticsController.getStep("Execute"));
			if (!this.context.getJspmDataModel().getJspmRootNode().isInitialized()) {
				throw new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
			}
			queue = facade.findQueue(request.getQueueID());
			if (queue == null) {
				throw new UnattendedControllerException("msg.jspm.unattended.processors.018", new String[] { request.getQueueID()});
			}

			// The listener is registered before deployQueue so that events raised during
			// deployment reach the client.
			facade.addDeploymentListener(new UnattendedProgressMonitor(queue));
			facade.deployQueue(queue);

			DeploymentStatus status = queue.getDeploymentStatus();
			this.tracer.info(this.getClass(), "Deployment completed with status {0}", status);
			
			// DEPLOYED gives OK and allows the recording to be finalized, FAILED gives ERROR with
			// an exception built from the queue, and any other status gives WARNING while the
			// statistics are still marked ok.
			if (status.equals(DeploymentStatus.DEPLOYED)) {
				response.setResult(JSPMResult.RESULT_OK);
				this.statisticsController.setCanFinalizeRecording(true);
				JspmRecordingHelper.setToOk(this.statisticsController.getStep("Execute"));
				JspmRecordingHelper.setToOk(this.statisticsController.getStepGroup("ExecuteRequest"));
			} else if (status.equals(DeploymentStatus.FAILED)) {
				response.setResult(JSPMResult.RESULT_ERROR);
				com.sap.sdt.util.diag.DiagException dEx = JspmServiceHelper.buildExceptionFromQueue(queue);
				// Once set here, this exception is kept: the catch block below only sets one when
				// none is present.
				response.setProcessStatusException(dEx.serialize());
				JspmRecordingHelper.setToError(this.statisticsController.getStep("Execute"));
				JspmRecordingHelper.setToError(this.statisticsController.getStepGroup("ExecuteRequest"));
			} else {
				response.setResult(JSPMResult.RESULT_WARNING);
				JspmRecordingHelper.setToOk(this.statisticsController.getStep("Execute"));
				JspmRecordingHelper.setToOk(this.statisticsController.getStepGroup("ExecuteRequest"));
			}

			// Item messages are added for every status, not only for failures.
			List<String> messages = getDeploymentMessages(queue);
			for (String message : messages) {
				response.addStatusMessage(new JSPMStatusMessage(message));
			}

			// Check if a jspm restart is needed to deploy the remaining packages
			if (queue.getDeploymentSuspendStatus() == DeploymentSuspendStatus.JSPM_RESTART
				&& queue.getNonDeployedDeploymentItems() != null
				&& queue.getNonDeployedDeploymentItems().length > 0) {
				// A restart is flagged only when the suspend status is JSPM_RESTART and at least
				// one item is still not deployed.
				response.setJspmRestartNeeded(true);
			} else {
				response.setJspmRestartNeeded(false);
			}

			this.logger.info(this.getClass(), "msg.jspm.unattended.processors.016", request.getQueueID());
		} catch (Exception ex) {
			// Catches Exception only; a non-diagnostic exception is wrapped in a JavaException so
			// it can be logged and serialized the same way.
			JspmRecordingHelper.setToError(this.statisticsController.getStep("Execute"));
			JspmRecordingHelper.setToError(this.statisticsController.getStepGroup("ExecuteRequest"));
			
			DiagException diagEx = ex instanceof DiagException ? (DiagException) ex : new JavaException(ex);
	
			this.logger.error(this.getClass(), diagEx);
			response.setResult(JSPMResult.RESULT_ERROR);
			// Keeps an exception that was already set, for example by the FAILED branch, if a
			// later step threw.
			if(response.getProcessStatusException() == null){
				response.setProcessStatusException(diagEx.serialize());
			}
			this.logger.error(this.getClass(), "msg.jspm.unattended.processors.017", request.getQueueID());
		} finally {
			// Runs on success and failure alike; a failure to save or to update the session is
			// only logged and does not change the result.
			try{
				facade.save();
				this.statisticsController.getJspmSessionInformation().updateSession(coreApi.getDeployedComponentsProvider());
			} catch (Exception ex){
				this.logger.error(this.getClass(), new JavaException(ex));
		     }  

			// Evaluation results need the queue, so they are skipped when it was never found.
			if (queue != null) {
				this.statisticsController.getJspmEvaluation().createEvaluationResults(queue);
			}
			
			//in case of error, call log collector
			if (response.getResult().equals(JSPMResult.RESULT_ERROR)) {
				try { 
					JSPMLogCollector zip = new JSPMLogCollector(this.context.getJspmDataModel(), this.logger);
					zip.collectFiles();
					this.logger.error(this.getClass(), "msg.jspm.phases.003", new String[] { zip.getArchivePath() });
				} catch (com.sap.sdt.util.diag.DiagException e) {
					this.logger.error(this.getClass(), e);
				}							
			}
		}
		return response;
	}

	/**
	 * Retrieves the deployment messages of the given queue.
	 * 
	 * @param queue The deployment queue to retrieve the messages from
	 * @return The deployment messages of the given queue as a list of Strings
	 */
	private List<String> getDeploymentMessages(DeploymentQueueIF queue) {
		// Builds the list in order: the queue-level message if it is non-empty, then for each item
		// a line "component: status", followed for an item that is not deployed by its own
		// messages joined with the line separator. Example: item A deployed and item B failed with
		// messages m1 and m2 give "A: …", "B: …", then "m1" and "m2" joined into one entry.
		List<String> messages = new ArrayList<String>();

		String queueMessages = JspmServiceHelper.getQueueMessage(queue);
		if (queueMessages.length() > 0) {
			messages.add(queueMessages);
		}

		DeploymentItemIF deptItems[] = queue.getAllDeploymentItems();
		for (int i = 0; i < deptItems.length; i++) {
			// The name comes from the component's new unit, and the status is given by its display
			// name.
			messages.add(deptItems[i].getComponent().getNewUnit().getFullComponentName() + ": " + deptItems[i].getDeploymentStatus().getDisplayName());
			
			// Deployed items contribute only their status line; others also contribute any
			// messages they carry.
			if (!deptItems[i].getDeploymentStatus().equals(DeploymentStatus.DEPLOYED)) {
				String itemMessages[] = deptItems[i].getDeploymentMessages();
				if (itemMessages != null && itemMessages.length > 0) {
					messages.add(SString.toSeparatedString(itemMessages, NEW_LINE));
				}
			}
		}
		return messages;
	}
}
