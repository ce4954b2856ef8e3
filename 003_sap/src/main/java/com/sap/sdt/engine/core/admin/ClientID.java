package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.Uid;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * This class represents a client ID.
 */
public class ClientID extends Uid
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/ClientID.java#2 $" ;

	/**
	 * Creates a new client ID on the client's host, which is recorded with it.
	 */
	public ClientID()
	{
		try
		{
			hostName = InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException uhE)
		{
			hostName = "localhost";
		}
	}

	/**
	 * Returns the name of the host the client runs on.
	 */
	public String getHostName()
	{
		return hostName;
	}

	private String hostName = null;

	/**
	 * Is client ID equal to another?
	 *
	 * @param inputID Input ID.
	 * @return Is equal?
	 */
	public boolean equals(Object inputID)
	{
		// The instanceof test rejects null and any ServerID, so a ClientID never equals a
		// ServerID.
		return (inputID instanceof ClientID &&  super.equals(inputID));
	}
}
