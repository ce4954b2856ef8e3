/*
 * Declares a perspective that builds a per-server model: a server is added with DNS name and port,
 * then adapter types and tool instances are registered under its ServerID. Instances can then be
 * removed, connected or disconnected, and a separate tool view slot is set or reset.
 */
package com.sap.sdt.engine.ext.navigator.controls;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;

public interface SDTNavigatorPerspectiveIF extends SDTPerspectiveIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/ext/navigator/controls/SDTNavigatorPerspectiveIF.java#2 $";

  void addServer(ServerID iServerID, String iDNSName, int iPort);
  
  void addAdapterType(ServerID iServerID, ToolAdapterInfo iAdapterInfo);
  
  void addToolInstance(ServerID iServerID, ToolInfo iToolInfo);
  void removeToolInstance(ServerID iServerID, ToolID iToolID);
  /**
   * Connecting takes a full ToolInfo, while removing and disconnecting take only a ToolID.
   */
  void connectToolInstance(ServerID iServerID, ToolInfo iToolInfo);
  void disconnectToolInstance(ServerID iServerID, ToolID iToolID);

  void setToolView(SDTViewIF iView);
  void resetToolView();
}
