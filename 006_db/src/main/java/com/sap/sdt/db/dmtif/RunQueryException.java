package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.diag.DiagException;

/**
 * Thrown when running an SQL query through the DMT framework fails.
 * The causing <code>DiagException</code> is added as child.
 *
 */
public class RunQueryException extends DMTException {
	//------------------------------------------------------------------------
	public static final String RCSINFO =
	 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/RunQueryException.java#1 $";
	//------------------------------------------------------------------------
	public RunQueryException (DiagException e) { 
		// MDMTIF_E006 takes no parameters, hence the empty array. The underlying failure is kept
		// only through the attached child.
		super (MsgIdConstants.MDMTIF_E006,new String[] {});
		addChild (e);
	}
}
