package com.sap.sdt.exec.config;

import com.sap.sdt.server.core.config.ServerFileSystemIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * This interface wrapps a ServerFileSystem to create a service specific file
 * system. That means the wrapping service file system has two special
 * directories for each plugin it administers:
 * <code>pages/execplugins/{pluginname}</code> and
 * <code>pages/log/execplugins/{pluginname}</code>
 * 
 * For more information about ServerFileSystems, see the JavaDoc of
 * ServerFileSystemIF. The methods from that interface are overriden since they
 * create other comportement (for example the dirs for logging). For a detailed
 * description of these methods please look at the right javadoc.
 * <p>
 * The implementation responsability for the handling of the above thinking have
 * to be provided by the implementation of the Executionservice.
 */
public interface ServiceFileSystemIF extends ServerFileSystemIF {

	/**
	 * Returns a plugin specific directory.
	 * 
	 * @param pluginName
	 *            the name of the plugin you want the dir for
	 */
	File getPluginDir(String pluginName);

	/**
	 * Gets you a plugin filesystem out of a service file system. The plugin
	 * file system refers to the plugin dir of this service.
	 * 
	 * @param pluginName
	 *            the name of the plugin you want the fs for
	 */
	PluginFileSystemIF getPluginFileSystem(String pluginName);

	/**
	 * Gives you a plugin specific logger. If this is the first call for this
	 * pluginname a new logger is constructed. Every call which is made after
	 * that returns the same instance of the logger.
	 * 
	 * @param pluginName
	 *            the name of the plugin you want the logger for
	 */
	LoggerIF getPluginLogger(String pluginName);

	/**
	 * Resets the filesystem. This is called before starting a new service
	 * request, to clean up after a previous request.
	 */
	void reset();

	/**
	 * This sets the logdir for a newly created service call It makes a new
	 * request log dir in the execplugin dir.
	 * 
	 * @param subDirName
	 *            the name of the new logdir
	 */
	void setLogDir(String subDirName);
}
