/*
 * Creates the command executor by loading a fixed class name through the given file class loader
 * and calling newInstance, so the class needs an accessible no-argument constructor.
 */
package com.sap.sdt.db.dmtif;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.misc.FileClassLoader;

public class DMTCmdExecutorFactory
{
  private final static String DMT_CMD_EXECUTOR_CLASS =
                                        "com.sap.sdt.dmt.main.DMTCmdExecutor";
  private static TracerIF trc = TracerAdmin.getTracer();

  public static DMTCmdExecutorIF getDMTCmdExecutor(final FileClassLoader classLoader) throws DiagException
  {
    try
    {
      Class dmtClass = classLoader.loadClass(DMT_CMD_EXECUTOR_CLASS);
      DMTCmdExecutorIF dmt = (DMTCmdExecutorIF)dmtClass.newInstance();
      return dmt;
    }
    catch(Exception e)
    {
      trc.catching(DMTCmdExecutorFactory.class, e);
      trc.error(DMTCmdExecutorFactory.class, e.toString());
      // Every failure is traced and rethrown wrapped in JavaException. This covers a missing
      // class, an instantiation or access error, and a cast failure when the class does not
      // implement DMTCmdExecutorIF.
      throw new JavaException(e);
    }
  }
}
