/*
 * One panel is reused for every node. On each call the check box copies the node's own box state
 * and the tree's enabled flag. The component returned by the wrapped TreeInTableRenderer then
 * replaces the previous centre child. The panel's preferred width is folded into a running maximum
 * that getPreferredWidth reports.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.swing.controls.GuiTristateCheckBox;
import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableNode;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

/**
 * Tree cell renderer of the selectable tree column: the node's check state as a tristate check
 * box in front of what a {@link TreeInTableRenderer} shows (icon or type tag, and name). It also
 * records the widest node it has rendered.
 */
public class SelectableTreeInTableRenderer extends JPanel implements TreeCellRenderer {

	private static final long serialVersionUID = 1L;

	/** Draws icon and text of the node. */
	private final TreeInTableRenderer nodeRenderer;

	/** Shows the state of the node's own check box. */
	private final GuiTristateCheckBox checkBox = new GuiTristateCheckBox(null);

	/** The widest preferred width rendered so far; it never shrinks. */
	private int width = 0;

	/**
	 * @param table the table
	 */
	public SelectableTreeInTableRenderer(final JTable table) {
		super(new BorderLayout(0, 0));
		nodeRenderer = new TreeInTableRenderer(table);
		setOpaque(false);
		add(checkBox, BorderLayout.WEST);
	}

	public Component getTreeCellRendererComponent(final JTree tree, final Object value,
		final boolean sel, final boolean expanded, final boolean leaf, final int row,
		final boolean hasFocus) {

		// The value must be a GuiTreeTableNode, as for TreeInTableRenderer.
		GuiTreeTableNode node = (GuiTreeTableNode) value;
		checkBox.setState(node.getCheckBox().getState());
		checkBox.setEnabled(tree.isEnabled());
		Component c = nodeRenderer.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		// Index 0 is the check box added in the constructor, so index 1 is the node component left
		// from the last call; on the first call there is nothing to remove.
		if (getComponentCount() > 1) {
			remove(1);
		}
		add(c, BorderLayout.CENTER);
		// Widths of 120 then 90 leave 120; the value is 0 until a node has been rendered.
		if (width < getPreferredSize().width) {
			width = getPreferredSize().width;
		}
		return this;
	}

	public int getPreferredWidth() {
		return width;
	}
}
