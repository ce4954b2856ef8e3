/*
 * Adapts a raw JSPM message to the action-message interface so the action builder can accept it.
 * Type lookup, serialization and deserialization are all passed straight to the wrapped message.
 */
package com.sap.sdt.jspm.unattended.action;

import com.sap.sdt.jspm.action.JSPMActionMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgCreateException;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgIF;
import com.sap.sdt.jspm.rapi.msg.JSPMMsgSerializeException;
import com.sap.sdt.util.xml.XMLElementIF;

public class JSPMRequestMsg implements JSPMActionMsgIF {
	private JSPMMsgIF msg;
	
	public JSPMRequestMsg(JSPMMsgIF msg){
		this.msg = msg;
	}
	
	/**
	 * Fills the wrapped message in place from the XML element, so a later getMessage() returns the
	 * updated contents.
	 */
	public void deserialize(XMLElementIF elem) throws JSPMMsgCreateException {
		this.msg.deserialize(elem);
	}

	public String getType() {
		return this.msg.getType();
	}

	public XMLElementIF serialize() throws JSPMMsgSerializeException {
		return this.msg.serialize();
	}
	
	public JSPMMsgIF getMessage(){
		return this.msg;
	}

}
