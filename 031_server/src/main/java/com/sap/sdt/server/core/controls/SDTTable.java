package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTTableIF;
import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.corext.file.FileListener;
import com.sap.sdt.server.corext.file.FileManager;
import com.sap.sdt.server.corext.file.FileProvider;
import com.sap.sdt.server.corext.file.FileService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server class for tool table component.
 */
public final class SDTTable extends SDTComponent {
	/**
	 * Creates SDTTable component with stretchable height.
	 */
	public SDTTable() {
		super(12);
		setStretchableHeight(true);
		
		columns = new ArrayList<SDTTableColumn>();
		rows = new ArrayList<SDTTableRow>();
		// Keyed by column object, so a lookup depends on SDTTableColumn's equals and hashCode.
		// Adding a second listener for the same column replaces the first.
		this.columnsToListeners = new HashMap<SDTTableColumn, SDTActionListener>();
		// One browse listener per table. updateDelegate registers its per-client delegate.
		this.browseListener = new BrowseListener();
	}
	
    /**
     * Updates the control.
     */
	public void updateControl() {
	    // The row list is rebuilt from the delegate in index order, replacing any rows added on
	    // the server since the last update.
	    rows.clear();
	    
	    int rowCount = delegate().getRowCount();
	    
	    for (int i = 0; i < rowCount; i++) {
	    	SDTTableRow row = delegate().getRow(i);
	        rows.add(row);
	    }
	}
	
    /**
     * Sets the caption.
     * @param caption the caption.
     * @param mnemonic the mnemonic.
     */
	public void setCaption(String caption, char mnemonic) {
		this.caption = caption;
		this.mnemonic = mnemonic;
		delegate().setCaption(caption, mnemonic);
	}
	
    /**
     * Adds a column.
     * @param column the column to be added.
     */
	public void addColumn(SDTTableColumn column) {
		columns.add(column);
		delegate().addColumn(column);
	}
	
	/**
	 * Adds a row.
	 * @param row the row to be added.
	 */
	public void addRow(SDTTableRow row)	{
		rows.add(row);
		delegate().addRow(row);
	}
  
	/**
	 * Removes a row.
	 * @param rowNo the index of row to be removed.
	 */
	public void removeRow(int rowNo) {
		// Removes by position, and the delegate is given the same index. An out-of-range index
		// throws before the delegate is called.
		rows.remove(rowNo);
		delegate().removeRow(rowNo);
	}
    
    /**
     * Returns the row count.
     * @return the row count.
     */
    public int getRowCount() {
    	return rows.size();
    }
    
    /**
     * Returns a row.
     * @param rowNo index of the row.
     * @return the row.
     */
    public SDTTableRow getRow(int rowNo) {
    	return rows.get(rowNo);
    }
    
    /**
     * Sets whether the rows are fixed or can be added and removed.
     * @param areRowsFixed the flag passed to the table delegate.
     * <br>Default is <code>false</code>.
     */
    public void enableAddRemove(boolean areRowsFixed) {
    	this.areRowsFixed = areRowsFixed;
    	delegate().enableAddRemove(areRowsFixed);
    }
    
    /**
     * Returns the number of columns.
     * @return the column count.
     */
    public int getColumnCount() {
    	return columns.size();
    }
    
    /**
     * Returns a column.
     * @param columnNo the index of the column.
     * @return the column.
     */
    public SDTTableColumn getColumn(int columnNo) {
    	return columns.get(columnNo);
    }
    
    /**
     * Returns the index of the edited column.
     * @return the index of the edited column.
     */
    public int getEditingColumnIndex() {
    	return delegate().getEditingColumnIndex();
    }
    
   /**
     * Sets the file provider used to open the file manager from which a file can be selected.
     * @param provider the file provider
     */
    public void setFileProvider(FileProvider provider) {
    	// Only read when the file manager is first created. A provider set after the first browse
    	// action has no effect on that manager.
    	this.provider = provider;
    }
    
    /**
     * Sets a cell value.
     * @param col index of the column.
     * @param row index of the row.
     * @param value the value to set.
     */
    public void setCellValue(int col, int row, Object value) {
    	// Goes only to the current delegate and is not stored in rows, so it is not replayed until
    	// updateControl reads the rows back.
    	delegate().setCellValue(col, row, value);
    }
    
    /**
     * Returns the value of the editing cell.
     * @return the value of the editing cell.
     */
    public Object getEditingCellValue() {
    	return delegate().getEditingCellValue();
    }
    
    /**
     * Sets the value of the editing cell.
     * @param value the value of the editing cell to set.
     */
    public void setEditingCellValue(Object value) {
    	delegate().setEditingCellValue(value);
    }
    
    /**
     * Returns the index of the edited row.
     * @return the index of the edited row.
     */
    public int  getEditingRowIndex() {
    	return delegate().getEditingRowIndex();
    }
    
    
    /**
     * Adds special listener to column.
     * @param column the column.
     * @param listener the listener.
     */
    public void addColumnListener(SDTTableColumn column, SDTActionListener listener) {
    	// Passed to the existing delegates here and replayed to later ones through updateDelegate.
    	this.columnsToListeners.put(column, listener);
    	delegate().addColumnListener(column, (SDTActionListenerIF) listener.getDelegate());
    }
    
	protected Class<?> getInterface() {
		return SDTTableIF.class;
	}

	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createTable();
	}

	protected void updateDelegate(ClientID cid) {
		// Columns, each with its listener, are added before any row is replayed.
		delegate(cid).enableAddRemove(this.areRowsFixed);
		// The caption is replayed only once set. The mnemonic is then whatever was passed with it.
		if (this.caption != null)
			delegate(cid).setCaption(caption, mnemonic);
		delegate(cid).addBrowseListener((com.sap.sdt.engine.core.controls.SDTActionListenerIF) this.browseListener.getDelegate(cid));
		for (int i = 0; i < columns.size(); i++) {
			SDTTableColumn column = columns.get(i);
			delegate(cid).addColumn(column);
			SDTActionListener listener = columnsToListeners.get(column);
			if (listener != null)
				delegate(cid).addColumnListener(column, (com.sap.sdt.engine.core.controls.SDTActionListenerIF) listener.getDelegate(cid));
		}
		
		for (int i = 0; i < rows.size(); i++)
			delegate(cid).addRow(rows.get(i));

	super.updateDelegate(cid);
  }
		
	protected void deleteDelegate(ClientID cid) {
		// The browse listener and each column listener lose their delegate for this client before
		// the table's own delegate is deleted.
		delegate(cid).removeBrowseListener();
		this.browseListener.destroyDelegate(cid);
		for (int i = 0; i < columns.size(); i++) {
			SDTTableColumn column = columns.get(i);
			SDTActionListener listener = columnsToListeners.get(column);
			if (listener != null)
				listener.destroyDelegate(cid);
		}
		
		super.deleteDelegate(cid);
	}

	private SDTTableColumn getEditingColumn() {
		return this.columns.get(getEditingColumnIndex());
	}
	
	private class SelectionListener extends FileListener {
		protected void processFile(String filename) {
			setEditingCellValue(filename);
			// The flag is reset under the table's monitor, the same lock that BrowseListener uses
			// for its check, so another browse can open a new dialog.
			synchronized(SDTTable.this) {
				SDTTable.this.isFileBrowserVisible = false;
			}
	    }
	    
	    protected void actionCanceled() {
			synchronized(SDTTable.this) {
				SDTTable.this.isFileBrowserVisible = false;
			}
	    }
	}
	
	private class BrowseListener extends SDTActionListener {
	    /**
	     * Processes the action. 
	     * @param e the event.
	     */
	    public void actionPerformed(SDTActionEvent e) {
			// Check-and-set under one lock, so at most one file browser is open per table.
			// Repeated browse actions return while it is visible.
			synchronized(SDTTable.this) {
				if (SDTTable.this.isFileBrowserVisible)
					return;
				else
					SDTTable.this.isFileBrowserVisible = true;
			}
	    	// The file manager is created on the first browse action and reused afterwards, with
	    	// the root container, selection listener and provider current at that time.
	    	if (SDTTable.this.fileManager == null) {
	    		SDTTable.this.selectionListener = new SelectionListener();
	    		SDTTable.this.fileManager = FileService.getInstance().getFileManager(SDTTable.this.getRootContainer(), SDTTable.this.selectionListener, SDTTable.this.provider);
			}
	    	
	    	// A column type of 4 makes dirsOnly true. Any other type gives false.
	    	boolean dirsOnly = (SDTTable.this.getEditingColumn().getColumnType() == 4) ? true : false;
	    	// The editing cell value is cast to String. A non-String value throws
	    	// ClassCastException.
	    	SDTTable.this.fileManager.open((String) SDTTable.this.getEditingCellValue(), dirsOnly);
	    }
	}
	
	private SDTTableIF delegate() {
		return (SDTTableIF) getDelegate();
	}

	private SDTTableIF delegate(ClientID cid) {
		return (SDTTableIF) getDelegate(cid);
	}
  
	private boolean areRowsFixed = false;
	private List<SDTTableColumn> columns;
	private List<SDTTableRow> rows;
	private String caption;
	private char mnemonic;
	private BrowseListener browseListener;
	private FileManager fileManager;
	private SelectionListener selectionListener;
	private FileProvider provider;
	private Map<SDTTableColumn, SDTActionListener> columnsToListeners;
	private boolean isFileBrowserVisible = false;
}
