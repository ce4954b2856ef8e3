/*
 * Base exception for the obj package, built on DiagException. The message-ID constructor passes
 * the ID and its parameters straight to DiagException.
 */
package com.sap.sdt.dmt.obj;

import com.sap.sdt.util.diag.DiagException;

/**
 * DBObj exceptions.
 */

public class DBObjException
	extends DiagException
	implements MsgIdConstants {

	static final public String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/obj/DBObjException.java#1 $";

	public DBObjException() {
		super();
	}

	public DBObjException(String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
} // DBObjException
