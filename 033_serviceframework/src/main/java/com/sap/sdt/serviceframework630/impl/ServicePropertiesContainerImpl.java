/*
 * Reads and writes a service's properties in the configuration tree reached through a
 * ConfigurationHandler. Both directions build the path with Versions.calcPath from a root looked
 * up by version (global or local table) plus the node-type name, the cluster ID for the local
 * case, and the service name. Reading opens the configuration with mode 0 and copies either custom
 * values or defaults into a Properties object. Writing opens it with mode 1, creates the path if
 * missing, updates or adds each entry and commits once. The public methods taking a cluster ID
 * always use the local path; the others use the clusterId field and switch to the global path when
 * it is negative.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.frame.core.configuration.addons.PropertyEntry;
import com.sap.engine.frame.core.configuration.addons.PropertySheet;
import com.sap.exception.BaseException;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.ServicePropertiesContainer;
import com.sap.sdt.serviceframework630.api.Versions;

import java.util.Enumeration;
import java.util.Properties;

public class ServicePropertiesContainerImpl implements ServicePropertiesContainer {

    private ConfigurationHandler configurationManager = null;
    private String serviceName = null;
    private String version = null;
    
    /**
     * Cluster element of the methods without a cluster ID; -1 (the default) is the global level.
     */
    private int clusterId = -1;

    public ServicePropertiesContainerImpl(String version, ConfigurationHandler configurationManager, String name, int clusterId) {
        this(version, configurationManager, name);
        this.clusterId = clusterId;
    }

    public ServicePropertiesContainerImpl(String version, ConfigurationHandler configurationManager, String serviceName){
        this.version = version;
        this.configurationManager = configurationManager;
        this.serviceName = serviceName;
    }
    
    /**
     * Example: global false, clusterId 3, service "s" gives the segments {NODE_TYPES[nodeType],
     * "3", "s"}; with global true the cluster segment is left out.
     */
    private Properties _getProperties(byte nodeType, int clusterId, boolean global, boolean custom) {
      Properties result = new Properties();
      Configuration cfg = null;
      try {
        cfg = configurationManager.openConfiguration(
            Versions.calcPath(
                ( global ? Versions.versionToGlobalServiceProperties.getProperty(this.version) : Versions.versionToLocalServiceProperties.getProperty(this.version) ),
                ( global ? new String[]{ SFConstants.NODE_TYPES[nodeType], serviceName } : new String[]{SFConstants.NODE_TYPES[nodeType],String.valueOf(clusterId), serviceName } )
            ),
            0
        );
          PropertySheet props = cfg.getPropertySheetInterface();
          PropertyEntry[] propertyEntries = props.getAllPropertyEntries();
          for(int i = 0; i < propertyEntries.length; i++){
              PropertyEntry propertyEntry = propertyEntries[i];
              // In custom mode entries without a custom value are skipped, so the result holds
              // only overridden keys; default mode copies every entry's default.
              if (custom) {
            	  if( propertyEntry.getCustom() != null ) {
                      result.setProperty(propertyEntry.getName(), propertyEntry.getCustom().toString());
                  }
              } else {
                  result.setProperty(propertyEntry.getName(), propertyEntry.getDefault().toString());
              }
          }
      } catch (NameNotFoundException nnfe) {
          // no configuration stored yet: return the empty result
      } catch(ConfigurationException e) {
          // Other configuration errors are only printed, and whatever was read before the failure
          // is returned.
          e.printStackTrace();
      } finally {
          try {
            // Closed in finally so the opened configuration is released on every path, including
            // the NameNotFoundException path where cfg stays null.
            if(cfg != null) {
                cfg.close();
            }
        } catch (ConfigurationException e) {
            e.printStackTrace();
        }
        // returning here also swallows any other error and hands back what was read so far
        return result;
      }
    }
    
    /**
     * Nothing is stored until the single commit after the loop. A ConfigurationException on any
     * entry skips that commit and reaches the caller wrapped in a RuntimeException.
     */
    private void _setProperties(byte nodeType, int clusterId, Properties properties, boolean global, boolean custom) {
      try {
        // Same path calculation as in _getProperties, so a read and a write with the same
        // arguments address the same configuration.
        String cfgName = Versions.calcPath(
            ( global ? Versions.versionToGlobalServiceProperties.getProperty(this.version) : Versions.versionToLocalServiceProperties.getProperty(this.version) ),
            ( global ? new String[]{ SFConstants.NODE_TYPES[nodeType], serviceName } : new String[]{SFConstants.NODE_TYPES[nodeType],String.valueOf(clusterId), serviceName } )
        );
        Configuration cfg;
        try {
            cfg = configurationManager.openConfiguration(
                cfgName,
                1
            );
        } catch (NameNotFoundException e) {
            // open the root configuration and create the missing path below it
            int index = cfgName.indexOf('/');
            // Splits at the first '/': for "a/b/c" the root "a" is opened and
            // createPropertySheetConfiguration builds "b/c" beneath it.
            cfg = createPropertySheetConfiguration(
                configurationManager.openConfiguration(
                    cfgName.substring(0, index),
                    1
                ),
                cfgName.substring(index + 1)
            );
        }
        PropertySheet props = cfg.getPropertySheetInterface();
        Enumeration enumeration = properties.keys();
        while(enumeration.hasMoreElements()) {
            String key = (String)enumeration.nextElement();
            String value = properties.getProperty(key);
            PropertyEntry entry;
            try {
                // An existing entry keeps its other value: custom mode changes only the custom
                // value, default mode only the default.
                entry = props.getPropertyEntry(key);
	            if (custom) {
	            	entry.setValue(value);
	            } else {
	            	entry.setDefault(value);
	            }
            } catch (NameNotFoundException e) {
                // A new entry gets the value as its default; in custom mode it is also set as the
                // custom value, so both start equal.
                entry = props.createPropertyEntry(key, value, null);
                if (custom) {
                	entry.setValue(value);
				}
            }
        }
        // The only commit, so nothing is stored unless every entry above was handled without an
        // exception.
        configurationManager.commit();
      } catch (ConfigurationException e) {
          throw new RuntimeException(e);
      } finally {
          try {
            // Runs after success or failure alike, closing the configurations opened on this
            // handler, including the root opened on the creation path.
            configurationManager.closeAllConfigurations();
          } catch (ConfigurationException e) {
              e.printStackTrace();
          }
      }
    }

    /**
     * For "x/y/z" it reuses or creates "x", then "y", then always creates the last segment "z"
     * with mode 1 and returns it, without checking whether it already exists.
     */
    private Configuration createPropertySheetConfiguration(Configuration cfg, String name) throws ConfigurationException {
        int indexOf;
        while( (indexOf = name.indexOf('/')) != -1 ) {
            String next = name.substring(0, indexOf);
            name = name.substring(indexOf+1);
            if( cfg.existsSubConfiguration(next) ) {
                cfg = cfg.getSubConfiguration(next);
            } else {
                cfg = cfg.createSubConfiguration(next);
            }
        }
        cfg = cfg.createSubConfiguration(name, 1);
        return cfg;
    }
    
    /**
     * The four methods taking an explicit cluster ID always pass global false, so the cluster ID
     * is always a path segment, even when negative.
     */
    public Properties getDefaultProperties(byte nodeType, int clusterId) throws IllegalArgumentException {
        return _getProperties(nodeType, clusterId, false, false);
    }

    public void setDefaultProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException {
      _setProperties(nodeType, clusterId, properties, false, false);
    }

    public Properties getProperties(byte nodeType, int clusterId) throws IllegalArgumentException {
        return _getProperties(nodeType, clusterId, false, true);
    }
    
    public void setProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException {
      _setProperties(nodeType, clusterId, properties, false, true);
    }

    /**
     * With the field at -1 the path is {type, service} at the global level; with 2 it is {type,
     * "2", service}.
     */
    public Properties getDefaultProperties(byte nodeType) {
    	return _getProperties(nodeType, clusterId, clusterId < 0, false);
    }
    
    public void setDefaultProperties(byte nodeType, Properties properties) throws IllegalArgumentException {
        _setProperties(nodeType, clusterId, properties, clusterId < 0, false);
    }

    public Properties getProperties(byte nodeType) {
    	return _getProperties(nodeType, clusterId, clusterId < 0, true);
    }

    public void setProperties(byte nodeType, Properties properties) throws IllegalArgumentException {
        _setProperties(nodeType, clusterId, properties, clusterId < 0, true);
    }

}
