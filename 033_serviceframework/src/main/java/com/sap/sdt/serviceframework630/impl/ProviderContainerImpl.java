/*
 * Reads and writes provider XML files, kept in one configuration per node type under the path
 * registered for the given version; there is no cluster level. xmlName goes to the configuration
 * unchanged and is not split on '/' as in the other containers. Reads return an in-memory copy,
 * and writes commit on the shared handler.
 */
package com.sap.sdt.serviceframework630.impl;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.ConfigurationHandler;
import com.sap.sdt.serviceframework630.api.ProviderContainer;
import com.sap.sdt.serviceframework.api.SFConstants;
import com.sap.sdt.serviceframework630.api.Versions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class ProviderContainerImpl
  implements ProviderContainer
{
  private ConfigurationHandler configurationManager = null;

  private String version = null;

  public ProviderContainerImpl(String version, ConfigurationHandler configurationManager) {
    this.version = version;
    this.configurationManager = configurationManager;
  }

  /**
   * Returns null if anything fails, such as an unknown node type or a missing file, because the
   * return in finally discards every exception. The content is copied in 512-byte chunks, so the
   * stream is still usable after the configuration is closed.
   */
  public InputStream getProviderXML(byte nodeType, String xmlName)
  {
    InputStream result = null;
    Configuration cfg = null;
    try
    {
      cfg = this.configurationManager.openConfiguration(Versions.calcPath(Versions.versionToServiceProviderXML.getProperty(this.version), new String[] { SFConstants.NODE_TYPES[nodeType] }), 0);

      InputStream is = cfg.getFile(xmlName);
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
   * Unlike the other containers, this does not create a missing configuration; opening fails and
   * the error reaches the caller wrapped in a RuntimeException. The file is committed only after
   * updateFileAsStream succeeds.
   */
  public void setProviderXML(byte nodeType, String xmlName, InputStream xml)
  {
    try
    {
      Configuration cfg = this.configurationManager.openConfiguration(Versions.calcPath(Versions.versionToServiceProviderXML.getProperty(this.version), new String[] { SFConstants.NODE_TYPES[nodeType] }), 1);

      cfg.updateFileAsStream(xmlName, xml, true);
      this.configurationManager.commit();
    }
    catch (ConfigurationException e) {
      throw new RuntimeException(e);
    } finally {
      try {
        // Closes every configuration of the shared handler, not only the one opened here.
        this.configurationManager.closeAllConfigurations();
      } catch (ConfigurationException e) {
        e.printStackTrace();
      }
    }
  }
}
