/*
 * Common view of responses, exposing only serialize to turn one into XML for sending.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.xml.XMLElementIF;

public interface SICResponseIF {

	public XMLElementIF serialize();
}
