/*
 * Keeps one lazily created ProcessService named "ProcessService" and reports the ProcessResources
 * bundle name as its default resources. Each getProcessManager call returns a new ProcessManager,
 * so managers never share the ProcessInfo they hold.
 */
package com.sap.sdt.server.corext.proc;

import com.sap.sdt.server.corext.BuiltinService;

public class ProcessService extends BuiltinService
{
  // Resource constants
  private static final String NAME = "ProcessService";
  private static final String RESOURCES =
    "com.sap.sdt.server.corext.proc.resources.ProcessResources";

  private ProcessService()
  {
    super(NAME);
  }

  public static ProcessService getInstance()
  {
    if (instance == null)
    {
      instance = new ProcessService();
    }
    return instance;
  }

  public ProcessManager getProcessManager()
  {
    return new ProcessManager(this);
  }

  @Override
  protected String getDefaultResources()
  {
    return RESOURCES;
  }

  // Singleton instance

  private static ProcessService instance = null;
}
