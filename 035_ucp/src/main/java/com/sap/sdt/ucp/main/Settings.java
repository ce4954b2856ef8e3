package com.sap.sdt.ucp.main;

import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.ucp.admin.FileSystem;

import java.io.File;
import java.util.List;

/**
 * This class has all configuration properties for the Jump main program in one place.
 * The options are taken from the command line and from the configuration file.
 */
public class Settings extends AbstractSettings
{
	// //////////////////////////////////////
	// RCS INFO

	/**
	 * RCS information
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/main/Settings.java#1 $";

	// //////////////////////////////////////
	// STATIC DATA

	/** property file */
	public final static String JUMP_PROPERTIES_FILE = "jump_config.txt";
	/**
	 * System properties are JVM-wide, so values set or read here are shared with all code in the
	 * same JVM.
	 */
	private final static String SYSTEM_PROPERTY_BOOTSTRAP_RESTART = "com.sap.sdt.bootstrap.restart";
	private final static String SYSTEM_PROPERTY_BOOTSTRAP_RESTARTED = "com.sap.sdt.bootstrap.restarted";
	private final static String SYSTEM_PROPERTY_BOOTSTRAP_FIXPACKDIR = "com.sap.sdt.bootstrap.fixarchivedir";
	private final static String SYSTEM_PROPERTY_BOOTSTRAP_FIXPACKVERSION = "com.sap.sdt.bootstrap.fixversion";
	
	private final static String SYSTEM_PROPERTY_EXIT_ON_RESTART = "com.sap.sdt.ucp.main.exitonrestart";
	private final static String SYSTEM_PROPERTY_DSU = "com.sap.sdt.DSU";
	private final static String SYSTEM_PROPERTY_SYNC_SLCTRL = "com.sap.sdt.sync.slctrl";
	

	/** name of the program */
	public static final String PROG_NAME = "SAPJup";

	// option names
	private static final String CD_DIR_OPT = "cddir";
	/**
	 * These must equal the option names in Arguments, because setOneOption compares them
	 * case-sensitively.
	 */
	private static final String RESTART_OPT = "restart";
	private static final String ALLOW_JUMP_OPT = "allowjump";

	private static final String SCROLLMODE_OPT = "scrollmode";

	// //////////////////////////////////////
	// NON-STATIC DATA

	/** CD directory set with the cddir option */
	private File cdDir = null;
	
	/** restart mode */
	private boolean restart = false;
	
	/** allow jump behaviour */
	private AllowJumpOption allowJump = new AllowJumpOption();

	// ////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR

	/**
	 * Creates a new settings instance.
	 */
	Settings()
	{
		super(PROG_NAME);

		// The root dir is the absolute working directory at construction time; relative file
		// properties resolve against it.
		File currentDir = new File(System.getProperty("user.dir"));
		setRootDir(currentDir.getAbsolutePath());
		setPropertiesFile(JUMP_PROPERTIES_FILE);
	}

	Settings(List optList)
	{
		this();

		setOptions(optList);

		// This instance becomes AbstractSettings.global only after all options are applied;
		// CmdExecutor reads the file system from it.
		global = this;
	}

	// ////////////////////////////////////////////////////////////////////
	// INTERFACE

	/**
	 * Set the root directory of the minimal file system. The file properties
	 * can be relative to the root dir.
	 * 
	 * @param name directory name
	 */
	protected void setRootDir(String name)
	{
		FileSystem fileSystem = new FileSystem(name);
		super.setMinimalFileSystem(fileSystem);
	}

	@Override
	protected void setOneOption(String name, String value)
	{
		// The base class handles the option first; only then are the options known here applied.
		super.setOneOption(name, value);

		if(name.equals(CD_DIR_OPT))
		{
			setCdDir(value);
		}
		else if(name.equals(RESTART_OPT))
		{
			// Only the presence of restart counts; its value is not read.
			setRestart(true);
		}
		else if(name.equals(SCROLLMODE_OPT))
		{
			setScrollOption(value);
		}
		else if(name.equals(ALLOW_JUMP_OPT))
		{
			// A new instance replaces the current one, so any action already claimed under "once"
			// is dropped. An invalid value fails in the constructor.
			setAllowJumpOption(new AllowJumpOption(value));
		}
	}
	

	/**
	 * Gets the CD directory to be used.
	 * @return CD directory if set, null otherwise
	 */
	public File getCdDir()
	{
		return cdDir;
	}


	/**
	 * Checks whether a CD directory has been set?
	 * 
	 * @return true if a CD directory has been set
	 */
	public boolean hasCdDir()
	{
		return cdDir != null;
	}

	
	/**
	 * Sets the CD directory to the given value
	 * @param cdDirName CD directory name
	 */
	public void setCdDir(String cdDirName)
	{
		setCdDir(new File(cdDirName));
	}


	/**
	 * Sets the cddir property.
	 */
	public void setCdDir(File cdDir)
	{
		this.cdDir = cdDir;
	}
	
	
	/**
	 * Returns whether or not to use restart mode.
	 * 
	 * @return true if we use restart mode
	 */
	public boolean isRestart()
	{
		// Restart mode is also on when the boot strap restarted property is "yes" in any case.
		return restart || isBootstrapRestart();
	}	
	
	
	/**
	 * Sets the restart mode.
	 * @param b true if we shall restart
	 */
	protected void setRestart(boolean b)
	{
		restart = b;
	}
	

	private void setScrollOption(String value)
	{
		setAddConfigurationOption("/dialog/serverConnection=TestServerConnection");
	}	
	
	
	public AllowJumpOption getAllowJumpOption()
	{
		return allowJump;
	}


	public void setAllowJumpOption(AllowJumpOption allowJump)
	{
		this.allowJump = allowJump;
	}


	private boolean isBootstrapRestart() 
	{
		final String restarted = System.getProperty(SYSTEM_PROPERTY_BOOTSTRAP_RESTARTED);
		// Absent or any other value means not restarted.
		if(restarted != null && restarted.equalsIgnoreCase("yes"))
			return true;
		return false;
	}
	

	/**
	 * flag for jump main program to exit instead of restarting.. don't set any
	 * bootstrap restart system properties.
	 * 
	 * @return true for exit behaviour
	 */
	public static boolean exitOnRestart() 
	{
		final String exitProperty = System.getProperty(SYSTEM_PROPERTY_EXIT_ON_RESTART);
		if(exitProperty == null)
		{
			// no exit on restart by default
			return false;
		}
		// parseBoolean yields true only for "true" in any case; every other value gives false.
		return Boolean.parseBoolean(exitProperty);
	}
	

	/**
	 * Checks whether a sync with the contents of the slctrl directory is desired.
	 * 
	 * @return true if sync desired
	 */
	public static boolean syncOnSlctrl() 
	{
		final String syncProperty = System.getProperty(SYSTEM_PROPERTY_SYNC_SLCTRL);
		if(syncProperty == null)
		{
			// no sync by default
			return false;
		}
		return Boolean.parseBoolean(syncProperty);
	}

	
	public static long getFixPackVersion() 
	{
		final String fixPackVersionProperty = System.getProperty(SYSTEM_PROPERTY_BOOTSTRAP_FIXPACKVERSION);
		if(fixPackVersionProperty == null)
		{
			// note.. no fix pack 
			return -1;
		}
		// -1 means no fix pack. A non-numeric value throws NumberFormatException.
		return Long.parseLong(fixPackVersionProperty);
	}
	
	
	public static void setBootstrapRestart() 
	{
		// This writes the "restart" property, while isBootstrapRestart reads the separate
		// "restarted" property.
		System.setProperty(SYSTEM_PROPERTY_BOOTSTRAP_RESTART, "yes");
	}

	
	public static void setFixPackDir(String fixPackDir) 
	{
		System.setProperty(SYSTEM_PROPERTY_BOOTSTRAP_FIXPACKDIR, fixPackDir);
	}
	
	
	/**
	 * Checks whether the program is running in the standalone mode or in an
	 * integrated mode (with DSU).
	 *    
	 * @return true if it's running in the standalone mode
	 */
	public static boolean isStandalone()
	{
		final String dsuSystemProperty = System.getProperty(SYSTEM_PROPERTY_DSU);
		if(dsuSystemProperty == null)
		{
			return true;
		}
		// Absent means standalone; only "true" in any case means integrated mode.
		return !Boolean.parseBoolean(dsuSystemProperty);
	}

}
