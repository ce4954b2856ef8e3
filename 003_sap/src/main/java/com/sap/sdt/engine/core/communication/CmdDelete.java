/*
 * Tells the other side to drop the provider bound to an id. execute removes the Proxy from the
 * ProxyManager when the command was built with a ProxyID, and otherwise removes the Service named
 * by the ServiceID from the ServiceManager.
 */
package com.sap.sdt.engine.core.communication;

public class CmdDelete extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdDelete.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	public CmdDelete(ServiceID invoker) {
		super(invoker);
	}

	public CmdDelete(ProxyID invoker) {
		super(invoker);
	}

	public int getType() {
		return CMD_TYPE_DELETE;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		// Only the ProxyID constructor sets proxyID; the return keeps the service path from
		// running with a null invoker.
		if( proxyID != null ) {
			try {
				ProxyManager.remove(ProxyManager.getProxy(proxyID));
			}
			catch(ProxyException pE) {
				throw new ServiceException(pE);
			}
			return;
		}
		Service service = ServiceManager.getService(invoker);
		ServiceManager.remove(service);
	}

}
