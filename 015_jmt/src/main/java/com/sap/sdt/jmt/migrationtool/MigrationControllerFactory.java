package com.sap.sdt.jmt.migrationtool;

import com.sap.engine.offline.FileClassLoader;
import com.sap.sdt.jmt.mc.MigrationController;

import java.io.File;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A factory for creating MigrationController objects.
 */
public class MigrationControllerFactory {
	private String classpathDir = null;

	private String className = null;

	/**
	 * This is a field that is not cleared between getController calls, so a second call appends
	 * the same paths again.
	 */
	private Vector jarsInClasspath = new Vector();

	/**
	 * classpathDir is a ';'-separated list of files or folders. Both separator kinds are turned
	 * into the platform one.
	 */
	public MigrationControllerFactory(String classpathDir, String className) {
        //to make path system independent
		classpathDir = classpathDir.replace('/', File.separatorChar).replace(
				'\\', File.separatorChar);
		this.classpathDir = classpathDir;
		this.className = className;
	}
	/**
	 * Gets the controller.
	 * 
	 * @return the controller
	 * @throws Exception
	 *             the exception
	 */
	public MigrationController getController() throws Exception {

		Vector jars = new Vector();

		// parse the classpath dir to get all jars
		getJarsFromClasspath(".");
		// The working folder was scanned just before, so its jars come first in the loader. The
		// tokenizer skips empty entries, and each entry is trimmed.
		StringTokenizer tokenizer = new StringTokenizer(classpathDir, ";");
		while (tokenizer.hasMoreTokens()) {
			String currentPath = tokenizer.nextToken().trim();
			getJarsFromClasspath(currentPath);
		}
		jars.addAll(jarsInClasspath);
		// create ClassLoader
		FileClassLoader loader = createClassLoader(jars);
		// load the migration controller class
		Class controllerClass = loader.loadClass(className);
		// creates instance of the controller
		Object migController = controllerClass.newInstance();
		// newInstance needs an accessible no-argument constructor.
		return (MigrationController) migController;
	}

	/**
	 * Gets the jars from classpath.
	 * 
	 * @param jarsDir
	 *            the jars dir
	 */
	private void getJarsFromClasspath(String jarsDir) {

		try {
			// The canonical form turns "." into an absolute path. An I/O failure surfaces as
			// IllegalArgumentException.
			jarsDir = new File(jarsDir).getCanonicalPath();
		} catch (IOException ioe) {
			throw new IllegalArgumentException("Cannot get jars from classpath:" + ioe);
		}

		File jarsDirFile = new File(jarsDir);
        // is file
		if (jarsDirFile.isFile()) {
			// A plain file is added whatever its extension. Folders are walked recursively, and
			// only .jar and .zip entries are kept.
			jarsInClasspath.add(jarsDir);
		} else {
			if (!jarsDir.endsWith(File.separator)) {
				jarsDir = jarsDir + File.separator;
			}
			// make path system independent
			jarsDir = jarsDir.replace('\\', File.separatorChar).replace('/',
					File.separatorChar);
            // is directory
			String[] jars = new File(jarsDir).list();
			if (jars != null) {
				for (int i = 0; i < jars.length; i++) {
					if (new File(jarsDir + jars[i]).isDirectory()) {
						getJarsFromClasspath(jarsDir + jars[i]);
					} else if (jars[i].endsWith(".jar") || jars[i].endsWith(".zip")) {
						jarsInClasspath.add(jarsDir + jars[i]);
					}
				}
			}
		}
	}

	/**
	 * Creates the class loader.
	 * 
	 * @param classPath
	 *            the classpath
	 * @return the file class loader
	 */
	private FileClassLoader createClassLoader(Vector classPath) {
		// The parent is this class's own loader.
		FileClassLoader loader = new FileClassLoader(getClass().getClassLoader(),
				"MigrationControllerLoader");
		for (int i = 0; i < classPath.size(); i++) {
			loader.addJar((String) classPath.elementAt(i));
		}
		return loader;
	}

}
