/*
 * Holds the ProcessInfo exchanged with the process start screen. Callers set it, showProcessScreen
 * opens the screen, and the screen stores the edited info back before notifying observers.
 */
package com.sap.sdt.server.corext.proc;

import com.sap.sdt.server.corext.BuiltinManager;
import com.sap.sdt.server.corext.proc.controls.ProcessStartScreen;
import com.sap.sdt.server.corext.role.ClientInfo;
import com.sap.sdt.util.proc.ProcessInfo;

public class ProcessManager extends BuiltinManager
{
  ProcessManager(ProcessService service)
  {
    super(service);
  }

  public void setProcInfo(ProcessInfo procInfo)
  {
    this.procInfo = procInfo;
  }

  public ProcessInfo getProcInfo()
  {
    return procInfo;
  }

  public void showProcessScreen(ClientInfo clientInfo)
  {
    if (!service.isStarted())
    {
      showNotStarted(clientInfo);
      return;
    }

    // procInfo must be set first, because the screen reads it while it is being built.
    new ProcessStartScreen(this, clientInfo).show();
  }

  // Instance attributes

  private ProcessInfo procInfo = null;
}
