package com.sap.sdt.dmt.obj;

/**
 * Signals the non-existence of an object in some context.
 */
public class DBObjectNotFoundException
	extends DBObjException {

	static final public String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObjectNotFoundException.java#1 $";

	public DBObjectNotFoundException(String name) {
		// The name of the missing object is the only message parameter.
		super("msg.db.obj.0006", new String[] { name });
	}
} // DBObjectNotFoundException
