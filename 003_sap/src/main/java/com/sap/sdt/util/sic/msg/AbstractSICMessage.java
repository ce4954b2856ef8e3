/*
 * Base for catalog requests. It stores the requesting tool's name and writes it, with the
 * subclass's type string, as attributes of a SharedInputCatalogMessage element. Subclasses extend
 * serialize and deserialize, calling the super version first so these shared attributes are
 * handled in one place.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

abstract class AbstractSICMessage {

	private String toolName;

	/**
	 * This runs the most-derived deserialize override before the subclass's own field
	 * initializers. A subclass field that has an initializer is therefore reset after this
	 * returns.
	 */
	AbstractSICMessage(XMLElementIF elem) throws XMLException {
		deserialize(elem);
	}

	protected AbstractSICMessage(String toolName) {
		this.toolName = toolName;
	}

	public final String getToolName () {
		return toolName;
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = XMLAdmin.createXMLElement();

		elem.setName(SICConstantsIF.XML_ELEM_MESSAGE);
		elem.setAttr(SICConstantsIF.XML_ATT_TYPE, getType());
		elem.setAttr(SICConstantsIF.XML_ATT_TOOL_NAME, getToolName());

		return elem;
	}

	protected abstract String getType();

	protected void deserialize(XMLElementIF elem) throws XMLException {
		this.toolName = elem.getAttrString(SICConstantsIF.XML_ATT_TOOL_NAME);
	}

	public String toString() {
		return serialize().toString();
	}
}
