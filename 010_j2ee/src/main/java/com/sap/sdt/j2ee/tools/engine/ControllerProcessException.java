package com.sap.sdt.j2ee.tools.engine;

import com.sap.sdt.tools.proc.ProcessIF;
import com.sap.sdt.tools.procx.ProcessAdapterException;

/**
 * Use this exception to report a failure during executing a process by a controller.
 *
 */
public class ControllerProcessException extends EngineControllerException {

	/**
	 * The process field is transient, so a serialized and restored copy of this exception returns
	 * null from getProcess.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/ControllerProcessException.java#1 $";

	/**
	 * Optional, transient process details.
	 */
	private transient ProcessIF process = null;


	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 */
	public ControllerProcessException(String action) {
		super(action);
		// ME016 is set after the ME015 id that the superclass constructor set, so it is the last
		// id applied in this constructor.
		setDiagMessage(MsgIdConstants.ME016, action);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Engine instance.
	 */
	public ControllerProcessException(String action, String instance) {
		super(action, instance);
		setDiagMessage(MsgIdConstants.ME002, action, instance);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	cause	Exception causing this problem.
	 */
	public ControllerProcessException(String action, ProcessAdapterException cause) {
		// Delegating first applies the action-only ids before ME017. cause must not be null,
		// because getProcess is called on it.
		this(action);
		ProcessIF p = cause.getProcess();
		// A cause without a process still yields an exception, but the process name argument is
		// then null.
		String pName = (p == null) ? null : p.getProcName();
		setDiagMessage(MsgIdConstants.ME017, new String[] { action, pName });
		process = p;
		// The adapter exception is attached as a child, because the delegated constructor takes no
		// cause.
		addChild(cause);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Engine instance.
	 * @param	cause	Exception causing this problem.
	 */
	public ControllerProcessException(String action, String instance, ProcessAdapterException cause) {
		// Uses ME006 like the ProcessIF constructor below, with the same four arguments: action,
		// instance, process id, process name.
		this(action, instance);
		ProcessIF p = cause.getProcess();
		// The concatenation turns the id into a String. Id and name are both null when the cause
		// carries no process.
		String pid = (p == null) ? null : p.getProcID() + "";
		String pName = (p == null) ? null : p.getProcName();
		setDiagMessage(MsgIdConstants.ME006, new String[] { action, instance, pid, pName });
		process = p;
		addChild(cause);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Engine instance.
	 * @param	proc	Adapter to the process used to perform the action.
	 */
	public ControllerProcessException(String action, String instance, ProcessIF proc) {
		this(action, instance);
		// proc may be null. The id and name arguments are then null, and getProcess returns null.
		String pid = (proc == null) ? null : proc.getProcID() + "";
		String pName = (proc == null) ? null : proc.getProcName();
		setDiagMessage(MsgIdConstants.ME006, new String[] { action, instance, pid, pName });
		process = proc;
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Engine instance.
	 * @param	msgText	Detail message text.
	 */
	public ControllerProcessException(String action, String instance, String msgText) {
		this(action, instance);
		// The detail text is set after the delegated constructor has chosen the diagnostic id.
		setMsgText(msgText);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Engine instance.
	 * @param	cause	Exception causing this problem.
	 * @param	msgText	Detail message text.
	 */
	public ControllerProcessException(String action, String instance, ProcessAdapterException cause, String msgText) {
		// All rules of the three-argument form apply, including the non-null cause. Only the
		// detail text is added.
		this(action, instance, cause);
		setMsgText(msgText);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Engine instance.
	 * @param	proc	Adapter to the process used to perform the action.
	 * @param	msgText	Detail message text.
	 */
	public ControllerProcessException(String action, String instance, ProcessIF proc, String msgText) {
		this(action, instance, proc);
		setMsgText(msgText);
	}


	/**
	 * Returns optional, transient process details.
	 *
	 * @return	Transient process details.
	 */
	public ProcessIF getProcess() {
		// Null when built without a process, when the cause had none, or after deserialization.
		return process;
	}
}
