/*
 * Answers a queue check request by validating the named deployment queue and reporting the outcome
 * in a check response. The flow is: the model must be initialized, the queue is looked up through
 * the deployment facade, and it is validated. The validation status is mapped to OK, ERROR or
 * WARNING, the queue's formatted messages are added, and the model is saved. A statistics
 * controller records each run as the "CheckQueue" step inside the "CheckQueueRequest" step group,
 * marking both as running at the start and as ok or error at the end. Failures inside the main
 * block never propagate; each one is turned into an error result carrying a serialized diagnostic
 * exception.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.jspm.JspmCoreApiFactory;
import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.deployment.DeploymentFacadeIF;
import com.sap.sdt.jspm.deployment.preparator.ValidationResult;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.jspm.model.ValidationStatus;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCheck;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseCheck;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.rapi.msg.JSPMStatusMessage;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.model.SystemProperties;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.string.SString;

import java.util.List;

/**
 * Class used to check the deployment queue
 */

public class CheckRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants {
   
    //=======================================================
    // Constants
    //=======================================================
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/CheckRequestProcessor.java#1 $";

    private static final TracerIF trc = TracerAdmin.getTracer();    
    /**
     * Platform line separator, used only to join queue-level messages. Item-level messages in
     * addDetails are joined with '\n' instead.
     */
    private static final String NEW_LINE=new SystemProperties().getLineSeparator();
    
    //=======================================================
    // Members
    //=======================================================
    private LoggerIF logger;
    private JspmPhaseContextIF context;    
    /**
     * Used for every recording call in process(), so it must be non-null when process() runs.
     */
    private StatisticsController statisticsController= null;
    
    //=======================================================
    // Constructors
    //=======================================================
    public CheckRequestProcessor(LoggerIF logger, JspmPhaseContextIF context,
            StatisticsController statisticsController) {
        this.logger = logger;
        this.context=context;
        this.statisticsController=statisticsController;       
    }

    //=======================================================
    // Methods
    //=======================================================

    /**
     * Starts the check procedure of the deployment queue. The check procedure
     * is called against the appropriate deployment queue (retrieved from the
     * model) and the result is returned in the response message.
     */

    public JSPMMsgAbstractResponse process(JSPMMsgIF msgRequest) {
        // The cast and the first recording call run outside the try block. A request of another
        // type therefore throws ClassCastException to the caller instead of producing an error
        // response.
        JSPMMsgRequestCheck request = (JSPMMsgRequestCheck) msgRequest;
        logger.info(this.getClass(),"msg.jspm.unattended.processors.024", request.getQueueID());
        // The response starts as OK for the requested queue ID. Every branch below overwrites the
        // result.
        JSPMMsgResponseCheck response = new JSPMMsgResponseCheck(
                request.getQueueID(), JSPMResult.RESULT_OK);
        
        JspmRecordingHelper.setToRun(statisticsController.getStepGroup("CheckQueueRequest"));
        try {
            JspmRecordingHelper.setToRun(statisticsController.getStep("CheckQueue"));

            // check that the JspmRootNode is initialized
            if (!context.getJspmDataModel().getJspmRootNode().isInitialized()) {
                // Raised as a DiagException subtype, so the first catch below turns it into an
                // error response with this message id.
                throw  new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
            }
            JspmCoreApiFactory coreApi = JspmCoreApiFactory.getInstance();
            DeploymentFacadeIF facade = coreApi.getDeploymentFacade();
            DeploymentQueueIF queue = facade.findQueue(request.getQueueID());
            if (queue == null) {
                throw new ActionRequestProcessorException("msg.jspm.unattended.processors.018",
                        new String[] { request.getQueueID() });
            }

            ValidationResult result = facade.checkQueue(queue);
            trc.info(this.getClass(),"Queue validation completed with status {0}", result.getStatus()+"");
            // Status 3 maps to OK, 1 to ERROR, and any other value to WARNING. Both recording
            // entries are marked ok in the OK and WARNING cases and marked error in the ERROR
            // case.
            if (result.getStatus() == 3) {
                response.setResult(JSPMResult.RESULT_OK);
                JspmRecordingHelper.setToOk(statisticsController.getStep("CheckQueue"));
                JspmRecordingHelper.setToOk(statisticsController.getStepGroup("CheckQueueRequest"));
            } else if (result.getStatus() == 1) {
                response.setResult(JSPMResult.RESULT_ERROR);
                // The message gets the queue ID and the joined queue-level messages. addDetails
                // then attaches one child for each failed item, and the whole tree is serialized
                // into the response.
                DiagException dEx = new DiagException("msg.jspm.unattended.processors.083",new String[]{request.getQueueID(), getQueueMessage(queue)});
                addDetails(dEx,queue);
                response.setProcessStatusException(dEx.serialize());
                
                JspmRecordingHelper.setToError(statisticsController.getStep("CheckQueue"));
                JspmRecordingHelper.setToError(statisticsController.getStepGroup("CheckQueueRequest"));
            } else {
                response.setResult(JSPMResult.RESULT_WARNING);
                JspmRecordingHelper.setToOk(statisticsController.getStep("CheckQueue"));
                JspmRecordingHelper.setToOk(statisticsController.getStepGroup("CheckQueueRequest"));
            }
            // Runs for every status, including ERROR, so the response always lists the queue's
            // formatted validation messages.
            List<String> messages = queue.getFormatedValidationMessages();
            for (String msg : messages) {
                response.addStatusMessage(new JSPMStatusMessage(msg));
            }
            // Saves the model after validation. If the save fails, the catches below replace the
            // result with an error.
            facade.save();
            logger.info(this.getClass(),"msg.jspm.unattended.processors.025", request.getQueueID());
        } catch (DiagException e) {
            JspmRecordingHelper.setToError(statisticsController.getStep("CheckQueue"));
            JspmRecordingHelper.setToError(statisticsController.getStepGroup("CheckQueueRequest"));
            logger.error(this.getClass(),e);
            response.setResult(JSPMResult.RESULT_ERROR);
            response.setProcessStatusException(e.serialize());
            logger.error(this.getClass(),"msg.jspm.unattended.processors.026", request.getQueueID());

        } catch (Throwable e) {
            JspmRecordingHelper.setToError(statisticsController.getStep("CheckQueue"));
            JspmRecordingHelper.setToError(statisticsController.getStepGroup("CheckQueueRequest"));
            JavaException javaEx = new JavaException(e);
            logger.error(this.getClass(),javaEx);
            response.setResult(JSPMResult.RESULT_ERROR);
            DiagException diagEx = new DiagException(
                    "msg.jspm.unattended.processors.026", new String[] { request
                    .getQueueID() },e);
            response.setProcessStatusException(diagEx.serialize());
            logger.error(this.getClass(),"msg.jspm.unattended.processors.026", request.getQueueID());
        }

        return response;
    }

    //=======================================================
    // Accessor methods
    //=======================================================    
    public LoggerIF getLogger() {
        return logger;
    }
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }
    
    /**
     * Adds one child diagnostic for each item whose validation status is FAILED. Each child names
     * the item's new unit's full component name and gives a reason. The reason is the item's
     * messages joined by '\n', or the status display name if the item has no messages. For
     * example, two failed items out of five add two children.
     */
    private void addDetails(DiagException e, DeploymentQueueIF queue) 
    {
        DeploymentItemIF[] deptItems  = queue.getAllDeploymentItems();
        for (int i=0;i<deptItems.length;i++) 
        {
            if (deptItems[i].getValidationStatus().equals(ValidationStatus.FAILED)) 
            {
                String[] itemMessages= deptItems[i].getValidationMessages();
                String message;
                if ((itemMessages!= null) && (itemMessages.length>0)) 
                {
                    message = SString.toSeparatedString(itemMessages,'\n');
                }
                else 
                {
                    message = deptItems[i].getValidationStatus().getDisplayName();
                }
                e.addChild(new DiagException("msg.jspm.tools.0036",new String[]{deptItems[i].getComponent().getNewUnit().getFullComponentName(),message}));
            }
        } 
    }
    
    /**
     * Joins the queue-level validation messages with the platform separator. For example,
     * ["a","b"] gives "a", separator, "b". A null or empty array gives an empty string.
     */
    private String getQueueMessage(DeploymentQueueIF queue) 
    {
        String message = "";
        String[] queueMessages=queue.getValidationMessages();
        if ((queueMessages!=null) && (queueMessages.length>0))
        {
            message =  SString.toSeparatedString(queueMessages, NEW_LINE);            
        }
        return message;      
    }
}
