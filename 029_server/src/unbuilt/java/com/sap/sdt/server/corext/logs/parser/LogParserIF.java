/*
 * Contract for log parsers: callers assign the file viewer through setViewer and hand parse a log
 * file path.
 */
package com.sap.sdt.server.corext.logs.parser;

import com.sap.sdt.server.core.controls.SDTFileViewer;

public interface LogParserIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/parser/LogParserIF.java#1 $";
    public void parse(String logFile);
	public void setViewer(SDTFileViewer viewer);
}
