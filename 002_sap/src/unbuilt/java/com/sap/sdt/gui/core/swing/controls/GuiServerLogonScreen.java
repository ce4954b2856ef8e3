package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.admin.ClientAdminIF;
import com.sap.sdt.engine.core.controls.SDTServerLogonScreenIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.gui.core.admin.SDTGuiAdmin;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;
import com.sap.sdt.gui.core.swing.util.SwingWorker;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Server logon screen implementation.
 */

class GuiServerLogonScreen extends GuiView implements SDTServerLogonScreenIF {

    /**
     * RCS version info.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiServerLogonScreen.java#1 $";

    static private final GuiSwingSettings settings = GuiSwingSettings.getInstance();

    /**
     * Field initializers run after the superclass constructor and before the constructor body, so
     * pn is already set when createDefaultLayout uses it.
     */
    private JPanel pn = peer();
    private JLabel lbTitle;
    private GuiStyledText stDescription;
    private GuiPanel panelForm;
    private JPanel pnForm;
    private GuiTextField fieldHost;
    private GuiTextField fieldPort;
    private GuiTextField fieldRoute;
    private GuiCheckBox checkBoxUseRoute;
    private GuiButton buttonLogOn;

    
    /**
     * Create default layout.
     */

    GuiServerLogonScreen() {
        createDefaultLayout();
    }


    /**
     * Initialize the view.
     */
     
    public void initialize() {
        super.initialize();
        setDefaultButton(buttonLogOn);
    }


    /**
     * Set enablement.
     * @param enabled <code>true</code> if controls shall be enabled, else <code>false</code>.
     */
     
    public void setEnabled(boolean enabled) {
        // The checkbox state decides which fields follow the flag; for example enabled=true with
        // the route selected enables only the route field and the button, while host and port stay
        // disabled.
        boolean useRoute = checkBoxUseRoute.isSelected();
        fieldHost.setEnabled(enabled && !useRoute);
        fieldPort.setEnabled(enabled && !useRoute);
        fieldRoute.setEnabled(enabled && useRoute);
        buttonLogOn.setEnabled(enabled);
    }
    
    
    /**
     * Set GUI admin.
     * @param clientAdmin see {@link ClientAdminIF}.
     */
     
    public void setGuiAdmin(ClientAdminIF clientAdmin) {
        // The cast fails with a ClassCastException for any other ClientAdminIF type, and each call
        // adds one more listener to the button.
        buttonLogOn.addActionListener(new ServerLogonListener((SDTGuiAdmin)clientAdmin));
    }


    /**
     * Set dialog title.
     * @param dialogTitle the dialog title.
     */

    public void setDialogTitle(String dialogTitle) {
        lbTitle.setText(SwingToolkit.getPlainText(dialogTitle));
    }
    
    
    /**
     * Set description.
     * @param description the description.
     */

    public void setDesc(String description) {
        stDescription.setText(description);
    }
    
    
    /**
     * Set host name.
     * @param host the host name.
     */
     
    public void setHost(String host) {
        fieldHost.setText(host);
    }


    /**
     * Get host name.
     * @return the host name.
     */
     
    public String getHost() {
        // Trimming makes a host of only spaces count as empty in the logon check.
        return fieldHost.getText().trim();
    }


    /**
     * Set port.
     * @param port the port.
     */

    public void setPort(int port) {
        fieldPort.setText(String.valueOf(port));
    }


    /**
     * Get port. If the port is a number, it returns the port number. Otherwise,
     * it returns -1.
     * @return the port.
     */

    public int getPort() {
        try {
            // Surrounding spaces are ignored and a sign is accepted, so " 80 " gives 80 and "-5"
            // gives -5, while "abc" or an empty field falls through to -1.
            return Integer.parseInt(fieldPort.getText().trim());
        } catch(NumberFormatException e) {
        }
        return -1;
    }
    
    
    /**
     * Set route string.
     * @param route the SAP route string.
     */
     
    public void setRoute(String route) {
        fieldRoute.setText(route);
    }


    /**
     * Get route string.
     * @return the SAP route string.
     */
     
    public String getRoute() {
        return fieldRoute.getText().trim();
    }
    
    
    /**
     * Set whether a SAP route string is used for the connection.
     * @param useRoute <code>true</code> if a SAP route string should be used, else <code>false</code>.
     */
     
    public void setUseRoute(boolean useRoute) {
        checkBoxUseRoute.setSelected(useRoute);
        fieldRoute.setInitialFocus();
    }
    
    
    /**
     * Action listener for the login button.
     */

    private class ServerLogonListener extends GuiActionListener {
        
        public ServerLogonListener(SDTGuiAdmin guiAdmin) {
            this.guiAdmin = guiAdmin;
        }
        
        /**
         * Action performed.
         * @param actionEvent the action event.
         */
         
        public void actionPerformed(SDTActionEvent actionEvent) {
            // Controls are disabled and the wait cursor shown before checking; every failing check
            // below restores both before returning, so the form stays usable after an error.
            setWaitCursor(true);
            setEnabled(false);
            if (checkBoxUseRoute.isSelected()) {
                if (getRoute().length() == 0) {
                    fieldRoute.setInitialFocus();
                    setDesc("SAP route string must not be empty.");
                    setWaitCursor(false);
                    setEnabled(true);
                    return;
                }
            } else {
                // Port messages depend on the raw text and the parsed value: "" gives the empty
                // message, "0" the greater-than-zero message, and "abc" (parsed as -1) or "-5" the
                // invalid-number message. A missing host is reported first, even when the port is
                // also wrong.
                if ((getHost().length() == 0) || (getPort() < 1)) {
                    if (getHost().length() == 0) {
                        fieldHost.setInitialFocus();
                        setDesc("Host name must not be empty.");
                    } else {
                        fieldPort.setInitialFocus();
                        if (fieldPort.getText().trim().length() == 0) {
                            setDesc("Port number must not be empty.");
                        } else if (getPort() == 0) {
                            setDesc("Port number must be greater than 0.");
                        } else if (getPort() < 0) {
                            setDesc("Invalid port number. Port must be a number greater than 0.");
                        }
                    }
                    setWaitCursor(false);
                    setEnabled(true);
                    return;
                }
            }
            
            // Logon runs in a SwingWorker instead of the calling thread; after logon returns, only
            // the wait cursor is reset here and the controls are left disabled.
            SwingWorker worker = new SwingWorker(){
                public Object construct(){
                    if (checkBoxUseRoute.isSelected()) {
                        guiAdmin.logon(getRoute());
                    } else {
                        guiAdmin.logon(getHost(), getPort());
                    }
                    setWaitCursor(false);
                    return null;
                }
            };
            worker.start();
        }
        
        /**
         * Set once by the constructor; the worker reads it when it calls logon.
         */
        private SDTGuiAdmin guiAdmin = null;
    }
    

    // Builds the layout
    
    private void createDefaultLayout() {
        pn.setLayout(new BoxLayout(pn,BoxLayout.Y_AXIS));
        
        pn.setBackground(settings.getBackground("netweaver"));
        pn.setBorder(BorderFactory.createEmptyBorder(settings.getInt("netweaver.content.space.top"), 
                                                     settings.getInt("netweaver.content.space.side"),
                                                     settings.getInt("netweaver.content.space.bottom"),
                                                     settings.getInt("netweaver.content.space.side")));
        // layout template
        addContent();
    }
 

    /**
     * The call order sets the vertical order of the panel, and addButton must follow addForm
     * because it adds to pnForm, which addForm creates.
     */
    private void addContent() {
        addTitle();
        addForm();
        addButton();
        addCopyRight();
    }


    private void addTitle() {
        lbTitle = new JLabel();
        lbTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        
        lbTitle.setFont(GuiSwingSettings.getInstance().getFont("header.title.text"));
        lbTitle.setForeground(new Color(0x3366));
        pn.add(lbTitle);
        // The strut sets the gap between the title and the form using the configured
        // description-to-form spacing.
        pn.add(Box.createVerticalStrut(settings.getInt("netweaver.description.form.gap")));
    }
    
    
    private void addForm() {
        panelForm = new GuiPanel();
        panelForm.setLayout(0);
        
        pnForm = (JPanel) panelForm.getPeer();
        pnForm.setBackground(settings.getBackground("form"));
        // The matte border uses the form background colour, so it acts as inner padding around the
        // form contents.
        pnForm.setBorder(
             BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(),                    
                   BorderFactory.createMatteBorder(settings.getInt("netweaver.form.space.top"),
                                                   settings.getInt("netweaver.form.space.side"),
                                                   settings.getInt("netweaver.form.space.bottom"),
                                                   settings.getInt("netweaver.form.space.side"),
                                                   settings.getBackground("form")))
             );

        stDescription = new GuiStyledText();
        stDescription.getPeer().setAlignmentX(Component.LEFT_ALIGNMENT);
        pnForm.add(stDescription.getPeer());
        // Vertical gap separating the description text from the first input field.
        pnForm.add(Box.createVerticalStrut(settings.getInt("netweaver.content.space.bottom")));
        
        fieldHost = new GuiTextField();
        fieldHost.setCaption("Host", 'H');
        fieldHost.setMaxLength(32);
        fieldHost.setHelp("Enter the name of the host you want to connect to.");
        // Host gets the initial focus because the route field starts hidden and the checkbox
        // starts unselected.
        fieldHost.setInitialFocus();
        panelForm.add(fieldHost);

        fieldPort = new GuiTextField();
        fieldPort.setCaption("Port", 'P');
        // Five characters is enough for any port up to 65535 while still limiting what getPort has
        // to parse.
        fieldPort.setMaxLength(5);
        fieldPort.setHelp("Enter the port number you wnat to connect to.");
        panelForm.add(fieldPort);
        
        GuiPanel panelUseRoute = new GuiPanel();
        panelUseRoute.setLayout(0);
        
        checkBoxUseRoute = new GuiCheckBox();
        checkBoxUseRoute.setCaption("Connect via SAP router", 'c');
        checkBoxUseRoute.setHelp("Select if you want to use a SAP router string to connect.");
        checkBoxUseRoute.setSelected(false);
        // The listener goes on the inner JCheckBox stored under the "right_component" client
        // property of the wrapper's peer, not on the wrapper. It is added after
        // setSelected(false), so no event fires here. That matters because fieldRoute is only
        // created further down.
        JCheckBox cb = (JCheckBox) checkBoxUseRoute.getPeer().getClientProperty("right_component");
        cb.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent event) {
                boolean useRoute = (event.getStateChange() == ItemEvent.SELECTED);
                fieldHost.setEnabled(!useRoute);
                fieldPort.setEnabled(!useRoute);
                fieldRoute.setEnabled(useRoute);
                // Besides enabling it, the route field is also shown or hidden, so the form shows
                // only the inputs that apply.
                fieldRoute.setVisible(useRoute);
            }
        });
        panelUseRoute.add(checkBoxUseRoute);

        
        panelForm.add(panelUseRoute);

        fieldRoute = new GuiTextField();
        fieldRoute.setCaption("Route", 'r');
        fieldRoute.setHelp("Enter the SAP router string you want to connect with.");
        // Hidden at start to match the unselected checkbox; the item listener makes it visible
        // when routing is chosen.
        fieldRoute.setVisible(false);
        panelForm.add(fieldRoute);
        
        pn.add(pnForm);
        pn.add(Box.createVerticalStrut(settings.getInt("netweaver.form.navigation.gap")));
    }

    
    private void addCopyRight() {
        JPanel pnCopyright = new JPanel();
        pnCopyright.setLayout(new BoxLayout(pnCopyright, BoxLayout.X_AXIS));
        pnCopyright.setAlignmentX(Component.LEFT_ALIGNMENT);
        pnCopyright.setOpaque(false);
        

        // The glue after the label pushes the logo to the right edge of the row.
        JLabel lbCopyRight = new JLabel("Copyright \u00a9 2008 Example Corp. All Rights Reserved.");
        lbCopyRight.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        lbCopyRight.setFont(GuiSwingSettings.getInstance().getFont("logon.copyright.label")); 
        pnCopyright.add(lbCopyRight);
        pnCopyright.add(Box.createHorizontalGlue());

        JLabel lbSAPLogo = new JLabel(ImageHolder.SAPLOGO_SMALL_ICON);        
        lbSAPLogo.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        pnCopyright.add(lbSAPLogo);        
        
        pn.add(pnCopyright);
    }    


    private void addButton() {
        // The gap and the button row go into pnForm rather than pn, so the button sits inside the
        // form's background and border.
        pnForm.add(Box.createVerticalStrut(settings.getInt("logon.form.button.gap")));
        JPanel pnButton = new JPanel();
        pnButton.setLayout(new BoxLayout(pnButton, BoxLayout.X_AXIS));
        
        buttonLogOn = new GuiButton();
        buttonLogOn.setCaption("Log on", 'L');
        JButton bnLogOn = (JButton) buttonLogOn.getPeer();

        int space = settings.getInt("logon.button.space.side");
        // The button gets its preferred width plus padding on both sides; for a preferred width of
        // 80 and a configured space of 10 it becomes 100.
        SwingToolkit.setWidth(bnLogOn, bnLogOn.getPreferredSize().width + 2 * space);
        pnButton.add(bnLogOn);
        pnForm.add(pnButton);
    }

    
    /**
     * Used by the field initializer of pn, so it must only cast getPeer and must not touch fields
     * that are not set yet.
     */
    private final JPanel peer() {
        return (JPanel) getPeer();
    }

}
