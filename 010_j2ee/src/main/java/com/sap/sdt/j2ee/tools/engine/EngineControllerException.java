package com.sap.sdt.j2ee.tools.engine;

import com.sap.sdt.util.diag.DiagException;

/**
 * This is the parent exception for all exceptions opportunistically defined by J2EE engine
 * controller.
 *
 */
public class EngineControllerException extends DiagException implements MsgIdConstants {

	/**
	 * Implementing MsgIdConstants lets this class and its subclasses refer to the message ids
	 * without qualification.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineControllerException.java#1 $";

	/**
	 * The action to be performed on the J2EE engine.
	 */
	private String action = null;
	/**
	 * The instance of the J2EE engine affected by the action.
	 */
	private String instance = null;


	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 */
	public EngineControllerException(String action) {
		// DiagException gets no message text here, so the text comes from the ME015 id set below.
		// instance stays null, so getInstance returns null.
		super();
		this.action = action;
        setDiagMessage(ME015, action);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Instance of the J2EE engine affected by the action.
	 */
	public EngineControllerException(String action, String instance) {
		super();
		this.action = action;
		this.instance = instance;
        setDiagMessage(ME001, action, instance);
	}

	/**
	 * Constructs an exception.
	 *
	 * @param	action	Action to be performed.
	 * @param	instance	Instance of the J2EE engine affected by the action.
	 * @param	cause	Exception causing this problem.
	 */
	public EngineControllerException(String action, String instance, DiagException cause) {
		// The cause is only attached as a child. No further id is set, so ME001 from the delegated
		// constructor is the last one applied.
		this(action, instance);
		addChild(cause);
	}


	/**
	 * Returns the action to be performed on a J2EE engine.
	 * 
	 * @return	The action to be performed on the J2EE engine.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Returns the instance affected by the action to be performed.
	 * 
	 * @return	the instance of the J2EE engine affected by the action.
	 */
	public String getInstance() {
		return instance;
	}
}
