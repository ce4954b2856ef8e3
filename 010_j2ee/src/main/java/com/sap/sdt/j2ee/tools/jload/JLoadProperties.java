/*
 * Holds the settings for one JLoad run in a mutable bean: job file, data dir, log file name,
 * database access, security files, driver and library locations, JVM, file system and an init
 * flag. Database access comes either as url, driver and schema credentials, or as sid and JDBC
 * pool key. The three constructors fill different subsets, and every field they skip stays null.
 * The connection type starts as the secure-store value and init starts false; only their setters
 * change them. The controller reads getLog and getFileSystem and, after moving the log, writes the
 * new name back through setLog.
 */
package com.sap.sdt.j2ee.tools.jload;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.ucp.admin.FileSystemIF;

import java.io.File;

public class JLoadProperties
{
    /**
     * Version information.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/jload/JLoadProperties.java#1 $";

    /**
     * Connection type.
     */
    private int con_type = JLoadControllerIF.CONNECTION_TYPE_SECURE_STORE;

    /**
     * Job file.
     */
    private SdtFile job_file = null;

    /**
     * Data directory location.
     */
    private SdtFile data_dir = null;

    /**
     * Log file.
     */
    private String log = null;

    /**
     * Database url.
     */
    private String url = null;

    /**
     * Schema user.
     */
    private String schemaUser = null;

    /**
     * Schema password.
     */
    private String schemaPassword = null;

    /**
     * Database driver.
     */
    private String driver = null;

    /**
     * SID.
     */
    private String sid = null;

    /**
     * JDBC pool key.
     */
    private String jdbcPoolKey = null;

    /**
     * Security file.
     */
    private String secFile = null;

    /**
     * Key file.
     */
    private String keyFile = null;

    /**
     * File system.
     */
    private FileSystemIF fileSystem = null;

    /**
     * Init mode flag.
     */
    private boolean init = false;

    /**
     * Database driver location.
     */
    private SdtFile[] dbDriverLocation = null;

    /**
     * Security libraries location.
     */
    private SdtFile[] securityLibs = null;

    /**
     * JVM location.
     */
    private File jvmLocation = null;

    /**
     * Delegates to the url/driver/credentials constructor and then sets the remaining fields
     * through setters. The connection type is left at its secure-store default.
     */
    public JLoadProperties(FileSystemIF fileSystem,
                           SdtFile job_file,
                           SdtFile data_dir,
                           String log,
                           String url,
                           String driver,
                           String schemaUser,
                           String schemaPassword,
                           String sid,
                           String jdbcPoolKey,
                           String secFile,
                           String keyFile,
                           SdtFile[] dbDriverLocation,
                           SdtFile[] securityLibs,
                           File jvmLocation)
    {
        this(fileSystem, job_file, data_dir, log, url, driver, schemaUser, schemaPassword);
        this.setSid(sid);
        this.setJdbcPoolKey(jdbcPoolKey);
        this.setSecFile(secFile);
        this.setKeyFile(keyFile);
        this.setDbDriverLocation(dbDriverLocation);
        this.setSecurityLibs(securityLibs);
        this.setJvmLocation(jvmLocation);
    }

    /**
     * This variant leaves url, driver, schema user and password null. It does not touch the
     * connection type, so that stays at the secure-store value until setConnectionType is called.
     */
    public JLoadProperties(FileSystemIF fileSystem, SdtFile job_file, SdtFile data_dir, String log, String sid, String jdbcPoolKey)
    {
        this.fileSystem = fileSystem;
        this.job_file = job_file;
        this.data_dir = data_dir;
        this.log = log;
        this.sid = sid;
        this.jdbcPoolKey = jdbcPoolKey;
    }

    /**
     * This variant leaves sid, pool key, security files, driver and library locations, and the JVM
     * null.
     */
    public JLoadProperties(FileSystemIF fileSystem, SdtFile job_file, SdtFile data_dir, String log, String url, String driver, String schemaUser, String schemaPassword)
    {
        this.fileSystem = fileSystem;
        this.job_file = job_file;
        this.data_dir = data_dir;
        this.log = log;
        this.url = url;
        this.driver = driver;
        this.schemaUser = schemaUser;
        this.schemaPassword = schemaPassword;
    }

    /**
     * Returns whatever int was last stored; the interface defines 0 for secure store and 1 for
     * connectivity parameters.
     */
    public int getConnectionType()
    {
        return con_type;
    }

    public SdtFile getDataDir()
    {
        return data_dir;
    }

    public String getDriver()
    {
        return driver;
    }

    public String getJdbcPoolKey()
    {
        return jdbcPoolKey;
    }

    public SdtFile getJobFile()
    {
        return job_file;
    }

    /**
     * This is a bare file name, not a path: the controller resolves it against the file system's
     * temp dir and log dir.
     */
    public String getLog()
    {
        return log;
    }

    public String getSid()
    {
        return sid;
    }

    public String getUrl()
    {
        return url;
    }

    public void setConnectionType(int connectionType)
    {
        con_type = connectionType;
    }

    public void setDataDir(SdtFile dataDir)
    {
        data_dir = dataDir;
    }

    public void setDriver(String driver)
    {
        this.driver = driver;
    }

    public void setJdbcPoolKey(String jdbcPoolKey)
    {
        this.jdbcPoolKey = jdbcPoolKey;
    }

    public void setJobFile(SdtFile jobFile)
    {
        job_file = jobFile;
    }

    /**
     * The controller calls this with the moved file's name, for example a name that getUniqueFile
     * altered to avoid a clash.
     */
    public void setLog(String log)
    {
        this.log = log;
    }

    public void setSid(String sid)
    {
        this.sid = sid;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getSchemaPassword()
    {
        return schemaPassword;
    }

    public String getSchemaUser()
    {
        return schemaUser;
    }

    public void setSchemaPassword(String schemaPassword)
    {
        this.schemaPassword = schemaPassword;
    }

    public void setSchemaUser(String schemaUser)
    {
        this.schemaUser = schemaUser;
    }

    /**
     * The controller uses this object's getTempDir and getLogDir to locate and move the log file.
     */
    public FileSystemIF getFileSystem()
    {
        return fileSystem;
    }

    public void setFileSystem(FileSystemIF fileSystem)
    {
        this.fileSystem = fileSystem;
    }

    public String getKeyFile()
    {
        return keyFile;
    }

    public String getSecFile()
    {
        return secFile;
    }

    public void setKeyFile(String keyFile)
    {
        this.keyFile = keyFile;
    }

    public void setSecFile(String secFile)
    {
        this.secFile = secFile;
    }

    /**
     * AbstractJLoadController decides its init handling from the process details' isInitMode and
     * does not read this flag itself.
     */
    public boolean isInit()
    {
        return init;
    }

    public void setInit(boolean init)
    {
        this.init = init;
    }

    public SdtFile[] getDbDriverLocation()
    {
        return dbDriverLocation;
    }

    /**
     * The caller's array reference is stored as is, so later changes to its elements show through
     * the getter.
     */
    public void setDbDriverLocation(SdtFile[] dbDriverLocation)
    {
        this.dbDriverLocation = dbDriverLocation;
    }

    public SdtFile[] getSecurityLibs()
    {
        return securityLibs;
    }

    /**
     * As with the driver locations, the array reference is kept rather than copied.
     */
    public void setSecurityLibs(SdtFile[] securityLibs)
    {
        this.securityLibs = securityLibs;
    }

    public File getJvmLocation()
    {
        return jvmLocation;
    }

    /**
     * The parameter is named for a JDK, but the value set is the JVM location.
     */
    public void setJvmLocation(File jdkLocation)
    {
        this.jvmLocation = jdkLocation;
    }
}
