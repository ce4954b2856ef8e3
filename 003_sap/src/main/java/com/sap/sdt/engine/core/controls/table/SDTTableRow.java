package com.sap.sdt.engine.core.controls.table;

import com.sap.sdt.engine.core.controls.SDTConstants;

import java.util.ArrayList;
import java.util.List;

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
}
