/*
 * Server-side base for factories that create controls on a remote client. A subclass names its
 * interface via getInterface, builds a ProxyInfo from one of that interface's methods with
 * getProxyInfo, registers a proxy with ProxyManager, and sends a CmdCreate through the connection
 * that the ServerAdminIF returns for the factory's client ID. Deletion reverses this: it looks up
 * the delegate's proxy, sends a CmdDelete over the same connection, then removes the proxy from
 * ProxyManager.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerAdminIF;
import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.util.diag.DiagRuntimeException;

import java.lang.reflect.Method;

/**
 *  This class works hand-in-glove with ServerAdmin at the server side and
 *  the ClientControl class at the client side to allow the creation of 
 *  remote objects in a way that is transparent to the user of the client-side
 *  API.  A new factory should extend this class and define the interface
 *  that will be supported by this factory.  If the new instance of this
 *  interface is registered with the
 *  {@link com.sap.sdt.engine.core.communication.ProxyManager ProxyManager}
 *  to the client on which it was created, its corresponding delegate on the
 *  client side will be created and returned to the calling client.
 * 
 */
public abstract class ServerControlFactory extends ControlFactory
{
	/**
	 * Create a new server control factory for the given arguments.
	 * @param key The factory key to be used for this factory
	 * @param cid The client ID of the instances created by this factory
	 * @param sid The server ID of the instances creates by this factory
	 * @param sA The ServerAdmin. Its getClientConnection() is used when sending commands to
	 *        the remote.
	 */
	protected ServerControlFactory(String key, ClientID cid, ServerID sid, ServerAdminIF sA)
	{
		super(key, cid, sid);
		this.sA = sA;
	}
	
	/**
	 *  {@inheritDoc}
	 *  @see com.sap.sdt.engine.core.communication.ControlFactory#delete(java.lang.Object)
	 */
	public final void delete(Object delegate)
	{
		Proxy proxy = null;
		try
		{
			// If the lookup fails, the checked ProxyException becomes an unchecked
			// DiagRuntimeException carrying only its message, so no delete command is sent and
			// nothing is removed.
			proxy = ProxyManager.getProxy(delegate);
		}
		catch (ProxyException pE)
		{
			throw new DiagRuntimeException(pE.getMessage());
		}
		
		CmdIF cmd = new CmdDelete(proxy.getID());
		getConsumer().consume(cmd);
		
		// Removal runs only after the consumer has accepted the delete command, so if consume
		// throws, the proxy stays registered.
		ProxyManager.remove(proxy);
	}
	
	/**
	 * Deletes the control, so subclasses implementing SDTControlFactoryIF need no delete of
	 * their own.
	 */
	public final void delete(SDTBaseIF control)
	{
		delete((Object) control);
	}
	
	protected abstract Class<?> getInterface();
	
	/**
	 * Register a proxy for the given interface with the consumer of this
	 * factory.
	 * 
	 * @param intf Interface for which to register a proxy.
	 * @return The registered proxy.
	 */
	protected Proxy register(Class<?> intf)
	{
		// The current client connection is passed as the provider, while the overload below
		// accepts any provider object.
		return ProxyManager.register(intf, getConsumer());
	}

	protected Proxy register(Class<?> intf, Object provider)
	{
		return ProxyManager.register(intf, provider);
	}

	/**
	 * Send the command with the given proxy info and proxy to create a new proxy
	 * at the client.
	 * 
	 * @param proxyInfo The proxy info describing the proxy
	 * @param proxy The stub proxy that is part of the ProxyManager
	 */
	protected void sendCmd(ProxyInfo proxyInfo, Proxy proxy)
	{
		CmdIF cmd = new CmdCreate(getFactoryKey(), proxyInfo, proxy);
		getConsumer().consume(cmd);
	}
	
	/**
	 * Get the command consumer connection to the client on which we want to create a new proxy.
	 * @return The command consumer connection to the client on which we want to create a new proxy.
	 */
	protected CmdConsumerIF getConsumer()
	{
		// The connection is fetched from the ServerAdmin on every call rather than cached, so each
		// command uses whatever connection it holds for this client at that moment.
		return sA.getClientConnection(cid);
	}
	
	protected ProxyInfo getProxyInfo(String name, Class<?>[] params, Object[] args)
	{
		return new ProxyInfo(getMethod(name, params), args);
	}

	protected Method getMethod(String name, Class<?>[] params)
	{
		Method method = null;
		try
		{
			// Class.getMethod needs an exact match of name and parameter types among public
			// methods, so a mismatch appears only at runtime, as a DiagRuntimeException with the
			// message alone.
			method = getInterface().getMethod(name, params);
		}
		catch (NoSuchMethodException nsmE)
		{
			// Convert to runtime exception.
			throw new DiagRuntimeException(nsmE.getMessage());
		}
		return method;
	}
	
	protected final ServerAdminIF sA;
}
