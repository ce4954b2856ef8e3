/*
 * Base exception for JUMP connector failures; subclasses set their own diagnostic message, while
 * the package constructor wraps another DiagException.
 */
package com.sap.sdt.ucp.rapi.connector;

import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.util.diag.DiagException;

/* (non-Javadoc)
 * This class represents an error encountered in the communication
 * between the JUMP and UCP connectors.
 */
public class JumpConnectorException extends ToolConnectorException implements MsgIdConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.rapi/NW720_00_REL/src/_ucp_rapi/java/com/sap/sdt/ucp/rapi/connector/JumpConnectorException.java#1 $";

	protected JumpConnectorException() {
	}

	/**
	 * The cause is attached as a child and the message is fixed to MJUMP0001.
	 */
	JumpConnectorException(DiagException diagE) {
		addChild(diagE);
		setDiagMessage(MJUMP0001); 
	}	

}
