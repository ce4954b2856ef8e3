package com.sap.sdt.jspm.main;

import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.tools.main.CommonFileSystem;
import com.sap.sdt.tools.var.StringVariable;
import com.sap.sdt.tools.var.VarException;
import com.sap.sdt.tools.var.VariableAdmin;
import com.sap.sdt.tools.var.VariableFactoryProperties;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

import java.util.List;

/**
 * The settings for JSPM.
 * 
 *
 */
public class Settings extends AbstractSettings
{
	/**  The RCS keyword of the class for display purposes. */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/main/Settings.java#1 $";

	/**   Tracer  */
	private static final TracerIF trc  = TracerAdmin.getTracer();
	
	
	/** Name of JSPM properties file **/
	public static final String JSPM_PROPERTIES_FILE = "jspm_config.txt";
	
	/** Name of the variable handler and of the variable that contains the directory of the JSPM's log file */
	private static final String VARHANDLER_NAME = "Jspm";
	/**
	 * This variable is read from the "Jspm" handler only when no logdir option was given.
	 */
	private static final String LOG_DIR_VAR = "SESSION_LOG_DIR";
	
	/** Default program name */
	public static final String PROG_NAME = "JSPM";	
	
	// Coordinates for the JSPM Software Component
	public static final String JSPM_SOFTWARE_COMPONENT_NAME = "JSPM";
	public static final String VENDOR_NAME = "sap.com";


	/** This attribute contains name of the log directory */
	private String logDir;
	/** This attribute contains name of the root directory */
	private String rootDir = new java.io.File(System.getProperty("user.dir")).getAbsolutePath();
	
	/** This attribute holds the file system of the module. */
	private com.sap.sdt.ucp.admin.FileSystemIF fileSystem;

	
	//**********************************************************************
	// Constructors
	//**********************************************************************

	/**
	 * Constructs an empty settings object.
	 */
	Settings()
	{
		this(null);
	}
	
	/**
	 * The constructor of JSPM settings. The path of the properties file is extracted from the given options.
	 * If the "logdir" option has been specified on command line, it takes precedence over the session log directory variable.
	 * 
	 * @param optList List of options from the command line.
	 */
	Settings(List optList)
	{
		super(PROG_NAME);
		// Options are applied first, so a logdir option fills logDir before the variable fallback
		// below is consulted.
		setOptions(optList);
		
		// The default properties file name applies when the options did not set one.
		if( getPropertiesFile()==null )
		{
			setPropertiesFile(JSPM_PROPERTIES_FILE);
		}
		
		if( logDir==null )
		{
			// Variables are resolved against the current rootDir.
			VariableFactoryProperties prop = new VariableFactoryProperties(new CommonFileSystem(this.rootDir));
			VariableHandlerIF vh = VariableAdmin.getInstance(prop).getVariableHandler(VARHANDLER_NAME);
			try
			{
				logDir = new StringVariable(vh,LOG_DIR_VAR).getStringValue();
			}
			catch(VarException e)
			{
				// On a variable error logDir stays null, and the file system falls back to the
				// inherited session log directory.
				trc.error(getClass(),e);
			}
		}
		trc.info(getClass(),"Log directory is {0}",logDir);
		// The file system is built only after logDir is settled. FileSystem creates the directory
		// if it does not exist.
		setFileSystem(this.rootDir,logDir);		
		// Published as the global settings only after the file system exists.
		global = this;
	}

	//**************************************************************************
	//	Methods
	//**************************************************************************

	/**
	 * This method returns file system object passed by JSPM settings.
	 * 
	 * @return The file system object passed by JSPM settings.
	 */
	com.sap.sdt.ucp.admin.FileSystemIF  getFileSystem()
	{
		return this.fileSystem;
	}
	
	protected void setRootDir(String name)
	{
		this.rootDir = name;
	}
		
	private void setFileSystem(String rootDir,String logDir)
	{
		// The file system gets this settings object, so it resolves the properties file from these
		// settings.
		this.fileSystem = new FileSystem(rootDir,this,logDir);
		super.setMinimalFileSystem(this.fileSystem);
	}

	/**
	 * Processes an option value. This method processes only options that are specific for JSPM settings,
	 * the other options are processed in the AbstractSettings.
	 *
	 * @param option name of the option
	 * @param value value of the option
	 */
	protected void setOneOption(String option, String value)
	{
		// Only logdir and port are handled here; every other option goes to the superclass.
		if(option.equals(Arguments.OPT_LOG_DIR_NAME))
		{
			this.logDir = value;
		}
		else if(option.equals(Arguments.OPT_PORT))
		{
			setAddConfigurationOption("/dialog/SDTServerConnection/port=" + value);
		}
		else
		{
			super.setOneOption(option, value);
		}
	}

}
