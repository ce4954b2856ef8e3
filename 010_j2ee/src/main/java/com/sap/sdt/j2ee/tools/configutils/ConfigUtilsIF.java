package com.sap.sdt.j2ee.tools.configutils;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.trace.LoggingEnabledIF;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * This interface shall be implemented by all classes which provide J2EE management
 * configuration utilities.
 *
 */
public interface ConfigUtilsIF extends LoggingEnabledIF
{
  /** RCS Version and Header (CVS). */
  public final static String RCSINFO =
                                    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/" +
                                    "_j2ee/java/com/sap/sdt/j2ee/tools/configutils/ConfigUtilsIF." +
                                    "java#1 $";
  
  /** Specifies that the attribute appears first on the command line. */
  public static final int JVM_PARAM_TYPE_ADDITIONAL = 0;
  
  /** Specifies that the VMMemory parameter should be added. */
  public static final int JVM_PARAM_TYPE_MEMORY = 1;
  
  /** Specifies that the VMMemoryAlt parameter should be added. */
  public static final int JVM_PARAM_TYPE_MEMORYALT = 2;
  
  /** Specifies that the VMSystem parameter should be added. */
  public static final int JVM_PARAM_TYPE_SYSTEM = 3;

  /** Name of the XML attribute containing the property name. */
  public static final String ATTR_PROP_NAME = "propName";
  
  /** Name of the XML attribute containing the property value. */
  public static final String ATTR_PROP_VALUE = "propValue";
  
  /** Name of the XML attribute containing the source type. */
  public static final String ATTR_SOURCE_TYPE = "sourceType";
  
  /**
   * Retrieves the instance ID (J12345678) based on the instance number (12345678)
   * that is used as a numerical postfix for the instance name.
   * 
   * @param instanceNumber        the instance number (12345678 in the example)
   * @param instanceId            the instance name to be used
   * @throws BatchConfigException in case of problems while looking up the instance ID
   *                      for the provided instance name and number.  
   */
  public String getInstanceId(int instanceNumber, String instanceId) throws BatchConfigException;
  
  /**
   * Retrieves the instance ID (J12345678) based on the instance name, the instance number (12345678)
   * and the host name on which the instance is running.
   * 
   * @param instanceName          the instance name to be used
   * @param instanceNumber        the instance number (12345678 in the example)
   * @param host                  the host name to be used
   * @throws BatchConfigException in case of problems while looking up the instance ID
   *                      for the provided instance name and number.  
   */
  public String getInstanceId(String instanceName, int instanceNumber, String host) throws BatchConfigException;
  
  /**
   * Retrieves the root directory of the executable directory.
   * 
   * @param executableDirectory the executable directory 
   */
  public SdtFile getRootDirectory(SdtFile executableDirectory) throws BatchConfigException;
  
  /**
   * Update properties of the specified service in the instance specific configuration.
   * 
   * @param serviceName           Name of the service whose properties are to be modified.
   * @param instanceId            Instance identifier of the service whose properties are to be modified.
   * @param propertyNames         Names of properties to update
   * @param newPropertyValues     New values for properties specified in propertyNames[]
   * @throws BatchConfigException in case of problems, for example service does not exist
   */
  public void changeServiceProperties(String serviceName,  
                                      int instanceId,
                                      String propertyNames[],
                                      String newPropertyValues[]) throws BatchConfigException;
  
  /**
   * Returns properties of the specified service in the instance specific configuration.
   * 
   * @param serviceName           Name of the service whose properties are queried.
   * @param instanceId            Instance identifier of the service whose properties are queried.
   * @param propertyNames         Names of properties to return
   * @return                      The property values. 
   * @throws BatchConfigException in case of problems, for example service does not exist
   */
  public String[] getServiceProperties(String serviceName,  
			                     		     int instanceId,
			                     		     String propertyNames[]) throws BatchConfigException;


  /**
   * Update properties of the specified manager in the instance specific configuration.
   * 
   * @param managerName           Name of the manager whose properties are to be modified.
   * @param instanceId            Instance identifier of the manager whose properties are to be modified.
   * @param propertyNames         Names of properties to update
   * @param newPropertyValues     New values for properties specified in propertyNames[]
   * @throws BatchConfigException in case of problems, for example manager does not exist
   */
  public void changeManagerProperties(String managerName,  
		                          int instanceId,
		                          String propertyNames[],
		                          String newPropertyValues[]) throws BatchConfigException;

  /**
   * Queries manager properties.
   * The trailing # (hash-tag) in the managerName is NOT required.
   * 
   * @param managerName           Name of the manager whose properties are queried.
   * @param instanceId            Instance identifier of the manager whose properties are queried.
   * @param propertyNames         Names of properties to query
   * @return                      The value of the properties
   * @throws BatchConfigException 
   */
  public String[] getManagerProperties(String managerName,  
			                     int instanceId,
			                     String propertyNames[]) throws BatchConfigException;

  /**
   * Returns properties of the specified service in the instance specific configuration.
   * 
   * @param serviceName           Name of the service whose properties are queried.
   * @param instanceId            Instance identifier of the service whose properties are queried.
   * @param propertyNames         Names of properties to return
   * @throws BatchConfigException in case of problems, for example service does not exist
   * 
   */
  public Map<String, String> getServiceProperties(String serviceName,  
                                                  int instanceId,
                                                  Set<String> propertyNames) throws BatchConfigException;
  
  /**
   * Returns properties of the specified manager in the instance specific configuration.
   * 
   * @param managerName           Name of the manager whose properties are queried.
   * @param instanceId            Instance identifier of the manager whose properties are queried.
   * @param propertyNames         Names of properties to return
   * @throws BatchConfigException in case of problems, for example manager does not exist
   * 
   */
  public Map<String, String> getManagerProperties(String managerName,  
                                                  int instanceId,
                                                  Set<String> propertyNames) throws BatchConfigException;

  /**
   * Sets the engine mode of the server.
   * 
   * @param instanceId the instance id of the server
   * @param newEngineMode the new engine mode
   * @param varLocation the location of the configuration variable 
   * @throws BatchConfigException in case of problems while setting the engine mode
   */
  public void setEngineMode(int instanceId, String newEngineMode, String varLocation) throws BatchConfigException;
  
  /**
   * Returns the engine mode of the server.
   * 
   * @param instanceId the instance id of the server
   * @return the engine mode of the server
   * @throws BatchConfigException in case of problems while getting the engine mode
   */
  public String getEngineMode(int instanceId) throws BatchConfigException;
  
  /**
   * Returns the operating system name of the server.
   * 
   * @param instanceId the instance id of the server
   * @return the operating system name of the server
   * @throws BatchConfigException in case of problems while getting the operating system name
   */
  public String getOSName(int instanceId) throws BatchConfigException;
  
  
  /**
   * Returns whether the operating system of the server is Unicode.
   * 
   * @param instanceId the instance id of the server
   * @return <code>true</code> if the operating system of the server is Unicode
   * @throws BatchConfigException in case of problems while querying the operating system
   */
  public boolean isOSUnicode(int instanceId) throws BatchConfigException;

  /**
   * Gets the default JVM parameters for the specified instance.
   * 
   * @param instanceId the instance id
   * @return the default JVM Parameters
   * @throws BatchConfigException if the JVM parameters could not be retrieved
   */
  public String getJVMParameters(int instanceId) throws BatchConfigException;
  
  /**
   * Adds a JVM parameter to the specified instance.
   * 
   * @param instanceId the instance id
   * @param prmName name of the parameter
   * @param prmValue value of the parameter
   * @param prmDescription description of the parameter
   * @param prmType type of the parameter (see the JVM_PARAM_TYPE_ constants)
   * @throws BatchConfigException in case of issues while adding the new JVM parameter
   */
  public void addJVMParameters(int instanceId, String prmName, String prmValue, String prmDescription, int prmType) throws BatchConfigException;
  
  /**
   * Removes a JVM parameter from the specified instance.
   * 
   * @param instanceId the instance id
   * @param prmName name of the parameter
   * @param prmType type of the parameter (see the JVM_PARAM_TYPE_ constants)
   * @throws BatchConfigException in case of issues while removing the JVM parameter
   */
  public void removeJVMParameter(int instanceId, String prmName, int prmType) throws BatchConfigException;
  
  /**
   * Sets a JVM parameter to the specified instance.
   * 
   * @param instanceId the instance id
   * @param prmName name of the parameter
   * @param prmValue value of the parameter
   * @param prmDescription description of the parameter
   * @param prmType type of the parameter (see the JVM_PARAM_TYPE_ constants)
   * @throws BatchConfigException in case of issues while setting the new JVM parameter
   */
  public void setJVMParameters(int instanceId, String prmName, String prmValue, String prmDescription, int prmType) throws BatchConfigException;

  /**
   * Returns the release specific instance id (e.g. G -> M).
   * 
   * @param instanceId the current instance id 
   * @param forceRetrieval whether the instance id retrieval should be force
   * @return the release specific instance id
   */
  public int getReleaseSpecInstanceId(int instanceId, boolean forceRetrieval);
  
  /**
   * Sets the VM vendor of the specified instance.
   * 
   * @param instanceId the instance id
   * @param vendor the vendor name
   * @throws BatchConfigException if the vendor could not be set
   */
  public void setVMVendor(int instanceId, String vendor) throws BatchConfigException;
  
  /**
   * Creates a VM under the specified instance id.
   * 
   * @param instanceId the instance id
   * @exception BatchConfigException if the new instance could not be created
   */
  public void createInstance(int instanceId) throws BatchConfigException;
  
  /**
   * Creates an instance with the specified name.
   * 
   * @param name the instance name
   * @throws BatchConfigException if the new instance could not be created
   */
  public void createInstance(String name) throws BatchConfigException;

  /**
   * Closes config connection depending on the associated config Handler
   */
  public void closeConfigConnections();
  
  /**
   * Returns the DB entry property value base on the name of the entry.
   * 
   * @param varLoc variable location
   * @param property the name of the property entry
   * @return the value of the property entry
   */
  public Object readSubCfgPropertyEntryValue(String varLoc, String property)
    throws BatchConfigException;
  
  /**
   * Returns the instance specific properties as {@link Properties}
   * base on the provided property name.
   * 
   * @param varLoc variable location
   * @param property the property name
   * @return the instance specific properties
   * @throws BatchConfigException
   */
  public Properties readSubCfgPropertySheetProperties(String varLoc, String property)
  	throws BatchConfigException;
  
  /**
   * Sets one property with the specified value in the instance specific configuration
   * for the specified server.
   *  
   * @param varLoc variable location
   * @param propertySheetName property sheet name
   * @param propertyName property name
   * @param propertyValue property value
   * @throws BatchConfigException in case of issues in setting the properties
   */
  public void addSubCfgPropertySheetProperty(String varLoc,
                                         String propertySheetName,
                                         String propertyName,
                                         String propertyValue) throws BatchConfigException;
  
  /**
   * Sets properties with the specified values in the instance specific configuration
   * for the specified server or dispatcher.
   * 
   * @param varLoc variable location
   * @param propertySheetName property sheet name
   * @param props list of the {@link  Properties} that need to be set
   * @throws BatchConfigException in case of issues in setting the properties
   */
  public void addSubCfgPropertySheetProperties(String propertySheetName, String varLoc, List<Properties> props) 
    throws BatchConfigException;
  
  /**
   * Sets a new property entry in the instance specific configuration for a specified server
   * or dispatcher
   * 
   * @param part not used for now, but should be used for specifying if the property entry should be
   * added to the specified server, dispatcher or global dispatcher
   * @param varLoc variable location
   * @param entry name of the property entry
   * @param value value of the property entry
   * @throws BatchConfigException in case of issues in setting the new entry
   */
  public void addSubCfgPropertyEntry(String varLoc, String part, String entry, String value)
    throws BatchConfigException;
  
  /**
   * Sets new property entries in the instance specific configuration for a specified server
   * or dispatcher
   * 
   * @param varLoc variable location
   * @param part not used for now, but should be used for specifying if the property entry should be
   * added to the specified server, dispatcher or global dispatcher
   * @param entry name of the property entry
   * @param value value of the property entry
   * @param type type of the property entry
   * @throws BatchConfigException in case of issues in setting the entry
   */
  public void addSubCfgPropertyEntry(String varLoc, String part, String entry, String value, int type)
    throws BatchConfigException;
  
  /**
   * Sets property entries in the instance specific configuration for a specified server
   * or dispatcher
   * 
   * @param varLoc variable location
   * @param part not used for now, but should be used for specifying if the property entry should be
   * added to the specified server, dispatcher or global dispatcher
   * @param value value of the property entry
   * @throws BatchConfigException
   */
  public void addSubCfgPropertyEntry(String varLoc, String part, String value)
    throws BatchConfigException;
  
  /**
   * Deletes a property from a specified path.
   * 
   * @param path path of the property
   * @param property property name
   * @throws BatchConfigException in case of issues in deleting the property
   */
  public void deletePropertySheet(String path, String property)
  	throws BatchConfigException;
  
  /**
   * Returns a {@link List} with the instance specific IDs of all instances present
   * in the configuration. This method provides a platform independent abstraction 
   * which provides all available application server subconfigurations in a platform independent way.
   *    
   * @return a list of all instance specific IDs of the existing application instances
   * @throws BatchConfigException in case of issues in looking up the application server configurations.
   * 
   */
  public List<String> getAllInstanceNumbers() throws BatchConfigException;
  
  /**
   * Locks write operations for the parent directory including all subfolders
   * 
   * @param pathToBeLocked
   * @throws BatchConfigException
   */
  public void lockPath(String pathToBeLocked) throws BatchConfigException;
  
  /**
   * Unlocks write operations for the parent directory including all subfolders
   * 
   * @param pathToBeUnlocked
   * @throws BatchConfigException
   */
  public void unlockPath(String pathToBeUnlocked) throws BatchConfigException;
  
  /**
   * Set "upgrade mode"
   * 
   * @param upgradeMode
   * @throws BatchConfigException
   */
  public void setUpgradeMode(boolean upgradeMode) throws BatchConfigException;
}
