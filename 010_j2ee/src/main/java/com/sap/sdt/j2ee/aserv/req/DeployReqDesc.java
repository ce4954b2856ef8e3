/*
 * Holds the archives of one deploy request in the order they were added.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

import java.util.ArrayList;
import java.util.List;

public class DeployReqDesc extends AbstractReqDesc {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/DeployReqDesc.java#1 $";

	protected List archiveList = new ArrayList();

	public String getServiceName() {
		return "deploy";
	}

	public void addArchive(DeployableArchive arch) {
		this.archiveList.add(arch);
	}

	/**
	 * Returns the live list, so changes made by the caller are seen by this descriptor.
	 */
	public List getArchives() {
		return this.archiveList;
	}
}
