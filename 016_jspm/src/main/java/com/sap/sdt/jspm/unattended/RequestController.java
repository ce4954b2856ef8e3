package com.sap.sdt.jspm.unattended;

import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.main.Version;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgFactory;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCheck;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCreateQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestDeleteQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestDisconnect;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestEvaluation;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestExecute;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestHandshake;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestLogin;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestProduct;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JSPMStatusMessage;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF;
import com.sap.sdt.jspm.unattended.processors.CheckRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.CreateQueueRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.DismissQueueRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.EvaluationRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.ExecuteRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.HandshakeRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.LoginRequestProcessor;
import com.sap.sdt.jspm.unattended.processors.ProductDescProcessor;
import com.sap.sdt.jspm.unattended.processors.QueueIdRequestProcessor;
import com.sap.sdt.trace.LoggableExceptionIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MessageProvider;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * RequestController receives the requests of the XML message protocol
 * and handles them.
 */
public class RequestController implements RequestListenerIF, MsgIdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/RequestController.java#1 $";

	/** Tracer. */
	private static final TracerIF trc = TracerAdmin.getTracer();

	/** The NEW_LINE constant is the operating systems line break character(s) */
	private static final String NEW_LINE = new SystemProperties().getLineSeparator();

	/** CommunicationController to send messages. */
	private CommunicationControllerIF communicationController = null;

	/** StatisticsController to measure actions */
	private StatisticsController statisticsController = null;

	/** Logger local alias. */
	private LoggerIF logger = null;

	/** Context */
	private JspmPhaseContextIF context;

	/**
	 * Creates a new RequestController.
	 *
	 * @param communicationController
	 *            The CommunicationController to use.
	 * @param statisticsController
	 *            The StatisticsController to use.
	 * @param logger
	 *            The logger to use.
	 * @param context The JSPM context.
	 */
	RequestController(CommunicationControllerIF communicationController, StatisticsController statisticsController,
			LoggerIF logger, JspmPhaseContextIF context) {
		// statisticsController is not checked and is passed unchanged to every processor.
		SDT.check(communicationController != null, "communicationController!= null");   //$NON-NLS-1$

		SDT.check(logger != null, "logger!= null");   //$NON-NLS-1$

		SDT.check(context != null, "context!= null");   //$NON-NLS-1$

		setCommunicationController(communicationController);

		// This registration is the only reference kept to the new instance, since
		// UnattendedController drops the constructor's result. It happens before logger, context
		// and statisticsController are assigned.
		getCommunicationController().addJSPMRequestListener(this);

		this.logger = logger;

		this.context = context;

		this.statisticsController = statisticsController;

	} // RequestController


	/**
	 * @param request
	 *            The request to process.
	 */
	public void processRequest(JSPMMsgIF request) {
		// Every request that gets past createProcessor gets exactly one response attempt, whether
		// or not processing failed.
		SDT.check(request != null, "msg!= null");   //$NON-NLS-1$

		JSPMMsgAbstractResponse response;

		trc.info(getClass(), "Processing request {0}({1}) ...", request.getType(), request.getClass().getName()); //$NON-NLS-1$

		try {
			// Catches Throwable, so an unknown request type or any failure inside a processor
			// still produces an error response of the request's own type.
			try {
				ActionRequestProcessorIF processor = createProcessor(request);

				if(processor == null) {
					trc.info(getClass(), "Request {0} is not processed here.", request.getType()); //$NON-NLS-1$
					// Disconnect requests end here: no response is sent and the closing
					// "processed" trace is skipped.
					return;
				}

				response = processor.process(request);
			}
			catch (Throwable ex) {

				// The logger needs a LoggableExceptionIF, so anything else is wrapped in a
				// JavaException first.
				logger.error(getClass(), ex instanceof LoggableExceptionIF ? (LoggableExceptionIF)ex : new JavaException(ex));

				logger.error(getClass(), "msg.jspm.unattended.012", request.getType());

				response = JSPMMsgFactory.getResponseMsg(request.getType());

				response.setResult(JSPMResult.RESULT_ERROR);

                // The serialized exception is rewritten again by addContextInfo before sending.
                DiagException de = new DiagException("msg.jspm.unattended.012", new String[]{request.getType()}, ex);
                response.setProcessStatusException(de.serialize());

			}

			// Holds for every path, so a processor must never return null.
			SDT.check(response != null, "response!= null");   //$NON-NLS-1$

			// Runs before logging and sending so that both the log and the client see the
			// augmented message.
			addContextInfo(response);

			trc.info(getClass(), "Returning response {0}({1})", response.getType(), response.getClass().getName()); //$NON-NLS-1$

			logResponse(response);

			// A failed send is only logged. The response is not retried and the request counts as
			// processed.
			try {
				communicationController.send(response);
			} catch (CommunicationControllerException e) {
				logger.error(getClass(), e);
				logger.error(getClass(), "msg.jspm.unattended.013", request.getType());
			}
		}
		catch (Exception ex) {
			// Only Exception is caught at this level, so an Error raised while adding context,
			// logging or sending leaves processRequest.
			logger.error(getClass(), new JavaException(ex));
		}

		trc.info(getClass(), "Request {0} processed", request.getType()); //$NON-NLS-1$
	}


	/**
	 * Adds additional context-sensitive information to the response,
	 * if there is a possibility that something went wrong.
	 * If there is an exception attached to the response,
	 * it's log message will be overwritten with an augmented version containing
	 *    * JSPM-version
	 *    * Logfile directory
	 * @param response The response now containing the status information.
	 *        The response is modified directly if needed.
	 */
	private void addContextInfo(JSPMMsgAbstractResponse response) {
		// Responses without an attached exception are left unchanged.
		XMLElementIF xmlException = response.getProcessStatusException();
		if (xmlException != null) {
			DiagException dEx = new DiagException(xmlException);
			String originalMessage = dEx.getLogMessage();
			String ver = Version.getJSPMToolVersion();
			String logDir = context.getJspmFileSystem().getLogDir().getAbsolutePath();
			String contextMessage = MessageProvider.getMessage("msg.jspm.unattended.019", 
					new String[] {ver, logDir} );
			// The new log message is the old one, a line separator, then message 019 filled with
			// the tool version and the absolute log directory, all stored under id 020.
			dEx.setDiagMessage("msg.jspm.unattended.020", originalMessage + NEW_LINE + contextMessage );
			response.setProcessStatusException(dEx.serialize());
		}
	}

	/**
	 * Logs the result, status messages and exception of the response.
	 * @param response Response for log.
	 */
	private void logResponse(JSPMMsgAbstractResponse response) {
		//First of all, we collect the used messages
		StringBuffer details = new StringBuffer();
		// A null array is treated like an empty one.
		JSPMStatusMessage msgs[] = response.getStatusMessages();
		if(msgs!= null)	{
			for(int index=0; index<msgs.length ;index++)	{
				// Separators go only between texts, so three status messages give two line breaks.
				if(details.length() > 0) {
					details.append(NEW_LINE);
				}
				details.append(msgs[index].getMessageText());
			}
		}

		// Assumes the result is a non-null JSPMResult. Any other value fails here.
		JSPMResult result = response.getResult();

		if(result.equals(JSPMResult.RESULT_ERROR))	{
			// Error details are logged only when present, while the warning branch logs them even
			// when empty.
			if(details.length() > 0) {
				logger.error(getClass(), "msg.jspm.unattended.007", details.toString());
			}
			if (response.getProcessStatusException() == null) {
				trc.warning(getClass(), "Error response ({0}) without exception", response); //$NON-NLS-1$
			}
		}
		else if(result.equals(JSPMResult.RESULT_WARNING))	{
			logger.warning(getClass(), "msg.jspm.unattended.008", details.toString());
		}
		else if(result.equals(JSPMResult.RESULT_OK)) {
			logger.info(getClass(), "msg.jspm.unattended.009");
			if(details.length() > 0) {
				logger.info(getClass(), "msg.jspm.unattended.011", details.toString());
			}
		}
		else if(result.equals(JSPMResult.RESULT_RUNNING))	{
			logger.info(getClass(), "msg.jspm.unattended.010");
			if(details.length() > 0) {
				logger.info(getClass(), "msg.jspm.unattended.011", details.toString());
			}
		}

		// Log the exception attached to the response
		if (response.getProcessStatusException() != null) {
			// The exception is logged whatever the result. A non-error result that carries one is
			// also traced as a warning.
			logger.error(getClass(), new DiagException(response.getProcessStatusException()));
			if (!result.equals(JSPMResult.RESULT_ERROR)) {
				trc.warning(getClass(), "{0} response ({1}) with exception", result, response); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Creates a processor for the message, depending on the type of request.
	 * A disconnect request gets no processor; an unknown request causes an exception.
	 * @param msg
	 *            The message to be used.
	 * @return The processor, or null, if the message doesn't contain a request
	 *         to be processed.
	 */
	private ActionRequestProcessorIF createProcessor(JSPMMsgIF msg) throws UnattendedControllerException {
		// The first matching instanceof wins, so a request class extending another listed one must
		// appear before it.
		ActionRequestProcessorIF processor = null;

		if (msg instanceof JSPMMsgRequestCreateQueue) {
			processor = new CreateQueueRequestProcessor(logger, context, communicationController, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestHandshake) {
			processor = new HandshakeRequestProcessor(logger, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestExecute) {
			processor = new ExecuteRequestProcessor(logger, communicationController, context, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestLogin) {
			processor = new LoginRequestProcessor(logger, context, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestCheck) {
			processor = new CheckRequestProcessor(logger, context, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestQueue) {
			processor = new QueueIdRequestProcessor(logger, context, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestDeleteQueue) {
			processor = new DismissQueueRequestProcessor(logger, context, statisticsController);
		}
		else if (msg instanceof JSPMMsgRequestEvaluation) {
			processor = new EvaluationRequestProcessor(logger, context, statisticsController);
		} else if (msg instanceof JSPMMsgRequestProduct) {
			processor = new ProductDescProcessor(logger, context, statisticsController);
		} else if (msg instanceof JSPMMsgRequestDisconnect) {
			// Nothing to process for this request.
		}
		else {
			trc.error(getClass(), "Unknown request {0} ({1})", msg.getType(), msg.getClass().getName());
			// processRequest catches this and turns it into an error response.
			throw new UnattendedControllerException("msg.jspm.unattended.021", new String[] {msg.getType()});
		}

		// For a disconnect request the processor traced here is null.
		trc.debug(getClass(), "Created processor {0} for request {1}", processor, msg.getType()); //$NON-NLS-1$

		return processor;
	}


	/**
	 * @return Returns the communicationController.
	 */
	public CommunicationControllerIF getCommunicationController() {
		return communicationController;
	}
	/**
	 * @param communicationController The communicationController to set.
	 */
	public void setCommunicationController(
			CommunicationControllerIF communicationController) {
		this.communicationController = communicationController;
	}

}	// RequestController
