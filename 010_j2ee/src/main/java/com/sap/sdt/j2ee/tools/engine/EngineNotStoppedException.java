package com.sap.sdt.j2ee.tools.engine;

/**
 * Use this exception to report an failure to stop the J2EE engine.
 *
 */
public class EngineNotStoppedException extends EngineControllerException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineNotStoppedException.java#1 $";


	/**
	 * Constructs an exception.
	 *
	 * @param	instance	J2EE engine instance.
	 */
	public EngineNotStoppedException(String instance) {
		// The action is fixed to "stop". ME005 takes only the instance, with no host.
		super("stop", instance);
		setDiagMessage(MsgIdConstants.ME005, instance);
	}
}
