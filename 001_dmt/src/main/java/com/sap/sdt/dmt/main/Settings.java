package com.sap.sdt.dmt.main;

import com.sap.sdt.tools.main.AbstractSettings;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

import java.io.File;
import java.util.List;

/**
 * Program settings of the DMT tool, filled from the command line options.
 *
 * @see AbstractSettings
 */

public class Settings extends AbstractSettings
    implements
	MainTraceIF {

    static public final String RCSINFO =
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/main/Settings.java#1 $";

    /**
     * Starts as a default instance with root "." and no options. The constructor that reads
     * options replaces it.
     */
    static public Settings global = new Settings();

    /**
     * The program name (without the path).
     */
    static public final String NAME_PROG = "DMT";

    /**
     * The name of the <code>platform</code> option.
     */
    static public final String OPT_PLATFORM = "platform";

    /**
     * The name of the <code>descriptor</code> option.
     */
    static public final String OPT_DESCRIPTOR = "descriptor";

    /**
     * The name of the <code>logfile</code> option.
     */
    static public final String OPT_LOG_FILE = "logfile";

    /**
     * The name of the <code>username</code> option.
     */
    static public final String OPT_USERNAME = "username";

    /**
     * The name of the <code>password</code> option.
     */
    static public final String OPT_PASSWORD = "password";

    /**
     * The default name of the directory with the JDBC driver JAR files.
     */
    static public final String NAME_DRIVER_DIR = "drivers";

    /**
     * Null until the username or password option is given.
     */
    private String username = null;

    private String password = null;

    /** 
     * The file system root of this application.
     */
    private FileSystemIF fileSystem;

    /**
     * The name of the directory with the JDBC driver JAR files.
     */
    public String driverPath = NAME_DRIVER_DIR;

    /**
     * The value of option "descriptor".
     */
    private String descriptorId = null;

    /**
     * The value of option "platform".
     */
    private String platformId = null;

    /**
     * The value of option "logfile".
     */
    private String logFileName = "DMT.LOG";

    /**
     * Starts as a NullLogger, so getLogger returns a usable logger before setLogger is called.
     */
    private LoggerIF logger = new NullLogger();

    /*******************************************************************
     *
     * Constructor and services
     *
     *******************************************************************/

    Settings() {
	super(NAME_PROG);
	setRootDir(".");
    }

    Settings(List optList) {
	super(NAME_PROG);
	setRootDir(".");
	// Options are applied here, after this class's field initializers have run. So a value such as
	// logfile replaces its default instead of being reset by it.
	setOptions(optList);
	// Only this constructor publishes itself as global. The no-argument one leaves global
	// unchanged.
	global = this;
    }

    protected void setOneOption(String name, String value) {
	// The base class sees every option first. Only the five names below are also kept here.
	super.setOneOption(name, value);
	if (name.equals(OPT_DESCRIPTOR)) {
	    setDescriptorId(value);
	} else if (name.equals(OPT_PLATFORM)) {
	    setPlatformId(value);
	} else if (name.equals(OPT_LOG_FILE)) {
	    setLogFileName(value);
	} else if (name.equals(OPT_USERNAME)) {
	    setUsername(value);
	} else if (name.equals(OPT_PASSWORD)) {
	    setPassword(value);
	}
    }

    public FileSystemIF getFileSystem() {
	return fileSystem;
    }

    protected void setRootDir(String name) {
	// Each call builds a new file system and hands the same instance to the base class, so both
	// share one root.
	fileSystem = new FileSystem(name);
	super.setMinimalFileSystem(fileSystem);
    }

    public File[] getDriverJarFiles() {
	// Two fixed JAR names under driverPath. A relative driverPath resolves against the working
	// directory, and the files are not checked for existence.
	File[] jarFiles = new File[2];
	jarFiles[0] = new File(driverPath, "classes12.jar");
	jarFiles[1] = new File(driverPath, "nls_charset12.jar");
	return jarFiles;
    }

    public String getDescriptorId() {
	return descriptorId;
    }

    protected void setDescriptorId(String name) {
	descriptorId = name;
    }

    public String getPlatformId() {
	return platformId;
    }

    protected void setPlatformId(String name) {
	platformId = name;
    }

    public String getLogFileName() {
	return logFileName;
    }

    public File getLogFile() {
	File f = new File(logFileName);
	// An absolute name is used as it is. A relative one goes under the log directory, e.g.
	// "DMT.LOG" becomes <logDir>/DMT.LOG.
	return f.isAbsolute()
	    ? f
	    : new File(getMinimalFileSystem().getLogDir(),
		logFileName);
    }

    protected void setLogFileName(String name) {
	logFileName = name;
    }

    public LoggerIF getLogger() {
	return logger;
    }

    public void setLogger(LoggerIF _logger) {
	logger = _logger;
    }

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * @return Returns the username.
	 */
	public String getUsername() {
		return this.username;
	}

	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @param username The username to set.
	 */
	public void setUsername(String username) {
		this.username = username;
	}
} // Settings
