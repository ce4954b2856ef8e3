/*
 * Routes calls made on an interface to a command consumer. A Proxy serves as the
 * InvocationHandler, and when no provider is given it builds a JDK dynamic proxy for the
 * interface, with itself as handler, and keeps that as its provider. For every call except
 * hashCode, ProxyManager first swaps registered provider arguments for their ProxyIDs. The call is
 * then packed into a CmdInvoke and passed to the consumer that ProxyManager holds for this id, and
 * the command's result is returned. Only the id and the interface are serialized, because the
 * provider field is transient.
 */
package com.sap.sdt.engine.core.communication;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class Proxy 
	implements 
		InvocationHandler,
		Serializable
{

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/communication/Proxy.java#1 $";

	
	//***************************************************************************
	// Constructors
	//***************************************************************************
	
	Proxy(ProxyID id, Class iface)
	{
		// The dynamic proxy made here sends its calls back to invoke on this object, so the
		// provider and its handler share one id.
		init
		(
			id,
			iface,
			create(iface)
		);
	}
	
	Proxy(ProxyID id, Class iface, Object provider)
	{
		init(id, iface, provider);
	}
	
	Proxy(Class iface)
	{
		init
		(
			new ProxyID(),
			iface,
			create(iface)
		);
	}
	
	
	Proxy(Class iface, Object provider)
	{
		init(new ProxyID(), iface, provider);
	}
	
	
	//***************************************************************************
	// Implementation of InvocationHandler
	//***************************************************************************
	
	public Object invoke(Object target, Method method, Object[] args)
		throws Throwable 
	{
		// special handling for java.lang.Object.hashCode - remote
		// hashCode() returns hashCode() calculated with own id !!!
		
		if (isHashCode(method))
		{
			// Only hashCode is answered here; equals and toString go to the consumer like any
			// other call.
			return new Integer(id.hashCode());
		}
		
		
		// Registered providers, also inside nested arrays, are passed on as their ProxyIDs;
		// replaceIDs maps ProxyIDs back to providers.
		args = ProxyManager.replaceProviders(args);

		CmdInvoke cmd = new CmdInvoke(id, method, args);
		
		// hand the call to the registered consumer and return its result
		CmdConsumerIF consumer = ProxyManager.getConsumer(this.id);
		// The result is read from cmd after consume returns, so consume must have stored it by
		// then. A proxy registered without a consumer gets null here.
		consumer.consume(cmd);
		
		return cmd.getResult();
	}
	
	
	//***************************************************************************
	// Getters and Setters
	//***************************************************************************
	
	public ProxyID getID()
	{
		return id;
	}
	
	public Class getInterface()
	{
		return iface;
	}
	
	public Object getProvider()
	{
		return provider;
	}
	
	
	//***************************************************************************
	// Helper functions
	//***************************************************************************
	
	private void init(ProxyID id, Class iface, Object provider)
	{
		this.id = id;
		this.iface = iface;
		this.provider = provider;
	}

	private Object create(Class iface)
	{
		// create the dynamic proxy instance with this object as handler
		Object provider = null;
		ClassLoader cl = iface.getClassLoader();
		Class[] classes = {iface};
		provider = java.lang.reflect.Proxy.newProxyInstance(cl, classes, this);
		return provider;
	}
	
	/**
	 * Matches on the name and an empty parameter list, not on the declaring class.
	 */
	private boolean isHashCode(Method method)
	{	
		boolean isHashCode = false;
		
		if
		(
			method.getName().equals("hashCode") &&
			method.getParameterTypes().length == 0
		)
		{
			isHashCode = true;
		}
		return isHashCode;
	}
	

	//***************************************************************************
	// Private or protected data members
	//***************************************************************************
	
	private ProxyID id = null;
	private Class iface = null;
	/**
	 * After deserialization this is null.
	 */
	private transient Object provider = null;
}
