/*
 * Builds an editable table control: a caption label on top, a scrollable JTable in the middle, and
 * add and remove row buttons below, all inside one JPanel peer. Each public method wraps a private
 * Impl method in a GuiRunnable and calls startAndWait, then reads any result from the runnable; so
 * the Impl work is finished, and its return value stored, before the public method returns.
 * Columns are appended through addColumn. A browse column turns into two table columns: a text
 * column, then a button column marked NO_DATA_COLUMN_INDEX. Row cell lists in the model therefore
 * hold a blank entry at each button column, while getRow, addRow, setCellValue and
 * getEditingColumnIndex count data columns only. Validation walks the data columns and builds
 * per-column help text, which F1 shows for the focused column.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.table.GuiTableColumn;
import com.sap.sdt.gui.core.swing.controls.table.Windows14Table;
import com.sap.sdt.gui.core.swing.controls.table.editors.ButtonCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.CheckBoxEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.ComboBoxCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.editors.TextCellEditor;
import com.sap.sdt.gui.core.swing.controls.table.renderers.ButtonCellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.CellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.CheckBoxCellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.ComboBoxCellRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TableHeaderRenderer;
import com.sap.sdt.gui.core.swing.controls.table.renderers.TextCellRenderer;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.util.GuiAction;
import com.sap.sdt.gui.core.swing.util.GuiRunnable;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Acts as the ActionListener of its own add and remove buttons, which send the ADD_ROW and
 * REMOVE_ROW commands handled in actionPerformed.
 */
public class GuiInlineTable extends GuiComponent implements SDTTableIF, ActionListener, ResourceConstants
{
   /**
    * $Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiInlineTable.java#2 $
    */
   public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiInlineTable.java#2 $";

   /**
    * Client property key holding the index of the focused column.
    */
   public static final String FOCUSED_COLUMN = "FOCUSED_COLUMN";

   /**
    * Holds the row cell lists and column names; its column i is the GuiTableColumn whose model
    * index is i, button columns included.
    */
   private final GuiTableModel     model;        // main table model
   protected JTable                table;        // main table
   private JPanel                  panel;        // main panel
   private JLabel                  caption;      // caption label on top
   private JPanel                  buttonPanel;  // panel for the buttons on the bottom
   private JButton                 addButton;    // add row button
   private JButton                 removeButton; // remove row button
   /**
    * Only ever grows; the table row height is kept at this value plus the row margin, so the
    * tallest renderer of any column sets the height of every row.
    */
   private int                     maxCellHeight=0; // largest preferred cell height
   /**
    * Read only when a browse column is created, and set as that column's button action command;
    * columns added earlier keep the command they got.
    */
   private String                  browseAction;
   /**
    * Also read only in addBrowseColumn, so changing or clearing it later leaves existing browse
    * buttons wired to the old listener.
    */
   private SDTActionListenerIF     browseListener;

   /**
    * The order matters: the first resize and first focus listeners below each run once and then
    * remove themselves, so the columns should be added before the panel is laid out and shown.
    */
   public GuiInlineTable()
   {
      super(new JPanel());

      // The main layout
      panel = (JPanel) peer;
      // The caption, the scroll pane and the button panel fill the north, center and south slots
      // of this layout.
      panel.setLayout(new BorderLayout(0,0));

      // Table properties
      model = new GuiTableModel();
      // maxCellHeight starts at this table's default row height, so later renderers can only make
      // rows taller, never shorter.
      table = new Windows14Table();
      // set the initial row height
      maxCellHeight = table.getRowHeight();
      // Set tables model
      table.setModel(model);
      // With cell selection on, the selected rows form one contiguous block; removeRowAction
      // deletes exactly the rows returned by getSelectedRows.
      table.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
      table.setCellSelectionEnabled(true);
      // Keeps the view column index equal to the model index, which several methods rely on when
      // they pass a view column straight to the model's getValueAt or setValueAt.
      table.getTableHeader().setReorderingAllowed(false);
      // A keystroke in a cell hands focus to the cell's editor component instead of leaving it on
      // the table.
      table.setSurrendersFocusOnKeystroke(true);
      // Widths set by initColumnSizes and resizeColumnToBestFit are kept as given; a table wider
      // than the viewport scrolls horizontally.
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      table.setSurrendersFocusOnKeystroke(true);
      // A small preferred height lets the surrounding layout decide how tall the visible table
      // area is.
      table.setPreferredScrollableViewportSize(new Dimension(0,35));

      // Create scrollpane and put table into it
      JScrollPane scroll = new JScrollPane();
      scroll.setOpaque(false);
      scroll.setViewportView(table);
      // Paints the empty viewport area below the last row in the table's own background colour.
      scroll.getViewport().setBackground(table.getBackground());

      // create caption
      caption=new JLabel();
      caption.setFont(GuiSettings.getInstance().getFont("label"));
      // Ties the label to the table, so the mnemonic set in setCaptionImpl moves focus to the
      // table.
      caption.setLabelFor(table);
      caption.setBorder(BorderFactory.createEmptyBorder(0,0,5,0));
      panel.add(caption, BorderLayout.NORTH);

      // Add content
      panel.add(scroll,BorderLayout.CENTER);

      // create buttons
      GuiAction add_action = new GuiAction(this,"ADD_ROW", null);
      // The command strings given to these actions must match the ones compared in
      // actionPerformed.
      addButton = new JButton(add_action);
      addButton.setFont(GuiSettings.getInstance().getFont("label"));

      GuiAction remove_action = new GuiAction(this,"REMOVE_ROW", null);
      removeButton = new JButton(remove_action);
      removeButton.setFont(GuiSettings.getInstance().getFont("label"));

      buttonPanel = new JPanel();
      buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
      // The 10 pixel top border separates the buttons from the table.
      buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));

      // fix alignment of parent pane
      addButton.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);
      removeButton.setAlignmentY(JComponent.BOTTOM_ALIGNMENT);

      buttonPanel.add(addButton);
      buttonPanel.add(Box.createHorizontalStrut(10));
      buttonPanel.add(removeButton);
      // Trailing glue keeps both buttons packed at the left edge.
      buttonPanel.add(Box.createHorizontalGlue());
      SwingToolkit.fixHeight(buttonPanel);
      // add panel to main panel
      panel.add(buttonPanel,BorderLayout.SOUTH);

      // listen to the first resize event
      // And we must set the correct table sizes
      scroll.addComponentListener(new ComponentAdapter(){
         // Runs on the scroll pane's first resize only, because it removes itself at the end; by
         // then the viewport has a width that the spare space can be spread over.
         public void componentResized(ComponentEvent e)
         {
            resizeColumnToBestFit();
            // An empty editable table gets one default row at once, so the user can start typing
            // without pressing the add button.
            if (getRowCount() == 0 && ((GuiTableModel)table.getModel()).isEditable()) {
               // The table is empty
               // try to simulate an add of an row
               addRowAction();
            }
            // Removed even when resizeColumnToBestFit returned false, so a first resize with no
            // width does not trigger a second try.
            e.getComponent().removeComponentListener(this);
         }
      });

      // Stays hidden until setCaption gives it text.
      caption.setVisible(false);

      // keyL comes from the superclass; performKeyPressed below extends the superclass key
      // handling for F1.
      table.addKeyListener(keyL);

      // To allow directly editing of tables use FocusListener
      table.addFocusListener(new FocusAdapter()
      {
         // On the first focus gain, opens the editor on the first editable cell of row 0 and
         // selects that cell; the listener removes itself afterwards, even when the table was
         // empty or read-only and nothing happened.
         public void focusGained(FocusEvent e)
         {
            int rowCount = getRowCount();
            if (model.isEditable() && rowCount > 0) {
               int e_col = getFirstEditableColumn();
               if (e_col > -1 ) {
                  table.editCellAt(0, e_col);
                  Component aComp = table.getEditorComponent();
                  table.setRowSelectionInterval(0,0);
                  table.setColumnSelectionInterval(e_col,e_col);
                  aComp.requestFocus();
                  table.requestFocus();
               }
            }
            table.removeFocusListener(this);
         }
      });
      panel.putClientProperty("resizing", Boolean.TRUE);
   }

   /**
    * Because startAndWait returns only after addColumnImpl has run, a row added right after this
    * call already sees the new column.
    */
   public void addColumn(final SDTTableColumn column)
   {
      GuiRunnable addColumnRun = new GuiRunnable(column){
         public void run(){
            addColumnImpl((SDTTableColumn)getParameter());
         }
      };
      addColumnRun.startAndWait();
   }

   /**
    * Chooses a renderer and editor by column type, and gives the header a renderer with the same
    * alignment as the cells; browse types return early because addBrowseColumn registers its own
    * two columns.
    */
   private void addColumnImpl(SDTTableColumn column)
   {
      int type = column.getColumnType();
      CellRenderer renderer = null;
      TableCellEditor editor = null;
      TableCellRenderer header_renderer = null;
      switch (type) {
         case SDTTableColumn.COLUMN_TEXTFIELD:
         {
            // A MUST_BE_NUMERIC text column is right-aligned, and getHeaderRenderer then aligns
            // its header to the right too.
            renderer = getTextCellRenderer(column);
            editor = getTextCellEditor(column);
            header_renderer = getHeaderRenderer(renderer);
            break;
         }

         case SDTTableColumn.COLUMN_CHECK_BOX:
         {
            renderer = new CheckBoxCellRenderer();
            editor = new CheckBoxEditor();
            header_renderer = getHeaderRenderer(renderer);
            break;
         }

         // Both combo box type constants get the same renderer and editor.
         case SDTTableColumn.TABLE_COLUMN_TYPE_COMBO_BOX:
         case SDTTableColumn.COLUMN_COMBOBOX:
         {
            renderer = new ComboBoxCellRenderer();
            // The column's value list supplies the choices offered by default; addRowImpl can set
            // per-row choices later.
            editor = new ComboBoxCellEditor();
            ((ComboBoxCellEditor)editor).setDefaultValues(column.getValues());
            header_renderer = getHeaderRenderer(renderer);
            break;
         }
         case SDTTableColumn.COLUMN_BROWSEFIELD:
         case SDTTableColumn.COLUMN_DIRBROWSEFIELD:
         {
            // Adds a text column and a button column, sizes the row height itself, and so skips
            // the common code below.
            addBrowseColumn(column);
            return;
         }
         default:
         {
            // as default we will use a TextCellEditor and a TextCellRenderer
            renderer = new TextCellRenderer();
            editor = new TextCellEditor();
            header_renderer = getHeaderRenderer(renderer);
            break;
         }
      }
      // Appends the column to both the model and the column model; its data and model index are
      // the new last index.
      GuiTableColumn c = updateColumnModel(column);
      c.setCellEditor(editor);
      c.setCellRenderer(renderer);
      c.setHeaderRenderer(header_renderer);
         // set the maximum row height
      maxCellHeight = Math.max(maxCellHeight, renderer.getPreferredHeight());
      // save new rows height to model
      table.setRowHeight(maxCellHeight+table.getRowMargin());
   }

   /**
    * The boolean result is stored through addReturnValue inside the runnable and read back after
    * startAndWait.
    */
   public boolean validate()
   {
      GuiRunnable validateRun = new GuiRunnable(){
         public void run(){
            addReturnValue(validateImpl());
         }
      };
      validateRun.startAndWait();
      return validateRun.getBooleanReturnValue();
   }

   /**
    * Returns true only if every data column passes; button columns are skipped.
    */
   private boolean validateImpl()
   {

      // Commits the value still in an open editor into the model, so it is checked as well.
      if (table.isEditing()) {
         stopCellEditing();
      }
      Enumeration cols = table.getColumnModel().getColumns();

      boolean isValid = true;
      GuiTableColumn column = null;

      while (cols.hasMoreElements()) {
         column = (GuiTableColumn)cols.nextElement();
         if (column.getDataIndex() != GuiTableColumn.NO_DATA_COLUMN_INDEX) {
            // validateColumn is called before the && is evaluated, so every column is checked and
            // gets its help text refreshed even after an earlier column failed.
            boolean isColumnValid = validateColumn(column);

            isValid = isValid && isColumnValid;
         }
      }
      return isValid;
   }

   /**
    * The index is a model row index, passed straight to the model.
    */
   public void removeRow(final int index)
   {
      GuiRunnable removeRowRun = new GuiRunnable(index){
         public void run(){
            removeRowImpl(getIntParameter());
         }
      };
      removeRowRun.startAndWait();
   }

   private void removeRowImpl(int index)
   {
      model.removeRow(index);
   }

   public void enableAddRemove(final boolean areRowsFixed)
   {
      GuiRunnable enableAddRemoveRun = new GuiRunnable(areRowsFixed){
         public void run(){
            enableAddRemoveImpl(getBooleanParameter());
         }
      };
      enableAddRemoveRun.startAndWait();
   }

   private void enableAddRemoveImpl(boolean areRowsFixed)
   {
      // The parameter is true when rows are fixed, so true hides the add and remove buttons and
      // false shows them.
      buttonPanel.setVisible(!areRowsFixed);
   }

   /**
    * Also turns model editing on or off, which the focus listener, the first resize listener and
    * addRowAction check before opening an editor.
    */
   public void setEnabled(final boolean enabled)
   {
      GuiRunnable setEnabledRun = new GuiRunnable(enabled){
         public void run(){
            setEnabledImpl(getBooleanParameter());
         }
      };
      setEnabledRun.startAndWait();
   }

   protected void setEnabledImpl(boolean enabled)
   {
      table.setEnabled(enabled);
      // A disabled table also stops accepting edits through the model, not only through the
      // JTable.
      model.setEditable(enabled);
      removeButton.setEnabled(enabled);
      addButton.setEnabled(enabled);
   }

   /**
    * The row's cells are given in data-column order, without entries for button columns.
    */
   public void addRow(final SDTTableRow row)
   {
      GuiRunnable addRowRun = new GuiRunnable(row){
         public void run(){
            addRowImpl((SDTTableRow)getParameter());
         }
      };
      addRowRun.startAndWait();
   }

   /**
    * Brings a data-ordered row into model order by inserting "" at each button column's model
    * index, then appends it and recomputes the column widths; this changes the caller's cell list
    * in place.
    */
   private void addRowImpl(SDTTableRow row)
   {
      Enumeration cols = table.getColumnModel().getColumns();

      // A row with no cells is replaced by a row of column defaults through addRowAction, which
      // may also open an editor.
      if (row.getCells().size() == 0) {
         addRowAction();
         return;
      } else {
         // Counts the button columns met so far, so model index minus blanks gives the data
         // position; in the demo table the combo column has model index 4 after one button column,
         // so its values are read at 4 - 1 = 3.
         int blanks = 0;
         while (cols.hasMoreElements()) {
            GuiTableColumn column = (GuiTableColumn)cols.nextElement();
            // In the demo columns Path, button, Text, the cells ["a","b"] become ["a","","b"]
            // after the blank is inserted at model index 1.
            if (column.getDataIndex() == GuiTableColumn.NO_DATA_COLUMN_INDEX) {
               row.getCells().add(column.getModelIndex(),"");
               blanks++;
            }
            // A cell given with its own values offers them in this row's combo box.
            else if (column.getCellEditor() instanceof ComboBoxCellEditor) {
               ((ComboBoxCellEditor)column.getCellEditor()).setValues(row.getValues(column.getModelIndex() - blanks), model.getRowCount());
            }
         }
      }
      // getRowCount of the model is read above before this add, so the combo values were stored
      // under the index this row now takes.
      model.addRow(row);
      initColumnSizes();
   }

   /**
    * Returns a new row holding only data cells, in the same order addRow expects.
    */
   public SDTTableRow getRow(final int index)
   {
      GuiRunnable getRowRun = new GuiRunnable(index){
         public void run(){
            addReturnValue(getRowImpl(getIntParameter()));
         }
      };
      getRowRun.startAndWait();
      return (SDTTableRow)getRowRun.getReturnValue();
   }

   /**
    * Reverses the blank insertion of addRowImpl: in the demo columns Path, button, Text, the model
    * cells ["a","","b"] come back as ["a","b"], and the row ID is kept.
    */
   private SDTTableRow getRowImpl(int index)
   {
      // Commits a pending edit first, so the returned cells include what the user just typed.
      if (table.isEditing()) {
         stopCellEditing();
      }
      Enumeration cols = table.getColumnModel().getColumns();
      SDTTableRow modelRow = model.getRow(index);
      List rowCells = modelRow.getCells();

      // This means that table is empty
      if (rowCells.size() == 0) {
         // A row with an empty cell list yields null instead of a row.
         return null;
      }

      List newL = new ArrayList();
      SDTTableRow result = new SDTTableRow(newL, modelRow.getRowID());

      while (cols.hasMoreElements()) {
         GuiTableColumn column = (GuiTableColumn)cols.nextElement();
         // Now move all entries from the model-row in the order of columns
         // to the result.
         if (column.getDataIndex() != GuiTableColumn.NO_DATA_COLUMN_INDEX) {
            newL.add(rowCells.get(column.getModelIndex()));
         }
      }
      return result;
   }

   /**
    * Counts model rows, including a default row added by the resize listener or by the add button.
    */
   public int getRowCount()
   {
      GuiRunnable getRowRun = new GuiRunnable(){
         public void run(){
            addReturnValue(getRowCountImpl());
         }
      };
      getRowRun.startAndWait();
      return getRowRun.getIntReturnValue();
   }

   private int getRowCountImpl()
   {
      return model.getRowCount();
   }

   public void setCaption(final String caption, final char mnemonic)
   {
      // GuiRunnable takes its arguments as Objects, so the mnemonic is boxed and unboxed inside
      // run.
      Object[] parameters=new Object[]{caption,new Character(mnemonic)};
      GuiRunnable setCaptionRun = new GuiRunnable(parameters){
         public void run(){
            setCaptionImpl((String)getParameter(0), ((Character)getParameter(1)).charValue());
         }
      };
      setCaptionRun.startAndWait();

   }

   private void setCaptionImpl(String caption, char mnemonic)
   {
      this.caption.setVisible(true);
      this.caption.setText(SwingToolkit.getPlainText(caption));
      this.caption.setDisplayedMnemonic(mnemonic);
   }

   /**
    * Only browse columns added after this call receive the action command and the listener.
    */
   public void addBrowseListener(String action, SDTActionListenerIF listener)
   {
      browseAction=action;
      browseListener=listener;
   }

   /**
    * Used for the browse buttons of columns added after this call, with the action command set
    * before.
    */
   public void addBrowseListener(SDTActionListenerIF listener)
   {
      // The action command stays whatever was set earlier, and is null if it was never set.
      browseListener=listener;
   }

   /**
    * Only affects browse columns added afterwards; buttons already wired keep their listener, and
    * the action command is kept.
    */
   public void removeBrowseListener()
   {
      browseListener=null;
   }

   /**
    * A click into a cell of the column starts editing it and sends the column's action command to
    * the listener. The column is found by its caption, since the engine sends a copy of it.
    */
   public void addColumnListener(final SDTTableColumn column, SDTActionListenerIF listener)
   {
      // The listener must be a GuiActionListener, or this cast throws; addSource links the table
      // to this component. Each call adds one more mouse listener.
      final GuiActionListener gL = (GuiActionListener)listener;
      gL.addSource(table,this);
      table.addMouseListener(new MouseAdapter(){
         public void mouseClicked(MouseEvent e)
         {
            int row = table.rowAtPoint(e.getPoint());
            int col = table.columnAtPoint(e.getPoint());
            // rowAtPoint and columnAtPoint return -1 for a click outside any cell, and such clicks
            // are ignored.
            if (row != -1 && col != -1 && column.getCaption().equals(((GuiTableColumn)table.getColumnModel().getColumn(col)).getData().getCaption())) {
               table.editCellAt(row, col);
               // The event's source is the table and its command is the column's action command,
               // sent straight to the peer listener.
               gL.peer().actionPerformed(new ActionEvent(table, ActionEvent.ACTION_PERFORMED, column.getActionCommand()));
            }
         }
      });
   }

   /**
    * The column index counts data columns only, as the engine's columns do; button columns are
    * skipped.
    */
   public void setCellValue(final int column, final int row, final Object value)
   {
      // n counts the data columns passed so far, so with columns Path, button, Text, a column
      // argument of 1 writes to view column 2; a column past the last data column writes nothing.
      GuiRunnable setCellValueRun = new GuiRunnable(){
         public void run(){
            for (int i=0, n=-1; i < table.getColumnCount(); i++) {
               if (((GuiTableColumn)table.getColumnModel().getColumn(i)).getDataIndex() != GuiTableColumn.NO_DATA_COLUMN_INDEX
                     && ++n == column) {
                  table.getModel().setValueAt(value, row, i);
               }
            }
         }
      };
      setCellValueRun.startAndWait();
   }

   /**
    * JTable returns -1 when no cell is being edited.
    */
   public int getEditingRowIndex()
   {
      GuiRunnable getEditingRowRun = new GuiRunnable(){
         public void run(){
            addReturnValue(table.getEditingRow());
         }
      };
      getEditingRowRun.startAndWait();
      return getEditingRowRun.getIntReturnValue();
   }

   /**
    * Returns the data column index of the edited cell, counted as in setCellValue, or -1. A button
    * column counts as the text column to its left.
    */
   public int getEditingColumnIndex()
   {
      // Loops up to and including the edited view column; when nothing is edited, getEditingColumn
      // is -1, the loop never runs and -1 is returned. With columns Path, button, Text, editing
      // the button (column 1) counts only Path and returns 0.
      GuiRunnable getEditingColumnRun = new GuiRunnable(){
         public void run(){
            int dataColumn = -1;
            for (int i=0; i <= table.getEditingColumn(); i++) {
               if (((GuiTableColumn)table.getColumnModel().getColumn(i)).getDataIndex() != GuiTableColumn.NO_DATA_COLUMN_INDEX) {
                  dataColumn++;
               }
            }
            addReturnValue(dataColumn);
         }
      };
      getEditingColumnRun.startAndWait();
      return getEditingColumnRun.getIntReturnValue();
   }

   /**
    * Accepts a value for whichever cell is being edited.
    */
   public void setEditingCellValue(final Object value)
   {
      GuiRunnable setEditingCellValueRun = new GuiRunnable(value){
         public void run(){
            setEditingCellValueImpl(getParameter());
         }
      };
      setEditingCellValueRun.startAndWait();
   }

   /**
    * Writes the value into the model at the edited cell, or for a button column into the text
    * column just left of it, then reopens a text editor so it shows the new value.
    */
   private void setEditingCellValueImpl(Object value)
   {
      // if we use stopCellEditing we don't really check for valid data
      int editingColumn = table.getEditingColumn();
      if (editingColumn == -1) {
         return;
      }
      GuiTableColumn column = (GuiTableColumn)table.getColumnModel().getColumn(editingColumn);

      // A button column always sits right after its text column, so minus one reaches the text
      // that the browse button fills in.
      if (column.getDataIndex() == GuiTableColumn.NO_DATA_COLUMN_INDEX) {
         editingColumn = table.getEditingColumn() -1;
      }
      int editingRow = table.getEditingRow();
      // Only a data cell's editor is cancelled and reopened; when a button column is being edited,
      // its editor stays open.
      boolean reopen = column.getDataIndex() != GuiTableColumn.NO_DATA_COLUMN_INDEX;
      if (reopen) {
         // Cancelling, rather than stopping, the editor drops its old text, so it cannot overwrite
         // the value written next when the edit ends.
         table.getCellEditor().cancelCellEditing();
      }
      // The view column index is used as the model index; this holds because columns cannot be
      // reordered.
      table.getModel().setValueAt(value,editingRow,editingColumn);
      if (reopen) {
         // The reopened editor reads the value just written to the model.
         table.editCellAt(editingRow, editingColumn);
      }
   }

   /**
    * Returns null when no cell is being edited.
    */
   public Object getEditingCellValue()
   {
      GuiRunnable getEditingCellValueRun = new GuiRunnable(){
         public void run(){
            addReturnValue(getEditingCellValueImpl());
         }
      };
      getEditingCellValueRun.startAndWait();
      return getEditingCellValueRun.getReturnValue();
   }

   /**
    * Reads the model, not the editor, so text typed into the open editor and not yet committed is
    * not part of the result.
    */
   private Object getEditingCellValueImpl()
   {
      if (table.getEditingColumn() == -1) {
         return null;
      }
      GuiTableColumn column = (GuiTableColumn)table.getColumnModel().getColumn(table.getEditingColumn());

      int editingColumn = table.getEditingColumn();

      // As in setEditingCellValueImpl, a button column stands for the text column to its left.
      if (column.getDataIndex() == GuiTableColumn.NO_DATA_COLUMN_INDEX) {
         editingColumn = table.getEditingColumn() -1;
      }
      // if we use stopCellEditing we don't really check for valid data
      return table.getModel().getValueAt(table.getEditingRow(),editingColumn);
   }

   public SDTTableColumn getEditingColumn()
   {
      GuiRunnable getEditingColumnRun = new GuiRunnable(){
         public void run(){
            addReturnValue(getEditingColumnImpl());
         }
      };
      getEditingColumnRun.startAndWait();
      return (SDTTableColumn)getEditingColumnRun.getReturnValue();
   }

   /**
    * For a button column this returns that button column's data, not the text column's.
    */
   private SDTTableColumn getEditingColumnImpl()
   {
      if (table.getEditingColumn() == -1) {
         return null;
      }
      GuiTableColumn column = (GuiTableColumn)table.getColumnModel().getColumn(table.getEditingColumn());
      return column.getData();
   }

   /**
    * initColumnSizes
    * method for sizing the table columns
    */
   private void initColumnSizes()
   {
      // For each column, the minimum width is the header's width and the preferred width is the
      // larger of header and cell width; rigid columns are fixed at that width. For example, a
      // header of 60 and a cell width of 120 give minimum 60 and preferred 120, and a rigid column
      // gets minimum and maximum 120.
      int nColumns = table.getColumnCount();
      int headerWidth, cellWidth, newColumnWidth, column;
      Insets insets;
      Component comp;

      for (column = 0; column < nColumns; column++) {
         GuiTableColumn column1 = (GuiTableColumn)table.getColumnModel().getColumn(column);

         // Retrieve data
         comp = column1.getHeaderRenderer().getTableCellRendererComponent(null,
                                                                          column1.getHeaderValue(),
                                                                          false, false, 0,0);

         insets = ((JComponent) comp).getBorder().getBorderInsets(comp);
         // The border insets and 2 extra pixels are added to the header label's own preferred
         // width, so the header text is not clipped.
         headerWidth = comp.getPreferredSize().width + insets.left + insets.right + 2;

         // Every cell renderer set in this class is a CellRenderer, so this cast holds for columns
         // created here.
         CellRenderer cellRenderer = (CellRenderer)column1.getCellRenderer();

         cellWidth = cellRenderer.getPreferredWidth();

         newColumnWidth = Math.max(headerWidth, cellWidth);

         // The minimum is set before the preferred width; a rigid column then also gets its
         // minimum and maximum set to the preferred width.
         column1.setMinWidth(headerWidth);
         column1.setPreferredWidth(newColumnWidth);
         if (column1.isRigid()) {
            column1.setMinWidth(newColumnWidth);
            column1.setMaxWidth(newColumnWidth);
         }
      }
   }

   /**
    * Spreads the space between the table's width and the viewport's width over the non-rigid
    * columns; returns false only when the viewport has no width yet.
    */
   protected boolean resizeColumnToBestFit()
   {
      int nColumns = table.getColumnCount();
      int extendWidth;
      int extendRestWidth;
      int nResizableColumns;
      int total = 0;
      // The table's parent is the scroll pane's viewport, set up in the constructor.
      int viewPortWidth = table.getParent().getSize().width;

      // Nothing to distribute before the viewport has a size
      if (viewPortWidth <= 0) {
         return false;
      }

      // No width is added when the table already fills or overflows the viewport.
      int tableWidth = table.getSize().width;

      if (viewPortWidth > tableWidth) {
         int excessWidth = viewPortWidth - tableWidth;

         ArrayList resizableColumns = new ArrayList(nColumns);

         for (int i=0;i<nColumns;i++) {
            GuiTableColumn column = (GuiTableColumn)table.getColumnModel().getColumn(i);
            // Rigid columns, such as check boxes and browse buttons, take no part in the extra
            // width.
            if ( !column.isRigid() ) {
               resizableColumns.add(column);
            }
         }

         nResizableColumns = resizableColumns.size();
         // Integer division; with 90 spare pixels and 4 resizable columns each gets 22, and the
         // remaining 2 go to the last column below. With no resizable columns the whole 90 goes to
         // the last column.
         extendWidth = nResizableColumns == 0 ? 0 : excessWidth / nResizableColumns;
         extendRestWidth = excessWidth - (nResizableColumns * extendWidth);

         for (int column = 0; column < nResizableColumns; column++) {
            GuiTableColumn column1 = (GuiTableColumn)resizableColumns.get(column);

            CellRenderer renderer = (CellRenderer)column1.getCellRenderer();
            int cellWidth = renderer.getPreferredWidth();

            // Widens each resizable column by the even share.
            column1.setPreferredWidth(column1.getPreferredWidth() + extendWidth);
         }
         // the remainder of the division goes to the last column
         TableColumn column = table.getColumnModel().getColumn(nColumns-1);
         column.setPreferredWidth(column.getPreferredWidth() + extendRestWidth);
      }
      return true;
   }

   /**
    * Handles only the ADD_ROW and REMOVE_ROW commands of this table's buttons; other commands are
    * ignored.
    */
   public void actionPerformed(ActionEvent e)
   {
      String cmd = e.getActionCommand();
      if (cmd.equals("ADD_ROW")) {
            addRowAction();
      } else
      if (cmd.equals("REMOVE_ROW")) {
            removeRowAction();
      }
   }

   /**
    * Each call adds one model column and one view column with the same index, so the two stay
    * aligned; a browse column goes through here twice, once for its text part and once for its
    * button part.
    */
   private GuiTableColumn updateColumnModel(SDTTableColumn column)
   {
      model.getColumnNames().add(column.getCaption());
      // The model stores editability per column index, and getFirstEditableColumn reads it back.
      model.setColumnEditable(model.getColumnCount()-1, column.isEnabled());

      GuiTableColumn c = new GuiTableColumn(column);
      // The header shows the caption followed by one space.
      c.setHeaderValue(new StringBuffer().append(model.getColumnName(model.getColumnCount()-1)).append(" ").toString());
      c.setDataIndex(model.getColumnCount()-1);
      c.setModelIndex(model.getColumnCount()-1);

      // The check box column should be handled as rigid column
      if (column.getType() == SDTTableColumn.COLUMN_CHECK_BOX) {
         // Check box columns keep a fixed width and get no share of spare space.
         c.setRigid(true);
      }

      TableColumnModel columns = table.getColumnModel();
      columns.addColumn(c);

      return c;
   }

   /**
    * A browse column becomes two columns: a text column built by addColumn, then a rigid button
    * column with no data of its own.
    */
   private void addBrowseColumn(SDTTableColumn column)
   {
      int type = column.getColumnType();
      // First, add text column
      column.setColumnType(SDTTableColumn.COLUMN_TEXTFIELD);
      // The type is switched to text only for this call and restored right after, so the caller's
      // column object keeps its original type.
      addColumn(column);
      // Now, add button column
      column.setColumnType(type);
      // depending on column type use different icons => dir browse for another path
      GuiAction browse_action = null;
      if (type == SDTTableColumn.COLUMN_BROWSEFIELD) {
         browse_action = new GuiAction(null,"BROWSE",null);
      } else {
         browse_action = new GuiAction(null,"BROWSE_DIR",null);
      }

      // The button is enabled only when the column is enabled.
      browse_action.setEnabled(column.isEnabled());

      CellRenderer renderer = new ButtonCellRenderer(browse_action);
      TableCellEditor editor = new ButtonCellEditor(browse_action);
      JButton browseButton = ((ButtonCellEditor)editor).getActionSource();
      // Takes the action command stored by addBrowseListener; it is null if none was set.
      browseButton.setActionCommand(browseAction);
      // Without a listener the button still appears, but nothing is notified when it is clicked.
      if (browseListener != null) {
         GuiActionListener gL = (GuiActionListener)browseListener;
         browseButton.addActionListener(gL.peer());
         // set source cause we want to get information about the GUIComponent
         gL.addSource(((ButtonCellEditor)editor).getActionSource(),this);
      }

      // The button column still takes a model column and index, which is why addRowImpl inserts a
      // blank cell for it.
      GuiTableColumn c = updateColumnModel(column);
      // The button column has an empty header
      c.setHeaderValue("");
      // but the column has no data
      c.setDataIndex(GuiTableColumn.NO_DATA_COLUMN_INDEX);
      c.setCellEditor(editor);
      c.setCellRenderer(renderer);
      // Its width is fixed at the button's width.
      c.setRigid(true);
      c.setHeaderRenderer(getHeaderRenderer(renderer));
      // set the maximum row height
      maxCellHeight = Math.max(maxCellHeight, renderer.getPreferredHeight());
      // save new rows height to model
      table.setRowHeight(maxCellHeight+table.getRowMargin());
   }

   /**
    * Clears the column's help text, then appends a message for each failed rule, and wraps the
    * messages in an HTML heading if any rule failed.
    */
   private boolean validateColumn(GuiTableColumn column)
   {
      boolean isValid = true;
      column.getData().setAdditionalHelpText("");

      if (column.getData().getConstraint(SDTTableColumn.MUST_BE_NUMERIC) && ! checkNumeric(column)) {
         isValid = false;
      }

      // A minimum length of 0 turns the length check off.
      int minLength =  column.getData().getConstraintValue(SDTTableColumn.MIN_LENGTH);

      if ( minLength != 0) {
         if (!checkMinLength(model.getColumnValues(column.getDataIndex()),minLength)) {
            isValid = false;
            column.getData().setAdditionalHelpText(
                    new StringBuffer().append(column.getData().getAdditionalHelpText()).
                    append("Column \'").append(column.getData().getCaption()).
                    append("\' must be at least " ).append(minLength).append(" characters long.").
                    append("<p>").toString());
         }
      }

      // For a Path column shorter than 1 character, the text becomes "<html><br><strong>Column
      // Limitations</strong><p>Column 'Path' must be at least 1 characters long.<p>".
      if (! isValid ) {
         column.getData().setAdditionalHelpText(
                 new StringBuffer().append("<html><br><strong>Column Limitations</strong><p>").
                 append(column.getData().getAdditionalHelpText()).toString());
      }

      return isValid;
   }

   /**
    * Every cell of the column must parse as an int within MIN_VALUE and MAX_VALUE; the first bad
    * cell adds one message and ends the check, and an empty column passes.
    */
   private boolean checkNumeric(GuiTableColumn column)
   {
      List data = model.getColumnValues(column.getDataIndex());
      // With a range of 1 to 34, "0" fails the lower bound, "35" fails the upper bound, and "abc"
      // or a null cell fails in parseInt.
      for (int i=0; i < data.size(); i++) {
         String input = (String)data.get(i);
         try {
            int number = Integer.parseInt(input);

            // Bounds are read again for each cell.
            int minValue = column.getData().getConstraintValue(SDTTableColumn.MIN_VALUE);
            int maxValue = column.getData().getConstraintValue(SDTTableColumn.MAX_VALUE);

            if (number < minValue) {
               column.getData().setAdditionalHelpText(
                       new StringBuffer().append(column.getData().getAdditionalHelpText()).
                       append("Column \'").append(column.getData().getCaption()).
                       append("\' must contain a number greater or equal than " ).append(minValue).append(".").
                       append("<p>").toString());
               return false;
            } else
            if (number > maxValue) {
               column.getData().setAdditionalHelpText(
                       new StringBuffer().append(column.getData().getAdditionalHelpText()).
                       append("Column \'").append(column.getData().getCaption()).
                       append("\' must contain a number less or equal than " ).append(maxValue).append(".").
                       append("<p>").toString());
               return false;
            }
         } catch (NumberFormatException ex) {
            column.getData().setAdditionalHelpText(
                     new StringBuffer().append(column.getData().getAdditionalHelpText()).
                     append("Column \'").append(column.getData().getCaption()).
                     append("\' must contain a number.<p>").toString());
            return false;
         }
      }
      return true;
   }

   /**
    * Every cell must have at least length characters; a null cell counts as empty, so with a
    * length of 1 it fails.
    */
   private boolean checkMinLength(List data,int length)
   {
      for (int i=0; i < data.size(); i++) {
         String input = (String) data.get(i);
         if (input == null) {
            input="";
         }
         if (input.length() < length) {
            return false;
         }
      }
      return true;
   }

   /**
    * Appends a row of column defaults and, when the table is editable, opens an editor on the
    * first editable cell of the new row.
    */
   private void addRowAction()
   {
      ArrayList l = new ArrayList();
      // Takes one default per view column, button columns included, so the list is already in
      // model order and needs no blank insertion.
      for (int i=0; i < table.getColumnCount(); i++) {
         Object defValue = ((GuiTableColumn)table.getColumnModel().getColumn(i)).getDefaultValue();
         l.add(defValue);
      }
      SDTTableRow row = new SDTTableRow(l);
      model.addRow(row);

      // A read-only table gets the row but no editor.
      if (model.isEditable()) {
         int e_col = getFirstEditableColumn();
         if (e_col > -1 ) {
            table.editCellAt(model.getRowCount()-1, e_col);
            Component aComp = table.getEditorComponent();
            // Scrolls so that the new last row is visible.
            Rectangle cell = table.getCellRect(table.getRowCount()-1,e_col,true);
            table.scrollRectToVisible(cell);
            // Now we have to change the selection model also.
            table.setRowSelectionInterval(model.getRowCount()-1,model.getRowCount()-1);
            table.setColumnSelectionInterval(e_col,e_col);
            aComp.requestFocus();
            table.requestFocus();
         }
      }
   }

   /**
    * Removes all selected rows, then moves the selection and an open editor to the row that now
    * fills the first removed position.
    */
   private void removeRowAction()
   {
      // we have to stop editing cause otherwise the values remain
      // in the cells
      stopCellEditing();

      // Stopping the edit above has already saved a pending value for the rows that remain.
      int sel[] = table.getSelectedRows();
      // Removes from the highest index down, so each removal leaves the indices still to be
      // removed unchanged.
      for (int i=sel.length-1; i >= 0; i--) {
         model.removeRow(sel[i]);
      }

      // Nothing more happens when no row was selected or when the table is now empty.
      if (sel.length > 0 && model.getRowCount() > 0) {
         // For a contiguous selection this is its first index: removing rows 3 and 4 gives 4 - 2 +
         // 1 = 3.
         int nextSelected = sel[sel.length-1] -sel.length + 1;

         if (nextSelected > -1) {
            // Clamped to the last remaining row: in the example above, with 5 rows, 3 rows remain,
            // so the index becomes 2.
            if (nextSelected >= model.getRowCount() -1) {
               nextSelected = model.getRowCount() -1;
            }
         }

         // If no column is editable, the rows are removed but no editor is opened.
         int e_col = getFirstEditableColumn();
         if (e_col > -1 ) {
            table.editCellAt(nextSelected, e_col);
            table.setRowSelectionInterval(nextSelected,nextSelected);
            table.setColumnSelectionInterval(e_col,e_col);
            table.getEditorComponent().requestFocus();
            table.requestFocus();
         }
      }
   }

   /**
    * Get the first editable column if there is any, otherwise -1
    */
   private int getFirstEditableColumn()
   {
      // Returns the lowest model column whose editable flag is set, checked on row 0, or -1 when
      // there is none.
      table.getColumnModel().getColumns();

      int columns = model.getColumnCount();

      for (int i=0; i < columns; i++) {
         if (model.isCellEditable(0,i)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * stopCellEditing
    * stops the cell edit in editable tables
    *
    */
   private boolean stopCellEditing()
   {
      // Finds the cell being edited and returns its editor's stopCellEditing result, which is
      // false when the editor refuses the value; returns true when nothing is being edited.
      int rows = getRowCount();
      int columns = model.getColumnCount();

      for (int i=0; i<rows; i++) {
         for (int j=0; j<columns; j++) {
            if (table.getEditingColumn() == j && table.getEditingRow() == i) {
               return table.getCellEditor(i,j).stopCellEditing();
            }
         }
      }
      return true;
   }

   /**
    * Numeric text columns are right-aligned.
    */
   private CellRenderer  getTextCellRenderer(SDTTableColumn column)
   {
      TextCellRenderer renderer = new TextCellRenderer();
      if (column.getConstraint(SDTTableColumn.MUST_BE_NUMERIC)) {
         renderer.setAlignment(SwingConstants.RIGHT);
      }
      return renderer;
   }

   /**
    * The header copies the cell renderer's alignment, so it lines up with the column's content.
    */
   private TableCellRenderer getHeaderRenderer(CellRenderer renderer)
   {
      TableHeaderRenderer header_renderer = new TableHeaderRenderer();
      header_renderer.setAlignment(renderer.getAlignment());
      return header_renderer;
   }

   /**
    * The editor takes the numeric flag, the maximum length and the upper-case flag from the
    * column's constraints.
    */
   private TableCellEditor getTextCellEditor(SDTTableColumn column)
   {

      int constraints = column.getConstraints();

      TextCellEditor editor = new TextCellEditor();
      if (column.getConstraint(SDTTableColumn.MUST_BE_NUMERIC)) {
         editor.setNumeric(true);
      }
      int minLength = column.getConstraintValue(SDTTableColumn.MIN_LENGTH);
      int maxLength = column.getConstraintValue(SDTTableColumn.MAX_LENGTH);
      boolean upper = column.getConstraint(SDTTableColumn.UPPER_CASE);

      editor.setMaxLength(maxLength);
      editor.setUpper(upper);

      return editor;
   }

   /**
    * On F1, points this component's help at the focused column before passing the event on to the
    * superclass handler.
    */
   protected void performKeyPressed(KeyEvent e)
   {
      if (e.getKeyCode() == KeyEvent.VK_F1) {
         // The table must hold an Integer under FOCUSED_COLUMN when F1 is pressed; -1 means no
         // column is focused.
         int col = ((Integer)table.getClientProperty(FOCUSED_COLUMN)).intValue();
         if (col != -1) {
            GuiTableColumn table_col = (GuiTableColumn)table.getColumnModel().getColumn(col);

            // A button column has no help of its own, so the help comes from the text column to
            // its left.
            if (table_col.getDataIndex() == GuiTableColumn.NO_DATA_COLUMN_INDEX ) {
               table_col = (GuiTableColumn)table.getColumnModel().getColumn(col -1);
            }
            setHelpItemID(table_col.getHelpItemID());
            setHelp(table_col.getHelp());
            setAdditionalHelpText(table_col.getData().getAdditionalHelpText());
         }
      }
      // All keys, F1 included, then go on to the superclass handler.
      super.performKeyPressed(e);
   }

   // Test
   public static GuiInlineTable createTable()
   {
      // Builds a sample table with five engine columns, which become six table columns because the
      // directory browse column adds a button column.
      GuiInlineTable table = new GuiInlineTable();

      SDTTableColumn bool_col = new SDTTableColumn();
      bool_col.setColumnType(SDTTableColumn.COLUMN_CHECK_BOX);
      bool_col.setCaption("Boolean");
      bool_col.setDefaultValue(new Boolean("true"));

      SDTTableColumn combo_col = new SDTTableColumn();
      combo_col.setColumnType(SDTTableColumn.COLUMN_COMBOBOX);
      combo_col.setDefaultValue("test2");
      combo_col.setCaption("Combo");
      combo_col.addValue("test1");
      combo_col.addValue("test2");

      SDTTableColumn browse_col = new SDTTableColumn();
      browse_col.setColumnType(SDTTableColumn.COLUMN_DIRBROWSEFIELD);
      browse_col.setConstraintValue(SDTTableColumn.MIN_LENGTH,1);
      browse_col.setConstraintValue(SDTTableColumn.MAX_LENGTH,12);
      browse_col.setCaption("Path");
      browse_col.setDefaultValue("default path");

      SDTTableColumn text_col = new SDTTableColumn();
      text_col.setColumnType(SDTTableColumn.COLUMN_TEXTFIELD);
      text_col.setCaption("Text");
      text_col.setConstraintValue(SDTTableColumn.MIN_LENGTH,1);
      text_col.setConstraintValue(SDTTableColumn.MAX_LENGTH,3);
      text_col.setConstraint(SDTTableColumn.UPPER_CASE,true);
      text_col.setEnabled(false);

      SDTTableColumn column5 = new SDTTableColumn();
      column5.setColumnType(SDTTableColumn.COLUMN_TEXTFIELD);
      column5.setConstraint(SDTTableColumn.MUST_BE_NUMERIC,true);
      column5.setConstraintValue(SDTTableColumn.MIN_VALUE,1);
      column5.setConstraintValue(SDTTableColumn.MAX_VALUE,34);
      column5.setCaption("Number");
      column5.setDefaultValue("0");

      table.addColumn(browse_col);
      table.addColumn(text_col);
      table.addColumn(bool_col);
      table.addColumn(combo_col);
      table.addColumn(column5);
      table.setCaption("Test",'t');

      // Add a new row to the table
      // First : create some cell elements
      SDTTableRow ro = new SDTTableRow();
      List c = new ArrayList();
      c.add("ok");
      c.add("ok");
      c.add(new Boolean(true));
      c.add("test2");
      c.add("ok");
      ro.setCells(c);

      // The five cells fill Path, Text, Boolean, Combo and Number in data order; addRowImpl
      // inserts a blank at model index 1 for the button, giving six cells.
      table.addRow(ro);

      table.setCaption("Test",'t');

      return table;
   }

   /**
    * Shows the sample table in a window under a numeric text field, with a button that writes into
    * the edited cell and prints every row.
    */
   public static void test()
   {
      JFrame frameMain = new JFrame("Table Test");
      frameMain.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

      JPanel pnContent = new JPanel();
      pnContent.setLayout(new BoxLayout(pnContent,BoxLayout.Y_AXIS));

      frameMain.setContentPane(pnContent);
      frameMain.setSize(700,700);
      frameMain.setLocation(200,100);
      frameMain.show();

      final GuiInlineTable table = createTable();
      GuiHelp.getInstance().setParent(frameMain);

      JComponent comp = table.getPeer();

      GuiTextField tf2 = new GuiTextField();
      tf2.setCaption("Textfield Validation :",'F');
      tf2.setMaxLength(5);
      tf2.setNumeric(true);
      tf2.setMinValue(1);

      pnContent.add(tf2.getPeer());

      pnContent.add(comp);

      JButton b = new JButton("Next");
      b.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e)
         {
            // Writes "Test" into the edited cell, or into the text column left of an edited browse
            // button.
            table.setEditingCellValue("Test");
            for (int i=0; i<table.getRowCount() ;i++ ) {
               System.out.println("row =  "+i+" = "+table.getRow(i).getCells());
            }
            JPanel pn = (JPanel)table.getPeer();
            // Index 1 is the scroll pane, because the caption label was added to the panel first.
            JScrollPane sc = (JScrollPane)pn.getComponent(1);
            ((JTable)sc.getViewport().getView()).clearSelection();
         }
      });
      pnContent.add(Box.createVerticalStrut(5));
      pnContent.add(b);

      pnContent.validate();
   }
}
