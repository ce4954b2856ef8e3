/*
 * Creates query lists and single queries, always using VAR_QUERY_LIST as the list variable.
 * get(File) and get(handler, dir) return lists that are already loaded, while get() returns an
 * empty, unloaded list that add can fill and save can write. main reads a sample list, prints each
 * query and loads its result.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;

import java.io.File;

public class QueryListFactory implements QueryConstantsIF {
	/*____________________________________________________________________________*/

	public static QueryListIF get(File file) throws QueryLoadException {
		// A failure in load propagates as QueryLoadException, and no list is returned.
		QueryList queryList = new QueryList(file, QueryConstantsIF.VAR_QUERY_LIST);
		queryList.load();
		return queryList;
	}
/*____________________________________________________________________________*/

	public static QueryListIF get(LocalVariableHandlerIF varHandler, File resultFileDir) throws QueryLoadException {
		QueryList queryList = new QueryList(QueryConstantsIF.VAR_QUERY_LIST);
		queryList.load(varHandler, resultFileDir);
		return queryList;
	}
/*____________________________________________________________________________*/

	public static QueryListIF get() {
		QueryList queryList = new QueryList(QueryConstantsIF.VAR_QUERY_LIST);
		return queryList;
	}

/*____________________________________________________________________________*/

	public static QueryIF getQuery(String stmt, File resultFile, String varName) {
		Query query = new Query(stmt, resultFile, varName);
		return query;
	}
/*____________________________________________________________________________*/

	public static void main(String[] args) throws Exception {
		// For each query, prints the statement, result file and variable name, then calls
		// getResult, so a result variable that is missing or of the wrong type raises out of main.
		QueryListIF list = get(new File("C:/test/JumpSample/config/QueryLists.xml"));

		for (QueryIteratorIF it = list.queryIterator(); it.hasNext(); ) {
			QueryIF query = it.next();
			System.out.println(query.getStatement());
			System.out.println(query.getResultFile());
			System.out.println(query.getVarName());
			query.getResult();
		}
	}
/*____________________________________________________________________________*/

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryListFactory.java#1 $";
}
