/*
 * Holds the SAPinst launch settings and the logon details that SAPinstConnector fills in. The
 * setters are package-private, so only code in the connector package can fill in those details.
 */
package com.sap.sdt.sapinst.rapi.connector;

import com.sap.sdt.sltool.rapi.connector.ToolInfo;

import java.io.File;

/**
 * Settings of the SAPinst tool. Version details and user of the running SAPinst are filled in by
 * the SAPinstConnector during the logon; they stay null until then.
 */
public class SAPinstInfo extends ToolInfo {

	private static final String SAPINST_TOOL_NAME = "SAPinst";

	// name of the SAPinst executable
	private static final String SAPINST_EXECUTABLE = "sapinst";

	public SAPinstInfo() {
		super(SAPINST_TOOL_NAME);
	}

	public String getMakeVariant() {
		return makeVariant;
	}

	public String getABIVersion() {
		return abiVersion;
	}

	public String getCompileTime() {
		return compileTime;
	}

	public String getUser() {
		return user;
	}

	void setMakeVariant(String makeVariant) {
		this.makeVariant = makeVariant;
	}

	void setABIVersion(String abiVersion) {
		this.abiVersion = abiVersion;
	}

	void setCompileTime(String compileTime) {
		this.compileTime = compileTime;
	}

	void setUser(String user) {
		this.user = user;
	}

	/**
	 * SAPinst is started by name; it runs in the tool (installation) directory.
	 */
	@Override
	protected String getStartCmd() {
		// On Windows this gives "sapinst.exe", elsewhere "sapinst", with no path, so the tool
		// directory or the search path decides which executable runs.
		return SAPINST_EXECUTABLE + (isWindows() ? ".exe" : "");
	}

	/**
	 * SAPinst is started without options; further options can be given in the process screen.
	 */
	@Override
	protected String getStdOpt() {
		return "";
	}

	/**
	 * Without a configured tool directory SAPinst runs in the server's working directory.
	 */
	@Override
	protected File getDefaultToolDir() {
		// user.dir is read on each call, so the result follows any later change of that property.
		return new File(System.getProperty("user.dir"));
	}

	private String makeVariant = null;
	private String abiVersion = null;
	private String compileTime = null;
	private String user = null;
}
