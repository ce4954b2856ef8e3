package com.sap.sdt.tools.proc;

/**
 * This class is the factory for the <code>ProcessController</code>
 * classes.
 *
 */
abstract class ProcessControllerFactory
{

  /**
   * Common RCS information.
   */
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/proc/ProcessControllerFactory.java#1 $";

  // use singletons for controllers
  private static OsProcessController osController = null;

  /**
   * This protected method returns the only instance of an
   * <code>OsProcessController</code>.
   *
   */
  protected static OsProcessController getOsProcessController ()
  {
    // Created on the first request and returned unchanged on every later call.
    if ( osController == null )
    {
      osController = new OsProcessController ();
    }
    return osController;
  } // getOsProcessController

  // use singletons for controllers
  private static JavaOsProcessController javaController = null;

  /**
   * This protected method returns the only instance of an
   * <code>JavaOsProcessController</code>.
   *
   */
  protected static JavaOsProcessController getJavaOsProcessController ()
  {
    // Created on the first request and returned unchanged on every later call.
    if ( javaController == null )
    {
      javaController = new JavaOsProcessController ();
    }
    return javaController;
  } // getJavaOsProcessController

} // ProcessControllerFactory
