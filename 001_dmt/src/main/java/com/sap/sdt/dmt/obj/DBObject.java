package com.sap.sdt.dmt.obj;

import java.util.Locale;

/**
 * This is one central class of this package.
 * <br>Objects of this class represent what the base calls
 * <code>Database Object</code>, examples are: Table, Field,
 * View etc.
 *
 * @see DBTableIF
 * @see DBFieldIF
 * @see DBFieldValueIF
 */

class DBObject
    implements DBObjectIF {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObject.java#1 $";

    /**
     * The type code is fixed here, and its setter is private.
     */
    DBObject(int objType) {
	setObjType(objType);
    }

    /**
     * The name of the object in the database.
     */
    private String name = "";

    /**
     * The name starts as "", so it is null only after setName(null).
     */
    public String getName() {
	return name;
    }

    void setName(String name) {
	this.name = name;
    }

    public String getFullName() {
	return getName();
    }

    /**
     * The database object type. This is one of the
     * values defined by the DBObjectConstants interface.
     */
    private int objType = -1;

    public int getObjType() {
	return objType;
    }

    private void setObjType(int objType) {
	this.objType = objType;
    }

    /**
     * The database object type name. This is a String representation of the
     * constants defined in the DBObjectConstants interface.
     */
    public String getObjTypeName() {
	return DBObjC.m.getName(getObjType());
    }

    /**
     * A reference to the domain this object belongs to.
     */
    private DBObjectIF parent = null;

    public DBObjectIF getParent() {
	return parent;
    }

    void setParent(DBObjectIF parent) {
	this.parent = parent;
    }

    /**
     * Standard comparison method for <b>sortable</b> objects:
     * <pre>
     * Returns a negative value, 0 or a positive value:
     * negative means <code>this</code> sorts before
     * 0 means both names are equal
     * positive means <code>this</code> sorts after
     * </pre>
     * The names are compared <b>case-insensitive</b>, using the
     * English locale for the lower case conversion.
     * A <code>null</code> name is treated as an empty name.
     */
    public int compareTo(Object obj) {
	String name1 = getName();
	// The argument must be a DBObjectIF, otherwise a ClassCastException is thrown.
	String name2 = ((DBObjectIF) obj).getName();

	if (name1 == null)
	    name1 = "";

	if (name2 == null)
	    name2 = "";

        /*
	 * Convert to lower case.
         */
	name1 = name1.toLowerCase(java.util.Locale.ENGLISH);

	name2 = name2.toLowerCase(java.util.Locale.ENGLISH);

	// Returns String.compareTo on the lowered names, so the result is not limited to -1, 0 and 1.
	// E.g. "Table" against "TABLE" gives 0.
	return name1.compareTo(name2);
    }
} // DBObject
