/*
 * Response that carries a DiagException as the single child element of its XML, and rebuilds it
 * from that child when read.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

public class ErrorResponse extends AbstractSICResponse {

	private DiagException diagEx;

	ErrorResponse(XMLElementIF elem) {
		deserialize(elem);
	}

	ErrorResponse(DiagException diagEx) {
		this.diagEx = diagEx;
	}

	public DiagException getDiagException() {
		return diagEx;
	}

	protected String getType() {
		return SICConstantsIF.RSP_TYPE_ERROR;
	}

	protected void deserialize(XMLElementIF elem) {
		// Only the first child is read, and any further children are ignored.
		XMLElementIF subElem = (XMLElementIF)elem.getSubElements().next();
		diagEx = new DiagException(subElem);
	}
	
	public XMLElementIF serialize() {
		XMLElementIF elem = super.serialize();
		
		elem.add(diagEx.serialize());

		return elem;
	}
}
