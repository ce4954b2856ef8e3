/*
 * Request descriptor for the "utlextraction" service, carrying the list of UTLArchive entries that
 * UTLExtractionReqDescBuilder builds from the task XML.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

import java.util.ArrayList;
import java.util.List;

/**
 * Extraction of UTL SDAs
 *  
 *
 */

public class UTLExtractionReqDesc extends AbstractReqDesc {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UTLExtractionReqDesc.java#1 $";

	protected List<UTLArchive> archiveList = new ArrayList<UTLArchive>();

	
	/**
	 * Keeps the caller's list itself, so later changes to that list show up here; a null argument
	 * replaces the empty default list.
	 */
	public UTLExtractionReqDesc(List<UTLArchive> archives) {
		archiveList = archives;
	}
	
	public String getServiceName() {
		return "utlextraction";
	}

	public void setArchiveList(List<UTLArchive> archiveList) {
		this.archiveList = archiveList;
	}

	public List<UTLArchive> getArchiveList() {
		return archiveList;
	}

}
