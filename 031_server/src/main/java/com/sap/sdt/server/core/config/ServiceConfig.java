package com.sap.sdt.server.core.config;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.util.diag.JavaException;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.util.List;
import java.util.Vector;

/**
 * Service configuration.
 */
public class ServiceConfig {
	
	/**
	 * Creates a new instance of class {@link ServiceConfig}.
	 */	
	ServiceConfig() {
		// The server administrator is fetched once here and is used later to register the created
		// service.
		serverAdmin = SDTServerAdmin.getInstance();
		serviceJars = new Vector<File>();
	}
	
	/**
	 * Returns the service name.
	 * @return Service name.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Sets the service name.
	 * @param name Service name.
	 */
	public  void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Returns the service class name.
	 * @return Service class name.
	 */
	public String getClsName() {
		return clsName;
	}
	
	/**
	 * Sets the service class name.
	 * @param clsName Service class name.
	 */
	public void setClsName(String clsName) {
		this.clsName = clsName;
	}
	
	/**
	 * Returns the service configuration location.
	 * @return Service configuration location.
	 */
	public Location getConfigLocation() {
		return configLoc;
	}
	
	/**
	 * Sets the service configuration location.
	 * @param configLoc Service configuration location.
	 */
	public void setConfigLocation(Location configLoc) {
		this.configLoc = configLoc;
	}
	
	/**
	 * Returns the service source location.
	 * @return Service source location.
	 */
	public Location getSourceLocation() {
		return sourceLoc;
	}
	
	/**
	 * Sets the service source location.
	 * @param sourceLoc Service source location.
	 */
	public void setSourceLocation(Location sourceLoc) {
		this.sourceLoc = sourceLoc;
	}
	
	/**
	 * Returns the service jar files.
	 * @return Service jar files.
	 */
	public File[] getServiceJars() {
		// This returns a copy; changing the array does not change the configured jars.
		File[] jars = new File[serviceJars.size()];
		return serviceJars.toArray(jars);
	}
	
	/**
	 * Adds a service jar file.
	 * @param jar Service jar file.
	 */
	public void addServiceJar(File jar) {
		serviceJars.add(jar);
	}
	
	/**
	 * Creates the service.
	 * @throws ServiceInstantiationException
	 */
	public void create() throws ServiceInstantiationException {
		// Each call builds a new loader and a new service instance and registers that instance
		// again.
		createGuiService();
	}
	
	/**
	 * Returns the GUI service.
	 * @return GUI service.
	 */
	public GuiService getGuiService() {
		return guiService;
	}
	
	/**
	 * Creates the GUI service and registers it at the server administrator.
	 * @throws ServiceInstantiationException
	 */
	private void createGuiService() throws ServiceInstantiationException {
		try {
			ServiceLoader loader = createLoader();
			Class<?> cls = loader.loadClass(clsName);
		    // The service class must declare a public constructor that takes exactly one String,
		    // the service name.
		    Constructor<?> ctor = cls.getConstructor(new Class[] { String.class });
			// A class that does not implement GuiService fails here with a ClassCastException,
			// which is not wrapped.
			guiService = (GuiService) ctor.newInstance(new Object[] { name });
			// The service is registered only after it has been constructed successfully.
			serverAdmin.register(guiService);
		} catch (ClassNotFoundException e) {
			throw new ServiceInstantiationException(clsName, new JavaException(e));
		} catch (InstantiationException e) {
			throw new ServiceInstantiationException(clsName, new JavaException(e));
		} catch (IllegalAccessException e) {
			throw new ServiceInstantiationException(clsName, new JavaException(e));
		} catch (SecurityException e) {
			throw new ServiceInstantiationException(clsName, new JavaException(e));
		} catch (IllegalArgumentException e) {
			throw new ServiceInstantiationException(clsName, new JavaException(e));
		} catch (NoSuchMethodException e) {
			throw new ServiceInstantiationException(clsName, new JavaException(e));
		} catch (InvocationTargetException e) {
			// The exception thrown by the constructor itself is reported, not the reflective
			// wrapper around it.
			Throwable t = e.getTargetException();
			throw new ServiceInstantiationException(clsName, new JavaException(t));
		}
	}

	/**
	 * Creates the service loader.
	 * @return Service loader.
	 * @throws ServiceInstantiationException
	 */
	private ServiceLoader createLoader() throws ServiceInstantiationException {
		ServiceLoader loader = new ServiceLoader();
		File[] jars = getServiceJars();
		// URLs are added in the order in which the jars were added.
		for (int i = 0; i < jars.length; i++) {
			try {
				// Converting through toURI() first escapes characters such as spaces in the path.
				loader.addURL(jars[i].toURI().toURL());
			} catch (MalformedURLException e) {
				throw new ServiceInstantiationException(clsName, new JavaException(e));
			}
		}
		return loader;
	}
	
	/**
	 * Server administrator.
	 */
	private SDTServerAdmin serverAdmin = null;

	/**
	 * Service name.
	 */
	private String name = null;
	
	/**
	 * Service class name.
	 */
	private String clsName = null;
	
	/**
	 * Service source location.
	 */
	private Location sourceLoc = null;
	
	/**
	 * Service configuration location.
	 */
	private Location configLoc = null;
	
	/**
	 * Service jar files.
	 */
	private List<File> serviceJars = null;
	
	/**
	 * GUI service.
	 */
	private GuiService guiService = null;
}
