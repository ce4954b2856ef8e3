/*
 * Holds a named database object whose type text is turned into a TableType, then answers whether
 * it is a table or a view.
 */
package com.sap.sdt.tools.tables;

public class SchemaObject extends AbstractDatabaseObject  {

	private TableType tableType = null;

	public SchemaObject(String name, String type) {
		
		super(name);
		
		// The type text is converted once here, so the later checks compare TableType values
		// instead of strings.
		this.tableType = TableType.valueOf(type);
		
	}

	public TableType getTableType(){ return tableType;}
	
	public boolean isTable() {return tableType == TableType.TABLE;}
	
	public boolean isView() {return tableType == TableType.VIEW;}
		
}
