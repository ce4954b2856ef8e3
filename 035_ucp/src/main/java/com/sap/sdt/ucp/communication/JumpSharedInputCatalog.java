/*
 * Sends every shared input catalog request as text over a server connection and turns each reply
 * into a typed result or an exception. Each public method builds a message with SICMessageFactory,
 * tagging it with this catalog's tool name, then passes it to getResponse(). That method does one
 * send and one blocking receive on the connection, parses the reply as XML, and maps it to a
 * response object. The public method then checks that the response has the expected type before
 * reading from it. Any DiagException from the round trip is rethrown as the catalog exception that
 * matches the operation.
 */
package com.sap.sdt.ucp.communication;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.NotImplementedException;
import com.sap.sdt.util.sic.AbstractLocalSharedInputCatalog;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.sic.SharedInputCatalogGetAllException;
import com.sap.sdt.util.sic.SharedInputCatalogGetChangedException;
import com.sap.sdt.util.sic.SharedInputCatalogGetException;
import com.sap.sdt.util.sic.SharedInputCatalogHasException;
import com.sap.sdt.util.sic.SharedInputCatalogSetException;
import com.sap.sdt.util.sic.msg.ErrorResponse;
import com.sap.sdt.util.sic.msg.GetAllPropertiesResponse;
import com.sap.sdt.util.sic.msg.GetChangedPropertiesResponse;
import com.sap.sdt.util.sic.msg.GetPropertyResponse;
import com.sap.sdt.util.sic.msg.HasPropertyResponse;
import com.sap.sdt.util.sic.msg.SICMessageFactory;
import com.sap.sdt.util.sic.msg.SICMessageIF;
import com.sap.sdt.util.sic.msg.SICResponseIF;
import com.sap.sdt.util.sic.msg.SuccessResponse;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.StringReader;

public class JumpSharedInputCatalog
extends AbstractLocalSharedInputCatalog {

	/**
	 * @param serverConnection The server connection to use
	 * @param toolName The name of the tool using this Shared Input Catalog.
	 */
	public JumpSharedInputCatalog(ServerConnectionIF serverConnection, String toolName) {
		// The connection must answer each doSend() with exactly one reply readable by receive(),
		// because getResponse() pairs the two calls one to one.
		this.serverConnection = serverConnection;
		// Goes into every outgoing message as the requesting tool. It is also the subject of the
		// exceptions raised by the get-changed and get-all requests.
		this.toolName = toolName;
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.util.sic.SharedInputCatalogIF#hasProperty(java.lang.String, int, java.lang.String)
	 */
	public boolean hasProperty(String checkingTool, int key, String databaseName)
	throws SharedInputCatalogHasException {
		try {	
			// The message carries both this catalog's own tool name and the tool being asked
			// about. Failures are wrapped with checkingTool, including an error decoded from the
			// reply.
			SICMessageIF msg = SICMessageFactory.getHasPropertyMessage(toolName, checkingTool, key, databaseName);
			SICResponseIF response = getResponse(msg);
			// A reply of any other type, such as a plain success reply, is rejected by its class
			// name rather than read as a yes or no.
			if (!(response instanceof HasPropertyResponse)) {
				throw new NotImplementedException(response.getClass().getName());
			}
			return ((HasPropertyResponse) response).exists();
		} catch (DiagException e) {
			throw new SharedInputCatalogHasException(checkingTool, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.util.sic.SharedInputCatalogIF#getProperty(java.lang.String, int, java.lang.String)
	 */
	public String getProperty(String tool, int key, String databaseName)
	throws SharedInputCatalogGetException {
		try {	
			// The value is returned exactly as the reply holds it. A failed round trip is wrapped
			// with the queried tool name.
			SICMessageIF msg = SICMessageFactory.getGetPropertyMessage(toolName, tool, key, databaseName);
			SICResponseIF response = getResponse(msg);
			if (!(response instanceof GetPropertyResponse)) {
				throw new NotImplementedException(response.getClass().getName());
			}
			return ((GetPropertyResponse) response).getValue();
		} catch (DiagException e) {
			throw new SharedInputCatalogGetException(tool, e);
		}
	}	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.util.sic.SharedInputCatalogIF#getChangedProperties()
	 */
	public SharedInputCatalogEntryIF[] getChangedProperties() throws SharedInputCatalogGetChangedException {
		try {	
			// Only this catalog's tool name goes into the request. The entries array is returned
			// as the reply delivers it.
			SICMessageIF msg = SICMessageFactory.getGetChangedPropertiesMessage(toolName);
			SICResponseIF response = getResponse(msg);
			if (!(response instanceof GetChangedPropertiesResponse)) {
				throw new NotImplementedException(response.getClass().getName());
			}
			return ((GetChangedPropertiesResponse) response).getEntries();
		} catch (DiagException e) {
			throw new SharedInputCatalogGetChangedException(toolName, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.util.sic.SharedInputCatalogIF#getAllProperties()
	 */
	public SharedInputCatalogEntryIF[] getAllProperties() throws SharedInputCatalogGetAllException {
		try {	
			SICMessageIF msg = SICMessageFactory.getGetAllPropertiesMessage(toolName);
			SICResponseIF response = getResponse(msg);
			if (!(response instanceof GetAllPropertiesResponse)) {
				throw new NotImplementedException(response.getClass().getName());
			}
			return ((GetAllPropertiesResponse) response).getEntries();
		} catch (DiagException e) {
			throw new SharedInputCatalogGetAllException(toolName, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.util.sic.SharedInputCatalogIF#setProperty(java.lang.String, int, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, int nr, String arg, String value, String flags)
	throws SharedInputCatalogSetException {
		try {	
			// Any reply other than a SuccessResponse is treated as unexpected. A failed round trip
			// carries both the key and the value into the exception.
			SICMessageIF msg = SICMessageFactory.getSetPropertyMessage(toolName, key, nr, arg, value, flags);
			SICResponseIF response = getResponse(msg);
			if (!(response instanceof SuccessResponse)) {
				throw new NotImplementedException(response.getClass().getName());
			}
		} catch (DiagException e) {
			throw new SharedInputCatalogSetException(key, value, e);
		}
	}
	
	public void setEncryptedProperty(String key, int nr, String arg, String value, String flags)
	throws SharedInputCatalogSetException {
		try {	
			// The trailing true passed to the message factory is the only difference from
			// setProperty(). Error handling is the same.
			SICMessageIF msg = SICMessageFactory.getSetPropertyMessage(toolName, key, nr, arg, value, flags, true);
			SICResponseIF response = getResponse(msg);
			if (!(response instanceof SuccessResponse)) {
				throw new NotImplementedException(response.getClass().getName());
			}
		} catch (DiagException e) {
			throw new SharedInputCatalogSetException(key, value, e);
		}
	}

	/**
	 * Serialises the message with toString(), sends it, then blocks in receive() for the reply
	 * text. The reply is parsed as one XML element and the factory maps it to a response. An
	 * ErrorResponse is never returned: its embedded DiagException is thrown instead, so callers
	 * here only ever see non-error response types.
	 */
	protected SICResponseIF getResponse(SICMessageIF msg) throws DiagException {
		serverConnection.doSend(msg.toString());
		String s = serverConnection.receive();
		StringReader in = new StringReader(s);
		XMLElementIF elem = XMLAdmin.createXMLElement(in);
		SICResponseIF response = SICMessageFactory.getResponse(elem);
		if (response instanceof ErrorResponse) {
			DiagException diagEx = ((ErrorResponse) response).getDiagException();
			throw diagEx;
		}
		return response;
	}

	private ServerConnectionIF serverConnection;
	private String toolName;

}
