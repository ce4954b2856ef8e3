/*
 * Turns a wrapped request message into a ready-to-run RequestJSPMAction with the processor that
 * matches the request's class. Anything that is not a JSPMRequestMsg, and any request class not
 * listed here, yields null instead of an action. Each created action is named after its request
 * kind and is attached to a new step group inside a "Request" use case. The logger and the phase
 * context given to the constructor are shared by every processor this builder creates.
 */
package com.sap.sdt.jspm.unattended.action;

import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.action.JSPMActionBuilderIF;
import com.sap.sdt.jspm.action.JSPMActionIF;
import com.sap.sdt.jspm.action.JSPMActionMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCheck;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestCreateQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestDeleteQueue;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestEvaluation;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestExecute;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestHandshake;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestLogin;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestProduct;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgRequestQueue;
import com.sap.sdt.jspm.tools.rec.StepGroup;
import com.sap.sdt.jspm.tools.rec.UseCaseUnit;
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
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

public class RequestJSPMActionBuilder implements JSPMActionBuilderIF {
    /**
     * Action names, one per supported request class. Each one also becomes part of the step group
     * name built in initAction.
     */
    private static final String ACTION_NAME_CREATE_QUEUE = "Request_CreateQueue";
    private static final String ACTION_NAME_HANDSHAKE = "Request_Handshake";
    private static final String ACTION_NAME_EXECUTE = "Request_Execute";
    private static final String ACTION_NAME_LOGIN = "Request_Login";
    private static final String ACTION_NAME_CHECK = "Request_Check";
    private static final String ACTION_NAME_QUEUE_ID = "Request_QueueID";
    private static final String ACTION_NAME_DISMISS = "Request_Dismiss";
    private static final String ACTION_NAME_EVALUATION = "Request_Evaluation";
    private static final String ACTION_NAME_PRODUCT_DESC = "Request_ProductDesc";

    private LoggerIF logger = null;
    /**
     * Phase context handed to every processor that needs model or deployment access.
     */
    private JspmPhaseContextIF context;

    private static final TracerIF trc = TracerAdmin.getTracer();

    public RequestJSPMActionBuilder(LoggerIF logger, JspmPhaseContextIF context) {
        this.logger = logger;
        this.context = context;

    }

    /**
     * Callers must handle a null result: it comes back for unsupported wrapper types and for
     * unknown request classes.
     */
    public JSPMActionIF createAction(JSPMActionMsgIF message) {
        if (!(message instanceof JSPMRequestMsg)) {
            return null;       
        }
        
        // The action is created before its processor because the create-queue and execute
        // processors take the action itself as an argument. Its name and processor are set
        // afterwards in initAction.
        RequestJSPMAction act = new RequestJSPMAction("");   
        JSPMMsgIF msg = ((JSPMRequestMsg)message).getMessage();
        
        String name="";
        ActionRequestProcessorIF processor;        

        // The first matching instanceof branch wins, so a request class that extended one of these
        // would be routed by the earlier check.
        if (msg instanceof JSPMMsgRequestCreateQueue) {
            name = ACTION_NAME_CREATE_QUEUE;
            processor = new CreateQueueRequestProcessor(logger, context, act,
                    null);
        } else if (msg instanceof JSPMMsgRequestHandshake) {
            name = ACTION_NAME_HANDSHAKE;
            processor = new HandshakeRequestProcessor(logger, null);
        } else if (msg instanceof JSPMMsgRequestExecute) {
            name = ACTION_NAME_EXECUTE;
            processor = new ExecuteRequestProcessor(logger, act, context, null);
        } else if (msg instanceof JSPMMsgRequestLogin) {
            name = ACTION_NAME_LOGIN;
            processor = new LoginRequestProcessor(logger, context, null);
        } else if (msg instanceof JSPMMsgRequestCheck) {
            name = ACTION_NAME_CHECK;
            processor = new CheckRequestProcessor(logger, context, null);
        } else if (msg instanceof JSPMMsgRequestQueue) {
            name = ACTION_NAME_QUEUE_ID;
            processor = new QueueIdRequestProcessor(logger, context, null);
        } else if (msg instanceof JSPMMsgRequestDeleteQueue) {
            name = ACTION_NAME_DISMISS;
            processor = new DismissQueueRequestProcessor(logger, context, null);
        } else if(msg instanceof JSPMMsgRequestEvaluation) {
            name = ACTION_NAME_EVALUATION;
            processor = new EvaluationRequestProcessor(logger, context, null);
        } else if (msg instanceof JSPMMsgRequestProduct) {
            name = ACTION_NAME_PRODUCT_DESC;
            processor = new ProductDescProcessor(logger,context,null);
        } else {
            // Unknown requests are traced at info level, and the action built above is discarded.
            trc.info(this.getClass(), "Unknown request {0}", msg);
            return null;
        }

        initAction(act, name, processor, msg);
        trc.debug(this.getClass(), "Created processor {0} for request {1}", processor, msg.getType());
        return act;
    }

    /**
     * Calls init on the action, then creates a step group named "Group." plus the action name and
     * attaches it as the action's parent. For example, a check request gets the group
     * "Group.Request_Check". If attaching fails, the failure is only logged at info level, and the
     * action is still returned without a parent.
     */
    private void initAction(RequestJSPMAction act, String name, ActionRequestProcessorIF processor, JSPMMsgIF msg){
        act.init(name, processor, msg);
        UseCaseUnit useCase = new UseCaseUnit("Request");
        
        StepGroup group = new StepGroup("Group."+name);
        try {
            useCase.addStepGroup(group);
            act.setParentAction(group);          
        } catch(Exception e) {
            logger.info(this.getClass(), "Could not init Action: " + name);
        }
    }

}
