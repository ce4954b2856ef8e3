/*
 * Request that keeps its body as the raw XML element instead of parsing it, and reports the type
 * held by the base class.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.xml.XMLElementIF;

public class UnparsedSDTRequest extends AbstractSDTRequest implements UnparsedSDTRequestIF {

	@Override
	protected void deserializeBody(XMLElementIF rootElem) throws DeserializationException {
		// Stores the element as is without checking its content, so getXMLElement returns exactly
		// what was passed here.
		this.elem = rootElem;
	}

	@Override
	public String getType() {
		return super.type;
	}

	protected UnparsedSDTRequest(XMLElementIF rootElem) throws DeserializationException {
		super(rootElem);
	}

	private XMLElementIF elem;

	public XMLElementIF getXMLElement() {
		return this.elem;
	}

}
