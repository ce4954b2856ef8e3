package com.sap.sdt.jspm.unattended;

import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseToolIsReady;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.communication.ServerConnectionFactory;
import com.sap.sdt.ucp.communication.ServerConnectionIF;
import com.sap.sdt.ucp.dialog.DialogFactoryIF;
import com.sap.sdt.ucp.dialog.DialogFactoryProperties;
import com.sap.sdt.util.diag.DiagException;

/**
 * UnattendedController executes JSPM in the background.
 */
public class UnattendedController implements MsgIdConstants, UnattendedTraceIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/UnattendedController.java#1 $";

    /**
	 * The context of the controller.
	 */
	private JspmPhaseContextIF context = null;

	/**
	 * The dialog factory of the controller.
	 */
	private DialogFactoryIF dialogFactory = null;

	/**
     * The logger instance.
     */
    private LoggerIF logger = null;

    /**
     * The tracer instance.
     */
    private TracerIF tracer = null;

    /**
     * To use the communication controller.
     */
    private CommunicationController communicationController = null;

    /**
     * To use the statistics controller.
     */
    private StatisticsController statisticsController = null;

    /**
     * Creates the instance.
     *
     * @param context
     *                Context for the controller, must not be null.
     * @param logger
     *                Exception and message logger, must not be null.
     */
    public UnattendedController(
            JspmPhaseContextIF context, LoggerIF logger) {
        // context is dereferenced at once for the dialog factory, so passing null fails inside the
        // constructor.
        super();
        setContext(context);
        setDialogFactory(context.getDialogFactory());
        // One StatisticsController per instance is shared by all request processors.
        setStatisticsController(new StatisticsController());
        setLogger(logger);
        setTracer(TracerAdmin.getTracer());
    }

    /**
     * Executes the unattended use case: opens the server connection,
     * signals that the tool is ready and handles requests.
     *
     * @throws UnattendedControllerException
     *             thrown when there is a failure.
     */
    public void execute() throws UnattendedControllerException {
        try {
            getTracer().info(getClass(), TRC_START_EXECUTION);

            // Assumes the dialog factory's properties are DialogFactoryProperties. Anything else
            // raises a ClassCastException, which is not wrapped below.
            DialogFactoryProperties dprops = (DialogFactoryProperties) dialogFactory.getFactoryProperties();

            ServerConnectionIF serverConnection =
                ServerConnectionFactory.getServerConnection(dprops, logger);

            setCommunicationController(new CommunicationController(serverConnection, logger, tracer));
            // The controller is marked connected and the RequestController registered before the
            // ready signal goes out. That way a client answering it finds a listener in place.
            getCommunicationController().setConnected(true);

            // create the request controller and register for notifications,
            // as communication controller will receive the requests
            new RequestController(getCommunicationController(),
                    getStatisticsController(),
                    logger,
                    context);

            //Sending the tool is ready to the client
            sendToolIsReady();

            //Listening for requests
            executeImpl();

            // Reached only when the message loop returns normally. On a DiagException the
            // temporary files are not cleaned up.
            getTracer().info(getClass(), TRC_END_EXECUTION);

            //clean up temporary files
            JspmCoreApiFactory.getInstance().getDeploymentFacade().cleanupFiles();
        } catch (DiagException e) {
            // Any DiagException from connecting, sending or the message loop is rethrown under
            // problem id 006, with the original nested.
            throw new UnattendedControllerException("msg.jspm.unattended.006", e);
        }
    }

    /**
     * Sends the signal, that the tool is ready.
     *
     * @throws DiagException thrown, if the communication controller cannot send the response to the client.
     */
    private void sendToolIsReady() throws DiagException {
        // Sent exactly once per execute, before the message loop starts.
        JSPMMsgResponseToolIsReady ready = new JSPMMsgResponseToolIsReady();
        getCommunicationController().send(ready);
    }

    /**
     * Runs the message loop of the communication controller.
     *
     * @throws CommunicationControllerException
     *             thrown when there is a failure.
     */
    private void executeImpl() throws CommunicationControllerException {
        // start message loop handling requests
    	this.communicationController.execute();
    }

    /**
     * @return Returns the context.
     */
    public JspmPhaseContextIF getContext() {
        return context;
    }

    /**
     * @param context The context to set.
     */
    public void setContext(JspmPhaseContextIF context) {
        this.context = context;
    }

    /**
     * @return Returns the dialogFactory.
     */
    public DialogFactoryIF getDialogFactory() {
        return dialogFactory;
    }

    /**
     * @param dialogFactory The dialogFactory to set.
     */
    public void setDialogFactory(DialogFactoryIF dialogFactory) {
        this.dialogFactory = dialogFactory;
    }

    /**
     * @return Returns the logger.
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * @param logger The logger to set.
     */
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    /**
     * @return Returns the communication controller.
     */
    public CommunicationController getCommunicationController() {
        return communicationController;
    }

    /**
     * @param communicationController The communication controller to set.
     */
    public void setCommunicationController(CommunicationController communicationController) {
        this.communicationController = communicationController;
    }

    /**
     * @return Returns the tracer.
     */
    public TracerIF getTracer() {
        return tracer;
    }

    /**
     * @param tracer The tracer to set.
     */
    public void setTracer(TracerIF tracer) {
        this.tracer = tracer;
    }

    /**
     * @return Returns the statistics controller.
     */
    public StatisticsController getStatisticsController() {
        return statisticsController;
    }

    /**
     * @param statisticsController The statistics controller to set.
     */
    public void setStatisticsController(StatisticsController statisticsController) {
        this.statisticsController = statisticsController;
    }

}
