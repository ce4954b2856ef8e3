package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.engine.core.controls.SDTGuiIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.mgmt.StatusEntry;
import com.sap.sdt.engine.core.controls.mgmt.TitleEntry;
import com.sap.sdt.engine.core.services.ServiceKey;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.resources.ResourceConstants;
import com.sap.sdt.gui.core.resources.ResourceManager;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.GuiMenu;
import com.sap.sdt.gui.core.swing.controls.GuiPerspective;
import com.sap.sdt.gui.core.swing.controls.GuiRootPane;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

/**
 * Implementation of a swing based gui.
 */
public abstract class AbstractGui implements SDTGuiIF, ActionListener, GuiConstants, ResourceConstants {
	
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/AbstractGui.java#2 $";

	protected JLabel  lbStatus = null;
	protected JFrame  frame = null;
	protected JMenu serviceMenu = null;
	protected JPanel viewPanel = null;
	protected GuiMenuBar menuBar = null;
	
	protected SDTPerspectiveIF activePerspective;

	/**
	 * Root of the perspectives shown: their title, status, default button, dialogs and menus go
	 * to this frame.
	 */
	private final GuiRootPane rootPane = new GuiRootPane(new JPanel()) {
		public Window getWindow() {
			return frame;
		}
		protected JRootPane getRootPane() {
			return frame.getRootPane();
		}
		protected void setTitle(TitleEntry entry) {
			AbstractGui.this.setTitle(entry.getTitle());
		}
		protected void setStatus(StatusEntry entry) {
			AbstractGui.this.setStatus(entry.getStatus());
		}
	};
	
	/**
	 * Constructor for AbstractGui.
	 */
	protected AbstractGui () {
		// Runs before subclass field initializers. menuBar stays null until setMenuBar, so
		// addService, setConnected and setPerspective need a menu bar set first.
		init();
    }


    /**
     * Adds a service menu to the gui.
     * @param key ServiceKey The key of the service.
     */
    public void addService (final ServiceKey key) {

        GuiServiceMenuItem menuItem = new GuiServiceMenuItem (key);
        menuItem.addActionListener (this);
        // The command is the service key name. Gui.actionPerformed treats every command outside
        // its fixed list as a service request, so names must differ from CONNECT, EXIT and the
        // others.
        menuItem.setActionCommand (key.getName ());

        getMenuBar().getMenuPerspective().add(menuItem);
        frame.validate();
    }
    
    
    /**
	 * Method setConnected. Enables Perspectives-Menu.
	 * Updates status label
	 */
	public void setConnected() {
		setStatus(ResourceManager.getString("Message.Connected"));
		menuBar.getMenuPerspective().setEnabled(true);
	}
    
	/**
	 * Method setTitle.
	 * @param title
	 */
	public void setTitle (final String title){
		frame.setTitle (title);
	}

	
	/**
	 * Method setStatus.
	 * @param text
	 */
	public void setStatus (final String text){
		// The label shows the plain-text form, while the tooltip gets the text unchanged.
		lbStatus.setText (SwingToolkit.getPlainText(text));
		lbStatus.setToolTipText (text);
	}

    
    /**
     * Method setPerspective.
     * @param perspective
     */
    public void setPerspective (final SDTPerspectiveIF perspective) {
    	// Order matters: the parent is set, the panel shown and the menus added before activation.
    	// Activation deactivates the previous perspective.
    	// The perspective's menus reach the menu bar through the root pane.
    	perspective.setParent (rootPane);
        showPanel ((JPanel) ((GuiPerspective) perspective).getPeer());
        setActivePerspective(perspective);
        frame.validate ();
    }

    
	/**
	 * Every menu item's action must be a GuiAction, or the cast fails. Its listener is pointed at
	 * this gui so commands reach actionPerformed.
	 */
	private void setActionListener(final JMenu	 menu){
    	for (int i = 0; i < menu.getMenuComponentCount(); i++) {
	    	Component comp = menu.getMenuComponent(i);
	    	if(comp instanceof JMenuItem){
	    		((GuiAction)((JMenuItem)comp).getAction()).setListener(this);
	    	} else if(comp instanceof JMenu){
	    		setActionListener((JMenu)comp);
	    	}
    	}
    }
    /**
	 * Method show.
	 * Show this GUI on the display.
	 * @see com.sap.sdt.engine.core.controls.SDTGuiIF#show()
	 */
	public void show(){
		// A frame not yet showing is made visible iconified and then restored to normal. An
		// already showing frame is only made visible again.
		if( ! frame.isShowing()){
		  frame.setState(Frame.ICONIFIED);	
		  frame.setVisible(true);
		  frame.setState(Frame.NORMAL);
		} else {
		  frame.setVisible(true);
		}
		frame.invalidate();
		frame.validate();
		frame.repaint();
	}

	public void hide(){
		frame.setVisible(false);
	}


    public JFrame getPeer (){
        return frame;
    }

	private void init (){
    	
		frame = new GuiFrame(ResourceManager.getString("Gui.Title"));
		frame.setIconImage (ImageHolder.SDT_ICON.getImage ());
		frame.getAccessibleContext().setAccessibleDescription
						(ResourceManager.getString("Gui.AccessibleDescrition"));

		/*
		 * configure the content pane
		 */
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new BorderLayout(0, 0));
		
		/*
		 * create a generic view panel that will be exchanged when a
		 * perspective is shown
		 */
		viewPanel = new JPanel();
		contentPane.add(viewPanel, BorderLayout.CENTER);
		viewPanel.requestFocus();
		
		/*
		 * create a status bar
		 */
		JPanel pnStatus = new JPanel();
		pnStatus.setLayout (new BoxLayout (pnStatus, BoxLayout.X_AXIS));
        lbStatus = new JLabel("Ready");
        lbStatus.setFont(GuiSettings.getInstance().getFont("status.text"));
		lbStatus.setHorizontalAlignment(SwingConstants.LEFT);
        Color c = pnStatus.getBackground();
		Border b1 = BorderFactory.createBevelBorder (BevelBorder.LOWERED, c.brighter (), c, c.darker (), c);
		Border b2 = BorderFactory.createEmptyBorder(0, 2, 0, 2);
		lbStatus.setBorder(BorderFactory.createCompoundBorder(b1, b2));
		// The huge preferred width lets the label stretch along the X axis. Its height is measured
		// while it still reads "Ready", so an empty status keeps one line of height plus 4 px.
		SwingToolkit.setPrefWidth(lbStatus, Short.MAX_VALUE);
		pnStatus.add(lbStatus);
		SwingToolkit.setHeight(lbStatus, lbStatus.getPreferredSize().height + 4);
		lbStatus.setText("");
		contentPane.add(pnStatus, BorderLayout.SOUTH);
		
		/*
		 * Set the size and the location.
		 */
		frame.setSize (750, 675);
		SwingToolkit.setLocationRelativeTo(frame, null);
		
		/*
		 *set frame as display for help
		 */
		GuiHelp.getInstance().setParent(frame);
	}
	
	private void initMenuBar (JFrame frame){
        menuBar = new GuiMenuBar (this);
		frame.setJMenuBar (menuBar);
	}

	
    /**
     * Method showPanel.
     * @param panel
     */
    protected void showPanel (final JPanel panel) {
        // The old view is removed first so the center region holds exactly one panel.
        frame.getContentPane ().remove (viewPanel);
        viewPanel = panel;
        frame.getContentPane ().add (viewPanel, BorderLayout.CENTER);
        frame.validate ();
		frame.repaint();
        viewPanel.requestFocus ();
    }
    
    protected void removeServiceMenu () {
    	// Clearing the field makes repeated calls harmless.
    	if (serviceMenu != null) {
			frame.getJMenuBar ().remove (serviceMenu);
			serviceMenu = null;
    	}
    }

	/**
	 * Returns the menuBar.
	 * @return GuiMenuBar
	 */
	public GuiMenuBar getMenuBar (){
		return menuBar;
	}

	/**
	 * Sets the menuBar.
	 * @param menuBar The menuBar to set
	 */
	public void setMenuBar (GuiMenuBar menuBar){
		this.menuBar = menuBar;
		frame.setJMenuBar (this.menuBar);
	}

    /** 
     * @return the active perspective
     */
    public SDTPerspectiveIF getActivePerspective() {
        return activePerspective;
    }

    /**
     * @param perspectiveIF
     */
    public void setActivePerspective(SDTPerspectiveIF perspectiveIF) {
        // The first call has nothing to deactivate. Passing null fails at activate, and passing
        // the current perspective deactivates and reactivates it.
        if (activePerspective != null) {
            activePerspective.deactivate();
        }
        this.activePerspective = perspectiveIF;
        activePerspective.activate();
    }
}
