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
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 *  Popup dialog for selecting the role to connect with.
 */
public class GuiConnectInstanceDialog
        extends AbstractDialog
        implements ActionListener, ResourceConstants, GuiConstants
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiConnectInstanceDialog.java#2 $";

    //-----------------------------------------------------------------------
    //** Constructors
    //-----------------------------------------------------------------------

    /**
     * Create a modal dialog for selecting a role.
     */
    public GuiConnectInstanceDialog(JFrame frame)
    {
        // Modal, so showDialog blocks until the dialog is hidden.
        super(frame, ResourceManager.getString("Connect.Tool.Dialog.Title"), true);

        // role selection
        JPanel tfPanel = new JPanel();
        tfPanel.setBorder(BorderFactory.createEtchedBorder());
        tfPanel.setLayout(new GridBagLayout());
        // role label
        JLabel role_label = new JLabel(ResourceManager.getString("Connect.Tool.Dialog.Role.Text"));
        tfPanel.add(role_label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.EAST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(5, 5, 5, 0),
                                                       0, 0));

        // role combo box
        role_cb = new JComboBox();
        // Ties the label to the combo box for accessibility. No mnemonic is set in this dialog.
        role_label.setLabelFor(role_cb);
        role_cb.setPreferredSize(new Dimension(200, 21));
        // Column 1 takes all extra width, as in the host and port dialogs.
        tfPanel.add(role_cb, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(5, 5, 5, 5),
                                                    0, 0));

        // button panel
        JPanel butPanel = new JPanel();
        butPanel = new JPanel();
        butPanel.setLayout(new FlowLayout());
        startButton = new JButton(ResourceManager.getString("Connect.Dialog.Connect.Button.Text"));
        // The start button reuses CONNECT_CMD, which actionPerformed treats as accepting the
        // selected role.
        startButton.setActionCommand(CONNECT_CMD);
        startButton.addActionListener(this);
        butPanel.add(startButton);
        cancelButton = new JButton(ResourceManager.getString("Cancel.Button.Text"));
        cancelButton.setActionCommand(CANCEL_CMD);
        cancelButton.addActionListener(this);
        butPanel.add(cancelButton);

        // add panels to content pane
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(tfPanel, BorderLayout.CENTER);
        getContentPane().add(butPanel, BorderLayout.SOUTH);

        // pack panel
        pack();
    }

    //-----------------------------------------------------------------------
    //** AbstractDialog methods
    //-----------------------------------------------------------------------

    /**
     * Implementation for ENTER in the input dialog (accepts the selected role).
     */
    protected void performEnterAction(KeyEvent e)
    {
        // Enter goes through doClick so the selection check in okAction still applies.
        startButton.doClick();
    }

    /**
     * Implementation for ESCAPE in the input dialog (closes window without accepting).
     */
    protected void performEscapeAction(KeyEvent e)
    {
        super.performEscapeAction(e);
        // Cleared after the superclass handles Escape, so showDialog reports a cancel.
        isStarted = false;
    }

    /**
     * Implementation for closing the dialog window (equivalent to cancel action).
     */
    protected void performWindowClosingAction()
    {
        // Closing the window follows the Cancel path and leaves isStarted false.
        cancelButton.doClick();
    }

    //-----------------------------------------------------------------------
    //** Interface implementations
    //-----------------------------------------------------------------------

    /**
     * Accepts the selected role or cancels the input.
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        if (cmd.equals(CONNECT_CMD))
            okAction();
        else
            if (cmd.equals(CANCEL_CMD))
                cancelAction();
    }

    /**
     * Cancels the input.
     */
    private void cancelAction()
    {
        setVisible(false);
        isStarted = false;
    }

    /**
     * Accepts the input if a role is selected, otherwise shows an error message.
     */
    private void okAction()
    {
        // Null means nothing is selected, for example when setRoles was never called or got an
        // empty array. The cast holds because only setRoles adds items, and it adds Strings.
        // Whitespace-only roles are rejected too.
        if (role_cb.getSelectedItem() == null || ((String) role_cb.getSelectedItem()).trim().length() == 0)
        {
            JOptionPane.showMessageDialog(this, ResourceManager.getString("Message.Input.Port"), ResourceManager.getString("Input.Dialog.Title"), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            setVisible(false);
            isStarted = true;
        }
    }

    /**
     * Shows the modal dialog and returns true if the input was accepted, false if canceled.
     */
    public boolean showDialog()
    {
        setLocationRelativeTo(getParent());
        setVisible(true);
        return isStarted;
    }

    /**
     * Returns the role.
     */
    public String getRole()
    {
        // Null if nothing is selected. The value is returned untrimmed.
        return (String) role_cb.getSelectedItem();
    }

    /**
     * Adds the given roles to the selection.
     */
    public void setRoles(String[] roles)
    {
        // Items are appended without clearing, so a second call keeps the earlier roles and can
        // list duplicates. A null array throws NullPointerException. The first item added to an
        // empty box becomes the selection.
        for (int i = 0; i < roles.length; i++)
            role_cb.addItem(roles[i]);
    }

    //-----------------------------------------------------------------------
    //** Attributes
    //-----------------------------------------------------------------------

    // Role selection box
    private JComboBox role_cb;

    // buttons
    private JButton startButton, cancelButton;

    // status flag of dialog
    private boolean isStarted = false;
}
