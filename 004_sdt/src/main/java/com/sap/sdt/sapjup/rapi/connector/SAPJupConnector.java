/*
 * Starts SAPJup through the base connector's startTool with a run option chosen per call, prepare
 * or main. It places a break file in SAPJup's param directory. It accepts no data itself, and its
 * handshake and message conversion come from AbstractJumpConnector.
 */
package com.sap.sdt.sapjup.rapi.connector;

import com.sap.sdt.sltool.rapi.connector.Msg;
import com.sap.sdt.sltool.rapi.connector.ToolConnectorException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.ucp.rapi.connector.AbstractJumpConnector;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.proc.ProcessInfo;

import java.io.File;
import java.io.IOException;

/**
 * Connector of the SAPJup tool. It starts SAPJup for the prepare or the upgrade unit and
 * creates break points. Received data reaches the SAPJup adapters, which observe this connector.
 */
public class SAPJupConnector extends AbstractJumpConnector {

	/**
	 * Break file in the param directory; while it exists, SAPJup stops before each phase it
	 * lists, or before the next phase if it lists none.
	 */
	private static final String BREAK_FILE = "phaselist.brk";

	/**
	 * SAPJupConnector constructor
	 * @param info SAPJupInfo instance
	 * @param logger LoggerIF instance
	 * @param tracer TracerIF instance
	 */
	public SAPJupConnector(SAPJupInfo info, LoggerIF logger, TracerIF tracer) {
		super(info, logger, tracer);
	}

	/**
	 * Always rejects; the data is handled by the adapters observing this connector.
	 */
	public boolean accept(Object msg) {
		return false;
	}

	public void receive(Msg msg) {
		// do nothing
	}

	/**
	 * Starts SAPJup running the prepare unit.
	 * @throws ToolConnectorException if SAPJup is connected or cannot be started
	 */
	public final void startPrepare() throws ToolConnectorException {
		// setOptions replaces the standard option "run main" with "run prepare" before the start.
		ProcessInfo procInfo = getSAPJupInfo().getProcInfo();
		procInfo.setOptions(SAPJupInfo.SAPJUP_RUN_PREPARE);
		// startTool refuses the start while a connection is open or being built. The connection
		// result arrives later as messages to the observers.
		startTool(procInfo);
	}

	/**
	 * Starts SAPJup running the upgrade (main) unit.
	 * @throws ToolConnectorException if SAPJup is connected or cannot be started
	 */
	public final void startUpgrade() throws ToolConnectorException {
		ProcessInfo procInfo = getSAPJupInfo().getProcInfo();
		procInfo.setOptions(SAPJupInfo.SAPJUP_RUN_MAIN);
		startTool(procInfo);
	}

	/**
	 * Creates an empty break file, so SAPJup stops before its next phase.
	 * @throws DiagException if the file cannot be created
	 */
	public final void createBreakPoint() throws DiagException {
		// The param directory is jumpRootDir/param, as set by SAPJupInfo.updateDirs.
		File breakFile = new File(getSAPJupInfo().getSAPJupParamDir(), BREAK_FILE);
		try {
			// createNewFile returns false without throwing when the file exists, so an existing
			// break file and its phase list stay as they are, and the log line below is written
			// either way.
			breakFile.createNewFile();
		} catch (IOException ioE) {
			throw new JavaException(ioE);
		}
		logger.info(getClass(), "Break point file " + breakFile.getAbsolutePath() + " created.");
	}

	private SAPJupInfo getSAPJupInfo() {
		// The constructor passes a SAPJupInfo to the base class.
		return (SAPJupInfo) info;
	}
}
