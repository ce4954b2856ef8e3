/*
 * Draws the nodes of a tree shown inside a table. Each label is the first cell of the node's row
 * data, and the node type picks an icon or, under the other look and feel, a bracketed text
 * prefix. The renderer also keeps the widest preferred width it has drawn, which
 * TreeTableCellRenderer reports as the tree column's width. The constructor chooses colors, and
 * outside the frog look and feel the expand and collapse icons.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableNode;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeInTableRenderer
	extends
		DefaultTreeCellRenderer {
	public static final String			RCSINFO			= "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/TreeInTableRenderer.java#1 $"; //$NON-NLS-1$

	/**
	 * Largest preferred width of any render so far; it only grows and is never reset, so shorter
	 * later labels do not shrink it.
	 */
	int	width = 0;
	
	/**
	 * Indexed directly by node type, so every type used must lie between 0 and 12; slots without
	 * an entry hold null.
	 */
	private static final ImageIcon[]	icons			= new ImageIcon[13];
	private static final String[]	stringIcons			= new String[13];
	static {
		icons[SDTTreeTableNode.NODE_TYPE_SC] = ImageHolder.SC_ICON;
		icons[SDTTreeTableNode.NODE_TYPE_DC] = ImageHolder.DC_ICON;
		icons[SDTTreeTableNode.NODE_TYPE_UNDEPLOYED_DC] = ImageHolder.UNDEPLOYED_DC_ICON;
		icons[SDTTreeTableNode.NODE_TYPE_UNDEPLOYED_SC] = ImageHolder.UNDEPLOYED_SC_ICON;
		icons[SDTTreeTableNode.NODE_TYPE_MODIFIED_SC] = ImageHolder.MODIFIED_SC_ICON;
		icons[6] = ImageHolder.PRODUCT_ICON;
		icons[7] = ImageHolder.USAGE_TYPE_ICON;
		icons[8] = ImageHolder.USAGE_TYPE_ICON_DISABLED_ICON;
		icons[9] = ImageHolder.FUNCTIONAL_ELEMENT_ICON;
		icons[10] = ImageHolder.FUNCTIONAL_ELEMENT_DISABLED_ICON;
	}
	static {
		stringIcons[SDTTreeTableNode.NODE_TYPE_SC] = "[SC]";
		stringIcons[SDTTreeTableNode.NODE_TYPE_DC] = "[DC]";
		stringIcons[SDTTreeTableNode.NODE_TYPE_UNDEPLOYED_DC] = "[NDDC]";
		stringIcons[SDTTreeTableNode.NODE_TYPE_UNDEPLOYED_SC] = "[NDSC]";
		stringIcons[SDTTreeTableNode.NODE_TYPE_MODIFIED_SC] = "[MSC]";
		stringIcons[6] = "[Prod.]";
		stringIcons[7] = "[UT]";
		stringIcons[8] = "[NIUT]";
		stringIcons[9] = "[FE]";
		stringIcons[10] = "[NIFE]";
	}

	/**
	 * Constructor
	 * 
	 * @param table
	 *            the table
	 */
	public TreeInTableRenderer(final JTable table) {
		super();
		this.setFont(GuiSwingSettings.getInstance().getFont("input")); //$NON-NLS-1$
		if (GuiSwingSettings.isFrogLookAndFeel()) {
			this.setBackgroundSelectionColor(UIManager.getColor("textSelectedOutputBackground")); //$NON-NLS-1$
			this.setBackgroundNonSelectionColor(table.getBackground());
		}	else {
			this.setBackgroundNonSelectionColor(UIManager.getColor("ComboBox.disabledBackground")); //$NON-NLS-1$
			// Changes the application-wide UIManager defaults, not just this renderer.
			UIManager.put("Tree.collapsedIcon", ImageHolder.COLLAPSED_ICON);
			UIManager.put("Tree.expandedIcon", ImageHolder.EXPANDED_ICON);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.tree.DefaultTreeCellRenderer#getTreeCellRendererComponent(javax.swing
	 * .JTree, java.lang.Object, boolean, boolean, boolean, int, boolean)
	 */
	@Override
	public Component getTreeCellRendererComponent(final JTree tree, final Object value,
		final boolean sel, final boolean expanded, final boolean leaf, final int row,
		final boolean hasFocus) {

		// The value must be a GuiTreeTableNode, or this cast throws.
		GuiTreeTableNode node = (GuiTreeTableNode) value;
		
		// The superclass sets selection colors, default icon and text first; the lines below then
		// overwrite text and icon.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
			row, hasFocus);

		this.setText((String) node.getData().getData().getCells().get(0));
		int type = node.getData().getType();
		GuiTreeTableNode rootNode = (GuiTreeTableNode)node.getRoot();
		if (rootNode.equals(node)) {
			if (!GuiSwingSettings.isFrogLookAndFeel()) {
				this.setIcon(null);
			}				
		}
		if (type != SDTTreeTableNode.NODE_TYPE_UNKNOWN) {
			if (GuiSwingSettings.isFrogLookAndFeel()) {
				this.setIcon(icons[type]);
			} else {
				this.setIcon(null);
				String nodeName = this.getText();
				// Example: a node of type NODE_TYPE_SC whose first cell is "core" shows as
				// "[SC]core".
				this.setText(stringIcons[type]+nodeName);
			}
		}
		// Measured after text and icon are final, so the recorded width includes any prefix or
		// icon.
		if (width < this.getPreferredSize().width) {
			width = this.getPreferredSize().width;
		}
		return this;
	}
	
	public int getPreferredWidth() {
		return width;
	}
}
