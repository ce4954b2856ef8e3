/*
 * Forwards internal viewer events to a log parser: the six row and page navigation commands go to
 * handleRequest, "REFRESH_LOG" triggers refresh, and any other command is ignored.
 */
package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;

class LogViewerInternalListener extends SDTInternalListener implements LogConstants {
	
	/** RCS Id */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogViewerInternalListener.java#1 $";

	LogViewerInternalListener(LogParserIF parser) {
		this.parser = parser;
	}

	public void eventPerformed(SDTInternalEvent event) {
		String cmd = event.getActionCommand();
		// The parser must be a SAPLogParser, or the cast throws ClassCastException. A null action
		// command throws NullPointerException before any branch is chosen.
		if (cmd.equals("FIRST_ROW") || cmd.equals("PREV_PAGE") || cmd.equals("PREV_ROW") || 
			cmd.equals("NEXT_ROW") || cmd.equals("NEXT_PAGE") || cmd.equals("LAST_ROW")) {
			((SAPLogParser)parser).handleRequest(event);
		} else if (cmd.equals("REFRESH_LOG")) {
			((SAPLogParser)parser).refresh();
		}
	}
	
	// members
	LogParserIF parser;
}
