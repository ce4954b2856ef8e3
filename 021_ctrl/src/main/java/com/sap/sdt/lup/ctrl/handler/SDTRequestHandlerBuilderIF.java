package com.sap.sdt.lup.ctrl.handler;

import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesException;
import com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.util.main.MinimalFileSystemIF;

import java.util.Properties;

/**
 * Core interface for dynamic loading of handlers.
 */
public interface SDTRequestHandlerBuilderIF {

	/**
	 * Returns the name of the plugin.
	 * @return the name of the plugin.
	 */
	public String getPluginName();

	/**
	 * Returns the class name of the SDTRequestHandlerIF to instantiate
	 * @return the handler class name.
	 */
	public String getClassName();

	/**
	 * Returns the class loader used to load the handler class.
	 * @return the class loader used to load the handler class.
	 */
	public ClassLoader getClassLoader();

	/**
	 * Returns the filesystem of the plugin
	 * @return the filesystem of the plugin
	 */
	public MinimalFileSystemIF getFileSystem();

	/**
	 * Returns the plugin properties
	 * @return the plugin properties
	 * @throws SDTRequestHandlerPropertiesException
	 */
	public Properties getProperties() throws SDTRequestHandlerPropertiesException;

	/**
	 * Loads the handler.
	 * @return the handler
	 * @throws SDTRequestHandlerLoadException
	 */
	public SDTRequestHandlerIF loadHandler() throws SDTRequestHandlerLoadException;

	/**
	 * Instantiates the handler with the given execution runtime
	 * @return the instantiated handler.
	 * @throws SDTRequestHandlerInstantiateException
	 */
	public SDTRequestHandlerIF instantiateHandler(SDTRequestExecutionRuntimeIF execRuntime)
		throws SDTRequestHandlerInstantiateException;

	/**
	 * Instantiates the handler with the given execution runtime and request
	 * @return the instantiated handler.
	 * @throws SDTRequestHandlerInstantiateException
	 */
	public SDTRequestHandlerIF instantiateHandler(SDTRequestExecutionRuntimeIF execRuntime, SDTRequestIF request)
		throws SDTRequestHandlerInstantiateException;

}
