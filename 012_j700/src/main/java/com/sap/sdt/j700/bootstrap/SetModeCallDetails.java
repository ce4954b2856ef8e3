package com.sap.sdt.j700.bootstrap;

import com.sap.sdt.j2ee.tools.bootstrap.BootstrapContext;
import com.sap.sdt.j2ee.tools.bootstrap.SetModeParams;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.io.SdtFileException;
import com.sap.sdt.tools.procx.ProcessAdapterException;
import com.sap.sdt.trace.PhaseLoggingEnabledIF;
import com.sap.sdt.util.value.StringValue;
import com.sap.sdt.util.value.ValueIF;

/**
 * Builds the call of the startup mode setter class from the bootstrap path; before the call it
 * removes the old bootstrap.jar when the new bootstrap jar is present.
 */
public class SetModeCallDetails extends AbstractBootstrapCallDetails {

  /** RCS info: */
  static public final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j700/_j700/java/com/sap/sdt/j700/bootstrap/SetModeCallDetails.java#1 $";

  /**
   * Path to the class to be executed for mode set.
   */
  private static final String MODE_SETTER_CLASS
    = "com.sap.engine.bootstrap.StartupModeSetter";

  /**
   * Creates the call details.
   * @param context    - The context of the boostrap execution.
   * @param logProvider - The log provider which will be used to create
   *                      the executor's log files.
   */
  public SetModeCallDetails(BootstrapContext context,
                            PhaseLoggingEnabledIF logProvider) {
    super(context, logProvider);
  }

  // Javadoc in TheSuperClass.
  public ValueIF[] getArguments(String action, Object params) {
    // The params object must be a SetModeParams, or the cast throws. Arguments go in a fixed
    // order: setter class, bootstrap path, mode, then the action taken from params, not the action
    // parameter.
    SetModeParams par = (SetModeParams) params;

    // Now, on the ultimate action type - based on this, we run the setter
    // class:

    return new ValueIF[] {
        new StringValue(MODE_SETTER_CLASS)
      , new StringValue(context.getBootstrapPath())
      , new StringValue(par.getMode()) // Start-up mode.
      , new StringValue(par.getAction())
    };
  }

  // Javadoc in TheSuperClass.
  public void preProcess(String action, Object params)
                                       throws ProcessAdapterException {
    trc.entering(getClass(), "preProcess()", new Object[] {action});

    SdtFile oldBootstrapJar = new SdtFile(context.getBootstrapPath()
                                        , "bootstrap.jar");
    SdtFile newBootstrapJar = new SdtFile(context.getBootstrapPath()
                                        , "sap.com~tc~je~bootstrap~impl.jar");

    // The old jar is deleted only when the new jar exists. Without the new jar, the old one stays
    // in place and only a warning is logged.
    if(newBootstrapJar.exists()) {
      if(oldBootstrapJar.exists()) {
        /*
         * Try to delete the old bootstrap.jar so that only the new
         * one is used. If the deletion fails, this operation does
         * not fail; a warning is logged instead.
         */
        try {
          // A failed deletion is logged as a warning plus the error, and preProcess still
          // completes normally.
          oldBootstrapJar.deleteE();
          getLogger().info(getClass()
                         , "msg.bootstrap.700.002"
                         , new Object[] {
                               oldBootstrapJar.getPath()
                             , newBootstrapJar.getPath()
                           });
        } catch (SdtFileException e) {
          getLogger().warning(getClass()
                        , "msg.bootstrap.700.001"
                        , new Object[] {
                              oldBootstrapJar.getPath()
                            , newBootstrapJar.getPath()
                          });
          getLogger().error(getClass(), e);
        }
      } // if(oldBootstrapJar...)
    } // if(newBootstrapJar...)
    else {
      getLogger().warning(getClass()
                        , "msg.bootstrap.700.004"
                        , new Object[] {
                              newBootstrapJar.getPath()
                            , oldBootstrapJar.getPath()
                          });
    }

    trc.exiting(getClass());
  }

  /**
   * @see AbstractBootstrapCallDetails#getLogName(java.lang.String, java.lang.Object)
   */
  public String getLogName(String action, Object params) {
    // Make the logfile name for the set mode step more readable
    // by using the simple class name instead of the full one:
    int n = MODE_SETTER_CLASS.lastIndexOf('.');
    // For example, "com.sap.engine.bootstrap.StartupModeSetter" gives "StartupModeSetter". With no
    // dot, or a dot at the end, the full name is kept.
    String name = n>=0 && (n+1)<MODE_SETTER_CLASS.length()
                ? MODE_SETTER_CLASS.substring(n+1)
                : MODE_SETTER_CLASS
                ;
    return name + getLogId();
  }
}
