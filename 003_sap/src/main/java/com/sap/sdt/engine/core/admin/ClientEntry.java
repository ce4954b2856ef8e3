package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.ClientConnection;
import com.sap.sdt.util.vers.VersionIF;

/**
 * This class represents client information including ID, version,
 * connection, and admin.
 */
class ClientEntry
{
	/**
	 * Entries are keyed by ClientID in AbstractServerAdmin.clients. Re-adding an ID replaces the
	 * entry and loses every field.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/ClientEntry.java#2 $" ;

	/**
	 * Constructor. Store the client ID.
	 *
	 * @param id Client ID
	 */
	public ClientEntry(ClientID id)
	{
		// Only the ID is set here. Version, connection and admin stay null until their setters
		// run, and their getters return null until then.
		clientID = id;
	}


	/** 
	 * Set client version.
	 *
	 * @param v Client version.
	 */
	public void setVersion(VersionIF v)
	{
		version = v;
	}


	/**
	 * Get client version.
	 *
	 * @return Client version.
	 */
	public VersionIF getVersion()
	{
		return version;
	}


	/**
	 * Set client-server connection.
	 *
	 * @param cc Client-server connection.
	 */
	public void setConnection(ClientConnection cc)
	{
		connection = cc;
	}


	/**
	 * Get client-server connection.
	 *
	 * @return Client-server connection.
	 */
	public ClientConnection getConnection()
	{
		return connection;
	}


	/**
	 * Set client-side admin.
	 *
	 * @param ca Client-side admin.
	 */
	public void setClientAdmin(ClientAdminIF ca)
	{
		clientAdmin = ca;
	}


	/**
	 * Get client-side admin.
	 *
	 * @return Client-side admin.
	 */
	public ClientAdminIF getClientAdmin()
	{
		return clientAdmin;
	}


	/**
	 * Client ID.
	 */
	private ClientID clientID = null;


	/**
	 * Client version.
	 */
	private VersionIF version = null;


	/**
	 * Client-server connection.
	 */
	private ClientConnection connection = null;
	
	
	/**
	 * Client-side admin.
	 */
	private ClientAdminIF clientAdmin = null;
	
}
