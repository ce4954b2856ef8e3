/*
 * Reports that a query list could not be loaded and keeps the DiagException cause as a child. One
 * constructor names the config file path and the other names the handler's name space, each with
 * its own message id, and both add the list variable name.
 */
package com.sap.sdt.tools.tables;

import com.sap.sdt.tools.var.LocalVariableHandlerIF;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class QueryLoadException extends QueryException {
	/*____________________________________________________________________________*/

	public QueryLoadException(File configFile, String queryListVarName, DiagException diagEx) {
		super("msg.tools.tables.0012", new String[] { configFile.getAbsolutePath(), queryListVarName });
		addChild(diagEx);
	}

	public QueryLoadException(LocalVariableHandlerIF varHandler, String queryListVarName, DiagException diagEx) {
		super("msg.tools.tables.0014", new String[] { varHandler.getNameSpace().toString(), queryListVarName });
		addChild(diagEx);
	}

	public static final String RCSINFO =
		"$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/tables/QueryLoadException.java#1 $";
}
