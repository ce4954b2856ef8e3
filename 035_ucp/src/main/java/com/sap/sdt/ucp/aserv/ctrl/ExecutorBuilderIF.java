package com.sap.sdt.ucp.aserv.ctrl;

/**
 * This interface forms the request executor builder.
 *
 */
public interface ExecutorBuilderIF
{

	/**
	 * The returned executor is a ServiceComponentIF, so its service name must match the list
	 * executor it is assigned to.
	 */
	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/ctrl/ExecutorBuilderIF.java#1 $";

    /**
     * Builds a request executor.
     *
     * @return a request executor to be used to process request description.
     */
    ReqExecutorIF getExecutor();

}
