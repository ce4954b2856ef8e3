/*
 * Declares how a DMT command is run as a process. Callers pick the original or the shadow
 * connection, select one command with its input file or descriptor, and add extra arguments;
 * execute then runs it and reports failure as DMTExecutionFailedException. Process adapter,
 * logging and DMT constant contracts come through the extended interfaces.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.tools.procx.ProcessAdapterIF;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.io.File;

public interface DMTControllerIF extends ProcessAdapterIF, LoggingEnabledIF, DMTConstantsIF {
	public final static String RCSINFO =
		"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/dmtif/DMTControllerIF.java#1 $";

	public static final String CONNECT_ORIGINAL = "ORIGINAL";
	public static final String CONNECT_SHADOW = "SHADOW";

	public void setShadowConnect();

	public void setStandardConnect();

	public void setShadowConnect(boolean use);

	public void setCommand(String cmd) throws UnknownDMTCommandException;

	public void setRunhandlerCommand(File descriptor);

	public void setRunQueryCommand(File querylist);

	public void setDDICCommand(File descriptor);

	void setDbinfoCommand(String descriptor);

	void addArg(String arg);

	void execute() throws DMTExecutionFailedException;

}
