package com.sap.sdt.exec.config;

import com.sap.sdt.server.core.config.ServerFileSystem;
import com.sap.sdt.server.core.config.ServerFileSystemIF;
import com.sap.sdt.trace.LoggerAdmin;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.SapLoggingAdmin;
import com.sap.sdt.util.diag.MessageLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The standard implementation of ServiceFileSystemIF.
 */
public class ServiceFileSystem extends ServerFileSystem implements
		ServiceFileSystemIF {

	/**
	 * Loggers are cached per plugin name until reset() closes and drops them.
	 */
	private Map<String, LoggerIF> pluginLoggers;

	public ServiceFileSystem(ServerFileSystemIF sfs) {
		super(sfs);
		this.pluginLoggers = new HashMap<String, LoggerIF>();
	}

	/**
	 * Returns a plugin specific directory.
	 * 
	 * @param pluginName
	 *            the name of the plugin you want the dir for
	 * @return a plugin specific File
	 */
	public File getPluginDir(String pluginName) {
		return new File(getPluginDir(), pluginName);
	}

	/**
	 * Gets you a plugin filesystem out of a service file system. The plugin
	 * file system refers to the plugin dir of this service.
	 * 
	 * @param pluginName
	 *            the name of the plugin you want the fs for
	 * @return the plugin filesystem
	 */
	public PluginFileSystemIF getPluginFileSystem(String pluginName) {
		return new PluginFileSystem(this, pluginName);
	}

	/**
	 * Gives you a plugin specific logger. If this is the first call for this
	 * pluginname a new logger is constructed. Every call which is made after
	 * that returns the same instance of the logger.
	 * 
	 * @param pluginName
	 *            the name of the plugin you want the logger for
	 * @return the plugin specific logger
	 */
	public LoggerIF getPluginLogger(String pluginName) {
		if (!this.pluginLoggers.containsKey(pluginName)) {
			File logFile = SapLoggingAdmin.getUniqueFile(getLogFile(pluginName));
			LoggerIF logger = LoggerAdmin.getLogger(
					"/SDTExecutionServicePlugin/" + pluginName, logFile);
			// The map holds the MessageLogger wrapper, so every later call returns that same
			// wrapper and not the raw logger.
			this.pluginLoggers.put(pluginName, new MessageLogger(logger));
		}
		return this.pluginLoggers.get(pluginName);
	}

	/**
	 * Resets the filesystem. This is called before starting a new service
	 * request, to clean up after a previous request.
	 */
	public void reset() {
		// Close every logger before clearing the map, or the references are lost and the loggers
		// are never closed.
		Iterator<LoggerIF> it = this.pluginLoggers.values().iterator();
		while (it.hasNext()) {
			it.next().close();
		}
		this.pluginLoggers.clear();
		// Restore the base log dir so the next setLogDir(subDirName) nests under the base and not
		// under the last request's directory.
		super.setLogDir();
		// The temp dir is emptied and recreated, so each request starts with an empty temp dir.
		delete(getTempDir());
		getTempDir().mkdir();
	}

	/**
	 * This sets the logdir for a newly created service call It makes a new
	 * request log dir in the execplugin dir.
	 * 
	 * @param subDirName
	 *            the name of the new logdir
	 */
	public void setLogDir(String subDirName) {
		// Reset first so calls don't stack: setLogDir("a") then setLogDir("b") gives base/b, not
		// base/a/b. An existing directory is reused.
		super.setLogDir();
		this.logDir = new File(this.logDir, subDirName);
		this.logDir.mkdir();
	}

	/**
	 * Children go first because File.delete fails on a non-empty directory. Failed deletes are
	 * ignored.
	 */
	private void delete(File file) {
		if (file.isDirectory()) {
			for (File entry : file.listFiles()) {
				delete(entry);
			}
		}
		file.delete();
	}
}
