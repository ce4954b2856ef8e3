/*
 * Read view of a query: its statement, its result file and the variable name inside that file,
 * plus getResult, which loads the result table and passes on variable lookup, type and handler
 * errors.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;

public interface QueryIF {

	public String getStatement();

	public File getResultFile();

	public String getVarName();

	public StringTable getResult() throws VariableNotFoundException,
										  VariableTypeMismatchException,
										  VariableHandlerException;

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryIF.java#1 $";
}
