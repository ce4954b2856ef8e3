/*
 * Shows SDT table data in a JTable inside a scroll pane, with a GuiTableEditor strip below it,
 * both laid out in a GridBagLayout panel. Columns are added one at a time. The caption goes into
 * GuiTableModel's name list, a TableColumn with a renderer chosen by column type is appended to
 * the table's column model, and the SDT column is handed to the editor strip. Rows go into the
 * model as lists, and column values are read back from the model. The class listens to its own
 * table's selection and focus; when the table gains focus with nothing selected, it selects the
 * first row.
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
import java.awt.KeyboardFocusManager;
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

public class GuiOutlineTable extends GuiComponent implements SDTTableIF, 
    ListSelectionListener, FocusListener 
{
    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiOutlineTable.java#2 $";

    // members
    private GuiTableModel model;
    /**
     * Field initialisers run after the super constructor returns, so peer already holds the JPanel
     * passed up and this cast sees it.
     */
    private final JPanel panel = (JPanel)peer;
    private JTable table;
    private GuiTableEditor modifier;
    
    /** 
     * 
     * standard constructor
     * 
     */
    GuiOutlineTable() {
        
        super( new JPanel() );

        panel.setLayout( new GridBagLayout() );
        model = new GuiTableModel();
        table = new JTable( model );
        
        // Passing null makes the table inherit forward and backward focus traversal keys from its
        // ancestors instead of using its own set.
        table.setFocusTraversalKeys( KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null );
        table.setFocusTraversalKeys( KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null );
        
        ListSelectionModel rowSM = table.getSelectionModel();      
        // Row selection changes come back to valueChanged.
        rowSM.addListSelectionListener( this );
        JScrollPane scroll = new JScrollPane( table );        
        // The editor strip gets this table so it can call back, for example through modify.
        modifier =  new GuiTableEditor( this );
        
        //--- add all to panel
        
        panel.add( scroll, new GridBagConstraints( 0, 0, 3, 1, 0.1, 0.1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 5, 5, 5, 5 ), 0, 0 ) );
        
        // The editor strip sits in grid row 2 with vertical weight 0, so any extra height goes to
        // the scroll pane in row 0.
        panel.add( modifier, new GridBagConstraints( 0, 2, 3, 1, 1.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets( 0, 5, 0, 5 ), 0, 0 ) );
        
        // Focus changes come back to focusGained and focusLost.
        table.addFocusListener( this );
        
        // set some special cell properties
        
        table.getTableHeader().setReorderingAllowed( false );
        
        table.getColumnModel().addColumnModelListener( new TableColumnModelListener() {
            public void columnAdded( TableColumnModelEvent e ) {}
            public void columnMoved( TableColumnModelEvent e ) {}
            public void columnRemoved( TableColumnModelEvent e ) {}
            public void columnMarginChanged( ChangeEvent e ) {}
            public void columnSelectionChanged(ListSelectionEvent e) {}
            });
    }
    
    // methods
    
    public boolean validate() { return true; }
    
    //--------------------------------------------------------------------------
    
    /** 
     * adds a column with a renderer matching its column type
     */
    public void addColumn( SDTTableColumn column ) {
    
        // The caption is appended first, so the new column's model index is the column count minus
        // 1. For example, with two existing columns the new index is 2.
        model.getColumnNames().add( column.getCaption() );
        // Editing is turned off on every added column, so setEnabled(true) has to come after all
        // columns have been added.
        model.setEditable( false ); // reset with current implementation of model
        TableColumn c = new TableColumn( model.getColumnCount()-1 );
        
        c.setHeaderValue( model.getColumnName( model.getColumnCount()-1 ) );
        int type=column.getColumnType();
        TableCellRenderer renderer=null;

        //--- search new Renderers or Editors for different cell types
        switch(type)
        {
        // Type codes 0 and 2 get a plain renderer and 1 gets a checkbox renderer. Any other code
        // leaves the renderer null, and the table then falls back to its default renderer for the
        // column's class.
        case 0: 
            // the current default renderer is ok
            renderer = new DefaultTableCellRenderer();
            break;
        case 1:
            renderer = new CheckBoxCellRenderer();
            break;
        case 2:
            // the current default renderer is ok
            renderer = new DefaultTableCellRenderer();
            break;
        default :
            break; 
        }
        c.setCellRenderer( renderer );

        //--- add new cell to column model
        TableColumnModel columns = table.getColumnModel();
        columns.addColumn( c );
        // sizeWidthToFit sizes the column to its header, but initColumnSizes then sets the width
        // to 10.
        c.sizeWidthToFit();

        //--- add column to table modifier
        modifier.addElement( column );

        initColumnSizes( c, model.getColumnCount()-1 );
    }
    
    //--------------------------------------------------------------------------
    
    /**
     * 
     * @return the values of the column at the given index
     */
    public SDTTableColumn getColumn( int index ) {

        // Only the values are copied; the returned column carries no caption or type from
        // addColumn.
        SDTTableColumn column = new SDTTableColumn();
        
        List values = model.getColumnValues( index );

        int n = values.size();

        for ( int i=0; i<n; i++ ) {
            column.addValue( (Object)values.get( i ) );
        }

        return column;
    }
    
    /**
     * get all columns
     * @return SDTTableColumn[]
     */
    public SDTTableColumn[] getColumns(){

        // One column is built for each model column, in model index order.
        SDTTableColumn[] columns = new SDTTableColumn[model.getColumnCount()];

        for ( int i=0; i<columns.length; i++ ) {
            columns[i] = getColumn( i );
        }

        return columns;
    }
    
    //--------------------------------------------------------------------------
    
    public void removeRow( int index ) { 
        model.removeRow( index );
    }
    
    //--------------------------------------------------------------------------
    
    public void setEnabled( boolean enabled ) {
        // Enabling controls only whether the model allows editing; the Swing component's own
        // enabled state is left alone.
        model.setEditable( enabled );
    }
    
    /**
     * method addRow()
     * 
     * @param data
     */
    public void addRow( List data ) {
        model.addRow( data );
    }
    
    /**
     * Always returns null.
     */
    public SDTTableRow getRow( int row ) { return null; }
    
    //--------------------------------------------------------------------------
    
    /**
     * creates the cell editor matching the constraints of the column
     */
    private TableCellEditor getTextCellEditor( SDTTableColumn column ) {
        
        //--- IMPORTANT: there are only two types of Columns: 
        // a) box (with spin buttons) that edits Integer values within a range 
        // b) normal editable text-cell that edits a String with limited length
        //
        // SO PLEASE EXTEND THESE LINES, IF YOU EXTEND THE POSSIBLE
        // IMPLEMENTATION TO HANDLE MORE TYPES IN A CELL

        column.getConstraints();

        //--- this is type a) : integer restricted
        if( column.getConstraint( 1 ))
        {
            // When constraint flag 1 is set, an integer editor is used, bounded by constraint
            // values 2 and 3.
            int minValue = column.getConstraintValue( 2 );
            int maxValue = column.getConstraintValue( 3 );

            IntegerCellEditor currentEditor = new IntegerCellEditor( minValue, maxValue );
            return( currentEditor );
        }

        //--- this is type b) : modifyable text
        column.getConstraintValue( 0 );
        // Otherwise a text editor is used, with its maximum length from constraint value 1 and
        // setUpper taken from constraint flag 2.
        int maxLength = column.getConstraintValue( 1 );
        boolean upper = column.getConstraint(     2 );

        TextCellEditor currentEditor = new TextCellEditor();

        currentEditor.setMaxLength( maxLength );
        currentEditor.setUpper(     upper );

        return( currentEditor );
    }
    
    // methods
    
    public void enableAddRemove( boolean areRowsFixed ) {
    }
    /**
     * method valueChanged()
     * 
     * @param e
     */
    public void valueChanged( ListSelectionEvent e ) {
        
        // Null events and events still adjusting, such as during a mouse drag, are ignored.
        if ( e == null || e.getValueIsAdjusting() ) return;
        
        int[] rows = table.getSelectedRows();
        if ( rows.length < 0 ) return;
        if ( rows.length == 1 ) {}
    }

    /**
     * 
     * @return int[]
     */
    public int[] getSelectedRows() {
        return table.getSelectedRows();
    }
    
    /**
     * focusGained()
     * 
     * @param e
     */
    public void focusGained( FocusEvent e ) {
        
        int[] rows = table.getSelectedRows();
        
        // Only when nothing is selected and rows exist does it select row 0 across all columns.
        // With 3 columns, the column interval is 0 to 2.
        if ( rows.length == 0 && table.getRowCount() > 0 ) {
            table.setRowSelectionInterval( 0, 0 );
            table.setColumnSelectionInterval( 0, table.getColumnCount()-1 );
        }
    }
    
    /**
     * focusLost()
     * 
     * @param e
     */
    public void focusLost( FocusEvent e ) {}
    
    /**
     * initColumnSizes()
     * 
     * @param column
     * @param pos
     */
    private void initColumnSizes( TableColumn column, int pos ) {

        TableColumnModel columnModel = table.getColumnModel();

        columnModel.getColumn( 0 );
        
        // The new column is narrowed to width 10 whatever its position; pos is not used.
        column.setWidth( 10 );
    }
    
    /**
     * modify()
     * 
     * @param value
     */
    public void modify( Object value, int row, int column ) {
        // row and column are model indices. Header reordering is disabled, so they match the
        // visible column order.
        table.getModel().setValueAt( value, row, column );
    }

    /**
     * getTable()
     * 
     * @return JTable
     */
    public JTable getTable() { return table; }
    
    public void addBrowseListener(String action, SDTActionListenerIF listener) {

    }

    public void setCaption(String caption, char mnemonic) {

    }

    public void addRow(SDTTableRow row) {

    }

    public SDTTableColumn getEditingColumn() {
        return null;
    }
    public Object getEditingCellValue() {
        return null;
    }
    public void setEditingCellValue(Object object) {

    }

    /**
     * Always returns 0, whatever the model holds.
     */
    public int getRowCount() {
        
        return 0;
    }
}
