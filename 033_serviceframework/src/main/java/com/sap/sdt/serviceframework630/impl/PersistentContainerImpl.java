/*
 * Stores named files of one service in the configuration manager, either globally per node type or
 * locally per node type and cluster id, with the service name as the last fixed path segment.
 * Reads copy the file into memory and return null on any failure. Writes create missing
 * configurations, update the file and commit. Methods with an explicit cluster id always use the
 * local tree; the others use the clusterId field and choose the global tree when it is negative.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.sdt.serviceframework630.api.PersistentContainer;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.Versions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class PersistentContainerImpl
  implements PersistentContainer
{
  private ConfigurationHandler configurationManager = null;

  private String serviceName = null;

  private String version = null;

  /**
   * Cluster element of the methods without a cluster ID; -1 (the default) is the global level.
   */
  private int clusterId = -1;

  public PersistentContainerImpl(String version, ConfigurationHandler configurationManager, String name, int clusterId) {
    this(version, configurationManager, name);
    this.clusterId = clusterId;
  }

  public PersistentContainerImpl(String version, ConfigurationHandler configurationManager, String serviceName) {
    this.version = version;
    this.configurationManager = configurationManager;
    this.serviceName = serviceName;
  }

  /**
   * Any exception in the try block is printed and then discarded by the return in finally.
   * Failures such as a missing file, an empty name or an unknown node type therefore yield null.
   */
  private InputStream _getEntryStream(byte nodeType, int clusterId, String name, boolean global) {
    InputStream result = null;
    Configuration cfg = null;
    try
    {
      String cfgName = Versions.calcPath(global ? Versions.versionToGlobalServicePersistentConfiguration.getProperty(this.version) : Versions.versionToLocalServicePersistentConfiguration.getProperty(this.version), global ? new String[] { SFConstants.NODE_TYPES[nodeType], this.serviceName } : new String[] { SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId), this.serviceName });

      // A leading '/' is dropped, and everything up to the last '/' joins the configuration path.
      // Example: "cfg/x.xml" opens cfgName + "/cfg" and reads "x.xml".
      name = name.charAt(0) == '/' ? name.substring(1) : name;
      int index = name.lastIndexOf(47);
      if (index != -1) {
        cfgName = cfgName + "/" + name.substring(0, index);
        name = name.substring(index + 1);
      }
      cfg = this.configurationManager.openConfiguration(cfgName, 0);
      InputStream is = cfg.getFile(name);
      // The file is copied fully, so the returned stream stays readable after the finally block
      // closes cfg.
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[512];
      int read;
      while ((read = is.read(buffer)) != -1) {
        baos.write(buffer, 0, read);
      }
      is.close();
      baos.close();
      result = new ByteArrayInputStream(baos.toByteArray());
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally
    {
      try {
        if (cfg != null) {
          cfg.close();
        }
      }
      catch (ConfigurationException e) {
        e.printStackTrace();
      }
      return result;
    }
  }

  /**
   * A ConfigurationException skips the commit and reaches the caller wrapped in a RuntimeException.
   * Exceptions of other types reach the caller. All configurations are closed in every case.
   */
  private void _setEntryStream(byte nodeType, int clusterId, String name, InputStream stream, boolean global) {
    try {
      String cfgName = Versions.calcPath(global ? Versions.versionToGlobalServicePersistentConfiguration.getProperty(this.version) : Versions.versionToLocalServicePersistentConfiguration.getProperty(this.version), global ? new String[] { SFConstants.NODE_TYPES[nodeType], this.serviceName } : new String[] { SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId), this.serviceName });

      name = name.charAt(0) == '/' ? name.substring(1) : name;
      int index = name.lastIndexOf(47);
      if (index != -1) {
        cfgName = cfgName + "/" + name.substring(0, index);
        name = name.substring(index + 1);
      }
      Configuration cfg;
      try
      {
        cfg = this.configurationManager.openConfiguration(cfgName, 1);
      } catch (NameNotFoundException e) {
        // Opens the root named by the part before the first '/', then walks or creates the rest
        // through createConfiguration.
        index = cfgName.indexOf(47);
        cfg = createConfiguration(this.configurationManager.openConfiguration(cfgName.substring(0, index), 1), cfgName.substring(index + 1));
      }

      // The commit comes after the update, so a failing update leaves nothing committed.
      cfg.updateFileAsStream(name, stream, true);
      this.configurationManager.commit();
    }
    catch (ConfigurationException e) {
      throw new RuntimeException(e);
    } finally {
      try {
        this.configurationManager.closeAllConfigurations();
      } catch (ConfigurationException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Enters intermediate segments that exist and creates those that are missing, then creates the
   * last segment; this runs only after opening the whole path failed. Example: "p/q" with p
   * missing creates p, then q.
   */
  private Configuration createConfiguration(Configuration cfg, String name) throws ConfigurationException
  {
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
    cfg = cfg.createSubConfiguration(name);
    return cfg;
  }

  public InputStream getEntryStream(byte nodeType, int clusterId, String name) throws IllegalArgumentException
  {
    return _getEntryStream(nodeType, clusterId, name, false);
  }

  /**
   * Example: a container built with cluster id 3 reads from the local tree of cluster 3; one built
   * without a cluster id reads from the global tree.
   */
  public InputStream getEntryStream(byte nodeType, String name) throws IllegalArgumentException
  {
    return _getEntryStream(nodeType, clusterId, name, clusterId < 0);
  }

  public void setEntryStream(byte nodeType, int clusterId, String name, InputStream stream) throws IllegalArgumentException
  {
    _setEntryStream(nodeType, clusterId, name, stream, false);
  }

  /**
   * Chooses the tree the same way as the read without a cluster id, so a file written here is read
   * back there.
   */
  public void setEntryStream(byte nodeType, String name, InputStream stream) throws IllegalArgumentException
  {
    _setEntryStream(nodeType, clusterId, name, stream, clusterId < 0);
  }
}
