/*
 * Holds one MsgReplyString per row, and MsgReplyList.getReply pairs them by position with an array
 * of Strings.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Reply to a query answered by one control, e.g. a table with one input per row.
 */
public class MsgReplyStringList extends MsgReplyList {

	public MsgReplyStringList(XMLElementIF msg) {
		super(msg);
	}

	/**
	 * Adds the reply of the next row; its value is the String at the same position.
	 * @param reply the reply of the row
	 */
	public void add(MsgReplyString reply) {
		addEntry(reply);
	}
}
