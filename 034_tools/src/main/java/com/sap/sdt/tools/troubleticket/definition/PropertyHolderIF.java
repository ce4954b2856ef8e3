/*
 * Looks up a property value by name for PropertyMacro.
 */
package com.sap.sdt.tools.troubleticket.definition;

public interface PropertyHolderIF
{
	public String getProperty(String propertyName);
}
