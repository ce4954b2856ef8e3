/*
 * Presents a list of LogItemIF objects as a four-column table and forwards the selected row's item
 * to a GuiLogDetailsArea. Callers hand over a new list through setCurrentLogItems, which defers
 * the rebuild to a GuiRunnable. That run clears the table, adds one row per item in list order,
 * and selects a row chosen by the navigation state from setState. Row index and list index are
 * kept equal, and both the selection listener and the cell renderer rely on this to fetch the item
 * for a row. The order in which columns are added fixes the column indexes used for renderers and
 * widths.
 */
package com.sap.sdt.gui.corext.swing.logs.controls;

import com.sap.sdt.engine.core.controls.table.SDTTableColumn;
import com.sap.sdt.engine.core.controls.table.SDTTableRow;
import com.sap.sdt.engine.corext.logs.LogItemIF;
import com.sap.sdt.engine.corext.logs.SDTLogItemsFilterIF;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.swing.controls.GuiInlineTable;
import com.sap.sdt.gui.core.swing.controls.table.GuiTableColumn;
import com.sap.sdt.gui.core.swing.util.GuiRunnable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * GuiLogTable lists the log items with severity, date, message and location columns
 * 
 */
public class GuiLogTable extends GuiInlineTable implements ResourceConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/corext/swing/logs/controls/GuiLogTable.java#1 $";
	/**
	 * Holds the items behind the rows, with row i showing element i; setCurrentLogItemsImpl
	 * replaces it and addLog appends to it.
	 */
	private List currentLogItems = new ArrayList();
	private List currentDisplayed = new ArrayList();
	/**
	 * Receives the selected item; it must be set, normally by the GuiLogDetailsArea constructor,
	 * before any row gets selected.
	 */
	private GuiLogDetailsArea area = null;

	/**
	 * Navigation command that decides which row is selected after a reload; an empty or
	 * unrecognized value selects the last row.
	 */
	String state = "";
	/**
	 * Column to keep selected across a reload; clear captures it before dropping the selection.
	 */
	int selected_column = 0;

	public GuiLogTable() {
		super();
		SDTTableColumn col_num = new SDTTableColumn();
		col_num.setCaption("");
		new GuiLogTableCellRenderer(this);

		SDTTableColumn col_saverity = new SDTTableColumn();
		col_saverity.setCaption(ResourceManager.getString("LogTable.Severity.Caption"));
		// Each column is added before its renderer is set, because the renderer is looked up by
		// the index the column has just taken: 0 severity, 1 date, 2 message, 3 location.
		addColumn(col_saverity);
		((GuiTableColumn) table.getColumnModel().getColumn(0)).setCellRenderer(new GuiLogTableCellRenderer(this));
		table.getColumnModel().getColumn(0).setPreferredWidth(75);

		SDTTableColumn col_date = new SDTTableColumn();
		col_date.setCaption(ResourceManager.getString("LogTable.DateTime.Caption"));
		addColumn(col_date);
		((GuiTableColumn) table.getColumnModel().getColumn(1)).setCellRenderer(new GuiLogTableCellRenderer(this));


		SDTTableColumn col_msg = new SDTTableColumn();
		col_msg.setCaption(ResourceManager.getString("LogTable.Message.Caption"));
		addColumn(col_msg);
		((GuiTableColumn) table.getColumnModel().getColumn(2)).setCellRenderer(new GuiLogTableCellRenderer(this));
		
		enableAddRemove(true);

		SDTTableColumn col_loc = new SDTTableColumn();
		col_loc.setCaption(ResourceManager.getString("LogTable.Location.Caption"));
		
		setEnabled(false);
		addColumn(col_loc);
		((GuiTableColumn) table.getColumnModel().getColumn(3)).setCellRenderer(new GuiLogTableCellRenderer(this));

	    table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	    
	    
	    // On each selection change the first selected row is used as an index into currentLogItems
	    // and its item is shown in the details area; -1, as after clearSelection, means no row and
	    // is ignored.
	    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				int row = table.getSelectedRow();
				if(row>-1){
					LogItemIF item=(LogItemIF) currentLogItems.get(row);
					area.setDetails(item);
				}
			}
		});

	}

	/**
	 * Builds the cells in the same order as the columns, so each value lands under its matching
	 * caption.
	 */
	private void addLogItem(LogItemIF logItem, int num) {
		List rowCells = new ArrayList();
		rowCells.add(logItem.getSeverity());
		rowCells.add(logItem.getDateTime());
		rowCells.add(logItem.getMessage());
		rowCells.add(logItem.getLocation());

		SDTTableRow row = new SDTTableRow();
		row.setCells(rowCells);
		addRow(row);
	}

	protected void initColumnSizes() {
	}

	/**
	 * Removes the rows from the end backwards, then records the selected column and clears the
	 * selection.
	 */
	public void clear() {
		for (int i = getRowCount(); i > -1; i--) {
			removeRow(i);
		}
	        selected_column = table.getSelectedColumn();
	        table.clearSelection();
	}

	/**
	 * Returns before the table changes, so getCurrentLogItems still yields the old list until the
	 * deferred run has happened.
	 */
	public void setCurrentLogItems(final List items) {
		// the rows are filled later on the GUI thread
		GuiRunnable addRowRun = new GuiRunnable(items){
			public void run(){
				setCurrentLogItemsImpl((List)getParameter());
			}
		};
		addRowRun.startLater();
		
	}

	private void setCurrentLogItemsImpl(final List items) {
		clear();
		// The given list is stored as is, so later addLog calls add to this same list without
		// adding rows.
		currentLogItems = items;
		for (int i = 0; i < items.size(); i++) {
			addLogItem((LogItemIF) items.get(i), i);
		}
		// Forward navigation and any unrecognized state select the last row, while FIRST_ROW and
		// backward navigation select row 0; with 20 rows, for example, NEXT_PAGE selects index 19
		// and PREV_PAGE selects index 0. Selecting fires the listener, which fills the details
		// area.
		if(table.getRowCount()>0){
			if (state.equals("NEXT_ROW")) {
		           	selectRow(table.getRowCount()-1,selected_column);
	            	} else if (state.equals("NEXT_PAGE")) {
	            		selectRow(table.getRowCount()-1,selected_column);
	           	} else if (state.equals("LAST_ROW")) {
	           		selectRow(table.getRowCount()-1,selected_column);
	           	} else if (state.equals("FIRST_ROW")) {
	           		selectRow(0,selected_column);
	           	} else if (state.equals("PREV_ROW")) {
	           		selectRow(0,selected_column);
	           	} else if (state.equals("PREV_PAGE")) {
	           		selectRow(0,selected_column);
	           	}else {
	           		selectRow(table.getRowCount()-1,selected_column);
	        }
		}
		
		// Enables the table, repaints and re-lays it out, then asks for keyboard focus.
		table.setEnabled(true);
		table.repaint();
		table.revalidate();
           table.requestFocusInWindow();
	}

	public List getCurrentLogItems(){
		return currentLogItems;
	}

	public void filter(SDTLogItemsFilterIF filter, boolean filterIn){
		
	}

	public void addLog(LogItemIF logItem) {
		currentLogItems.add(logItem);
	}
	
	/**
	 * Returns the captions of the current columns in model order; GuiLogDetailsArea builds its
	 * entries from this list, so every column must be added before that panel is created.
	 */
	public List getColumnNames(){
		List list=new ArrayList();
		
		int count=table.getColumnModel().getColumnCount();
		for(int i=0;i<count;i++){
			GuiTableColumn column =(GuiTableColumn)table.getColumnModel().getColumn(i);
			list.add(column.getData().getCaption());
		}
		return list;
	}


	public void setDetailsArea(GuiLogDetailsArea area) {
		this.area = area;
		
	}
	
	/**
	 * Moves the selection to a single cell, with neither toggle nor extend set, which replaces any
	 * multi-row selection.
	 */
	public void selectRow(int row,int column){
		table.changeSelection(row, column, false, false);
	}

	/**
	 * Once the base fitting succeeds, replaces the widths with fixed values of 75, 130, 330 and
	 * 270 for the four columns; if the base reports failure, the widths are left as they are.
	 */
	protected boolean resizeColumnToBestFit() {
		
		if(!super.resizeColumnToBestFit()){
			return false;
		}
		
		 table.getColumnModel().getColumn(0).setPreferredWidth(75);
		 table.getColumnModel().getColumn(1).setPreferredWidth(130);
		 table.getColumnModel().getColumn(2).setPreferredWidth(330);
		 table.getColumnModel().getColumn(3).setPreferredWidth(270);
		
		 return true;
	}
	
	/**
	 * The recognized values are NEXT_ROW, NEXT_PAGE, LAST_ROW, FIRST_ROW, PREV_ROW and PREV_PAGE,
	 * and the state takes effect on the next reload.
	 */
	public void setState(String state) {
	       this.state = state; 
	}
	
}
