/*
 * Reads and writes service and manager properties, and per-node element info, in an offline
 * configuration store for the 6.30 release. The property methods log through an optional logger
 * and derive a node type from the instance id. They map negative ids to -1, get a CommonFactory630
 * that is cached per instance id, and merge default with custom properties. Getters retry with
 * instance -1 when the per-instance lookup finds nothing, and every failure is wrapped in a
 * BatchConfigException. Element info and subconfiguration names open a new
 * ConfigurationManagerBootstrapImpl from commonProps on each call. Many base-class operations
 * always throw message 017.
 */
package com.sap.sdt.j630.configutils;

import com.sap.engine.configtool.lib.PortsCalculator;
import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.ConfigurationHandlerFactory;
import com.sap.sdt.j2ee.tools.configutils.AbstractConfigUtils;
import com.sap.sdt.j2ee.tools.configutils.BatchConfigException;
import com.sap.sdt.j2ee.tools.configutils.ConfigUtilsProperties;
import com.sap.sdt.serviceframework630.api.CommonFactory630;
import com.sap.sdt.serviceframework630.api.ManagerFactory;
import com.sap.sdt.serviceframework630.api.ManagerPropertiesContainer;
import com.sap.sdt.serviceframework630.api.ServiceFactory;
import com.sap.sdt.serviceframework630.api.ServicePropertiesContainer;
import com.sap.sdt.serviceframework630.impl.CommonFactoryImpl;
import com.sap.sdt.trace.LoggerIF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Release-specific implementation of AbstractConfigUtils. It relies on the inherited trc,
 * commonProps, getLogger, mergeProperties and calculateBoxNumber members.
 */
public class ConfigUtils630
  extends AbstractConfigUtils
  implements MsgIdConstants, ConfigUtilsTraceIF
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j630/_j630/java/com/sap/sdt/j630/configutils/ConfigUtils630.java#1 $";
  private static final String PROPERTY_SHEET_PATH_INSTANCE_ELEMENT_INFO = "cluster_data/dispatcher";
  private static final String CONFIGURATION_PATH_SERVER = "cluster_data/server";
  private static final String JVM_PARAM_CLASS_PATH = "java.class.path";
  private static final String JVM_PARAM_MAX_HEAP_SZ = "java.max.heap.size";
  private static final String JVM_PARAM_PARAMETERS = "java.parameters";
  private static final String JVM_PARAM_MAIN_CLASS = "java.main.class";
  private static final String JVM_PARAM_PATH = "java.class.path.parameters";
  /**
   * Last factory built by getCommonFactory, paired with oldInstanceId. A call with a different id
   * replaces it, so callers that alternate between two ids rebuild the factory every time.
   */
  private CommonFactory630 commonFactory = null;
  /**
   * No caller passes -111, because negative ids are mapped to -1 first; the null check on
   * commonFactory already forces the first build.
   */
  private int oldInstanceId = -111;
  
  public ConfigUtils630(ConfigUtilsProperties cup)
  {
    super(cup);
  }
  
  // Dispatchers use instanceId * 100, servers instanceId * 100 + 50
  public int getReleaseSpecInstanceId(int iInstanceId, boolean isDispatcher)
  {
    // Worked example: instance 3 gives 300 as a dispatcher and 350 as a server.
    iInstanceId *= 100;
    if (!isDispatcher) {
      iInstanceId += 50;
    }
    return iInstanceId;
  }
  
  public String getInstanceId(String javaInstanceName, int instanceNo, String instanceHost)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "getInstanceId");
    // Turns the instance name and host into a box number with the inherited calculateBoxNumber,
    // then defers to the overload below.
    return getInstanceId(instanceNo, calculateBoxNumber(javaInstanceName, instanceHost));
  }
  
  public String getInstanceId(int instanceNo, String boxNumber)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "getInstanceId");
    // The calculator is always built for a "dispatcher" element, so the returned prefix follows
    // dispatcher numbering for the given instance number and box.
    PortsCalculator portCalc = new PortsCalculator(instanceNo, boxNumber, "dispatcher");
    return portCalc.getElementIdPrefix();
  }
  
  public void setEngineMode(int instanceId, String mode, String modeParripetoires)
    throws BatchConfigException
  {
    // Not supported in this release; every call throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public String getEngineMode(int instanceId)
    throws BatchConfigException
  {
    // Not supported; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void changeServiceProperties(String serviceName, int instanceId, String[] propertyName, String[] newValue)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "changeServiceProperties");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        logger.info(getClass(), "msg.j630.configutils.005", serviceName, getElementName(instanceId));
      }
      // Passing true selects the service container. Any exception raised below, including a
      // BatchConfigException, is wrapped again in message 006 naming the service and element.
      setPropertyValue(true, serviceName, instanceId, propertyName, newValue);
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.006", new String[] { serviceName, getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    this.trc.exiting(getClass());
  }
  
  public String[] getServiceProperties(String serviceName, int instanceId, String[] propertyName)
    throws BatchConfigException
  {
    String[] propValues = null;
    this.trc.entering(getClass(), "getServiceProperties");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        logger.info(getClass(), "msg.j630.configutils.007", serviceName, getElementName(instanceId));
      }
      // A null or empty array means none of the names had a value, because getPropertyValue
      // collapses an all-null result to an empty array.
      propValues = getPropertyValue(true, serviceName, instanceId, propertyName);
      if ((propValues == null) || (propValues.length == 0)) {
        // Fallback to instance -1. The retry also changes the node type: -1 % 100 is -1, so
        // getNodeType gives 0. For example, instance 200 is first read as a dispatcher (type 1)
        // and then as a server (type 0) at -1. The fallback is skipped when the id is already -1.
        if (instanceId != -1) {
          propValues = getPropertyValue(true, serviceName, -1, propertyName);
        }
      }
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.010", new String[] { serviceName, getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    return propValues;
  }
  
  public Map<String, String> getServiceProperties(String SERVICE_NAME, int instanceNumber, Set<String> propertyNames)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "getServiceProperties");
    Map<String, String> props = new HashMap<String, String>();
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        logger.info(getClass(), "msg.j630.configutils.007", SERVICE_NAME, getElementName(instanceNumber));
      }
      // A null propertyNames set throws here and ends up wrapped in message 010. The returned map
      // holds only names that had a value.
      props = getProperties(true, SERVICE_NAME, instanceNumber, propertyNames.toArray(new String[0]));
      // An empty map triggers the same -1 fallback as the array overload, with the same switch to
      // node type 0.
      if ((props.isEmpty()) && 
        (instanceNumber != -1)) {
        props = getProperties(true, SERVICE_NAME, -1, propertyNames.toArray(new String[0]));
      }
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.010", new String[] { SERVICE_NAME, getElementName(instanceNumber) }, ex);
      
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    return props;
  }
  
  public void changeManagerProperties(String managerName, int instanceId, String[] propertyName, String[] newValue)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "changeServiceProperties");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        logger.info(getClass(), "msg.j630.configutils.009", managerName, getElementName(instanceId));
      }
      // Passing false routes the write to the manager container for the same node-type and
      // instance mapping.
      setPropertyValue(false, managerName, instanceId, propertyName, newValue);
      if (logger != null) {
        logger.info(getClass(), "msg.j630.configutils.010");
      }
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.011", new String[] { managerName, getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    this.trc.exiting(getClass());
  }
  
  public Map<String, String> getManagerProperties(String MANAGER_NAME, int instanceNumber, Set<String> propertyNames)
    throws BatchConfigException
  {
    Map<String, String> properties = new HashMap<String, String>();
    this.trc.entering(getClass(), "getServiceProperties");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        getLogger().info(getClass(), "msg.j630.configutils.012", MANAGER_NAME, getElementName(instanceNumber));
      }
      // Manager counterpart of the map-based service getter, with the same fallback to instance -1
      // when nothing is found.
      properties = getProperties(false, MANAGER_NAME, instanceNumber, propertyNames.toArray(new String[0]));
      if ((properties.isEmpty()) && 
        (instanceNumber != -1)) {
        properties = getProperties(false, MANAGER_NAME, -1, propertyNames.toArray(new String[0]));
      }
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.010", new String[] { MANAGER_NAME, getElementName(instanceNumber) }, ex);
      
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    return properties;
  }
  
  public String[] getManagerProperties(String managerName, int instanceId, String[] propertyName)
    throws BatchConfigException
  {
    String[] propValues = null;
    this.trc.entering(getClass(), "getServiceProperties");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        getLogger().info(getClass(), "msg.j630.configutils.012", managerName, getElementName(instanceId));
      }
      // Manager counterpart of the array-based getter; positions in the result match propertyName
      // unless the result is empty.
      propValues = getPropertyValue(false, managerName, instanceId, propertyName);
      if ((propValues == null) || (propValues.length == 0)) {
        if (instanceId != -1) {
          propValues = getPropertyValue(false, managerName, -1, propertyName);
        }
      }
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.010", new String[] { managerName, getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    return propValues;
  }
  
  public String getOSName(int instanceId)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "getOSName");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        getLogger().info(getClass(), "msg.j630.configutils.030", "OSName", getElementName(instanceId));
      }
      // Returns null rather than throwing when the element info has no os.name entry.
      return getOSNameImpl(instanceId);
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.030", new String[] { "OSName", getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
  }
  
  public boolean isOSUnicode(int instanceId)
    throws BatchConfigException
  {
    this.trc.entering(getClass(), "OSUnicode");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        getLogger().info(getClass(), "msg.j630.configutils.030", "OSUnicode", getElementName(instanceId));
      }
      // A missing os.unicode entry throws inside OSUnicodeImpl and is wrapped again here under
      // message 030.
      return OSUnicodeImpl(instanceId);
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.030", new String[] { "OSUnicode", getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
  }
  
  public String getJVMParameters(int instanceId)
    throws BatchConfigException
  {
    String jvmParams = "";
    this.trc.entering(getClass(), "getJVMParameters");
    try
    {
      LoggerIF logger = getLogger();
      if (logger != null) {
        getLogger().info(getClass(), "msg.j630.configutils.030", "getJVMParameters", getElementName(instanceId));
      }
      // The id is used as given, with no mapping of negative ids. For example, 200 reads
      // "cluster_data/dispatcher/ID200/element-info", and -1 reads ".../ID-1/element-info".
      String path = "cluster_data/dispatcher/ID" + Integer.toString(instanceId) + 
        "/element-info";
      
      Properties props = getElementInfo(path);
      // Absent properties become empty strings but the separators stay, so with nothing set the
      // result is "-cp  -Xmx    ". With all set it reads like "-cp a.jar -Xmx 512 -Dx=1 Main arg".
      jvmParams = jvmParams + "-cp " + props.getProperty("java.class.path", "") + 
        " ";
      jvmParams = jvmParams + "-Xmx " + props.getProperty("java.max.heap.size", "") + 
        " ";
      jvmParams = jvmParams + props.getProperty("java.parameters", "") + " ";
      jvmParams = jvmParams + props.getProperty("java.main.class", "") + " ";
      jvmParams = jvmParams + props.getProperty("java.class.path.parameters", "");
    }
    catch (Exception ex)
    {
      this.trc.catching(getClass(), ex);
      BatchConfigException bce = new BatchConfigException("msg.j630.configutils.030", new String[] { "getJVMParameters", getElementName(instanceId) }, ex);
      this.trc.throwing(getClass(), bce);
      throw bce;
    }
    return jvmParams;
  }
  
  public void addJVMParameters(int instanceId, String category, String value, String destination, int type)
    throws BatchConfigException
  {
    // Not supported in this release; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method." });
  }
  
  public void setJVMParameters(int instanceId, String category, String parameters, String destination, int type)
    throws BatchConfigException
  {
    // Not supported; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method." });
  }
  
  static int closeAllConnections()
  {
    // Shuts down every factory that OfflineConfigHandlerFactoryBuilder reports as open and returns
    // how many there were. Bootstraps created directly in getElementInfo and
    // getSubconfigurationNames are not obtained through that builder here.
    List<ConfigurationManagerBootstrapImpl> factories = OfflineConfigHandlerFactoryBuilder.getAllOpenFactories();
    for (ConfigurationManagerBootstrapImpl factory : factories) {
      factory.shutdown();
    }
    return factories.size();
  }
  
  public void closeConfigConnections()
  {
    // Logs before and after the shutdown; the second message carries the number of factories
    // closed.
    getLogger().info(getClass(), "msg.j630.configutils.031");
    int closedFactories = closeAllConnections();
    getLogger().info(getClass(), "msg.j630.configutils.032", Integer.valueOf(closedFactories));
  }
  
  private String getElementName(int instanceId)
  {
    String elementName = null;
    // -1 gives "server", -2 gives "dispatcher", and any other id gives "ID" plus the number, such
    // as 350 giving "ID350". The result is used only in log and exception arguments.
    switch (instanceId)
    {
    case -1: 
      elementName = "server";
      break;
    case -2: 
      elementName = "dispatcher";
      break;
    default: 
      elementName = "ID" + instanceId;
    }
    return elementName;
  }
  
  // Reuses the cached factory while the instance id stays the same
  private CommonFactory630 getCommonFactory(int instanceID, Properties props)
    throws BatchConfigException
  {
    // A cache hit returns before the commonProps check, so a cached factory is reused even if
    // commonProps has since become null.
    if ((instanceID == this.oldInstanceId) && (this.commonFactory != null)) {
      return this.commonFactory;
    }
    // Every caller passes this.commonProps as props, so this check guards the value that is
    // actually handed to the builder.
    if (this.commonProps == null) {
      throw new BatchConfigException("msg.j630.configutils.001", new String[] { "getCommonFactory", "Properties is null" });
    }
    CommonFactory630 tmpCommonFactory = null;
    try
    {
      ConfigurationHandlerFactory cfgHandlerFactory = OfflineConfigHandlerFactoryBuilder.getConfigFactory(props);
      // The factory is bound to the release string "6.30", a configuration handler from the
      // builder's factory, and the instance id; the remaining three arguments are null.
      tmpCommonFactory = new CommonFactoryImpl("6.30", 
        cfgHandlerFactory.getConfigurationHandler(), 
        instanceID, null, null, null);
    }
    catch (Exception e)
    {
      // Builder or handler failures become message 014 with no arguments. The cached factory and
      // id stay unchanged in that case.
      throw new BatchConfigException("msg.j630.configutils.014", new String[0], e);
    }
    // The cache is updated only after a successful build, so a failed attempt does not poison
    // later calls.
    this.commonFactory = tmpCommonFactory;
    this.oldInstanceId = instanceID;
    return this.commonFactory;
  }
  
  // 1 for dispatcher nodes (-2 or a multiple of 100), 0 for server nodes
  private byte getNodeType(int instanceNumber)
  {
    // Examples: -2 gives 1, 0 gives 1, 300 gives 1, 350 gives 0 and -1 gives 0, since Java's
    // remainder keeps the sign (-1 % 100 is -1).
    if ((instanceNumber == -2) || (instanceNumber % 100 == 0)) {
      return 1;
    }
    return 0;
  }
  
  private String[] getPropertyValue(boolean isService, String name, int instanceID, String[] propertyNames)
    throws BatchConfigException
  {
    // The node type is taken before the id is normalized, so -2 still reads dispatcher properties
    // even though the factory is built for -1.
    byte nodeType = getNodeType(instanceID);
    if (instanceID < 0) {
      instanceID = -1;
    }
    CommonFactory630 tmpCommonFactory = getCommonFactory(instanceID, this.commonProps);
    
    // Reads the merged default and custom properties for this node type once, then picks the
    // requested names from them.
    Properties props = getProperties(tmpCommonFactory, isService, nodeType, name);
    ArrayList<String> propsList = new ArrayList<String>();
    boolean found = false;
    // A null propertyNames array throws here; the public callers wrap that into their own message.
    for (int z = 0; z < propertyNames.length; z++)
    {
      // Names with no value yield null, so positions line up with propertyNames. An empty array
      // means none were found.
      String val = props.getProperty(propertyNames[z]);
      propsList.add(val);
      if (val != null)
      {
        found = true;
        this.trc.debug(getClass(), "The value retrieved for {0} is {1}", propertyNames[z], val);
      }
    }
    String[] propVals = new String[propsList.size()];
    propsList.toArray(propVals);
    // For example, names {a, b} with only b set give {null, valueOfB}; if neither is set, the
    // result is an empty array.
    return found ? propVals : new String[0];
  }
  
  private Map<String, String> getProperties(boolean isService, String name, int instanceNumber, String[] propertyNames)
    throws BatchConfigException
  {
    Map<String, String> properties = new HashMap<String, String>();
    byte nodeType = getNodeType(instanceNumber);
    if (instanceNumber < 0) {
      instanceNumber = -1;
    }
    CommonFactory630 tmpCommonFactory = getCommonFactory(instanceNumber, this.commonProps);
    
    Properties props = getProperties(tmpCommonFactory, isService, nodeType, name);
    // Only names with a value enter the map, and duplicate names collapse to one key.
    for (int z = 0; z < propertyNames.length; z++)
    {
      String val = props.getProperty(propertyNames[z]);
      if (val != null)
      {
        properties.put(propertyNames[z], val);
        this.trc.debug(getClass(), "The value retrieved for {0} is {1}", propertyNames[z], val);
      }
    }
    return properties;
  }
  
  private Properties getProperties(CommonFactory630 commonFactory, boolean isService, byte nodeType, String serviceName)
    throws BatchConfigException
  {
    Properties props = null;
    try
    {
      if (isService)
      {
        ServiceFactory serviceFactory = commonFactory.getServiceFactory();
        ServicePropertiesContainer sProperties = serviceFactory.createServicePropertiesContainer(serviceName);
        
        // Defaults are read first and the custom properties second. Both go to the inherited
        // mergeProperties, which decides which value wins for a shared key.
        props = sProperties.getDefaultProperties(nodeType);
        Properties custProps = sProperties.getProperties(nodeType);
        props = mergeProperties(props, custProps);
      }
      else
      {
        ManagerFactory managerFactory = commonFactory.getManagerFactory();
        ManagerPropertiesContainer mProperties = managerFactory.createManagerPropertiesContainer(serviceName);
        
        props = mProperties.getDefaultProperties(nodeType);
        Properties custProps = mProperties.getProperties(nodeType);
        props = mergeProperties(props, custProps);
      }
    }
    catch (Exception e)
    {
      // Any failure in the service path becomes message 015, and any failure in the manager path
      // becomes 016.
      throw new BatchConfigException(isService ? "msg.j630.configutils.015" : "msg.j630.configutils.016", new String[] { "getProperties" }, e);
    }
    return props;
  }
  
  private void setPropertyValue(boolean isService, String name, int instanceID, String[] propertyName, String[] newValue)
    throws BatchConfigException
  {
    // Same node-type-then-normalize order as the getters, so a write to -2 targets dispatcher
    // properties on the -1 factory.
    byte nodeType = getNodeType(instanceID);
    if (instanceID < 0) {
      instanceID = -1;
    }
    CommonFactory630 tmpCommonFactory = getCommonFactory(instanceID, this.commonProps);
    
    Properties props = new Properties();
    // newValue must be at least as long as propertyName, or the loop throws an index exception. A
    // null value also throws, because Properties rejects nulls. For a duplicate name, the later
    // value wins.
    for (int z = 0; z < propertyName.length; z++) {
      props.setProperty(propertyName[z], newValue[z]);
    }
    setProperties(tmpCommonFactory, isService, nodeType, props, name);
  }
  
  private void setProperties(CommonFactory630 commonFactory, boolean isService, byte nodeType, Properties props, String serviceName)
    throws BatchConfigException
  {
    try
    {
      if (isService)
      {
        ServiceFactory serviceFactory = commonFactory.getServiceFactory();
        ServicePropertiesContainer sProperties = serviceFactory.createServicePropertiesContainer(serviceName);
        // Only the keys collected by setPropertyValue are handed to the container for this node
        // type.
        sProperties.setProperties(nodeType, props);
      }
      else
      {
        ManagerFactory managerFactory = commonFactory.getManagerFactory();
        ManagerPropertiesContainer mProperties = managerFactory.createManagerPropertiesContainer(serviceName);
        mProperties.setProperties(nodeType, props);
      }
    }
    catch (Exception e)
    {
      // Write failures become message 018 for services and 019 for managers, naming the service or
      // manager.
      throw new BatchConfigException(isService ? "msg.j630.configutils.018" : "msg.j630.configutils.019", new String[] { serviceName }, e);
    }
  }
  
  private String getOSNameImpl(int instanceId)
    throws BatchConfigException
  {
    String path = "cluster_data/dispatcher/ID" + Integer.toString(instanceId) + 
      "/element-info";
    
    Properties props = getElementInfo(path);
    // Reads the dispatcher element-info sheet for the raw id, just as getJVMParameters does.
    return props.getProperty("os.name");
  }
  
  private boolean OSUnicodeImpl(int instanceId)
    throws BatchConfigException
  {
    String path = "cluster_data/dispatcher/ID" + Integer.toString(instanceId) + 
      "/element-info";
    
    Properties props = getElementInfo(path);
    String strUnicode = props.getProperty("os.unicode");
    if (strUnicode == null) {
      // Unlike the other errors, this one passes literal text instead of a message id.
      throw new BatchConfigException("Property os.unicode does not exist.", new String[0]);
    }
    // Case-insensitive match: "YES", "yes" and "UC" give true, and any other present value, such
    // as "no", gives false.
    if ((strUnicode.equalsIgnoreCase("yes")) || (strUnicode.equalsIgnoreCase("uc"))) {
      return true;
    }
    return false;
  }
  
  private Properties getElementInfo(String path)
    throws BatchConfigException
  {
    try
    {
      // A new bootstrap is built from commonProps on every call, and the configuration is opened
      // with mode 0.
      ConfigurationHandlerFactory cfgHandlerFactory = new ConfigurationManagerBootstrapImpl(this.commonProps);
      ConfigurationHandler cfgHandler = cfgHandlerFactory.getConfigurationHandler();
      Configuration cfg = cfgHandler.openConfiguration(path, 0);
      // Returns the whole property sheet of the opened configuration; callers pick keys from it.
      return cfg.getPropertySheetInterface().getProperties();
    }
    catch (Exception e)
    {
      // Any failure in opening or reading is reported as message 014 with "getCommonFactory" as
      // its argument.
      throw new BatchConfigException("msg.j630.configutils.014", new String[] { "getCommonFactory" }, e);
    }
  }
  
  protected String getInstancePrefix(String processId)
  {
    // Drops the last two characters, so "1234567" becomes "12345". An id shorter than two
    // characters throws StringIndexOutOfBoundsException.
    return processId.substring(0, processId.length() - 2);
  }
  
  protected String[] getServerSubconfigurationNames()
    throws BatchConfigException
  {
    // Lists the children of the server subtree rather than the dispatcher subtree used for element
    // info.
    return getSubconfigurationNames("cluster_data/server");
  }
  
  private String[] getSubconfigurationNames(String path)
    throws BatchConfigException
  {
    try
    {
      ConfigurationHandlerFactory cfgHandlerFactory = new ConfigurationManagerBootstrapImpl(this.commonProps);
      ConfigurationHandler cfgHandler = cfgHandlerFactory.getConfigurationHandler();
      Configuration cfg = cfgHandler.openConfiguration(path, 0);
      // Returns the names exactly as the configuration reports them, with no filtering or sorting.
      return cfg.getAllSubConfigurationNames();
    }
    catch (Exception e)
    {
      // The path is traced as an error before the exception is wrapped, so the trace records which
      // subtree failed.
      this.trc.error(getClass(), "Could not read {0} subconfiguration names from configuration manager", path);
      throw new BatchConfigException("msg.j630.configutils.014", new String[] { "getCommonFactory" }, e);
    }
  }
  
  public Object readSubCfgPropertyEntryValue(String subcfgName, String propertyName)
    throws BatchConfigException
  {
    // Not supported in this release; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public Properties readSubCfgPropertySheetProperties(String psPath, String psName)
    throws BatchConfigException
  {
    // Not supported; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void addSubCfgPropertySheetProperty(String psPath, String psName, String propName, String propValue)
    throws BatchConfigException
  {
    // Not supported; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void addSubCfgPropertyEntry(String psPath, String propName, String propValue)
    throws BatchConfigException
  {
    // Not supported; every addSubCfgPropertyEntry overload throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void addSubCfgPropertyEntry(String psPath, String propName, String propValue, String propType)
    throws BatchConfigException
  {
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void addSubCfgPropertyEntry(String psPath, String propName, String propValue, String propType, int propAccessType)
    throws BatchConfigException
  {
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void addSubCfgPropertySheetProperties(String psPath, String psName, List<Properties> propertiesList)
    throws BatchConfigException
  {
    // Not supported; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
  
  public void deletePropertySheet(String subsystemName, String propertySheetName)
    throws BatchConfigException
  {
    // Not supported; always throws message 017.
    throw new BatchConfigException("msg.j630.configutils.017", new String[] { "Unsupported method!" });
  }
}
