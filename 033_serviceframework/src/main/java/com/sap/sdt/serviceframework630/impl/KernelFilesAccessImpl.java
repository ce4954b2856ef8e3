/*
 * Reads and writes kernel files kept in the configuration manager. Each file sits in either a
 * global tree per node type or a local tree per node type and cluster id, and both trees are
 * rooted at paths looked up for the given version. The public methods only choose the tree. The
 * private helpers build the configuration path and move any folder part of the entry name onto
 * that path. A read then copies the file into memory; a write stores the file and commits. Reads
 * close only the configuration they opened, while writes end by closing every configuration of the
 * shared handler.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.sdt.serviceframework630.api.KernelFilesAccess;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.Versions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class KernelFilesAccessImpl
  implements KernelFilesAccess
{
  /**
   * This handler is shared: _setEntryStream commits on it and closes all of its configurations,
   * not only the one it opened.
   */
  private ConfigurationHandler configurationManager = null;

  private String version = null;

  public KernelFilesAccessImpl(String version, ConfigurationHandler configurationManager)
  {
    this.version = version;
    this.configurationManager = configurationManager;
  }

  /**
   * Returns the file as an in-memory stream, or null if any step fails, such as an unknown node
   * type, an empty name or a missing file. The return in finally discards every exception thrown
   * in the try block.
   */
  private InputStream _getEntryStream(byte nodeType, int clusterId, String name, boolean global) {
    InputStream result = null;
    Configuration cfg = null;
    try
    {
      String cfgName = Versions.calcPath(global ? Versions.versionToGlobalKernelConfiguration.getProperty(this.version) : Versions.versionToLocalKernelConfiguration.getProperty(this.version), global ? new String[] { SFConstants.NODE_TYPES[nodeType] } : new String[] { SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId) });

      // Example: "/a/b/c.txt" becomes "a/b/c.txt". The last '/' is at index 3, so "/a/b" is
      // appended to cfgName and the file name becomes "c.txt".
      name = name.charAt(0) == '/' ? name.substring(1) : name;
      int index = name.lastIndexOf(47);
      if (index != -1) {
        cfgName = cfgName + "/" + name.substring(0, index);
        name = name.substring(index + 1);
      }
      cfg = this.configurationManager.openConfiguration(cfgName, 0);
      InputStream is = cfg.getFile(name);
      // The whole file is copied in 512-byte chunks, so the returned stream does not depend on the
      // configuration that the finally block closes.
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
   * Writes and commits the file. A ConfigurationException skips the commit and reaches the caller
   * wrapped in a RuntimeException.
   * Other exceptions, such as from an empty name, reach the caller. closeAllConfigurations runs in
   * every case.
   */
  private void _setEntryStream(byte nodeType, int clusterId, String name, InputStream stream, boolean global) {
    try {
      String cfgName = Versions.calcPath(global ? Versions.versionToGlobalKernelConfiguration.getProperty(this.version) : Versions.versionToLocalKernelConfiguration.getProperty(this.version), global ? new String[] { SFConstants.NODE_TYPES[nodeType] } : new String[] { SFConstants.NODE_TYPES[nodeType], String.valueOf(clusterId) });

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
        // The full path does not exist yet. The segment before the first '/' is opened as the
        // root, and createConfiguration walks or creates every segment after it.
        index = cfgName.indexOf(47);
        cfg = createConfiguration(this.configurationManager.openConfiguration(cfgName.substring(0, index), 1), cfgName.substring(index + 1));
      }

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
   * Walks name segment by segment below cfg, entering sub-configurations that exist and creating
   * those that are missing. The last segment is always created, since this runs only after opening
   * the full path failed. Example: for "x/y/z" with only x present, x is entered, y is created,
   * then z is created and returned.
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
   * The form without a cluster id always uses the global tree; the -1 passed here is not part of
   * its path.
   */
  public InputStream getEntryStream(byte nodeType, String name) throws IllegalArgumentException
  {
    return _getEntryStream(nodeType, -1, name, true);
  }

  public void setEntryStream(byte nodeType, int clusterId, String name, InputStream stream) throws IllegalArgumentException
  {
    _setEntryStream(nodeType, clusterId, name, stream, false);
  }

  public void setEntryStream(byte nodeType, String name, InputStream stream)
    throws IllegalArgumentException
  {
    _setEntryStream(nodeType, -1, name, stream, true);
  }
}
