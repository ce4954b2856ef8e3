package com.sap.sdt.exec.versions;

import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.util.vers.VersionIF;

import java.io.IOException;

/**
 * This class represents the JSPM process. It sets up the process details and
 * the logger for the detection process and runs the detection defined in it's
 * superclass.
 * 
 */
public class JSPMProcess extends AbstractVersionProcess implements
		JSPMConstantsIF, MsgIdConstants {

	/**
	 * Constructor for JSPM process.
	 * 
	 * @param properties
	 *            gives the detection process the necessary properties
	 */
	public JSPMProcess(JSPMProperties properties) {
		// The details are registered under ACTION_VERSION, and runVersionCommand runs that same
		// action, so the two keys must stay equal.
		addProcessDetails(ACTION_VERSION, new JSPMProcessDetails(properties));
		setLogger(properties.getLogger());
	}

	/*
	 * @see com.sap.sdt.exec.versions.AbstractVersionProcess#getOutputPattern()
	 */
	public String getOutputPattern() {
		return JSPM_VERSION_PATTERN;
	}

	/*
	 * @see com.sap.sdt.exec.versions.AbstractVersionProcess#runVersionCommand()
	 */
	public VersionIF runVersionCommand() throws JSPMVersionDetectionException {
		try {
			// params may be null because JSPMProcessDetails never reads it. Process failures and
			// I/O errors are both turned into message 003, with the cause attached.
			runJavaProcess(ACTION_VERSION, null);
			return (detectVersion());
		} catch (ProcessAdapterException e) {
			trc.error(this.getClass(), e);
			throw new JSPMVersionDetectionException(DETECT_JSPMRELEASE_003,
					e);
		} catch (IOException e) {
			trc.catching(this.getClass(), e);
			throw new JSPMVersionDetectionException(DETECT_JSPMRELEASE_003,
					e);
		}
	}
}
