package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.ServerConnection;
import com.sap.sdt.util.vers.VersionIF;

/**
 * This class represents server information including ID, version,
 * connection, and admin.
 */
class ServerEntry
{
	/**
	 * Entries are keyed by ServerID in AbstractClientAdmin.servers. Re-adding an ID replaces the
	 * entry and loses every field.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/ServerEntry.java#2 $" ;

	/**
	 * Constructor. Store the server ID.
	 *
	 * @param id Server ID
	 */
	public ServerEntry(ServerID id)
	{
		// Only the ID is set here. Version, connection and admin stay null until their setters
		// run, and their getters return null until then.
		serverID = id;
	}


	/** 
	 * Set server version.
	 *
	 * @param v Server version.
	 */
	public void setVersion(VersionIF v)
	{
		version = v;
	}


	/**
	 * Get server version.
	 *
	 * @return Server version.
	 */
	public VersionIF getVersion()
	{
		return version;
	}


	/**
	 * Set client-server connection.
	 *
	 * @param sc Client-server connection.
	 */
	public void setConnection(ServerConnection sc)
	{
		connection = sc;
	}


	/**
	 * Get client-server connection.
	 *
	 * @return Client-server connection.
	 */
	public ServerConnection getConnection()
	{
		return connection;
	}


	/**
	 * Set server-side admin.
	 *
	 * @param sa Server-side admin.
	 */
	public void setServerAdmin(ServerAdminIF sa)
	{
		serverAdmin = sa;
	}


	/**
	 * Get server-side admin.
	 *
	 * @return Server-side admin.
	 */
	public ServerAdminIF getServerAdmin()
	{
		return serverAdmin;
	}


	/**
	 * Server ID.
	 */
	private ServerID serverID = null;


	/**
	 * Server version.
	 */
	private VersionIF version = null;


	/**
	 * Client-server connection.
	 */
	private ServerConnection connection = null;
	
	
	/**
	 * Server-side admin.
	 */
	private ServerAdminIF serverAdmin = null;

}
