package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.server.core.resources.PropertyAdminIF;

/**
 * This interface defines all services which are provided by the tool view manager to its
 *   clients (tool adapter and tool service).<br>
 * <br>
 */
public interface ToolManagerIF
{
	// interface ToolManagerIF
	/**
	 * Gets property admin of tool service.
	 * 
	 * @return  property admin
	 */
	public PropertyAdminIF getPropertyAdmin();
}
