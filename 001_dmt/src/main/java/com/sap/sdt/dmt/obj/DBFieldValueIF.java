package com.sap.sdt.dmt.obj;

/**
 * This interface represents the value of a database table field or
 * database view field.
 *
 * @see DBFieldIF
 */

public interface DBFieldValueIF
	extends DBObjectIF {

	static final public String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBFieldValueIF.java#1 $";

	/**
	 * Values are always held as strings; type information comes from the field type.
	 */
	String getValue();

	String getNativeTypeName();

	String getSqlTypeName();

	int getSqlType();
} // DBFieldValueIF
