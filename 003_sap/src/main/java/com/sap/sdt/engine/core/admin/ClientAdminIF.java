package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.ServerConnection;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.util.vers.VersionIF;

import java.net.URL;

/** 
 * This interface represents the client-side administrator of the client engine.
 * Clients should use the one client admin shared with the server engine for
 * communication. This admin should then be registered as the
 * the "Client" service.
 *
 * @see com.sap.sdt.engine.core.admin.ClientID
 * @see com.sap.sdt.engine.core.admin.ServerID
 * @see com.sap.sdt.engine.core.communication.ServiceManager
 */
public interface ClientAdminIF
{
	/**
	 * In AbstractClientAdmin, connect does not record the server it returns. addServer must come
	 * before any per-server setter, getter, disconnect or requestService, because those look up
	 * the entry and fail on an unknown ID. disconnect(ServerID) closes the connection, then drops
	 * the entry and the services registered on that connection. The no-argument form stops at the
	 * first failure.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/ClientAdminIF.java#2 $" ;

	/** 
	 * Get client ID.
	 *
	 * @return Client ID.
	 */
	public ClientID getID();	
	

	/** 
	 * Connect to a server. 
	 *
	 * @param hostname Host name.
	 * @param port Port number.
	 * @return Server or null if connection could not be made.
	 */
	public ServerID connect(String hostname,
	                        int port)
		throws ServiceException;
	

	/** 
	 * Add a server. 
	 *
	 * @param svrID Server identity to add.
	 */
	public void addServer(ServerID svrID);

	
	/** 
	 * Remove server. 
	 *
	 * @param svrID Server identity to remove.
	 */
	public void removeServer(ServerID svrID);

	
	/** 
	 * Map a connection to a server.
	 *
	 * @param svrID Server ID.
	 * @param sc Connection to map to server ID.
	 */
	public void setServerConnection(ServerID svrID,
									ServerConnection sc);


	/**
	 * Set a server's admin.
	 *
	 * @param svrID Server ID.
	 * @param svrAdmin Server admin to set.
	 */
	public void setServerAdmin(ServerID svrID,
	                           ServerAdminIF svrAdmin);

	
	/**
	 * Set a server's version.
	 *
	 * @param svrID Server ID.
	 * @param v Version to set.
	 */
	public void setServerVersion(ServerID svrID,
								 VersionIF v);


	/**
	 * Get the connection mapped to a server.
	 *
	 * @param svrID Server ID.
	 * @return Mapped connection.
	 */
	public ServerConnection getServerConnection(ServerID svrID);
	
	
	/**
	 * Get the admin for a server.
	 *
	 * @param svrID Server ID.
	 * @return Server admin.
	 */
	public ServerAdminIF getServerAdmin(ServerID svrID);


	/**
	 * Get the server's version.
	 *
	 * @param svrID Server ID.
	 * @return Server version.
	 */
	public VersionIF getServerVersion(ServerID svrID);


	/** 
     * Remove server and disconnect connection. 
	 *
	 * @param svrID Server ID to disconnect.
	 * @throws ServiceException If the server cannot be disconnected.
	 */
	public void disconnect(ServerID svrID)
		throws ServiceException;

	
	/** 
     * Remove all servers and disconnect connections. 
	 *
	 * @throws ServiceException If the servers cannot be disconnected.
	 */
	public void disconnect()
		throws ServiceException;

	
	/**
	 * Request a service from a server.
	 *
	 * @param cls Class of service interface.
	 * @param svrID Connected server ID.
	 * @return Service. This will be null if service is not found.
	 * @throws ServiceException if either server is not connected or service is not found.
	 * @see com.sap.sdt.engine.core.communication.ServiceManager
	 */
	public Service requestService(Class cls, ServerID svrID)
		throws ServiceException;


	/**
	 * Request a service from a server by its name (service=<name> of the server's GUI manager).
	 *
	 * @param name Name of the service.
	 * @param svrID Connected server ID.
	 * @return Service. This will be null if service is not found.
	 * @throws ServiceException if the server is not connected.
	 */
	public Service requestService(String name, ServerID svrID)
		throws ServiceException;


	/**
	 * Exit the client engine.
	 */
	/**
	 * Connect to a server along a SAP route string.
	 *
	 * @param sapRouteString Route to the server, e.g. through a SAPRouter.
	 * @return Server ID from the server.
	 */
	public ServerID connect(String sapRouteString)
		throws ServiceException;

	/**
	 * Shows the document at the URL to the user.
	 *
	 * @param url Location of the document.
	 * @param altText Text describing the document.
	 */
	public void showDocument(URL url, String altText);

	/**
	 * Switches the client's help on or off.
	 */
	public void setHelpEnabled(boolean helpEnabled);

	/**
	 * Allows or forbids the client to connect again after the connection was lost.
	 */
	public void setReconnectionEnabled(boolean reconnectionEnabled);

	public void exit();
}
