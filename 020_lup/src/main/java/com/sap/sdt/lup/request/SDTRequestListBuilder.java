/*
 * Builds a request list as XML. The root element is named SDTRequestList and carries the list ID
 * and version as attributes. Each request builder then adds one child element, in list order. A
 * DiagException thrown while creating any child stops the build and is rethrown as
 * SDTRequestListBuildException naming this list's ID.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.vers.DecimalVersion;
import com.sap.sdt.util.vers.VersionFormatException;
import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.Iterator;
import java.util.List;

public class SDTRequestListBuilder extends AbstractLoggingEnabled implements SDTRequestListBuilderIF {

	public SDTRequestListBuilder(LoggerIF log, String reqListId) {
		super(log);
		this.reqListId = reqListId;
	}

	public final String getRequestListId() {
		return reqListId;
	}

	/**
	 * Parses the fixed literal 1.0 on every call and returns null only if DecimalVersion throws
	 * VersionFormatException.
	 */
	public VersionIF getVersion() {
		try {
			return new DecimalVersion("1.0");
		} catch (VersionFormatException e) {
			return null;
		}
	}

	public XMLElementIF createRequestList(List<SDTRequestBuilderIF> builders) throws SDTRequestListBuildException {
		try {
			XMLElementIF rootElem = XMLAdmin.createXMLElement();
			rootElem.setName("SDTRequestList");
			rootElem.setAttr("requestListId", getRequestListId());
			rootElem.setAttr("version", getVersion().toString());

			// An empty builder list yields a root element with only the two attributes and no
			// children.
			for (Iterator<SDTRequestBuilderIF> it = builders.iterator(); it.hasNext();) {
				SDTRequestBuilderIF builder = it.next();
				XMLElementIF taskElem = builder.createRequest();
				rootElem.add(taskElem);
			}

			return rootElem;
		} catch (DiagException e) {
			throw new SDTRequestListBuildException(getRequestListId(), e);
		}

	}

	private final String reqListId;
}
