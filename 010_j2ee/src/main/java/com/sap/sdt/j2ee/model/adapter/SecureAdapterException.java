/*
 * Exception type for the secure adapter package that adds no state or behaviour of its own. Each
 * constructor forwards its arguments unchanged to the DataModelException constructor with the same
 * parameter list, so message lookup and substitution are left wholly to the base class.
 */
package com.sap.sdt.j2ee.model.adapter;

import com.sap.sdt.tools.model.DataModelException;

public class SecureAdapterException extends DataModelException
{
	public static final String	RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/adapter/SecureAdapterException.java#1 $";
	
	public SecureAdapterException(String actionId, String fileName)
	{
		super(actionId, fileName);
	}
	public SecureAdapterException(String actionId, Throwable throwable)
	{
		super(actionId, throwable);
	}
	public SecureAdapterException(String actionId, String fileName, Throwable throwable)
	{
		super(actionId, fileName, throwable);
	}
	public SecureAdapterException(String actionId, String fileName, String resource)
	{
		super(actionId, fileName, resource);
	}
	public SecureAdapterException(String actionId, String fileName, String resource, Throwable throwable)
	{
		super(actionId, fileName, resource, throwable);
	}
	public SecureAdapterException(String actionId, String fileName, String resource, String description, Throwable throwable)
	{
		super(actionId, fileName, resource, description, throwable);
	}
	/**
	 * The substitutions array is passed through as given, in order, for the base class to fill
	 * into the message.
	 */
	public SecureAdapterException(String actionId, String[] substitutions)
	{
		super(actionId, substitutions);
	}
	public SecureAdapterException(String actionId, String[] substitutions, Throwable throwable)
	{
		super(actionId, substitutions, throwable);
	}
}
