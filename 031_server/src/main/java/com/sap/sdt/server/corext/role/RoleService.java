/*
 * Singleton built-in service that hands out role managers for gui services and names its resource
 * bundle. Each getRoleManager call builds a separate RoleManager bound to the calling gui service.
 */
package com.sap.sdt.server.corext.role;

import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.BuiltinService;
import com.sap.sdt.server.corext.role.resources.RoleResourceConstants;

/**
 * Service that provides role managers for gui services.
 */
public class RoleService extends BuiltinService implements RoleResourceConstants {

  private static final String NAME = "RoleService";
  private static final String RESOURCES = "com.sap.sdt.server.corext.role.resources.RoleResources";

  private RoleService() {
    super(NAME);
}

/**
   * Returns the singleton instance of that service, creating it on first use.
   * @return that service
   */
  public static RoleService getInstance() {
    // Created on the first call and reused afterwards.
    if(instance == null) {
      instance = new RoleService();
    }
    return instance;
  }
  
  /**
   * Returns a role manager.
   * @param inGuiService the gui service which calls. Is needed to determine the start mode
   *        (single/managed) and to get log and trace facility
   * @return the manager
   */
  public RoleManager getRoleManager(GuiService inGuiService) {
    // No manager is cached; each call reads the passwords again from the gui service's storage.
    return new RoleManager(this,inGuiService);
  }
  
  @Override
  protected void init() throws ServiceException {
    super.init();
  }
  
  @Override
  protected void cleanup() {
    super.cleanup();
  }

  @Override
  protected String getDefaultResources() {
    // Base name of the resource bundle that the "pA" lookups in RoleManager draw from.
    return RESOURCES;
  }
  
  private static RoleService instance = null;

}
