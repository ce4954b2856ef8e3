package com.sap.sdt.j2ee.tools.engine;

/**
 * Use this exception to report a failure caused by an attempt to start the J2EE engine instance
 * that is already running.
 *
 */
public class EngineAlreadyRunningException extends EngineControllerException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineAlreadyRunningException.java#1 $";


	/**
	 * Constructs an exception.
	 *
	 * @param	instance	J2EE engine instance.
	 */
	public EngineAlreadyRunningException(String instance) {
		// The action is always "start", so getAction reports it. ME003 is set after the
		// superclass's ME001.
		super("start", instance);
		setDiagMessage(MsgIdConstants.ME003, instance);
	}
}
