/*
 * Handles a request to dismiss a deployment queue. It reads the queue id from the request, checks
 * that the data model's root node is initialized, looks the queue up through the deployment facade
 * and dismisses it. Progress is recorded in the statistics controller as the step "DeleteQueue"
 * inside the step group "DeleteQueueRequest": both are marked running before the work and ok or
 * error afterwards. Any failure inside the try block becomes an error result carrying a serialized
 * diagnostic exception, so process reports problems through the response rather than by throwing.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestDeleteQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseDeleteQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.jspm.unattended.UnattendedControllerException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

/**
 * The processor for a DismissQueue request.
 */
public class DismissQueueRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants, ActionRequestTracerIF {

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
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/DismissQueueRequestProcessor.java#1 $";


	/* 
	 * ------------------------------------------------------------------------
	 * Member attributes
	 * ------------------------------------------------------------------------
	 */

	/** The logger */
	private LoggerIF logger = null;

	/** The tracer */
	private TracerIF tracer = TracerAdmin.getTracer();

	/** The context */
	private JspmPhaseContextIF context;

	/**
	 * Supplies the step group and step records that process marks as running, ok or error; process
	 * dereferences it on every call, so it must be non-null by then.
	 */
	private StatisticsController statisticsController = null;

	/**
	 * Constructs a new DismissQueueRequestProcessor.
	 * 
	 * @param logger The logger
	 * @param context The JSPM phase context 
	 * @param statisticsController The jspm controller for the statistics and evaluation
	 */
	public DismissQueueRequestProcessor(LoggerIF logger, JspmPhaseContextIF context, StatisticsController statisticsController) {
		// The logger and context are required, and both are checked with SDT.check before anything
		// is stored; the statistics controller is stored as given.
		SDT.check(logger != null, "logger!= null");
		SDT.check(context != null, "context!= null");
		this.logger = logger;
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

	/* 
	 * ------------------------------------------------------------------------
	 * Methods from interface ActionRequestProcessorIF
	 * ------------------------------------------------------------------------
	 */

	/**
	 * Process the DismissQueueRequest message.
	 * 
	 * @param msg The request message
	 * @return The response message
	 */
	public JSPMMsgAbstractResponse process(JSPMMsgIF msg) {
		SDT.check(msg != null, "msg!= null");

		// The cast happens before the try block, so a message of another type ends here with a
		// ClassCastException instead of producing an error response.
		JSPMMsgRequestDeleteQueue request = (JSPMMsgRequestDeleteQueue) msg;
		String queueId = request.getQueueId();
		this.logger.info(this.getClass(), "msg.jspm.unattended.processors.029", new String[] { queueId });
		// The result starts as RESULT_OK and only the catch blocks change it, so a response still
		// marked OK means dismissQueue returned normally.
		JSPMMsgResponseDeleteQueue response = new JSPMMsgResponseDeleteQueue(JSPMResult.RESULT_OK);
		boolean hasError = false;

		// The group is marked running outside the try and the step inside it; every path below
		// marks both, as ok on success or as error in either handler.
		JspmRecordingHelper.setToRun(this.statisticsController.getStepGroup("DeleteQueueRequest"));
		try {
			JspmRecordingHelper.setToRun(this.statisticsController.getStep("DeleteQueue"));
			// The lookup and dismissal need an initialized root node; otherwise the request fails
			// and one of the handlers below turns it into an error response.
			if (!this.context.getJspmDataModel().getJspmRootNode().isInitialized()) {
				throw new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
			}

			DeploymentQueueIF queue = JspmCoreApiFactory.getInstance().getDeploymentFacade().findQueue(queueId);
			// findQueue yields null for an unknown id, which is reported with that id as an error.
			if (queue == null) {
				throw new UnattendedControllerException("msg.jspm.unattended.processors.018", new String[] { queueId });
			}

			JspmCoreApiFactory.getInstance().getDeploymentFacade().dismissQueue(queue);

			// Both records become ok only after dismissQueue returns without throwing.
			JspmRecordingHelper.setToOk(this.statisticsController.getStep("DeleteQueue"));
			JspmRecordingHelper.setToOk(this.statisticsController.getStepGroup("DeleteQueueRequest"));
		} catch (DiagException ex) {
			response.setResult(JSPMResult.RESULT_ERROR);
			this.logger.error(this.getClass(), ex);
		
			// The original exception was logged above; the response gets a new exception naming
			// the queue id with the original as its cause.
			DiagException diagEx = new DiagException("msg.jspm.unattended.processors.031", new String[] { queueId }, ex);
			response.setProcessStatusException(diagEx.serialize());
			response.setResult(JSPMResult.RESULT_ERROR);

			JspmRecordingHelper.setToError(this.statisticsController.getStep("DeleteQueue"));
			JspmRecordingHelper.setToError(this.statisticsController.getStepGroup("DeleteQueueRequest"));
		} catch (Throwable ex) {
			// Catches anything that is not a DiagException, errors included; it is wrapped with
			// the queue id first and the wrapper is what gets logged and serialized.
			DiagException javaEx = new DiagException("msg.jspm.unattended.processors.031", new String[] { queueId }, ex);
			this.logger.error(this.getClass(), javaEx);

			response.setResult(JSPMResult.RESULT_ERROR);
			response.setProcessStatusException(javaEx.serialize());

			JspmRecordingHelper.setToError(this.statisticsController.getStep("DeleteQueue"));
			JspmRecordingHelper.setToError(this.statisticsController.getStepGroup("DeleteQueueRequest"));
		}
		// The completion message is logged on every path, including the error paths.
		this.logger.info(this.getClass(), "msg.jspm.unattended.processors.030", new String[] { queueId });

		return response;
	}
}
