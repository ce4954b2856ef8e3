/*
 * Table model whose rows are the currently visible rows of a JTree, so expanding or collapsing
 * nodes changes the row count. Each cell is read from the GuiTreeTableNode at that row, whose
 * wrapped data holds a list of cells indexed by column. Callers fill the lazily created column
 * name list through getColumnNames. Every column is editable unless setColumnEditable says
 * otherwise. setTree must run before setData, nodeForRow or getValueAt, because those methods use
 * the tree directly.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class GuiTreeTableModel extends DefaultTableModel {

	private static final long serialVersionUID = -2371287510182062596L;

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTreeTableModel.java#1 $";

	private JTree tree;
	private List columnNames;
	/**
	 * Maps a column index to a Boolean; a column with no entry counts as editable.
	 */
	private HashMap editableMap = new HashMap();

	public GuiTreeTableModel() {

	}

	public String getColumnName(int column) {
		return (String) columnNames.get(column);
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		Boolean mapValue = (Boolean) editableMap
				.get(new Integer(columnIndex));
		if (mapValue == null) {
			return true;
		} else {
			boolean isEditable = mapValue.booleanValue();
			return isEditable;
		}
	}
	
	public int getColumnCount() {
		if (columnNames == null)
			return 0;
		return columnNames.size();
	}

	/**
	 * Follows tree.getRowCount, which counts only rows visible under expanded parents; before
	 * setTree is called it is 0.
	 */
	public int getRowCount() {
		if (tree == null)
			return 0;
		return tree.getRowCount();
	}

	public int getChildCount(Object node) {
		List children = getChildren(node);
		return children == null ? 0 : children.size();
	}

	public Object getChild(Object node, int i) {
		return getChildren(node).get(i);
	}

	public void setTree(JTree tree) {
		this.tree = tree;
		// Expansion and collapse change which rows are visible, so the whole table is refreshed
		// instead of individual rows.
		tree.addTreeExpansionListener(new TreeExpansionListener() {

			public void treeExpanded(TreeExpansionEvent event) {
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent event) {
				fireTableDataChanged();
			}
		});
		fireTableDataChanged();
	}

	public void setData(DefaultTreeModel model) {
		tree.setModel(model);
		fireTableDataChanged();
	}

	public Object nodeForRow(int row) {
		TreePath treePath = tree.getPathForRow(row);
		// getPathForRow returns null for a row outside the visible range, so the row must come
		// from the current table.
		return treePath.getLastPathComponent();
	}

	public Object getValueAt(int row, int column) {
		TreePath treePath = tree.getPathForRow(row);
		GuiTreeTableNode node = (GuiTreeTableNode) treePath
				.getLastPathComponent();
		SDTTreeTableNode data = node.getData();
		// The cells list is indexed by column, so column 0 here is the same value that
		// GuiTreeTableNode.getName returns.
		return data.getData().getCells().get(column);
	}

	private List getChildren(Object node) {
		// Here the node is expected to be the data node itself, unlike getValueAt, which expects
		// the GuiTreeTableNode wrapper.
		SDTTreeTableNode sduNode = (SDTTreeTableNode) node;
		return sduNode.getChildren();
	}

	public List getColumnNames() {
		// Created on first access; callers add names to the returned list itself, and
		// getColumnCount reads its size.
		if (columnNames == null) {
			columnNames = new ArrayList();
		}
		return columnNames;
	}
	
	public void setColumnEditable(int column, boolean editable) {
		editableMap.put(new Integer(column), new Boolean(editable));
	}

}
