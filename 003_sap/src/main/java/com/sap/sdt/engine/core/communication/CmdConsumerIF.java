/*
 * The ways a connection takes a command: waiting for a CmdInvoke's answer, sending without
 * waiting, or fetching a stored call by its id once its response arrives.
 */
package com.sap.sdt.engine.core.communication;

public interface CmdConsumerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdConsumerIF.java#2 $";

	public Object consumeAndWait(CmdInvoke cmd) throws Throwable;
	public void consumeAndContinue(CmdIF cmd);
	public CmdInvoke getStoredCmd(CmdID cmdID);

	/**
	 * Hands the command on; for a CmdInvoke this returns once the result is set.
	 */
	public void consume(CmdIF cmd);

}
