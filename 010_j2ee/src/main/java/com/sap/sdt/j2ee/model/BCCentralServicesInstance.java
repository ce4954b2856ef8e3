package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.diag.JavaException;

import java.util.HashMap;
import java.util.Map;

/**
 * This class contains the representation of the central service instance
 * of a managed System and Instance Data model.
 */
public class BCCentralServicesInstance extends AbstractDataModelElement
  implements BCCentralServicesInstanceIF, DataModelTraceIF {

  /**
   * RCS Information about this file.
   */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/BCCentralServicesInstance.java#1 $";

  public static final String EXE_DIR_SUFFIX = "exe";
  public static final String WORK_DIR_SUFFIX = "work";
  public static final String INSTANCE_NAME_PREFIX = "SCS";
  public static final String SYS_DIRECTORY_SUFFIX = "SYS";
  public static final String START_PROFILE_PREFIX = "START_";
  public static final String DATA_DIR_SUFFIX = "data";
  public static final String LOG_DIR_SUFFIX = "log";
  public static final String SEC_DIR_SUFFIX = "sec";
  /**
   * Port defaults prepend these prefixes to the two-digit instance ID as strings.
   */
  public static final String MESSAGE_PORT_PREFIX = "36";
  public static final String MESSAGE_HTTP_PORT_PREFIX = "81";
  public static final String ENQUE_PORT_PREFIX = "32";

  /**
   * @simpleName SystemHome
   */
  private String systemHome;

  /**
   * @simpleName ServiceInstanceID
   */
  private String serviceInstanceId;

  /**
   * @simpleName ServiceInstanceName
   */
  private String serviceInstanceName;

  /**
   * @simpleName InstanceProfileName
   */
  private String instanceProfileName;

  /**
   * @simpleName InstanceProfilePath
   */
  private SdtFile instanceProfilePath;

  /**
   * @simpleName StartProfileName
   */
  private String startProfileName;

  /**
   * @simpleName StartProfilePath
   */
  private SdtFile startProfilePath;

  /**
   * @simpleName RootDirectory
   */
  private SdtFile rootDirectory;

  /**
   * @simpleName ExecutableDirectory
   */
  private SdtFile executableDirectory;

  /**
   * @simpleName WorkingDirectory
   */
  private SdtFile workingDirectory;

  /**
   * @simpleName DataDirectory
   */
  private SdtFile dataDirectory;

  /**
   * @simpleName LogDirectory
   */
  private SdtFile logDirectory;

  /**
   * @simpleName SecDirectory
   */
  private SdtFile secDirectory;

  /**
   * @simpleName SysDirectory
   */
  private SdtFile sysDirectory;

  /**
   * @simpleName EnqueuePort
   */
  private String enqueuePort;

  /**
   * @simpleName MessagePort
   */
  private String messagePort;

  /**
   * @simpleName MessageHost
   * @INIT:null
   */
  private String messageHost;

  /**
   * @simpleName MsgHttpPort
   */
  private String msgHttpPort;

  /**
   * @containedRelation BCCSInstance - Cluster
   * @THE_ROLE_TARGET
   * @aggregation
   * @INIT:null
   * @restricted
   * @clone
   */
  private J2EEEngineCluster cluster;

  /**
   * 
   * @simpleName BCCentralServicesInstanceHost
   * @aggregation
   * @INIT:new ComputerSystem()
   */
  private ComputerSystemIF bcCSInstanceHost;
  
  /**
   * Path where the kernel binaries for CT runs are stored.
   */
  private SdtFile ctRunDirectory; //CTRUN
  
  /**
   * @containedRelation BCCSInstance - CompoundParameters
   * @THE_ROLE_ORIGIN
   * @contained
   * @INIT:new CompoundParameters(this)
   */
  private CompoundParametersIF compoundParameters;
  

  /**
   * This flag indicates whether we have configured the
   * SAP CC msrag for this instance.
   */
  private boolean configuredSapCCMsrAgent = false;
  
  
  /**
   * Creates the instance with a default host and compound parameters.
   */
  public BCCentralServicesInstance() {
    // The host and the compound parameters are non-null from construction on. The name defaults
    // call getHostName() on the host without a null check, so it must stay non-null.
    bcCSInstanceHost = new ComputerSystem();
    compoundParameters = new CompoundParameters(this);
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getSystemHome()
   */
  public String getSystemHome() {
    return systemHome;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getServiceInstanceName()
   */
  public String getServiceInstanceName() {
    // Each getter returns the explicitly set value if there is one, otherwise a default derived
    // from other attributes. Defaults are computed on every call and never cached, so they follow
    // later changes to the cluster, ID or host.
    if (serviceInstanceName == null) {
      // With ID "1" the default name is "SCS01", because getServiceInstanceId pads the ID.
      return getServiceInstanceNameDefaults();
    } else {
      return serviceInstanceName;
    }
  }

  /**
   * Returns the service instance name that is based on given information.
   *
   * @return the service instance name.
   */
  public String getServiceInstanceNameDefaults () {
    if (getServiceInstanceId() != null) {
      return INSTANCE_NAME_PREFIX + getServiceInstanceId();
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getInstanceProfileName()
   */
  public String getInstanceProfileName() {
    if (instanceProfileName == null) {
      return getInstanceProfileNameDefaults();
    } else {
      return instanceProfileName;
    }
  }

  /**
   * Returns the instance profile name that is based on given information.
   *
   * @return the instance profile name.
   */
  protected String getInstanceProfileNameDefaults() {
    // Every link in the chain must be present. If any is missing the result is null rather than an
    // exception.
    if (getCluster() != null && getCluster().getRootJ2EEElement() != null && 
    	getCluster().getRootJ2EEElement().getStandardSystem() != null &&
    	getBCCentralServicesInstanceHost().getHostName() != null &&
      getServiceInstanceName() != null) {
      // SID "ABC", name "SCS01" and host "hostA" give "ABC_SCS01_hostA".
      return getCluster().getRootJ2EEElement().getStandardSystem().getSapSystemName() + "_" +
             getServiceInstanceName() + "_" + getBCCentralServicesInstanceHost().getHostName();
    } else {
      return null;
    }
  }
  
  /**
   * Get the InstanceProfilePath. If InstanceProfilePath is not explicitly set
   * we compute a default path.
   * 
   * @return the InstanceProfilePath.
   */
  public String getInstanceProfilePathAsString() {
    // Returns null when the path is neither set nor derivable.
    SdtFile file = getInstanceProfilePath();
    return (file == null ? null : file.getAbsolutePath());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getInstanceProfilePath()
   */
  public SdtFile getInstanceProfilePath() {
    if (instanceProfilePath == null) {
      return getInstanceProfilePathDefaults();
    } else {
      return instanceProfilePath;
    }
  }

  /**
   * Returns the instance profile path that is based on given information.
   *
   * @return the instance profile path.
   */
  protected SdtFile getInstanceProfilePathDefaults() {
    // The profile file lies in the profile directory of the cluster's central instance. The result
    // is null when that instance or its directory is missing.
    if (getCluster() != null && getCluster().getCentralInstance() != null &&
      getCluster().getCentralInstance().getProfileDirectory() != null &&
      getInstanceProfileName() != null) {
      return new SdtFile(getCluster().getCentralInstance().getProfileDirectory(),
        getInstanceProfileName());
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getStartProfileName()
   */
  public String getStartProfileName() {
    if (startProfileName == null) {
      return getStartProfileNameDefaults();
    } else {
      return startProfileName;
    }
  }

  /**
   * Returns the start profile name that is based on given information.
   *
   * @return the start profile name.
   */
  protected String getStartProfileNameDefaults() {
    if (getCluster() != null && getCluster().getRootJ2EEElement() != null && 
    	getBCCentralServicesInstanceHost().getHostName() != null &&
      getServiceInstanceName() != null) {
      // The start profile name carries no SID: "START_SCS01_hostA". It still needs a cluster with
      // a root element.
      return START_PROFILE_PREFIX + getServiceInstanceName() + "_" +
          getBCCentralServicesInstanceHost().getHostName();
    } else {
      return null;
    }
  }

  /**
   * Get the StartProfilePath.
   * 
   * @return the StartProfilePath.
   */
  public String getStartProfilePathAsString() {
    SdtFile file = getStartProfilePath();
    return (file == null ? null : file.getAbsolutePath());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getStartProfilePath()
   */
  public SdtFile getStartProfilePath() {
    if (startProfilePath == null) {
      return getStartProfilePathDefaults();
    } else {
      return startProfilePath;
    }
  }

  /**
   * Returns the start profile path that is based on given information.
   *
   * @return the start profile path.
   */
  protected SdtFile getStartProfilePathDefaults() {
    if (getCluster() != null && getCluster().getCentralInstance() != null &&
      getCluster().getCentralInstance().getProfileDirectory() != null &&
      getStartProfileName() != null) {
      return new SdtFile(getCluster().getCentralInstance().getProfileDirectory(),
        getStartProfileName());
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getRootDirectory()
   */
  public String getRootDirectoryAsString() {
    SdtFile dir = getRootDirectory();
    return (dir == null ? null : dir.getAbsolutePath());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getRootDirectory()
   */
  public SdtFile getRootDirectory() {
    if (rootDirectory == null) {
      return getRootDirectoryDefaults();
    } else {
      return rootDirectory;
    }
  }
  
  /**
   * Returns the root directory that is based on given information.
   *
   * @return the root directory.
   */
  protected SdtFile getRootDirectoryDefaults() {
    // Without a cluster and without an explicit root directory the result is null. Otherwise the
    // result is <SID dir>/SCS01.
    if (getCluster() != null && getCluster().getSapSIDDirectory() != null && getServiceInstanceName() != null) {
      return new  SdtFile(getCluster().getSapSIDDirectory(), getServiceInstanceName());
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getExecutableDirectory()
   */
  public SdtFile getExecutableDirectory() {
    if (executableDirectory == null) {
      return getExecutableDirectoryDefaults();
    } else {
      return executableDirectory;
    }
  }
  
  /**
   * Returns the executable directory that is based on given information.
   *
   * @return the executable directory.
   */
  protected SdtFile getExecutableDirectoryDefaults() {
    // exe, work, data, log and sec all lie under the root directory, for example <SID
    // dir>/SCS01/exe. Setting the root directory explicitly moves all of them that were not set
    // themselves.
    if (getRootDirectory() != null) {
      return new SdtFile(getRootDirectory(), EXE_DIR_SUFFIX);
    } else {
      return null;
    }
  }

  /**
   * Returns the executable directory as a string value.
   *
   * @return the executable directory as a string value.
   */
  public String getExecutableDirectoryAsString() {
    SdtFile dir = getExecutableDirectory();
    return (dir == null ? null : dir.getAbsolutePath());
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getWorkingDirectory()
   */
  public SdtFile getWorkingDirectory() {
    if (workingDirectory == null) {
      return getWorkingDirectoryDefaults();
    } else {
      return workingDirectory;
    }
  }
  
  /**
   * Returns the working directory that is based on given information.
   *
   * @return the working directory.
   */
  protected SdtFile getWorkingDirectoryDefaults() {
    if (getRootDirectory() != null) {
      return new SdtFile(getRootDirectory(), WORK_DIR_SUFFIX);
    } else {
      return null;
    }
  }

  /**
   * Returns the working directory as a string value.
   *
   * @return the working directory as a string value.
   */
  public String getWorkingDirectoryAsString() {
    SdtFile dir = getWorkingDirectory();
    return (dir == null ? null : dir.getAbsolutePath());
  }
  
  /**
   * @return the DataDirectory
   */
  public SdtFile getDataDirectory() {
    if (dataDirectory == null) {
      return getDataDirectoryDefaults();
    } else {
      return dataDirectory;
    }
  }

  /**
   * Returns the data directory that is based on given information.
   *
   * @return the data directory.
   */
  protected SdtFile getDataDirectoryDefaults() {
    if (getRootDirectory() != null) {
      return new SdtFile(getRootDirectory(), DATA_DIR_SUFFIX);
    } else {
      return null;
    }
  }

  /**
   * Returns the data directory as a string value.
   *
   * @return the data directory as a string value.
   */
  public String getDataDirectoryAsString() {
    SdtFile dir = getDataDirectory();
    return (dir == null ? null : dir.getAbsolutePath());
  }

  /**
   * Returns the log directory as a string value.
   *
   * @return the log directory as a string value.
   */
  public String getLogDirectoryAsString() {
    SdtFile dir = getLogDirectory();
    return (dir == null ? null : dir.getAbsolutePath());
  }

  
  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getLogDirectory()
   */
  public SdtFile getLogDirectory() {
    if (logDirectory == null) {
      return getLogDirectoryDefaults();
    } else {
      return logDirectory;
    }
  }
  
  /**
   * Returns the log directory that is based on given information.
   *
   * @return the log directory.
   */
  protected SdtFile getLogDirectoryDefaults() {
    if (getRootDirectory() != null) {
      return new SdtFile(getRootDirectory(), LOG_DIR_SUFFIX);
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getSecDirectory()
   */
  public SdtFile getSecDirectory() {
    if (secDirectory == null) {
      return getSecDirectoryDefaults();
    } else {
      return secDirectory;
    }
  }
  
  /**
   * Returns the security directory that is based on given information.
   *
   * @return the security directory.
   */
  protected SdtFile getSecDirectoryDefaults() {
    if (getRootDirectory() != null) {
      return new SdtFile(getRootDirectory(), SEC_DIR_SUFFIX);
    } else {
      return null;
    }
  }

  /**
   * Returns the security directory as a string value.
   *
   * @return the security directory as a string value.
   */
  public String getSecDirectoryAsString() {
    SdtFile dir = getSecDirectory();
    return (dir == null ? null : dir.getAbsolutePath());
  }

  /**
   * @return the SysDirectory.
   */
  public SdtFile getSysDirectory() {
    if (sysDirectory == null) {
      return getSysDirectoryDefaults();
    } else {
      return sysDirectory;
    }
  }

  /**
   * Returns the SYS directory that is based on given information.
   *
   * @return the SYS directory.
   */
  protected SdtFile getSysDirectoryDefaults() {
    // SYS hangs off the SID directory, not the instance root, so it does not depend on the
    // instance name.
    if (getCluster() != null && getCluster().getSapSIDDirectory() != null) {
      return new SdtFile(getCluster().getSapSIDDirectory(), SYS_DIRECTORY_SUFFIX);
    } else {
      return null;
    }
  }

  /**
   * Get the SysDirectory.
   * 
   * @return the SysDirectory.
   */
  public String getSysDirectoryAsString() {
    SdtFile file = getSysDirectory();
    return (file == null ? null : file.getAbsolutePath());
  }

  /**
   * Get the enqueue port. If the enqueue port is not explicitly set
   * we use a default port derived from the service instance ID.
   *
   * @return the enqueue port.
   */
  public String getEnqueuePort() {
    if (enqueuePort == null) {
      return getEnqueuePortDefaults();
    } else {
      return enqueuePort;
    }
  }

  /**
   * Returns the enqueue port that is based on given information.
   *
   * @return the enqueue port.
   */
  protected String getEnqueuePortDefaults() {
    if (getServiceInstanceId() != null) {
      // The prefix and the padded ID are joined as strings: ID "01" gives "3201".
      return ENQUE_PORT_PREFIX + getServiceInstanceId();
    } else {
      return null;
    }
  }

  /**
   * Get the message port. If the message port is not explicitly set
   * we create a default port based on the port prefix and the
   * service instance ID.
   *
   * @return the message port.
   */
  public String getMessagePort() {
    if (messagePort == null) {
      return getMessagePortDefaults();
    } else {
      return messagePort;
    }
  }

  /**
   * Returns the message port that is based on given information.
   *
   * @return the message port.
   */
  protected String getMessagePortDefaults() {
    if (getServiceInstanceId() != null) {
      // ID "01" gives "3601".
      return MESSAGE_PORT_PREFIX + getServiceInstanceId();
    } else {
      return null;
    }
  }

  /**
   *
   * Get the message HTTP port. If the message HTTP port is not explicitly set
   * we create a default port based on the port prefix and the
   * service instance ID.
   *
   * @return the message HTTP port.
   */
  public String getMsgHttpPort() {
    if (msgHttpPort == null) {
      return getMsgHttpPortDefaults();
    } else {
      return msgHttpPort;
    }
  }

  /**
   * Returns the message HTTP port that is based on given information.
   *
   * @return the message HTTP port.
   */
  protected String getMsgHttpPortDefaults() {
    if (getServiceInstanceId() != null) {
      // ID "01" gives "8101".
      return MESSAGE_HTTP_PORT_PREFIX + getServiceInstanceId();
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getBCCentralServicesInstanceHost()
   */
  public ComputerSystemIF getBCCentralServicesInstanceHost() {
    return getBcCSInstanceHost();
  }

  /**
   * Returns the cluster element.
   * The cluster element can be null if the bc central
   * services instance element is not part of a cluster.
   *
   * @return the cluster element. Can be null.
   */
  public J2EEEngineClusterIF getCluster() {
    return cluster;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getName()
   */
  public String getName() {
    // This always returns null. toString relies on getInstanceName instead.
    return null;
  }

  /**
   * Sets the Central Services Instance Host.
   *
   * @param system The instance host to set.
   */
  public void setBcCSInstanceHost(ComputerSystemIF system) {
    this.bcCSInstanceHost = system;
  }

  /**
   * Sets the cluster element.
   *
   * @param cluster The cluster to set.
   */
  public void setCluster(J2EEEngineCluster cluster) {
    this.cluster = cluster;
  }

  /**
   * Sets the path of the executable directory.
   *
   * @param executableDirectory The executableDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setExecutableDirectory(SdtFile executableDirectory) throws NotValidAttributeException {
    // checkAttribute has rules only for ServiceInstanceID, SAPSystemName, SystemHome and
    // MsgHttpPort. Any other attribute name passes without a check.
    checkAttribute("ExecutableDirectory", executableDirectory);
    this.executableDirectory = executableDirectory;
  }

  /**
   * Sets the name of the instance profile.
   *
   * @param instanceProfileName The instance profile name to set.
   * @throws NotValidAttributeException
   */
  public void setInstanceProfileName(String instanceProfileName) throws NotValidAttributeException {
    checkAttribute("InstanceProfileName", instanceProfileName);
    this.instanceProfileName = instanceProfileName;
  }

  /**
   * Sets the path of the instance profile file.
   *
   * @param instanceProfilePath The instance profile path to set. 
   * @throws NotValidAttributeException
   */
  public void setInstanceProfilePath(SdtFile instanceProfilePath) throws NotValidAttributeException {
    checkAttribute("InstanceProfilePath", this.instanceProfilePath);
    this.instanceProfilePath = instanceProfilePath;
  }

  /**
   * Sets the path of the instance root directory.
   *
   * @param rootDirectory The rootDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setRootDirectory(SdtFile rootDirectory) throws NotValidAttributeException {
    checkAttribute("RootDirectory", rootDirectory);
    this.rootDirectory = rootDirectory;
  }

  /**
   * Sets the service instance id.
   *
   * @param serviceInstanceId The serviceInstanceID to set.
   * @throws NotValidAttributeException
   */
  public void setServiceInstanceId(String serviceInstanceId)
      throws NotValidAttributeException {
    // The ID is stored as given. The 0 to 99 rule in checkAttribute does not run here.
    this.serviceInstanceId = serviceInstanceId;
  }

  /**
   * Sets the service instance name.
   *
   * @param serviceInstanceName The serviceInstanceName to set.
   * @throws NotValidAttributeException
   */
  public void setServiceInstanceName(String serviceInstanceName) throws NotValidAttributeException {
    checkAttribute("ServiceInstanceName", serviceInstanceName);
    this.serviceInstanceName = serviceInstanceName;
  }

  /**
   * Sets the name of the start profile.
   *
   * @param startProfileName The startProfileName to set.
   * @throws NotValidAttributeException
   */
  public void setStartProfileName(String startProfileName) throws NotValidAttributeException {
    checkAttribute("StartProfileName", startProfileName);
    this.startProfileName = startProfileName;
  }

  /**
   * Sets the path of the start profile file.
   *
   * @param startProfilePath The start profile path to set.
   * @throws NotValidAttributeException
   */
  public void setStartProfilePath(SdtFile startProfilePath) throws NotValidAttributeException {
    checkAttribute("StartProfilePath", startProfilePath);
    this.startProfilePath = startProfilePath;
  }

  /**
   * Sets the system home directory.
   *
   * @param systemHome The systemHome to set.
   * @throws NotValidAttributeException
   */
  public void setSystemHome(String systemHome) throws NotValidAttributeException {
    checkAttribute("SystemHome", systemHome);
    this.systemHome = systemHome;
  }

  /**
   * Sets the working directory.
   *
   * @param workingDirectory The workingDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setWorkingDirectory(SdtFile workingDirectory) throws NotValidAttributeException {
    checkAttribute("WorkingDirectory", workingDirectory);
    this.workingDirectory = workingDirectory;
  }

  /**
   * Sets the data directory.
   *
   * @param dataDirectory The dataDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setDataDirectory(SdtFile dataDirectory) throws NotValidAttributeException {
    checkAttribute("DataDirectory", dataDirectory);
    this.dataDirectory = dataDirectory;
  }

  /**
   * Sets the log directory.
   *
   * @param logDirectory The logDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setLogDirectory(SdtFile logDirectory) throws NotValidAttributeException {
    checkAttribute("LogDirectory", logDirectory);
    this.logDirectory = logDirectory;
  }

  /**
   * Sets the security directory.
   *
   * @param secDirectory The secDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setSecDirectory(SdtFile secDirectory) throws NotValidAttributeException {
    checkAttribute("SecDirectory", secDirectory);
    this.secDirectory = secDirectory;
  }

  /**
   * Sets the SYS directory.
   *
   * @param sysDirectory The SysDirectory to set.
   * @throws NotValidAttributeException
   */
  public void setSysDirectory(SdtFile sysDirectory) throws NotValidAttributeException {
    checkAttribute("SysDirectory", sysDirectory);
    this.sysDirectory = sysDirectory;
  }

  /**
   * Sets the message port.
   *
   * @param newPort The message port.
   * @throws NotValidAttributeException
   */

  public void setMessagePort(String newPort) throws NotValidAttributeException {
    // The message port is stored without any check, unlike the message HTTP port.
    messagePort = newPort;
  }

  /**
   * Sets the message HTTP port.
   *
   * @param newPort The message HTTP port.
   * @throws NotValidAttributeException
   */

  public void setMsgHttpPort(String newPort) throws NotValidAttributeException {
    checkAttribute("MsgHttpPort", newPort);
    msgHttpPort = newPort;
  }

  /**
   * Sets the enqueue port.
   *
   * @param newPort The enqueue port.
   */
  public void setEnqueuePort(String newPort) {
    // The enqueue port is stored without any check.
    enqueuePort = newPort;
  }

  /**
   * Check if the given value is a valid value for the given attribute.
   *
   * @param attributeName Name of attribute to check.
   * @param value The value of the given attribute.
   * @throws NotValidAttributeException
   */
  public void checkAttribute(String attributeName, Object value)
      throws NotValidAttributeException {
    if (attributeName.equals("ServiceInstanceID")) {
      if (value != null) {
        try {
          // A null ID is accepted. Otherwise the value must parse as an integer from 0 to 99
          // inclusive, so "07" and "99" pass while "100", "-1" and "ab" are rejected.
          Integer instanceID = Integer.valueOf(value.toString());
          if (instanceID.intValue() < 0 || instanceID.intValue() > 99) {
            // If the value is not an Integer between 0 and 99, throw an exception
            throw new NotValidAttributeException(attributeName, value.toString());
          }
        } catch (NumberFormatException exc) {
          // if an exception is raised, the value is no Integer, so throw an exception
          throw new NotValidAttributeException(attributeName, value.toString());
        }
      }
    } else if (attributeName.equals("SAPSystemName")) {
      // The value must pass checkValueLength with a limit of 3.
      if (!checkValueLength(value, 3)) {
        throw new NotValidAttributeException(attributeName, value.toString(), 3);
      }
    } else if (attributeName.equals("SystemHome")) {
      // The value must pass checkValueLength with a limit of 64.
      if (!checkValueLength(value, 64)) {
        throw new NotValidAttributeException(attributeName, value.toString(), 64);
      }
    } else if (attributeName.equals("MsgHttpPort")) {
        // Null is accepted because an unset port falls back to the value derived from the instance
        // ID.
        if (value == null) {
            
            // No MessageHttpPort port defined, so ignore.
        } else {
            try {
                // This only tests that the value parses as an int, with no port range, so "99999"
                // is accepted. The parse error is attached as a child of the thrown exception.
                Integer.parseInt(value.toString());
            } catch (NumberFormatException e) {
                NotValidAttributeException ex = new NotValidAttributeException(attributeName,
                        value.toString());
                ex.addChild(new JavaException(e));
                throw ex;
            }
        }

    }
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#checkRelations()
   */
  public boolean checkRelations() {
    // TODO: Perform relation checks.
    return true;
  }

  /**
   * Returns the bcCSInstanceHost.
   *
   * @return the bcCSInstanceHost.
   */
  public ComputerSystemIF getBcCSInstanceHost() {
    return bcCSInstanceHost;
  }

  /* (non-Javadoc)
   * @see com.sap.sdt.j2ee.model.BCCentralServicesInstanceIF#getServiceInstanceId()
   */
  public String getServiceInstanceId() {
    // An explicit ID of one character is padded with a leading zero, so "5" becomes "05", while
    // "12" and a two-digit "07" are returned as given. The ports, the instance name and the
    // directories all build on this padded form.
    if (serviceInstanceId == null) {
      return getServiceInstanceIdDefaults();
    } else {
      // adapt the service instance ID:
      // one-digit IDs get a leading zero.
      if (serviceInstanceId != null && serviceInstanceId.length() == 1) {
        return "0" + serviceInstanceId;
      } else {
        return serviceInstanceId;
      }
    }
  }

  /**
   * Returns the default service instance id.
   *
   * @return the default service instance id.
   */
  protected String getServiceInstanceIdDefaults() {
    // A default ID exists only for a shadow system, which takes over the ID of the standard
    // system's central services instance. In every other case the result is null, and then the
    // derived name, ports, profiles and directories are null too.
    if (getCluster() != null && getCluster().isShadowSystem() &&
      getCluster().getRootJ2EEElement() != null && getCluster().getRootJ2EEElement().getStandardSystem() != null &&
      getCluster().getRootJ2EEElement().getStandardSystem().getCentralServicesInstance() != null) {
      return getCluster().getRootJ2EEElement().getStandardSystem().getCentralServicesInstance().
          getServiceInstanceId();
    } else {
      return null;
    }
  }
  
  /**
   * @return the ctRunDirectory
   */
  public SdtFile getCtRunDirectory() {
    if (ctRunDirectory == null) {
      return getCtRunDirectoryDefaults();
    } else {
      return ctRunDirectory;
    }
  }

  /**
   * @return the ctRunDirectory
   */
  protected SdtFile getCtRunDirectoryDefaults() {
    // With no CT run directory set, the executable directory is used, including its own default.
    return getExecutableDirectory();
  }
  
  /**
   * @return the ctRunDirectory
   */
  public String getCTRunDirectoryAsString() {
    // This reads the field directly, so it returns null whenever only the default from
    // getCtRunDirectory would apply.
    return (ctRunDirectory == null ? null : ctRunDirectory.getAbsolutePath());
  }

  /**
   * @param ctRunDirectory the ctRunDirectory to set
   */
  public void setCtRunDirectory(SdtFile ctRunDirectory) {
    this.ctRunDirectory = ctRunDirectory;
  }

  /**
   * @param ctRunDirectory the ctRunDirectory to set
   */
  public void setCtRunDirectory(String ctRunDirectory) {
    // The path string is wrapped in an SdtFile. A relative path stays relative.
    setCtRunDirectory(new SdtFile(ctRunDirectory));
  }

  /**
   * @return the configuredSapCCMsrAgent
   */
  public boolean isConfiguredSapCCMsrAgent() {
    return configuredSapCCMsrAgent;
  }

  /**
   * @param configuredSapCCMsrAgent the configuredSapCCMsrAgent to set
   */
  public void setConfiguredSapCCMsrAgent(boolean configuredSapCCMsrAgent) {
    this.configuredSapCCMsrAgent = configuredSapCCMsrAgent;
  }
  
  /*
   ************************************************************************************************
   *  Overwritten methods from AbstractDataModelElement
   ************************************************************************************************
   */
  
  /**
   * Returns the property pairs of this object.
   * 
   * @return the property pairs of this object
   */
  @Override
  protected Map getPropertyPairs() {
    // The keys are the attribute names that checkAttribute matches on, and the values are the
    // field names. Renaming a field requires updating its entry here.
    Map properties = new HashMap();
    properties.put("ServiceInstanceID", "serviceInstanceId");
    properties.put("BCCentralServicesInstanceHost", "bcCSInstanceHost");
    properties.put("SystemHome", "systemHome");
    properties.put("RootDirectory", "rootDirectory");
    properties.put("ExecutableDirectory", "executableDirectory");
    properties.put("WorkingDirectory", "workingDirectory");
    properties.put("StartProfileName", "startProfileName");
    properties.put("InstanceProfileName", "instanceProfileName");
    properties.put("ServiceInstanceName", "serviceInstanceName");
    properties.put("InstanceProfilePath", "instanceProfilePath");
    properties.put("SysDirectory", "sysDirectory");
    properties.put("SecDirectory", "secDirectory");
    properties.put("DataDirectory", "dataDirectory");
    properties.put("LogDirectory", "logDirectory");
    properties.put("StartProfilePath", "startProfilePath");
    properties.put("EnqueuePort", "enqueuePort");
    properties.put("MessagePort", "messagePort");
    properties.put("MessageHost", "messageHost");
    properties.put("MsgHttpPort", "msgHttpPort");
    properties.put("CTRunDirectory", "ctRunDirectory");
    properties.put("sapccmsr", "configuredSapCCMsrAgent");
    return properties;
  }
  
  /**
   * Returns the child elements of this object.
   * 
   * @return the child elements of this object
   */
  protected Map getDescendantPairs() {
    // This adds to the map returned by getPropertyPairs. That is only sound because a fresh map is
    // built on every call.
    Map properties = getPropertyPairs();
    properties.put("CompoundParameters", "compoundParameters");
    return properties;
  }

  /**
   * Returns the compound parameters that belong to the instance.
   *
   * @return the compound parameters.
   */
  public CompoundParametersIF getCompoundParameters() {
    return compoundParameters;
  }
  
  /**
   * Returns the instance id.
   *
   * @return the instance id.
   */
  public String getInstanceID () {
    return getServiceInstanceId();
  }

  /**
   * Returns the instance name.
   *
   * @return the instance name.
   */
  public String getInstanceName () {
    return getServiceInstanceName();
  }

  /**
   * Returns the instance host.
   *
   * @return the instance host.
   */
  public ComputerSystemIF getInstanceHost () {
    return getBcCSInstanceHost();
  }

  /**
   * Sets the instance host.
   *
   * @param system the instance host.
   */
  public void setInstanceHost (ComputerSystemIF system) {
    setBcCSInstanceHost(system);
  }

  /**
   * Returns the message host.
   *
   * @return the message host.
   */
  public String getMessageHost() {
    return messageHost;
  }

  /**
   * Sets the message host.
   *
   * @param host the message host.
   */
  public void setMessageHost(String host) {
    messageHost = host;
  }

  @Override
  public String toString()  {
    // If the instance name is null, the concatenation below yields "null@hostA". The host part is
    // left out only when the host itself is null.
    String s = getInstanceName();
    if (getInstanceHost() != null) {
      s += "@" + getInstanceHost().getHostName();
    }
    return s;
  }  
  
}
