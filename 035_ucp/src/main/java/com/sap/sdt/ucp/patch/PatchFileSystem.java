/*
 * Works out where patch files live on disk and lists them. A constructor reads a properties table
 * from a configuration file, checks that four mandatory entries exist, and fixes the data-units
 * directory under the given data directory. Every later lookup builds a directory name from a
 * configured prefix, the separator and a code such as a release, application, database or OS code.
 * It then passes that directory to getFiles or getFilesAndDirs. Listing never throws on a missing
 * directory: it logs a warning and returns an empty array.
 */
package com.sap.sdt.ucp.patch;

import com.sap.sdt.tools.var.ConfigFile;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.comp.ApplCode;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Class PatchFileSystem.
 *
 */
public class PatchFileSystem implements PatchFileSystemIF, MsgIdConstants {
	
	/**
	 * The PatchFileSystem class constructor.
	 *
	 * @param aDirData  The installation data directory of the patch tools. 
	 * @throws InvalidPatchFileSystemConfiguration   The file system don't exists or have invalid structure.
	 */
	public PatchFileSystem(File aDirData) throws InvalidPatchFileSystemConfiguration {
	    // Uses the standard configuration file name inside the data directory; for example, a data
	    // directory /x gives /x/PatchFileSystem.xml.
	    this(aDirData, new File(aDirData, PATCH_CONFIG_FILE_NAME));
	}

	/**
	 * The PatchFileSystem class constructor.
	 *
	 * @param aDirData  The installation data directory of the patch tools. 
	 * @param aConfigFile  The location of the configuration file.
	 * @throws InvalidPatchFileSystemConfiguration   The file system don't exists or have invalid structure.
	 */
	public PatchFileSystem(File aDirData, File aConfigFile) throws InvalidPatchFileSystemConfiguration{
	    // initialize must run first: it fills patchProperties and guarantees that the data-units
	    // key exists, so the lookup on the next line finds it.
	    initialize(aConfigFile);
	    // The data-units path from the configuration is resolved relative to aDirData, not to the
	    // configuration file's location; all directory lookups below start here.
	    dataUnitsDir = new File(aDirData, patchProperties.getProperty(PATH_TO_DATA_UNITS_PROPERTY));
	}
	
	/**
	 * A missing file and a load failure raise different message ids, each with the absolute path
	 * as its parameter; only the load failure keeps the original DiagException as a child.
	 */
	private void initialize(File aPatchFileSystemConfig) throws InvalidPatchFileSystemConfiguration {
	    if (!aPatchFileSystemConfig.exists() ) {
	        throw new InvalidPatchFileSystemConfiguration(CONFIG_FILE_NOT_FOUND, new String[]{aPatchFileSystemConfig.getAbsolutePath()});
	    } else {
			try {
			    patchProperties = ConfigFile.getProperties(aPatchFileSystemConfig, PATCH_DIRECTORY_TABLE);
			} catch (DiagException e) {
			    // The caught exception is traced both as caught and as an error before it is
			    // wrapped, so the detail is logged even if the caller reports only the wrapper.
			    trc.catching(this.getClass(), e);
			    trc.error(this.getClass(), e);
			    throw new InvalidPatchFileSystemConfiguration(ERROR_DURING_LOAD, new String[]{aPatchFileSystemConfig.getAbsolutePath()}, e);
			}
	    }
	    // The four checks run in this fixed order, so when several keys are missing, the first
	    // missing one in this order is the one reported.
	    check(PATH_TO_DATA_UNITS_PROPERTY);
	    check(CONTROL_DIR_PREFIX_PROPERTY);
	    check(JARS_DIR_PREFIX_PROPERTY);
	    check(USER_ENV_PREFIX_PROPERTY);
	}
	
	private void check(String aPropertyName) throws InvalidPatchFileSystemConfiguration {
	    // The null test covers a loader that returned no table; in both cases the exception names
	    // the property that was looked for.
	    if (patchProperties == null || !patchProperties.containsKey(aPropertyName)) {
	        throw new InvalidPatchFileSystemConfiguration(MISSING_MANDATORY_PARAM, new String[]{aPropertyName});
	    }
	}
	
	/**
	 * Returns the array of File objects which are inside the specified directory.
	 * May returns empty array is the directory is not valid or no files are inside the directory.
	 * @param aDir The directory where the files are searched.
	 * @return
	 */
	protected File[] getFiles(File aDir) {
		// Only regular files directly inside aDir are returned: subdirectories are skipped and
		// there is no recursion, and the order is whatever File.list gives, which need not be
		// sorted.
		trc.info(this.getClass(), "Searching for files to bootstrap in path: "  + aDir.getAbsolutePath());
		if (aDir.isDirectory()) {
			String[] fileNames = aDir.list();
			// list can return null on an I/O error even for a directory, so that case falls
			// through to the empty result.
			if (fileNames != null) {
				List<File> files = new ArrayList<File>(fileNames.length);
				for (int i = 0; i < fileNames.length; i++) {
					File file = new File(aDir, fileNames[i]);
					if (file.isFile()) {
						files.add(file);
						trc.info(this.getClass(), "File is scheduled for bootstrapping: " + file.getAbsolutePath());
					}	
				}
				return files.toArray(new File[files.size()]);
			}
		}
		// Reached only for a non-directory or a null listing; an existing but empty directory
		// returns an empty array above without this warning.
		trc.warning(this.getClass(), "No files found to bootstrap.");
		return new File[0];
	}

	/**
	 * 
	 * @return prefix of the directory which holds the control files of the patch.
	 */
	protected String getConfigDirName() {
	    return patchProperties.getProperty(CONTROL_DIR_PREFIX_PROPERTY);
	}
	
	/**
	 * 
	 * @return prefix of the directory which holds the jars that will be copied during jar bootstrap.
	 */
	protected String getJarsDirName() {
	    return patchProperties.getProperty(JARS_DIR_PREFIX_PROPERTY);
	}
	
	/**
	 * 
	 * @return prefix of the directory which holds the patches that will be executed by the user_env.
	 */
	protected String getUsrEnvDirName() {
	    return patchProperties.getProperty(USER_ENV_PREFIX_PROPERTY);
	}
	
	/**
	 * Returns the control directory for the given release.
	 */
	public File getConfigDir(ERCode aRelease) {
	    // For example, prefix ctl and a release whose text is R1 give dataUnitsDir/ctl_R1, or its
	    // config subdirectory if that exists.
	    return getConfigDir(new File(dataUnitsDir, getConfigDirName() + DIR_NAME_SEPARATOR + aRelease.toString()));
	}

	/**
	 * Returns the control directory for the given application code.
	 */
	public File getConfigDir(ApplCode aApplCode) {
		// Application directories carry both the name and the version code, giving
		// prefix_name_version.
		return getConfigDir(new File(dataUnitsDir, getConfigDirName() + DIR_NAME_SEPARATOR + aApplCode.getName() + DIR_NAME_SEPARATOR + aApplCode.getVersionCode()));
	}

	/**
	 * Returns the control directory for the given database code.
	 */
	public File getConfigDir(DBCode aDbCode) {
	    return getConfigDir(new File(dataUnitsDir, getConfigDirName() + DIR_NAME_SEPARATOR + aDbCode.toString()));
	}

	public File[] getConfigFiles(DBCode aDBCode) {
	    return getFiles(getConfigDir(aDBCode));
	}

	public File[] getConfigFiles(ERCode aERCode) {
		return getFiles(getConfigDir(aERCode));
	}

	public File[] getConfigFiles(ApplCode aApplCode) {
		return getFiles(getConfigDir(aApplCode));
	}
	
	/**
	 * Returns the config directory under parameter directory.
	 * @param aBaseDir The directory under which the config dir is searched for.
	 * @return
	 */
	private File getConfigDir(File aBaseDir) {
	    // A config subdirectory is used when it exists as a directory; otherwise the base
	    // directory is returned even if it doesn't exist, and listing it then yields an empty
	    // array.
	    File configDir = new File(aBaseDir, "config");
	    if (!configDir.exists() || !configDir.isDirectory()) {
	        configDir = aBaseDir;
	    }
	    return configDir;
	}

	/**
	 * Returns the directory which holds the jars for jar bootstrapping of the given database code.
	 */
	public File getJarsDir(DBCode aDbCode) {
	    // Unlike the control directories, the jars directory has no config-subdirectory fallback.
	    return new File(dataUnitsDir, getJarsDirName() + DIR_NAME_SEPARATOR + aDbCode.toString());
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.patch.PatchFileSystemIF#getJarFiles(com.sap.sdt.util.comp.DBCode)
	 */
	public File[] getJarFiles(DBCode aDBCode) {
	    return getFiles(getJarsDir(aDBCode));
	}

	/* (non-Javadoc)
	 * @see com.sap.sdt.ucp.patch.PatchFileSystemIF#getUnixEnvFiles(com.sap.sdt.util.comp.DBCode)
	 */
	public File[] getUnixEnvFiles(DBCode aDBCode) {
	    // Built from the user-env prefix and the database code, and listed flat in the same way as
	    // the jars directory.
	    File usrEnvScripts = new File(dataUnitsDir, getUsrEnvDirName() + DIR_NAME_SEPARATOR + aDBCode.toString());
	    return getFiles(usrEnvScripts);
	}
	
	public File[] getConfigFiles(OSCode aOSCode) {
	    return getFiles(getConfigDir(aOSCode));
	}

	/**
	 * Returns the control directory for the given operating system code.
	 */
	protected File getConfigDir(OSCode aOSCode) {
	    // This OS overload builds the path directly and skips the config-subdirectory check that
	    // the other getConfigDir overloads apply.
	    return new File(dataUnitsDir, getConfigDirName() + DIR_NAME_SEPARATOR + aOSCode.toString());
	}

	/**
	 * Returns the files and directories inside the control directory for the given operating system code.
	 */
	public File[] getConfigFilesAndDirs(OSCode aOSCode) {
	    return getFilesAndDirs(getConfigDir(aOSCode));
	}

	/**
	 * Returns the array of File objects (files and directories) which are inside the specified directory.
	 * May returns empty array is the directory is not valid or nothing is inside the directory.
	 * @param aDir The directory where the files are searched.
	 * @return
	 */
	protected File[] getFilesAndDirs(File aDir) {
		// Same as getFiles except that subdirectories are kept too, so callers receive File
		// objects of both kinds and must tell them apart themselves.
		trc.info(this.getClass(), "Searching for files to bootstrap in path: "  + aDir.getAbsolutePath());
		if (aDir.isDirectory()) {
			String[] fileNames = aDir.list();
			if (fileNames != null) {
				List<File> files = new ArrayList<File>(fileNames.length);
				for (int i = 0; i < fileNames.length; i++) {
					File file = new File(aDir, fileNames[i]);
					files.add(file);
					trc.info(this.getClass(), "File(directory) is scheduled for bootstrapping: " + file.getAbsolutePath());
				}
				return files.toArray(new File[files.size()]);
			}
		}
		trc.warning(this.getClass(), "No files found to bootstrap.");
		return new File[0];
	}
	
	/** The trace to use in this class */
    protected TracerIF trc = TracerAdmin.getTracer();
    
    protected File dataUnitsDir;
    private Properties patchProperties = null;
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/patch/PatchFileSystem.java#1 $";
}
