/*
 * Expands the PROP macro: the argument is used as a property name and replaced by its value, or by
 * an empty string if it is missing.
 */
package com.sap.sdt.tools.troubleticket.definition;

public class PropertyMacro extends Macro
{
	private static final String PROPERTY_NOT_FOUND_MSG = "";
	
	public PropertyMacro(String name)
	{
		super(name);
	}

	@Override
	public String process(String propertyName)
	{
		// Null until PropertyHolder.initInstance has run, which makes the call below throw
		// NullPointerException.
		PropertyHolderIF propertyHolder = PropertyHolder.getInstance();
		// The argument is used as given, so "${PROP}( a )" looks up " a ".
		if (propertyHolder.getProperty(propertyName) == null)
		{
			return PROPERTY_NOT_FOUND_MSG;
		} else
		{
			return propertyHolder.getProperty(propertyName);
		}
	}
}
