package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;

/**
 * This interface defines all services which are provided by the tool adapter.<br>
 * <br>
 */ 
public interface ToolAdapterIF extends ToolObserverIF
{
	// interface ToolAdapterIF
    /** Identifies this interface's release version information. */
    public String RCSINFO
            = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/sltool/_sltool/java/com/sap/sdt/server/corext/tool/adapter/ToolAdapterIF.java#1 $";
	
	/**
	 * Sends custom notification message to the tool.
	 * 
	 * @param   notification    notification message
	 */
	public void send(Object notification);
	
	/**
	 * Sets tool connector.
	 */
	public void setConnector(ToolConnectorIF connector);
	
	/**
	 * Gets view manager of tool service.
	 * 
	 * @return  manager
	 */
	public ToolManagerIF getViewManager();
}
