/*
 * Runs the SDM "shutdown" command. The optional host name, password and shutdown mode come from
 * setters, and execute checks and stores the GUI port before building the option array in
 * startCall. The setters must be called before execute, because execute starts the call at once
 * and reads the fields at that moment.
 */
package com.sap.sdt.util.sdm.impl;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.sdm.api.SDMConstants;
import com.sap.sdt.util.sdm.api.SDMException;
import com.sap.sdt.util.sdm.api.SDMResultIF;
import com.sap.sdt.util.sdm.api.SDMShutdownExecutorIF;

import java.io.File;

class SDMShutdownExecutorImpl extends AbstractSDMExecutor implements SDMShutdownExecutorIF {

	// fields
	private int sdmGuiPort = -1;
	private String sdmHostName; // default null is OK
	private String password; // default null is OK
	private SDMConstants.ShutdownMode shutdownMode; // default null is OK

	// constructors and finalizers
	SDMShutdownExecutorImpl(File javaHomeDirectory, File sdmToolDirectory, LoggerIF logger) {
		super(javaHomeDirectory, sdmToolDirectory, logger);
	}

	// public methods
	public SDMResultIF execute(int sdmGuiPort) throws SDMException {
		// Zero is accepted and only negative ports are rejected, so the -1 initial value never
		// reaches a call started through execute.
		if (sdmGuiPort < 0) {
			throw new SDMWrongOrMissingParameterException("sdmguiport");
		}
		this.sdmGuiPort = sdmGuiPort;
		return this.startCall();
	}

	// special getters/setters
	public int getSdmGuiPort() {
		return sdmGuiPort;
	}

	public String getSdmHostName() {
		return sdmHostName;
	}

	public void setSdmHostName(String sdmHostName) {
		this.sdmHostName = sdmHostName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public SDMConstants.ShutdownMode getShutdownMode() {
		return shutdownMode;
	}

	public void setShutdownMode(SDMConstants.ShutdownMode shutdownMode) {
		this.shutdownMode = shutdownMode;
	}

	// package-visible methods
	@Override
	SDMResultIF startCall() throws SDMException {
		// A null optional setting becomes an empty string, so the array always has six entries.
		// For example, port 5 with no host, password or mode gives shutdown, sdmhome=...,
		// sdmguiport=5 and three empty strings.
		String[] options = { "shutdown",
				"sdmhome=" + this.sdmHomeDirectory.getAbsolutePath(),
				"sdmguiport=" + this.sdmGuiPort,
				(this.sdmHostName == null ? "" : "sdmhostname=" + this.sdmHostName),
				(this.password == null ? "" : "password=" + this.password),
				(this.shutdownMode == null ? "" : "shutdownmode=" + this.shutdownMode) };
		return this.startCall(options);

	}

}
