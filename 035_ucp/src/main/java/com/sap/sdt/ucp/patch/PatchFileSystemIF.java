package com.sap.sdt.ucp.patch;

import com.sap.sdt.util.comp.ApplCode;
import com.sap.sdt.util.comp.DBCode;
import com.sap.sdt.util.comp.ERCode;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

/**
 * Interface PatchFileSystemIF represents the patch file system.
 *
 */
public interface PatchFileSystemIF  {

    /** The separator which is used in the directory file names. */
    public static final String DIR_NAME_SEPARATOR = "_";
    
    /** The path to the directory that contains the patch directories. */
    public static final String PATH_TO_DATA_UNITS_PROPERTY = "PATH_TO_DATA_UNITS";
    /** The prefix of the directory that contains the configuration parts of the patch. */
    public static final String CONTROL_DIR_PREFIX_PROPERTY = "CONTROL_DIR_PREFIX";
    /** The prefix of the directory that contains the jars parts of the patch. */
    public static final String JARS_DIR_PREFIX_PROPERTY = "JARS_DIR_PREFIX";
    /** The prefix of the directory that contains the user env parts of the patch. */
    public static final String USER_ENV_PREFIX_PROPERTY = "USER_ENV_PREFIX";
    
    /** The name of the patch configuration parameter file. */
    public static final String PATCH_CONFIG_FILE_NAME = "PatchFileSystem.xml";
    /** The name of the table that contains configuration parameters of the patch. */
    public static final String PATCH_DIRECTORY_TABLE = "PATCH_DIRECTORIES";
    
	/**
	 * Returns array of files which will be used for patching then
	 * configuration of the recovery kernel which have specific DBCode. 
	 * @param aDBCode The DBCode representative.
	 * @return
	 * @throws DiagException
	 */
	public File[] getConfigFiles(DBCode aDBCode) throws DiagException;
	
	/**
	 * Returns array of files which will be used for patching then
	 * configuration of the recovery kernel which have ERCode. 
	 * @param aERCode The ERCode representative.
	 * @return
	 * @throws DiagException
	 */
	public File[] getConfigFiles(ERCode aERCode) throws DiagException;
	
	/**
	 * Returns array of files which will be used for patching then
	 * configuration of the recovery kernel which have ApplCode. 
	 * @param aApplCode The ApplCode representative.
	 * @return
	 * @throws DiagException
	 */
	public File[] getConfigFiles(ApplCode aApplCode) throws DiagException;
	
	/**
	 * Returns array of jars files which will be used for jar boostrapping of the recovery kernel
	 * that have specific DBCode. 
	 * @param aDBCode The DBCode representative.
	 * @return
	 * @throws DiagException
	 */
	public File[] getJarFiles(DBCode aDBCode) throws DiagException;
	
	/**
	 * Returns the array of patches that will be used by user_env for the database that is represented by DBCode.
	 * @param aDBCode The DBCode representative.
	 * @return array of patches that will be used by user_env for the database.
	 * @throws DiagException
	 */
	public File[] getUnixEnvFiles(DBCode aDBCode) throws DiagException;
	
}
