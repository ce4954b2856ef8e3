/*
 * Lazily created single instance of the alert built-in service, which supplies its own resource
 * bundle and creates alert managers.
 */
package com.sap.sdt.server.corext.alert;

import com.sap.sdt.server.corext.BuiltinService;

public class AlertService extends BuiltinService {

  private static final String NAME = "AlertService";
  
  private static final String RESOURCES =
      "com.sap.sdt.server.corext.alert.resources.AlertResources";


  private AlertService() {
    super(NAME);
  }
  
  
  public static AlertService getInstance() {
    if (instance == null) {
      instance = new AlertService();
    }
    return instance;
  }
  
  
  public AlertManager getAlertManager() {
    // Each call builds a new manager; none is cached.
    return new AlertManager(this);
  }


  protected String getDefaultResources() {
    return RESOURCES;
  }
  
  
  private static AlertService instance = null;
  
}
