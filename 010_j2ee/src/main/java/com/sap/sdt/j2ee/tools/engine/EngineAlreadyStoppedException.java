package com.sap.sdt.j2ee.tools.engine;

/**
 * Use this exception to report as failure caused by an attempt to stop the J2EE engine instance
 * that is already stopped.
 *
 */
public class EngineAlreadyStoppedException extends EngineControllerException {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/engine/EngineAlreadyStoppedException.java#1 $";


	/**
	 * Constructs an exception.
	 *
	 * @param	instance	J2EE engine instance.
	 */
	public EngineAlreadyStoppedException(String instance) {
		// The action is always "stop", so getAction reports it. ME007 is set after the
		// superclass's ME001.
		super("stop", instance);
		setDiagMessage(MsgIdConstants.ME007, instance);
	}
}
