/*
 * Response with no payload beyond its okay type. deserialize reads nothing, so any content of the
 * element is ignored.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;

public class SuccessResponse extends AbstractSICResponse {

	SuccessResponse(XMLElementIF elem) {
		deserialize(elem);
	}

	SuccessResponse() {
	}

	protected String getType() {
		return SICConstantsIF.RSP_TYPE_SUCCESS;
	}

	protected void deserialize(XMLElementIF elem) {
	}
}
