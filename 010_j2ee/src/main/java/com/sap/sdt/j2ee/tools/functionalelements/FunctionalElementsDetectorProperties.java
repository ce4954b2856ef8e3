/*
 * Holds the settings a functional elements detector reads, as one mutable object built around a
 * required logger. Only the logger is fixed at construction and has no setter. Every other value
 * starts with a default and can be replaced through its setter, which stores it without any check.
 * The three boolean flags start true; the paths, the key and the library list start null, meaning
 * unset.
 */
package com.sap.sdt.j2ee.tools.functionalelements;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

public class FunctionalElementsDetectorProperties {
	
	
	/**
	 * Both load filters default to true, so a caller who supplies only a logger gets the
	 * restricted loading, and must call the setters to widen it.
	 */
	private boolean loadProductsWithFunctionalElementsOnly = true;
	private boolean loadSoftwareComponetsCrossCheckedWithFeaturesOnly = true;

	/**
	 * Locations are kept as plain strings and are never checked for existence or form here.
	 */
	private String tmpDirectoryLocation = null; //full path of temporary directory
	private String secuteStoreFileLocation = null; //full path of secure store
	private String systemID = null; 
	private LoggerIF logger = null;
	
	private String secureStoreKey = null;
	private String dbDriverLocation = null;
	private String[] secureStoreLibs = null;

	/**
	 * Defaults to true, so temporary files are to be removed unless a caller turns this off.
	 */
	private boolean isMustCleanTmpFiles = true;
	private File logDir = null;
	private File traceDir = null;
	
	/**
	 * 
	 * @param logger The object to route traces.
	 */
	public FunctionalElementsDetectorProperties(LoggerIF logger) {
		// The logger is the only value the constructor demands, and since it has no setter it
		// stays the same for the object's whole life.
		SDT.check(logger != null, "logger!= null");
		this.logger = logger;
		
	}
	
	public boolean isMustCleanTmpFiles() {
		return this.isMustCleanTmpFiles;
	}
	
	public void setMustCleanTmpFiles(boolean isMustCleanTmpFiles) {
		this.isMustCleanTmpFiles = isMustCleanTmpFiles;
	}
	
	public String getSecuteStoreFileLocation() {
		return secuteStoreFileLocation;
	}
	public void setSecuteStoreFileLocation(String secuteStoreFileLocation) {
		this.secuteStoreFileLocation = secuteStoreFileLocation;
	}
	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public String getTmpDirectoryLocation() {
		return tmpDirectoryLocation;
	}
	public void setTmpDirectoryLocation(String tmpDirectoryLocation) {
		this.tmpDirectoryLocation = tmpDirectoryLocation;
	}

	public LoggerIF getLogger() {
		return logger;
	}

	public boolean isLoadSoftwareComponetsCrossCheckedWithFeaturesOnly() {
		return loadSoftwareComponetsCrossCheckedWithFeaturesOnly;
	}

	public void setLoadSoftwareComponetsCrossCheckedWithFeaturesOnly(
			boolean loadSoftwareComponetsCrossCheckedWithFeaturesOnly) {
		this.loadSoftwareComponetsCrossCheckedWithFeaturesOnly = loadSoftwareComponetsCrossCheckedWithFeaturesOnly;
	}

	public boolean isLoadProductsWithFunctionalElementsOnly() {
		return loadProductsWithFunctionalElementsOnly;
	}

	public void setLoadProductsWithFunctionalElementsOnly(
			boolean loadProductsWithFunctionalElementsOnly) {
		this.loadProductsWithFunctionalElementsOnly = loadProductsWithFunctionalElementsOnly;
	}

	public String getDbDriverLocation() {
		return dbDriverLocation;
	}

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
	 * Returns the same array reference that was passed to the setter, so later changes to its
	 * elements by either side show through here.
	 */
	public String[] getSecureStoreLibs() {
		return secureStoreLibs;
	}

	/**
	 * Stores the caller's array reference directly; null leaves the libraries unset.
	 */
	public void setSecureStoreLibs(String[] secureStoreLibs) {
		this.secureStoreLibs = secureStoreLibs;
	}

	public File getLogDirectory() {
		return this.logDir;
	}
	
	public File getTraceDirectory() {
		return this.traceDir;
	}
	
	public void setLogDirectory(File logDir) {
		this.logDir = logDir;
	}
	
	public void setTraceDirectory(File traceDir) {
		this.traceDir = traceDir;
	}
	

	
	
}
