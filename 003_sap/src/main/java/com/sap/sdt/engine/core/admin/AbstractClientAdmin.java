package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.ServerConnection;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.util.vers.VersionIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is an abstract class representing client administration.
 */
public abstract class AbstractClientAdmin implements ClientAdminIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/AbstractClientAdmin.java#2 $" ;


	/**
	 * Constructor. Creates a client ID and a hash table that holds servers.
	 * The client is also registered as an available service.
	 */    
	protected AbstractClientAdmin() 
	{
		clientID = new ClientID();
		servers = new HashMap();
		// The constructor registers this object under the name "Client" by calling the abstract
		// getInterface(). That call runs before any subclass constructor body, so an override must
		// not rely on subclass instance state.
		ServiceManager.register("Client",getInterface(),this);
	}


	/**
	 * Return the client's ID.
	 *
	 * @return client ID.
	 */
	public ClientID getID()
	{
		return clientID;
	}


	/**
	 * Connect to a server.
	 *
	 * @param hostName Server host name.
	 * @param port Server port.
	 * @return Server ID from the server.
	 * @throws ServiceException If connection cannot be established or if a server ID cannot be retrieved. 
	 */
	public ServerID connect(String hostName,
	                        int port)
	    throws ServiceException
	{
		// Every call opens a new connection. The returned ID is not added to the servers map here;
		// the caller must call addServer before using any per-server setter or getter.
		ServerConnection sc = new ServerConnection();
		return sc.connect(hostName,port);
	}


	/**
	 * Connect to a server along a SAP route string.
	 *
	 * @param sapRouteString Route to the server, e.g. through a SAPRouter.
	 * @return Server ID from the server.
	 * @throws ServiceException If connection cannot be established or if a server ID cannot be retrieved. 
	 */
	public ServerID connect(String sapRouteString)
	    throws ServiceException
	{
		ServerConnection sc = new ServerConnection();
		return sc.connect(sapRouteString);
	}


	/**
	 * Switches the client's help on or off.
	 */
	public void setHelpEnabled(boolean helpEnabled)
	{
		this.helpEnabled = helpEnabled;
	}


	public boolean isHelpEnabled()
	{
		return helpEnabled;
	}


	/**
	 * Allows or forbids the client to connect again after the connection was lost.
	 */
	public void setReconnectionEnabled(boolean reconnectionEnabled)
	{
		this.reconnectionEnabled = reconnectionEnabled;
	}


	public boolean isReconnectionEnabled()
	{
		return reconnectionEnabled;
	}


	/**
	 * Add server ID.
	 *
	 * @param svrID Server ID to add.
	 */
	public void addServer(ServerID svrID)
	{
		// Adding an ID that is already present replaces its entry with an empty one, which drops
		// the stored connection, admin and version.
		servers.put(svrID,new ServerEntry(svrID));
	}


	/**
	 * Remove server ID and all services associated with the server.
	 *
	 * @param svrID Server ID to remove.
	 */
	public void removeServer(ServerID svrID)
	{
		// The connection is read before the entry is removed, because once the entry is gone the
		// lookup finds nothing. The same connection is the key for ServiceManager.removeAll.
		ServerConnection sc = getServerConnection(svrID);
		servers.remove(svrID);
		ServiceManager.removeAll(sc);
	}


	/**
	 * Set client-server connection for server ID.
	 *
	 * @param svrID Server ID to associate connection with.
	 * @param sc Client-server connection.
	 */
	public void setServerConnection(ServerID svrID,
	                                ServerConnection sc)
	{
		getServerEntry(svrID).setConnection(sc);
	}


	/**
	 * Set admin for server ID.
	 *
	 * @param svrID Server ID to associate admin with.
	 * @param sa Admin.
	 */
	public void setServerAdmin(ServerID svrID,
	                           ServerAdminIF sa)
	{
		getServerEntry(svrID).setServerAdmin(sa);
	}


	/**
	 * Set version for server ID.
	 *
	 * @param svrID Server ID to associate version with.
	 * @param v Server version.
	 */
	public void setServerVersion(ServerID svrID,
	                             VersionIF v)
	{
		getServerEntry(svrID).setVersion(v);
	}


	/**
	 * Get connection for server ID.
	 *
	 * @param svrID Server ID of connection.
	 * @return Client-server connection.
	 */
	public ServerConnection getServerConnection(ServerID svrID)
	{
		return getServerEntry(svrID).getConnection();
	}


	/**
	 * Get admin for server ID.
	 *
	 * @param svrID Server ID of admin.
	 * @return Admin.
	 */
	public ServerAdminIF getServerAdmin(ServerID svrID)
	{
		return getServerEntry(svrID).getServerAdmin();
	}


	/**
	 * Get version for server ID.
	 *
	 * @param svrID Server ID of version.
	 * @return Version.
	 */
	public VersionIF getServerVersion(ServerID svrID)
	{
		return getServerEntry(svrID).getVersion();
	}


	/**
	 * Disconnect from a server.
	 *
	 * @param svrID Server ID to disconnect from.
	 * @throws ServiceException If disconnection cannot be performed.
	 */
	public void disconnect(ServerID svrID)
	    throws ServiceException
	{
		ServerConnection sc = getServerConnection(svrID);
		// The connection is closed first and then removeServer clears the entry. If disconnect
		// throws, the server stays in the map.
		sc.disconnect();
		removeServer(svrID);
	}


	/**
	 * Disconnect from all servers.
	 *
	 * @throws ServiceException If disconnection cannot be performed.
	 */
	public void disconnect()
	    throws ServiceException
	{
		// iterate over a copy, since disconnecting removes the server from the map
		for (Iterator it = new ArrayList(servers.keySet()).iterator();it.hasNext();)
		{
			// The first ServiceException stops the loop, so the servers still to be visited stay
			// connected and registered.
			ServerID svrID = (ServerID)(it.next());
			disconnect(svrID);
		}
	}
	
	
	/**
	 * Request a service on a named server. Once found, the service is
	 * registered in the service manager.
	 *
	 * @param cls Class object of service interface.
	 * @param svrID Server ID.
	 * @return Service. This may be null if the service is not found.
	 * @throws ServiceException If either the named server or service cannot be found or
	 *         if the service cannot be registered.
	 */
    public Service requestService(Class cls,
								  ServerID svrID)
        throws ServiceException
	{
		ServerAdminIF sa = getServerAdmin(svrID);
		Service svc = sa.requestService(cls);
		CmdConsumerIF cc = getServerConnection(svrID);
		// The service is registered with this server's connection, so removeServer removes it
		// later through ServiceManager.removeAll(sc).
		return ServiceManager.register(svc,cc);
	}
	
	
	/**
	 * Request a service by its name on a named server, as the server's GUI manager names it
	 * (service=<name>). Once found, the service is registered in the service manager.
	 *
	 * @param name Name of the service.
	 * @param svrID Server ID.
	 * @return Service, or null if the server has no service of this name.
	 * @throws ServiceException If the services of the server cannot be read.
	 */
	public Service requestService(String name, ServerID svrID)
		throws ServiceException
	{
		Service[] svcs = getServerAdmin(svrID).getServices();
		for (int i = 0; i < svcs.length; i++)
			if (name.equals(svcs[i].getName()))
				return ServiceManager.register(svcs[i], getServerConnection(svrID));
		return null;
	}


	/**
	 * Return the client interface.
	 *
	 * @return Client interface.
	 */
	protected abstract Class getInterface();
 
    
	/**
	 * Get server entry for server ID.
	 *
	 * @param svrID Server ID.
	 * @return Server entry of server ID.
	 */
	protected ServerEntry getServerEntry(ServerID svrID)
	{
		// Returns null for an ID that was never added or has been removed. Every setter and getter
		// above dereferences the result.
		return (ServerEntry)(servers.get(svrID));
	}


	/**
	 * Client ID.
	 */
	protected ClientID clientID = null;
	
	
	/**
	 * Map of server information.
	 */
	protected Map servers = null;

	/**
	 * Whether the client offers its help; on until switched off.
	 */
	protected boolean helpEnabled = true;

	/**
	 * Whether the client may connect again after the connection was lost; on until switched off.
	 */
	protected boolean reconnectionEnabled = true;
	
}
