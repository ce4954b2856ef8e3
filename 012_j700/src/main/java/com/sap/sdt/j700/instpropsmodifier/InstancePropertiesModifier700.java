package com.sap.sdt.j700.instpropsmodifier;

import com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl;
import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.sdt.j2ee.tools.instpropsmodifier.AbstractInstancePropertiesModifier;
import com.sap.sdt.j2ee.tools.instpropsmodifier.InstancePropertiesModifierException;

import java.util.Properties;

/**
 * The InstancePropertiesModifier700 allows the user to modify properties for
 * a certain instance in the instance.properties configuration of element
 * cluster_data.
 * In addition Instance Properties Modifier 700 finds the corresponding configuration
 * by building the according configuration name.<br>
 * Syntax: instance.properties.&lt;instance prefix&gt;
 */
public class InstancePropertiesModifier700 extends AbstractInstancePropertiesModifier implements MsgIdConstants {

  /**
   * Handle to the configuration manager handler
   */
  protected ConfigurationHandler cfgHandler = null;
    
  /**
   * Handle to the instance properties configuration
   */
  protected Configuration instancePropertiesCfg = null;
  
  /**
   * Properties to connect the configuration manager ans initialize it
   */
  private Properties cmConnProps = null;
  
  /**
   * The instance prefix used to find the instance properties configuration
   */
  private String instancePrefix = null;
  
    /**
    * Constants 
    */
  protected final static String CLUSTER_DATA_CFG_NAME = "cluster_data"; 
  protected final static String CFG_SEPARATOR = "/";
  /**
   * For the prefix "abc", the configuration path built in initialize is
   * "cluster_data/instance.properties.abc".
   */
  protected final static String INSTANCE_PROPERTIES_CFG_NAME_PREFIX = "instance.properties.";
  
  
  /**
   * Creates a new instance of a InstancePropertiesModifier700,
   * which sets the manager configuration data 
   * 
   * @param cmConnProps properties holding configuration manager parameters
   * @param instancePrefix the instance which properties shall be modified
   */
  public InstancePropertiesModifier700(Properties cmConnProps, String instancePrefix) {
    super();
    this.cmConnProps = cmConnProps;
    this.instancePrefix = instancePrefix;
  } 

  /**
   * @see InstancePropertiesModifierIF#modifyProperty(String,String)
   */
  public void modifyProperty(String key, String newValue) throws InstancePropertiesModifierException {

    // If any of known variables is uninitialized, try to initialize these variables
    if ((cfgHandler == null) || (instancePropertiesCfg == null)) {
       // Initialization runs outside the try below, so its failure throws before any property is
       // touched and before the finally close.
       initialize(cmConnProps, instancePrefix);
    }
       
    try {
      try {
        // A missing key raises NameNotFoundException, which is caught below and turns the update
        // into a create.
        PropertyEntry propEntry = instancePropertiesCfg.getPropertySheetInterface().getPropertyEntry(key);          
        getLogger().info(getClass(), INST_PROP_MOD_700_007, key, instancePropertiesCfg.getPath());
        propEntry.setValue(newValue);
      } 
      catch (NameNotFoundException nnfe) {
        getLogger().warning(this.getClass(), INST_PROP_MOD_700_008, key, instancePropertiesCfg.getPath());
        // The new value is passed for both value arguments when the entry is created.
        instancePropertiesCfg.getPropertySheetInterface().createPropertyEntry(key, newValue, newValue);
      }
      // try to commit the changes.
      commitHandler();
    }
    // If the modification failed, rollback changes
    catch (ConfigurationException ce) {
        // Only ConfigurationException from the get, set or create reaches this rollback, and a
        // failing rollback throws 005 instead of 001.
        rollbackHandler();
        throw new InstancePropertiesModifierException(INST_PROP_MOD_700_001, new String[]{key, instancePropertiesCfg.getPath()}, ce);
    }
    finally {
      // This runs on success and on failure, and an exception from closing replaces any exception
      // thrown above.
      instancePropertiesCfg = null;
      closeAllConfigurations();
    }
   
    return;
  }
  
  /**
   * Initialize the handles to the configuration instances of class variables 
   * cfgHandler and instancePropertiesCfg
   * 
   * @param cmConnProps the properties to connect and initialize configuration manager
   * @throws InstancePropertiesModifierException if the initialization is not successfull
   */
  private void initialize(Properties cmConnProps, String instancePrefix) throws InstancePropertiesModifierException {
    
    // STEP 1: Initialize configuration manager
          
    try {
      // A new configuration manager is bootstrapped from the connection properties on every
      // initialization.
      ConfigurationManagerBootstrapImpl confManager = new ConfigurationManagerBootstrapImpl(cmConnProps);
      cfgHandler = confManager.getConfigurationHandler();
      getLogger().info(this.getClass(), INST_PROP_MOD_700_009);
    }
    catch (ConfigurationException ce) {
        throw new InstancePropertiesModifierException(INST_PROP_MOD_700_002, null, ce);
    }

    // STEP 2: Get instance properties configuration for writing
     
    String instancePropsCfgPath = CLUSTER_DATA_CFG_NAME + CFG_SEPARATOR + INSTANCE_PROPERTIES_CFG_NAME_PREFIX + instancePrefix;
    try {
      // Any failure here is reported with the full path built above.
      instancePropertiesCfg = cfgHandler.openConfiguration(instancePropsCfgPath, 1);
      getLogger().info(this.getClass(), INST_PROP_MOD_700_010, instancePropertiesCfg.getPath());
    }
    catch (ConfigurationException ce) {
        throw new InstancePropertiesModifierException(INST_PROP_MOD_700_003, new String[]{instancePropsCfgPath}, ce);
    }
    
    return;
  }  


  /**
   * Commit changes made to the configuration
   * @throws InstancePropertiesModifierException in case of exceptions
   */
  private void commitHandler() throws InstancePropertiesModifierException {
    try {
     cfgHandler.commit();
    }
    catch (ConfigurationException ce) {
        throw new InstancePropertiesModifierException(INST_PROP_MOD_700_004, null, ce);
    }
    return;
  }  

  /**
   * Rollback changes made to the configuration
   * @throws InstancePropertiesModifierException in case of exceptions
   */
  private void rollbackHandler() throws InstancePropertiesModifierException {
    try {
      cfgHandler.rollback();
    }
    catch (ConfigurationException ce) {
        throw new InstancePropertiesModifierException(INST_PROP_MOD_700_005, null, ce);
    }
    return;
  }  

  /**
   * Close all configurations
   * @throws InstancePropertiesModifierException in case of exceptions
   */
  protected void closeAllConfigurations() throws InstancePropertiesModifierException {
    try {
      // cfgHandler stays null until step 1 of initialize succeeds, and closing is then skipped.
      if (cfgHandler != null) {
        cfgHandler.closeAllConfigurations();
      }
    }
    catch (ConfigurationException ce) {
        throw new InstancePropertiesModifierException(INST_PROP_MOD_700_006, null, ce);
    }
    return;
  }  
}
