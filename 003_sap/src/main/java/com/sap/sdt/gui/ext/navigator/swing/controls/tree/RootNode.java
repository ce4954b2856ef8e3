/*
 * Top of the navigator tree model, with an empty name, no server ID and not removable; the
 * perspective reads its children as server nodes.
 */
package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import javax.swing.Icon;

public class RootNode extends AbstractNode {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/RootNode.java#2 $";

  public RootNode() {
    super("", false, null);
  }


  public int getType() {
    return 0;
  }
  public Icon getIcon() { return null; }

}
