package com.sap.sdt.ucp.aserv.build;

/**
 * Concrete application package identified by <code>name</code> and
 * <code>vendor</code>.
 */
class ApplPackRequest extends AbstractApplPackRequest
{
	public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/ApplPackRequest.java#1 $";

	
	public ApplPackRequest(String name, String vendor)
	{
		super(name,vendor);
	}
}
