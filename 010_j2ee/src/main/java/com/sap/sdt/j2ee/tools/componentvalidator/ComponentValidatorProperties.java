/*
 * Holds the settings for one component validation run: a system identifier, secure-store file, key
 * and libraries, database driver location, a logger, and log and trace directories. The shorter
 * constructor leaves checkDcVersionCoverage false and systemComponents and sduAnalyzer null, while
 * the longer one sets all eleven fields. The class has no setters, so a field's value stays the
 * one given to the constructor. Getters return each field as stored; secStoreLibs is handed back
 * as the same array the caller passed in, so changes to its elements are seen on both sides.
 */
package com.sap.sdt.j2ee.tools.componentvalidator;

import com.sap.sdt.j2ee.tools.compprovider.ComponentsProviderIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.trace.LoggerIF;

import java.io.File;

/**
 * This class holds the properties for the <code>ComponentValidator</code>.
 */
public class ComponentValidatorProperties
{
    private String secStoreFile;
    private String secStoreKey;
    private String sapSid;
    private String dbDriverLocation;
    private String[] secStoreLibs;
    private LoggerIF log;
    private File logDir;
    private File traceDir;
    /**
     * Stays false when the shorter constructor is used.
     */
    private boolean checkDcVersionCoverage = false;
    /**
     * Null unless the longer constructor supplies a provider, so readers must allow for null.
     */
    private ComponentsProviderIF systemComponents = null;
    /**
     * Null unless the longer constructor supplies an analyzer, as with systemComponents.
     */
    private SDUAnalyzerIF sduAnalyzer = null;

    /**
     * Sets the eight basic settings and leaves the coverage flag, component provider and analyzer
     * at their defaults.
     */
    public ComponentValidatorProperties(String sapSid, String secStoreFile, String secStoreKey, String[] secStoreLibs, String dbDriverLocation, LoggerIF aLogger, File logDirectory, File traceDirectory)
    {
        this.secStoreFile = secStoreFile;
        this.secStoreKey = secStoreKey;
        this.sapSid = sapSid;
        this.dbDriverLocation = dbDriverLocation;
        this.secStoreLibs = secStoreLibs;
        this.log = aLogger;
        this.logDir = logDirectory;
        this.traceDir = traceDirectory;
    }

    /**
     * Sets the same eight settings as the shorter constructor, plus the coverage flag, the system
     * component provider and the SDU analyzer.
     */
    public ComponentValidatorProperties(String sapSid, String secStoreFile, String secStoreKey, String[] secStoreLibs, String dbDriverLocation, boolean checkDcVersionCoverage, ComponentsProviderIF systemComponents,
            SDUAnalyzerIF sduAnalyzer, LoggerIF aLogger, File logDirectory, File traceDirectory)
    {
        this.secStoreFile = secStoreFile;
        this.secStoreKey = secStoreKey;
        this.sapSid = sapSid;
        this.dbDriverLocation = dbDriverLocation;
        this.secStoreLibs = secStoreLibs;
        this.log = aLogger;
        this.logDir = logDirectory;
        this.traceDir = traceDirectory;
        this.checkDcVersionCoverage = checkDcVersionCoverage;
        this.systemComponents = systemComponents;
        this.sduAnalyzer = sduAnalyzer;
    }

    /**
     * @return Returns the logDir.
     */
    public File getLogDirectory()
    {
        return logDir;
    }

    /**
     * @return the traceDir
     */
    public File getTraceDirectory()
    {
        return traceDir;
    }

    /**
     * @return Returns the dbDriverLocation.
     */
    public String getDbDriverLocation()
    {
        return dbDriverLocation;
    }

    /**
     * @return Returns the logger.
     */
    public LoggerIF getLogger()
    {
        return log;
    }

    /**
     * @return Returns the sapSid.
     */
    public String getSapSid()
    {
        return sapSid;
    }

    /**
     * @return Returns the secStoreFile.
     */
    public String getSecStoreFile()
    {
        return secStoreFile;
    }

    /**
     * @return Returns the secStoreKey.
     */
    public String getSecStoreKey()
    {
        return secStoreKey;
    }

    /**
     * @return Returns the secStoreLibs.
     */
    public String[] getSecStoreLibs()
    {
        // Returns the array reference the constructor received, not a copy.
        return secStoreLibs;
    }

    /**
     * @return the checkDcVersionCoverage
     */
    public boolean isCheckDcVersionCoverage()
    {
        return checkDcVersionCoverage;
    }

    /**
     * @return the systemComponents
     */
    public ComponentsProviderIF getSystemComponents()
    {
        return systemComponents;
    }

    /**
     * @return the sduAnalyzer
     */
    public SDUAnalyzerIF getSduAnalyzer()
    {
        return sduAnalyzer;
    }

}
