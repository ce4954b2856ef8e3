/*
 * Answers a queue-ID request with the name of the most recent deployment queue. The
 * "GetQueueIDRequest" step group and "QueueID" step are set to running, then to ok or to error. A
 * diagnostic failure becomes an error response with an empty queue name and the serialized
 * exception. Other exceptions are not caught, so they reach the caller with the steps left
 * running.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

/**
 * Action request processor 
 */
public class QueueIdRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants, ActionRequestTracerIF
{

    /**
     * RCS information
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/QueueIdRequestProcessor.java#1 $";

    /**
     * Logger
     */
    private LoggerIF logger = null;
    
    /**
     * TracerIF instance
     */
    private TracerIF tracer = TracerAdmin.getTracer();

    /**
     * Core jspm context - holds references to some jspm global model/data/objects
     */
    private final JspmPhaseContextIF context;

    /**
     * The statistics Controller
     */
    private StatisticsController statisticsController = null;
    
    /**
     * Constructor
     * @param logger logger
     * @param context Jspm phase context, reference to jspm global objects
     * @param statisticsController The statistics Controller
     */
    public QueueIdRequestProcessor(LoggerIF logger, JspmPhaseContextIF context, StatisticsController statisticsController)
    {
        // Unlike ProductDescProcessor, both logger and context are checked here and the context
        // cannot be replaced later.
        SDT.check(logger != null, "logger!= null");
        SDT.check(context != null, "context!= null");

        this.logger = logger;
        this.context = context;
        this.statisticsController = statisticsController;
    }

    /**
     * @see com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF#setLogger(com.sap.sdt.trace.LoggerIF)
     */
    public void setLogger(final LoggerIF logger)
    {
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    /**
     * @see com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF#getLogger()
     */
    public LoggerIF getLogger()
    {
        return logger;
    }

     /**
     * @see com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF#process(com.sap.sdt.jspm.rapi.msg.JSPMMsgIF)
     */
    public JSPMMsgAbstractResponse process(final JSPMMsgIF msg)
    {
        SDT.check(msg != null, "msg!= null");

        logger.info(getClass(), "msg.jspm.unattended.processors.027", new String[0]);
        JSPMMsgResponseQueue response = null;
        
        // Both recording steps start before the try; only DiagException failures reach the error
        // marking in the catch.
        JspmRecordingHelper.setToRun(statisticsController.getStepGroup("GetQueueIDRequest"));
        JspmRecordingHelper.setToRun(statisticsController.getStep("QueueID"));
        
        try
        {
            // check, that JSPMRootNode is initialized
            if (!this.context.getJspmDataModel().getJspmRootNode().isInitialized())
            {
                // Precondition: without an initialized JSPM root node there is no queue data to
                // read.
                throw new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
            }
            
            // The latest queue is looked up through the deployment facade; having none is treated
            // as an error, not as an empty answer.
            DeploymentQueueIF queue = JspmCoreApiFactory.getInstance().getDeploymentFacade().findLastQueue();
            if (queue == null)
            {
            	throw new ActionRequestProcessorException("msg.jspm.unattended.processors.046");
            }
            
            response = new JSPMMsgResponseQueue(queue.getQueueName());
            // The result is set to ok explicitly, as the error path below also sets it.
            response.setResult(JSPMResult.RESULT_OK);
            
            JspmRecordingHelper.setToOk(statisticsController.getStep("QueueID"));
            JspmRecordingHelper.setToOk(statisticsController.getStepGroup("GetQueueIDRequest"));
        }
        catch (DiagException diagEx)
        {
            logger.error(getClass(), diagEx);
            // An empty queue name together with RESULT_ERROR marks the failure; clients should
            // read the result code and not rely on the name alone.
            response = new JSPMMsgResponseQueue("");
            response.setResult(JSPMResult.RESULT_ERROR);
            response.setProcessStatusException(diagEx.serialize());
            
            JspmRecordingHelper.setToError(statisticsController.getStep("QueueID"));
            JspmRecordingHelper.setToError(statisticsController.getStepGroup("GetQueueIDRequest"));
        }
        // Logged on both the success path and the handled-error path.
        logger.info(getClass(), "msg.jspm.unattended.processors.028", new String[0]);
        return response;
    }
}
