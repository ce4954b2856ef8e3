/*
 * Contract for building a request list XML element from request builders, identified by a list ID
 * and a format version.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.vers.VersionIF;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

public interface SDTRequestListBuilderIF {

	String getRequestListId();

	VersionIF getVersion();

	public XMLElementIF createRequestList(List<SDTRequestBuilderIF> builders) throws SDTRequestListBuildException;

}
