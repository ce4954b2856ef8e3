/*
 * Extends the running class loader with version-specific client jars and with every jar or zip
 * found under the working directory and the controller's class-path entries. It then opens a JNDI
 * InitialContext to host:port with the stored user and password. createInitilaContext drives the
 * whole sequence. The jars are added before the context is created so that the JNDI factory class
 * named in the properties can be loaded. Paths found by the scan accumulate in jarsInClasspath
 * across calls.
 */
package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.offline.FileClassLoader;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;

/**
 * @description factory for creation of InitialContext to the source server
 * with the required jars. for 6.30 and 7.00 the jars are taken from a
 * sub directory of the jar directory (6.30 -> 630, 7.00 -> 645); for 7.10
 * they are taken from the jar directory itself. other versions are rejected.
 * the jars needed:
 * 630: sapj2eeclient.jar
 * 645: sapj2eeclient.jar
 * 710: sap.com~tc~je~clientlib~impl.jar
 * and all jars found on the controller's classpath
 */
public class InitialContextFactory { 
	public static final String RCSINFO = 
		 "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/migrationtool/InitialContextFactory.java#1 $";
	
	private static final String LIB_DIR_630 = "630";
	private static final String LIB_DIR_645 = "645";
	private static final String[] JARS_630 = new String[] {"sapj2eeclient.jar"};
	private static final String[] JARS_645 = new String[] {"sapj2eeclient.jar"};
	private static final String[] JARS_710 = new String[] {"sap.com~tc~je~clientlib~impl.jar"};
	
	private String port = "";
	private String host = "";
	private String user = "";
	private String password = "";
	private String jarDir = "";	
	private String classpathDir = null;
	private Vector jarsInClasspath = new Vector();

	public InitialContextFactory(String host, String port, String user, String password, String jarDir, String classpathDir) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.password = password;
		this.jarDir = jarDir;
		this.classpathDir = classpathDir;
	}
	
	/**
	 * The version must match one of "6.30", "7.00" or "7.10" exactly; for example "7.0" or "7.1"
	 * throws.
	 */
	public InitialContext createInitilaContext(String version) throws Exception {
		if (version.equals("6.30")) {
			addJars(jarDir + File.separator + LIB_DIR_630, JARS_630);
		} else if (version.equals("7.00")) {
			addJars(jarDir + File.separator + LIB_DIR_645, JARS_645);
		} else if (version.equals("7.10")) {
			addJars(jarDir, JARS_710);
		} else {
			throw new Exception("Unseprorted source server system version:" + version);
		}
		
		addControllerJars();
		
		String providerUrl = host + ":" + port;
	
		Properties brokerProperties = new Properties();
		brokerProperties.put(Context.INITIAL_CONTEXT_FACTORY, "com.sap.engine.services.jndi.InitialContextFactoryImpl");
		brokerProperties.put(Context.PROVIDER_URL, providerUrl);
		brokerProperties.put(Context.SECURITY_PRINCIPAL, user);
		brokerProperties.put(Context.SECURITY_CREDENTIALS, password);
		return new InitialContext(brokerProperties);
	}
	
	private void addJars(String classPathDir, String[] jars) throws Exception {
		// Requires this class to have been loaded by a FileClassLoader; otherwise the cast throws
		// ClassCastException.
		FileClassLoader fcl = (FileClassLoader) getClass().getClassLoader();
		for(String jarName : jars){   
			 // Jars are checked and added one at a time, so if a later jar is missing, the earlier
			 // ones have already been added when the exception is thrown.
			 if(!new File(classPathDir + File.separator + jarName).exists()) {
				throw new Exception("Can't create Initila Context missing file:" 
					+ classPathDir + File.separator + jarName);
			}
			fcl.addJars(new String[]{classPathDir + File.separator + jarName});
		}
	}
	
	private void addJars(Vector classPath) {
		FileClassLoader fcl = (FileClassLoader) getClass().getClassLoader();
		for (int i = 0; i < classPath.size(); i++) {
			fcl.addJar((String)classPath.elementAt(i));
		}
	}

	public void addControllerJars() throws Exception  {
		Vector jars = new Vector();
		String currentPath;
		
		// The working directory is scanned first, so its archives are added before those of the
		// configured entries.
		getJarsFromClasspath(".");
		
		// Entries are split on ';' only, and empty entries are skipped by StringTokenizer. A null
		// classpathDir throws NullPointerException here.
		StringTokenizer tokenizer = new StringTokenizer(classpathDir, ";");
		while (tokenizer.hasMoreTokens()) {
			currentPath = tokenizer.nextToken();
			getJarsFromClasspath(currentPath);
		}
		
		jars.addAll(jarsInClasspath);
		addJars(jars);
	}
		
	private void getJarsFromClasspath(String jarsDir) {
		
		try {
			// Canonicalizing resolves "." and relative segments. An IOException becomes an
			// unchecked IllegalArgumentException, which aborts addControllerJars.
			jarsDir = new File(jarsDir).getCanonicalPath();
		} catch(IOException ioe) {
			throw new IllegalArgumentException("Cannot get jars from classpath:" + ioe);
		}
		
		File jarsDirFile = new File(jarsDir);
		// A plain-file entry is added whatever its extension, whereas inside directories only
		// names ending in .jar or .zip are collected.
		if (jarsDirFile.isFile()) {
			jarsInClasspath.add(jarsDir);
		} else {
			if (!jarsDir.endsWith(File.separator)) {
				jarsDir = jarsDir + File.separator;
			}
		
			jarsDir = jarsDir.replace('\\', File.separatorChar).replace('/', File.separatorChar);
			String[] jars = new File(jarsDir).list();
			// list() returns null for a path that is missing or unreadable, so such entries add
			// nothing.
			if (jars != null) {
				for (int i = 0; i < jars.length; i++) {
					if ((new File(jarsDir + jars[i])).isDirectory()) {
						// Recursion covers every subdirectory level, so for an entry "lib" both
						// lib/a.jar and lib/ext/b.zip are collected.
						getJarsFromClasspath(jarsDir + jars[i]);
					} else if (jars[i].endsWith(".jar") || jars[i].endsWith(".zip")) {
						jarsInClasspath.add(jarsDir + jars[i]);
					}
				}
			}
		}
	}	
}
