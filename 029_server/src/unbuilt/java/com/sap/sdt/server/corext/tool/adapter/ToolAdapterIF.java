package com.sap.sdt.server.corext.tool.adapter;

import com.sap.sdt.sltool.rapi.connector.ToolConnectorIF;
import com.sap.sdt.sltool.rapi.connector.ToolObserverIF;

/**
  <p>
  Defines an interface for all adapters between the tool and other components.
  It is a <code>ToolObserverIF</code> that sends messages through a connector.
  </p>
*/

public interface ToolAdapterIF extends ToolObserverIF
{
  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/"
    + "slctrl/_slctrl/java/com/sap/sdt/server/corext/tool/adapter/"
    + "ToolAdapterIF.java#1 $";
    
  /**
   * Sends through the connector given to setConnector, which must be set first.
   */
  public void send(Object msg);
  
  public void setConnector(ToolConnectorIF connector);
  
  /**
   * Returns the tool manager that owns this adapter.
   */
  public ToolManagerIF getViewManager();
}
