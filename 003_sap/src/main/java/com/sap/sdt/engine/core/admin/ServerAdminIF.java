package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.engine.core.communication.Service;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.util.vers.VersionIF;

/** 
 * This interface represents the server-side administrator.
 *
 * @see com.sap.sdt.engine.core.admin.ClientID
 */
public interface ServerAdminIF
{
	/**
	 * In AbstractServerAdmin, start may be called once, since the engine thread cannot be
	 * restarted. stop closes the link that run() opens. The per-client setters and getters require
	 * addClient first. requestService returns null, not an exception, when no service matches.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/ServerAdminIF.java#2 $" ;

	/** 
	 * Get server ID.
	 *
	 * @return Server ID.
	 */
	public ServerID getID();	


	/** 
	 * Start the server engine.
	 *
	 * @param port Port from which to make connections.
	 */
	public void start(int port);	
	

	/** 
	 * Stop the server engine.
	 */
	public void stop();
	
	
	/** 
	 * Add client ID to list of clients.
	 *
	 * @param clientID Client identity  to add.
	 */
	public void addClient(ClientID clientID);
	
	
	/** 
	 * Remove client ID from list of clients.
	 *
	 * @param clientID Client identity  to remove.
	 */
	public void removeClient(ClientID clientID);


	/** 
	 * Map a connection to a client.
	 *
	 * @param clientID Client ID.
	 * @param cc Connection to map to client ID.
	 */
	public void setClientConnection(ClientID clientID,
	                                ClientConnection cc);
	
	
	/**
	 * Set a client's admin.
	 *
	 * @param clientID Client ID.
	 * @param clientAdmin Client admin to set.
	 */
	public void setClientAdmin(ClientID clientID,
	                           ClientAdminIF clientAdmin);
	
	
	/**
	 * Set a client's version.
	 *
	 * @param clientID Client ID.
	 * @param v Version to set.
	 */
	public void setClientVersion(ClientID clientID,
								 VersionIF v);
	

	/**
	 * Get the connection mapped to a client.
	 *
	 * @param clientID Client ID.
	 * @return Mapped connection.
	 */
	public ClientConnection getClientConnection(ClientID clientID);
	
	
	/**
	 * Get the admin for a client.
	 *
	 * @param clientID Client ID.
	 * @return Client admin.
	 */
	public ClientAdminIF getClientAdmin(ClientID clientID);
	
	
	/**
	 * Get the client's version.
	 *
	 * @param clientID Client ID.
	 * @return Client version.
	 */
	public VersionIF getClientVersion(ClientID clientID);

	
	/**
	 * Get list of connected clients' admins.
	 *
	 * @return Array of admins.
	 */
	public ClientAdminIF[] getClientAdmins();
	
	
	/**
	 * Get list of all services.
	 *
	 * @return Array of services.
	 */
	public Service[] getServices();
	
	
	/**
	 * Request a service from the server.
	 *
	 * @param cls Class of service interface.
	 * @return Service.
	 * @throws ServiceException if the service cannot be requested.
	 */
	public Service requestService(Class cls)
		throws ServiceException;

}
