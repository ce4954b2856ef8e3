/*
 * Sets up the GUI's java.util.logging output and hands out the shared logger and tracer. configure
 * must run first. It may redirect System.out and System.err to files in the log directory, then
 * loads logging.properties and creates the file- or console-backed GuiLogger and GuiTracer,
 * wrapping the logger in a MessageLogger. Until then getLogger and getTracer fall back to console
 * defaults, and setLogLevel throws. With redirection on, a background thread rotates the stderr
 * file among five numbered files once the current one grows past the size limit.
 */
package com.sap.sdt.gui.core.log;

import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.MessageLogger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * This class manages the global GUI logger as well as GUI tracer.
 *
 */
public final class GuiLogManager {
	
	/**
	 * Number of log files in round robin mode.
	 */
	private static final int LOG_FILES_NUMBER = 5;
	/**
	 * Name of the log file.
	 */
	private static final String LOG_FILE_NAME = "sdtgui";
	
	/**
	 * Error file extension.
	 */
	private static final String ERROR_EXT = "err";
	
	/**
	 * Configures the logging backend for the GUI.
	 * 
	 * @param logDir log directory
	 * 
	 * @throws IOException if an I/O error has occured
	 */
	public static void configure(File logDir) throws IOException {
		// readConfiguration below resets the LogManager from this file, which is why the logger
		// and tracer are created only after it.
		InputStream in = GuiLogManager.class.getResourceAsStream("logging.properties");
		initStdOutErr(logDir);
		
		LogManager.getLogManager().readConfiguration(in);
		// GuiLogger and GuiTracer keep their first instance, so a second configure with another
		// directory reuses the first files while msgLogger is rebuilt.
		logger = GuiLogger.getInstance(logDir);
		
		tracer = GuiTracer.getInstance(logDir);
		msgLogger = new MessageLogger(logger);
	}
	
	/**
	 * Sets the log level for the GUI loggers/tracers.
	 * 
	 * @param level new log level
	 */
	public static void setLogLevel(String level) {
		// Fails before either level changes if configure has not run, since the fallback defaults
		// are not GuiLogger or GuiTracer and the casts below would not hold.
		if (logger == null || tracer == null) {
			throw new NullPointerException();
		}

		logger().setLogLevel(parseLevel(level));
		tracer().setLogLevel(parseLevel(level));
	}
	
	/**
	 * Returns the logger instance for the GUI.
	 * 
	 * @return logger instance
	 */
	public static LoggerIF getLogger() {
		// Before configure, each call builds a new MessageLogger over the one console default;
		// after it, the single msgLogger is returned every time.
		if (logger == null) {
			return new MessageLogger(DefaultLogger.getInstance());
		} else {
			return msgLogger;
		}
	}
	
	/**
	 * Returns the tracer instance for the GUI.
	 * 
	 * @return tracer instance
	 */
	public static TracerIF getTracer() {
		if (tracer == null) {
			return DefaultTracer.getInstance();
		} else {
			return tracer;
		}
	}
	
	/**
	 * Stops the stderr log file changer in the round robin mode.
	 */
	public static void stopLogChanger() {
		// Only sets a flag; the thread sees it after its current sleep, so it may run up to three
		// more seconds.
		LogFileChanger.getInstance().stopExecution();
	}

	private static void initStdOutErr(File logDir) {
		// Without redirection no file is opened and the changer thread is not started.
		if (GuiSettings.isRedirectOutput()) {
			try {
				// Old error files from an earlier run are deleted first, so rotation starts from
				// index 0 with an empty set.
				clearErrorLogs(logDir);
				File outFile = new File(logDir, LOG_FILE_NAME + ".out");
				FileOutputStream fOut = new FileOutputStream(outFile);
				PrintStream stdOut = new PrintStream(fOut);

				// stderr starts in the index 0 file, the same file the changer watches after
				// initialize.
				File errFile = new File(logDir, getLogFileName(0, ERROR_EXT));
				FileOutputStream fErr = new FileOutputStream(errFile);
				PrintStream stdErr = new PrintStream(fErr);

				System.setOut(stdOut);
				System.setErr(stdErr);
				
				// The changer is one static thread, and Thread.start may be called only once per
				// thread, so this branch can succeed only once per run.
				LogFileChanger.getInstance().initialize(logDir);
				LogFileChanger.getInstance().start();
			} catch (FileNotFoundException fnfE) {
				System.err.println("Unable to redirect stdout/stderr: " + fnfE.getMessage());
			}
		}
	}
	
	/**
	 * Pads the index to two digits; for example, 0 with "err" gives sdtgui_00.err, and 12 gives
	 * sdtgui_12.err.
	 */
	private static String getLogFileName(int logIndex, String extension) {
		StringBuffer logFile = new StringBuffer(LOG_FILE_NAME);
		logFile.append('_');
		if (logIndex < 10) {
			logFile.append('0');
		}
		logFile.append(logIndex);
		logFile.append('.');
		logFile.append(extension);
		return logFile.toString();
	}

	private static void clearErrorLogs(File logDir) {
		// Covers indices 0 to LOG_FILES_NUMBER - 1, the same range the rotation cycles through.
		for (int i = 0; i < LOG_FILES_NUMBER; i++) {
			File logFile = new File(logDir, getLogFileName(i, ERROR_EXT));
			if (logFile.exists()) {
				logFile.delete();
			}
		}
	}
	
	/**
	 * Changes the stderr log file to a new one if the big file exceeds 10MB.
	 */
	private static class LogFileChanger extends Thread {
		/**
		 * Poll interval in milliseconds, and size limit in bytes for one stderr file.
		 */
		private static final int WAIT_PERIOD = 3000;
		private static final int MAX_FILE_SIZE = 10000000;
		private static final LogFileChanger instance = new LogFileChanger();
		private File logDir = null;
		private File logFile = null;
		private boolean stopped = false;
		private int logFileIndex = 0;
		
		public static LogFileChanger getInstance() {
			return instance;
		}
		
		public void initialize(File logDir) {
			this.logFileIndex = 0;
			this.logDir = logDir;
			this.logFile = new File(logDir, getLogFileName(logFileIndex, ERROR_EXT));
		}
		
		public void stopExecution() {
			this.stopped = true;
		}
		
		/**
		 * Main execution method of this thread.
		 */
		public void run() {
			while (!stopped) {
				try {
					Thread.sleep(WAIT_PERIOD);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Size is checked only once per poll, so a file can exceed the limit by whatever
				// is written in between.
				if (logFile.exists() && logFile.length() > MAX_FILE_SIZE) {
					logFileIndex++;
					// Wraps after 4 (0, 1, 2, 3, 4, 0 and so on), so at most five files exist and
					// the oldest is overwritten.
					if (logFileIndex >= LOG_FILES_NUMBER) {
						logFileIndex = 0;
					}
					logFile = new File(logDir, getLogFileName(logFileIndex, ERROR_EXT));
					
					if (logFile.exists()) {
						logFile.delete();
					}

					try {
						FileOutputStream fErr = new FileOutputStream(logFile);
						PrintStream stdErr = new PrintStream(fErr);
						// Only stderr rotates; stdout keeps writing to the single .out file.
						System.setErr(stdErr);
					} catch (FileNotFoundException fnfE) {
						System.err.println("Unable to redirect stdout/stderr: " + fnfE.getMessage());
					}
				}
			}
		}
		
		public LogFileChanger() {
		}
	}
	
	/**
	 * Matches the exact names SEVERE, WARNING, FINE and FINER; anything else, such as "CONFIG" or
	 * "fine", gives INFO, and a null level throws NullPointerException.
	 */
	private static Level parseLevel(String level) {
		if (level.equals(Level.SEVERE.toString())) {
			return Level.SEVERE;
		} else if (level.equals(Level.WARNING.toString())) {
			return Level.WARNING;
		} else if (level.equals(Level.FINE.toString())) {
			return Level.FINE;
		} else if (level.equals(Level.FINER.toString())) {
			return Level.FINER;
		} 
		return Level.INFO;
	}

	/**
	 * These casts hold only after configure, which setLogLevel checks first.
	 */
	private static GuiLogger logger() {
		return (GuiLogger) logger;
	}

	private static GuiTracer tracer() {
		return (GuiTracer) tracer;
	}
	
	/**
	 * Console fallback for use before configure; unlike DefaultTracer, its constructor adds no
	 * handler, and only attach adds the shared console handler.
	 */
	private static class DefaultLogger extends BasicLogger implements LoggerIF {
		/**
		 * Trace category for the SDT GUI.
		 */
		private static final String GUI_CATEGORY = "SDTGui";
		
		private static final DefaultLogger instance = new DefaultLogger();

		public static DefaultLogger getInstance() { return instance; }
		public void attach() { logger.addHandler(handler); }
		public void detach() { logger.removeHandler(handler); }
		public void setEvalStackTrace(boolean evalStackTrace) { /* Not Supported */ }
		
		private DefaultLogger() {
			super();
			this.logger = Logger.getLogger(GUI_CATEGORY);
			this.handler = consoleHandler;
		}
	}
	
	/**
	 * Console fallback tracer on an anonymous logger; the shared console handler is added as soon
	 * as it is constructed.
	 */
	private static class DefaultTracer extends BasicLogger implements TracerIF {
		private static final DefaultTracer instance = new DefaultTracer();

		public static DefaultTracer getInstance() { return instance; }
		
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
			logger.entering(clazz.getName(), subLoc, args);
		}
		public void exiting(Class clazz) {
			logger.exiting(clazz.getName(), getMethod());
		}
		public void throwing(Class clazz, Throwable exc) {
			logger.throwing(clazz.getName(), getMethod(), exc);
		}
		public void catching(Class clazz, Throwable exc) {
			logger.logp(Level.FINE, clazz.getName(), getMethod(), "Catching " + exc.getClass().getName());
		}
		public boolean beDebug(Class clazz) { return logger.isLoggable(Level.FINE); }
		public boolean bePath(Class clazz) { return logger.isLoggable(Level.FINER); }
		
		private DefaultTracer() {
			super();
			this.logger = Logger.getAnonymousLogger();
			this.handler = consoleHandler;
			logger.addHandler(handler);
		}
	}
	
	/**
	 * All three stay null until configure runs; getLogger, getTracer and setLogLevel test them to
	 * choose defaults or fail.
	 */
	private static LoggerIF logger = null;
	private static TracerIF tracer = null;
	private static LoggerIF msgLogger = null;
}
