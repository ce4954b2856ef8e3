/*
 * Adapter to an external tool. It covers the tool's lifecycle, sending string messages to it, and
 * access to its ToolInfo, view and resource pool.
 */
package com.sap.sdt.server.core.services.tool;

import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.server.core.controls.SDTView;
import com.sap.sdt.server.core.resources.ResourcePool;
import com.sap.sdt.server.core.services.AdapterException;
import com.sap.sdt.server.core.services.AdapterIF;

public interface ToolAdapterIF extends AdapterIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/services/tool/ToolAdapterIF.java#2 $";
  
  public ToolInfo getInfo();
  
  public SDTView getToolView();
  
  public void startTool();

  /**
   * Throws AdapterException when the link cannot be opened or the handshake fails.
   */
  public void connectTool() throws AdapterException;

  public void disconnectTool();
  
  public void killTool();
  
  public void send(String msg) throws AdapterException;

  public ResourcePool getResourcePool();
}
