/*
 * A remote method call on a Service or a Proxy. The calling side builds it with its arguments
 * turned into ids and waits for it in consumeAndWait. The other side runs execute, which resolves
 * the target and the arguments, invokes the method, and always sends back a CmdResponse under the
 * same CmdID carrying either the return value or the thrown exception. The exception field is set
 * when the call cannot be completed, for example when the link closes.
 */
package com.sap.sdt.engine.core.communication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CmdInvoke extends AbstractCmd {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdInvoke.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	CmdInvoke(ServiceID invoker, Method method, Object[] args) {
		super(invoker);
		this.method = method;
		this.args   = args;
		// Providers among the arguments become ids before sending, and execute turns them back on
		// the other side.
		ServiceManager.replaceProviders(this.args);
	}

	/**
	 * For a Proxy, whose call arguments have already been replaced by ProxyIDs.
	 */
	CmdInvoke(ProxyID invoker, Method method, Object[] args) {
		super(invoker);
		this.method = method;
		this.args   = args;
	}

	public int getType() {
		return CMD_TYPE_INVOKE;
	}

	public void execute(CmdConsumerIF consumer) throws ServiceException {
		CmdResponse cmd = null;

		try {
			// get the target's real object stored on the other side of the
			// connection ---> ClientID <---> Object
			// 1. get target's proxy Service
			// 2. get the target's Service's real object

			Object target = (proxyID != null)
				? ProxyManager.getProxy(proxyID).getProvider()
				: ServiceManager.getService(invoker)
				              .getProvider();

			Object response = null;

			// the next step might raise an InvocationTargetException
			ServiceManager.replaceIDs(args);
			ProxyManager.replaceIDs(args);
			// An exception thrown by the method arrives wrapped in InvocationTargetException and
			// is unwrapped below, so the caller sees the original.
			response = method.invoke(target, args);
			cmd = new CmdResponse(cmdID, response);
		}
		catch(InvocationTargetException itE) {
			// pass user exception back to the caller
			cmd = new CmdResponse(cmdID, itE.getTargetException());
		}
		catch(Throwable t) {
			// Any other failure, such as an unknown target id, is sent back as well, so the
			// waiting caller is always answered.
			cmd = new CmdResponse(cmdID, t);
			Configuration.getTracer().error(getClass(), t.getMessage());
		}

		// The response is sent without waiting, because nothing answers a response.
		consumer.consumeAndContinue(cmd);
	}

	public void setException(Throwable exception) {
		this.exception = exception;
	}

	public boolean hasException() {
		return exception != null;
	}

	public Throwable getException() {
		return exception;
	}

// -- Protected & Private ----------------------------------------------

	private Method   method    = null;
	private Object[] args      = null;

}
