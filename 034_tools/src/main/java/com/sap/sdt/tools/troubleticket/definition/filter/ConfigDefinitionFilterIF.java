package com.sap.sdt.tools.troubleticket.definition.filter;

import com.sap.sdt.tools.troubleticket.definition.ConfigDefinitionIF;

/**
 * Interface for filters being responsible for acceptance decisions about config definitions.
 */
public interface ConfigDefinitionFilterIF 
{

	/**
	 * Returns true if the given definition passes this filter and should be kept.
	 */
	public boolean acceptDefinition(ConfigDefinitionIF cfgDefinition);
	
}
