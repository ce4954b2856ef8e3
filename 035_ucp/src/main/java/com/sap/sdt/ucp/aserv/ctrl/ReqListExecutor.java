/*
 * Concrete request-list executor that adds nothing to its abstract base and only passes the
 * service name on to the base constructor.
 */
package com.sap.sdt.ucp.aserv.ctrl;

class ReqListExecutor extends AbstractReqListExecutor {
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ReqListExecutor.java#1 $";

	ReqListExecutor(String serviceName){
		super(serviceName);
  }

}
