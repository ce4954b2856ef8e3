/*
 * Base for catalog responses. serialize builds a SharedInputCatalogResponse element that carries
 * only the subclass's type attribute, and subclasses add their attributes or child elements to it.
 * toString renders that XML.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

abstract class AbstractSICResponse implements SICResponseIF {

	protected AbstractSICResponse() {
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = XMLAdmin.createXMLElement();

		elem.setName(SICConstantsIF.XML_ELEM_RESPONSE);
		elem.setAttr(SICConstantsIF.XML_ATT_TYPE, getType());

		return elem;
	}

	protected abstract String getType();

	protected abstract void deserialize(XMLElementIF elem) throws XMLException, WrongSyntaxException;

	public String toString() {
		return serialize().toString();
	}
}
