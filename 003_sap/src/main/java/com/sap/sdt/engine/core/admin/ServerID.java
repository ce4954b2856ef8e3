package com.sap.sdt.engine.core.admin;

import com.sap.sdt.engine.core.communication.Uid;

/**
 * This class represents a server ID.
 */
public class ServerID extends Uid
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/admin/ServerID.java#2 $" ;

	/**
	 * Is server ID equal to another?
	 *
	 * @param inputID Input ID.
	 * @return Is equal?
	 */
	public boolean equals(Object inputID)
	{
		// The instanceof test rejects null and any ClientID, so a ServerID never equals a
		// ClientID.
		return (inputID instanceof ServerID &&  super.equals(inputID));
	}
}
