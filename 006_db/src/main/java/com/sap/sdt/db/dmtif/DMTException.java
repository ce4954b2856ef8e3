/*
 * Base exception for the DMT errors in this package; it passes a message id and its argument array
 * unchanged to DiagException.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

@SuppressWarnings({ "serial" })
public class DMTException extends DiagException implements MsgIdConstants {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTException.java#1 $";

	public DMTException(String id, String[] arr) {
		super(id, arr);
	}

}
