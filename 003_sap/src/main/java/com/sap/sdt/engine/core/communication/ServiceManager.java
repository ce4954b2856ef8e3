/*
 * Static registry of services, keyed by ServiceID, each kept with the consumer that executes its
 * calls. Lookup by id goes through the map; lookup by provider scans every entry and compares
 * identity. replaceProvider(s) turns outgoing registered providers into their ids, and
 * replaceID(s) turns incoming ids back into local providers. Each access to the map runs between
 * down and up on one semaphore, and registering or removing a service writes a trace line.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.util.misc.Semaphore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ServiceManager {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/ServiceManager.java#2 $";

	private ServiceManager() {
	}

	public static Service register(Class iface, Object provider, CmdConsumerIF consumer) {
		return register(new Entry(new Service(iface, provider), consumer));
	}

	public static Service register(Class iface, CmdConsumerIF consumer) {
		return register(new Entry(new Service(iface), consumer));
	}

	public static Service register(Service service, Object provider, CmdConsumerIF consumer) {
		return register(new Entry(new Service(service, provider), consumer));
	}	

	/**
	 * The entry gets no consumer, so getConsumer returns null for a service registered this way.
	 */
	public static Service register(String name, Class iface, Object provider) {
		return register(new Entry(new Service(name, iface, provider)));
	}	
	
	/**
	 * Registers a new proxy under the given service's id. Because put replaces entries, this
	 * overwrites any entry already stored under that id.
	 */
	public static Service register(Service service, CmdConsumerIF consumer) {
			return register(new Entry(new Service(service), consumer));
	}	

	public static void remove(Service service) {
		mutex.down();
		trace(TRACE_REMOVE_SERVICE, service);
		idToServiceMap.remove(service.getID());
		mutex.up();
	}
	
	public static void removeAll(CmdConsumerIF consumer) {
		mutex.down();
		// Iterator.remove lets entries be dropped during the loop. consumer must not be null,
		// since equals is called on it.
		for (Iterator it = idToServiceMap.values().iterator(); it.hasNext();) {
			Entry current = (Entry)it.next();
			if (consumer.equals(current.getConsumer())) {
				trace(TRACE_REMOVE_SERVICE, current.getService());
				it.remove();
			}
		}
		
		mutex.up();
	}
	
	/**
	 * Throws ServiceException for an unknown id instead of returning null.
	 */
	public static Service getService(ServiceID id) throws ServiceException {
		Entry entry = getEntry(id);
		if (entry == null) {
			throw new ServiceException();
		} else {
			return entry.getService();
		}
	}

	public static Service getService(Object provider) throws ServiceException {
		Entry entry = getEntry(provider);	
		if (entry == null) {
			throw new ServiceException();
		} else {
			return entry.getService();
		}
	}

	public static void replaceProviders(Object[] args) {
		for (int i = 0; (args != null) && (i < args.length); ++i) {
			args[i] = replaceProvider(args[i]);
		}
	}

	/**
	 * A value that is no registered provider comes back unchanged. null is replaced only if some
	 * service was registered with a null provider.
	 */
	public static Object replaceProvider(Object arg) {
		Object result = arg;
		Entry entry = getEntry(arg);
		if (entry != null) {
			result = entry.getService().getID();
		}
		return result;
	}

	public static void replaceIDs(Object[] args) throws ServiceException {
		for (int i = 0; (args != null) && (i < args.length); ++i) {
			args[i] = replaceID(args[i]);
		}
	}

	/**
	 * Only ServiceID values are converted. An id with no local registration makes getService throw
	 * ServiceException.
	 */
	public static Object replaceID(Object arg) throws ServiceException {
		Object result = arg;
		if (arg instanceof ServiceID) {
			result = getService((ServiceID)arg).getProvider();
		}
		return result;
	}

	/**
	 * Throws NullPointerException when no entry has this id.
	 */
	public static CmdConsumerIF getConsumer(ServiceID id) {
		return getEntry(id).getConsumer();
	}	

	public static Service[] getServices() {
		mutex.down();
		// Copies the entries while locked; the service array is then built without holding the
		// lock.
		Object[] entries = idToServiceMap.values().toArray();
		mutex.up();
		Service[] services = new Service[entries.length];
		
		for (int i = 0; i < services.length; ++i) {
			services[i] = ((Entry)entries[i]).getService();
		}
		
		return services;
	}
		
	private static Service register(Entry entry) {
		mutex.down();
		trace(TRACE_ADD_SERVICE, entry.getService());
		// An entry already stored under an equal id is replaced.
		idToServiceMap.put(entry.getService().getID(), entry);
		mutex.up();

		return entry.getService();
	}

	private static Entry getEntry(ServiceID id) {
		Entry entry = null;

		mutex.down();
		entry = (Entry)idToServiceMap.get(id);		
		mutex.up();

		return entry;
	}

	private static Entry getEntry(Object provider) {
		Entry entry = null;

		mutex.down();
		for (Iterator it = idToServiceMap.values().iterator();
			it.hasNext();
			) {
			Entry current = (Entry)it.next();
			// Uses == rather than equals: calling equals on a proxy provider would be routed
			// through Service.invoke as a remote call.
			if (provider == current.getService().getProvider()) {
				entry = current;
				break;
			}
		}
		mutex.up();
		
		return entry;
	}
	
	private static void trace(String msg, Service service) {
		String name = service.getName();
		Class cls = service.getInterface();
		ServiceID id = service.getID();
		Object[] args = { name, cls, id };
		// The class given to the tracer is loaded by name on first use and cached in
		// serviceManagerClass.
		Configuration.getTracer().info(
			serviceManagerClass == null
				? (serviceManagerClass = loadClass(NAME_SERVICE_MANAGER))
				: serviceManagerClass,
			msg,
			args);
	}


	/**
	 * Pairs a service with the consumer that receives its calls; the consumer is null for named
	 * services.
	 */
	private static class Entry {

		Entry(Service service) {
			this(service, null);
		}

		Entry(Service service, CmdConsumerIF consumer) {
			this.service = service;
			this.consumer = consumer;
		}
		
		public Service getService() {
			return service;
		}

		public CmdConsumerIF getConsumer() {
			return consumer;
		}

		private Service service = null;
		private CmdConsumerIF consumer = null;

	}	

	/**
	 * Guards idToServiceMap; each method takes it with down and releases it with up.
	 */
	private static Semaphore mutex = new Semaphore();

	private static Map idToServiceMap = new HashMap();
	
	// for tracing
	static Class serviceManagerClass;
	static Class loadClass(String className) {
       try
       {
		return Class.forName(className);

       } 
       catch (ClassNotFoundException e)
       {
           // A missing class surfaces as NoClassDefFoundError, with the ClassNotFoundException as
           // its cause.
           throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
       }
   }

	private static final String TRACE_ADD_SERVICE
		= "Registering Service: {0} {1} {2}";
	private static final String TRACE_REMOVE_SERVICE
		= "De-Registering Service: {0} {1} {2}";

	private static final String NAME_SERVICE_MANAGER
		= "com.sap.sdt.engine.core.communication.ServiceManager";	
}
