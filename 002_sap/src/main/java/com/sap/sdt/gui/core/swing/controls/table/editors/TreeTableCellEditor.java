/*
 * Stands between a table and the tree it paints in one column. The constructor wires the given
 * listener to both. isCellEditable does the work: it re-sends the mouse event to the tree, shifted
 * left by the column's x, and returns false so the table never enters editing.
 * getTableCellEditorComponent also returns the tree itself.
 */
package com.sap.sdt.gui.core.swing.controls.table.editors;

import com.sap.sdt.gui.core.swing.util.GuiTreeTableActionListener;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;

/**
 * Editor of the tree column of a tree table. The column is never really edited: a mouse event
 * that would start editing is passed on to the tree, translated to the tree's coordinates, so
 * that the expand and collapse handles work. It also hands tree and table to the action
 * listener, which toggles the check marks.
 */
public class TreeTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private final JTable table;

    private final JTree tree;

    /**
     * @param table the tree table
     * @param tree the tree painted in the tree column
     * @param listener listener of the table that works on this tree
     */
    public TreeTableCellEditor(JTable table, JTree tree, GuiTreeTableActionListener listener) {
        this.table = table;
        this.tree = tree;
        listener.setTree(tree);
        listener.setTable(table);
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        return tree;
    }

    /**
     * The tree column has no value of its own.
     */
    public Object getCellEditorValue() {
        return null;
    }

    /**
     * Forwards mouse events to the tree and never starts editing.
     */
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            MouseEvent me = (MouseEvent) e;
            int column = table.columnAtPoint(me.getPoint());
            if (column != -1) {
                // Row 0 is used only for the column's left edge, which is the same for every row;
                // events outside any column are dropped. A click at x 130 in a column starting at
                // 100 reaches the tree at x 30. y is passed unchanged, which matches only when the
                // tree's rows line up with the table's rows from the top.
                Rectangle cell = table.getCellRect(0, column, true);
                tree.dispatchEvent(new MouseEvent(tree, me.getID(), me.getWhen(), me.getModifiers(),
                        me.getX() - cell.x, me.getY(), me.getClickCount(), me.isPopupTrigger()));
            }
        }
        return false;
    }
}
