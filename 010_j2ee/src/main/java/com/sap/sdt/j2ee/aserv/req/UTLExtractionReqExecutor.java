package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescIF;
import com.sap.sdt.ucp.aserv.exception.ExecutionAbortedException;
import com.sap.sdt.ucp.aserv.exception.ExecutionFailedException;
import com.sap.sdt.ucp.phases.PhaseContextIF;

/**
 * This class is a place holder for the UTL appl extraction service,
 * since it does actually nothing, and is handled from UsageController manually.
 *  
 *
 */
public class UTLExtractionReqExecutor extends AbstractReqExecutor {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/UTLExtractionReqExecutor.java#1 $";
	
	/**
	 * Always throws an unchecked exception. Requests for this service are handled outside this
	 * executor, so reaching this method is an error.
	 */
	protected void executeRequest(ReqDescIF reqDesc, PhaseContextIF ctx) throws ExecutionFailedException, ExecutionAbortedException {
		throw new RuntimeException("This method should not be executed! The UTL appl requests are handeled manually in the UsageController");
	}

	public String getServiceName() {
		return "utlextraction";
	}

}
