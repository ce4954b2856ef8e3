/*
 * Keeps one process-wide Properties object that PropertyMacro reads through getInstance. Each
 * initInstance call replaces it, and getInstance returns null before the first call.
 */
package com.sap.sdt.tools.troubleticket.definition;

import java.util.Properties;

public class PropertyHolder implements PropertyHolderIF
{
	private static PropertyHolderIF instance = null;
	
	private Properties props = new Properties();
	
	private PropertyHolder(Properties props)
	{
		// Keeps the caller's Properties by reference, so later changes to that object are visible
		// in lookups.
		this.props = props;
	}

	public static PropertyHolderIF initInstance(Properties props)
	{
		instance = new PropertyHolder(props);
		return instance;		
	}
	
	public static PropertyHolderIF getInstance()
	{
		return instance;
	}

	@Override
	public String getProperty(String propertyName)
	{
		return props.getProperty(propertyName);
	}
}
