/*
 * Base for events sent to a control registered under a ProxyID; subclasses supply actOnEvent to
 * deliver their event object to the provider the ProxyManager holds for that id.
 */
package com.sap.sdt.engine.core.communication;

public abstract class CmdEvent extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdEvent.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

	public CmdEvent(ProxyID invoker) {
		super(invoker);
	}

	/**
	 * Hands the event to the provider registered for the invoker; a failure is only logged.
	 */
	public void execute(CmdConsumerIF consumer) throws ServiceException {
		try {
			actOnEvent(ProxyManager.getProxy(proxyID).getProvider());
		}
		catch(Throwable t) {
			Configuration.getTracer().error(getClass(), t.getMessage());
		}
	}

	protected abstract void actOnEvent(Object target);

	public int getType() {
		return CMD_TYPE_EVENT;
	}

}
