/*
 * Request to store a property value. It extends the get request with a value, flags and an encrypt
 * flag, all written as attributes after the inherited key, number and argument. Unlike the number
 * and argument, value and flags are written every time and read with getAttrString.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

public class SetPropertyMessage extends GetPropertyMessage {

	private String value;
	private String flags;

	/**
	 * This initializer runs after the super constructor has returned, which is why the XML
	 * constructor has to read the element a second time.
	 */
	private boolean encrypt = false;

	SetPropertyMessage(XMLElementIF elem) throws XMLException {
		super(elem);
		// super(elem) has already run this class's deserialize, but the encrypt initializer then
		// reset encrypt to false. Reading again restores it, while value and flags have no
		// initializer and were already kept.
		deserialize(elem);
	}

	SetPropertyMessage(String toolName,
					   String key,
					   int nr,
					   String arg,
					   String value,
					   String flags) {
		// Defaults encrypt to false.
		this(toolName,
			 key,
			 nr,
			 arg,
			 value,
			 flags,
			 false);
	}

	SetPropertyMessage(String toolName,
					   String key,
					   int nr,
					   String arg,
					   String value,
					   String flags,
					   boolean enc) {
		super(toolName, key, nr, arg);
		this.value = value;
		this.flags = flags;
		this.encrypt = enc;
	}

	public String getValue() {
		return value;
	}

	public String getFlags() {
		return flags;
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_SET;
	}

	protected void deserialize(XMLElementIF elem) throws XMLException {
		super.deserialize(elem);
		this.value = elem.getAttrString(SICConstantsIF.XML_ATT_PROP_VALUE);
		this.flags = elem.getAttrString(SICConstantsIF.XML_ATT_PROP_FLAGS);
		// Boolean.valueOf gives true only for "true" in any letter case, and any other text gives
		// false.
		this.encrypt = Boolean.valueOf(elem.getAttrString(SICConstantsIF.XML_ATT_PROP_ENCRYPT)).booleanValue();
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = super.serialize();

		elem.setAttr(SICConstantsIF.XML_ATT_PROP_VALUE, getValue());
		elem.setAttr(SICConstantsIF.XML_ATT_PROP_FLAGS, getFlags());
		elem.setAttr(SICConstantsIF.XML_ATT_PROP_ENCRYPT, Boolean.toString(encrypt));

		return elem;
	}

	public boolean isEncrypt() {
	    return encrypt;
	}
}
