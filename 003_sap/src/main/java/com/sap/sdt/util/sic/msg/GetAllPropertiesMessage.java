/*
 * Request for every catalog entry. It adds nothing to the base message but its type, so its XML
 * holds just the type and the tool name.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class GetAllPropertiesMessage extends AbstractSICMessage implements SICMessageIF {

	GetAllPropertiesMessage(XMLElementIF elem) throws XMLException {
		super(elem);
	}

	GetAllPropertiesMessage(String toolName) {
		super(toolName);
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_GET_ALL;
	}
}
