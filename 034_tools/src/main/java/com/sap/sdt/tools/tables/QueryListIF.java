/*
 * The operations callers use on a query list: append, count, iterate, log each statement, and save
 * to a variable handler.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.trace.LoggerIF;

public interface QueryListIF {

	public void add(QueryIF query);

	public int size();

	QueryIteratorIF queryIterator();

	void logContent(LoggerIF log);

	public void save(LocalVariableHandlerIF handler);

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryListIF.java#1 $";
}
