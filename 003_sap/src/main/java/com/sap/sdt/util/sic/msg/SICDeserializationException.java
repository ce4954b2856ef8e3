/*
 * Wraps a DiagException raised while parsing SIC XML. It uses message id MSICMSG0001, with the
 * element's string form as the only parameter.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.xml.XMLElementIF;

public class SICDeserializationException extends SICMessageException {

	public SICDeserializationException(XMLElementIF elem, DiagException dex) {
		this(elem.toString(), dex);
	}

	public SICDeserializationException(String elem, DiagException dex) {
		super(MSICMSG0001, new String[]{elem}, dex);
	}
}
