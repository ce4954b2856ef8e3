package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;

/**
 * A class which stores the IDs of the client and of the server on which
 * a request is processed in a ThreadLocal object.
 * This enables access to the IDs from within any method of the thread execution stack,
 * especially in server-side implementations supporting ID-specific resource handling.
 */

public class IDRegistry
{
		
// constructors
	
	private IDRegistry()
	{
	}

// setter and getter for client ID

	public static void setCurrentClient(ClientID cid)
	{
		// The value belongs to the current thread and stays until removeCurrentClient, so pair
		// each set with a remove on reused threads.
		currentClients.set(cid);
	}		
	
	public static ClientID getCurrentClient()
	{
		return (currentClients.get());
	}		

	public static void removeCurrentClient()
	{
		currentClients.remove();
	}		

// setter and getter for server ID

	public static void setCurrentServer(ServerID sid)
	{
		// Same rule as for the client ID: pair each set with a remove.
		currentServers.set(sid);
	}		
	
	public static ServerID getCurrentServer()
	{
		// Returns null on a thread where nothing was set.
		return (currentServers.get());
	}		

	public static void removeCurrentServer()
	{
		currentServers.remove();
	}		

// class attributes

	private static ThreadLocal<ClientID> currentClients = new ThreadLocal<ClientID>();
	private static ThreadLocal<ServerID> currentServers = new ThreadLocal<ServerID>();
}
