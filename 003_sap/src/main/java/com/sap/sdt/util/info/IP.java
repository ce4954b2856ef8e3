package com.sap.sdt.util.info;

import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Main access class for the application. 
 * By default it uses a class of type InfoProvider. Singleton pattern is used.
 * <br><br>
 * Global static terminal access for all InfoProviders. Needs to be
 * loaded at program start with the {@link #load(java.lang.String) IP.load()} method.
 * <br><br>
 * You can
 * create new, independent InfoProviders (not saved in IP) via {@link #getNewIP() getNewIP()}.
 * <br><br>
 * You can access messages with parameters
 * using the syntax described in
 * {@link com.sap.sdt.util.diag.MessageText MessageText} or
 * {@link com.sap.sdt.util.diag.MessageCache MessageCache}.
 */
public class IP {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/info/IP.java#2 $";

	/**
	 * Created when IP is initialized and shared by every caller of getIP and both load methods.
	 */
	static InfoProvider info = new InfoProvider();

	/**
	 * Load all .properties files found for the given path into the shared
	 * info provider.
   * The parameter <code>pathName</code> is the Absolute-Filename or
   * optional the Directory for the Property-Files
   * <ul>
   * <li> 
   *   to Read of a File, the parameter <code>pathName</code> have to end with ".properties", 
   *   in this case the <code>pathName</code> is used Absolute. 
   * </li>
   * <li> 
   *   to Read of many Files, the parameter <code>pathName</code> is the Directory for all 
   *   *.properties Files in this Directory. 
   * </li> 
   * </ul>
	 */
	public static void load(String pathAndFile) throws DiagException {
		// Adds to the shared provider, so the values become visible to every holder of getIP().
		info.load(pathAndFile);
	}

	/**
	 * Alternative for passing an Inputstream
	 */
	public static void load(InputStream is) throws DiagException {
		try {
			info.load(is);
		} catch (IOException ioE) {
			throw new JavaException(ioE);
		}
	}

	/**
	 * Method to get an instance of an info provider.
	 */
	public static InfoProviderIF getIP() {
		return info;
	}

	/**
	 * Method to get an instance of an info provider.
	 */
	public static InfoProviderIF getNewIP() {
		// Independent instance: nothing loaded through IP.load is visible in it.
		return new InfoProvider();
	}

	/**
	 * Method to get a named instance of an info provider.<br>
	 * The name will be used to determine the directories where this
	 * InfoProvider looks for files.
	 */
	public static InfoProviderIF getNewIP(String factoryTag) {
		return new InfoProvider(factoryTag);
	}

	/**
	 * Method to get a unnamed instance of an info provider FILLED with the 
	 * content of the inputStream is.
	 */
	public static InfoProviderIF getNewIP(InputStream is)
		throws DiagException {
		try {
			// This local shadows the static field, so the stream fills only the new instance, not
			// the shared one.
			InfoProvider info = new InfoProvider();
			info.load(is);
			return info;
		} catch (IOException ioE) {
			throw new JavaException(ioE);
		}
	}

}
