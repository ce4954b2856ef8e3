package com.sap.sdt.gui.ext.navigator.swing.controls.tree;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer that shows the name and icon of tree nodes.
 */
public class TreeCellRenderer
	extends DefaultTreeCellRenderer
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/navigator/swing/controls/tree/TreeCellRenderer.java#2 $";

	/**
	 * creates a new instance
	 */
	public TreeCellRenderer()
	{
		super();
	}

	/**
	 * Creates for each item a single JLabel
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		// The superclass sets selection colours and default icons. Only the text and icon are
		// replaced afterwards.
		Component component = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

		if ((value instanceof AbstractNode) && (component instanceof JLabel))
		{
			JLabel label = (JLabel) component;
			AbstractNode node = (AbstractNode) value;

			String name = node.getName();
			Icon icon = node.getIcon();

			label.setText(name == null ? "" : name);

			// node is never null inside this branch, so the node's icon always replaces the
			// default one. A null icon leaves the cell without one.
			if (node != null)
			{
				label.setIcon(icon);
			}

			//return the label
			return label;
		}

		//return the default component
		return component;
	}
}
