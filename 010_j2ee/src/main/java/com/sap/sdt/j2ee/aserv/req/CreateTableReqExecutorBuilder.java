/*
 * Supplies a new CreateTableReqExecutor for the createTable service on each call; its table lists
 * stay null until initialize runs.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.ucp.aserv.ctrl.AbstractExecutorBuilder;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqExecutor;

public class CreateTableReqExecutorBuilder extends AbstractExecutorBuilder {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/CreateTableReqExecutorBuilder.java#1 $";

	public AbstractReqExecutor createExecutor() {
		return new CreateTableReqExecutor();
	}

	public String getServiceName() {
		return "createTable";
	}
}
