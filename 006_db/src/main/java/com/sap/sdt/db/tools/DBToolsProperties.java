/*
 * Mutable holder for the settings that the database tools read: driver jar locations, global,
 * executable and jump directories, logger, old driver URL and name, shadow schema credentials, and
 * the new driver class path. The constructor fills most fields. newJdbcDriverNames, dbSystemHome
 * and newDriverLocation start as null and change only through their setters. globalDirectory,
 * executableDirectory and logger have no setters, so they stay fixed after construction.
 * hasNewDriverLocation reports whether newDriverLocation has been set.
 */
package com.sap.sdt.db.tools;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

public class DBToolsProperties {
    
    /**
     * The array is stored and returned as the same reference, so changes a caller makes to its
     * elements show up here.
     */
    private SdtFile[] driverLocation = null;
    /**
     * Stays null until setNewDriverLocation is called, and hasNewDriverLocation reads it.
     */
    private SdtFile newDriverLocation = null;
    private File globalDirectory = null;
    private File executableDirectory = null;
    private LoggerIF logger = null;
    /**
     * Not set by the constructor, so it is null until setNewJdbcDriverNames is called.
     */
    private String[] newJdbcDriverNames = null;
    private String dbSystemHome = null;
    private String oldDriverUrl = null;
    private String oldDriverName = null;
    private String shadowSchemaName = null;
    /**
     * Kept as a plain String and returned unchanged by its getter.
     */
    private String shadowSchemaPassword = null;

    private File jumpDirDataDirectory = null;
    private File jumpKernelDirectory = null;
    
    private String newJdbcDriverClasspath = null;
    
    /**
     * Several neighbouring parameters have the same type, such as the two directories, the old URL
     * and name, and the schema name and password. Swapping any of them still compiles, so callers
     * must keep this order.
     */
    public DBToolsProperties(SdtFile[] driverLocation,
                            File globalDirectory, 
                            File executableDirectory,
                            LoggerIF logger, 
                            File jumpDirDataDirectory,
                            File jumpKernelDirectory, 
                            String oldDriverUrl, 
                            String oldDriverName,
                            String shadowSchemaName, 
                            String shadowSchemaPassword,
                            String newJdbcDriverClasspath) {
        this.driverLocation = driverLocation;
        this.globalDirectory = globalDirectory;
        this.executableDirectory = executableDirectory;
        this.logger = logger;
        this.jumpDirDataDirectory = jumpDirDataDirectory;
        this.jumpKernelDirectory = jumpKernelDirectory;
        this.oldDriverUrl = oldDriverUrl;
        this.oldDriverName = oldDriverName;
        this.shadowSchemaName = shadowSchemaName;
        this.shadowSchemaPassword = shadowSchemaPassword;
        this.newJdbcDriverClasspath = newJdbcDriverClasspath;
    }

    
    /**
     * @return Returns the driverLocation.
     */
    public SdtFile[] getDriverLocation() {
        // Returns the stored array itself, not a copy.
        return driverLocation;
    }
    /**
     * @param driverLocation The driverLocation to set.
     */
    public void setDriverLocation(SdtFile[] driverLocation) {
        this.driverLocation = driverLocation;
    }
    
    /**
     * @return Returns the globalDirectory.
     */
    public File getGlobalDirectory() {
        return globalDirectory;
    }
    /**
     * @return Returns the executableDirectory.
     */
    public File getExecutableDirectory() {
        return executableDirectory;
    }
    
    /**
     * @return Returns the logger.
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * @return Returns the jumpDirDataDirectory.
     */
    public File getJumpDirDataDirectory() {
        return jumpDirDataDirectory;
    }
    /**
     * @param jumpDirDataDirectory The jumpDirDataDirectory to set.
     */
    public void setJumpDirDataDirectory(File jumpDirDataDirectory) {
        this.jumpDirDataDirectory = jumpDirDataDirectory;
    }

    /**
     * @return Returns the newJdbcDriverNames.
     */
    public String[] getNewJdbcDriverNames() {
        // Null unless the setter has been called.
        return newJdbcDriverNames;
    }
    /**
     * @param newJdbcDriverNames The newJdbcDriverNames to set.
     */
    public void setNewJdbcDriverNames(String[] newJdbcDriverNames) {
        this.newJdbcDriverNames = newJdbcDriverNames;
    }
    /**
     * @return Returns the dbSystemHome.
     */
    public String getDbSystemHome() {
        // Null unless setDbSystemHome has been called.
        return dbSystemHome;
    }
    /**
     * @param dbSystemHome The dbSystemHome to set.
     */
    public void setDbSystemHome(String dbSystemHome) {
        this.dbSystemHome = dbSystemHome;
    }
    /**
     * @return Returns the shadowSchemaName.
     */
    public String getShadowSchemaName() {
        return shadowSchemaName;
    }
    /**
     * @param shadowSchemaName The shadowSchemaName to set.
     */
    public void setShadowSchemaName(String shadowSchemaName) {
        this.shadowSchemaName = shadowSchemaName;
    }
    /**
     * @return Returns the shadowSchemaPassword.
     */
    public String getShadowSchemaPassword() {
        return shadowSchemaPassword;
    }
    /**
     * @param shadowSchemaPassword The shadowSchemaPassword to set.
     */
    public void setShadowSchemaPassword(String shadowSchemaPassword) {
        this.shadowSchemaPassword = shadowSchemaPassword;
    }
    /**
     * @return Returns the oldDriverUrl.
     */
    public String getOldDriverUrl() {
        return oldDriverUrl;
    }
    /**
     * @param oldDriverUrl The oldDriverUrl to set.
     */
    public void setOldDriverUrl(String oldDriverUrl) {
        this.oldDriverUrl = oldDriverUrl;
    }
    /**
     * @return Returns the oldDriverName.
     */
    public String getOldDriverName() {
        return oldDriverName;
    }
    /**
     * @param oldDriverName The oldDriverName to set.
     */
    public void setOldDriverName(String oldDriverName) {
        this.oldDriverName = oldDriverName;
    }
    /**
     * @return Returns the jumpKernelDirectory.
     */
    public File getJumpKernelDirectory() {
        return this.jumpKernelDirectory;
    }
    /**
     * @param jumpKernelDirectory The jumpKernelDirectory to set.
     */
    public void setJumpKernelDirectory(File jumpKernelDirectory) {
        this.jumpKernelDirectory = jumpKernelDirectory;
    }


    public SdtFile getNewDriverLocation() {
        return newDriverLocation;
    }


    public void setNewDriverLocation(SdtFile newDriverLocation) {
        this.newDriverLocation = newDriverLocation;   
    }


    public boolean hasNewDriverLocation() {
        // Returns true exactly when newDriverLocation is non-null. Passing null to
        // setNewDriverLocation makes it false again.
        if (this.newDriverLocation != null) {
            return true;
        } else {
            return false;
        }
    }


    public String getNewJdbcDriverClasspath() {
        // Comes only from the constructor or the setter; nothing here checks its content.
        return newJdbcDriverClasspath;
    }


    public void setNewJdbcDriverClasspath(String newJdbcDriverClasspath) {
        this.newJdbcDriverClasspath = newJdbcDriverClasspath;
        
    }
}
