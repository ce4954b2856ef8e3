/*
 * Supplies the executor for the "utlextraction" service; each call to createExecutor returns a new
 * UTLExtractionReqExecutor.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

public class UTLExtractionReqExecutorBuilder extends AbstractExecutorBuilder {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UTLExtractionReqExecutorBuilder.java#1 $";

	/**
	 * Returns the same name as the request descriptor and its builder.
	 */
	public String getServiceName() {
		return "utlextraction";
	}

	public AbstractReqExecutor createExecutor() {
		return new UTLExtractionReqExecutor();
	}

}
