/*
 * Collects entry replies in the order they are added. getReply wraps their results in a parameters
 * element that has no value attribute.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to a message answered by one control with several values, e.g. a list or a table. The
 * reply part &lt;parameters handle="new" reference="msg handle"&gt; holds the reply of each
 * entry, built from the value at the entry's position.
 */
abstract class MsgReplyList extends MsgReply {

	private static final String LIST_NAME = "parameters";

	protected MsgReplyList(XMLElementIF msg) {
		super(msg);
	}

	/**
	 * Builds the reply from an array with one value per entry. Values beyond the last entry, such
	 * as a table's reset flag, are not answered.
	 * @param data the values in the order the entries were added
	 * @return the reply element
	 */
	public XMLElementIF getReply(Object data) {
		// Any object array passes, Boolean[] and String[] included. Each value's type is checked
		// by its entry's getReply.
		if (!(data instanceof Object[])) {
			throw new IllegalArgumentException("invalid list message value: " + data);
		}
		Object[] values = (Object[]) data;
		XMLElementIF reply = createReply(LIST_NAME, null);
		// The loop stops at the shorter of the two. With 3 entries and 4 values the fourth value
		// is ignored; with 3 entries and 2 values the third entry gets no reply.
		for (int i = 0; i < entries.size() && i < values.length; i++) {
			reply.add(entries.get(i).getReply(values[i]));
		}
		return reply;
	}

	protected void addEntry(MsgReply entry) {
		entries.add(entry);
	}

	private final List<MsgReply> entries = new ArrayList<MsgReply>();
}
