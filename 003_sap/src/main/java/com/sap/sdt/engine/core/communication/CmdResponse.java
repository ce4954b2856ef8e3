/*
 * Carries the answer to an invoked command back to the side that sent it: either a result value,
 * with registered providers swapped for their service ids, or a throwable. When executed, it finds
 * the stored CmdInvoke by the shared command id, stores the outcome in it and wakes a thread
 * waiting on that command.
 */
package com.sap.sdt.engine.core.communication;

class CmdResponse extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdResponse.java#2 $";

	CmdResponse(CmdID cmdID) {
		super(cmdID);
	}

	CmdResponse(CmdID cmdID, Object response) {
		super(cmdID);
		// ServiceManager swaps a registered provider for its ServiceID first, and ProxyManager
		// then handles what is left.
		this.response = ProxyManager.replaceProvider(ServiceManager.replaceProvider(response));
	}

	CmdResponse(CmdID cmdID, Throwable exception) {
		super(cmdID);
		this.exception = exception;
	}

	public int getType() {
		return 4;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		CmdInvoke cmd = consumer.getStoredCmd(cmdID);

		if (exception != null) {
			cmd.setException(exception);
		} else {
			cmd.setResult(ServiceManager.replaceID(response));
		}
		// notify needs the monitor of cmd to be held. The outcome is stored before notify, so a
		// woken thread finds it already set.
		synchronized (cmd) {
			cmd.notify();
		}
	}

	public void setResponse(Object response) {
		this.response = ServiceManager.replaceProvider(response);
	}

	private Object response = null;
}
