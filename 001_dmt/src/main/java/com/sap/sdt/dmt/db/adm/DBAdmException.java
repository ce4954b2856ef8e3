/*
 * Base exception for the db.adm package. It is built either empty or from a message id and
 * parameters that go to DBException. Implementing MsgIdConstants gives subclasses direct access to
 * the message id constants.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.diag.DBException;

public class DBAdmException	extends  DBException
	implements MsgIdConstants
{
	public static final String
		RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBAdmException.java#1 $";

	public DBAdmException() {}
	public DBAdmException( String msgID, String[] msgParams) {
		super(msgID, msgParams);
	}
}
