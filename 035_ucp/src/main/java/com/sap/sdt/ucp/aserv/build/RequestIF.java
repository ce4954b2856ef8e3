package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.tools.rec.StatusIF;
import com.sap.sdt.util.xml.XMLElementIF;

/**
 * The RequestIF interface is implemented by build requests. 
 * Available information about a build request is the request type, 
 * a request description and additional status information about 
 * the request.
 */
public interface RequestIF {		
	/**
	 * Static field to indicate the RCS revision, module, date of the last 
	 * modification.
	 */
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/RequestIF.java#1 $";
	
    /** 
	 * Returns the type name of the request.
	 * @return The type name of the request.
     */
    public String getType();
	
    /** 
	 * Returns the description of the request as an XMLElementIF.
	 * @return The description of the request as an XMLElementIF.
     */
    public XMLElementIF getRequestDescription();
	
	/** 
	 * Returns the request status information to examine the request for 
     * consistency.
     * @return The request status information to examine the request for 
     * consistency.
     */
    public StatusIF getStatus();
    
	/** 
	 * Returns the application name.
     * @return The application name.
     */
    public String getApplName();

	/** 
	 * Returns the application vendor name.
     * @return The application vendor name.
     */
    public String getApplVendor();
    
	/** 
	 * Returns the filter.
     * @return The filter.
     */
    public String getFilter();
}
