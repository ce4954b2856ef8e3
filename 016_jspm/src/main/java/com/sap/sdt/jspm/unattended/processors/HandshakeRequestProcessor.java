/*
 * Answers a handshake request with a response carrying the fixed string "1.0", logging a message
 * before and after. It marks the step "Handshake" inside the group "HandshakeRequest" as running
 * and then ok. Beyond the null check, the request's content is not read, and no path records an
 * error.
 */
package com.sap.sdt.jspm.unattended.processors;

import com.sap.sdt.jspm.rapi.msg.JSPMMsgAbstractResponse;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgResponseHandshake;
import com.sap.sdt.jspm.tools.eval.StatisticsController;
import com.sap.sdt.jspm.tools.rec.JspmRecordingHelper;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

/**
 * The processor for a HandshakeRequest.
 *
 */
public class HandshakeRequestProcessor implements ActionRequestProcessorIF, MsgIdConstants, ActionRequestTracerIF {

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
		"$Id: //sdt/com.sap.sdt.jspm/NW731CORE_05_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/unattended/processors/HandshakeRequestProcessor.java#1 $";


	/* 
	 * ------------------------------------------------------------------------
	 * Member attributes
	 * ------------------------------------------------------------------------
	 */

	/** The logger */
	private LoggerIF logger = null;

	/** The tracer */
	private TracerIF tracer = TracerAdmin.getTracer();
	
	/**
	 * Supplies the step group and step records that process marks; it must be non-null before
	 * process is called.
	 */
	private StatisticsController statisticsController = null;

	/**
	 * Constructs a new HandshakeRequestProcessor.
	 * 
	 * @param logger The logger
	 * @param statisticsController The jspm controller for the statistics and evaluation
	 */
	public HandshakeRequestProcessor(LoggerIF logger, StatisticsController statisticsController) {
		// The logger is stored through setLogger, which does no null check.
		this.setLogger(logger);
		this.statisticsController = statisticsController;
	}

	/**
	 * Process the HandshakeRequest message.
	 * 
	 * @param msgRequest The request message
	 * @return The response message
	 */
	public JSPMMsgAbstractResponse process(JSPMMsgIF msgRequest) {
		// The start message is logged before the request is checked against null.
		this.logger.info(this.getClass(), "msg.jspm.unattended.processors.013", new String[] {});
		SDT.check(msgRequest != null, "msg!= null");

		JspmRecordingHelper.setToRun(this.statisticsController.getStepGroup("HandshakeRequest"));
		JspmRecordingHelper.setToRun(this.statisticsController.getStep("Handshake"));
		
		// The response carries the constant "1.0" whatever the request contains.
		JSPMMsgResponseHandshake response = new JSPMMsgResponseHandshake("1.0");
		this.logger.info(this.getClass(), "msg.jspm.unattended.processors.014", new String[] {});

		
		// Both records are set to ok unconditionally, since nothing between running and ok can
		// fail in the shown code.
		JspmRecordingHelper.setToOk(this.statisticsController.getStep("Handshake"));
		JspmRecordingHelper.setToOk(this.statisticsController.getStepGroup("HandshakeRequest"));
		return response;
		
	}

	public LoggerIF getLogger() {
		return this.logger;
	}

	/**
	 * Stores whatever value is given, null included.
	 */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}
	
	
}
