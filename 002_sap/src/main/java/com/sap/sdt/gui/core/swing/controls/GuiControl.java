/*
 * Binds an engine-side control to a Swing JComponent peer and forms the base of the Swing control
 * classes. The constructor rejects a null peer, left-aligns it, registers help for the control,
 * and attaches a key listener and a mouse listener that forward into overridable perform hooks.
 * Parent, resolver, help text and help item id are stored here. Pressing F1 while help is globally
 * enabled hands those values to every registered help listener. Subclasses such as containers
 * reuse the same mouse listener instance on nested components, so their events reach these hooks
 * too.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTContainerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;
import com.sap.sdt.gui.core.help.HelpListener;
import com.sap.sdt.gui.core.swing.help.GuiHelp;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

public abstract class GuiControl
  extends GuiBase
  implements SDTControlIF {

  //*******************************************************************************************************************
  // STATIC MEMBERS
  //*******************************************************************************************************************

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiControl.java#1 $";

  protected static final String FOCUS_TRANSFER_TARGET = "focus_transfer_target";

  //*******************************************************************************************************************
  // INSTANCE MEMBERS
  //*******************************************************************************************************************

  //===================================================================================================================
  // Variables
  //-------------------------------------------------------------------------------------------------------------------

  protected JComponent peer = null;

  /**
   * Stays null until the first addHelpListener call creates the list.
   */
  protected ArrayList helpListeners = null;

  protected KeyL keyL = new KeyL();

  /**
   * A single instance per control, shared with child components by GuiContainer, so a click on any
   * nested component calls this control's performMouseClicked.
   */
  protected MouseL mouseL = new MouseL();

  /**
   * Passed unchanged to help listeners; it is null unless setResolver was called, and again after
   * removeResolver.
   */
  protected SDTInternalListenerIF resolver = null;

  protected Object sync = new Object();

  protected String help = null;

  protected String helpItemID = null;

  protected String resolvedHelp = null;

  /**
   * Starts as an empty string rather than null, so getAdditionalHelpText returns "" until a text
   * is set.
   */
  protected String additionalHelpText = "";

  protected SDTContainerIF parent = null;

  //===================================================================================================================
  // Constructors
  //-------------------------------------------------------------------------------------------------------------------

  protected GuiControl(JComponent peer) {
    // Checked before any wiring, so no listener or help registration ever runs against a null
    // peer.
    if (peer == null) throw new IllegalArgumentException("component must not be null");

    // Assigned first because every later step in the constructor goes through peer().
    this.peer = peer;

    // set the alignment of the component to left
    peer().setAlignmentX(JComponent.LEFT_ALIGNMENT);

    // set help to component
    GuiHelp.setHelp(this);

    // add listeners
    peer().addKeyListener(keyL);
    // The mouse listener forwards only clicked and released events; pressed, entered and exited
    // are ignored.
    peer().addMouseListener(mouseL);
  }

  //===================================================================================================================
  // Override from SDTControlIF
  //-------------------------------------------------------------------------------------------------------------------

  public void refresh() {
    // Invalidating first forces validate to recompute the layout even when Swing considers the
    // component already valid; repaint then redraws it.
    peer().invalidate();
    peer().validate();
    peer().repaint();
  }

  //===================================================================================================================
  // Implement SDTControlIF
  //-------------------------------------------------------------------------------------------------------------------

  public void setResolver(SDTInternalListenerIF resolver) {
    this.resolver = resolver;
  }

  public SDTInternalListenerIF getResolver() {
    return resolver;
  }

  public void removeResolver() {
    resolver = null;
  }

  public void setParent(SDTContainerIF parent) {
    this.parent = parent;
  }

  public SDTContainerIF getParent() {
    return parent;
  }

  public void initialize() {
  }

  public void setStretchableHeight(boolean stretchable) {
    // Only stores the flag as the Boolean client property "resizing" on the peer; nothing here
    // reads it back.
    peer().putClientProperty("resizing", Boolean.valueOf(stretchable));
  }

  public String getHelp() {
    return help;
  }

  public void setHelp(String help) {
    this.help = help;
  }

  public void setHelpItemID(String id) {
    this.helpItemID = id;
  }

  public String getHelpItemID() {
    return helpItemID;
  }

  public String getAdditionalHelpText() {
    return additionalHelpText;
  }

  public void setAdditionalHelpText(String text) {
    this.additionalHelpText = text;
  }

  public JComponent getPeer() {
    return peer;
  }

  public void addHelpListener(HelpListener listener) {
    if (this.helpListeners == null) {
      this.helpListeners = new ArrayList();
    }

    helpListeners.add(listener);
  }

  public void setDefaultButton(JButton bn) {
    // The root pane is null while the peer is not yet inside a window, and in that case the
    // default button is silently not set.
    JRootPane root = SwingUtilities.getRootPane(peer());
    if (root != null) root.setDefaultButton(bn);
  }

  //===================================================================================================================
  // further methods
  //-------------------------------------------------------------------------------------------------------------------

  protected void helpRequested() {
    // Expects addHelpListener to have run at least once, because the list is null until then. Each
    // listener receives the current resolver, help and help item id.
    for (int i = 0; i < helpListeners.size(); i++) {
      ((HelpListener)helpListeners.get(i)).helpRequested(this, resolver, help, helpItemID);
    }
  }

  /**
   * Empty hook called on every mouse click on the peer or on a nested component that shares
   * mouseL; subclasses override it.
   */
  protected void performMouseClicked(MouseEvent e) {
    // implemented in subclasses
  }

  /**
   * Empty hook for mouse release, reached the same way as performMouseClicked.
   */
  protected void performMouseReleased(MouseEvent e) {
    // implemented in subclasses
  }

  protected void performKeyPressed(KeyEvent e) {
    // context sensitive help
    if (e.getKeyCode() == KeyEvent.VK_F1) {
      // Both conditions must hold: the key must be F1 and the global admin must have help enabled;
      // any other key is ignored here.
      if (SDTGuiAdmin.getInstance().isHelpEnabled()) {
        helpRequested();
      }
    }
  }

  //===================================================================================================================
  // local classes
  //-------------------------------------------------------------------------------------------------------------------

  private class MouseL
    implements MouseListener {

    public void mouseClicked(MouseEvent e) {
      performMouseClicked(e);
    }
    public void mousePressed(MouseEvent e) {
    }
    public void mouseReleased(MouseEvent e) {
      performMouseReleased(e);
    }
    public void mouseEntered(MouseEvent e) {
    }
    public void  mouseExited(MouseEvent e) {
    }

  }

  private class KeyL
    extends KeyAdapter {

    /**
     * Every key press on the peer passes through performKeyPressed, so subclasses that override it
     * and skip the super call lose F1 help.
     */
    public void keyPressed(KeyEvent e) {
      performKeyPressed(e);

    }

  }

  //===================================================================================================================
  // private methods
  //-------------------------------------------------------------------------------------------------------------------

  private final JComponent peer() {
    return peer;
  }

}
