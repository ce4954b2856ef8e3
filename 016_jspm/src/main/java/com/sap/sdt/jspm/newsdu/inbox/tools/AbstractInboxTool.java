/*
 * Provides the shared base for inbox tools: a logger that must not be null, and a tracer taken
 * from TracerAdmin that can be replaced through setTracer. Subclasses supply process(source,
 * target) and the begin and end log messages. The constructor routes the logger through setLogger,
 * so a null logger fails the SDT.check at construction.
 */
package com.sap.sdt.jspm.newsdu.inbox.tools;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

public abstract class AbstractInboxTool implements InboxToolIF {
	public static final String	RCSINFO	= "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/tools/AbstractInboxTool.java#1 $";

	protected LoggerIF			logger;
	protected TracerIF			tracer	= TracerAdmin.getTracer();

	// Constructors
	// ============

	public AbstractInboxTool(LoggerIF logger) {
		setLogger(logger);
	}

	// Getters/Setters
	// ===============

	// logger / tracer

	public void setLogger(LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
	}

	public LoggerIF getLogger() {
		return this.logger;
	}

	public void setTracer(TracerIF tracer) {
		SDT.check(tracer != null, "tracer!= null");
		this.tracer = tracer;
	}

	// Other
	// =====

	abstract public void process(String source, String target) throws InboxOperationException;;

}
