/*
 * Response to a has request. It echoes the key, number and argument and adds an exists flag. It
 * uses the same -1 and null conventions for an absent number or argument, while key and exists are
 * read with getAttrString and written every time.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class HasPropertyResponse extends AbstractSICResponse {

	private String key;
	private int nr;
	private String arg;
	private boolean exists;

	/**
	 * deserialize is overridable, so for GetPropertyResponse this constructor also reads the value
	 * attribute.
	 */
	HasPropertyResponse(XMLElementIF elem) throws XMLException {
		deserialize(elem);
	}

	HasPropertyResponse(String key, int nr, String arg, boolean exists) {
		this.key = key;
		this.nr = nr;
		this.arg = arg;
		this.exists = exists;
	}

	public final String getKey () {
		return key;
	}

	public final int getNumber () {
		return nr;
	}

	public final String getArgument () {
		return arg;
	}

	public final boolean exists () {
		return exists;
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_HAS;
	}

	protected void deserialize(XMLElementIF elem) throws XMLException {
		this.key = elem.getAttrString(SICConstantsIF.XML_ATT_PROP_KEY);
		String nrString = elem.getAttrStringNull(SICConstantsIF.XML_ATT_PROP_NUMBER);
		// A missing nr attribute becomes -1, which serialize then omits again.
		this.nr = (nrString != null ? Integer.parseInt(nrString) : -1);
		this.arg = elem.getAttrStringNull(SICConstantsIF.XML_ATT_PROP_ARGUMENT);
		String s = elem.getAttrString(SICConstantsIF.XML_ATT_EXISTS);
		// Boolean.parseBoolean returns true only for "true" in any letter case. Any other text,
		// including null, gives false.
		this.exists = Boolean.parseBoolean(s);		
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = super.serialize();
		elem.setAttr(SICConstantsIF.XML_ATT_PROP_KEY, getKey());
		if (this.nr != -1)
			elem.setAttr(SICConstantsIF.XML_ATT_PROP_NUMBER, "" + this.nr);
		if (this.arg != null)
			elem.setAttr(SICConstantsIF.XML_ATT_PROP_ARGUMENT, this.arg);
		elem.setAttr(SICConstantsIF.XML_ATT_EXISTS, Boolean.toString(this.exists));
		return elem;
	}
}
