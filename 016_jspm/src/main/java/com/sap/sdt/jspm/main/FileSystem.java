package com.sap.sdt.jspm.main;

import java.io.File;
import java.util.List;

/**
 * This class represents the file structure of the jspm
 * 
 *
 */
public class FileSystem extends com.sap.sdt.ucp.admin.FileSystem implements FileSystemIF 
{
	/**  The RCS keyword of the class for display purposes. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/FileSystem.java#1 $";

	/** The attribute holding the settings for the module. */
	private Settings settings;
	/** The log directory for the JSPM module. */
	private File logDir;

	
	/**
	 * An alternative constructor to be used.
	 * The attribute root directory is set to the given value.
	 * 
	 * @param fileRootDir  root Directory files are directly relative to.
	 */
	public FileSystem(File fileRootDir)
	{
		// With this constructor settings stays null, so getJumpPropertiesFile falls back to the
		// default file name. logDir also stays null, so getLogDir defers to the superclass.
		super(fileRootDir);
	}
	
	/**
	 * An alternative constructor to be used.
	 * The attribute root directory is set to the given value. 
	 * 
	 * @param fileRootDir  The name of the root directory
	 * @param settings  The settings for the module.
	 */
	public FileSystem(File fileRootDir,Settings settings)
	{
		super(fileRootDir);
		this.settings = settings;		
	}
	
	/**
	 * An alternative constructor to be used.
	 * The attribute root directory is set to the given value. 
	 * 
	 * @param rootDir  The name of the root directory
	 * @param settings  The settings for the module.
	 */
	public FileSystem(String rootDir,Settings settings)
	{
		// The log directory override of the file system already held in settings is carried over,
		// so a file system built later keeps the same log directory.
		this(new File(rootDir),settings,
			(settings!=null && settings.getFileSystem()!=null ? settings.getFileSystem().getLogDir() : null));
	}
	
	/**
	 * An alternative constructor to be used.
	 * The attribute root directory is set to the given value. 
	 * 
	 * @param rootDir The name of the root directory
	 * @param settings  The settings for the module.
	 * @param logDirName  The name of the log directory to be used.
	 */
	public FileSystem(String rootDir,Settings settings,String logDirName)
	{
		// A null name means no override, and the inherited log directory is used.
		this(new File(rootDir), settings, (logDirName!=null ? new File(logDirName) : null));
	}

	/**
	 * The constructor to be used.
	 * 
	 * @param fileRootDir  root Directory files are directly relative to.
	 * @param settings  The settings for the module.
	 * @param logDir	log directory used to overwrite dynamic log directory
	 */
	public FileSystem(File fileRootDir,Settings settings,File logDir)
	{
		this(fileRootDir, settings);
		if( logDir!=null )
		{
			// The override directory and any missing parents are created at construction, so files
			// can be written into it later.
			if( ! logDir.exists() )
			{
				logDir.mkdirs();
			}
			this.logDir = logDir;
		}
	}

	/**
	 * This returns the list of standard directories of the module plus the side directories.
	 * @return The list of the directories of the module.
	 */
	protected List getDirList()
	{
		List dirList = super.getDirList();
		// Adds the override log directory to the module's standard directories.
		dirList.add(getLogDir()); 
		return dirList;
	}
	
	/** This retrieves the File object containing all the information concerning the jump properties of the JSPM.
	 *  @return The File object containing all the information concerning the jump properties of the JSPM.
	 */
	public File getJumpPropertiesFile()
	{
		// Without settings the default "jspm_config.txt" is used.
		String propertiesFile = settings != null ? settings.getPropertiesFile() : Settings.JSPM_PROPERTIES_FILE; 
		return getJumpPropertiesFile(propertiesFile); 
	}
	
	/** This retrieves the File object containing all the information concerning the jump properties of the JSPM.
	 *  @param propFileName The name of the file containing the settings.
	 *  @return The File object containing all the information concerning the jump properties of the JSPM.
	 */
	public File getJumpPropertiesFile(String propFileName)
	{
		// The properties file is always resolved inside the parameter directory.
		return new File(getParamDir(),propFileName);
	}

	/**
	 * This reads the session dependend (RTEXT) log directory
	 * @return log directory
	 */
	public File getLogDir()
	{
		// The override from the logdir option or from SESSION_LOG_DIR wins. Otherwise the
		// session-dependent directory of the superclass is returned.
		if( logDir!=null )
		{
			return logDir;
		}
		else
		{
			return super.getLogDir();
		}
	}
    
    /**
     * Always the inherited log directory, even when an override is set.
     */
    public File getLogRootDir()
    {
        return super.getLogDir();
    }
	
}
