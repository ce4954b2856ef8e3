/*
 * Base of the navigator tree nodes: a Swing mutable tree node carrying a display name, a removable
 * flag and the ID of the server it belongs to. Subclasses supply a type code and an icon; the root
 * returns 0, server nodes 1, tool type nodes 2 and tool instance nodes 3.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import com.sap.sdt.engine.core.admin.ServerID;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class is the base class of all elements of the tree model of the tree view of the navigation view.
 */
public abstract class AbstractNode extends DefaultMutableTreeNode implements TreeConstants {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/AbstractNode.java#2 $";
  
  private String name;
  private boolean isRemovable;
  private ServerID server = null;
  private int type = -1;
  
  public AbstractNode(String name, boolean isRemovable, ServerID server) {
    super();
    this.name = name;
    this.isRemovable = isRemovable;
    this.server = server;
  }
  
  public abstract int getType();
  public boolean isRemovable() {return isRemovable;}
  public String getName() { return name; }
  /**
   * Null for the root node, which passes no server.
   */
  public ServerID getServerID() { return server; }
  public void setRemovable(boolean b) { isRemovable = b; }
  public void setName(String name) { this.name = name; }
  public abstract Icon getIcon();
  


}
