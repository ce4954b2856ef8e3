package com.sap.sdt.exec;

import com.sap.sdt.exec.config.ServiceFileSystemIF;
import com.sap.sdt.lup.LupTraceIF;
import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesException;
import com.sap.sdt.lup.ctrl.SDTRequestHandlerPropertiesRetrieverIF;
import com.sap.sdt.lup.ctrl.SDTRequestListExecutor;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerProperties;
import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerPropertiesProviderIF;
import com.sap.sdt.lup.handler.SDTRequestExecutionRuntimeIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerPropertiesIF;
import com.sap.sdt.lup.request.SDTRequestIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.util.main.MinimalFileSystemIF;
import com.sap.sdt.util.misc.FileClassLoader;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.security.DummyCrypter;

import java.io.File;
import java.util.Properties;

/**
 * SDTRequestHandlerBuilder is used to instantiate handler objects of type SDTRequestHandlerIF.
 * It also provides the properties for the instantiated handlers.
 */
public class SDTRequestHandlerBuilder implements SDTRequestHandlerBuilderIF, SDTRequestHandlerPropertiesProviderIF {

	
	private ServiceFileSystemIF sfs;

	
	private String pluginName;
	
	
/**
 * The name of the specific handler class to be instantiated.
 */
	private String className;
	
	
	private SDTRequestHandlerPropertiesRetrieverIF retriever;
	
	
	private CrypterIF crypter;
	
	/**
	 * Creates the builder without a properties retriever and with a dummy crypter.
	 */
	public SDTRequestHandlerBuilder(ServiceFileSystemIF sfs, String pluginName, String className) {
		// With no retriever, getProperties and refreshProperties return new empty Properties, and
		// getPropertyPrefix returns "".
		this(sfs, pluginName, className, null, new DummyCrypter());
	}
	
	
	/**
	 * Creates the builder for the SDTRequestHandler class with className.
	 * @param sfs provides access to service specific file storages
	 * @param pluginName the name of the plug-in
	 * @param className name of the SDTRequestHandler implementation class
	 * @param retriever used to load properties
	 * @param crypter handed to the instantiated SDTRequestHandler
	 */
	public SDTRequestHandlerBuilder(ServiceFileSystemIF sfs, String pluginName, String className,
			SDTRequestHandlerPropertiesRetrieverIF retriever, CrypterIF crypter) {
		
		this.sfs = sfs;
		this.pluginName = pluginName;		
		this.className = className;
		
		this.retriever = retriever;
		this.crypter = crypter;
	}

	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF#getPluginName()
	 */
	public String getPluginName() {
		return pluginName;
	}


	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF#getClassName()
	 */
	public String getClassName() {
		return className;
	}
	
	
	/* (non-Javadoc)
	 * @see com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF#getClassLoader()
	 */
	public ClassLoader getClassLoader() {
		
		File pluginLibDir = getFileSystem().getLibDir();
		
		// A new loader is built on every call and nothing is cached. Its parent is the loader of
		// SDTRequestListExecutor, and the cast in loadHandler depends on SDTRequestHandlerIF
		// coming from that parent. File.listFiles returns null when the directory is missing or
		// unreadable.
		FileClassLoader cl = new FileClassLoader(pluginLibDir.listFiles(), 
				SDTRequestListExecutor.class.getClassLoader());
		
		// Also adds the service-wide lib directory from sfs, not just the plug-in's own directory.
		cl.addFiles(sfs.getLibDir().listFiles());
		
		return cl;
	}

    /**
     * Returns this plug-in's file system
     */
	public MinimalFileSystemIF getFileSystem() {
		
		return sfs.getPluginFileSystem(getPluginName());
	}

	protected LoggerIF getLogger() {
		return sfs.getPluginLogger(getPluginName());
	}
	
	
	/**
	 * Log name: the type with its first letter upper-cased, then the host and the instance number.
	 * E.g. type "deploy", host "h1", instance "00" gives "Deploy_h1_00". An empty type throws at
	 * charAt(0).
	 */
	protected LoggerIF getLogger(SDTRequestIF req) {
		StringBuffer fileNameBuilder = new StringBuffer();
		fileNameBuilder.append(Character.toUpperCase(req.getType().charAt(0)));
		if (req.getType().length() > 1) {
			fileNameBuilder.append(req.getType().substring(1));
		}
		fileNameBuilder.append("_" + req.getHostname());
		fileNameBuilder.append("_" + req.getInstanceNumber());
		
		String fileName = fileNameBuilder.toString();
		// Without a service file system the request gets a NullLogger. The check comes after the
		// name is built.
		if (sfs == null) {
			return new NullLogger();
		}
		
		return sfs.getPluginLogger(fileName);
	}


    /**
     * Retrieve properties using the properties retriever.
     *
     * @return java.util.Properties object representing properties
     * @exception SDTRequestHandlerPropertiesException
     *                      Thrown if error occures during this operation.
     */
	public Properties getProperties() throws SDTRequestHandlerPropertiesException {
		
		if (retriever == null) {
			return new Properties();
		}
		
		return retriever.retrieveProperties();
	}


    /**
     * Retrieve refreshed properties
     *
     * @return java.util.Properties object representing properties
     * @exception SDTRequestHandlerPropertiesException
     *                      Thrown if error occures during this operation.
     */
	public Properties refreshProperties() throws SDTRequestHandlerPropertiesException {
		
		if (retriever == null) {
			return new Properties();
		}
		
		return retriever.refreshProperties();
	}


    /**
     * Get prefix defined for the properties for a particular type of
     * service request handler
     *
     * @return prefix
     */
	public String getPropertyPrefix() {
		
		if (retriever == null) {
			return "";
		}
		
		return retriever.getPrefix();
	}


	/**
	 * Loads the SDTRequestHandler class with className and initializes it with the plug-in file system.
	 */
	public SDTRequestHandlerIF loadHandler() throws SDTRequestHandlerBuilderLoadException {

		try {
			ClassLoader cl = getClassLoader();
			// newInstance needs an accessible no-argument constructor. If the class is not an
			// SDTRequestHandlerIF, the cast throws.
			SDTRequestHandlerIF handler = (SDTRequestHandlerIF) cl.loadClass(className).newInstance();

			MinimalFileSystemIF fileSystem = getFileSystem();

			// The plug-in file system is created before initialize, so the handler receives an
			// existing one.
			fileSystem.create();
			
			handler.initialize(getPluginName(), fileSystem);

			return handler;
		}
		catch (Exception e) {
			// Every failure, whether class not found, a failing constructor, a failing cast or a
			// failing create, becomes a load exception naming className.
			throw new SDTRequestHandlerBuilderLoadException(getClassName(), e);
		}
	}

	
    /**
     * Instantiates a specific implementation of SDTRequestHandlerIF.
     *
     * @return Instantiated concrete handler
     * 
     * @throws SDTRequestHandlerBuilderInstantiateException
     *            is thrown if class instantiation fails.
     */
	public final SDTRequestHandlerIF instantiateHandler(SDTRequestExecutionRuntimeIF runtime) 
			throws SDTRequestHandlerBuilderInstantiateException {
		
		// The cast selects the two-argument overload. A null request means the plug-in logger is
		// used.
		return instantiateHandler(runtime, (SDTRequestIF)null);
	}
    
    
	public SDTRequestHandlerIF instantiateHandler(SDTRequestExecutionRuntimeIF runtime, SDTRequestIF request) 
			throws SDTRequestHandlerBuilderInstantiateException {
			
		try {
			LupTraceIF.trc.debug(getClass(), "Instantiating class " + className);
			SDTRequestHandlerIF handler = loadHandler();
			// Logger, runtime and crypter are set before initialize(handlerProp), so they are in
			// place when the handler initializes. The properties reach the handler through this
			// builder as provider.
			handler.setLogger(request == null ? getLogger() : getLogger(request));
			handler.setExecutionRuntime(runtime);
			handler.setCrypter(crypter);
			
			SDTRequestHandlerPropertiesIF handlerProp = new SDTRequestHandlerProperties(pluginName, this);
			
			handler.initialize(handlerProp);

			return handler;
		} 
		catch (Exception e) {
			
            // Load exceptions thrown by loadHandler are caught here as well and rethrown as
            // instantiate exceptions.
            LupTraceIF.trc.error(getClass(), "Instantiating class " + className + " failed:" 
            		+ e + ":" + e.getMessage());
            
			throw new SDTRequestHandlerBuilderInstantiateException(className, e);
		}
	}


	
}
