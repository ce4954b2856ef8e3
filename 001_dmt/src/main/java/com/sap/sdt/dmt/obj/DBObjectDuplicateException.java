/*
 * Signals that an object was added twice, using the message ID "msg.db.obj.0013" with the object's
 * name as its only parameter.
 */
package com.sap.sdt.dmt.obj;

/**
 * Signals the addition of a duplicate object.
 */
public class DBObjectDuplicateException
    extends DBObjException {

    static final public String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObjectDuplicateException.java#1 $";

    public DBObjectDuplicateException(String name) {
	super("msg.db.obj.0013",
	    new String[] { name });
    }
    public DBObjectDuplicateException(DBObjectIF obj) {
	// Uses getFullName, so for a DBIndex the parameter takes the form "index@table".
	this(obj.getFullName());
    }

} // DBObjectDuplicateException
