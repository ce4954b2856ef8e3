package com.sap.sdt.ucp.aserv.ctrl;

/**
* Is implemented by all classes that are components of a resource 
* controller for a dedicated service.
* 
*/
public interface ServiceComponentIF {
	
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ServiceComponentIF.java#1 $";

	/**
	 * The service this component belongs to.
	 */
	public String getServiceName();
}
