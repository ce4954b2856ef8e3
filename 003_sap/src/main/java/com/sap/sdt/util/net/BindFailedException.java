package com.sap.sdt.util.net;

import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;

/**
 * Bind failed exception.
 */
public class BindFailedException extends NetworkException
{
	/**
	 * RCS info string.
	 */
	static final public String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/net/BindFailedException.java#2 $";

	/**
	 * Constructor initializes the message with the port and adds
	 * the causing IOException as child.
	 *
	 */   
	public BindFailedException(int port, IOException ioE)
	{
		// The port is passed as text; the causing IOException is attached as a child for
		// diagnostics.
		setDiagMessage( MNET0004, Integer.toString(port) ) ;
		addChild( new JavaException(ioE) ) ;
	}
}
