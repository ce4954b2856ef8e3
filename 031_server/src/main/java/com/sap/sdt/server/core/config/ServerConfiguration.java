package com.sap.sdt.server.core.config;

import com.sap.sdt.engine.core.controls.GuiType;
import com.sap.sdt.engine.core.services.ServiceIF;
import com.sap.sdt.server.core.admin.GuiManager;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.http.HttpManager;
import com.sap.sdt.server.core.log.ServerLogManager;
import com.sap.sdt.server.core.security.ServerSecurityAdmin;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Class that wraps all of the server configuration. An instance of this class
 * will include all server configuration parameters.
 */
public class ServerConfiguration extends AbstractConfiguration
  implements ServerConfigConstants {

  /**
   * Constructor.
   */
  public ServerConfiguration() {
    // All collaborators come from the one SDTServerAdmin instance and are captured once here. A
    // manager the admin later replaces is not seen through these getters.
    this.serverAdmin = SDTServerAdmin.getInstance();
    this.logManager = this.serverAdmin.getLogManager();
    this.securityAdmin = this.serverAdmin.getSecurityAdmin();
    this.guiManager = this.serverAdmin.getGuiManager();
    this.httpManager = this.serverAdmin.getHttpManager();
    // This cast throws ClassCastException if the admin's file system is not a ServerFileSystem.
    this.fileSystem = (ServerFileSystem) this.serverAdmin.getFileSystem();
    this.securityAdmin = this.serverAdmin.getSecurityAdmin();
    // The list starts empty and keeps insertion order. getServiceCfgs returns entries in that
    // order.
    this.serviceCfgs = new Vector<ServiceConfig>();
  }

  /**
   * This method acts as a wrapper. It invokes the Configurator, which does the real work.
   * 
   * @param loc the configuration location
   * @throws com.sap.sdt.server.core.config.ConfigException
   */
  public void configure(Location loc)
    throws ConfigException {
    // This instance is handed to the shared configurator, which works on it directly.
    ServerConfigurator.getInstance().configure(this, loc);
  }
  
  /**
   * Revise the server configuration with the specified arguments.
   * 
   * @param args command line arguments
   * @throws ConfigException .
   */
  public void revise(String[] args)
  throws ConfigException {
    // The same configurator is used as in configure, so arguments are applied to this already
    // built instance.
    ServerConfigurator.getInstance().revise(this, args);    
  }

  /**
   * Add the specified service argument.
   * 
   * @param arg the service argument
   */
  public void addServiceArg(String arg) {
    // Service arguments are stored on the shared server admin, not on this object.
    this.serverAdmin.addServiceArg(arg);
  }

  /**
   * Get this server's file system.
   * 
   * @return Returns the fileSystem.
   */
  public ServerFileSystem getFileSystem() {
    return this.fileSystem;
  }
  
  /**
   * Get the server's gui manager.
   * 
   * @return Returns the gui manager.
   */
  public GuiManager getGuiManager() {
    return this.guiManager;
  }

  /**
   * Get the server's http manager.
   * 
   * @return Returns the http manager.
   */
  public HttpManager getHttpManager() {
    return this.httpManager;
  }

  /** 
   * Get the server's security administrator.
   * 
   * @return Returns the securityAdmin.
   */
  public ServerSecurityAdmin getSecurityAdmin() {
    return this.securityAdmin;
  }
  
  /**
   * Get the server's log manager.
   * 
   * @return server log manager.
   */
  public ServerLogManager getLogManager() {
    return this.logManager;
  }
  
  /**
   * Set the OS value for server instance.
   *
   * @param osName the OS's value
   */
  public void setOsName(String osName) {
    // OS name, port, SSL, native mode and GUI type are written through to the shared server admin.
    // They hold for the whole server, not just this configuration object.
    this.serverAdmin.setOsName(osName);
  }
  
  /**
   * Get the OS name for server.
   *
   * @return OS's name
   */
  public String getOsName() {
    return this.serverAdmin.getOsName();
  }  
  /**
   * Set the port value for server instance.
   *
   * @param port the port's value
   */
  public void setPort(int port) {
    this.serverAdmin.setPort(port);
  }
  
  /**
   * Get the port for server.
   *
   * @return port's value
   */
  public int getPort() {
    return this.serverAdmin.getPort();
  }  
  
  /**
   * Set ssl for server instance.
   *
   * @param isSSL ssl on
   */
  public void setSSL(boolean isSSL) {
    this.serverAdmin.setSSL(isSSL);
  }
  
  /**
   * Get is SSL for server.
   *
   * @return is ssl on
   */
  public boolean isSSL() {
    return this.serverAdmin.isSSL();
  }  

  /**
   * Set native for server instance.
   *
   * @param isNative native on
   */
  public void setNative(boolean isNative) {
    this.serverAdmin.setNative(isNative);
  }
  
  /**
   * Get is native for server.
   *
   * @return is native on
   */
  public boolean isNative() {
    return this.serverAdmin.isNative();
  }  
  

  /**
   * Get the arguments of the specified service.
   * 
   * @param gS the service
   * @return the service's arguments.
   */
  public String[] getServiceArgs(ServiceIF gS) {
    return this.serverAdmin.getServiceArgs(gS);
  }
  
  /**
   * Does this service set include service whose name is specified.
   * 
   * @param name name of service.
   * @return true if service with the specified name exists; false otherwise.
   */
   public boolean hasService(String name) {
     // This is a linear, case-sensitive scan by name. It returns false on an empty list. Every
     // stored config must have a non-null name, or the equals call throws.
     Iterator<ServiceConfig> it = this.serviceCfgs.iterator();
     while (it.hasNext()) {
       ServiceConfig cfg = it.next();
       if (cfg.getName().equals(name)) {
         return true;
       }
     }
     return false;
   }
   
  /**
   * Set the server gui type.
   * 
   * @param guiType the server gui type.
   */
  public void setGuiType(GuiType guiType) {
    this.serverAdmin.setGuiType(guiType);
  }
  
  /**  
    * Set the httpOn flag to be used by the server.
    *
    * @param httpOn the httpOn flag setting
    */
   public void setHttpOn(boolean httpOn) {
     // Unlike the admin-backed settings above, the feature flags live only on this instance and
     // default to false.
     this.httpOn = httpOn;
   }
   
   /**
    * Is http turned on for this server instance.
    *
    * @return http flag for this server
    */
   public boolean isHttpOn() {
     return this.httpOn;
   }

   /**  
    * Set the storageOn flag to be used by the server.
    *
    * @param storageOn the storage flag setting
    */
   public void setStorageOn(boolean storageOn) {
     this.storageOn = storageOn;
   }
   
   /**
    * Is storage turned on for this server instance.
    *
    * @return storage flag for this server
    */
   public boolean isStorageOn() {
     return this.storageOn;
   }
   
   /**  
    * Set the webstartOn flag to be used by the server.
    *
    * @param webstartOn the webstart flag setting
    */
   public void setWebstartOn(boolean webstartOn) {
     this.webstartOn = webstartOn;
   }
   
   /**
    * Is WebStart turned on for this server instance.
    *
    * @return WebStart flag for this server
    */
   public boolean isWebstartOn() {
     return this.webstartOn;
   }

   /**  
    * Set the roleMgmtOn flag to be used by the server.
    *
    * @param roleMgmtOn the role mgmt flag setting
    */
   public void setRoleMgmtOn(boolean roleMgmtOn) {
     this.roleMgmtOn = roleMgmtOn;
   }
   
   /**
    * Is RoleMgmt turned on for this server instance.
    *
    * @return RoleMgmt flag for this server
    */
   public boolean isRoleMgmtOn() {
     return this.roleMgmtOn;
   }
   
   /**  
    * Set the alertOn flag to be used by the server.
    *
    * @param alertOn the alert flag setting
    */
   public void setAlertOn(boolean alertOn) {
     this.alertOn = alertOn;
   }
   
   /**
    * Is alert turned on for this server instance.
    *
    * @return alert flag for this server
    */
   public boolean isAlertOn() {
     return this.alertOn;
   }
   
   /**  
    * Set the notesOn flag to be used by the server.
    *
    * @param notesOn the notes flag setting
    */
   public void setNotesMgmtOn(boolean notesOn) {
     this.notesOn = notesOn;
   }
   
   /**
    * Is Notes Mgmt turned on for this server instance.
    *
    * @return notes flag for this server
    */
   public boolean isNotesMgmtOn() {
     return this.notesOn;
   }
   
   /**  
    * Set the procOn flag to be used by the server.
    *
    * @param procOn the proc flag setting
    */
   public void setProcessMgmtOn(boolean procOn) {
     this.procOn = procOn;
   }
   
   /**
    * Is Process Mgmt turned on for this server instance.
    *
    * @return process flag for this server
    */
   public boolean isProcessMgmtOn() {
     return this.procOn;
   }  
   
   /**  
    * Set the midOn flag to be used by the server.
    *
    * @param midOn the mid flag setting
    */
   public void setMidMgmtOn(boolean midOn) {
     this.midOn = midOn;
   }
   
   /**
    * Is Mid Mgmt turned on for this server instance.
    *
    * @return mid flag for this server
    */
   public boolean isMidMgmtOn() {
     return this.midOn;
   } 
   
   /**  
    * Set the fileOn flag to be used by the server.
    *
    * @param fileOn the file flag setting
    */
   public void setFileMgmtOn(boolean fileOn) {
     this.fileOn = fileOn;
   }
   
   /**
    * Is File Mgmt turned on for this server instance.
    *
    * @return file flag for this server
    */
   public boolean isFileMgmtOn() {
     return this.fileOn;
   }
   
   /**  
    * Set the logOn flag to be used by the server.
    *
    * @param logOn the log flag setting
    */
   public void setLogMgmtOn(boolean logOn) {
     this.logOn = logOn;
   }
   
   /**
    * Is Log Mgmt turned on for this server instance.
    *
    * @return log flag for this server
    */
   public boolean isLogMgmtOn() {
     return this.logOn;
   } 
   
   /**  
    * Set the mailOn flag to be used by the server.
    *
    * @param mailOn the mail flag setting
    */
   public void setMailMgmtOn(boolean mailOn) {
     this.mailOn = mailOn;
   }
   
   /**
    * Is Mail Mgmt turned on for this server instance.
    *
    * @return mail flag for this server
    */
   public boolean isMailMgmtOn() {
     return this.mailOn;
   }
   
   /**  
    * Add specified service configuration.
    *
    * @param cfg the service configuration
    * @exception com.sap.sdt.server.core.config.DuplicateServiceException 
    *            if a service with the same name already exists
    */
   public void addServiceCfg(ServiceConfig cfg)
     throws DuplicateServiceException {
     // Names must be unique across the list. A rejected config leaves the list unchanged. A null
     // cfg fails here with a NullPointerException.
     if (this.hasService(cfg.getName())) {
       throw new DuplicateServiceException(cfg.getName());
     }
    this.serviceCfgs.add(cfg);
   }

   /**  
    * Return an array of service configurations.
    *
    * @return an array of service configuration.
    */
   public ServiceConfig[] getServiceCfgs() {
     // The array is sized exactly, so toArray fills it rather than allocating another. Callers get
     // a new array, but the ServiceConfig objects in it are the stored ones.
     ServiceConfig[] cfgs = new ServiceConfig[this.serviceCfgs.size()];
     return this.serviceCfgs.toArray(cfgs);
   }

  /**
   * {@inheritDoc}
   */ 
  @Override
  protected String getRootTag() {
    // This is the fixed root tag name supplied to the base class through this override.
    return "SDTServerConfiguration";
  }

  /**
   * Field initializers run before the constructor body, so the null defaults here are replaced by
   * the constructor's assignments.
   */
  private SDTServerAdmin serverAdmin = null;
  private ServerFileSystem fileSystem = null;
  private ServerLogManager logManager = null;
  private GuiManager guiManager = null;
  private HttpManager httpManager = null;
  private ServerSecurityAdmin securityAdmin = null;   
  private boolean httpOn = false;
  private boolean storageOn = false;
  private boolean webstartOn = false;
  private boolean roleMgmtOn = false;
  private boolean alertOn = false;
  private boolean notesOn = false;
  private boolean procOn = false;
  private boolean midOn = false;
  private boolean fileOn = false;
  private boolean logOn = false;
  private boolean mailOn = false;
  private List<ServiceConfig> serviceCfgs = null;
}
