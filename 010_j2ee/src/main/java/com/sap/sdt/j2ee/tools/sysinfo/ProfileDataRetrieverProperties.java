package com.sap.sdt.j2ee.tools.sysinfo;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.NullLogger;

/**
 * Parameters bean for the creation of the profile data retriever 
 * 
 *
 */
public class ProfileDataRetrieverProperties {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sysinfo/ProfileDataRetrieverProperties.java#1 $"; 
	
	/**
	 * Fields without a default return null until they are set.
	 */
	private String instanceNumber;
	private SdtFile exeDir;
	private String pathToProfile;
	/**
	 * The NullLogger default keeps getLogger non-null unless setLogger(null) is called. The field
	 * is protected, so subclasses can replace it.
	 */
	protected LoggerIF logger = new NullLogger();
	private String logDir = null;

	/**
	 * @return Returns the instanceNumber.
	 */
	public String getInstanceNumber() {
		return this.instanceNumber;
	}

	/**
	 * @param instanceNumber The instanceNumber to set.
	 */
	public void setInstanceNumber(String instanceNumber) {
		this.instanceNumber = instanceNumber;
	}

	/**
	 * @param exeDir the exeDir to set
	 */
	public void setExecutableDir(SdtFile exeDir) {
		this.exeDir = exeDir;
	}

	/**
	 * @return the exeDir
	 */
	public SdtFile getExecutableDir() {
		return this.exeDir;
	}

	/**
	 * @param pathToProfile the pathToProfile to set
	 */
	public void setPathToProfile(String pathToProfile) {
		this.pathToProfile = pathToProfile;
	}

	/**
	 * @return the pathToProfile
	 */
	public String getPathToProfile() {
		return this.pathToProfile;
	}
	
	/**
	 * @param logger the logger to set
	 */
	public void setLogger(LoggerIF logger) {
		this.logger = logger;
	}

	/**
	 * @return the logger
	 */
	public LoggerIF getLogger() {
		return this.logger;
	}

	/**
	 * @return the logDir, or an empty string if none is set
	 */
	public String getLogDir() {
		// A null log dir is returned as "", so callers can build paths without a null check;
		// setLogDir(null) restores this.
		return this.logDir == null ? "" : this.logDir;
	}
	
	/**
	 * 
	 * @param path The path to the logs
	 */
	public void setLogDir(String path) {
		this.logDir = path;
	}
	
}
