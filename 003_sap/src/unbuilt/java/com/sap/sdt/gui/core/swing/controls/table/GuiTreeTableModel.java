package com.sap.sdt.gui.core.swing.controls.table;

import com.sap.sdt.engine.core.controls.table.SDTTreeTableNode;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Model for GuiOutlineTable in tree mode
 * 
 */
public class GuiTreeTableModel extends AbstractTableModel {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/table/GuiTreeTableModel.java#2 $";

    /**
     * Column headers
     */
    private List columnNames = new ArrayList();

    /**
     * Column types, for each column a class is saved.
     */
    private List columnClasses = new ArrayList();

    /**
     * GUI tree reference
     */
    private JTree tree;

    /**
     * Returns the number of children of the given node
     */
    public int getChildCount(Object node) {
        List children = getChildren(node);
        // An engine node with a null child list counts as a leaf with 0 children.
        return (children == null) ? 0 : children.size();
    }

    /**
     * Returns the child of the given node at the given index
     */
    public Object getChild(Object node, int i) {
        // i must be below getChildCount(node), and the node must have a child list.
        return getChildren(node).get(i);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    public int getColumnCount() {
        // columnNames and columnClasses are only ever extended together by addColumn, so their
        // indices match.
        return columnNames.size();
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        return (String) columnNames.get(column);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
        JTable table = new JTable();
        return (Class) columnClasses.get(column);
    }

    /**
     * Adds a new column and notifies listeners about the structure change.
     * @param columnName name of the column
     * @param columnType int identifying the column type
     */
    public void addColumn(String columnName, int columnType) {
        columnNames.add(columnName);
        // Type 5 columns get this model's class as their column class, which is the marker
        // isCellEditable tests; all other types report String.
        if (columnType == 5) {
            columnClasses.add(com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableModel.class);
        }
        else {
            columnClasses.add(java.lang.String.class);
        }
        // Tells JTable to rebuild its columns from the model when automatic column creation is on.
        fireTableStructureChanged();
    }

    /**
     * Adds a new column to the outline. Default type is used.
     */
    public void addColumn(String columnName) {
        // Type 0 gives a non-editable String column.
        addColumn(columnName, 0);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getRowCount()
     */
    public int getRowCount() {
        // Before setTree the table shows no rows.
        if (tree == null) {
            return 0;
        }
        // Only visible tree rows count, so the children of collapsed nodes have no table rows.
        return tree.getRowCount();
    }


    /**
     * Sets the tree to be model of
     */
    public void setTree(JTree t) {
        tree = t;
        // Expanding or collapsing changes which node occupies which row, so all table data is
        // refreshed.
        tree.addTreeExpansionListener(new TreeExpansionListener() {
                public void treeExpanded(TreeExpansionEvent event) {
                    fireTableDataChanged();
                }

                public void treeCollapsed(TreeExpansionEvent event) {
                    fireTableDataChanged();
                }
            });
        //trigger initial population of GUI
        fireTableDataChanged();
    }

    /**
     * Exchanges the model data
     * @param model new data model
     */
    public void setData(DefaultTreeModel model) {
        // Requires setTree first, because tree is null before it.
        tree.setModel(model);
        fireTableDataChanged();
    }

    /**
     * Returns the node for a given row
     * @param row row to get the node for
     */
    protected Object nodeForRow(int row) {
        // row must be a visible row; getPathForRow returns null otherwise and this throws.
        TreePath treePath = tree.getPathForRow(row);
        Object node = treePath.getLastPathComponent();
        return node;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    public Object getValueAt(int row, int column) {
        TreePath treePath = tree.getPathForRow(row);
        // Tree rows must hold GuiTreeTableNode objects; column indexes the engine node's cell
        // list, whose cell 0 is also the node name.
        GuiTreeTableNode node = (GuiTreeTableNode) treePath.getLastPathComponent();
        SDTTreeTableNode data = node.getData();
        return data.getData().getCells().get(column);
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only type 5 columns are editable.
        return getColumnClass(columnIndex).equals(com.sap.sdt.gui.core.swing.controls.table.GuiTreeTableModel.class);
    }

    /**
     * Returns all children of given node
     * @param node node to get the children for
     */
    private List getChildren(Object node) {
        // Nodes passed here must be engine SDTTreeTableNode objects, not the GUI wrappers read by
        // getValueAt.
        SDTTreeTableNode sduNode = (SDTTreeTableNode) node;
        return sduNode.getChildren();
    }
}
