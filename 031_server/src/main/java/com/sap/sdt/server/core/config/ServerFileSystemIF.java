package com.sap.sdt.server.core.config;

import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.io.File;

/**
 * Server file system interface. The server file system interface extends the minimal file system
 * interface {@link MinimalFileSystemIF} accordingly.
 */
public interface ServerFileSystemIF extends MinimalFileSystemIF {

	/**
	 * Formats and returns the configuration file with the given name.
	 * 
	 * @param fileName
	 *            File name.
	 * @return Configuration file.
	 */
	public File getConfigFile(String fileName);

	/**
	 * Formats and returns the log file with the given name.
	 * 
	 * @param fileName
	 *            File name.
	 * @return Log file.
	 */
	public File getLogFile(String fileName);

	/**
	 * Formats and returns the trace file with the given name.
	 * 
	 * @param fileName
	 *            File name.
	 * @return Trace file.
	 */
	public File getTraceFile(String fileName);

	/**
	 * Formats and returns the property file with the given name.
	 * 
	 * @param fileName
	 *            File name.
	 * @return Property file.
	 */
	public File getPropFile(String fileName);

	/**
	 * Returns the HTML document directory.
	 * 
	 * @return HTML document directory.
	 */
	public File getHtdocDir();

	/**
	 * Returns the plugin directory.
	 * 
	 * @return Plugin directory.
	 */
	public File getPluginDir();

	/**
	 * Returns the property directory.
	 * 
	 * @return Property directory.
	 */
	public File getPropDir();

	/**
	 * Returns the data directory.
	 * 
	 * @return Data directory.
	 */
	public File getDataDir();

	/**
	 * Returns the download directory.
	 * 
	 * @return Download directory.
	 */
	public File getDownloadDir();

	/**
	 * Returns the login information history directory.
	 * 
	 * @return Login information history directory.
	 */
	public File getHistoryDir();

	/**
	 * Returns the password file for session information encryption.
	 * 
	 * @return Password file for session information encryption.
	 */
	public File getSessionPasswordFile();
}
