/*
 * Read view of a request list: version, ID, size, iteration over requests, lookup of one unparsed
 * request by ID, and saving to a file.
 */
package com.sap.sdt.lup.request;

import com.sap.sdt.util.vers.VersionIF;

import java.io.File;
import java.util.Iterator;

public interface SDTRequestListIF {

	VersionIF getVersion();

	String getRequestListId();

	int size();

	Iterator<SDTRequestIF> iterator();

	UnparsedSDTRequestIF getRequest(String requestId) throws NoSuchRequestException;

	void save(File toFile) throws SDTRequestListSaveException;

}
