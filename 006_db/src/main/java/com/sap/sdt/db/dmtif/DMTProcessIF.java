/*
 * Extends the basic DMT process contract with runQuery, which runs one query and returns its
 * result as a string table.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.util.value.table.StringTable;

public interface DMTProcessIF extends BasicDMTProcessIF  {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTProcessIF.java#1 $";

	StringTable runQuery(String query) throws RunQueryException ;

}
