/*
 * A concrete request list whose type is set at construction, so addRequest refuses requests of any
 * other type.
 */
package com.sap.sdt.ucp.aserv.build;

class AnyRequestList extends AbstractRequestList
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/AnyRequestList.java#1 $";

	public AnyRequestList(String type)
	{
		setType(type);
	}
}
