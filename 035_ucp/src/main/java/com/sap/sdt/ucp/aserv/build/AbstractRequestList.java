/*
 * Holds an ordered list of requests that all share one type, together with the owning package
 * request and a description that grows as text is added. The type starts as the marker "UNKNOWN".
 * The first request added fixes the type, unless setType already set one. After that, a request of
 * any other type is refused.
 */
package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.ucp.aserv.exception.IllegalTypeException;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class AbstractRequestList implements RequestListIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/AbstractRequestList.java#1 $";
	
	private String reqType = "UNKNOWN";
	private ApplPackRequestIF applPackRequest = null;
	private String description = null;
	private List<RequestIF> reqList = null;
	
	
	protected void setType(String type)
	{
		reqType = type;
	}
	
	/**
	 * Gets the type. This is the distinguishable identifier of the 
	 * RequestList compared to the others in the same ApplPackRequest.
	 * All requests within this list are of this type.
	 */
	public String getType()
	{
		return reqType;
	}
	
	
	protected void setApplPackRequest(ApplPackRequestIF _applPackRequest)
	{
		applPackRequest = _applPackRequest;
	}

	public ApplPackRequestIF getApplPackRequest()
	{
		return applPackRequest;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	
	/**
	 * Descriptions add up line by line: adding "a" and then "b" gives "a\nb".
	 */
	protected void addDescription(String _description)
	{
		if (description == null)
			description = _description;
		else 
			description += "\n" + _description;
	}

	public Iterator<RequestIF> iterator()
	{
		// Before any request has been added there is no backing list, so an empty iterator is
		// returned and callers need no null check.
		if (reqList == null)
			return new LinkedList<RequestIF>().iterator();
		return reqList.iterator();
	}
	
	
	protected void addRequest(RequestIF req)
		throws IllegalTypeException
	{
		if (reqList == null)
			reqList = new LinkedList<RequestIF>();
		
		// Example: a fresh list takes type "X" from its first request; a later request of type "Y"
		// throws IllegalTypeException and is not added, though the backing list was already
		// created above.
		if (reqType.equals("UNKNOWN"))
			reqType = req.getType();
		else if (!reqType.equals(req.getType()))
			throw new IllegalTypeException(reqType,req.getType(),this.getClass().getName());
		
		reqList.add(req);
	}
	
}
