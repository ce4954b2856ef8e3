/*
 * Loads factory objects whose class names are listed in a properties file and keeps them in a
 * two-level map from key to version to factory. initialize cleans up its arguments, builds the
 * file name from base, version and code, and reads that file through the given class loader. For
 * each configured key it instantiates the named class, checks it against the class at the same
 * index, and stores it with putFactory. getFactory reads that map and falls back to version "0".
 * getReinitedFactory reloads an already stored factory through a new FileClassLoader and replaces
 * its entry; initializePackages is a hook that runs after the factories are loaded.
 */
package com.sap.sdt.tools.fmgr;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class AbstractFactoryManager implements FactoryManagerIF, LoggingEnabledIF, MsgIdConstants {
    
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/fmgr/AbstractFactoryManager.java#1 $";

	private static TracerIF trc = com.sap.sdt.trace.TracerAdmin.getTracer();

	private LoggerIF log = null;
	private String base = null;
	private String[] keys = new String[0];
	private Class[] classes = new Class[0];
	/**
	 * Maps each key to an inner HashMap from version string to factory object. It is filled only
	 * by putFactory.
	 */
	private Map factories = new HashMap();
	private Map initialized = new HashMap();

	public AbstractFactoryManager(String base, String[] keys, Class[] classes) {
		this.base = base;
		this.keys = keys;
		this.classes = classes;
	}

	/**
	 * Loads the factories for the given version and code, then initializes the packages.
	 * A null version is treated as "0", a null code as "".
	 * @param classLoader
	 * @param version
	 * @param code
	 * @throws FactoryManagerException
	 */
	public void initialize(ClassLoader classLoader, String version, String code) throws FactoryManagerException {
		// Null arguments become "0" and "" so that the file-name building and the "0" fallback in
		// the map never see null.
		initializeFactories(classLoader, version != null ? version : "0", code != null ? code : "");
		initializePackages(classLoader, version != null ? version : "0", code != null ? code : "");
	}

	/**
	 * Call after initializeFactories to loads packages
	 * @param classLoader
	 * @param version
	 * @param code
	 * @throws FactoryManagerException
	 */
	protected void initializePackages(ClassLoader classLoader, String version, String code) throws FactoryManagerException {
		// does nothing by default; subclasses may override
	}

	/**
	 * Builds a new FileClassLoader over the same files as the old one, with this manager's loader
	 * as parent, so the factory class is defined again. A null expected class skips the type
	 * check. For any other loader the same object is returned.
	 */
	private Object reinitilizeFactory(Object factory) throws FactoryManagerException {
		// try to reload factory class
		ClassLoader cl = factory.getClass().getClassLoader();
		if (cl instanceof FileClassLoader) {
			FileClassLoader fileClassloader = (FileClassLoader) cl;
			FileClassLoader newClassloader = new FileClassLoader(fileClassloader.getFiles(),
					this.getClass().getClassLoader());
			Object newFactory = createFactory(newClassloader, factory.getClass().getName(), null);
			return newFactory;
		} else {
			trc.warning(this.getClass(), "reinitilizeFactory: factory class loader {0} is not a FileClassLoader. "
					+ "Returning same factory object {1}", cl, factory);
			return factory;
		}
	}

	/**
	 * Instantiates the Java class given in the properties file as the IF factory and initializes the IF factory tables.
	 */
	private void initializeFactories(ClassLoader classLoader, String version, String code) throws FactoryManagerException {
		trc.entering(this.getClass(), "initializeFactories()", new String[] { classLoader.toString(), version, code });

		// Version "0" adds nothing to the name. For example, base "fm" with version "2" and code
		// "de" gives "fm2de.properties", and version "0" with code "" gives "fm.properties".
		String propertyFile = this.base + (!version.equals("0") ? version : "") + code + ".properties";
		trc.debug(this.getClass(), "propertyFile = {0}", propertyFile);

		// A missing file yields empty properties, so no factories are created and no exception is
		// thrown.
		Properties properties = getProperties(classLoader, propertyFile);

		// keys and classes are parallel arrays, so classes must be at least as long as keys. Keys
		// that are absent from the file are skipped.
		for (int i = 0; i < keys.length; i++) {
			String key = keys[i];
			Class expectedClass = classes[i];
			String factoryName = properties.getProperty(key);
			trc.debug(this.getClass(), "properties[{0}] = {1}", key, factoryName != null ? factoryName : "null");
			if (factoryName != null) {
				Object factory = createFactory(classLoader, factoryName, expectedClass);
				if (factory != null) {
					putFactory(key, version, factory);
				}
			}
		}

		trc.exiting(this.getClass());
	}

	private Properties getProperties(ClassLoader classLoader, String propertyFile) throws FactoryManagerException {
		trc.entering(this.getClass(), "getProperties()", new String[] { classLoader.toString(), propertyFile });

		Properties properties = new Properties();

		InputStream input = null;
		try {
			input = classLoader.getResourceAsStream(propertyFile);

			if (input != null) {
				properties.load(input);
			} else {
				trc.error(this.getClass(), "Property file {0} not found in class path", propertyFile);
			}
		} catch (IOException e) {
			// Only a read failure throws. The exception carries the file name and the cause's
			// message.
			throw new FactoryManagerException(MSG_FACTORY_MANAGER_6, propertyFile, e);
		} finally {
			if (input != null) {
				// A failure on close is ignored so that properties which loaded successfully are
				// still returned.
				try {
					input.close();
				} catch (IOException e) {
				}
			}
		}

		trc.exiting(this.getClass());
		return properties;
	}

	private Object createFactory(ClassLoader classLoader, String factoryName, Class expectedClass) throws FactoryManagerException {
		trc.entering(this.getClass(), "createFactory()", new String[] { classLoader.toString(), factoryName,
				expectedClass == null ? "null" : expectedClass.getName() });

		Class factoryClass = null;
		try {
			factoryClass = classLoader.loadClass(factoryName);
		} catch (ClassNotFoundException e) {
			throw new FactoryManagerException(MSG_FACTORY_MANAGER_4, factoryName, e);
		}

		// A null expectedClass accepts any class. Otherwise the loaded class must be the expected
		// type or a subtype of it.
		if (expectedClass != null && !expectedClass.isAssignableFrom(factoryClass)) {
			FactoryManagerException fme = new FactoryManagerException(MSG_FACTORY_MANAGER_1, new String[]{});
			throw fme;
		}

		Object factory = null;
		try {
			// newInstance needs an accessible no-argument constructor. Any failure here is wrapped
			// with message 05.
			factory = factoryClass.newInstance();
		} catch (Exception e) {
			throw new FactoryManagerException(MSG_FACTORY_MANAGER_5, factoryName, new JavaException(e));
		}

		trc.debug(this.getClass(), "factory = {0}", factory.toString());

		trc.exiting(this.getClass());
		return factory;
	}

	/**
	 * Re-initializes an already used factory 
	 */
	public Object getReinitedFactory(String type, String version) throws FactoryManagerException {
		Object foundFactory = getFactory(type, version);
		if (foundFactory == null) {
			return null;
		}
		Object reinitedFactory = reinitilizeFactory(foundFactory);
		// Replaces only this version's entry. An existing "0" entry that pointed to the old object
		// stays as it is, unless version is "0".
		putFactory(type, version, reinitedFactory);
		return reinitedFactory;
	}

	public Object getFactory(String type, String version) {
		trc.entering(this.getClass(), "getFactory()", new String[] { type, version });

		Object factory = null;
		Map typeFactories = (Map) factories.get(type);
		if (typeFactories != null) {
			factory = typeFactories.get(version);
			// The fallback works because putFactory copies the first stored version to "0". For
			// example, if only "2" was stored, a request for "3" returns the "2" factory.
			if (factory == null && !version.equals("0")) {
				factory = typeFactories.get("0");
			}
		}
		
		if (factory == null) {
			trc.warning(this.getClass(), "No factory found with type {0} and version {1}.", new Object[] { type, version });
		}

		trc.exiting(this.getClass());
		return factory;
	}

	private void putFactory(String type, String version, Object factory) {
		trc.entering(this.getClass(), "putFactory()", new String[] { type, version, factory.toString() });

		Map typeFactories = (Map) factories.get(type);
		if (typeFactories == null) {
			typeFactories = new HashMap();
			factories.put(type, typeFactories);
		}

		typeFactories.put(version, factory);
		// The first non-"0" factory stored for a type also becomes its default under "0". A later
		// explicit "0" put overwrites that default.
		if (!version.equals("0")) {
			Object versionNeutralFactory = typeFactories.get("0");
			if (versionNeutralFactory == null) {
				typeFactories.put("0", factory);
			}
		}

		trc.exiting(this.getClass());
	}

	/**
	 * An unknown version counts as not initialized.
	 */
	private boolean isInitialized(String version) {
		Boolean b = (Boolean) initialized.get(version);
		return b != null ? b.booleanValue() : false;
	}

	private void setInitialized(String version) {
		initialized.put(version, new Boolean(true));
	}

	public LoggerIF getLogger() {
		return this.log;
	}

	public void setLogger(LoggerIF log) {
		this.log = log;
	}

}
