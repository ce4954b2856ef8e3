/*
 * Declares a tool service that lists the available adapter types and moves tool instances through
 * start, connect, disconnect and terminate calls, keyed by ToolID after start.
 */
package com.sap.sdt.engine.ext.navigator;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.engine.core.services.tool.ToolServiceIF;

public interface NavigatorServiceIF extends ToolServiceIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/navigator/NavigatorServiceIF.java#2 $";
  
  ToolAdapterInfo[] getAdapterTypes();

  void startTool(ToolInfo iToolInfo);
  void connectTool(ToolID iToolID);
  void disconnectTool(ToolID iToolID);
  void terminateTool(ToolID iToolID);
  
  /**
   * Attaches a client GUI to a tool using a host string; disconnectGui needs only the client and
   * tool identifiers.
   */
  void connectGui(ClientID iClientID, ToolID iToolID, String iHost);
  void disconnectGui(ClientID iClientID, ToolID iToolID);
}
