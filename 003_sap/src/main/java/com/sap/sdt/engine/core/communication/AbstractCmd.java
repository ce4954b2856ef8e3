/*
 * Base for commands that travel between the two ends of a connection. Each carries a CmdID and
 * names its target by either a ServiceID or a ProxyID, and it has a result and an exception slot
 * that are filled on the answering side. setResult and getResult pass the result through
 * ServiceManager and ProxyManager, so providers travel as ids and come back as local objects.
 */
package com.sap.sdt.engine.core.communication;

public abstract class AbstractCmd implements CmdIF, CmdConstants {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/AbstractCmd.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

	public AbstractCmd() {
		init(new CmdID(), null);
	}

	public AbstractCmd(CmdID cmdID) {
		init(cmdID, null);
	}

	public AbstractCmd(ServiceID invoker) {
		init(new CmdID(), invoker);
	}

	public AbstractCmd(ProxyID invoker) {
		// init leaves invoker null here and the proxy id is set afterwards, so subclasses test
		// proxyID first to choose which manager resolves the target.
		init(new CmdID(), null);
		this.proxyID = invoker;
	}

	public CmdID getID() {
		return cmdID;
	}

	public ServiceID getInvoker() {
		return invoker;
	}

	public void setResult(Object result) {
		this.result = ProxyManager.replaceProvider(ServiceManager.replaceProvider(result));
	}

	public Object getResult() {
		try {
			// If either manager cannot map an id back to an object, the result is reported as null
			// instead of an exception.
			return ProxyManager.replaceID(ServiceManager.replaceID(result));
		}
		catch(ServiceException sE) {
			return null;
		}
		catch(ProxyException pE) {
			return null;
		}
	}

// -- Protected & Private ----------------------------------------------

	protected void init(CmdID cmdID, ServiceID invoker) {
		this.cmdID   = cmdID;
		this.invoker = invoker;
	}

	protected CmdID     cmdID     = null;
	protected ServiceID invoker   = null;
	/**
	 * Set instead of invoker for commands on controls registered in the ProxyManager.
	 */
	protected ProxyID   proxyID   = null;
	protected Object    result    = null;
	protected Throwable exception = null;

}
