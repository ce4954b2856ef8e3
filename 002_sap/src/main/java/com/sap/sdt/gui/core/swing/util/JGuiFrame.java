package com.sap.sdt.gui.core.swing.util;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Main application window.
 *
 *---------------------------------------------------------------------
 *
 */
public class JGuiFrame extends JFrame {

  /** Rcs version number */
  public  static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/util/JGuiFrame.java#2 $";

  
  /**
   * Constructor
   *
   * @param title Window title
   * 
   */
  public JGuiFrame (String title) throws HeadlessException {
    super(title);
    // Together with processWindowEvent, the frame closes only when the close listener acts.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    // Tab skips components whose focus traversal keys are disabled; see SelectiveFocusPolicy
    // below.
    setFocusTraversalPolicy(new SelectiveFocusPolicy());
  }

  /**
   * Set listener which will be fired on clicks on the 'Close' button
   * on the title bar of the main window
   */
  public void setCloseListener(ActionListener listener) {
    this.listener = listener;
  }

  /**
   * Remove listener which will be fired on clicks on the 'Close' button
   * on the title bar of the main window
   */
  public void removeCloseListener() {
    this.listener = null;
  }

  /**
   * Set the <code>ActivationChangedListener</code> which is notified
   * when the window is activated.
   * 
   */
  public void setActivationChangedListener(ActivationChangedListener listener) {
    // Only one activation listener is held; a new one replaces the previous one.
    this.activationListener = listener;
  }

  /**
   * Switch on "close window by <ESCAPE>" behavior.
   */
  public void activateEscapeKeyToClose(){

    String command = "ESCAPE";
    
    // As in JGuiDialog, Escape works from any focused child and does nothing without a close
    // listener.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).
        put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), command);
    getRootPane().getActionMap().put(command, new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        fireClosing();
      };
    });
  }

  /**
   * Set "default" button of this window.
   *
   */
  public void setDefaultButton (JButton bn) {
    getRootPane().setDefaultButton (bn);
    getRootPane().putClientProperty ("permanentDefaultButton", bn);
  }

  /**
   * Passes window closing to the close listener and window activation
   * to the activation listener instead of the default handling.
   */
  protected void processWindowEvent(WindowEvent e) {
    
    // CLOSING and ACTIVATED never reach super, so registered window listeners get neither
    // windowClosing nor windowActivated from this frame. All other events pass through.
    switch (e.getID()) {
    case WindowEvent.WINDOW_CLOSING:  
      fireClosing();
      break;
   case WindowEvent.WINDOW_ACTIVATED:
      fireWindowActivated(e);
      break;
   default:
      super.processWindowEvent(e);
    }
  }

  private void fireClosing() {
    if (listener != null) {
      listener.actionPerformed(new ActionEvent(this,
          WindowEvent.WINDOW_CLOSING,
          "Close"));
    }
  }
  
  /**
   * fire window activation event.
   * @param e  WindowEvent
   * 
   */
  private void fireWindowActivated(WindowEvent e) {
    if (activationListener != null) {
       // The WindowEvent is not passed on; the listener gets a new ActivationEvent built from 2
       // and this frame.
       activationListener.activationChanged(new ActivationEvent(2, this));
    }  
  }
  
  /**
   * <code>ActionListener</code> which will be fired on clicks on
   * the 'Close' button on the title bar of the main window.
   */
  private ActionListener listener = null;

  
  /**
   * <code>ActivationChangedListener</code> which will be fired
   * when the main window is activated.
   * 
   */
  private ActivationChangedListener activationListener = null;
 

/**
 * SelectiveFocusPolicy which only accepts components that have enabled focus travesal keys
 *
 */
public static class SelectiveFocusPolicy extends LayoutFocusTraversalPolicy {
   /**
    * Drops components that report their focus traversal keys as disabled. JSelectableEditorPane
    * reports true only while it owns focus, so Tab never moves onto it.
    */
   protected boolean accept(Component comp) {
      boolean accept = super.accept(comp);
      if (accept && !comp.getFocusTraversalKeysEnabled())
         accept = false;
      return accept;
   }
}
	
}
