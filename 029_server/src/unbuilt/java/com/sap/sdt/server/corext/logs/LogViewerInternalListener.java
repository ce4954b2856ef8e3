/*
 * Routes internal log viewer events to the log parser. The six paging commands pass the whole
 * event to handleRequest, REFRESH_LOG triggers a refresh, and any other command is ignored. The
 * parser is fixed at construction and cast to SAPLogParser on each dispatch, so it must be of that
 * type.
 */
package com.sap.sdt.server.corext.logs;

import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.corext.logs.LogConstants;
import com.sap.sdt.server.core.controls.SDTInternalListener;
import com.sap.sdt.server.corext.logs.parser.LogParserIF;
import com.sap.sdt.server.corext.logs.parser.SAPLogParser;

/**
 * <code>LogViewerInternalListener</code> handles
 * internal events of type <code>SDTInternalEvent</code> and forwards
 * paging and refresh requests to the log parser.
 */
class LogViewerInternalListener extends SDTInternalListener implements LogConstants {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/LogViewerInternalListener.java#1 $";

    private LogParserIF parser;

    LogViewerInternalListener(LogParserIF parser) {
		this.parser = parser;
    }

	public void eventPerformed(SDTInternalEvent event) {

		String cmd = event.getActionCommand();
		// Commands are matched by exact, case-sensitive equality, and a null command fails here
		// before any branch runs.
		if (cmd.equals("FIRST_ROW")
			|| cmd.equals("PREV_PAGE")
			|| cmd.equals("PREV_ROW")
			|| cmd.equals("NEXT_ROW")
			|| cmd.equals("NEXT_PAGE")
			|| cmd.equals("LAST_ROW"))
		{
			((SAPLogParser)parser).handleRequest(event);
		} else if (cmd.equals("REFRESH_LOG")) {
			((SAPLogParser)parser).refresh();
		}
	}
}
