/*
 * Represents one query: the statement text, the file that holds its result, and the name of the
 * variable inside that file under which the result table is stored. A query is built from one row
 * of a query-list table, which reads the Statement, ResultFile and VarName columns by name, or
 * built directly from the three values. getResult reads the named variable from the result file as
 * a string table through the config-file variable handler.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerException;
import com.sap.sdt.tools.var.VariableNotFoundException;
import com.sap.sdt.tools.var.VariableTypeMismatchException;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;
import com.sap.sdt.util.value.table.TableDescriptionIF;

import java.io.File;

public class Query implements QueryIF, QueryConstantsIF {
/*____________________________________________________________________________*/

	/**
	 * Builds a query from one row of a query list table; the result file
	 * is resolved relative to the given directory.
	 */
	Query(TableDescriptionIF desc,
		  StringTableRowIF   row,
		  File               resultFileDir)
	    throws InvalidStringTableException {
		super();
		try {
			// If a column lookup fails with a DiagException, the catch below rewraps it as
			// InvalidStringTableException, so one missing column rejects the whole row.
			setStatement(getValue(desc, row, COLUMN_STATEMENT));
			// The row holds a result file name relative to resultFileDir; for example, dir /cfg
			// and name out.xml give /cfg/out.xml.
			setResultFile(resultFileDir, getValue(desc, row, COLUMN_RESULT_FILE));
			setVarName(getValue(desc, row, COLUMN_VAR_NAME));
		} catch (DiagException diagEx) {
			throw new InvalidStringTableException(diagEx);
		}
	}
/*____________________________________________________________________________*/

	protected final String getValue(TableDescriptionIF desc, StringTableRowIF row, String columnName) throws InvalidStringTableColumnIndexException {
		// Finds the column by name and returns that cell of the row. A negative index, or one past
		// the last column (such as 4 when the table has 4 columns), raises
		// InvalidStringTableColumnIndexException naming the column.
		int index = desc.getColumnIndex(columnName);
		if (index < 0 || index > desc.getNumberColumns()-1) {
			throw new InvalidStringTableColumnIndexException(columnName, index);
		}
		return row.getString(index);
	}
/*____________________________________________________________________________*/

	public Query(String stmt, File resultFile, String varName) {
		super();
		// The values are stored as given, with no checks for null.
		setStatement(stmt);
		setResultFile(resultFile);
		setVarName(varName);
	}
/*____________________________________________________________________________*/

	public String getStatement() {
		return stmt;
	}
/*____________________________________________________________________________*/

	protected void setStatement(String stmt) {
		this.stmt = stmt;
	}
/*____________________________________________________________________________*/

	public File getResultFile() {
		return resultFile;
	}
/*____________________________________________________________________________*/

	public StringTable getResult() throws VariableNotFoundException, VariableTypeMismatchException, VariableHandlerException {
		// Each call builds a new handler lookup and StringTableValue from the current resultFile
		// and varName, so no result is cached in this object.
		StringTableValue value = new StringTableValue(ConfigFile.getVariableHandler(this.resultFile), this.varName);
		return value.getStringTable();
	}
/*____________________________________________________________________________*/

	protected void setResultFile(File resultFile) {
		this.resultFile = resultFile;
	}
/*____________________________________________________________________________*/

	protected void setResultFile(File dir, String resultFileName) {
		// Uses java.io.File(parent, child), so a null dir gives a file of just the name.
		this.resultFile = new File(dir, resultFileName);
	}
/*____________________________________________________________________________*/

	public String getVarName() {
		return varName;
	}
/*____________________________________________________________________________*/

	protected void setVarName(String varName) {
		this.varName = varName;
	}
/*____________________________________________________________________________*/

	private String stmt;
	private File resultFile;
	private String varName;

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/Query.java#1 $";
}
