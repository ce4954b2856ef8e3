package com.sap.sdt.dmt.obj;

/**
 * Common interface of all metadata objects supplied by this package.
 */

public interface DBObjectIF
	extends DBObjectConstants,
	Comparable {

	static final public String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObjectIF.java#1 $";

	/**
	 * DBObject implements Comparable as a case-insensitive comparison of names.
	 */
	String getName();

	String getFullName();

	int getObjType();

	String getObjTypeName();

	DBObjectIF getParent();
} // DBObjectIF
