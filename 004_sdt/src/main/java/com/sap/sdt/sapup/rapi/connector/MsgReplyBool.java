/*
 * Answers a message element with a Boolean input and rejects any other type, null included.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Boolean reply to a message element: true is sent as "X" and false as a single space.
 */
public class MsgReplyBool extends MsgReply {

	public MsgReplyBool(XMLElementIF msg) {
		super(msg);
	}

	public XMLElementIF getReply(Object data) {
		if (!(data instanceof Boolean)) {
			throw new IllegalArgumentException("invalid boolean message value: " + data);
		}
		return createReply(REPLY_NAME, ((Boolean) data).booleanValue() ? "X" : " ");
	}
}
