package com.sap.sdt.engine.core.controls.table;

import com.sap.sdt.engine.core.controls.SDTConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *	A table row.
 */
public class SDTTableRow implements SDTConstants {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/table/SDTTableRow.java#2 $";

	/**
	 *	Default constructor, does nothing
	 */
	public SDTTableRow() {
	}
	/**
	 *	Constructor
	 */
	public SDTTableRow( List cells ) {
		// Keeps the caller's list itself, so later add calls change that list.
		this.cells = cells;
	}
	/**
	 *	Constructor
	 */
	public SDTTableRow( List cells, Object rowID ) {
		this.cells = cells;
		this.rowID = rowID;
	}

	/* -----------------------------------------------------------------------------------------
			 	ATTRIBUTES
		----------------------------------------------------------------------------------------- */
	private Object rowID;
	private List cells;

	/**
	 * Always the same constant.
	 */
	public int getType(){
		return 19;
	}	
	
	public void setRowID( Object id ) {
		this.rowID = id;
	}

	public Object getRowID( ) {
		return this.rowID;
	}

	public void setCells( List cells ){
		this.cells = cells;
	}

	public List getCells(){
		return this.cells;
	}

	/**
	 * Appends to the list passed in, if there was one. Otherwise a new list is created on first
	 * use.
	 */
	public void add( Object cell ) 	{
		if( cells == null )
			cells = new ArrayList();
		cells.add( cell );
	}

	/**
	 * Appends a cell holding the selected one of a list of values. The cell is the selected value,
	 * as the user's choice comes back in it; the list is kept for the cell's choices.
	 */
	public void add( List values, Object selected ) {
		add( selected );
		if( this.values == null )
			this.values = new HashMap();
		this.values.put( new Integer( cells.size() - 1 ), values );
	}

	/**
	 * Returns the values to choose from of a cell added with a list of values, otherwise null.
	 */
	public List getValues( int index ) {
		return values == null ? null : (List) values.get( new Integer( index ) );
	}

	/**
	 * Returns the cell at the index. A row with fewer cells is first filled up with null cells,
	 * so that every index of the table's columns can be read and set.
	 */
	public Object getCell( int index ) {
		if( cells == null )
			cells = new ArrayList();
		while( cells.size() <= index )
			cells.add( null );
		return cells.get( index );
	}

	/**
	 * Cell index to the values to choose from, for cells added with a list of values.
	 */
	private Map values;
}
