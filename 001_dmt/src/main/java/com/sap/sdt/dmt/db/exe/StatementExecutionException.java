/*
 * Reports a failed statement under one of three message ids, chosen by how much context the caller
 * passes. MDBEE006 takes the object name, MDBEE007 adds the operation, and MDBEE008 adds the
 * statement text, with the parameters in that order.
 */
package com.sap.sdt.dmt.db.exe;

public class StatementExecutionException extends ExecutionException
implements  MsgIdConstants
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/exe/StatementExecutionException.java#1 $";

	public StatementExecutionException(String objName)
	{
		super(MDBEE006, new String[] {objName});
	}

	public StatementExecutionException(String objName, String operation)
	{
		super(MDBEE007, new String[] {objName, operation});
	}

	public StatementExecutionException(String objName, String operation, String statement)
	{
		super(MDBEE008, new String[] {objName, operation, statement});
	}

}
