/*
 * Typed iteration over queries; call hasNext before each next, as with java.util.Iterator.
 */
package com.sap.sdt.tools.tables;

public interface QueryIteratorIF {

	boolean hasNext();

	QueryIF next();

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryIteratorIF.java#1 $";
}
