/*
 * Tree cell renderer that first lets the default Swing renderer set up selection colours and
 * default icons. For AbstractTreeNode values it then replaces the label text with the node's name,
 * and replaces the icon with the one the node picks from its state, condition and expansion flag.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class StepBrowserTreeCellRenderer extends DefaultTreeCellRenderer
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserTreeCellRenderer.java#1 $";
    
    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus)
    {
        
        // Called first so that the defaults exist; the lines below only override the text and the
        // icon.
        super.getTreeCellRendererComponent(tree,
                                           value,
                                           sel,
                                           expanded,
                                           leaf,
                                           row,
                                           hasFocus);
        //this works for us because all our nodes inherit from AbstractTreeNode
        if ( value instanceof AbstractTreeNode )
        {
            AbstractTreeNode node = (AbstractTreeNode) value;
            // getName returns the node's name field, which setName can change apart from the
            // tree's user object, so renamed nodes show the new name here.
            String name = node.getName();
            Icon icon = node.getIcon(node.getState(), node.getCondition(), expanded);
            
            setText(name == null ? "" : name);
            // A null icon leaves in place the default icon the superclass chose.
            if ( icon != null )
                setIcon(icon);
        }
        
        // The same renderer component is reused for every cell.
        return this;
    }

}
