/*
 * Holds one MsgReplyBool per row, and MsgReplyList.getReply pairs them by position with an array
 * of Booleans.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.util.xml.XMLElementIF;

/**
 * Reply to a selection answered by one control, e.g. a list or a table with one check per row.
 */
public class MsgReplyBoolList extends MsgReplyList {

	public MsgReplyBoolList(XMLElementIF msg) {
		super(msg);
	}

	/**
	 * Adds the reply of the next row; its value is the Boolean at the same position.
	 * @param reply the reply of the row
	 */
	public void add(MsgReplyBool reply) {
		addEntry(reply);
	}
}
