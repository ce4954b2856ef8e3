package com.sap.sdt.gui.core.log;

import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

/**
 * This class is a logger implementation for the GUI.
 *
 */
class GuiLogger extends BasicLogger implements LoggerIF {
	/**
	 * Logging category for the SDT GUI.
	 */
	private static final String GUI_CATEGORY = "SDTGui";
	/**
	 * Name of the log file.
	 */
	private static final String GUI_LOGFILE = "sdtgui.log";

	/**
	 * Private constructor for this class.
	 * 
	 * @param file log file
	 * 
	 * @throws IOException if an I/O error has occured
	 */
	private GuiLogger(File file) throws IOException {
		super();
		// Logger.getLogger returns the one shared instance for "SDTGui", the same one
		// DefaultLogger uses, so level changes on either reach both.
		this.logger = Logger.getLogger(GUI_CATEGORY);

		if (GuiSettings.isRedirectOutput()) {
			this.handler = new FileHandler(file.getCanonicalPath());
		} else {
			// The handler is not added here; records reach it only after attach.
			this.handler = consoleHandler;
		}
	}

	public void attach() { logger.addHandler(handler); }
	public void detach() { logger.removeHandler(handler); }
	public void setEvalStackTrace(boolean evalStackTrace) { /* Not Supported */ }
	
	/**
	 * Returns an instance for this class.
	 * 
	 * @param logDir log directory
	 * @return global GUI logger instance
	 * 
	 * @throws IOException if an I/O error has occured
	 */
	static GuiLogger getInstance(File logDir) throws IOException {
		// Created once; logDir is ignored on later calls.
		if (instance == null) {
			File logFile = new File(logDir, GUI_LOGFILE);
			instance = new GuiLogger(logFile);
		}
		return instance;
	}
	
	private static GuiLogger instance = null;
}
