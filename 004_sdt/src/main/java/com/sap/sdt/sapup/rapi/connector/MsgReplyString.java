/*
 * Answers an input field with a String value; for hidden input the value is kept out of the
 * exception text.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Reply to a message element carrying a string value, e.g. an input field.
 */
public class MsgReplyString extends MsgReply {

	/**
	 * @param msg the message element to reply to
	 * @param hide whether the input is hidden, like a password
	 */
	public MsgReplyString(XMLElementIF msg, boolean hide) {
		super(msg);
		this.hide = hide;
	}

	/**
	 * Whether the input is hidden, like a password.
	 * @return true for hidden input
	 */
	public boolean isHidden() {
		return hide;
	}

	public XMLElementIF getReply(Object data) {
		// Null fails the instanceof check as well, so it throws.
		if (!(data instanceof String)) {
			throw new IllegalArgumentException("invalid string message value: "
				+ (hide ? "<hidden input>" : data));
		}
		return createReply(REPLY_NAME, (String) data);
	}

	private final boolean hide;
}
