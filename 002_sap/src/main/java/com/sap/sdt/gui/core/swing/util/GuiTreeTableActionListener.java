package com.sap.sdt.gui.core.swing.util;

import com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableNode;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * 
 *         MouseAdapter and KeyListener for a tree table: a mouse click or the
 *         space key toggles the check mark of a node, the right and left
 *         arrow keys expand and collapse nodes.
 * 
 */
public class GuiTreeTableActionListener extends MouseAdapter implements
		KeyListener {

	/**
	 * Both tree and table must be set through setTree and setTable before any event arrives. Every
	 * handler uses them without a null check.
	 */
	JTree tree;

	private JTable table;

	/**
	 * check box mode "true" means it is selected "false" means it's not
	 * selected
	 */
	private boolean isSelected;

	/**
	 * Toggles the check mark of the row under the pointer. A click outside any row gives row -1,
	 * which yields a null path, so nothing changes.
	 */
	public void mouseClicked(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// get the row number when mouse clicked
		int rowNumber = tree.getRowForLocation(x, y);
		// get the path of the row
		TreePath pathForLocation = tree.getPathForRow(rowNumber);
		// make sure the mouse event click on valid place (valid tree item,
		// valid place, etc)
		if (pathForLocation != null) {
			// get the node of that row specified with tree path
			GuiTreeTableNode node = (GuiTreeTableNode) pathForLocation
					.getLastPathComponent();
			// update isSelected
			isSelected = !node.isSelected();
			// set mark
			node.setSelected(isSelected);
			// update according to the mark of deeper node
			node.decideToSetOrRemoveStar();
			// repaint the changes
			table.revalidate();
			table.repaint();

		}
	}

	/**
	 * @return Returns the tree.
	 */
	public JTree getTree() {
		return tree;
	}

	/**
	 * @param tree
	 *            The tree to set.
	 */
	public void setTree(JTree tree) {
		this.tree = tree;
	}

	/**
	 * @param table
	 *            The table to set.
	 */
	public void setTable(JTable table) {
		this.table = table;
	}

	/**
	 * Works on the tree's selection path, not the pointer. With no selection, keys are ignored.
	 * The last path component is cast before the key code is checked, so every node must be a
	 * GuiTreeTableNode, even for arrow keys.
	 */
	public void keyPressed(KeyEvent e) {
		// get the path of selected row
		TreePath keyPath = tree.getSelectionPath();

		if (keyPath != null) {
			// get the selected node of the tree
			GuiTreeTableNode node = (GuiTreeTableNode) keyPath
					.getLastPathComponent();

			if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
				// On an already expanded node, Right moves the selection one row down, onto its
				// first visible child.
				expandeNode(keyPath);
			}
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				collapseNode(keyPath);
			}
			// if space pressed, check box
			if (e.getKeyCode() == KeyEvent.VK_SPACE) {
				markCheckbox(node);
			}
		}
	}

	/**
	 * update selection mark
	 * 
	 * @param node
	 */
	private void markCheckbox(GuiTreeTableNode node) {

		// update isSelected
		isSelected = !node.isSelected();
		// set mark
		node.setSelected(isSelected);
		// update according to the mark of deeper node
		node.decideToSetOrRemoveStar();
		// repaint the changes
		table.revalidate();
		table.repaint();

	}

	/**
	 * collapse node
	 * 
	 * @param keyPath
	 */
	private void collapseNode(TreePath keyPath) {
		// if the path is already collapsed, move selection to its parent
		if (tree.isCollapsed(keyPath)) {
			// For the root path, getParentPath returns null, so the selection is cleared.
			tree.setSelectionPath(keyPath.getParentPath());
		}
		// otherwise collapse it
		else {
			// collapse the path
			tree.collapsePath(keyPath);
			// and keep the path as the current selection
			tree.setSelectionPath(keyPath);
		}

	}

	/**
	 * expand node
	 * 
	 * @param keyPath
	 */
	private void expandeNode(TreePath keyPath) {
		// if the path is expanded, move the selection to its next child
		if (tree.isExpanded(keyPath)) {
			// get currently selected row
			int selectedRow = tree.getSelectionRows()[0];
			// get the tree path of the next row
			TreePath firstChildPath = tree.getPathForRow(selectedRow + 1);
			// only if there is a next row
			if (firstChildPath != null) {
				// then set the first child path as the current selection
				tree.setSelectionPath(firstChildPath);
			}
		}
		// if the path is collapsed, expand it
		else {
			// expand the path
			tree.expandPath(keyPath);
			// and keep the path as the current selection
			tree.setSelectionPath(keyPath);
		}
	}

	/**
	 * Only keyPressed reacts; released and typed keys are ignored.
	 */
	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}
}
