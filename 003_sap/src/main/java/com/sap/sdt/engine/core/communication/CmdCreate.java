/*
 * Asks the other side to create a control through a factory method and bind it to an id that
 * already exists. The first constructor targets a Service in the ServiceManager; the second
 * targets a Proxy in the ProxyManager and may name a factory by key. execute resolves the ids in
 * the arguments to local objects, calls the ProxyInfo's method on the chosen factory, and
 * registers the created object as the provider for that Service or Proxy on the receiving
 * connection.
 */
package com.sap.sdt.engine.core.communication;

import java.lang.reflect.InvocationTargetException;

public class CmdCreate extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdCreate.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	public CmdCreate(ProxyInfo arg, Service service) {
		super(service.getID());
		this.arg = arg;
		this.service = service;
	}

	/**
	 * For a control whose proxy is registered in the ProxyManager. The client creates the control
	 * with the factory registered under the key and registers it under the proxy's id.
	 */
	public CmdCreate(com.sap.sdt.engine.core.controls.FactoryKey key, ProxyInfo arg, Proxy proxy) {
		super(proxy.getID());
		this.key = key;
		this.arg = arg;
		this.proxy = proxy;
	}

	public int getType() {
		return CMD_TYPE_CREATE;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		Object provider = null;

		// call the appropriate method of control factory ...
		Object factory = Configuration.getControlFactory();
		// A key that has no registered factory falls back to the default factory instead of
		// failing.
		if( key != null && Configuration.hasControlFactory(key) ) {
			factory = Configuration.getControlFactory(key);
		}

		// ... replace all proxies with their original Controls ...
		ServiceManager.replaceIDs(arg.getArgs());
		try {
			// Service ids are resolved first, then proxy ids; only the proxy step can fail, and
			// its failure is wrapped in a ServiceException.
			ProxyManager.replaceIDs(arg.getArgs());
		}
		catch(ProxyException pE) {
			throw new ServiceException(pE);
		}

		try {
			// All three reflection failures become a plain ServiceException after printing, so the
			// cause, including an exception thrown by the factory itself, does not reach the
			// caller.
			provider = arg.getMethod().invoke(factory, arg.getArgs());
		}
		catch(IllegalArgumentException iarE) {
			iarE.printStackTrace();
			throw new ServiceException();
		}
		catch(IllegalAccessException iacE) {
			iacE.printStackTrace();
			throw new ServiceException();
		}
		catch(InvocationTargetException itE) {
			itE.printStackTrace();
			throw new ServiceException();
		}

		// ... and put the result (the real Control) into the
		// appropriate ControlProxy ... 
		if( proxy != null ) {
			ProxyManager.register(proxy.getID(), proxy.getInterface(), provider, consumer);
		}
		else {
			ServiceManager.register(service, provider, consumer);
		}
	}

// -- Protected & Private ----------------------------------------------

	private ProxyInfo arg     = null;
	private Service   service = null;
	private Proxy     proxy   = null;
	private com.sap.sdt.engine.core.controls.FactoryKey key = null;

}
