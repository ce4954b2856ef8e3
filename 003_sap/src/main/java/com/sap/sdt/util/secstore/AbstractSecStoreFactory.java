package com.sap.sdt.util.secstore;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.diag.SDTFileNotFoundException;
import com.sap.sdt.util.dyn.LoadingException;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Creates encrypted property stores whose implementation is loaded at runtime from JAR files;
 * subclasses supply the fixed JARs through getStaticJarFiles.
 */
public abstract class AbstractSecStoreFactory implements SecStoreFactoryIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/secstore/AbstractSecStoreFactory.java#1 $";

	// indicates if this class has been loaded by a FileClassLoader
	private final boolean sdtClassLoading = this.getClass()
			.getClassLoader() instanceof FileClassLoader;

	// reference for the tracer
	protected TracerIF trc = TracerAdmin.getTracer();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.util.secstore.SecStoreFactoryIF#createEncryptedProperties
	 * (java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	public EncryptedPropertiesIF createEncryptedProperties(String sid,
			String dataFileName, String keyFileName, String libDirName)
			throws SecureStoreException, KeyRequiredException,
			LoadingException, SDTFileNotFoundException {

		return EncryptedProperties.create(this, sid, dataFileName, keyFileName, libDirName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.util.secstore.SecStoreFactoryIF#createEncryptedProperties
	 * (java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	public EncryptedPropertiesIF createEncryptedProperties(String sid,
			String dataFileName, String keyFileName, String libDirName,
			String key) throws SecureStoreException, LoadingException,
			SDTFileNotFoundException {

		return EncryptedProperties.create(this, sid, dataFileName, keyFileName, libDirName, key);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.util.secstore.SecStoreFactoryIF#getEncryptedProperties(
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String)
	 */
	public EncryptedPropertiesIF getEncryptedProperties(String sid,
			String dataFileName, String keyFileName, String libDirName)
			throws SecureStoreException, KeyRequiredException,
			LoadingException, SDTFileNotFoundException {

		return new EncryptedProperties(this, sid, dataFileName, keyFileName, libDirName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.util.secstore.SecStoreFactoryIF#getEncryptedProperties(
	 * java.lang.String, java.lang.String, java.lang.String,
	 * java.lang.String, java.lang.String)
	 */
	public EncryptedPropertiesIF getEncryptedProperties(String sid,
			String dataFileName, String keyFileName, String libDirName,
			String key) throws SecureStoreException, LoadingException,
			SDTFileNotFoundException {

		return new EncryptedProperties(this, sid, dataFileName, keyFileName, libDirName, key);
	}

	public void deleteEncryptedProperties(String dataFileName, String keyFileName, String libDirName) throws SDTFileNotFoundException {
		
		// The key file is removed only when the data file exists; a missing data file throws and
		// leaves the key file untouched. libDirName is not read.
		File dataFile = new File(dataFileName);
		if (dataFile.exists()){
			dataFile.delete();
			File keyFile = new File(keyFileName);
			if (keyFile.exists()){
				keyFile.delete();
			}
		}
		else {
			throw new SDTFileNotFoundException(dataFile);
		}
		
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.sap.sdt.util.secstore.SecStoreFactoryIF#getEncryptedDBProperties(
	 * java.lang.String, java.io.File, java.io.File)
	 */
	public final EncryptedPropertiesIF getEncryptedDBProperties(
			String configPath, File configToolDir, File securityLibDir)
			throws SDTFileNotFoundException, ConfigurationManagerException,
			FileIOException {

		return new EncryptedDBProperties(configPath, configToolDir, securityLibDir);
	}

	/**
	 * Returns a class loader for the given array of JAR files.
	 * Implemented as a separate method because of the special handling if
	 * SDT class loading is used.
	 * @param jarFiles the JAR files to load
	 * @return a class loader for the given array of JAR files
	 */
	protected final ClassLoader getClassLoader(File[] jarFiles) throws SDTFileNotFoundException {
		trc.debug(getClass(), "Setting up a class loader for the secure store");
		for (int i=0; i<jarFiles.length; ++i){
			// "" + i passes the index as a String argument to the trace message.
			trc.debug(getClass(), "class path jar file {0}: {1}", "" + i, jarFiles[i]);
		}
		// If this class came from a FileClassLoader, that loader is skipped and its parent becomes
		// the parent of the new loader; otherwise this class's own loader is the parent.
		ClassLoader parent = sdtClassLoading ? getClass().getClassLoader().getParent() : getClass().getClassLoader();
		return new FileClassLoader(jarFiles, parent);
	}

	/**
	 * Returns the JAR files and directories to be loaded when creating
	 * a secure storage.
	 * @param libDirName the directory where the JAR files lie
	 * @return the JAR files to load when creating a secure storage
	 */
	public final File[] getJarFiles(String libDirName) throws SDTFileNotFoundException {
		// get the hard-coded jar files provided by the factory
		File[] jarFiles = getStaticJarFiles();

		// get the jar files provided by the file system, might throw a SDTFileNotFoundException
		File[] libFiles = getSecStoreLibFiles(new File(libDirName));

		// Only traces whether each file exists; missing files are still returned.
		for (int i=0; i<libFiles.length; i++){

			if (libFiles[i].exists()){
				trc.debug(this.getClass(),
						"Success. SecStoreLibFile: {0} exists.",
						libFiles[i].getAbsolutePath());

			}
			else{
				trc.debug(this.getClass(),
						"False. SecStoreLibFile: {0} does not exists.",
						libFiles[i].getAbsolutePath());
			}

		}

		// join them to the result array
		File[] result = new File[jarFiles.length + libFiles.length];
		// Static JARs first, then library files. For example, 2 static and 3 library files fill
		// indices 0-1 and then 2-4.
		int index = 0;
		for (int i=0; i<jarFiles.length; ++i) result[index++] = jarFiles[i];
		for (int i=0; i<libFiles.length; ++i) result[index++] = libFiles[i];

		return result;
	}

	/**
	 * Returns the JAR files and directories to be loaded when creating
	 * a secure storage that are part of the classes implementing this
	 * factory SDA.
	 * @return an array containing the jar files and directories to load when
	 *         creating a secure storage, provided by the SDA implementing this
	 *         <code>SecStoreFactoryIF</code> implementation
	 */
	protected abstract File[] getStaticJarFiles();

	/**
	 * Both paths are relative to libDir: the list file is libDir/tools/info/IAIKSecurityFS.list,
	 * and the names in it are resolved against libDir/tools.
	 */
	private static final String JARS_DIR = "tools";
	private static final String JARS_LIST_FILE = JARS_DIR + "/info/IAIKSecurityFS.list";
	protected File getJarListFile(File libDir) {
		return new File(libDir, JARS_LIST_FILE);
	}

	protected File getJarDirectory(File libDir) {
		return new File(libDir, JARS_DIR);
	}

	/**
	 * Returns the Jar files from the SecurityFS service in the given directory.
	 * @param libDir the directory where the SecurityFS JAR files reside
	 * @return the SecurityFS jar files in this directory as obtained from the file system.
	 * @throws SDTFileNotFoundException if the given directory does not exist
	 */
	public File[] getSecStoreLibFiles(File libDir) throws SDTFileNotFoundException {
		// A missing libDir or tools directory throws. A missing, non-regular or unreadable list
		// file falls back to every .jar in tools.
		trc.path(getClass(), "Entering getSecStoreLibFiles({0})", libDir);
		if (!libDir.exists()) throw new SDTFileNotFoundException(libDir);

		// check for the jar directory
		File jarDir = getJarDirectory(libDir);
		trc.debug(getClass(), "jarDir = " + jarDir);
		if (!jarDir.exists()) throw new SDTFileNotFoundException(jarDir);

		// check for the list file
		File listFile = getJarListFile(libDir);
		trc.debug(getClass(), "listFile = " + listFile);

		File[] jars;
		if (listFile.isFile()){
			// there is a list file, read the list file and return the referenced jars
			try {
				// An IOException part-way through reading discards the whole list, not just the
				// rest, and the directory listing is used instead.
				jars = listJarsFromFile(jarDir, listFile);
			} catch (IOException e){
				trc.error(getClass(), new JavaException(e));
				trc.warning(getClass(), "Error reading list file {0}. Will use all jar files in {1}.", listFile, jarDir);
				// read the directory
				jars = listJarsInDirectory(jarDir);
			}
		} else {
			// the list file does not exist, or is not a file, just read the directory
			trc.warning(getClass(), "List file {0} does not exist. Will use all jar files in {1}.", listFile, jarDir);
			jars = listJarsInDirectory(jarDir);
		}

		trc.path(getClass(), "getSecStoreLibFiles({0}) returning {1}", libDir, Arrays.asList(jars));
		return jars;
	}

	private File[] listJarsInDirectory(File dir){

		trc.path(getClass(), "Entering listJarsInDirectory({0})", dir);
		File[] jars = dir.listFiles(jarFilter);
		// listFiles returns null when the directory cannot be read; an empty array is returned
		// instead, so callers can iterate without a null check.
		if (jars == null){
			trc.debug(getClass(), "listFiles on directory {0} returned null, probably not accessible", dir);
			jars = new File[] {};
		}

		trc.path(getClass(), "listJarsInDirectory({0}) returning {1}", dir, Arrays.asList(jars));
		return jars;
	}

	/**
	 * Each line is trimmed. Blank lines and names not ending in .jar are skipped. Listed files
	 * that do not exist are kept with a warning, duplicates are kept, and the order follows the
	 * file.
	 */
	private File[] listJarsFromFile(File jarDir, File listFile) throws IOException {
		trc.path(getClass(), "Entering listJarsFromFile({0}, {1})", jarDir, listFile);

		List<File> jars = new ArrayList<>();
		File jar;
		try (BufferedReader in = new BufferedReader(new FileReader(listFile))) {
			String line;
			while ( (line = in.readLine()) != null){
				line = line.trim();
				if (line.length() > 0){
					if (jarFilter.accept(jarDir, line)){
						jar = new File(jarDir, line);
						if (!jar.isFile()){
							// the file does not exist, give a warning
							trc.warning(getClass(), "File {0} referenced in {1} does not exist.", jar, listFile);
						}
						jars.add(jar);
					}
				}
			}
		}

		trc.path(getClass(), "listJarsFromFile({0}, {1}) returning {2}", new Object[]{jarDir, listFile, jars});
		return jars.toArray(new File[]{});
	}

	/**
	 * Filter used when walking through the SecurityLib directory
	 */
	private FilenameFilter jarFilter = new FilenameFilter(){
		public boolean accept(File dir, String name) {
			// Locale.ENGLISH keeps the case mapping independent of the default locale; "a.JAR" and
			// "a.Jar" both match.
			return name.toLowerCase(Locale.ENGLISH).endsWith(".jar");
		}
	};

}
