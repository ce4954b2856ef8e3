package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.MissingInfoException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.io.FileList;
import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Properties;

/**
 * This class implements the detailed behavior of the interface 
 *  {@link InfoProviderIF} and the class Properties.
 * 
 * @see InfoProviderIF
 */

abstract public class AbstractInfoProvider 
		  extends Properties
		  implements InfoProviderIF, FilenameFilter, FactoryPropertiesCapableIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/info/AbstractInfoProvider.java#2 $";

	/** The PropertiesFactoryType describes in which directories info is expected */
	protected InfoProviderFactoryProperties prop;

	/**
	 * Create an unnamed InfoProvider. 
	 */
	AbstractInfoProvider() {
			// JVM system properties become the defaults, so any key not set or loaded here falls
			// back to them; set() shadows a system value without changing it.
			super(System.getProperties());
		prop = new InfoProviderFactoryProperties();
	}

	AbstractInfoProvider(String factoryTag) {
		super(System.getProperties());
		prop = new InfoProviderFactoryProperties(factoryTag);
	}

	/**
	 * Add a new var/val pair to the provider.
	 */
	public void set(String var, String val) {
		// A later set or load with the same key replaces the earlier value.
		setProperty(var, val);
	}

	/**
	 * Get val belonging to the given key.
	 */
	public String get(String var) {
		try {
			// getE never returns null: a missing key or a failed message lookup throws
			// MissingInfoException, which every get variant turns into null.
			return getE(var);
		} catch (MissingInfoException e) {
			return null;
		}
	}

	/**
	 * Return val to the given key after replacing parts signaled by 
	 *  $(0) with param[0] (see {@link #get(String, String[])}).
	 */
	public String get(String var, String param) {
		try {
			return getE(var, param);
		} catch (MissingInfoException e) {
			return null;
		}
	}

	/**
	 * Return val to the given key after replacing parts $(0) and $(1) 
	 * with the parameters param[0] and param[1] (see {@link #get(String, String[])}).
	 */
	public String get(String var, String param1, String param2) {
		try {
			return getE(var, param1, param2);
		} catch (MissingInfoException e) {
			return null;
		}
	}

	/**
	 * Return val to the given key after replacing the patterns 
	 * $(0), $(1), ... with param[0], param[1],...
	 */
	public String get(String var, String[] param) {
		try {
			return getE(var, param);
		} catch (MissingInfoException e) {
			return null;
		}
	}

	/**
	 * Throwing version of {@link #get(String)}.
	 */
	public abstract String getE(String var) throws MissingInfoException;

	/**
	 * Throwing version of {@link #get(String, String[])}.
	 */
	public abstract String getE(String var, String[] param)
		throws MissingInfoException;

	/**
	 * Throwing version of {@link #get(String, String)}.
	 */
	public String getE(String var, String param) throws MissingInfoException {
		// One-element array, so $(0) in the value is replaced by param, e.g. "dir $(0)" with "tmp"
		// gives "dir tmp".
		String[] params = new String[1];
		params[0] = param;
		return getE(var, params);
	}

	/**
	 * Throwing version of {@link #get(String, String, String)}.
	 */
	public String getE(String var, String param1, String param2)
		throws MissingInfoException {
		String[] params = new String[2];
		params[0] = param1;
		params[1] = param2;
		return getE(var, params);
	}

	/**
	 * Implement java.io.FilenameFilter.
	 */
	public boolean accept(File dir, String name) {
		// Case-sensitive: "a.properties" is loaded, "a.PROPERTIES" is not.
		return name.endsWith(".properties");
	}

	/**
	 * Load info from all .properties files found for the given path.
	 */
	public void load(String path) throws DiagException {

		// All files are loaded into this same table; a key present in several files keeps the
		// value of the last one loaded.
		File[] files = FileList.getFileList(this, path);
		for (int i = 0; i < files.length; ++i) {
			try {
				FileInputStream is = new FileInputStream(files[i]);
				load(is);
			} catch (FileNotFoundException fnfE) {
				// The first file that can't be opened or read ends the loop; keys from files
				// already loaded stay in place.
				throw new SDTFileNotFoundException(files[i].getAbsolutePath());
			} catch (IOException ioE) {
				throw new JavaException(ioE);
			}
		}
	}

	/**
	 * Get the PropertiesFactoryType which holds the information which 
	 * directories are expected.
	 */
	public FactoryPropertiesIF getFactoryProperties() {
		return prop;
	}

	/**
	 * Set the PropertiesFactoryType.
	 */
	public void setFactoryProperties(FactoryPropertiesIF fp) {
		// Only InfoProviderFactoryProperties is accepted; any other implementation causes a
		// ClassCastException here.
		prop = (InfoProviderFactoryProperties)fp;
	}

}
