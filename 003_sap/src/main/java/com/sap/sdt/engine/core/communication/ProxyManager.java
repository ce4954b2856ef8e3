/*
 * Keeps a static registry that maps each ProxyID to an entry pairing its Proxy with a command
 * consumer, which may be null. Every map access happens between mutex.down and mutex.up. The
 * register overloads build a Proxy and store it. Lookups by id use the map, while lookups by
 * provider scan every entry by identity. Before a call is sent, replaceProviders turns registered
 * providers, including those inside nested arrays, into ProxyIDs. replaceIDs turns ProxyIDs back
 * into providers and retypes arrays whose first element is an SDTBaseIF.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.util.misc.Semaphore;

import java.lang.reflect.Array;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProxyManager 
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/communication/ProxyManager.java#1 $";

	private ProxyManager()
	{
	
	}
    public static Proxy register(Class iface, Object provider, CmdConsumerIF consumer)	
    {
    	return register(new Entry(new Proxy(iface, provider), consumer));
    }
	
    public static Proxy register(Class iface, CmdConsumerIF consumer)
	{
		return register(new Entry(new Proxy(iface), consumer));
	}
	
    /**
     * A caller-supplied id that is already registered has its earlier entry replaced.
     */
    public static Proxy register(ProxyID id, Class iface, Object provider, CmdConsumerIF consumer)
	{
		return register(new Entry(new Proxy(id, iface, provider), consumer));
	}
    
    
    /**
     * Stores no consumer, so getConsumer returns null for this proxy.
     */
    public static Proxy register(Class iface, Object provider)	
	{
		return register(new Entry(new Proxy(iface, provider)));
	}
    
    
    public static Proxy register(ProxyID id, Class iface, CmdConsumerIF consumer)	
	{
		return register(new Entry(new Proxy(id, iface), consumer));
	}
    
    public static void remove(Proxy proxy)
	{
		mutex.down();
		trace("De-Registering Proxy: {0} {1}", proxy);
		// Removing an id that is not registered changes nothing.
		idToProxyMap.remove(proxy.getID());
		mutex.up();
	}
	
    public static void removeAll(CmdConsumerIF consumer)
	{
		mutex.down();
		Iterator it = idToProxyMap.values().iterator();
		while (it.hasNext())
		{
			Entry current = (Entry) it.next();
			// Entries with a null consumer never match, since equals is called on the given
			// consumer.
			if (consumer.equals(current.getConsumer()))
			{
				trace("De-Registering Proxy: {0} {1}", current.getProxy());
				it.remove();
			}
		}
		mutex.up();
	}
	
    public static Proxy getProxy(ProxyID id)
		throws ProxyException
	{
		Entry entry = getEntry(id);

		if (entry == null)
		{
			throw new ProxyNotRegisteredException(id);
		}
		
		return entry.getProxy();
	}
	
    public static Proxy getProxy(Object provider)
		throws ProxyException
	{	
		// Matches by identity, so an equal but distinct object is not found.
		Entry entry = getEntry(provider);

		if (entry == null)
		{
			throw new ProxyNotRegisteredException(provider);
		}
		
		return entry.getProxy();
	}
	
    public static Object[] replaceProviders(Object[] args)
	{
		if (args == null)
		{
			return null;
		}
		Object[] newArgs;
		// A non-empty array of SDTBaseIF cannot hold the replacing
		// ProxyIDs, so a plain Object array is used instead
		if (!(args instanceof SDTBaseIF[]) || args.length <= 0)
		{
			// Otherwise the array is changed in place, so the caller's array holds the IDs
			// afterwards.
			newArgs = args;	
		}
		else
		{	
			newArgs = new Object[args.length];
		}
		for (int i = 0; i < args.length; ++i)
		{
			// Nested arrays are handled recursively, so every depth is replaced.
			if (args[i] instanceof Object[])
			{
				newArgs[i] = replaceProviders((Object[]) args[i]);
			}
			else
			{
				newArgs[i] = replaceProvider(args[i]);	
			}	
		}
		return newArgs;
	}

	
	public static Object replaceProvider(Object arg)
	{
		Object result = arg;
		
		// A null arg matches an entry whose provider is null, if one exists.
		Entry entry = getEntry(arg);
		if (entry != null)
		{
			result = entry.getProxy().getID();
		}

		return result;
	}
	

	public static Object[] replaceIDs(Object[] args)
		throws ProxyException 
	{
		if (args == null)
		{
			return null;
		}
		for (int i = 0; i < args.length; ++i)
		{
			if (args[i] instanceof Object[])
			{
				// replaceIDs fills the array it receives and returns it, so replacedArgs is the
				// nested array itself.
				Object[] replacedArgs = replaceIDs((Object[]) args[i]);
				Object[] newArgs = replacedArgs;
				// The element type is the nearest type of the first element that every element
				// fits, so elements of other classes can be stored too.
				if (replacedArgs.length > 0 && replacedArgs[0] instanceof SDTBaseIF)
				{
					// Example: two ProxyIDs that map to providers of class A become an A[2]. If
					// the second maps to class B, the search walks A's interfaces and superclasses
					// until a type fits both. It reaches Object at worst, so the result is never
					// null here.
					newArgs = newArrayOfType(commonType(replacedArgs[0].getClass(), replacedArgs), replacedArgs.length);
					for (int j = 0; j < newArgs.length; ++j)						
					{
						newArgs[j] = replacedArgs[j];
					}
				}
				// The nested array in args is replaced by the retyped copy.
				args[i] = newArgs;
			}
			else
			{
				args[i] = replaceID(args[i]);	
			}	
		}
		return args;
	}
	
	/**
	 * The component type is the given type.
	 */
	private static Object[] newArrayOfType(Class type, int size)
	{
		final Object[] array = (Object[]) Array.newInstance( type, size );
		return array;
	}
	
	/**
	 * Returns type, or else the first of its interfaces and superclasses, searched depth first,
	 * that every non-null element fits; null if none does.
	 */
	private static Class commonType(Class type, Object[] elements)
	{
		int j = 0;
		// Null elements are skipped, so they fit any type.
		while (j < elements.length && (elements[j] == null || type.isInstance(elements[j])))
		{
			++j;
		}
		if (j == elements.length)
		{
			return type;
		}
		Class result = null;
		// Interfaces are searched before the superclass, each one depth first.
		for (int i = 0; result == null && i < type.getInterfaces().length; ++i)
		{
			result = commonType(type.getInterfaces()[i], elements);
		}
		if (result == null && type.getSuperclass() != null)
		{
			result = commonType(type.getSuperclass(), elements);
		}
		return result;
	}
	
	public static Object replaceID(Object arg)
		throws ProxyException
	{
		Object result = arg;
		
		if (arg instanceof ProxyID)
		{	
			// Throws ProxyNotRegisteredException if the id is unknown.
			result = getProxy((ProxyID) arg).getProvider();	
		}

		return result;
	}
	
	public static CmdConsumerIF getConsumer(ProxyID id)
	{
		// An unknown id makes getEntry return null, so this call fails with NullPointerException,
		// not ProxyNotRegisteredException.
		return getEntry(id).getConsumer();
	}
	
	public static Proxy[] getProxies()
	{
		mutex.down();
		// The entries are copied under the lock, and the Proxy array is built from that snapshot
		// after release.
		Object[] entries = idToProxyMap.values().toArray();
		mutex.up();
		Proxy[] proxies = new Proxy[entries.length];
		for (int i = 0; i < proxies.length; ++i)
		{
			proxies[i] = ((Entry) entries[i]).getProxy();
		}
		return proxies;			
	}
			
	//***************************************************************************
	// Helper functions
	//***************************************************************************
	
	private static Proxy register(Entry entry)
	{
		mutex.down();
		
		trace("Registering Proxy: {0} {1}", entry.getProxy());
        // An entry already stored under an equal id is replaced.
        idToProxyMap.put(entry.getProxy().getID(), entry);
        
        mutex.up();
        return entry.getProxy();
	}
	
	private static Entry getEntry(ProxyID id)
	{
		mutex.down();
		Entry entry = (Entry) idToProxyMap.get(id);
		mutex.up();
		return entry;
	}

	
	private static Entry getEntry(Object provider)
	{
		Entry entry = null;
		
		mutex.down();
		
		Iterator it = idToProxyMap.values().iterator();
		
		while (it.hasNext())
		{
			Entry current = (Entry) it.next(); 
			
			// If several entries share one provider, the first one in HashMap iteration order is
			// returned, and that order is unspecified.
			if (provider == current.getProxy().getProvider())
			{
				entry = current;
				break;
			}
		}

		mutex.up();
		return entry;
	}
	
	
	private static void trace(String msg, Proxy proxy)
	{
		Class cls = proxy.getInterface();
		ProxyID id = proxy.getID();
		
		// Fills {0} with the interface and {1} with the id.
		Object[] args = {cls, id};
		
		Configuration.getTracer().debug(ProxyManager.class, msg, args);
	}
	
	
	//***************************************************************************
	// Inner class
	//***************************************************************************
	
	private static class Entry
	{
		Entry(Proxy proxy)
		{
			this(proxy, null);
		}
		
		Entry(Proxy proxy, CmdConsumerIF consumer)
		{
			this.proxy = proxy;
			this.consumer = consumer;
		}
		
		public Proxy getProxy()
		{
			return proxy;
		}
		
		public CmdConsumerIF getConsumer()
		{
			return consumer;
		}
		
		private Proxy proxy = null;
		private CmdConsumerIF consumer = null;
	}
	

	//***************************************************************************
	// Private or protected data members
	//***************************************************************************
	
	private static Semaphore mutex = new Semaphore();
	
	/**
	 * Holds ProxyID to Entry pairs and is read or changed only while the mutex is held.
	 */
	private static Map idToProxyMap = 
		new HashMap();
}
