/*
 * Base for built-in services: the constructor registers the service under a name with the server
 * admin singleton. It then builds a resource accessor from a shared bundle plus the subclass
 * bundle named by getDefaultResources. Managers read that accessor through getPropertyAdmin.
 */
package com.sap.sdt.server.corext;

import com.sap.sdt.engine.core.services.ServiceIF;
import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.resources.DefaultPropertyAdmin;
import com.sap.sdt.server.core.resources.PropertyAdminIF;
import com.sap.sdt.server.core.services.Service;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.core.services.resources.BuiltinResourceConstants;

import java.io.File;

/**
 * This class serves as super class and provides a common set of functionality
 * for builtin services.
 */
public abstract class BuiltinService extends Service
    implements BuiltinResourceConstants {

  private static final String RESOURCES =
      "com.sap.sdt.server.core.services.resources.BuiltinResources";


  protected BuiltinService(String name) {
    super(name, SDTServerAdmin.getInstance());
    pA = new DefaultPropertyAdmin(RESOURCES);
    // getDefaultResources is called from the constructor, before subclass fields are initialized,
    // so an override should return a constant.
    pA.addBundle(getDefaultResources(), this.getClass().getClassLoader());
  }


  public final Class getInterface() {
    return ServiceIF.class;
  }


  protected void init() throws ServiceException {
  }


  protected void cleanup() {
  }


  protected abstract String getDefaultResources();


  public final SDTServerAdmin getServerAdmin() {
    return sA;
  }


  protected final File getLogFile() {
    // The log file is looked up by the service key's name.
    return getServerAdmin().getFileSystem().getLogFile(key.getName());
  }


  /**
   * Returns the resources held by this service.
   */
  PropertyAdminIF getPropertyAdmin() {
    return pA;
  }

  protected PropertyAdminIF pA = null;

}
