package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;

/**
 * This interface declares an interface for generical methods
 * for the Instance classes of the J2EE Engine and Enqueue and Instance.
 *
 */
public interface EngineInstanceIF
{
	/**
	 * RCS information
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/EngineInstanceIF.java#1 $";

  /**
   * name of the SAP System Name element
   */
  public static final String SAP_SYSTEM_NAME = "SAPSystemName";

  /**
   * name of the system home element
   */
  public static final String SYSTEM_HOME = "SystemHome";

  /**
   * name of the cluster element
   */
  public static final String CLUSTER = "Cluster";

  /**
   * name of the instance profile name element
   */
  public static final String INSTANCE_PROFILE_NAME = "InstanceProfileName";

  /**
   * name of the instance profile path element
   */
  public static final String INSTANCE_PROFILE_PATH = "InstanceProfilePath";

  /**
   * name of the start profile name element
   */
  public static final String START_PROFILE_NAME = "StartProfileName";

  /**
   * name of the start profile path element
   */
  public static final String START_PROFILE_PATH = "StartProfilePath";

  /**
   * name of the root directory element
   */
  public static final String ROOT_DIRECTORY = "RootDirectory";

  /**
   * name of the executable directory element
   */
  public static final String EXECUTABLE_DIRECTORY = "ExecutableDirectory";

  /**
   * name of the working directory element
   */
  public static final String WORKING_DIRECTORY = "WorkingDirectory";

  /**
   * name of the data directory element
   */
  public static final String DATA_DIRECTORY = "DataDirectory";

  /**
   * name of the log directory element
   */
  public static final String LOG_DIRECTORY = "LogDirectory";

  /**
   * name of the security directory element
   */
  public static final String SEC_DIRECTORY = "SecDirectory";

  /**
   * name of the system directory element
   */
  public static final String SYS_DIRECTORY = "SysDirectory";

  /**
   * name of the ctrun directory element
   */
  public static final String CTRUN_DIRECTORY = "CTRunDirectory";

  /**
   * Returns the ID of this instance.
   *
   * @return instance ID
   */
  public String getInstanceID();

  /**
   * Returns the instance profile name.
   *
   * @return Instance profile name
   */
  public String getInstanceProfileName();

  /**
   * Returns the instance profile path.
   *
   * @return Instance profile path
   */
  public String getInstanceProfilePathAsString();

  /**
   * Returns the instance profile as SdtFile
   * @return Instance profile path
   * @see #getInstanceProfilePathAsString()
   */
  public SdtFile getInstanceProfilePath();

  /**
   * Returns the start profile name.
   *
   * @return Start profile name
   */
  public String getStartProfileName();

  /**
   * Returns the start profile path.
   *
   * @return Start profile path
   */
  public String getStartProfilePathAsString();

  /**
   * Returns the start profile as SdtFile.
   * @return Start profile path.
   * @see #getStartProfilePathAsString()
   */
  public SdtFile getStartProfilePath();

  /**
   * Returns the root directory.
   *
   * @return Root directory
   */
  public String getRootDirectoryAsString();

  /**
   * Returns the root directory as SdtFile
   * @return Root directory
   * @see #getRootDirectoryAsString()
   */
  public SdtFile getRootDirectory();

  /**
   * Returns the executable directory.
   *
   * @return Executable directory
   */
  public String getExecutableDirectoryAsString();

  /**
   * Returns the executable directory as SdtFile
   * @return Executable directory
   * @see #getExecutableDirectoryAsString()
   */
  public SdtFile getExecutableDirectory();

  /**
   * Returns the working directory.
   *
   * @return Working directory
   */
  public String getWorkingDirectoryAsString();

  /**
   * Returns the working directory as SdtFile
   * @return Working directory
   * @see #getWorkingDirectoryAsString()
   */
  public SdtFile getWorkingDirectory();

  /**
   * Returns the data directory.
   *
   * @return Data directory
   */
  public String getDataDirectoryAsString();

  /**
   * Returns the data directory as SdtFile
   * @return Data directory
   * @see #getDataDirectoryAsString()
   */
  public SdtFile getDataDirectory();

  /**
   * Returns the log directory.
   *
   * @return Log directory
   */
  public String getLogDirectoryAsString();

  /**
   * Returns the log directory as SdtFile
   * @return Log directory
   * @see #getLogDirectoryAsString()
   */
  public SdtFile getLogDirectory();

  /**
   * Returns the security directory.
   *
   * @return Security directory
   */
  public String getSecDirectoryAsString();

  /**
   * Returns the Security directory as SdtFile.
   * @return Security directory
   * @see #getSecDirectoryAsString
   */
  public SdtFile getSecDirectory();

  /**
   * Determines, whether SAP::CCMSR agent is configured for this instance
   * or not.
   *
   * @return configuredSapCCMsrAgent It is <code>true</code>, if the SAP::CCMSR
   *                                 agent is configured, otherwise it is
   *                                 <code>false</code>.
   */
  public boolean isConfiguredSapCCMsrAgent();

  /**
   * Set configuredSapCCMsrAgent to the configuredSapCCMsrAgent parameter.
   *
   * @param configuredSapCCMsrAgent
   *          The configuredSapCCMsrAgent description to set.
   */
  public void setConfiguredSapCCMsrAgent(boolean configuredSapCCMsrAgent);

  /**
   * Returns the instance name
   *
   * @return instanceName Instance name
   */
  public String getInstanceName();

  /**
   * Returns the ctrun directory
   */
  public SdtFile getCtRunDirectory();

  /**
   * Returns the ctrun directory as String
   */
  public String getCTRunDirectoryAsString();

  /**
   * Sets the instanceHost.
   *
   * @param instanceHost The instanceHost to set
   *
   */
  public void setInstanceHost(ComputerSystemIF instanceHost);

  /**
   * Returns the instanceHost
   *
   * @return Returns the instanceHost.
   *
   */
  public ComputerSystemIF getInstanceHost();

  /**
   * Gets the cluster of this engine-instance.
   *
   * @return The cluster
   */
  public J2EEEngineClusterIF getCluster();

  /**
   * Sets the cluster of this engine.
   *
   * @param cluster the cluster
   */
  public void setCluster(J2EEEngineCluster cluster);

}
