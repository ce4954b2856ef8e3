/*
 * Describes a callable service: an id, a name, an interface and a provider object. The provider is
 * either a given object or a dynamic proxy of the interface whose calls land in invoke. invoke
 * turns each call into a CmdInvoke for the consumer registered with ServiceManager and waits for
 * the result; only hashCode is answered locally. The copy constructors keep another service's id,
 * name and interface, so a local proxy and a real provider share one id.
 */
package com.sap.sdt.engine.core.communication;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class Service implements InvocationHandler {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/Service.java#2 $";

	// proxy provider

	Service(Service service) {
		// The new proxy is bound to this Service as its handler, not to the source service.
		Class iface = service.getInterface();
		init(service.getID(), service.getName(), iface, create(iface));
	}

	// provider object

	Service(Service service, Object provider) {
		init(
			service.getID(),
			service.getName(),
			service.getInterface(),
			provider);
	}

	// control service with proxy provider

	Service(Class iface) {
		init(new ServiceID(), "SDTControl", iface, create(iface));
	}

	// control service with provider object

	Service(Class iface, Object provider) {
		init(new ServiceID(), "SDTControl", iface, provider);
	}

	// named service with provider object

	Service(String name, Class iface, Object provider) {
		init(new ServiceID(), name, iface, provider);
	}

	public Object invoke(
		Object target,
		Method method,
		Object[] args)
		throws Throwable {
		// Looks up the registered service whose provider is the called proxy; an unregistered
		// proxy makes getService throw ServiceException. All proxies of one service therefore get
		// the hash code of its id.
		ServiceID invoker = ServiceManager.getService(target).getID();
		if (isHashCode(method)) {
			// hashCode is answered locally from the service id
			return new Integer(invoker.hashCode());
		} else {
			// Providers among the arguments are swapped for their ids inside the caller's array
			// before the command is built.
			ServiceManager.replaceProviders(args);
			CmdConsumerIF consumer = ServiceManager.getConsumer(invoker);
			CmdInvoke cmd = new CmdInvoke(invoker, method, args);

			// The result or exception comes from consumeAndWait on the consumer registered for
			// this service.
			return consumer.consumeAndWait(cmd);
		}
	}

	public ServiceID getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Class getInterface() {
		return iface;
	}

	public Object getProvider() {
		return provider;
	}

	private void init(ServiceID id, String name, Class iface, Object provider) {
		this.id = id;
		this.name = name;
		this.iface = iface;
		this.provider = provider;
	}

	private Object create(Class iface) {
		Object provider = null;

		ClassLoader cl = iface.getClassLoader();
		Class[] classes = { iface };
		// This Service is the handler, so every proxy method goes through invoke, including equals
		// and toString.
		provider = Proxy.newProxyInstance(cl, classes, this);

		return provider;
	}

	private boolean isHashCode(Method method) {
		boolean isHashCode = false;

		if (method.getName().equals("hashCode")
			&& method.getParameterTypes().length == 0) {
			isHashCode = true;
		}
		return isHashCode;
	}

	private ServiceID id = null;
	private String name = null;
	private Class iface = null;

	private transient Object provider = null;
}
