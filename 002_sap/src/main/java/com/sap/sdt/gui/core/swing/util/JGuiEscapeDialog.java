/*
 * Turns two keys and the close request into three overridable hooks. The constructor binds ENTER
 * and ESCAPE in the root pane's WHEN_IN_FOCUSED_WINDOW map to actions that build a KeyEvent for
 * the focus owner and call performEnterAction or performEscapeAction. It also registers a close
 * listener that calls performWindowClosingAction. That method makes an ESCAPE KeyEvent with the
 * dialog as source, so an override of performEscapeAction handles the key and the window close
 * alike.
 */
package com.sap.sdt.gui.core.swing.util;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Dialog that hands ENTER, ESCAPE and the title bar's close request to methods subclasses
 * override. The keys work whichever child has the focus. By default ENTER clicks the default
 * button, ESCAPE hides the dialog and closing the window does what ESCAPE does.
 */
public class JGuiEscapeDialog extends JGuiDialog {

  /**
   * Constructor
   *
   * @param owner Owner of this dialog
   * @param title Title
   * @param modal <code>true</code> if this is a modal dialog
   */
  public JGuiEscapeDialog(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    // Bindings of the focused component and its ancestors are looked up before these window-wide
    // ones, so a component that consumes the key keeps it from these hooks.
    bindKey(KeyEvent.VK_ENTER, "ENTER");
    bindKey(KeyEvent.VK_ESCAPE, "ESCAPE");
    setCloseListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        performWindowClosingAction();
      }
    });
  }

  /**
   * Called on ENTER. Clicks the default button, if there is one.
   *
   * @param e key event whose component is the focus owner
   */
  protected void performEnterAction(KeyEvent e) {
    JButton bn = getRootPane().getDefaultButton();
    if (bn != null) {
      bn.doClick();
    }
  }

  /**
   * Called on ESCAPE. Hides the dialog.
   *
   * @param e key event whose component is the focus owner
   */
  protected void performEscapeAction(KeyEvent e) {
    setVisible(false);
  }

  /**
   * Called when the window is closed from its title bar. Acts like ESCAPE.
   */
  protected void performWindowClosingAction() {
    performEscapeAction(new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
        KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
  }

  /**
   * Binds the key in the root pane, so it reaches this dialog from any focused child, and passes
   * it on as a key event of the focus owner.
   */
  private void bindKey(final int keyCode, String command) {
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), command);
    getRootPane().getActionMap().put(command, new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        // Without a focus owner, the dialog itself is the event's source; modifiers and time come
        // from the action event.
        Component c = getFocusOwner() != null ? getFocusOwner() : JGuiEscapeDialog.this;
        KeyEvent ke = new KeyEvent(c, KeyEvent.KEY_PRESSED, e.getWhen(), e.getModifiers(), keyCode, KeyEvent.CHAR_UNDEFINED);
        if (keyCode == KeyEvent.VK_ENTER) {
          performEnterAction(ke);
        } else {
          performEscapeAction(ke);
        }
      }
    });
  }
}
