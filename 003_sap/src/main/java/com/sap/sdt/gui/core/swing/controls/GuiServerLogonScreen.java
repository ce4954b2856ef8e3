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
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p/>The dialog logs on to a remote server.
 * <br/>It provides GUI widgets standard text field for the host name and the port number or widgets for the SAP router string. 
 * </p>
 * 
 * 
 */

public class GuiServerLogonScreen extends GuiView implements
		SDTServerLogonScreenIF {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW731CORE_08_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiServerLogonScreen.java#1 $";
	private static final GuiSwingSettings settings = GuiSwingSettings
			.getInstance();
	/**
	 * Runs after the superclass constructor, before the constructor body calls
	 * createDefaultLayout, which uses pn.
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

	GuiServerLogonScreen() {
		super();
		createDefaultLayout();
	}

	/**
	 * The logon screen has a default button 
	 * 
	 * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#initialize()
	 */
	public void initialize() {
        super.initialize();
		setDefaultButton(buttonLogOn);
	}
	
    /**
     * The widgets used to enter the host name and the port number are only enabled
     * if no route is used. 
     * 
     * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setEnabled(boolean)
     */
    public void setEnabled(boolean isEnabled) {
    	// Derives the field states from the check box. Disabling and then re-enabling therefore
    	// restores the same host/port versus route split.
    	boolean useRoute = checkBoxUseRoute.isSelected();
        fieldHost.setEnabled(isEnabled && ! useRoute);
        fieldPort.setEnabled(isEnabled && ! useRoute);
        fieldRoute.setEnabled(isEnabled && useRoute);
        buttonLogOn.setEnabled(isEnabled);
    }
    
    /**
     * If the "Log on" button is activated the ServerLogonListener is started. 
     * 
     * @see com.sap.sdt.gui.core.swing.controls.GuiView#setGuiAdmin(ClientAdminIF)
     */
	public void setGuiAdmin(ClientAdminIF cA) {
		// Each call adds another listener, so this is expected once per screen. A second call
		// would start one logon per listener on each click.
		buttonLogOn.addActionListener(new ServerLogonListener((SDTGuiAdmin) cA));
	}

    /**
     * Set the dialog title to the given string. 
     * 
     * @param text String that should be dialog title
     */
	public void setDialogTitle(String text) {
		lbTitle.setText(SwingToolkit.getPlainText(text));
	}
	
	/**
	 * Set the description text of the dialog to the given String. 
	 * 
     * @param text String that should be description text
	 */
	public void setDesc(String text) {
		stDescription.setText(text);
	}

    /**
     * Sets the host name. This will be the initial value of the host name text field. 
     * 
     * @param host String that will be host name 
     */
	public void setHost(String host) {
	    fieldHost.setText(host);
	}
	
	/**
	 * Returns the name of the host to which the client should connect, as entered by the user. 
	 * 
	 * @return The name of the host 
	 */
	public String getHost() {
	    return fieldHost.getText().trim();
	}
	
	/**
	 * Sets the port number. This will be the initial value of the port number text field. 
	 * 
	 * @param port The number that will be port number 
	 */
	public void setPort(int port) {
	    fieldPort.setText(String.valueOf(port));
	}
	
	/**
	 * Returns the port number to which the client should connect, as entered by the user. 
	 * 
	 * @return The port number, or -1 if the entry is not a number 
	 */
	public int getPort() {
	    // Empty or non-numeric text gives -1. Text like "0" or "-5" parses to 0 or a negative
	    // value, which the logon listener rejects. The field allows at most 5 characters, so the
	    // largest value is 99999.
	    try {
	        return Integer.parseInt(fieldPort.getText().trim());
	    } catch (NumberFormatException nfe) {
	        return -1;
	    }
	}
	
	/**
	 * Sets the SAP router string. This will be the initial value of the SAP router string text field. 
	 * 
	 * @param route String that will be route string 
	 */
	public void setRoute(String route) {
	    fieldRoute.setText(route);
	}
	
	/**
	 * Returns the SAP route string used to connect to the host, as entered by the user. 
	 * 
	 * @return The SAP route string used to connect to the host 
	 */
	public String getRoute() {
	    return fieldRoute.getText().trim();
	}

	/**
	 * Set whether to use an address (host + port number) or a SAP router string to connect to the server. 
	 * 
	 * @param useRoute true if a SAP router should be used  
	 */
	public void setUseRoute(boolean useRoute) {
		checkBoxUseRoute.setSelected(useRoute);
		// Focus moves to the route field whatever the value of useRoute.
		fieldRoute.setInitialFocus();
	}
    
    /**
     * Listener that starts the logon process on the server. 
     */
	private class ServerLogonListener extends GuiActionListener {

		public ServerLogonListener(SDTGuiAdmin gA) {
            this.gA = gA;
        }
        
	    /** 
	     * After setting into the wait cursor, validation of the input is done. 
	     * If the input is correct, the admin starts the logon process. 
	     * After the logon process the "normal" pointer is set again. 
	     */
		public void actionPerformed(SDTActionEvent e) {
	        // The wait cursor and disabled controls are set before validation, so every early
	        // return below must undo both.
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
                // A port below 1 covers an empty field (-1), zero, negative numbers and
                // non-numeric text.
                if (getHost().length() == 0 || getPort() < 1) {
                    if (getHost().length() == 0) {
                        fieldHost.setInitialFocus();
                        setDesc("Host name must not be empty.");
                    } else {
                        fieldPort.setInitialFocus();
                        // Splits the failure into three cases: empty, zero, or
                        // negative/non-numeric (getPort returns -1 for both).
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
                //  logon in a worker thread
                SwingWorker worker = new SwingWorker() {
                    public Object construct() {
                    	if (checkBoxUseRoute.isSelected()) {
                			gA.logon(getRoute());
                		} else {
                            gA.logon(getHost(), getPort());
                		}
                    	setWaitCursor(false);
                    	setEnabled(true);
	                    return null;
	                }
                };
                worker.start(); 
	        }
		private SDTGuiAdmin gA = null;
	}
	
	private void createDefaultLayout() {
		pn.setLayout(new BoxLayout(pn, BoxLayout.Y_AXIS));
		pn.setBackground(settings.getBackground("netweaver"));
		pn.setBorder(BorderFactory.createEmptyBorder(
				settings.getInt("netweaver.content.space.top"),
				settings.getInt("netweaver.content.space.side"),
				settings.getInt("netweaver.content.space.bottom"),
				settings.getInt("netweaver.content.space.side")));
		addContent();
	}

	private void addContent() {
		addTitle();
		addForm();
		addButton();
		addCopyRight();
	}

    /**
     * Add title and separator. 
     */
	private void addTitle() {
		lbTitle = new JLabel();
		lbTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
		lbTitle.setFont(GuiSwingSettings.getInstance().getFont(
				"header.title.text"));
		lbTitle.setForeground(new Color(13158));
		pn.add(lbTitle);
		pn.add(Box.createVerticalStrut(settings
				.getInt("netweaver.description.form.gap")));
	}

    /**
     * Add the form panel where the user can enter host name and port number or SAP router string. 
     * Also add the check box to select if a route should be used. 
     */
	private void addForm() {
		panelForm = new GuiPanel();
		panelForm.setLayout(0);
		pnForm = (JPanel) panelForm.getPeer();
		pnForm.setBackground(settings.getBackground("form"));
		pnForm.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(),
				BorderFactory.createMatteBorder(
						settings.getInt("netweaver.form.space.top"),
						settings.getInt("netweaver.form.space.side"),
						settings.getInt("netweaver.form.space.bottom"),
						settings.getInt("netweaver.form.space.side"),
						settings.getBackground("form"))));

		stDescription = new GuiStyledText();
		stDescription.getPeer().setAlignmentX(Component.LEFT_ALIGNMENT);
		pnForm.add(stDescription.getPeer());
		pnForm.add(Box.createVerticalStrut(
				settings.getInt("netweaver.content.space.bottom")));

		fieldHost = new GuiTextField();
		fieldHost.setCaption("Host", 'H');
		fieldHost.setMaxLength(32);
	    fieldHost.setHelp("Enter the name of the host you want to connect to.");
		fieldHost.setInitialFocus();
		panelForm.add(fieldHost);
		
		fieldPort = new GuiTextField();
		fieldPort.setCaption("Port", 'P');
		fieldPort.setMaxLength(5);
	    fieldPort.setHelp("Enter the port number you wnat to connect to.");
		panelForm.add(fieldPort);
        
        GuiPanel panelUseRoute = new GuiPanel();
        panelUseRoute.setLayout(0);
        checkBoxUseRoute = new GuiCheckBox();
        checkBoxUseRoute.setCaption("Connect via SAP router", 'c');
        checkBoxUseRoute.setHelp("Select if you want to use a SAP router string to connect.");
        // The listener above reads fieldRoute, which is assigned only further down. The box stays
        // unselected here, so no state change can fire before that assignment.
        checkBoxUseRoute.setSelected(false);
	    // The listener goes on the inner JCheckBox stored as the peer's "right_component" client
	    // property. The cast fails if that property is not a JCheckBox.
	    JCheckBox cb = (JCheckBox)checkBoxUseRoute.getPeer().getClientProperty("right_component");
	    cb.addItemListener(
                new ItemListener() {
                    public void itemStateChanged(ItemEvent event) {
                        boolean useRoute = event.getStateChange() == ItemEvent.SELECTED;
                        fieldHost.setEnabled(! useRoute);
                        fieldPort.setEnabled(! useRoute);
                        fieldRoute.setEnabled(useRoute);
                        // Host and port stay visible but disabled when a route is used. The route
                        // field is shown only while it is in use.
                        fieldRoute.setVisible(useRoute);
                    }
                }
        );
        panelUseRoute.add(checkBoxUseRoute);
        panelForm.add(panelUseRoute);
		
		fieldRoute = new GuiTextField();
		fieldRoute.setCaption("Route", 'r');
	    fieldRoute.setHelp("Enter the SAP router string you want to connect with.");
	    // Hidden to match the initially unchecked box. The item listener only runs on a state
	    // change, so the starting state must be set here.
	    fieldRoute.setVisible(false);
		panelForm.add(fieldRoute);

		pn.add(pnForm);
		pn.add(Box.createVerticalStrut(
				settings.getInt("netweaver.form.navigation.gap")));
	}

    /**
     * Add the copy right slogan and the corresponding logo. 
     */
	private void addCopyRight() {

		JPanel pnCopyright = new JPanel();
		pnCopyright.setLayout(new BoxLayout(pnCopyright, BoxLayout.X_AXIS));
		pnCopyright.setAlignmentX(Component.LEFT_ALIGNMENT);
		pnCopyright.setOpaque(false);

		JLabel lbCopyRight = new JLabel("Copyright \u00a9 2008 Example Corp. All Rights Reserved.");
		lbCopyRight.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		lbCopyRight.setFont(GuiSwingSettings.getInstance().getFont(
				"logon.copyright.label"));
		pnCopyright.add(lbCopyRight);
		pnCopyright.add(Box.createHorizontalGlue());

		JLabel lbSAPLogo = new JLabel(ImageHolder.SAPLOGO_SMALL_ICON);
		lbSAPLogo.setAlignmentY(Component.BOTTOM_ALIGNMENT);
		pnCopyright.add(lbSAPLogo);
		pn.add(pnCopyright);
	}

    /**
     * Add button to start the logon process. 
     */
	private void addButton() {
		// The button row is placed inside the form panel, not directly in pn.
		pnForm.add(Box.createVerticalStrut(
				settings.getInt("logon.form.button.gap")));

		JPanel pnButton = new JPanel();
		pnButton.setLayout(new BoxLayout(pnButton, BoxLayout.X_AXIS));
		buttonLogOn = new GuiButton();
		buttonLogOn.setCaption("Log on", 'L');
		final JButton bnLogOn = (JButton) buttonLogOn.getPeer();
		int space = settings.getInt("logon.button.space.side");
		// Widens the button by the configured space on each side of its text.
		SwingToolkit.setWidth(bnLogOn, bnLogOn.getPreferredSize().width + 2 * space);
		pnButton.add(bnLogOn);
		pnForm.add(pnButton);
	}

	protected final JPanel peer() {
		return (JPanel) getPeer(); 
	}
	
	public static void test() {
		JFrame frameMain = new JFrame("GuiButton Test");
	    test (frameMain);
	}

	public static void test(JFrame testFrame) {
		testFrame.setDefaultCloseOperation(
			JFrame.EXIT_ON_CLOSE);
		GuiServerLogonScreen logonScreen = new GuiServerLogonScreen();
		
		testFrame.setContentPane(logonScreen.pn);
		testFrame.setSize(400, 360);
		testFrame.setLocation(400,
				200);
		testFrame.setVisible(true);
	}

	public static void main(String[] args) {
	    GuiSwingSettings.setAccessible(false);
		GuiSwingSettings.getInstance();
		test();
	}
}
