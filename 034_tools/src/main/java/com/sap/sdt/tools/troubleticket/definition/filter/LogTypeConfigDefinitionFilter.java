package com.sap.sdt.tools.troubleticket.definition.filter;

import com.sap.sdt.tools.troubleticket.definition.ConfigDefinitionIF;
import com.sap.sdt.tools.troubleticket.definition.LogDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter which filters based on a specific attribute of a {@link LogDefinition}. The attributes value has to be contained
 * in a list of valid values.
 */
public class LogTypeConfigDefinitionFilter implements ConfigDefinitionFilterIF 
{

	private List<String> acceptTypes = new ArrayList<String>(); 
	private String attributeName = "";
	
	public LogTypeConfigDefinitionFilter(List<String> acceptTypes, String attributeName) 
	{
		// The list is stored as given, not copied, so later changes to it change what this filter
		// accepts.
		this.acceptTypes = acceptTypes;
		this.attributeName = attributeName;
	}

	public boolean acceptDefinition(ConfigDefinitionIF cfgDefinition)
	{
		// Definitions of any other type, and null, are always rejected.
		if (cfgDefinition instanceof LogDefinition)
		{
			return acceptTypes.contains(((LogDefinition)cfgDefinition).getAttribute(attributeName));
		}
		return false;
	}

}
