package com.sap.sdt.j2ee.tools.engine;

/**
 * Use this exception to report an failure to start the J2EE engine.
 *
 */
public class EngineNotStartedException extends EngineControllerException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineNotStartedException.java#1 $";


	/**
	 * Constructs an exception.
	 *
	 * @param	instance	J2EE engine instance.
	 * @param	host		J2EE engine host name.
	 */
	public EngineNotStartedException(String instance, String host) {
		// The action is fixed to "start". The host goes only into the ME004 message and is kept in
		// no field, so no getter returns it.
		super("start", instance);
		setDiagMessage(MsgIdConstants.ME004, instance, host);
	}
}
