/*
 * Binds a source inbox, a target inbox and a tool into one operation whose execute method calls
 * the tool's process on the two inbox locations. The call is framed by the tool's logBegin and
 * logEnd messages and wrapped in an extended logging session. The constructor picks a priority
 * from the tool's concrete type unless an explicit priority is given. The logger is shared with
 * the tool, so a later setLogger on the operation also changes what the tool logs to.
 */
package com.sap.sdt.jspm.newsdu.inbox.operations;

import com.sap.sdt.jspm.newsdu.inbox.InboxIF;
import com.sap.sdt.jspm.newsdu.inbox.tools.ContentInjector;
import com.sap.sdt.jspm.newsdu.inbox.tools.ExtractRomTool;
import com.sap.sdt.jspm.newsdu.inbox.tools.FileSubstituterTool;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxOperationException;
import com.sap.sdt.jspm.newsdu.inbox.tools.InboxToolIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingManagerIF;
import com.sap.sdt.jspm.trace.JspmExtLoggingProps;
import com.sap.sdt.jspm.trace.LogManager;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

public class InboxOperation implements InboxOperationIF {
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/newsdu/inbox/operations/InboxOperation.java#1 $";

	protected InboxIF			sourceInbox;
	protected InboxIF			targetInbox;
	protected InboxToolIF		inboxTool;
	protected int				priority;

	protected LoggerIF			logger;
	protected TracerIF			tracer		= TracerAdmin.getTracer();

	// Constructors
	// ============

	public InboxOperation(InboxIF sourceInbox, InboxIF targetInbox, InboxToolIF inboxTool,
			LoggerIF logger) {
		// Each setter rejects null through SDT.check. The tool is stored before setLogger runs, so
		// setLogger can forward the logger to it.
		setSourceInbox(sourceInbox);
		setTargetInbox(targetInbox);
		setInboxTool(inboxTool);
		setLogger(logger);

		// Constant values are defined in InboxOperationIF: ExtractRomTool gets 0, while
		// FileSubstituterTool and ContentInjector both get 1. Any other tool type keeps the int
		// default of 0, the same as extract operations.
		if (inboxTool instanceof ExtractRomTool) {
			priority = EXTRACT_ROM_OPERATION_PRIORITY;
		} else if (inboxTool instanceof FileSubstituterTool) {
			priority = SUBSTITUTE_FILE_OPERATION_PRIORITY;
		} else if (inboxTool instanceof ContentInjector) {
			priority = INJECT_CONTENT_OPERATION_PRIORITY;
		}

	}

	public InboxOperation(InboxIF sourceInbox, InboxIF targetInbox,
			InboxToolIF inboxTool, int priority, LoggerIF logger) {
		// Runs the type-based assignment first and then overwrites it, so an explicit priority
		// always wins.
		this(sourceInbox, targetInbox, inboxTool, logger);
		this.priority = priority;
	}

	// Getters/Setters
	// ===============

	private void setSourceInbox(InboxIF sourceInbox) {
		SDT.check(sourceInbox != null, "sourceInbox!= null");
		this.sourceInbox = sourceInbox;
	}

	public InboxIF getSourceInbox() {
		return this.sourceInbox;
	}

	private void setTargetInbox(InboxIF targetInbox) {
		SDT.check(targetInbox != null, "targetInbox!= null");
		this.targetInbox = targetInbox;
	}

	public InboxIF getTargetInbox() {
		return this.targetInbox;
	}

	private void setInboxTool(InboxToolIF tool) {
		SDT.check(tool != null, "tool!= null");
		this.inboxTool = tool;
	}

	private InboxToolIF getInboxTool() {
		return this.inboxTool;
	}

	// priority

	public void setPriority(int inboxOperationPriority) {
		this.priority = inboxOperationPriority;
	}

	public int getPriority() {
		return this.priority;
	}

	// logger / tracer

	public void setLogger(LoggerIF logger) {
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;

		// The tool instance is not copied by clone, so this call also relinks the logger of every
		// operation sharing that tool.
		if (inboxTool != null) {
			inboxTool.setLogger(logger);
		}
	}

	public LoggerIF getLogger() {
		return this.logger;
	}

	public void setTracer(TracerIF tracer) {
		SDT.check(tracer != null, "tracer!= null");
		this.tracer = tracer;
	}

	public InboxOperationIF clone() {
		// The inboxes are cloned but the tool is passed by reference, and the current priority is
		// carried over through the five-argument constructor.
		return new InboxOperation(sourceInbox.clone(),
				this.targetInbox.clone(), this.inboxTool, this.priority,
				this.logger);
	}

	// Other
	// =====

	public void execute() throws InboxOperationException {
		// Logged outside the extended logging session, before it begins.
		inboxTool.logBegin(sourceInbox.getLocation(), targetInbox.getLocation());

		// A new extended logging manager is built on every call, writing to INBOX_OPERATION.LOG
		// with this operation as context.
		JspmExtLoggingManagerIF logMgr = LogManager
				.getInstance()
				.getJspmExtLoggingFactory()
				.createJspmExtLoggingManager(
						new JspmExtLoggingProps(this, logger, "INBOX_OPERATION.LOG"));
		try {
			logMgr.beginExtLogging();
			inboxTool.process(sourceInbox.getLocation(), targetInbox.getLocation());
		} catch (InboxOperationException exChild) {
			// The exception is rethrown unchanged; the finally block still closes the logging
			// session before it propagates.
			throw exChild;
		} finally {
			logMgr.endExtLogging();
		}
		// Reached only when process returned normally, so a failed run produces no end message.
		inboxTool.logEnd(sourceInbox.getLocation(), targetInbox.getLocation());
	}

}
