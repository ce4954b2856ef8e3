package com.sap.sdt.j2ee.tools.compdetector;

import com.sap.sdt.j2ee.tools.sdmprocess.SDMProperties;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.rec.ExecutionStatusIF;

/**
 * A plain holder for detector settings. Nothing is validated, and each object field stays null
 * until it is set.
 */
public class ComponentDetectorProperties {
	
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/compdetector/ComponentDetectorProperties.java#1 $";
	
	
	/**
	 * The secure store file for accessing the SDM
	 */
	private String secStoreFile;
	
	
	/**
	 * The secure store key for accessing the SDM
	 */
	private String secStoreKey;
	
	
	/**
	 * The component system specific phrase 
	 */
	private String sapSid;
	
	
	/**
	 * The location of JDBC driver for DB connection
	 */
	private String dbDriverLocation;
	
	
	/**
	 * Path of HVSDM security library
	 */
	private String jumpLibDir;
	
	
	/**
	 * Name and path of HVSDM specific security libs
	 */
	private String[] secStoreLibs;
	
	
	/**
	 * PI SP version
	 */
	private String release;
	
	
	/**
	 * SDM specific properties 
	 */
	private SDMProperties sdmProperties;
	
	
	/**
	 * Execution status
	 */
	private ExecutionStatusIF executionStatus;
	
	
	/**
	 * GUI port of the SDM server
	 */
	private String sdmGuiPort;	
	
	
	/**
	 * Server specific data
	 */
	private String serverHost;
	/**
	 * Defaults to 0 when never set, while the other settings default to null.
	 */
	private int serverPort;
	private String serverUsername;
	private String serverPassword;
	
	/**
	 * sdmPassword is kept apart from serverPassword and is reached only through
	 * setSDMPassword/getSDMPassword.
	 */
	private String logDir, sdmPassword, tmpWorkDir;
	
	private SdtFile ignorableCompsFile;
	
	private String remoteLogRoot;
		
	public String getSecStoreFile() {
		return secStoreFile;
	}
	
	public void setSecStoreFile(String secStoreFile) {
		this.secStoreFile = secStoreFile;
	}
	
	
	public String getSecStoreKey() {
		return secStoreKey;
	}
	
	public void setSecStoreKey(String secStoreKey) {
		this.secStoreKey = secStoreKey;
	}


	public String getSapSid() {
		return sapSid;
	}


	public void setSapSid(String sapSid) {
		this.sapSid = sapSid;
	}


	public String getDBDriverLocation() {
		return dbDriverLocation;
	}


	public void setDBDriverLocation(String dbDriverLocation) {
		this.dbDriverLocation = dbDriverLocation;
	}


	public String getJumpLibDir() {
		return jumpLibDir;
	}


	public void setJumpLibDir(String jumpLibDir) {
		this.jumpLibDir = jumpLibDir;
	}


	/**
	 * Returns the stored array itself, so changes made by a caller affect these properties.
	 */
	public String[] getSecStoreLibs() {
		return secStoreLibs;
	}


	public void setSecStoreLibs(String[] secStoreLibs) {
		this.secStoreLibs = secStoreLibs;
	}


	/**
	 * @return Returns the release.
	 */
	public String getRelease() {
		return release;
	}


	/**
	 * @param release The release to set.
	 */
	public void setRelease(String release) {
		this.release = release;
	}
	
	
	public SDMProperties getSdmProperties() {
		return sdmProperties;
	}


	public void setSdmProperties(SDMProperties sdmProperties) {
		this.sdmProperties = sdmProperties;
	}
	
	
	public ExecutionStatusIF getExecutionStatus() {
		return executionStatus;
	}


	public void setExecutionStatus(ExecutionStatusIF executionStatus) {
		this.executionStatus = executionStatus;
	}
	
	
	/**
	 * Held as a String, unlike serverPort, which is an int.
	 */
	public String getSdmGuiPort() {
		return sdmGuiPort;
	}


	public void setSdmGuiPort(String sdmGuiPort) {
		this.sdmGuiPort = sdmGuiPort;
	}


	public String getServerHost() {
		return serverHost;
	}


	public String getServerPassword() {
		return serverPassword;
	}


	public int getServerPort() {
		return serverPort;
	}


	public String getServerUsername() {
		return serverUsername;
	}


	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}


	public void setServerPassword(String serverPassword) {
		this.serverPassword = serverPassword;
	}
	
	public void setSDMPassword(String sdmPassword){
		this.sdmPassword = sdmPassword;
	}
	
	public String getSDMPassword(){
		return this.sdmPassword;
	}


	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}


	public void setServerUsername(String serverUsername) {
		this.serverUsername = serverUsername;
	}
	
	
	/**
	 * @return Returns the remoteLogRoot.
	 */
	public String getRemoteLogRoot() {
		return remoteLogRoot;
	}
	/**
	 * @param remoteLogRoot The remoteLogRoot to set.
	 */
	public void setRemoteLogRoot(String remoteLogRoot) {
		this.remoteLogRoot = remoteLogRoot;
	}


	/**
	 * @return the logDir field.
	 */
	public String getLogDir() {
		return logDir;
	}
	
	
	/**
	 * @param logDir the logDir to set.
	 */
	public void setLogDir(String logDir) {
		this.logDir = logDir;
	}
	
	
	/**
	 * @return Returns the tmpWorkDir.
	 */
	public String getTmpWorkDir() {
		return tmpWorkDir;
	}
	
	
	/**
	 * @param tmpWorkDir The tmpWorkDir to set.
	 */
	public void setTmpWorkDir(String tmpWorkDir) {
		this.tmpWorkDir = tmpWorkDir;
	}
	
	/**
	 * The accessor names say "SCAs", but they read and write ignorableCompsFile.
	 */
	public void setIgnorableSCAsFile(SdtFile _ignorableCompsFile){
		this.ignorableCompsFile = _ignorableCompsFile;
	}
	
	public SdtFile getIgnorableSCAsFile(){
		return ignorableCompsFile;
	}

}
