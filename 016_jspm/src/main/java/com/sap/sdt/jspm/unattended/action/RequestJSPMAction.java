/*
 * Runs one incoming request as a JSPM action. The action hands the request message to its
 * processor and turns the processor's result into the action's ok or error state. It then fires
 * the response to listeners as an event. As a communication controller, it also lets processors
 * push extra messages to the same listeners through send(), again as events.
 */
package com.sap.sdt.jspm.unattended.action;

import com.sap.sdt.jspm.action.AbstractJSPMAction;
import com.sap.sdt.jspm.action.JSPMActionExecutionException;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgFactory;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMResult;
import com.sap.sdt.jspm.unattended.CommunicationControllerException;
import com.sap.sdt.jspm.unattended.CommunicationControllerIF;
import com.sap.sdt.jspm.unattended.MsgIdConstants;
import com.sap.sdt.jspm.unattended.RequestListenerIF;
import com.sap.sdt.jspm.unattended.processors.ActionRequestProcessorIF;
import com.sap.sdt.trace.LoggableExceptionIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

public class RequestJSPMAction extends AbstractJSPMAction implements
        MsgIdConstants, CommunicationControllerIF {

    private ActionRequestProcessorIF processor;
    private JSPMMsgIF msg;

    /**
     * Passes an empty name to the superclass and leaves the processor and message null. init()
     * must run before execute, because doExecute dereferences both.
     */
    public RequestJSPMAction(String actionName) {
        super("");
    }

    public RequestJSPMAction(String actionName, ActionRequestProcessorIF processor,
            JSPMMsgIF msg) {
        super(actionName);
        this.processor = processor;
        this.msg = msg;
    }

    /**
     * Used by RequestJSPMActionBuilder after the processor has been created, since some processors
     * need this action as a constructor argument.
     */
    public void init(String actionName, ActionRequestProcessorIF processor,
            JSPMMsgIF msg) {
        this.msg = msg;
        this.setName(actionName);
        this.setProcessor(processor);
        this.setType(3);

    }

    /**
     * Sets the processor for the request
     * 
     * @param processor
     */
    public void setProcessor(ActionRequestProcessorIF processor) {
        this.processor = processor;
    }

    @Override
    protected void doExecute() throws JSPMActionExecutionException {
        try {
            JSPMMsgAbstractResponse response;
            try {
                // A processor may also return null. That makes getResult() throw a
                // NullPointerException, which the catch below turns into an error response.
                response = this.processor.process(msg);

                if (response.getResult().equals(JSPMResult.RESULT_ERROR)) {
                    this.setToError();
                } else {
                    this.setToOk();
                }
            } catch (Exception e) {
                // Log exception
                logger.error(this.getClass(),(e instanceof LoggableExceptionIF)? (LoggableExceptionIF) e: new JavaException(e));
                // From here on, a response typed after the request is built, so listeners always
                // receive exactly one answer, even when processing fails.
                logger.error(this.getClass(),
                        "msg.jspm.unattended.012", this.msg.getType());

                // Create answer "error" for the master
                response = JSPMMsgFactory.getResponseMsg(this.msg.getType());
                response.setResult(JSPMResult.RESULT_ERROR);
                DiagException ex = new DiagException(
                        "msg.jspm.unattended.012",
                        new String[] { this.msg.getType() }, e);
                response.setProcessStatusException(ex.serialize());

            }

            // Here the message has to be send to the master
            this.fireEvent(new JSPMActionResponseEvent(this.processor, response));
        } catch (Exception e) {
            // Exceptions from the fallback path or from firing the event end here and are only
            // logged, so none of them leave this method.
            logger.error(this.getClass(),new JavaException(e));
        }
    }

    /**
     * Implementation of the CommunicationControllerIF.
     */

    public void send(JSPMMsgIF msg) throws CommunicationControllerException {
        // Processors that were given this action use this to report messages while the request is
        // still in progress.
        this.fireEvent(new JSPMMsgEvent(this, msg));
    }

    public void addJSPMRequestListener(
            RequestListenerIF jspmCommunicatorListenerIF) {
    }

}
