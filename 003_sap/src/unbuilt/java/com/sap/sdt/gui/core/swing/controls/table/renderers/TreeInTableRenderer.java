package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableNode;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 *  Class TreeInTableRenderer, used for tree inside a table
 */
public class TreeInTableRenderer extends DefaultTreeCellRenderer {
  //~ Static fields/initializers ------------------------------------------------

  /** source info */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/TreeInTableRenderer.java#2 $";

  //~ Methods -------------------------------------------------------------------

  /**
   * Returns the component used for drawing the cell.  This method is
   * used to configure the renderer appropriately before drawing.
   *
   * @param tree the <code>JTree</code> that is asking the renderer to draw
   * @param value the value of the node to be rendered
   * @param sel whether the node is selected
   * @param expanded whether the node is expanded
   * @param leaf whether the node is a leaf node
   * @param row the row index of the node being rendered
   * @param hasFocus whether the node currently has focus
   * @return    the <code>Component</code> that the renderer
   *              uses to draw the value
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                boolean sel, boolean expanded,
                                                boolean leaf, int row,
                                                boolean hasFocus) {
	  // The value must be a GuiTreeTableNode. The cast runs before the super call, so any other
	  // type throws ClassCastException before the renderer is configured.
	  GuiTreeTableNode node = (GuiTreeTableNode)value;
    // The super call sets the icon, colors and selection state. Its text is then replaced by the
    // first cell of the node's data, which must be a String.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
                                       hasFocus);
    
    // display first cell only
    setText((String)node.getData().getData().getCells().get(0));
    
    // Uses the same "input" font as the table's text cells, applied again on every call.
    setFont(GuiSettings.getInstance().getFont("input"));
    
    return this;
  }
}
