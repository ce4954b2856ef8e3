/*
 * Defines the integer codes for database object types and the matching display names. DBObjC pairs
 * these together, and DBObject stores a code through its constructor.
 */
package com.sap.sdt.dmt.obj;

/**
 * This interface provides constants to all interfaces in this package.
 *
 * @see DBObjectIF
 */

public interface DBObjectConstants {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObjectConstants.java#1 $";

    /**
     * Serves as the fallback code for any type without a known mapping.
     */
    static final int DB_UNKNOWN		= -1;	// illegal value
    /**
     * DB_FIRST and DB_TABLE share the value 0, so the first real type is also the lower bound.
     */
    static final int DB_FIRST		= 0;	// lowest value
    static final int DB_TABLE		= 0;
    static final int DB_INDEX		= 1;
    static final int DB_VIEW		= 2;
    static final int DB_FIELD		= 3;
    static final int DB_SCHEMA		= 4;
    static final int DB_KEY		= 5;
    static final int DB_ROW		= 6;
    static final int DB_FIELD_VALUE	= 7;
    static final int DB_SYNONYM		= 8;
    static final int DB_ALIAS		= 9;
    static final int DB_TABLESPACE	= 10;
    static final int DB_USER		= 11;
    static final int DB_CONTAINER	= 12;
    /**
     * One past the highest code (12). Valid codes therefore satisfy DB_FIRST <= code < DB_LAST,
     * and 13 is also the capacity DBObjC uses.
     */
    static final int DB_LAST		= 13;

    static final String DB_UNKNOWN_STR		= "Unknown";
    static final String DB_TABLE_STR		= "Table";
    static final String DB_INDEX_STR		= "Index";
    static final String DB_VIEW_STR		= "View";
    static final String DB_FIELD_STR		= "Field";
    static final String DB_SCHEMA_STR		= "Schema";
    static final String DB_KEY_STR		= "Key";
    static final String DB_ROW_STR		= "Row";
    static final String DB_FIELD_VALUE_STR	= "FieldValue";

    /**
     * The strings from this one down to Container have codes, but DBObjC does not register them.
     */
    static final String DB_SYNONYM_STR		= "Synonym";
    static final String DB_ALIAS_STR		= "Alias";
    static final String DB_TABLESPACE_STR	= "Tablespace";
    static final String DB_USER_STR		= "User";
    static final String DB_CONTAINER_STR	= "Container";
} // DBObjectConstants
