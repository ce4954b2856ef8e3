/*
 * Runs a single query through the DMT process and returns its result rows as a string table. The
 * query goes into a one-element query list, and its result is written to QUERY_RESULT.xml in the
 * config directory under the variable RESULT. After the inherited execute has run the list, the
 * file is read back and that variable is turned into the table.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.tools.tables.QueryIF;
import com.sap.sdt.tools.tables.QueryListFactory;
import com.sap.sdt.tools.tables.QueryListIF;
import com.sap.sdt.tools.value.StringTableValue;
import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.value.table.StringTable;

import java.io.File;

/**
 * Class providing access to the DMT API.
 * 
 * 
 */
public class DMTProcess extends BasicDMTProcess implements DMTProcessIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTProcess.java#1 $";

	public static final String RESULT_FILE_NAME = "QUERY_RESULT.xml";
	public static final String RESULT_VAR_NAME = "RESULT";

	public DMTProcess(DBCode dbInfo, File[] classPath, String[] jvmArgs, String descriptor, DMTPropertiesIF properties) {
		super(dbInfo, classPath, jvmArgs, descriptor, properties);
	}

	public StringTable runQuery(String query) throws RunQueryException {
		try {
			// The result file path is the same on every call, so each run writes over the previous
			// result.
			File resultFile = new File(super.getFileSystem().getConfigDir(), RESULT_FILE_NAME);
			String result = RESULT_VAR_NAME;
			QueryIF query1 = QueryListFactory.getQuery(query, resultFile, result);
			QueryListIF queries = QueryListFactory.get();
			queries.add(query1);
			super.execute(queries);
			VariableHandlerIF readResults = ConfigFile.getVariableHandler(resultFile);
			StringTableValue rt = new StringTableValue(readResults, result);
			return rt.getStringTable();
		}
		catch (DiagException ex){
			throw new RunQueryException(ex);
		}
	}
}
