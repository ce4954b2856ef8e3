/*
 * Builds the SAPJup launch settings from the jump root: a java command line with the main class
 * and the dialog connection to the tool port, plus the log, tmp, param and lib directories. The
 * directory fields stay null until updateDirs runs.
 */
package com.sap.sdt.sapjup.rapi.connector;

import com.sap.sdt.ucp.rapi.connector.JumpInfo;

import java.io.File;

/**
 * Launch settings for the SAPJup tool: command line, startup options and the directories below
 * the jump root (log, tmp, param, lib).
 */
public class SAPJupInfo extends JumpInfo {

	private final static String SAPJUP_TOOL_NAME = "SAPJup";

	// main class of the SAPJup tool
	private final static String SAPJUP_MAIN_CLASS = "com.sap.sdt.ucp.main.Jump";

	/**
	 * Standard command: run the upgrade (main) unit. SAPJupConnector.startPrepare runs the
	 * prepare unit instead.
	 */
	final static String SAPJUP_RUN_MAIN = "run main";
	/**
	 * startPrepare sets this in place of the standard option SAPJUP_RUN_MAIN.
	 */
	final static String SAPJUP_RUN_PREPARE = "run prepare";

	// dialogs go to the SDTServerConnection listening on the tool port
	private final static String SAPJUP_CONNECTION =
		" -config=/dialog/serverConnection=SDTServerConnection -config=/dialog/SDTServerConnection/port=";

	public SAPJupInfo() {
		super(SAPJUP_TOOL_NAME);
	}

	public final File getSAPJupLogDir() {
		return sapjupLogDir;
	}

	public final File getSAPJupTmpDir() {
		return sapjupTmpDir;
	}

	public final File getSAPJupParamDir() {
		return sapjupParamDir;
	}

	/**
	 * Returns the command line to start SAPJup: java, Java options, class path, main class and the
	 * dialog connection, on which SAPJup waits for this connector at the tool port.
	 * @return command line for SAPJup.
	 */
	@Override
	protected final String getStartCmd() {
		// The parts are joined with no separator added. SAPJUP_CONNECTION starts with a space and
		// ends with "port=", so a port of 4241 ends the line with "port=4241".
		return (getJavaCmd() + getJavaOpt() + getClassPathOpt() + SAPJUP_MAIN_CLASS + SAPJUP_CONNECTION + getPort());
	}

	/**
	 * Returns the SAPJup startup options.
	 * @return SAPJup startup options string.
	 */
	@Override
	protected final String getStdOpt() {
		// Used unless the connector sets other options, as startPrepare does.
		return (SAPJUP_RUN_MAIN);
	}

	/**
	 * Return file with jump root dir as default tool dir.
	 * @return file with jump root dir as default tool dir.
	 */
	@Override
	protected final File getDefaultToolDir() {
		return (getJumpRootDir());
	}

	@Override
	protected final void updateDirs() {
		// The directories are <jump root>/log, /tmp and /param; the tool creates them.
		sapjupLogDir = new File(jumpRootDir, "log");
		sapjupTmpDir = new File(jumpRootDir, "tmp");
		sapjupParamDir = new File(jumpRootDir, "param");
	}

	@Override
	protected final void updateLibDir() {
		// The class path entries are taken from <jump root>/lib.
		jumpLibDir = new File(jumpRootDir, "lib");
	}

	private File sapjupLogDir = null;
	private File sapjupTmpDir = null;
	private File sapjupParamDir = null;
}
