/*
 * Response to a get request that carries the property value. The inherited exists flag is derived
 * from whether the value is non-null, and the value attribute is read back only when exists is
 * true.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class GetPropertyResponse extends HasPropertyResponse {

	private String value;

	/**
	 * The super constructor dispatches to this class's deserialize. value has no initializer, so
	 * what deserialize sets survives construction.
	 */
	GetPropertyResponse(XMLElementIF elem) throws XMLException {
		super(elem);
	}

	GetPropertyResponse(String key, int nr, String arg, String value) {
		// A null value yields exists false, so a reader of the XML leaves value null.
		super(key, nr, arg, value != null);
		this.value = value;
	}

	public final String getValue() {
		return value;
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_GET;
	}

	protected void deserialize(XMLElementIF elem) throws XMLException {
		super.deserialize(elem);
		if (super.exists()) {
			this.value = elem.getAttrString(SICConstantsIF.XML_ATT_PROP_VALUE);
		}
		else {
			this.value = null;
		}
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = super.serialize();
		elem.setAttr(SICConstantsIF.XML_ATT_PROP_VALUE, getValue());
		return elem;
	}
}
