/*
 * Base of the reply parts that answer SAPup dialog elements. Subclasses check the type of the user
 * input in getReply and turn it into a value string. createReply builds the element and ties it to
 * the answered message with a new handle from R3upConnectorToolkit and the message's handle as
 * reference.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Builds one input's part of a reply to a SAPup dialog message. The reply part refers to the
 * handle of the message element it answers and gets a new handle of its own:
 * &lt;parameter handle="new" reference="msg handle" value="..."/&gt;.
 */
public abstract class MsgReply {

	protected static final String REPLY_NAME = "parameter";
	protected static final String ATTR_HANDLE = "handle";
	protected static final String ATTR_REFERENCE = "reference";
	protected static final String ATTR_VALUE = "value";

	/** the message element answered by this reply */
	protected final XMLElementIF msg;

	protected MsgReply(XMLElementIF msg) {
		this.msg = msg;
	}

	/**
	 * Returns the reply part for the given user input.
	 * @param data the user input of the control belonging to this reply
	 * @return the reply element
	 * @throws IllegalArgumentException if the input has the wrong type for this reply
	 */
	public abstract XMLElementIF getReply(Object data);

	/**
	 * Creates a reply part with a new handle referring to the answered element.
	 * @param name name of the reply element
	 * @param value value to be sent, or null for none
	 * @return the reply element
	 */
	protected XMLElementIF createReply(String name, String value) {
		XMLElementIF reply = XMLAdmin.createXMLElement();
		reply.setName(name);
		// The handle comes from the static counter that all replies share. With counter 5 and a
		// message handle of "12", the result is handle="5" reference="12".
		reply.setAttr(ATTR_HANDLE, R3upConnectorToolkit.getHandle() + "");
		reply.setAttr(ATTR_REFERENCE, msg.getAttrStringNull(ATTR_HANDLE));
		// A null value omits the value attribute completely.
		if (value != null) {
			reply.setAttr(ATTR_VALUE, value);
		}
		return reply;
	}
}
