/*
 * Collects a server host and port in a modal dialog and reports whether the user accepted them.
 * The constructor builds two label-and-field rows above a Connect/Cancel button row. Both buttons
 * go through actionPerformed, which picks okAction or cancelAction by action command. The keyboard
 * and window hooks reuse those same paths: ENTER clicks Connect and closing the window clicks
 * Cancel. The isOk flag is the only state shared between the handlers and showDialog, which makes
 * the dialog visible and returns the flag once setVisible returns. Callers should read getHost and
 * getPort only after showDialog returned true.
 */
package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  Popup dialog for entering target host and port for connection to an SDT server.
 */
public class GuiConnectDialog extends AbstractDialog implements ActionListener, ResourceConstants, GuiConstants
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiConnectDialog.java#2 $";

    //-----------------------------------------------------------------------
    //** Constructors
    //-----------------------------------------------------------------------

    /**
     * Create a modal dialog for connection to an SDT server.
     */
    public GuiConnectDialog(JFrame frame)
    {
        // The third argument true is passed as the modal flag, which is what lets showDialog read
        // isOk right after setVisible(true) returns.
        super(frame, ResourceManager.getString("Connect.Dialog.Title"), true);
        getAccessibleContext().setAccessibleDescription(ResourceManager.getString("Connect.Dialog.Description"));

        // host and port text fields
        JPanel tfPanel = new JPanel();
        tfPanel.setBorder(BorderFactory.createEtchedBorder());
        tfPanel.setLayout(new GridBagLayout());
        // host label
        JLabel host_label = new JLabel(ResourceManager.getString("Connect.Dialog.ServerHost.Label.Text"));
        // Column 0, row 0 with weightx 0 and fill NONE keeps the label at its natural width,
        // anchored EAST against the field; the right inset is 0 because the field's own 5-pixel
        // left inset supplies the gap.
        tfPanel.add(host_label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.EAST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(5, 5, 5, 0),
                                                       0, 0));

        // host text field
        host_tf = new JTextField();
        // The 200 by 21 preferred size sets the starting width that pack uses; weightx 1.0 with
        // HORIZONTAL fill lets the field widen when the dialog grows.
        host_tf.setPreferredSize(new Dimension(200, 21));
        host_tf.getAccessibleContext().setAccessibleName(ResourceManager.getString("Connect.Dialog.ServerHost.TextField.AccessibleName"));
        host_tf.getAccessibleContext().setAccessibleDescription(ResourceManager.getString("Connect.Dialog.ServerHost.TextField.AccessibleDescription"));
        tfPanel.add(host_tf, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(5, 5, 5, 5),
                                                    0, 0));

        // port label
        JLabel port_label = new JLabel(ResourceManager.getString("Connect.Dialog.ServerPort.Label.Text"));
        tfPanel.add(port_label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.EAST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(5, 5, 5, 0), 0, 0));

        // port text field
        port_tf = new JTextField();
        port_tf.setPreferredSize(new Dimension(200, 21));
        port_tf.getAccessibleContext().setAccessibleName(ResourceManager.getString("Connect.Dialog.ServerPort.TextField.AccessibleName"));
        port_tf.getAccessibleContext().setAccessibleDescription(ResourceManager.getString("Connect.Dialog.ServerPort.TextField.AccessibleDescription"));
        tfPanel.add(port_tf, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(5, 5, 5, 5), 0,
                                                    0));

        // set mnemonics
        port_label.setLabelFor(port_tf);
        // charAt(0) takes the first character of the resource string as the mnemonic, so an empty
        // resource string makes construction throw StringIndexOutOfBoundsException; setLabelFor
        // above makes the mnemonic move focus to the port field.
        port_label.setDisplayedMnemonic(ResourceManager.getString("Connect.Dialog.ServerPort.Label.Mnemonic").charAt(0));
        port_label.getAccessibleContext().setAccessibleDescription(/*NON NLS*/"Connect.Dialog.ServerPort.TextField.AccessibleDescription");
        host_label.setLabelFor(host_tf);
        host_label.setDisplayedMnemonic(ResourceManager.getString("Connect.Dialog.ServerHost.Label.Mnemonic").charAt(0));
        host_label.getAccessibleContext().setAccessibleDescription(/*NON NLS*/"Connect.Dialog.ServerPort.TextField.AccessibleDescription");

        // button panel
        JPanel butPanel = new JPanel();
        butPanel = new JPanel();
        butPanel.setLayout(new FlowLayout());
        // actionPerformed tells the buttons apart only by this command string, so clicks, ENTER
        // via doClick and window closing all reach the same dispatch.
        connectButton = new JButton(ResourceManager.getString("Connect.Dialog.Connect.Button.Text"));
        connectButton.setActionCommand(CONNECT_CMD);
        connectButton.setToolTipText(ResourceManager.getString("Connect.Dialog.Connect.Button.ToolTip"));
        connectButton.addActionListener(this);
        butPanel.add(connectButton);
        cancelButton = new JButton(ResourceManager.getString("Cancel.Button.Text"));
        cancelButton.setActionCommand(CANCEL_CMD);
        cancelButton.addActionListener(this);
        cancelButton.setToolTipText(ResourceManager.getString("Cancel.Button.ToolTip"));
        butPanel.add(cancelButton);

        // add panels to content pane
        getContentPane().setLayout(new BorderLayout());
        // CENTER gives the field panel any extra space on resize, while the SOUTH button row keeps
        // its preferred height.
        getContentPane().add(tfPanel, BorderLayout.CENTER);
        getContentPane().add(butPanel, BorderLayout.SOUTH);

        // pack panel
        pack();
    }

    //-----------------------------------------------------------------------
    //** AbstractDialog methods
    //-----------------------------------------------------------------------

    /**
     * Implementation for ENTER in the input dialog (start connection).
     */
    protected void performEnterAction(KeyEvent e)
    {
        // doClick fires the Connect button's ActionEvent, so ENTER goes through the same
        // blank-field checks in okAction instead of bypassing them.
        connectButton.doClick();
    }

    /**
     * Implementation for ESCAPE in the input dialog (cancel connection).
     */
    protected void performEscapeAction(KeyEvent e)
    {
        // After the base escape handling, isOk is reset so a dialog that was accepted earlier and
        // is shown again reports false when dismissed with ESCAPE.
        super.performEscapeAction(e);
        isOk = false;
    }

    /**
     * Implementation for closing the dialog window (cancel connection).
     */
    protected void performWindowClosingAction()
    {
        // Routing the close through the Cancel button makes closing the window identical to
        // pressing Cancel: the dialog is hidden and isOk becomes false.
        cancelButton.doClick();
    }

    //-----------------------------------------------------------------------
    //** Interface implementations
    //-----------------------------------------------------------------------

    /**
     * Starts the connection to the SDT server or cancels the input.
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // Commands other than CONNECT_CMD and CANCEL_CMD fall through both tests and are ignored.
        if (cmd.equals(CONNECT_CMD))
            okAction();
        else
            if (cmd.equals(CANCEL_CMD))
                cancelAction();
    }

    /**
     * Cancels connection to the SDT server.
     */
    private void cancelAction()
    {
        // Hiding the dialog ends the modal setVisible(true) call in showDialog, and isOk false
        // makes that call report a cancel.
        setVisible(false);
        isOk = false;
    }

    /**
     * Accepts the input if host and port are given, otherwise shows an error message.
     */
    private void okAction()
    {
        // Both checks use trimmed text, so a field of only spaces counts as empty. The host is
        // checked first, so with both fields blank only the host message appears. After an error
        // the dialog stays open for correction.
        if (host_tf.getText().trim().length() == 0)
        {
            JOptionPane.showMessageDialog(this, ResourceManager.getString("Message.Input.Host"), ResourceManager.getString("Input.Dialog.Title"), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            // The port is only tested for being non-blank here; whether it is a number is first
            // seen when getPort parses it.
            if (port_tf.getText().trim().length() == 0)
            {
                JOptionPane.showMessageDialog(this, ResourceManager.getString("Message.Input.Port"), ResourceManager.getString("Input.Dialog.Title"), JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                setVisible(false);
                isOk = true;
            }
        }
    }

    /**
     * Shows the modal dialog and returns true if the input was accepted, false if canceled.
     */
    public boolean showDialog()
    {
        // Centres the dialog over its owner each time it is shown, then blocks in setVisible(true)
        // until a handler hides it, and returns the flag that handler set.
        setLocationRelativeTo(getParent());
        setVisible(true);
        return isOk;
    }

    /**
     * Returns the host.
     */
    public String getHost()
    {
        // Returns the raw field text, including any leading or trailing spaces that okAction
        // ignored while validating.
        return host_tf.getText();
    }

    /**
     * Returns the port.
     */
    public int getPort()
    {
        // Parses the untrimmed text as a decimal integer: "8080" gives 8080, while " 8080" or
        // "abc" throws NumberFormatException, which okAction's blank check does not rule out.
        return new Integer(port_tf.getText()).intValue();
    }

    //-----------------------------------------------------------------------
    //** Attributes
    //-----------------------------------------------------------------------

    // host and port input fields
    private JTextField host_tf, port_tf;

    // buttons
    private JButton connectButton, cancelButton;

    // status flag of dialog
    private boolean isOk = false;
}
