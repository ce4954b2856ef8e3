package com.sap.sdt.j2ee.tools.sapcontrol;

import com.sap.sdt.j2ee.model.SDTUserAccountIF;

import java.io.File;

/**
 * This class is used to pass the arguments from Implementation
 * to the SAPControlManager.
 *
 */

public class SAPControlProperties
    implements SAPControlPropertiesIF {

  /**
   * The RCS header information including the file's repository location and version.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sapcontrol/SAPControlProperties.java#1 $";

  /**
   * Every field stays null until it is set. The no-argument constructor sets nothing.
   */
  private File exeDir = null;
  private File ctRunDir = null;
  private File startProfile = null;
  private File instanceProfile = null;
  private String hostName = null;
  private String instanceNumber = null;
  private String systemName = null;
  private String parameterKey = null;
  /**
   * This field is never set by either constructor and is available only through its setter.
   */
  private SDTUserAccountIF sidAdminUser;
  private String logId = null;
  private String logDir = null;
  /**
   * These defaults apply until their setters are called. Both values are passed through unchanged.
   */
  private int restartServiceTimeout = 540;
  private int restartServiceDelayTime = 5;
  

  /**
   * Ctor.
   */
  public SAPControlProperties () {

  }

  /**
   * Constructor for SAPControlManager initialization
   *
   * @param systemName system to which sap control tool is applied to
   * @param instanceNumber number of instance to which sap control tool is applied to
   * @param hostName host to execute sap control tool
   * @param exeDir directory where sapcontrol tool is located
   * @param startProfile start profile
   * @param instanceProfile instance profile
   * @param logId log id
   */
  public SAPControlProperties (String systemName,
                               String instanceNumber,
                               String hostName,
                               File exeDir,
                               File startProfile,
                               File instanceProfile,
                               String logId ) {

    // This constructor leaves ctRunDir, parameterKey, sidAdminUser and logDir null.
    this.systemName = systemName;
    this.instanceNumber = instanceNumber;
    this.hostName = hostName;
    this.startProfile = startProfile;
    this.instanceProfile = instanceProfile;
    this.exeDir = exeDir;
    this.logId = logId;
  }

  /**
   * Get host name
   *
   * @return {@link #hostName}.
   */
  public String getHostName() {

    return hostName;
  }

  /**
   * Set host host name
   *
   * @param host host name
   */
  public void setHostName(String host) {

    this.hostName = host;
  }

  /**
   * {@link #ctRunDir ctRunDir} getter.
   *
   * @return {@link #ctRunDir ctRunDir}
   */
  public File getCtRunDir() {

    return ctRunDir;
  }

 /**
   * Sets {@link #ctRunDir ctRunDir}.
   *
   * @param ctRunDir CT_RUN directory
   */
  public void setCtRunDir( File ctRunDir ) {

    this.ctRunDir = ctRunDir;
  }
 
  /**
   * Get directory where sapcontrol tool located
   *
   * @return {@link #exeDir}.
   */
  public File getExeDir() {

    return exeDir;
  }

  /**
   * Set directory where sapcontrol tool located
   *
   * @param exeDir exe directory
   */
  public void setExeDir(File exeDir) {

    this.exeDir = exeDir;
  }

  /**
   * Get start profile
   *
   * @return {@link #startProfile}.
   */
  public File getStartProfile() {

    return startProfile;
  }

  /**
   * Get instance profile
   *
   * @return {@link #instanceProfile}.
   */
  public File getInstanceProfile() {

    return instanceProfile;
  }

  /**
   * Set start profile
   *
   * @param pathToProfile start profile
   */
  public void setStartProfile( File pathToProfile ) {

    this.startProfile = pathToProfile;
  }


  /**
   * Set instance profile
   *
   * @param pathToProfile instance profile
   */
  public void setInstanceProfile( File pathToProfile ) {

    this.instanceProfile = pathToProfile;
  }

  /**
   * Get instance number
   *
   * @return {@link #instanceNumber}.
   */
  public String getInstanceNumber() {

    // Kept as a String, so leading zeros in the number are preserved exactly as given.
    return instanceNumber;
  }

  /**
   * Set instance number  option for sapcontrol shell command
   *
   * @param nr instance number
   */
  public void setInstanceNumber(String nr) {

    // Stored as given, with no format or null check.
    this.instanceNumber = nr;
  }

  /**
   * Get parameter value key
   * @return parameter value key
   */
  public String getParameterKey() {
    return parameterKey;
  }

  /**
   * Set parameter value key
   * @param key parameter value key
   */
  public void setParameterKey(String key) {
    // A null key is stored as is and is not replaced by a default.
    parameterKey = key;
  }

  /**
   * Get system name
   *
   * @return {@link #systemName}.
   */
  public String getSystemName() {

    return systemName;
  }

 /**
   * Set system name
   *
   * @param systemName system name
   */
  public void setSystemName(String systemName) {

    this.systemName = systemName;
  }

  public SDTUserAccountIF getSidAdminUser() {
    return sidAdminUser;
  }

  public void setSidAdminUser(SDTUserAccountIF sidAdminUser) {
    this.sidAdminUser = sidAdminUser;
  }

  // returns an empty string when no log id is set
  public String getLogId() {
    return logId == null ? "" : logId;
  }

  // returns an empty string when no log directory is set
  public String getLogDir() {
    return logDir == null ? "" : logDir;
  }

      /**
       * Passing null is allowed, and getLogDir then returns an empty string.
       */
      public void setLogDir( final String path ) {
    logDir = path;
  }

  public int getRestartServiceDelayTime() {
    return restartServiceDelayTime;
  }

  /**
   * No range check is done, so zero or negative values are stored as given.
   */
  public void setRestartServiceDelayTime( int restartServiceDelayTime ) {
    this.restartServiceDelayTime = restartServiceDelayTime;
  }

  public int getRestartServiceTimeout() {
    return restartServiceTimeout;
  }

  /**
   * No range check is done, and the value replaces the default of 540.
   */
  public void setRestartServiceTimeout( int restartServiceTimeout ) {
    this.restartServiceTimeout = restartServiceTimeout;
  }
 
  
}
