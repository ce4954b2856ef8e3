package com.sap.sdt.ucp.aserv.build;

import java.util.Iterator;

/**
 * The RequestListIF interface is implemented by a internal representation of the components
 * request list.
 */
public interface RequestListIF {
	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/RequestListIF.java#1 $";

	/**
	 * Constant for an unknown request type.
	 */
	public static final String	REQ_TYPE_UNKNOWN 	= "UNKNOWN"; //$NON-NLS-1$

	/** 
	 * Returns the type name of the requests in this request list.
	 * @return The type name of the requests.
     */
    public String getType();
	
	/** 
	 * Returns the request for the application.
	 * @return The request for the application.
     */
	public ApplPackRequestIF getApplPackRequest();
	
	/**
	 * Returns an Iterator for all build requests in this request list.
	 * Each entry is of type RequestIF.
	 * @return An Iterator for build requests.
	 */
	public Iterator<RequestIF> iterator(); 
	
	/** 
	 * Returns the build request description.
	 * @return The build request description.
     */
    public String getDescription();
}
