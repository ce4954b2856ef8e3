/*
 * Reads and writes the properties of one named manager, kept as a property sheet in the
 * configuration manager, either globally per node type or locally per node type and cluster id. A
 * custom flag chooses whether the custom values or the defaults of the entries are read or
 * written. Methods that take a cluster id always use the local tree. Those without one use the
 * clusterId field and switch to the global tree when it is negative. Reads close only their own
 * configuration, while writes commit and then close every configuration of the shared handler.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.sdt.serviceframework630.api.ManagerPropertiesContainer;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.Versions;

import java.util.Enumeration;
import java.util.Properties;

public class ManagerPropertiesContainerImpl
  implements ManagerPropertiesContainer
{
  private ConfigurationHandler configurationManager = null;

  private String managerName = null;

  private String version = null;

  /**
   * Cluster element of the methods without a cluster ID; -1 (the default) is the global level.
   */
  private int clusterId = -1;

  public ManagerPropertiesContainerImpl(String version, ConfigurationHandler configurationManager, String name, int clusterId) {
    this(version, configurationManager, name);
    this.clusterId = clusterId;
  }

  public ManagerPropertiesContainerImpl(String version, ConfigurationHandler configurationManager, String managerName) {
    this.version = version;
    this.configurationManager = configurationManager;
    this.managerName = managerName;
  }

  /**
   * The path is made of the version's base path, the node type name, the cluster id (local tree
   * only) and the manager name. With custom set, only entries whose custom value is non-null are
   * copied; otherwise every entry's default is copied. Both are copied as toString(). The return
   * in finally discards any exception, so the caller gets the properties collected up to that
   * point, possibly none.
   */
  private Properties _getProperties(byte nodeType, int clusterId, boolean global, boolean custom) {
    Properties result = new Properties();
    Configuration cfg = null;
    try
    {
      cfg = this.configurationManager.openConfiguration(Versions.calcPath(global ? Versions.versionToGlobalManagerProperties.getProperty(this.version) : Versions.versionToLocalManagerProperties.getProperty(this.version), global ? new String[] { SFConstants.NODE_TYPES[nodeType], this.managerName } : new String[] { SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId), this.managerName }), 0);

      PropertySheet props = cfg.getPropertySheetInterface();

      PropertyEntry[] propertyEntries = props.getAllPropertyEntries();
      for (int i = 0; i < propertyEntries.length; i++) {
        PropertyEntry propertyEntry = propertyEntries[i];
        if (custom) {
          if (propertyEntry.getCustom() != null)
            result.setProperty(propertyEntry.getName(), propertyEntry.getCustom().toString());
        }
        else
        {
          result.setProperty(propertyEntry.getName(), propertyEntry.getDefault().toString());
        }
      }
    }
    catch (NameNotFoundException nnfe) {
      // no stored configuration yet: return empty properties
    }
    catch (ConfigurationException e) {
      e.printStackTrace();
    } finally {
      try {
        if (cfg != null)
          cfg.close();
      }
      catch (ConfigurationException e) {
        e.printStackTrace();
      }
      return result;
    }
  }

  /**
   * Writes every key into the sheet and commits once, after all of them. A ConfigurationException
   * part way through skips the commit and reaches the caller as an IllegalStateException naming
   * the manager. closeAllConfigurations runs in every case.
   */
  private void _setProperties(byte nodeType, int clusterId, Properties properties, boolean global, boolean custom) {
    try {
      String cfgName = Versions.calcPath(global ? Versions.versionToGlobalManagerProperties.getProperty(this.version) : Versions.versionToLocalManagerProperties.getProperty(this.version), global ? new String[] { SFConstants.NODE_TYPES[nodeType], this.managerName } : new String[] { SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId), this.managerName });

      Configuration cfg;
      try
      {
        cfg = this.configurationManager.openConfiguration(cfgName, 1);
      } catch (NameNotFoundException e) {
        // Example: for "a/b/c" the root "a" is opened, and createPropertySheetConfiguration enters
        // or creates "b" and then creates "c".
        int index = cfgName.indexOf(47);
        cfg = createPropertySheetConfiguration(this.configurationManager.openConfiguration(cfgName.substring(0, index), 1), cfgName.substring(index + 1));
      }

      PropertySheet props = cfg.getPropertySheetInterface();
      Enumeration e = properties.keys();
      while (e.hasMoreElements()) {
        String key = (String)e.nextElement();
        String value = properties.getProperty(key);
        try {
          // An existing entry changes only on the side chosen by custom: setValue for custom
          // writes, setDefault otherwise.
          PropertyEntry entry = props.getPropertyEntry(key);
          if (custom)
            entry.setValue(value);
          else
            entry.setDefault(value);
        }
        catch (NameNotFoundException e1) {
          // A missing entry is created with the value, and for custom writes setValue is applied
          // to it as well.
          PropertyEntry entry = props.createPropertyEntry(key, value, null);
          if (custom)
            entry.setValue(value);
        }
      }
      this.configurationManager.commit();
    }
    catch (ConfigurationException e) {
      throw new IllegalStateException("Could not store properties of manager " + this.managerName, e);
    } finally {
      try {
        this.configurationManager.closeAllConfigurations();
      } catch (ConfigurationException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Uses the same walk as the file containers: intermediate segments are entered or created. Only
   * the last segment is created through the two-argument createSubConfiguration, and
   * _setProperties then uses its property sheet.
   */
  private Configuration createPropertySheetConfiguration(Configuration cfg, String name) throws ConfigurationException {
    int separator;
    while ((separator = name.indexOf(47)) != -1) {
      String next = name.substring(0, separator);
      name = name.substring(separator + 1);
      if (cfg.existsSubConfiguration(next))
        cfg = cfg.getSubConfiguration(next);
      else {
        cfg = cfg.createSubConfiguration(next);
      }
    }
    cfg = cfg.createSubConfiguration(name, 1);
    return cfg;
  }

  public Properties getDefaultProperties(byte nodeType, int clusterId) throws IllegalArgumentException
  {
    return _getProperties(nodeType, clusterId, false, false);
  }

  public void setDefaultProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException
  {
    _setProperties(nodeType, clusterId, properties, false, false);
  }

  public Properties getProperties(byte nodeType, int clusterId) throws IllegalArgumentException
  {
    return _getProperties(nodeType, clusterId, false, true);
  }

  public void setProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException
  {
    _setProperties(nodeType, clusterId, properties, false, true);
  }

  /**
   * Example: with the field at -1 the path holds only the node type and the manager name; with 5
   * it also holds "5".
   */
  public Properties getDefaultProperties(byte nodeType)
  {
    return _getProperties(nodeType, clusterId, clusterId < 0, false);
  }

  public void setDefaultProperties(byte nodeType, Properties properties) throws IllegalArgumentException
  {
    _setProperties(nodeType, clusterId, properties, clusterId < 0, false);
  }

  public Properties getProperties(byte nodeType)
  {
    return _getProperties(nodeType, clusterId, clusterId < 0, true);
  }

  public void setProperties(byte nodeType, Properties properties) throws IllegalArgumentException
  {
    _setProperties(nodeType, clusterId, properties, clusterId < 0, true);
  }
}
