/*
 * Shows a whole JTree in one table column by returning the same tree for every row and shifting
 * its painting, so that only the tree row matching the table row being drawn lands in the cell.
 * getTableCellRendererComponent records the table and row, and the inner tree reads them when
 * painting, sizing and setting row heights.
 */
package com.sap.sdt.gui.core.swing.controls.table.renderers;

import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;

public class TreeTableCellRenderer
	extends
		CellRenderer
	implements
		TableCellRenderer {

	public static final String	RCSINFO	=
																				"$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/table/renderers/TreeTableCellRenderer.java#1 $"; //$NON-NLS-1$

	private int											visibleRow;

	/**
	 * Separate from CellRenderer's table field, which stays null because
	 * configureRendererComponent is never called here.
	 */
	private JTable									table;

	private JTree										tree;

	public TreeTableCellRenderer(final TreeModel model, final TreeCellRenderer renderer) {
		this.tree = new TreeInTable(model);
		this.tree.setBackground(UIManager.getColor("ComboBox.disabledBackground")); //$NON-NLS-1$
		this.tree.setFont(GuiSwingSettings.getInstance().getFont("input")); //$NON-NLS-1$
		this.tree.setCellRenderer(renderer);
	}

	public Component getTableCellRendererComponent(final JTable pTable, final Object obj,
		final boolean isSelected, final boolean hasFocus, final int row, final int column) {

		table = pTable;
		visibleRow = row;

		return tree;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#getAlignment()
	 */
	public int getAlignment() {
		return JTextField.LEFT;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#getPreferredHeight
	 * ()
	 */
	public int getPreferredHeight() {
		return 0;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#getPreferredWidth
	 * ()
	 */
	public int getPreferredWidth() {
		// The tree's renderer must be a TreeInTableRenderer or a SelectableTreeInTableRenderer;
		// any other type makes the cast throw.
		TreeCellRenderer renderer = tree.getCellRenderer();
		if (renderer instanceof TreeInTableRenderer)
			return ((TreeInTableRenderer) renderer).getPreferredWidth();
		else 
			return ((SelectableTreeInTableRenderer) renderer).getPreferredWidth(); 			
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer#setAlignment(int)
	 */
	public void setAlignment(final int alignment) {
		// alignment is not used
	}

	public JTree getTree() {
		return tree;
	}

	public void setTree(final JTree tree) {
		this.tree = tree;
	}

	private class TreeInTable
		extends
			JTree {
		public TreeInTable(final TreeModel model) {
			super(model);
		}

		public void getRowWidth() {
			getVisibleRowCount();
		}

		public void paint(final Graphics g) {
			// Example: for visible row 3 with a row height of 18 the drawing moves up 54 pixels,
			// putting the fourth tree row at the cell's top.
			g.translate(0, -visibleRow * getRowHeight());
			super.paint(g);
		}

		public void setRowHeight(final int rowHeight) {

			if (rowHeight > 0) {
				super.setRowHeight(rowHeight);

				if (table != null && table.getRowHeight() != rowHeight) {
					// Keeps tree rows as tall as table rows; the nested call finds matching
					// heights and stops. Heights of zero or less are ignored.
					setRowHeight(table.getRowHeight());
				}
			}
		}

		public void setBounds(final int x, final int y, final int w, final int h) {
			if (table != null) {
				// Lays the tree out as tall as the whole table from y 0, so every row exists for
				// the offset painting; with no table yet, bounds are not set at all.
				super.setBounds(x, 0, w, table.getHeight());
			}
		}

	}
}
