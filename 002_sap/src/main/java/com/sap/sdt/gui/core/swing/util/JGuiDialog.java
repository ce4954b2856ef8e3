package com.sap.sdt.gui.core.swing.util;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * Dialog which reports closing requests to a close listener.
 *
 *---------------------------------------------------------------------
 *
 */
public class JGuiDialog extends JDialog {

  /** Rcs version number */
  public  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JGuiDialog.java#2 $";

  
  /**
   * Constructor
   *
   * @param owner Owner of this dialog
   * @param title Title
   * @param modal <code>true</code> if this is a modal dialog
   * 
   */
  public JGuiDialog (Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    // Tab skips components whose focus traversal keys are disabled; see
    // JGuiFrame.SelectiveFocusPolicy.
    setFocusTraversalPolicy(new JGuiFrame.SelectiveFocusPolicy());
  }

  /**
   * Set listener which will be fired on clicks on the 'Close' button
   * on the title bar of the dialog
   */
  public void setCloseListener(ActionListener listener) {
    // Only one listener is held; a new one replaces the previous one.
    this.listener = listener;
  }

  /**
   * Remove listener which will be fired on clicks on the 'Close' button
   * on the title bar of the dialog
   */
  public void removeCloseListener() {
    this.listener = null;
  }

  
  /**
   * Switch on "close window by <ESCAPE>" behavior.
   */
  public void activateEscapeKeyToClose(){

    String command = "ESCAPE";
    
    // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever child has focus. It takes the same path
    // as the title-bar Close button, so without a close listener Escape does nothing.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
        put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), command);
    getRootPane().getActionMap().put(command, new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        fireClosing();
      };
    });
  }

  /**
   * Set "default" button of this dialog.
   *
   */
  public void setDefaultButton (JButton bn) {
    getRootPane().setDefaultButton (bn);
    getRootPane().putClientProperty ("permanentDefaultButton", bn);
  }    

  /**
   * Passes window closing to the close listener instead of
   * the default handling.
   */
  protected void processWindowEvent(WindowEvent e) {
    
    // WINDOW_CLOSING never reaches super. The default close operation does not run and window
    // listeners get no windowClosing, so the close listener must hide or dispose the dialog
    // itself.
    switch (e.getID()) {
    case WindowEvent.WINDOW_CLOSING:
      fireClosing();
      break;
    default:
      super.processWindowEvent(e);
    }
  }

  private void fireClosing() {
    // With no listener set, a close request is silently dropped.
    if (listener != null) {
      listener.actionPerformed(new ActionEvent(this,
          WindowEvent.WINDOW_CLOSING,
          "Close"));
    }
  }

  /**
   * <code>ActionListener</code> which will be fired on clicks on
   * the 'Close' button on the title bar of the dialog.
   */
  private ActionListener listener = null;
}
