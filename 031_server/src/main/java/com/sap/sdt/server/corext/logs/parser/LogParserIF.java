/*
 * Declares what a log parser offers: parsing a file given by name and being bound to an
 * SDTFileViewer.
 */
package com.sap.sdt.server.corext.logs.parser;

import com.sap.sdt.server.core.controls.SDTFileViewer;

public interface LogParserIF {

	/** RCS Id */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/corext/logs/parser/LogParserIF.java#1 $";

	public void parse(String fileName);

	public void setViewer(SDTFileViewer viewer);
}
