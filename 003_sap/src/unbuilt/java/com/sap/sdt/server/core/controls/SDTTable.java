package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlFactoryIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;

import java.util.ArrayList;
import java.util.List;

/**
* A SDT functional table control<br>
*/
public class SDTTable extends SDTComponent {
  /**
   * The RCS tag<br>
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/controls/SDTTable.java#2 $";

  /**
  * Constructor. Create an empty table
  */
  public SDTTable() {
    // Columns and rows are kept locally so the table can be built before any delegate exists;
    // createDelegate replays them onto the new delegate.
    super();
    columns = new ArrayList();
    rows = new ArrayList();
  }

  /**
  * @see SDTComponent#getType()
  */
  public int getType() {
    return 15;
  }

  /**
  * @see SDTComponent#updateControl()
  */
  public void updateControl() {
    // Replaces the local rows with the delegate's current rows, so local state mirrors the client
    // after an update. This needs a delegate, since delegate() is called without a null check.
    rows.clear();
    SDTTableRow row;
    int rC = delegate().getRowCount();
    for (int i=0; i < rC; i++) {
      row = delegate().getRow(i);
      rows.add(row);
    }
  }

  /**
  * Set the table caption
  * 
  * @param caption  The caption text
  * @param mnemonic The mnemonic letter
  */
  public void setCaption (String caption, char mnemonic) {
    this.caption = caption;
    this.mnemonic = mnemonic;
    
    if (delegate != null) {
      delegate().setCaption(caption, mnemonic);
    }
  }

  /**
  * Add a column to the table
  *
  * @param column The column to add
  */
  public void addColumn (SDTTableColumn column) {
    columns.add(column);
    
    if (delegate != null) {
      delegate().addColumn(column);
    }
  }

  /**
  * Add a row to the table
  *
  * @param row The row to add
  */  
  public void addRow (SDTTableRow row) {
    rows.add(row);
    
    if (delegate != null) {
      delegate().addRow(row);
    }
  }

  /**
  * Remove a row from the table
  *
  * @param index The index of the row to remove
  */  
  public void removeRow (int index) {
    // List.remove(int) throws for an out-of-range index before the delegate is touched, so the
    // local list and the delegate stay in step.
    rows.remove(index);
    
    if (delegate != null) {
      delegate().removeRow(index);
    }
  }

  /**
  * Get number of row contained in the table
  *
  * @return Number of table rows
  */  
  public int getRowCount() {
    return rows.size();
  }

  /**
  * Get the table row number "index"
  *
  * @param index The index of the table row to get
  * @return The table row with the given index
  */  
  public SDTTableRow getRow(int index) {
    return (SDTTableRow) rows.get(index);
  }

  /**
  * Make rows fixed or optional. When set to fixed no rows can be added/removed
  *
  * @param areRowsFixed If true rows can't be added/removed
  */  
  public void enableAddRemove(boolean areRowsFixed) {
    // The flag is stored so createDelegate can replay it, and a live delegate receives the same
    // value unchanged.
    this.areRowsFixed = areRowsFixed;
    
    if (delegate != null) {
      delegate().enableAddRemove(areRowsFixed);
    }
  }

  /**
  * Get number of columns of the table
  *
  * @return Number of columns
  */  
  public int getColumnCount() {
    return columns.size();
  }

  /**
  * Get the column of the table with a given index
  *
  * @param index Index of the table column to get
  * @return Table column with given index
  */  
  public SDTTableColumn getColumn (int index) {
    return (SDTTableColumn) columns.get(index);
  }

  /**
  * Add a browse listener to the table
  *
  * @param action    The action to execute after browse is clicked
  * @param listener  The listener to add
  */  
  public void addBrowseListener (String action, SDTActionListener listener) {
    this.action = action;
    this.listener = listener;
    
    if (delegate != null) {
      delegate().addBrowseListener(action, (SDTActionListenerIF) listener.getDelegate());
    }
  }

  /**
  * Get the value currently set in the editing cell of the table
  *
  * @return Value currently set in editing cell
  */
  public Object getEditingCellValue() {
    // No local copy is kept, so this method and the two below need a delegate to exist.
    return delegate().getEditingCellValue();
  }

  /**
  * Set the value of the editing cell of the table
  *
  * @param value Value currently set in editing cell
  */
  public void setEditingCellValue(Object value) {
    delegate().setEditingCellValue(value);
  }

  /**
  * Get the column currently being edited
  *
  * @return Column currently being edited
  */
  public SDTTableColumn getEditingColumn() {
    return delegate().getEditingColumn();
  }

  /**
   * @see SDTControl#createDelegate()
   */
  protected void createDelegate() {
    SDTControlFactoryIF factory = Configuration.getControlFactory();
    delegate = factory.createTable();

    // Replays the state gathered while no delegate existed. The add/remove flag is always sent;
    // the caption is sent only once it is set, and the mnemonic goes with it.
    delegate().enableAddRemove(areRowsFixed);
    if (caption != null) {
      delegate().setCaption(caption, mnemonic);
    }
    if (action != null && listener != null) {
      delegate().addBrowseListener(action, (SDTActionListenerIF) listener.getDelegate());
    }
    // Columns go before rows, each in the order they were added.
    for (int i=0; i < columns.size(); i++) {
      delegate().addColumn((SDTTableColumn) columns.get(i));
    }
    
    for (int i=0; i < rows.size(); i++) {
      delegate().addRow((SDTTableRow) rows.get(i));
    }
  
    // Called last, after this table's own state has reached the new delegate.
    super.createDelegate();
  }

  /**
   * @see SDTControl#deleteDelegate()
   */
  protected void deleteDelegate() { // do nothing
  }  

  /**
  * Get the delegate embedded in this object
  *
  * @return Delegate embedded in this object
  */
  private final SDTTableIF delegate() {
    return (SDTTableIF) delegate;
  }
  
  private boolean areRowsFixed = false;
  
  private List columns = null;
  
  private List rows = null;

  private String caption = null;
  
  private char mnemonic = '#';
  
  private String action = null;
  
  private SDTActionListener listener = null;
}
