/*
 * Wraps a Swing JMenuItem as an SDTMenuItemIF, with action handling inherited from
 * GuiActionSource. setCommandID swaps the peer for an item built by MenuCreator.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTMenuItemIF;
import com.sap.sdt.gui.core.swing.util.MenuCreator;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import javax.swing.JMenuItem;

public class GuiMenuItem extends GuiActionSource implements SDTMenuItemIF {

  public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiMenuItem.java#1 $";

  //
  // Constructor.
  //

  public GuiMenuItem() {
    super(new JMenuItem());
  }


  //
  // SDTMenuItemIF implementation.
  // 

  /**
   * Replaces the peer made in the constructor by the item MenuCreator makes for the command.
   */
  public void setCommandID(String command_id) {
    peer = MenuCreator.createMenuItem(command_id);
  }

  public void setEnabled(boolean isEnabled) {
    // Uses the peer field directly, so it affects whichever item is current, including one set by
    // setCommandID.
    peer.setEnabled(isEnabled);
  }

  public boolean validate() {
    return true;
  }

  public void setCaption(String text, char mnemonic) {
    peer().setText(SwingToolkit.getPlainText(text));
    // Setting the mnemonic resets the underlined position, so call setMnemonicIndex after
    // setCaption.
    peer().setMnemonic(mnemonic);
  }
  
  public void setMnemonicIndex(int index) {
    peer().setDisplayedMnemonicIndex(index);
  }

  //
  // Private methods.
  //

  private final JMenuItem peer() {
    return (JMenuItem) peer;
  }

}
