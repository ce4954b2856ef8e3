/*
 * Response listing changed catalog entries. On read, it rebuilds one SharedInputCatalogEntry from
 * each child element. On write, it adds each entry's serializeForSend output as a child under a
 * response root that it builds itself with the getChanged type.
 */
package com.sap.sdt.util.sic.msg;

import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.sic.SharedInputCatalogEntry;
import com.sap.sdt.util.sic.SharedInputCatalogEntryIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GetChangedPropertiesResponse extends AbstractSICResponse {

	private SharedInputCatalogEntryIF[] entries;

	GetChangedPropertiesResponse(XMLElementIF elem) throws XMLException, WrongSyntaxException {
		deserialize(elem);
	}

	GetChangedPropertiesResponse(SharedInputCatalogEntryIF[] entries) {
		// The array is kept without copying and must be non-null before serialize runs.
		this.entries = entries;
	}

	public final SharedInputCatalogEntryIF[] getEntries() {
		return entries;
	}

	protected String getType() {
		return SICConstantsIF.MSG_TYPE_GET_CHANGED;
	}

	protected void deserialize(XMLElementIF elem) throws XMLException, WrongSyntaxException {
		List<SharedInputCatalogEntryIF> entryList = new ArrayList<SharedInputCatalogEntryIF>();
		Iterator it = elem.getSubElements();
		while (it.hasNext()) {
			XMLElementIF subElem = (XMLElementIF)it.next();
			entryList.add(new SharedInputCatalogEntry(subElem));
		}
		// For example, three children give a three-element array in document order, and none gives
		// a zero-length array.
		entries = new SharedInputCatalogEntryIF[entryList.size()];
		entries = entryList.toArray(entries);
	}

	public XMLElementIF serialize() {
		XMLElementIF elem = XMLAdmin.createXMLElement();

		elem.setName(SICConstantsIF.XML_ELEM_RESPONSE);
		elem.setAttr(SICConstantsIF.XML_ATT_TYPE, getType());
		// The child order follows the array order, so a reader sees the entries in the same
		// sequence.
		for (int i = 0; i < entries.length; ++i) {
			elem.add(entries[i].serializeForSend());
		}

		return elem;
	}
}
