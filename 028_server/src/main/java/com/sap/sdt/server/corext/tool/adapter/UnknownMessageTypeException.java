package com.sap.sdt.server.corext.tool.adapter;

/**
 * Exceptional situation where unknown message occured.
 */
public class UnknownMessageTypeException extends ToolAdapterException
{
	// interface Serializable
	/** Serial version ID of this class. */
	private static final long serialVersionUID = -5218799910959651862L;
	
	// constructors
	UnknownMessageTypeException(int msgType)
	{
		// The type number fills the {0} placeholder of MTA0002, so type 9 gives "Unknown message
		// type 9".
		setDiagMessage(MTA0002, Integer.toString(msgType));
	}
}
