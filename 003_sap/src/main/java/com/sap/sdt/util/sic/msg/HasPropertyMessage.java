/*
 * Request asking whether a property exists, identified by a key, a number and an optional
 * argument. These are added as attributes to the base message. A number of -1 and a null argument
 * mean absent and are left out of the XML, and deserialize maps missing attributes back to -1 and
 * null, so the pair round-trips.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class HasPropertyMessage extends AbstractSICMessage implements SICMessageIF {

	private String key;
	private int nr;
	private String arg;

	HasPropertyMessage(XMLElementIF elem) throws XMLException {
		super(elem);
	}

	HasPropertyMessage(String toolName, String key, int nr, String arg) {
		super(toolName);
		this.key = key;
		this.nr = nr;
		this.arg = arg;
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

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_HAS;
	}

	protected void deserialize(XMLElementIF elem) throws XMLException {
		super.deserialize(elem);
		this.key = elem.getAttrString(SICConstantsIF.XML_ATT_PROP_KEY);
		String nrString = elem.getAttrStringNull(SICConstantsIF.XML_ATT_PROP_NUMBER);
		// For example, nr="3" gives 3 and a missing nr gives -1. A present but non-numeric value
		// makes Integer.parseInt throw NumberFormatException.
		this.nr = (nrString != null ? Integer.parseInt(nrString) : -1);
		this.arg = elem.getAttrStringNull(SICConstantsIF.XML_ATT_PROP_ARGUMENT);
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = super.serialize();

		elem.setAttr(SICConstantsIF.XML_ATT_PROP_KEY, this.key);
		// Only -1 is treated as absent, so any other negative number is still written.
		if (this.nr != -1)
			elem.setAttr(SICConstantsIF.XML_ATT_PROP_NUMBER, "" + this.nr);
		if (this.arg != null)
			elem.setAttr(SICConstantsIF.XML_ATT_PROP_ARGUMENT, this.arg);

		return elem;
	}
}
