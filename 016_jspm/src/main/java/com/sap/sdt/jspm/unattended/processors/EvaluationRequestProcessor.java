package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.jspm.JspmPhaseContextIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseEvaluation;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The processor for a EvaluationRequest.
 */
public class EvaluationRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants, ActionRequestTracerIF {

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
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/EvaluationRequestProcessor.java#1 $";


	/* 
	 * ------------------------------------------------------------------------
	 * Member attributes
	 * ------------------------------------------------------------------------
	 */

	/** The logger */
	private LoggerIF logger = null;
	/**
	 * Checked for null in the constructor and never reassigned.
	 */
	private final JspmPhaseContextIF context;
	/**
	 * Not checked in the constructor, but process calls createEvaluationXml on it.
	 */
	private StatisticsController statisticsController = null;
    
    

	/**
	 * Constructs a new EvaluationRequestProcessor.
	 * 
	 * @param logger The logger
	 * @param context The JSPM phase context 
	 * @param statisticsController The jspm controller for the statistics and evaluation
	 */
	public EvaluationRequestProcessor(LoggerIF logger, JspmPhaseContextIF context, StatisticsController statisticsController) {
		SDT.check(logger != null, "logger!= null");
		SDT.check(context != null, "context!= null");
		this.logger = logger;
		this.context = context;
		this.statisticsController = statisticsController;
	}
	
	/* 
	 * ------------------------------------------------------------------------
	 * Methods from interface ActionRequestProcessorIF
	 * ------------------------------------------------------------------------
	 */

	public JSPMMsgAbstractResponse process(JSPMMsgIF msgRequest) throws ActionRequestProcessorException {

	    // Unlike the other processors, this failure is thrown to the caller instead of being
	    // returned as an error response, and no statistics step is recorded.
	    if (!this.context.getJspmDataModel().getJspmRootNode().isInitialized()) {
		    throw new ActionRequestProcessorException("msg.jspm.unattended.processors.097");
	    }
	    
	    XMLElementIF element = this.statisticsController.createEvaluationXml();
	    
		JSPMMsgResponseEvaluation evaluationResponse = new JSPMMsgResponseEvaluation();
		evaluationResponse.setEvaluation(element);

		return evaluationResponse;
	}

	/**
	 * Returns the logger
	 * 
	 * @return The logger
	 */
	public LoggerIF getLogger() {
		return this.logger;
	}

	/**
	 * Sets the logger
	 * 
	 * @param logger The logger to set
	 */
	public void setLogger(LoggerIF logger) {
		// Accepts null, unlike the constructor, so getLogger may then return null.
		this.logger = logger;
	}

    
}
