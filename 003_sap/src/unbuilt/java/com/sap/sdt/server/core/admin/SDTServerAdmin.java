/*
 * Server-side admin object that passes its name to its base class and reports the engine's admin
 * interface as its type. That Class is looked up by name on first use and cached in a static
 * field.
 */
package com.sap.sdt.server.core.admin;

import com.sap.sdt.engine.core.admin.AbstractServerAdmin;
import com.sap.sdt.engine.core.admin.SDTServerAdminIF;
import com.sap.sdt.server.core.ServerConstants;

public class SDTServerAdmin extends AbstractServerAdmin implements SDTServerAdminIF, ServerConstants
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/core/admin/SDTServerAdmin.java#2 $";

  public SDTServerAdmin()
  {
    super ("SDTServerAdmin");
  }

  protected Class getInterface()
  {
    return sdtServerAdminIFClass != null ? sdtServerAdminIFClass : (sdtServerAdminIFClass = loadClass("com.sap.sdt.engine.core.admin.SDTServerAdminIF"));
  }

  /**
   * A missing class is rethrown as NoClassDefFoundError, with the ClassNotFoundException as its
   * cause, so callers need not handle a checked exception.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      NoClassDefFoundError error = new NoClassDefFoundError();
      error.initCause(e);
      throw error;
    }
  }

  static Class sdtServerAdminIFClass;
}
