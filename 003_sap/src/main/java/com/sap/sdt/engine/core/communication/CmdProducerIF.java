/*
 * Lets an object be given the CmdConsumerIF it passes commands to, such as the consumer that
 * AbstractConnection sets on its ExecWorkers.
 */
package com.sap.sdt.engine.core.communication;

public interface CmdProducerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdProducerIF.java#2 $";

	public void setConsumer(CmdConsumerIF consumer);
	public CmdConsumerIF getConsumer();

}
