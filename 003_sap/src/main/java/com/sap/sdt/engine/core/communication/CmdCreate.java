package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;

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

	public int getType() {
		return CMD_TYPE_CREATE;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		Object provider = null;

		// call the appropriate method of control factory ...
		SDTControlFactoryIF factory = Configuration.getControlFactory();

		// ... replace all proxies with their original Controls ...
		ServiceManager.replaceIDs(arg.getArgs());

		try {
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
		ServiceManager.register(service, provider, consumer);
	}

// -- Protected & Private ----------------------------------------------

	private ProxyInfo arg     = null;
	private Service   service = null;

}
