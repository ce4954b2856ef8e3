/*
 * Couples the tree's path selection and the table's row selection through the listSelectionModel
 * inherited from DefaultTreeSelectionModel. Path changes reach the rows through resetRowSelection.
 * Row changes reach the paths through the listener added in the constructor, which rebuilds the
 * path selection from the selected rows. Both directions set the shared updating flag first and
 * each checks it, so an update started by the other side returns at once instead of bouncing back.
 */
package com.sap.sdt.gui.core.swing.controls.table;

import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Selection model of the tree in a tree table. The tree uses it as its tree selection model and
 * the table uses {@link #getListSelectionModel()}, so selecting a table row selects the tree
 * row and the other way round.
 */
public class GuiTreeTableSelection extends DefaultTreeSelectionModel {

    private static final long serialVersionUID = 1L;

    private final JTree tree;

    /** Set while one side is updated from the other, so the change does not echo back. */
    private boolean updating = false;

    /**
     * @param tree the tree whose rows are the table's rows
     * @param multiSelection <code>true</code> to allow several rows to be selected, otherwise one
     */
    public GuiTreeTableSelection(JTree tree, boolean multiSelection) {
        this.tree = tree;
        // Tree and table get matching modes, so neither side can hold a selection the other cannot
        // take.
        setSelectionMode(multiSelection ? DISCONTIGUOUS_TREE_SELECTION : SINGLE_TREE_SELECTION);
        listSelectionModel.setSelectionMode(multiSelection
                ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        listSelectionModel.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                updateSelectedPathsFromSelectedRows();
            }
        });
    }

    /**
     * @return the list selection model the table has to use
     */
    public ListSelectionModel getListSelectionModel() {
        return listSelectionModel;
    }

    /**
     * Rows are recomputed from the paths only when the change comes from the tree.
     */
    public void resetRowSelection() {
        if (!updating) {
            updating = true;
            try {
                super.resetRowSelection();
            } finally {
                updating = false;
            }
        }
    }

    /**
     * Selects the tree paths of the rows selected in the table.
     */
    private void updateSelectedPathsFromSelectedRows() {
        if (!updating) {
            updating = true;
            try {
                // Only rows between the lowest and highest selected index are visited; with rows 1
                // and 3 selected, row 2 is checked and skipped. Both indexes are -1 when nothing
                // is selected.
                int min = listSelectionModel.getMinSelectionIndex();
                int max = listSelectionModel.getMaxSelectionIndex();
                // Cleared first, so paths of rows no longer selected are dropped; any
                // resetRowSelection reached from here returns early because updating is set.
                clearSelection();
                if (min != -1 && max != -1) {
                    for (int row = min; row <= max; row++) {
                        if (listSelectionModel.isSelectedIndex(row)) {
                            TreePath path = tree.getPathForRow(row);
                            // Rows the tree does not map to a path are left out.
                            if (path != null) {
                                addSelectionPath(path);
                            }
                        }
                    }
                }
            } finally {
                updating = false;
            }
        }
    }
}
