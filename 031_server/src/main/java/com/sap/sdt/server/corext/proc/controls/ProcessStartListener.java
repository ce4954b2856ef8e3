/*
 * Routes button commands from the process start screen. BUTTON_CLEAR empties the editable fields
 * and unlocks the screen; any other command, such as execute, builds the ProcessInfo from the
 * fields and hides the screen.
 */
package com.sap.sdt.server.corext.proc.controls;

import com.sap.sdt.server.core.services.controls.BuiltinListener;
import com.sap.sdt.server.corext.proc.resources.ProcessResourceConstants;

class ProcessStartListener extends BuiltinListener implements ProcessResourceConstants
{
  ProcessStartListener(ProcessStartScreen screen)
  {
    super(screen);
  }

  @Override
  protected void handleCmd(String cmd)
  {
    if (cmd.equals(BUTTON_CLEAR))
    {
      getScreen().clear();
      // Unlock the screen.
      screen.setLocked(false);
    }
    else
    {
      getScreen().handleProcInfo();
    }
  }

  private ProcessStartScreen getScreen()
  {
    return (ProcessStartScreen) screen;
  }
}
