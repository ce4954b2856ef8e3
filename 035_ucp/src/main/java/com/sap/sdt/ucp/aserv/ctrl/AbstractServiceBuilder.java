package com.sap.sdt.ucp.aserv.ctrl;

/**
 * This class forms the abstract base class for the service builders.
 *
 */
public abstract class AbstractServiceBuilder
    extends AbstractServiceComponent
{
	/**
	 * Declares nothing itself. Subclasses must supply getServiceName, which checkService relies
	 * on.
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/AbstractServiceBuilder.java#1 $";

}
