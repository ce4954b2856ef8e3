/*
 * Wraps one Swing JRadioButton as an engine radio-button control. The constructor makes the button
 * the peer, and the enclosing radio box reaches it through getButton to put it in its ButtonGroup
 * and panel, which is what makes the choices mutually exclusive. Item listeners are bridged by
 * giving the Swing button the wrapper's Swing listener and telling the wrapper which control the
 * button's events come from.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.controls.SDTRadioButtonIF;
import com.sap.sdt.gui.core.settings.GuiSettings;

import javax.swing.BorderFactory;
import javax.swing.JRadioButton;

class GuiRadioButton extends GuiComponent implements SDTRadioButtonIF {

  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiRadioButton.java#2 $";
  private JRadioButton button;

  GuiRadioButton() {
    super(new JRadioButton ());
    button = (JRadioButton) peer;
    button.addKeyListener(keyL);

  button.setFont(GuiSettings.getInstance().getFont("label"));
  BorderFactory.createEmptyBorder(1,1,1,1);
  }
  
  public void setEnabled(boolean flag) {
    button.setEnabled(flag);
  }

  public boolean validate() {
    return true;
  }

  /**
   * Selecting also moves keyboard focus to the button.
   */
  public void setSelected(boolean onOff) {
      button.setSelected(onOff);
      button.requestFocus();
  }

  public boolean isSelected() {
    return button.isSelected();
  }

  public void setCaption(String caption, char mnemonic) {
    button.setText(caption);
    button.setMnemonic(mnemonic);
  }

  /**
   * A required choice is marked at the caption of the radio box, so a single button shows no
   * marker.
   */
  public void setRequired(boolean required) {
  }

  public void setMnemonicIndex(int index) {
    button.setDisplayedMnemonicIndex(index);
  }
  
  /**
   * Registers the Swing listener and records this control as the source of the button's events;
   * removeItemListener undoes both steps, so the two must stay paired.
   */
  public void addItemListener(SDTItemListenerIF listener) {
    GuiItemListener gL = (GuiItemListener) listener;
    button.addItemListener(gL.peer());
    gL.addSource(button, this);
  }

  public void removeItemListener(SDTItemListenerIF listener) {
    GuiItemListener gL = (GuiItemListener) listener;
    button.removeItemListener(gL.peer());
    gL.removeSource(button);
  }

  JRadioButton getButton() {
    return button;
  }

}
