/*
 * Builds the button and a GuiActionListener through GuiControlFactory and points the listener's
 * target at an anonymous SDTActionListenerIF that records each command in a list. The test then
 * clicks the button's JButton peer. The first click must record exactly the command set, and after
 * removeActionListener a second click must leave the list at one entry.
 */
package com.sap.sdt.gui.core.swing.controls;

import static org.junit.Assert.assertEquals;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTActionSourceIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import org.junit.Test;

/**
 * A button of the GUI as the server drives it (as an action source, e.g. "Log On" of the role
 * service's logon screen): a click reaches the listener attached to it with the command set, and
 * no longer once the listener is removed. Swing, under Xvfb.
 */
public class GuiButtonTest {

  @Test
  public void clickReachesTheAttachedListenerWithItsCommand() throws Exception {
    // Skipped, not failed, when there is no display.
    Assume.assumeFalse("needs a display (Xvfb)", GraphicsEnvironment.isHeadless());
    GuiControlFactory factory = GuiControlFactory.getInstance();
    SDTActionSourceIF button = factory.createButton();
    button.setActionCommand("CMD_LOGIN_CLIENT");
    GuiActionListener listener = (GuiActionListener) factory.createActionListener();
    final List<String> commands = new ArrayList<String>();
    listener.setTarget(new SDTActionListenerIF() {
      public void actionPerformed(SDTActionEvent event) {
        commands.add(event.getActionCommand());
      }

      public void setTarget(Object target) {
      }
    });
    button.addActionListener(listener);
    final JButton peer = (JButton) ((GuiControl) button).getPeer();

    // doClick runs on the event dispatch thread and invokeAndWait waits for it, so the list is
    // read after the listeners called during the click have returned.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        peer.doClick();
      }
    });
    assertEquals("[CMD_LOGIN_CLIENT]", commands.toString());

    button.removeActionListener(listener);
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        peer.doClick();
      }
    });
    assertEquals(1, commands.size());
  }
}
