/*
 * Holds an ordered list of queries and converts it to and from a string-table variable. load reads
 * the table variable named queryListVarName, either through the variable handler of a config file
 * or through a given handler. It turns each row into a Query whose result file lies in the given
 * directory, then marks the list loaded. size, add and queryIterator work on the in-memory list;
 * save writes it back as a numbered table under VAR_QUERY_LIST, and logContent logs each
 * statement.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.tools.var.StringTableVariable;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.value.table.StringTable;
import com.sap.sdt.util.value.table.StringTableRowIF;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class QueryList implements QueryConstantsIF, MsgIdConstants, QueryListIF {
	/*____________________________________________________________________________*/

	QueryList(File configFile, String queryListVarName) {
		this.configFile = configFile;
		this.queryListVarName = queryListVarName;
		this.loaded = false;
		this.queries = new ArrayList();
	}
	/*____________________________________________________________________________*/

	QueryList(QueryList ref) {
		this.configFile = ref.configFile;
		this.queryListVarName = ref.queryListVarName;
		this.loaded = ref.loaded;
		this.queries = new ArrayList();
	}
/*____________________________________________________________________________*/

	QueryList(String queryListVarName) {
		this.configFile = null;
		this.queryListVarName = queryListVarName;
		this.loaded = false;
		this.queries = new ArrayList();
	}
/*____________________________________________________________________________*/

	private void checkLoaded() throws QueryListNotLoadedException {
		// Raises QueryListNotLoadedException until a load has finished without error.
		if (!this.loaded) {
			throw new QueryListNotLoadedException(this.configFile, this.queryListVarName);
		}
	}
/*____________________________________________________________________________*/

	final void load() throws QueryLoadException {
		try {
			// A missing config file stops the load before any variable handler is created.
			if (!this.configFile.exists()) {
				throw new SDTFileNotFoundException(this.configFile);
			}
			// Result file names in the list are resolved against the config file's own directory.
			File resultFileDir = this.configFile.getParentFile();
			LocalVariableHandlerIF varHandler = ConfigFile.getVariableHandler(this.configFile);
			load(varHandler, resultFileDir);
		} catch (DiagException diagEx) {
			throw new QueryLoadException(this.configFile, this.queryListVarName, diagEx);
		}
	}
/*____________________________________________________________________________*/

	final void load(LocalVariableHandlerIF varHandler, File resultFileDir) throws QueryLoadException {
		try {
			// If a row fails, loaded stays unchanged, but the queries added for earlier rows
			// remain in the list.
			StringTable allQueries = new StringTableValue(varHandler, this.queryListVarName).getStringTable();
			for ( StringTable.StringRowIterator queryIt = allQueries.stringRowIterator();
				  queryIt.hasNext(); ) {
				// allQueries also serves as the table description, so each Query looks up its
				// columns by name in this same table.
				Query query = new Query(allQueries, queryIt.next(), resultFileDir);
				this.queries.add(query);
			}
			// Drops spare ArrayList capacity once all rows are in.
			this.queries.trimToSize();
			this.loaded = true;
		} catch (DiagException diagEx) {
			// This wrap names the handler's name space rather than a file, because this path has
			// no file.
			throw new QueryLoadException(varHandler, this.queryListVarName, diagEx);
		}
	}
/*____________________________________________________________________________*/

	public void add(QueryIF query) {
		// add works without load and does not set loaded.
		this.queries.add(query);
	}

	public final int size() {
		return queries.size();
	}
/*____________________________________________________________________________*/

	public final QueryIteratorIF queryIterator() {
		return new QueryIterator(queries);
	}
/*____________________________________________________________________________*/

	public void save(LocalVariableHandlerIF toHandler)
	{
		// New table with the four query-list columns and 1 key column; tabRow is taken once and
		// refilled for each query before each add.
		StringTable tabValue = new StringTable(QueryConstantsIF.QUERY_LIST_COLUMNS, 1);
		StringTableRowIF tabRow = tabValue.getStringRow();
		QueryIteratorIF it = this.queryIterator();

		// Numbers start at 1 and are zero-padded to ten digits (the third query gets 0000000003),
		// so as text they sort in query order.
		DecimalFormat df = new DecimalFormat("0000000000");
		int number = 0;
		while (it.hasNext()) {
			QueryIF query = it.next();
			number++;

			for (int i = 0; i < QueryConstantsIF.QUERY_LIST_COLUMNS.length; i++) {
				String col = QueryConstantsIF.QUERY_LIST_COLUMNS[i];
				// A separate if, not part of the chain below, so for the Number column the else-if
				// tests still run but match nothing.
				if (QueryConstantsIF.COLUMN_NUMBER.equals(col)) {
					tabRow.set(i, df.format(number));
				}
				if (QueryConstantsIF.COLUMN_STATEMENT.equals(col)) {
					tabRow.set(i, query.getStatement());
				}
				else if (QueryConstantsIF.COLUMN_RESULT_FILE.equals(col)) {
					// Stores only the file name, not its directory; load rebuilds the path from
					// the directory it is given.
					tabRow.set(i, query.getResultFile().getName());
				}
				else if (QueryConstantsIF.COLUMN_VAR_NAME.equals(col)) {
					tabRow.set(i, query.getVarName());
				}
			}
			tabValue.add(tabRow);
		}

		// Writes under VAR_QUERY_LIST whatever queryListVarName this list was built with.
		toHandler.setVariable(new StringTableVariable(QueryConstantsIF.VAR_QUERY_LIST, tabValue));
	}

/*____________________________________________________________________________*/
	public void logContent(LoggerIF log)
	{
		QueryIF query = null;
		QueryIteratorIF it = this.queryIterator();
		while (it.hasNext()) {
			query = it.next();
			// One info message per query, with the statement as its parameter; an empty list logs
			// nothing.
			log.info(getClass(), "msg.tools.tables.0008", query.getStatement());
		}
	}
	/*____________________________________________________________________________*/

/*____________________________________________________________________________*/

	private File configFile;
	private String queryListVarName;
	private boolean loaded;
	private ArrayList queries;

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryList.java#1 $";
}
