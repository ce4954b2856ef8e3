/*
 * Collects a host and port for a tool server in a modal dialog, prefilled with localhost and
 * 21212. The constructor lays out host and port rows above a right-aligned Start/Cancel row whose
 * buttons are built from GuiAction objects bound back to this dialog. actionPerformed sends the
 * command "START_INSTANCE" to okAction and CANCEL_CMD to cancelAction. ENTER, ESCAPE and window
 * closing are mapped onto the same buttons, and the isStarted flag they set is what showDialog
 * returns once the dialog is hidden. getPort falls back to 21212 when the text does not parse.
 */
package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.settings.GuiSettings;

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
 * Popup dialog for entering port and host of the SDT GUI tool server.
 */
public class GuiStartToolDialog
        extends AbstractDialog
        implements ActionListener, ResourceConstants, GuiConstants
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiStartToolDialog.java#2 $";

    //-----------------------------------------------------------------------
    //** Constructor
    //-----------------------------------------------------------------------
    public GuiStartToolDialog(JFrame frame)
    {
        super(frame, ResourceManager.getString("Start.Tool.Dialog.Title"), true);

        // port and host text fields
        JPanel tfPanel = new JPanel();
        tfPanel.setBorder(BorderFactory.createEtchedBorder());
        tfPanel.setLayout(new GridBagLayout());
        // port label
        JLabel port_label = new JLabel(ResourceManager.getString("Start.Tool.Dialog.ToolPort.Label"));
        // The port row is created first but placed at gridy 1, so it still shows below the host
        // row at gridy 0; GridBagLayout orders by constraints, not by add order.
        tfPanel.add(port_label, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.EAST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(5, 5, 5, 0), 0, 0));

        // port text field
        port_tf = new JTextField();
        // This default matches the fallback in getPort, so keep both values in step if either
        // changes.
        port_tf.setText("21212");
        port_label.setLabelFor(port_tf);
        port_tf.setPreferredSize(new Dimension(200, 21));
        tfPanel.add(port_tf, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(5, 5, 5, 5), 0,
                                                    0));

        // host label
        JLabel host_label = new JLabel(ResourceManager.getString("Start.Tool.Dialog.ToolHost.Label"));
        tfPanel.add(host_label, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                                       GridBagConstraints.EAST,
                                                       GridBagConstraints.NONE,
                                                       new Insets(5, 5, 5, 0),
                                                       0, 0));

        // host text field
        host_tf = new JTextField();
        host_tf.setText("localhost");
        host_label.setLabelFor(host_tf);
        host_tf.setPreferredSize(new Dimension(200, 21));
        tfPanel.add(host_tf, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                                                    GridBagConstraints.CENTER,
                                                    GridBagConstraints.HORIZONTAL,
                                                    new Insets(5, 5, 5, 5),
                                                    0, 0));

        // button panel
        JPanel butPanel = new JPanel();
        butPanel = new JPanel();
        butPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // The button takes its command from this GuiAction, whose listener is this dialog.
        // "START_INSTANCE" is a literal rather than a GuiConstants constant and must match the
        // string tested in actionPerformed.
        GuiAction startAction = new GuiAction(this, "START_INSTANCE", null);
        startButton = new JButton(startAction);

        GuiAction cancelAction = new GuiAction(this, CANCEL_CMD, null);
        butPanel.add(startButton);
        cancelButton = new JButton(cancelAction);
        // Widens Cancel by the configured side space on each side: a preferred width of 70 with
        // button.space.side of 10 gives 70 + 2 * 10 = 90.
        Dimension dim = cancelButton.getPreferredSize();
        cancelButton.setPreferredSize(new Dimension(dim.width + 2 * GuiSettings.getInstance().getInt("button.space.side"), dim.height));
        butPanel.add(cancelButton);
        // Start then copies Cancel's widened width and keeps its own height, so both buttons
        // match; this must run after the Cancel sizing or it would copy the unwidened width.
        startButton.setPreferredSize(new Dimension(cancelButton.getPreferredSize().width, startButton.getPreferredSize().height));

        // add panels to content pane
        getContentPane().setLayout(new BorderLayout());
        // The form sits in NORTH, so extra height on resize goes to the empty centre instead of
        // stretching the fields.
        getContentPane().add(tfPanel, BorderLayout.NORTH);
        getContentPane().add(butPanel, BorderLayout.SOUTH);

        // pack panel
        pack();
    }

    //-----------------------------------------------------------------------
    //** AbstractDialog methods
    //-----------------------------------------------------------------------
    /**
     * Implementation for ENTER in the input dialog (start SDT tool).
     */
    protected void performEnterAction(KeyEvent e)
    {
        // ENTER clicks Cancel only when Cancel itself has focus; with focus in a text field or on
        // Start it clicks Start, so okAction's checks still apply.
        if (getFocusOwner() != cancelButton)
            startButton.doClick();
        else
            cancelButton.doClick();
    }

    /**
     * Implementation for ESCAPE in the input dialog (cancel start of SDT tool).
     */
    protected void performEscapeAction(KeyEvent e)
    {
        // After the base escape handling, the flag is cleared so a reused dialog that was accepted
        // before reports false for this dismissal.
        super.performEscapeAction(e);
        isStarted = false;
    }

    /**
     * Implementation for closing the dialog window (cancel start of SDT tool).
     */
    protected void performWindowClosingAction()
    {
        // Closing the window clicks Cancel, so it hides the dialog and clears isStarted exactly as
        // the button does.
        cancelButton.doClick();
    }

    //-----------------------------------------------------------------------
    //** Interface implementations
    //-----------------------------------------------------------------------
    /**
     * Starts the SDT tool server or cancels the input.
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        // This literal must equal the command given to startAction in the constructor; any other
        // command is ignored.
        if (cmd.equals("START_INSTANCE"))
            okAction();
        else
            if (cmd.equals(CANCEL_CMD))
                cancelAction();
    }

    /**
     * Cancels start of the SDT tool server.
     */
    private void cancelAction()
    {
        setVisible(false);
        isStarted = false;
    }

    /**
     * Starts the SDT tool server if there are valid port and host input.
     */
    private void okAction()
    {
        // The port is checked before the host, so with both blank only the port message shows.
        // Both checks trim, so whitespace-only input counts as empty and the dialog stays open.
        if (port_tf.getText().trim().length() == 0)
            JOptionPane.showMessageDialog(this, ResourceManager.getString("Message.Input.Port"),
                                          ResourceManager.getString("Input.Dialog.Title"),
                                          JOptionPane.ERROR_MESSAGE);
        else
        if (host_tf.getText().trim().length() == 0)
            JOptionPane.showMessageDialog(this, ResourceManager.getString("Message.Input.Host"),
                                          ResourceManager.getString("Input.Dialog.Title"),
                                          JOptionPane.ERROR_MESSAGE);
        else
        {
            // The flag is set before the dialog is hidden, so showDialog sees true once the modal
            // wait ends.
            isStarted = true;
            setVisible(false);
        }
    }

    /**
     * Shows the modal dialog.
     */
    public boolean showDialog()
    {
        // Recentres over the owner each time, then waits in setVisible(true) until okAction or
        // cancelAction hides the dialog.
        setLocationRelativeTo(getParent());
        setVisible(true);
        return isStarted;
    }

    /**
     * Returns the port.
     */
    public int getPort()
    {
        // Falls back to 21212 when parsing fails: "8080" returns 8080, while "80x" or " 8080" with
        // a leading space returns 21212. No range check is made, so "70000" or "-1" is returned
        // unchanged.
        int port = 21212;
        try
        {
            port = Integer.parseInt(port_tf.getText());
        }
        catch (NumberFormatException nFE) {}
        return port;
    }

    /**
     * Returns the host.
     */
    public String getHost()
    {
        // Returns the untrimmed field text, so spaces that okAction ignored are still included.
        return host_tf.getText();
    }

    //-----------------------------------------------------------------------
    //** Attributes
    //-----------------------------------------------------------------------
    // Port and host input fields
    private JTextField port_tf, host_tf;

    // buttons
    private JButton startButton, cancelButton;

    // status flag of dialog
    private boolean isStarted = false;
}
