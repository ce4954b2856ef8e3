/*
 * Models an application package, keyed by the name and vendor held in the inherited key, that owns
 * one request list per request type. putRequestList files each list under the value its getType
 * returns and records that type as known. A list must therefore report its final type before it is
 * put. A later list with the same type replaces the earlier one. getRequestList throws
 * RequestListNotFoundException for a type with no list instead of returning null.
 */
package com.sap.sdt.ucp.aserv.build;

import com.sap.sdt.ucp.aserv.admin.ApplPackKey;
import com.sap.sdt.ucp.aserv.exception.RequestListNotFoundException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * An application package identified by its <code>name</code> and
 * <code>vendor</code>, holding one {@link RequestListIF} per request type.
 */
abstract class AbstractApplPackRequest extends ApplPackKey
												implements ApplPackRequestIF
{
	public static final String RCSINFO="$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/aserv/build/AbstractApplPackRequest.java#1 $";

	private String description = null;
	
	/**
	 * This set can hold types added through addKnownReqType without a list, so getRequestList can
	 * still throw for a type listed here.
	 */
	private Set<String> knownTypes = new HashSet<String>();	// all types of requests to be proceeded.
	
	private Map<String,RequestListIF> reqListMap = new HashMap<String,RequestListIF>();
	
	
	  public AbstractApplPackRequest(String name, String vendor)
	{
		super(name,vendor);
	}
	  
	protected void setDescription(String _description)
	{
		description = _description;
	}
	
	public String getDescription()
	{
		return description;
	}


	public Set<String> getKnownReqTypes()
	{
		// Returns the live set rather than a copy, so callers see types added later.
		return knownTypes;
	}
	
	protected void addKnownReqType(String type)
	{
		knownTypes.add(type);
	}
	
	protected void putRequestList(RequestListIF reqList)
	{
		reqListMap.put(reqList.getType(),reqList);
		addKnownReqType(reqList.getType());
	}
	
	
	public RequestListIF getRequestList(String type)
		throws RequestListNotFoundException
	{
		RequestListIF rList = null;
		rList = reqListMap.get(type);
		if (rList == null)
			throw new RequestListNotFoundException(type);
		return rList;
	}
}
