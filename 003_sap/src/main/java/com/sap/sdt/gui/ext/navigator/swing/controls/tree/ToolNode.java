package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.services.tool.ToolAdapterInfo;
import com.sap.sdt.gui.ext.navigator.images.ImageHolder;
import com.sap.sdt.gui.ext.navigator.swing.controls.elements.ToolElement;

import javax.swing.Icon;

/**
 * This class implements a node that is capable of being a child of a server node in the tree model. It represents a tool adapter type.
 *
 */
public class ToolNode extends AbstractNode {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/ToolNode.java#2 $";

  protected ToolElement toolElement;

  /**
   * Both the node name and the tool element come from the adapter name, so findToolType can look
   * up a type node by adapter name.
   */
  public ToolNode(ToolAdapterInfo adapter, ServerID server) { 
    super(adapter.getAdapterName(), true, server);
    this.adapter = adapter;
    this.toolElement = new ToolElement(adapter.getAdapterName());
  }

  public int getType() { return 2; }
  public Icon getIcon() { return ImageHolder.TOOL_ICON; }  

  public ToolElement getToolElement() { return toolElement; }
  public ToolAdapterInfo getAdapter() { return this.adapter; }

  public void setToolElement(ToolElement element) { toolElement = element; }

  private ToolAdapterInfo adapter = null;
}
