/*
 * Renders each Step Browser tree row. It takes the default label from DefaultTreeCellRenderer and,
 * for AbstractTreeNode values, replaces its text and icon with the node's name and the icon the
 * node picks for its state and condition; other values keep the default rendering.
 */
package com.sap.sdt.gui.ext.sapinst.swing.controls.stepbrowser;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Simple tree cell renderer, that shows the name and the icon of the node.
 */
public class StepBrowserTreeCellRenderer extends DefaultTreeCellRenderer {

    /**
     * Revision/CheckIn information for  StepBrowserTreeCellRenderer
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/stepbrowser/StepBrowserTreeCellRenderer.java#2 $";

    public Component getTreeCellRendererComponent(JTree tree,
                                                  Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf,
                                                  int row,
                                                  boolean hasFocus) {
        // The superclass sets selection, focus and the default icon first, so the text and icon
        // set below override them.
        Component comp = super.getTreeCellRendererComponent(tree,
                                                            value,
                                                            sel,
                                                            expanded,
                                                            leaf,
                                                            row,
                                                            hasFocus);

        if ((value instanceof AbstractTreeNode) && (comp instanceof JLabel)) {
            JLabel label = (JLabel) comp;
            AbstractTreeNode node = (AbstractTreeNode) value;
            String name = node.getName();
            // In StepDialogTreeNode and StepInstTreeNode this is icons[condition][state], so
            // condition picks the row and state the column, and expanded is ignored; for example,
            // condition 3 gives the exit icon for any state from 0 to 3.
            Icon icon = node.getIcon(node.getState(), node.getCondition(), expanded);

            // A null name becomes empty text rather than keeping the superclass's text.
            label.setText((name == null) ? "" : name);

            // Set the icon of the node
            if (node != null) {
                label.setIcon(icon);
            }

            label.setBackground(getBackground());

            return label;
        } else {
            return comp;
        }
    }
}
