/*
 * Worker that executes each queued object as a CmdIF, using the consumer given to setConsumer.
 */
package com.sap.sdt.engine.core.communication;

final class ExecWorker extends AbstractWorker implements CmdProducerIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ExecWorker.java#2 $";

	ExecWorker(String name) {
		super(name);
	}

	public void setConsumer(CmdConsumerIF consumer) {
		this.consumer = consumer;
	}

	public CmdConsumerIF getConsumer() {
		return consumer;
	}

	/**
	 * The cast throws ClassCastException for anything that is not a CmdIF. If setConsumer has not
	 * been called, execute receives a null consumer.
	 */
	protected void handleCmd(Object cmd) throws ServiceException {
		// On the server the controls answer the client whose command runs (SDTBase.executeInboundCall).
		if (consumer instanceof ClientConnection) IDRegistry.setCurrentClient(((ClientConnection) consumer).getID());
		((CmdIF)cmd).execute(consumer);
	}

	private CmdConsumerIF consumer = null;
}
