/*
 * Shows a Swing JTable in a scroll pane with a GuiTableEditor panel beneath it, both laid out on
 * one GridBagLayout panel that is the component's peer. Each column given to addColumn goes to
 * three places: its caption to the GuiTableModel, a TableColumn with a renderer to the JTable's
 * column model, and the column itself to the editor panel. Rows go straight into the model. The
 * table listens to its own selection and focus, and gaining focus with nothing selected picks the
 * first row. Many interface methods have empty bodies or return null or zero.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.gui.core.swing.controls.table.GuiTableEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.IntegerCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.TextCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.renderers.CheckBoxCellRenderer;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * GuiOutlineTable is a table control with an editor panel below the table.
 */
public class GuiOutlineTable
  extends GuiComponent
  implements SDTTableIF, ListSelectionListener, FocusListener
{
  /** RCS ID */
  public static final String   RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_05_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiOutlineTable.java#1 $";

  /**
   * Holds captions, row values and the editable flag, and is shared by the JTable and the column
   * accessors.
   */
  private GuiTableModel        model;

  /**
   * The peer, cast once so that layout calls need no further cast.
   */
  private final JPanel         panel;

  private JTable               table;

  /**
   * Editor panel placed below the table; it is given every column passed to addColumn.
   */
  private GuiTableEditor       modifier;

  /**
   * Constructor for GuiOutlineTable
   */
  GuiOutlineTable()
  {
    super(new JPanel());
    panel = (JPanel) peer;
    panel.setLayout(new GridBagLayout());
    model = new GuiTableModel();
    table = new JTable(model);
    // Index 0 and 1 are the forward and backward focus traversal key sets. Passing null makes the
    // table inherit them from its parent instead of using JTable's own Tab handling.
    table.setFocusTraversalKeys(0, null);
    table.setFocusTraversalKeys(1, null);
    ListSelectionModel rowSM = table.getSelectionModel();
    // Registers this object so that valueChanged receives the table's row selection changes.
    rowSM.addListSelectionListener(this);
    JScrollPane scroll = new JScrollPane(table);
    modifier = new GuiTableEditor(this);
    // The scroll pane takes grid row 0 and grows in both directions. The editor at grid row 2 only
    // stretches horizontally and has zero vertical weight, so spare height goes to the table.
    panel.add(scroll, new GridBagConstraints(0, 0, 3, 1, 0.1, 0.1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
    panel.add(modifier, new GridBagConstraints(0, 2, 3, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
    table.addFocusListener(this);
    table.getTableHeader().setReorderingAllowed(false); // no dragging of
    // columns
    table.getColumnModel().addColumnModelListener(new TableColumnModelListener()
    {

      public void columnAdded(TableColumnModelEvent e)
      {
      }

      public void columnMarginChanged(ChangeEvent e)
      {
      }

      public void columnMoved(TableColumnModelEvent e)
      {
      }

      public void columnRemoved(TableColumnModelEvent e)
      {
      }

      public void columnSelectionChanged(ListSelectionEvent e)
      {
      }

    });

  }

  public boolean validate()
  {
    return true;
  }

  /**
   * @param column
   *          The table column to add.
   */
  public void addColumn(SDTTableColumn column)
  {
    // The caption must be added before the next lines read getColumnCount, so that the new
    // TableColumn's model index points at this caption. For example, with two columns already
    // present the new one gets index 2.
    model.getColumnNames().add(column.getCaption());
    // Each added column turns editing off, so setEnabled(true) must be called after the last
    // addColumn to make cells editable.
    model.setEditable(false);
    TableColumn c = new TableColumn(model.getColumnCount() - 1);
    int type = column.getColumnType();
    TableCellRenderer renderer = null;

    // Types 0 and 2 share the default renderer. Any other type leaves the renderer null, and
    // JTable then uses its default renderer for the column class.
    switch (type)
    {
      case 0: // text
        renderer = new DefaultTableCellRenderer();
        break;
      case 1: // check box
        renderer = new CheckBoxCellRenderer();
        break;
      case 2: // password
        renderer = new DefaultTableCellRenderer();
        break;
    }
    c.setCellRenderer(renderer);

    TableColumnModel columns = table.getColumnModel();
    columns.addColumn(c);
    c.sizeWidthToFit();

    // Passes the column description on to the editor panel below the table.
    modifier.addElement(column);
    initColumnSizes(c, model.getColumnCount() - 1);
  }

  /**
   * @param index
   *          The index of the column to get.
   * @return column The column to get.
   */
  public SDTTableColumn getColumn(int index)
  {
    SDTTableColumn column = new SDTTableColumn();
    // Fills a fresh SDTTableColumn with the model's values for this index, in row order. Only
    // values are added, not the caption or type.
    List values = model.getColumnValues(index);
    int n = values.size();
    for (int i = 0; i < n; i++)
      column.addValue(values.get(i));

    return column;
  }

  /**
   * Get an array containing the columns.
   * 
   * @return array containing the columns.
   */
  public SDTTableColumn[] getColumns()
  {
    // Has one entry per model column, each built by getColumn, so the entries are new objects
    // rather than those passed to addColumn.
    SDTTableColumn[] columns = new SDTTableColumn[model.getColumnCount()];
    for (int i = 0; i < columns.length; i++)
      columns[i] = getColumn(i);

    return columns;
  }

  /**
   * Removes specified line.
   * 
   * @param index
   *          The index to remove.
   */
  public void removeRow(int index)
  {

    model.removeRow(index);

  }

  /**
   * @param enabled
   *          If true the table cells are editable, else not.
   */
  public void setEnabled(boolean enabled)
  {
    model.setEditable(enabled);
  } // setEnabled

  /**
   * Adds a row below the last row.
   * 
   * @param row
   *          Values of the row.
   */
  public void addRow(List row)
  {
    model.addRow(row);

  }
  public void addRow(SDTTableRow row)
  {
  }

  public SDTTableRow getRow(int row)
  {
    return null;
  }

  public int getRowCount()
  {
    return 0;
  }

  /**
   * Chooses the editor from the column's constraints. With flag 1 set, it returns an
   * IntegerCellEditor bounded by constraint values 2 and 3. Otherwise it returns a TextCellEditor
   * that uses value 1 as the maximum length and flag 2 for upper case.
   */
  private TableCellEditor getTextCellEditor(SDTTableColumn column)
  {
    column.getConstraints();
    if (column.getConstraint(1))
    {
      int minValue = column.getConstraintValue(2);
      int maxValue = column.getConstraintValue(3);
      return new IntegerCellEditor(minValue, maxValue);
    }

    // no numbers: plain text editor
    column.getConstraintValue(0);
    int maxLength = column.getConstraintValue(1);
    boolean upper = column.getConstraint(2);
    TextCellEditor editor = new TextCellEditor();
    editor.setMaxLength(maxLength);
    editor.setUpper(upper);
    return editor;

  }

  public void enableAddRemove(boolean areRowsFixed)
  {
  }

  public void valueChanged(ListSelectionEvent e)
  {
    if (e == null)
      return;

    // Skips the intermediate events fired while a selection is still being dragged, and handles
    // only the final one.
    if (e.getValueIsAdjusting())
      return;

    int[] rows = table.getSelectedRows();
    if (rows.length < 0)
      return;
    if (rows.length == 1)
    {
    }

  } // valueChanged

  public int[] getSelectedRows()
  {
    return table.getSelectedRows();
  }

  /**
   * Sets default row selection.
   * 
   * @param e
   *          Focus event.
   */
  public void focusGained(FocusEvent e)
  {
    // Acts only when nothing is selected and the table has rows. It then selects row 0 across
    // every column (columns 0 to 2 in a three-column table), so keyboard focus starts on a
    // selected row.
    int[] rows = table.getSelectedRows();
    if (rows.length == 0)
      if (table.getRowCount() > 0)
      {
        table.setRowSelectionInterval(0, 0);
        table.setColumnSelectionInterval(0, table.getColumnCount() - 1);
      }
  }

  /**
   * @param e
   *          Focus event.
   */
  public void focusLost(FocusEvent e)
  {

  }

  private void initColumnSizes(TableColumn column, int pos)
  {
    TableColumnModel columnModel = table.getColumnModel();
    columnModel.getColumn(0);
    // Sets the new column's width to 10 pixels.
    column.setWidth(10);
  } // initColumnSizes

  public void modify(Object value, int row, int column)
  {
    // Writes through the JTable's model, which is the GuiTableModel built in the constructor;
    // column is a model index.
    table.getModel().setValueAt(value, row, column);
  }

  /**
   * @return The table.
   */
  public JTable getTable()
  {
    return table;
  }

  public void setCaption(String caption, char mnemonic)
  {
  }

  public void setCellValue(int column, int row, Object value)
  {
  }

  public void addBrowseListener(SDTActionListenerIF listener)
  {
  }

  public void addBrowseListener(String action, SDTActionListenerIF listener)
  {
    // The action name is ignored and the call goes to the single-argument form.
    addBrowseListener(listener);
  }

  public void removeBrowseListener()
  {
  }

  public Object getEditingCellValue()
  {
    return null;
  }

  public void setEditingCellValue(Object value)
  {
  }

  public SDTTableColumn getEditingColumn()
  {
    return null;
  }

  public int getEditingRowIndex()
  {
    return 0;
  }

  public void addColumnListener(SDTTableColumn column, SDTActionListenerIF listener)
  {
  }

  public int getEditingColumnIndex()
  {
    return 0;
  }

}
