package com.sap.sdt.db.tools;

import com.sap.sdt.trace.LoggerIF;

import java.io.File;
import java.util.HashMap;

/**
 * Parameters for validating the connection parameters (user and password) and the 
 * related directories.
 */
public class ValidationProperties {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/db/_db/java/com/sap/sdt/db/tools/ValidationProperties.java#1 $";

    private File stdSystemCTRunDirectory;
    private File stdSystemExecutableDirectory;
    private File dataKernelDirectory;

    private String paramUserName;
    private String paramUserPass;

    private LoggerIF logger;
    private String logId;

    private String fixedUserName;

    /**
     * JDBC driver name
     */
    public static final String C_JDBC_DRIVER_NAME = "C_JDBC_DRIVER_NAME";

    /**
     * JDBC driver URL
     */
    public static final String C_JDBC_DRIVER_URL = "C_JDBC_DRIVER_URL";

    /**
     * JDBC driver class path
     */
    public static final String C_JDBC_DRV_CLASSPATH = "C_CLASSPATH";

    /**
     * lib directory
     */
    public static final String C_PATH_TO_LIB_DIR = "C_PATH_TO_LIB_DIR";

    /**
     * One map per instance, with free-form string keys. HashMap accepts a null key and null
     * values.
     */
    private HashMap<String, Object> customValues = new HashMap<String, Object>();

    /**
     * Constructor
     * 
     * @param _logger any logger that supports the {@link LoggerIF} interface
     * @param _logId a log id
     * @param name user name
     * @param pass user password
     * @param _stdSystemCTRunDirectory CT run directory
     * @param _stdSystemExecutableDirectory executable directory
     * @param _dataKernelDirectory data kernel directory
     * @param _fixedUserName fixed user name
     */
    public ValidationProperties(LoggerIF _logger, String _logId, String name, String pass,
        File _stdSystemCTRunDirectory, File _stdSystemExecutableDirectory, File _dataKernelDirectory,
        String _fixedUserName) {
        // All arguments are stored as given. None is checked for null, including the directories.
        logger = _logger;
        logId = _logId;
        paramUserName = name;
        paramUserPass = pass;
        stdSystemCTRunDirectory = _stdSystemCTRunDirectory;
        stdSystemExecutableDirectory = _stdSystemExecutableDirectory;
        dataKernelDirectory = _dataKernelDirectory;
        fixedUserName = _fixedUserName;
    }

    /**
     * @return the dataKernelDirectory
     */
    public File getDataKernelDirectory() {
        return dataKernelDirectory;
    }

    /**
     * @param dataKernelDirectory the dataKernelDirectory to set
     */
    public void setDataKernelDirectory(File dataKernelDirectory) {
        this.dataKernelDirectory = dataKernelDirectory;
    }

    /**
     * @return the stdSystemCTRunDirectory
     */
    public File getStdSystemCTRunDirectory() {
        return stdSystemCTRunDirectory;
    }

    /**
     * @param stdSystemCTRunDirectory the stdSystemCTRunDirectory to set
     */
    public void setStdSystemCTRunDirectory(File stdSystemCTRunDirectory) {
        this.stdSystemCTRunDirectory = stdSystemCTRunDirectory;
    }

    /**
     * @return the stdSystemExecutableDirectory
     */
    public File getStdSystemExecutableDirectory() {
        return stdSystemExecutableDirectory;
    }

    /**
     * @param stdSystemExecutableDirectory the stdSystemExecutableDirectory to set
     */
    public void setStdSystemExecutableDirectory(File stdSystemExecutableDirectory) {
        this.stdSystemExecutableDirectory = stdSystemExecutableDirectory;
    }

    /**
     * @return the logger
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * @param logger the logger to set
     */
    public void setLogger(LoggerIF logger) {
        this.logger = logger;
    }

    /**
     * @return the logId
     */
    public String getLogId() {
        return logId;
    }

    /**
     * @param logId the logId to set
     */
    public void setLogId(String logId) {
        this.logId = logId;
    }

    /**
     * @return the paramUserName
     */
    public String getParamUserName() {
        return paramUserName;
    }

    /**
     * @param paramUserName the paramUserName to set
     */
    public void setParamUserName(String paramUserName) {
        this.paramUserName = paramUserName;
    }

    /**
     * @return the paramUserPass
     */
    public String getParamUserPass() {
        return paramUserPass;
    }

    /**
     * @param paramUserPass the paramUserPass to set
     */
    public void setParamUserPass(String paramUserPass) {
        this.paramUserPass = paramUserPass;
    }

    /**
     * @return the fixedUserName
     */
    public String getFixedUserName() {
        return fixedUserName;
    }

    /**
     * @param fixedUserName the fixedUserName to set
     */
    public void setFixedUserName(String fixedUserName) {
        this.fixedUserName = fixedUserName;
    }

    /**
     * @param name the key of the custom value
     * @param value the custom value to set
     */
    public void setCustomValue(String name, Object value) {
        // Setting an existing name replaces its earlier value.
        customValues.put(name, value);
    }
    
    /**
     * @param name
     * @return the custom value
     */
    public String getCustomValueAsString(String name) {
        // A String value is returned as is. Any other object is converted with toString, so an
        // Integer 5 yields "5".
        if (customValues.get(name) instanceof String) {
            return (String) customValues.get(name);
        }
        // A name with no entry, or one mapped to null, throws NullPointerException here.
        // getCustomValue returns null for such names instead.
        return customValues.get(name).toString();
    }
    
    /**
     * @param name
     * @return the custom value
     */
    public Object getCustomValue(String name) {
        // Returns null both for an unknown name and for a name set to null. The two cases cannot
        // be told apart.
        return customValues.get(name);
    }
}
