/*
 * Derives the SAPup paths from one upgrade directory: bin, log and tmp below it, the break file in
 * bin and the executable. While no upgrade directory is set, every derived path is null.
 */
package com.sap.sdt.sapup.rapi.connector;

import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * Settings of the SAPup tool: the upgrade directory and the directories and files below it.
 */
public class R3upInfo extends ToolInfo {

	private static final String R3UP_TOOL_NAME = "SAPup";

	// break file; while it exists, SAPup stops before its next phase
	private static final String R3UP_STOP_NAME = "R3UPPHAS.BRK";

	public R3upInfo() {
		super(R3UP_TOOL_NAME);
	}

	/**
	 * Sets the upgrade directory; bin, log and tmp directories lie below it.
	 * @param upgDir the upgrade directory
	 */
	public void setUpgDir(File upgDir) {
		this.upgDir = upgDir;
	}

	public File getUpgDir() {
		return upgDir;
	}

	public File getUpgBinDir() {
		return getSubDir("bin");
	}

	public File getUpgLogDir() {
		return getSubDir("log");
	}

	public File getUpgTmpDir() {
		return getSubDir("tmp");
	}

	public File getR3upStopPath() {
		File binDir = getUpgBinDir();
		// The path is null while no upgrade directory is set.
		return (binDir == null) ? null : new File(binDir, R3UP_STOP_NAME);
	}

	/**
	 * Returns the path of the tool executable: &lt;upgdir&gt;/exe/&lt;tool&gt;.exe on Windows,
	 * &lt;upgdir&gt;/bin/&lt;tool&gt; elsewhere.
	 */
	@Override
	protected String getStartCmd() {
		// Windows takes exe and other systems take bin. If getToolName returns SAPup and the
		// upgrade directory is /upg, the result is /upg/bin/SAPup.
		File exeDir = getSubDir(isWindows() ? "exe" : "bin");
		// Without an upgrade directory exeDir is null, and the file then resolves against the
		// working directory.
		File exe = new File(exeDir, getToolName() + (isWindows() ? ".exe" : ""));
		return exe.getAbsolutePath();
	}

	/**
	 * SAPup is started without options; further options can be given in the process screen.
	 */
	@Override
	protected String getStdOpt() {
		return "";
	}

	/**
	 * SAPup runs in the upgrade bin directory.
	 */
	@Override
	protected File getDefaultToolDir() {
		return getUpgBinDir();
	}

	private File getSubDir(String name) {
		// The path is built again on each call, so it follows a later setUpgDir.
		return (upgDir == null) ? null : new File(upgDir, name);
	}

	private File upgDir = null;
}
