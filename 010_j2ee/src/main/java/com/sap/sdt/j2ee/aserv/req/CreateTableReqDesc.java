/*
 * Carries two table lists parsed from a createTable task from the builder to the executor, one for
 * the shadow schema and one for the standard schema.
 */
package com.sap.sdt.j2ee.aserv.req;

import com.sap.sdt.tools.tables.TableListIF;
import com.sap.sdt.ucp.aserv.ctrl.AbstractReqDesc;

public class CreateTableReqDesc extends AbstractReqDesc {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/aserv/req/CreateTableReqDesc.java#1 $";

	protected TableListIF createShadowTableList;
	protected TableListIF createStandardTableList;

	/**
	 * The same service name as the builder and the executor, which ties the three together.
	 */
	public String getServiceName() {
		return "createTable";
	}

	public TableListIF getCreateShadowTableList() {
		return createShadowTableList;
	}

	public void setCreateShadowTableList(TableListIF cTableList) {
		createShadowTableList = cTableList;
	}

	public TableListIF getCreateStandardTableList() {
		return createStandardTableList;
	}

	public void setCreateStandardTableList(TableListIF createStandardTableList) {
		this.createStandardTableList = createStandardTableList;
	}
}
