/*
 * Builds a logon form with a description, Host and Port fields, and Log on and Cancel buttons,
 * with spacing and colours read from GuiSwingSettings. setListener wires one GuiActionListener to
 * both buttons, which tell the outcome apart by the action commands "LOGON_OK" and "LOGON_CANCEL".
 * validate accepts the form when the trimmed host is not empty and the port parses to a positive
 * number.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTLogonScreenIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Logon box.
 */
class GuiLogonScreen extends GuiComponent implements SDTLogonScreenIF {

  public static final String RCSINFO =
    "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiLogonScreen.java#1 $";

  //
  // Constructor.
  //

  GuiLogonScreen() {
    super(new JPanel());
    // The pn field is set by its initializer after super() has stored the JPanel peer, so it is
    // ready when the layout is built here.
    createDefaultLayout();
  }


  //
  // SDTLogonScreenIF implementation.
  // 

  public boolean validate() {
    // Example: host "  " trims to empty and fails; port "abc" makes getPort return -1 and fails;
    // host "srv" with port "50000" passes.
    return getHost().length() > 0 && getPort() > 0;
  }

  /**
   * Only the fields and Log on are switched; Cancel keeps its current state.
   */
  public void setEnabled(boolean isEnabled) {
    fieldHost.setEnabled(isEnabled);
    fieldPort.setEnabled(isEnabled);
    buttonLogOn.setEnabled(isEnabled);
  }

  public void setListener(SDTActionListenerIF listener) {
    JButton bl = (JButton) buttonLogOn.getPeer();
    JButton bc = (JButton) buttonCancel.getPeer();

    // One listener receives clicks from both buttons; each call adds it again, so repeated calls
    // cause repeated notifications.
    GuiActionListener gL = (GuiActionListener) listener;
    bl.addActionListener(gL.peer());
    bc.addActionListener(gL.peer());
    gL.addSource(bl, this);
    gL.addSource(bc, this);
  }

  public void setDescription(String text) {
    log.info(getClass(), "setDescription() text=" + text);

    stDescription.setText(text);
    stDescription.setTooltipText(text);
  }

  public void setHost(String host) {
    fieldHost.setText(host);
  }

  public String getHost() {
    return fieldHost.getText().trim();
  }

  public void setPort(int port) {
    fieldPort.setText(String.valueOf(port));
  }

  public int getPort() {
    try {
      // Surrounding spaces are trimmed, so " 8080 " gives 8080. Empty text, non-digits or a value
      // beyond the int range all end in -1.
      return Integer.parseInt(fieldPort.getText().trim());
    } catch (NumberFormatException e) {
      // Nothing to do.
    }

    return -1;
  }


  //
  // Private methods.
  //

  private void createDefaultLayout() {

    pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
    // Vertical stack on the "netweaver" background colour.
    pn.setBackground(settings.getBackground("netweaver"));

    // Content box.
    GuiPanel panelForm = new GuiPanel();
    panelForm.setLayout(0);
    JPanel pnForm = (JPanel) panelForm.getPeer();
    pnForm.setBackground(settings.getBackground("form"));
    // The matte border is drawn in the form's own colour, so it acts as padding: top, side,
    // bottom, side.
    pnForm.setBorder(
        BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(),
            BorderFactory.createMatteBorder(
                settings.getInt("netweaver.form.space.top"),
                settings.getInt("netweaver.form.space.side"),
                settings.getInt("netweaver.form.space.bottom"),
                settings.getInt("netweaver.form.space.side"),
                settings.getBackground("form"))));


    // Description text.
    stDescription = new GuiStyledText();
    stDescription.getPeer().setAlignmentX(Component.LEFT_ALIGNMENT);
    pnForm.add(stDescription.getPeer());
    pnForm.add(Box.createVerticalStrut(settings.getInt("netweaver.content.space.bottom")));

    // Form.
    fieldHost = new GuiTextField();
    fieldHost.setCaption("Host", 'H');
    fieldHost.setMaxLength(30);
    panelForm.add(fieldHost);

    fieldPort = new GuiTextField();
    fieldPort.setCaption("Port", 'P');
    fieldPort.setMaxLength(30);
    panelForm.add(fieldPort);

    // Separate the button box.
    pnForm.add(Box.createVerticalStrut(settings.getInt("logon.form.button.gap")));

    // Button box.
    JPanel pnButton = new JPanel();
    pnButton.setLayout(new BoxLayout(pnButton, BoxLayout.X_AXIS));
    int space = settings.getInt("logon.button.space.side");

    // Log on button.
    buttonLogOn = new GuiButton();
    buttonLogOn.setCaption("Log on", 'L');
    buttonLogOn.setActionCommand("LOGON_OK");
    JButton bnLogOn = (JButton) buttonLogOn.getPeer();
    // Widens each button by the side space on both ends; for example, a preferred width of 60 with
    // a space of 10 gives 80.
    SwingToolkit.setWidth(bnLogOn, bnLogOn.getPreferredSize().width + 2 * space);
    pnButton.add(bnLogOn);

    pnButton.add(Box.createHorizontalStrut(settings.getInt("netweaver.button.gap")));

    // Cancel button.
    buttonCancel = new GuiButton();
    buttonCancel.setCaption("Cancel", 'c');
    buttonCancel.setActionCommand("LOGON_CANCEL");
    JButton bnCancel = (JButton) buttonCancel.getPeer();
    SwingToolkit.setWidth(bnCancel, bnCancel.getPreferredSize().width + 2 * space);
    pnButton.add(bnCancel);

    // Add the button box.
    pnForm.add(pnButton);

    pn.add(pnForm);
  }

  private final JPanel peer() {
    return (JPanel) getPeer();
  }


  //
  // Attributes.
  //
  
  private static final GuiSwingSettings settings = GuiSwingSettings.getInstance();

  /**
   * Runs after the super constructor has stored the peer, so pn is the same JPanel that getPeer
   * returns.
   */
  private JPanel pn = peer();

  private GuiStyledText stDescription;
  private GuiTextField fieldHost;
  private GuiTextField fieldPort;
  private GuiButton buttonLogOn;
  private GuiButton buttonCancel;

}
