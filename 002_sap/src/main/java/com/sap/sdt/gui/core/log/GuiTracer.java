package com.sap.sdt.gui.core.log;

import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.trace.TracerIF;

import java.io.File;
import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is a tracer implementation for the GUI.
 *
 */
class GuiTracer extends BasicLogger implements TracerIF {
	/**
	 * Name of the tracer file.
	 */
	private static final String GUI_TRCFILE = "sdtgui.trc";
	
	/**
	 * Private constructor for this class.
	 * 
	 * @param file trace file
	 * 
	 * @throws IOException if an I/O error has occured
	 */
	private GuiTracer(File file) throws IOException {
		super();
		// Unlike GuiLogger, the handler is added at once, so records flow without an attach call.
		this.logger = Logger.getAnonymousLogger();
		
		if (GuiSettings.isRedirectOutput()) {
			// FileHandler treats the path as a pattern, so a "%" in the canonical path is expanded
			// rather than taken literally.
			this.handler = new FileHandler(file.getCanonicalPath());
		} else {
			this.handler = consoleHandler;
		}

		logger.addHandler(handler);
	}

	public void path(Class clazz, String msg) {
		path(clazz, msg, new Object[] {});
	}
	public void path(Class clazz, String msg, Object arg0) {
		path(clazz, msg, new Object[] {arg0});
	}
	public void path(Class clazz, String msg, Object arg0, Object arg1) {
		path(clazz, msg, new Object[] {arg0, arg1});
	}
	public void path(Class clazz, String msg, Object... args) {
		// path logs at FINER and debug at FINE. bePath and beDebug check only the logger level,
		// while the handler's own level can still drop the record.
		logger.logp(Level.FINER, clazz.getName(), getMethod(), msg, args);
	}
	public void debug(Class clazz, String msg) {
		debug(clazz, msg, new Object[] {});
	}
	public void debug(Class clazz, String msg, Object arg0) {
		debug(clazz, msg, new Object[] {arg0});
	}
	public void debug(Class clazz, String msg, Object arg0, Object arg1) {
		debug(clazz, msg, new Object[] {arg0, arg1});
	}
	public void debug(Class clazz, String msg, Object... args) {
		logger.logp(Level.FINE, clazz.getName(), getMethod(), msg, args);
	}
	
	public void entering(Class clazz, String subLoc) {
		entering(clazz, subLoc, new Object[] {});
	}
	public void entering(Class clazz, String subLoc, Object... args) {
		// Uses the given subLoc as the method name, whereas exiting takes the name from the stack
		// scan.
		logger.entering(clazz.getName(), subLoc, args);
	}
	public void exiting(Class clazz) {
		logger.exiting(clazz.getName(), getMethod());
	}
	public void throwing(Class clazz, Throwable exc) {
		logger.throwing(clazz.getName(), getMethod(), exc);
	}
	public void catching(Class clazz, Throwable exc) {
		// Logs only the exception's class name, without its message or stack trace.
		logger.logp(Level.FINE, clazz.getName(), getMethod(), "Catching " + exc.getClass().getName());
	}
	public boolean beDebug(Class clazz) { return logger.isLoggable(Level.FINE); }
	public boolean bePath(Class clazz) { return logger.isLoggable(Level.FINER); }
	
	/**
	 * Returns an instance for this class.
	 * 
	 * @param logDir trace directory
	 * @return global GUI tracer instance
	 * 
	 * @throws IOException if an I/O error has occured
	 */
	static GuiTracer getInstance(File logDir) throws IOException {
		// Created once; logDir is ignored on later calls.
		if (instance == null) {
			File trcFile = new File(logDir, GUI_TRCFILE);
			instance = new GuiTracer(trcFile);
		}
		return instance;
	}
	
	private static GuiTracer instance = null;	
}
