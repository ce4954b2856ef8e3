/*
 * Request for the entries that have changed. Its XML holds only the type getChanged and the tool
 * name.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class GetChangedPropertiesMessage extends AbstractSICMessage implements SICMessageIF {

	GetChangedPropertiesMessage(XMLElementIF elem) throws XMLException {
		super(elem);
	}

	GetChangedPropertiesMessage(String toolName) {
		super(toolName);
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_GET_CHANGED;
	}
}
