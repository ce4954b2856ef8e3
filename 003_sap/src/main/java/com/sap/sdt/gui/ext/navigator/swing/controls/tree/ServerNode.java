package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.gui.ext.navigator.images.ImageHolder;
import com.sap.sdt.gui.ext.navigator.swing.controls.elements.ServerElement;

import javax.swing.Icon;

/**
 * This class implements a node that is capable of being a child of the root node in the tree model. It represents a server.
 *
 */
public class ServerNode extends AbstractNode {
  
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/ServerNode.java#2 $";

  private ServerElement serverElement;

  /**
   * The node name is copied from the element at construction. If setServerElement later replaces
   * the element, the name stays the same.
   */
  public ServerNode(ServerElement serverElement, ServerID server) {
    super(serverElement.getName(), true, server);
    this.serverElement = serverElement;
  }

  public int getType() { return 1; }
  public Icon getIcon() { return ImageHolder.SERVER_ICON; }

  public ServerElement getServerElement() { return serverElement; }
  public void setServerElement(ServerElement element) { serverElement = element; }
}
