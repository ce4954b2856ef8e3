/*
 * Holds the GUI service settings parsed by the configurator: a management mode string, a list of
 * client jar files, webstart texts and icon, and help and reconnection flags. The package-private
 * setters are filled while parsing, and the public getters are read afterwards. The management
 * mode drives two derived answers: the service counts as managed for SEMI or ON, and allows
 * observers only for ON.
 */
package com.sap.sdt.server.core.services.config;

import com.sap.sdt.server.core.config.AbstractConfiguration;

import java.io.File;
import java.util.List;
import java.util.Vector;

public abstract class GuiServiceConfiguration
  extends AbstractConfiguration
  implements GuiServiceConfigConstants
{
  
  // management modes
  static final String  MGMT_MODE_OFF    = "MGMT_OFF";
  static final String  MGMT_MODE_SEMI   = "MGMT_SEMI";
  static final String  MGMT_MODE_ON     = "MGMT_ON";
  
  protected GuiServiceConfiguration()
  {
    // The list must exist before any addClientJar call, because jars are appended rather than
    // assigned.
    clientJars = new Vector<File>();
  }
  
  public final boolean isManaged()
  {
    return mgmtMode.equals(MGMT_MODE_SEMI) || mgmtMode.equals(MGMT_MODE_ON);
  }
  
  public final boolean allowsObservers()
  {
    return mgmtMode.equals(MGMT_MODE_ON);
  }
  
  public final File[] getClientJars()
  {
    // prevent caller to manipulate our list
    File[] jars = new File[clientJars.size()];
    // toArray fills the presized array and returns it, so with no jars the result is an empty
    // array, never null.
    return clientJars.toArray(jars);
  }
  
  public final boolean isWebstartOn()
  {
    return webstartOn;
  }
  
  public final String getWsTitle()
  {
    return title;
  }
  
  public final String getWsDescription()
  {
    return description;
  }
  
  public final File getWsIcon()
  {
    return icon;
  }
  
  public final String getJnlpFile()
  {
    return jnlpFile;
  }
  
  public final boolean isHelpEnabled() {
    return helpEnabled;
  }

  public boolean isClientReconnectionEnabled() {
    return clientReconnectionEnabled;
  }
  
  // For setting data from a configurator

  void setManagementMode(String mgmtMode)
  {
    this.mgmtMode = mgmtMode;
  }
  
  void addClientJar(File jar)
  {
    clientJars.add(jar);
  }
  
  void setWsJnlpFile(String jnlpFile) 
  {
    this.jnlpFile = jnlpFile;
  }

  void setWsTitle(String title) 
  {
    this.title = title;
  }
  
  void setWsDesc(String description) 
  {
    this.description = description;
  }
  
  void setWsIcon(File icon) 
  {
    this.icon = icon;
  }
  
  void setWebstartOn(boolean webstartOn) 
  {
    this.webstartOn = webstartOn;
  }
  
  void setHelpEnabled(boolean helpEnabled) {
    this.helpEnabled = helpEnabled;
  }
  
  void setClientReconnectionEnabled(boolean clientReconnectionEnabled) {
    this.clientReconnectionEnabled = clientReconnectionEnabled;
  }
    
  /**
   * Stays MGMT_OFF when no ClientMgmt entry is read, so isManaged and allowsObservers are both
   * false.
   */
  private String           mgmtMode                    = MGMT_MODE_OFF;
  private List<File>       clientJars                  = null;
  private String           jnlpFile                    = null;
  private File             icon                 = null;
  private String           description          = null;
  private String           title                = null;
  private boolean          webstartOn           = false;
  /**
   * Help and reconnection default to on when their entries are absent. Webstart stays off until a
   * WebstartSettings entry appears.
   */
  private boolean          helpEnabled          = true;
  private boolean          clientReconnectionEnabled  = true;
}
