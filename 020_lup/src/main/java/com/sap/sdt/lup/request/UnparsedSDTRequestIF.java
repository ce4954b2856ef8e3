/*
 * Request view that exposes its underlying XML element without parsing the body.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.xml.XMLElementIF;

public interface UnparsedSDTRequestIF extends SDTRequestIF {

	public XMLElementIF getXMLElement();
}
