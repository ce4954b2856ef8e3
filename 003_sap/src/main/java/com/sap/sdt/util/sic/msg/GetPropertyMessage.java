/*
 * Request to read one property. It reuses the key, number and argument handling of
 * HasPropertyMessage and changes only the type string to get.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class GetPropertyMessage extends HasPropertyMessage {

	GetPropertyMessage(XMLElementIF elem) throws XMLException {
		super(elem);
	}

	GetPropertyMessage(String toolName, String key, int nr, String arg) {
		super(toolName, key, nr, arg);
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_GET;
	}
}
