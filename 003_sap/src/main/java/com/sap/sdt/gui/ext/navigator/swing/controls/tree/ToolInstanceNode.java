package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.services.tool.ToolID;
import com.sap.sdt.engine.core.services.tool.ToolInfo;
import com.sap.sdt.gui.ext.navigator.images.ImageHolder;

import javax.swing.Icon;

/**
 * This class implements a node that is capable of being a child of a tool node in the tree model. It represents a running tool instance.
 *
 */
public class ToolInstanceNode extends ToolNode {
  
  private static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/ToolInstanceNode.java#2 $";

  /**
   * It inherits the adapter's name and adapter info from ToolNode. The tool ID tells instances
   * apart and is what removeToolInstance matches on.
   */
  public ToolInstanceNode(ToolInfo tool, ServerID server) {
    super(tool.getAdapterInfo(), server);
    this.toolID = tool.getID();
  }

  public int getType() { return 3; }
  public Icon getIcon() { return ImageHolder.TOOL_STARTED_ICON; }  

  public ToolID getToolID() { return toolID; }

  private ToolID toolID = null;
}
