package com.sap.sdt.j2ee.tools.feimport;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

/**
 * Properties for the functional elements import.
 * 
 * 
 */
public class FunctionalElementsImporterProperties {
    
    private String tmpDirectoryLocation = null;
    /**
     * The name is spelled this way in the field and in both accessors, so callers must use the
     * same spelling.
     */
    private String secuteStoreFileLocation = null;
    private String systemID = null;
    private LoggerIF logger = null;
    /**
     * The key is kept as a plain String for as long as this object lives.
     */
    private String secureStoreKey = null;
    private String dbDriverLocation = null;
    private String[] secureStoreLibs = null;
    /**
     * Temporary files are removed by default; callers must turn this off explicitly to keep them.
     */
    private boolean isMustCleanTmpFiles = true;
    
    private File logDir = null;
    private File traceDir = null;

    private File replacedProductsConfigFile;

    /**
     * @param logger
     */
    public FunctionalElementsImporterProperties(LoggerIF logger) {
        // A logger is mandatory. There is no setter, so the logger given here stays for the
        // object's lifetime.
        SDT.check((logger != null), "logger!= null");
        this.logger = logger;
    }

    
    /**
     * @return Returns the isMustCleanTmpFiles.
     */
    public boolean isMustCleanTmpFiles() {
        return isMustCleanTmpFiles;
    }
    /**
     * @param isMustCleanTmpFiles The isMustCleanTmpFiles to set.
     */
    public void setMustCleanTmpFiles(boolean isMustCleanTmpFiles) {
        this.isMustCleanTmpFiles = isMustCleanTmpFiles;
    }    
    /**
     * @return Returns the secuteStoreFileLocation.
     */
    public String getSecuteStoreFileLocation() {
        return secuteStoreFileLocation;
    }
    /**
     * @param secuteStoreFileLocation The secuteStoreFileLocation to set.
     */
    public void setSecuteStoreFileLocation(String secuteStoreFileLocation) {
        this.secuteStoreFileLocation = secuteStoreFileLocation;
    }
    /**
     * @return Returns the systemID.
     */
    public String getSystemID() {
        return systemID;
    }
    /**
     * @param systemID The systemID to set.
     */
    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }
    /**
     * @return Returns the tmpDirectoryLocation.
     */
    public String getTmpDirectoryLocation() {
        return tmpDirectoryLocation;
    }
    /**
     * @param tmpDirectoryLocation The tmpDirectoryLocation to set.
     */
    public void setTmpDirectoryLocation(String tmpDirectoryLocation) {
        this.tmpDirectoryLocation = tmpDirectoryLocation;
    }

    /**
     * @return Returns the logger.
     */
    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * @return Returns the dbDriverLocation.
     */
    public String getDbDriverLocation() {
        return dbDriverLocation;
    }

    /**
     * @param dbDriverLocation The dbDriverLocation to set.
     */
    public void setDbDriverLocation(String dbDriverLocation) {
        this.dbDriverLocation = dbDriverLocation;
    }

    
    public String getSecureStoreKey() {
        return secureStoreKey;
    }


    
    public void setSecureStoreKey(String secureStoreKey) {
        this.secureStoreKey = secureStoreKey;
    }

    /**
     * @return Returns the secureStoreLibs.
     */
    public String[] getSecureStoreLibs() {
        // The stored array itself is returned, not a copy, so changes by the caller show up in
        // these properties.
        return secureStoreLibs;
    }

    
    /**
     * @param secureStoreLibs The secureStoreLibs to set.
     */
    public void setSecureStoreLibs(String[] secureStoreLibs) {
        this.secureStoreLibs = secureStoreLibs;
    }

	public File getLogDirectory() {
		return logDir;
	}

	public File getTraceDirectory() {
		return traceDir;
	}

	
	public void setLogDirectory(File logDir) {
		this.logDir = logDir;
	}

	public void setTraceDirectory(File traceDir) {
		this.traceDir = traceDir;
	}


    public void setReplacedProductsConfigFile(File replacedProductsConfigFile) {
        this.replacedProductsConfigFile = replacedProductsConfigFile;
    }
    
    public File getReplacedProductsConfigFile() {
        return replacedProductsConfigFile;
    }
}
