/*
 * Shared click handling for a built-in screen: it locks the screen and sends Cancel to
 * handleCancel. Any other command runs the subclass's handleCmd only after the input validates and
 * the control is updated.
 */
package com.sap.sdt.server.core.services.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.server.core.controls.SDTActionListener;
import com.sap.sdt.server.core.services.resources.BuiltinResourceConstants;

public abstract class BuiltinListener
  extends SDTActionListener
  implements BuiltinResourceConstants
{
  public BuiltinListener(BuiltinScreen screen) 
  {
    this.screen = screen;
  }
  
  public void actionPerformed(SDTActionEvent event) 
  {
    screen.setLocked(true);
    String cmd = event.getActionCommand();
    if (cmd.equals("BUTTON_CANCEL")) {
      screen.handleCancel();
      return;
    }
    // Close is the popup button from showPopup, so dismissing a popup unlocks the screen.
    if (cmd.equals("BUTTON_CLOSE")) {
      screen.setLocked(false);
      return;
    }
    if (!screen.validate()) {
      screen.showInvalid();
      return;
    }
    screen.updateControl();
    handleCmd(cmd);
  }
  
  protected abstract void handleCmd(String command);
  
  protected BuiltinScreen screen = null;
}
