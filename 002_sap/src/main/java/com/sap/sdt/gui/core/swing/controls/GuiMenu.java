/*
 * Wraps a Swing JMenu as an SDTMenuIF: caption, mnemonic, tooltip and enabled state go straight to
 * the peer. Child menus, menu items and separators are added to or removed from the peer by their
 * own Swing peers. setCommandID swaps in a menu built by MenuCreator; validate always passes and
 * setRequired is ignored.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTMenuIF;
import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.gui.core.swing.util.MenuCreator;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import javax.swing.JMenu;
import javax.swing.JSeparator;

public class GuiMenu extends GuiComponent implements SDTMenuIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiMenu.java#1 $";

  //
  // Constructor.
  //

  public GuiMenu() {
    super(new JMenu());
  }


  //
  // SDTMenuIF implementation.
  // 

  public void setEnabled(boolean isEnabled) {
    peer().setEnabled(isEnabled);
  }

  public boolean isEnabled() {
    return peer().isEnabled();
  }

  public boolean validate() {
    return true;
  }
  
  public void setRequired(boolean required) {
    // Do nothing;
  }
  
  public void setCaption(String text, char mnemonic) {
    peer().setText(SwingToolkit.getPlainText(text));
    // Setting the mnemonic resets the underlined position to the first match, so setMnemonicIndex
    // must come after this to take effect.
    peer().setMnemonic(mnemonic);
  }

  public void setToolTip(String toolTip) {
    peer().setToolTipText(toolTip);
  }
  
  public void setMnemonicIndex(int index) {
    peer().setDisplayedMnemonicIndex(index);
  }

  public void addMenu(SDTMenuIF menu) {
    // Children must be GuiComponent instances, otherwise the cast throws ClassCastException; the
    // same holds for the other add and remove methods.
    peer.add(((GuiComponent) menu).getPeer());
  }

  public void addMenuItem(SDTMenuItemIF menuItem) {
    peer.add(((GuiComponent) menuItem).getPeer());
  }
  
  /**
   * Replaces the peer by the menu MenuCreator makes for the command, so call it before adding
   * items.
   */
  public void setCommandID(String command_id) {
    peer = MenuCreator.createJMenu(command_id);
  }

  public void addSeparator() {
    peer.add(new JSeparator());
  }

  public void removeMenu(SDTMenuIF menu) {
    peer.remove(((GuiComponent) menu).getPeer());
  }

  public void removeMenuItem(SDTMenuItemIF menuItem) {
    peer.remove(((GuiComponent) menuItem).getPeer());
  }

  //
  // Private methods.
  //

  private final JMenu peer() {
    return (JMenu) peer;
  }

}
