/*
 * Reports a failed catalog access for a named object. It uses either message "msg.dmt.db.adm.E005"
 * with an attached cause, or a message id chosen by the caller. In both cases the object name is
 * the only message parameter.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.util.diag.DiagException;

public class CatalogAccessFailedException	extends  DBAdmException
{
	public static final String  RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/CatalogAccessFailedException.java#1 $";

	/**
	 *  Constructor
	 */
	public CatalogAccessFailedException(
		String  objName,
		DiagException  ex )
	{
		this.setDiagMessage ("msg.dmt.db.adm.E005",
							new String[] { objName } );
		// The cause is kept as a child of this diagnostic, not as a Java cause.
		addChild(ex);
	}
	
	/**
	 *  Constructor
	 */
	public CatalogAccessFailedException(
		String  msgID,
		String  objName )
	{
	    this.setDiagMessage (msgID,
						    new String[] { objName } );
	}
}
