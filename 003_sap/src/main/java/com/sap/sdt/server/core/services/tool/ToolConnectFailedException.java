/*
 * Turns an adapter failure into a GuiServiceException by adding the AdapterException as a child.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.engine.core.services.GuiServiceException;
import com.sap.sdt.server.core.services.AdapterException;

class ToolConnectFailedException extends GuiServiceException
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/ToolConnectFailedException.java#2 $";
  
  public ToolConnectFailedException(String name, AdapterException aE)
  {
    addChild(aE);    
  }
}
