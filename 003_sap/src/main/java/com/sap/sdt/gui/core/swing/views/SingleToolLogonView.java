/*
 * Builds a white logon panel with a header image on top and, below it, a column holding a title, a
 * subtitle, a form with a description, host and port fields and a Log on button, and a footer row.
 * The constructor lays everything out once on the panel returned by peer(). Callers then fill in
 * the texts through the setters and read the entered values back through getHost and getPort. A
 * listener registered with setListener fires when Log on is pressed. refresh and setWaitCursor
 * reach the surrounding JFrame through the view's grandparent, which must be a GuiRootPane.
 */
package com.sap.sdt.gui.core.swing.views;

import com.sap.sdt.gui.core.swing.controls.GuiRootPane;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.GuiActionListener;
import com.sap.sdt.gui.core.swing.controls.GuiButton;
import com.sap.sdt.gui.core.swing.controls.GuiPanel;
import com.sap.sdt.gui.core.swing.controls.GuiStyledText;
import com.sap.sdt.gui.core.swing.controls.GuiTextField;
import com.sap.sdt.gui.core.swing.controls.GuiView;
import com.sap.sdt.gui.core.swing.ui.Gui;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.KeyboardFocusManager;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Implements a SDTViewIF which is used for the logon panel in the
 * single tool case. Host and port are made available using 
 * getters.
 */
public class SingleToolLogonView extends GuiView implements SDTViewIF {
    /**
     * This version string is provided under source version control.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/views/SingleToolLogonView.java#2 $";

    
    /**
     * Shared settings instance that supplies the gaps, border widths, fonts and backgrounds used
     * in the layout; it is read only while the layout is built, so a view created earlier does not
     * pick up later changes.
     */
    private static final GuiSettings settings = GuiSettings.getInstance();
    private static final int buttonSpace = settings.getInt("netweaver.button.space.side");

    private SDTActionListenerIF listener;
    /**
     * The view's own panel from peer(); every component built below ends up inside it.
     */
    private JPanel pn;  

    private JLabel lbTitle;
    private JLabel lbSubTitle;
    private GuiStyledText stDescription; 
    private GuiTextField fieldHost;
    private GuiTextField fieldPort;
    private GuiButton buttonLogOn;
    private JDialog dialog = null;

    /**
     * Creates a view that is used as single tool logon panel.
     */
    public SingleToolLogonView() {
        // pn must be assigned before createDefaultLayout, because every add step writes into it.
        pn = peer();
        createDefaultLayout();
    } 

    private void createDefaultLayout() {
        pn.setLayout(new BorderLayout());
        pn.setBackground(Color.white);
        // The image goes to NORTH and the content to CENTER, so the content takes whatever space
        // is left when the frame is resized.
        addImage();
        addContent();
    }

    private void addImage(){
        JLabel lb = new JLabel(ImageHolder.NETWEAVER_IMAGE);
        lb.setHorizontalAlignment(SwingConstants.LEFT);
        lb.setAlignmentX(Component.LEFT_ALIGNMENT);
        SwingToolkit.setWidth(lb, Short.MAX_VALUE);
        pn.add(lb, BorderLayout.NORTH);
    }

    private void addContent() {
        JPanel pnContent = new JPanel();
        // A Y-axis BoxLayout stacks children in the order they are added, so the title, strut,
        // subtitle, strut, form, strut and footer appear top to bottom in that order.
        pnContent.setLayout(new BoxLayout(pnContent, BoxLayout.Y_AXIS));
        pnContent.setBackground(Color.white);
        // Both left and right padding use the same side setting, so the column is inset evenly on
        // both sides.
        pnContent.setBorder(BorderFactory.createEmptyBorder(
            settings.getInt("netweaver.content.space.top"),
            settings.getInt("netweaver.content.space.side"), 
            settings.getInt("netweaver.content.space.bottom"),
            settings.getInt("netweaver.content.space.side")));
    
        lbTitle = new JLabel();
        // The column's children are left-aligned; BoxLayout lines children up by their alignmentX,
        // so a different value on one row would shift it against the others.
        lbTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        lbTitle.setFont(GuiSettings.getInstance().getFont("header.title.text"));
        lbTitle.setForeground(new Color(0x003366)); 
        pnContent.add(lbTitle);
        
        pnContent.add(Box.createVerticalStrut(settings.getInt("logon.title.subtitle.gap"))); 
           
        lbSubTitle = new JLabel();
        lbSubTitle.setAlignmentX(Component.LEFT_ALIGNMENT);
        lbSubTitle.setFont(GuiSettings.getInstance().getFont("header.subtitle.text"));
        lbSubTitle.setForeground(new Color(0xFF9900)); 
        pnContent.add(lbSubTitle);
        
        pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.description.form.gap")));

        GuiPanel panelForm = new GuiPanel();
        panelForm.setLayout(BoxLayout.X_AXIS);
        // The GuiPanel wrapper takes the host and port fields, while its underlying JPanel
        // receives the plain Swing parts such as the description, the struts and the button row.
        JPanel pnForm = (JPanel) panelForm.getPeer();    
        pnForm.setBackground(settings.getBackground("form"));
        // The outer empty border adds no inset; the matte border paints its padding in the form
        // background colour, so the padding blends into the form area.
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
        
        pnForm.add(Box.createVerticalStrut(settings.getInt("netweaver.content.space.bottom")));

        fieldHost = new GuiTextField();
        fieldHost.setCaption("Host", 'H');
        // Both fields cap input at 30 characters.
        fieldHost.setMaxLength(30);
        panelForm.add(fieldHost);
        
        fieldPort = new GuiTextField();
        fieldPort.setCaption("Port", 'P');
        fieldPort.setMaxLength(30);
        panelForm.add(fieldPort);
        
        pnForm.add(Box.createVerticalStrut(settings.getInt("logon.form.button.gap")));

        JPanel pnButton = new JPanel();
        pnButton.setLayout(new BoxLayout(pnButton, BoxLayout.X_AXIS));       
        buttonLogOn = new GuiButton();
        buttonLogOn.setCaption("Log on", 'L');
        JButton bnLogOn = (JButton)buttonLogOn.getPeer();
        int space = settings.getInt("logon.button.space.side");
        // The button is widened by the side spacing on each side, e.g. a preferred width of 60
        // with a spacing of 10 gives 80.
        SwingToolkit.setWidth(bnLogOn, bnLogOn.getPreferredSize().width + 2*space);
        pnButton.add(bnLogOn);
         
        pnForm.add(pnButton);  
        
        pnContent.add(pnForm);
        
        pnContent.add(Box.createVerticalStrut(settings.getInt("netweaver.form.navigation.gap")));
        
        JPanel pnCopyright = new JPanel();
        pnCopyright.setLayout(new BoxLayout(pnCopyright, BoxLayout.X_AXIS));
        pnCopyright.setAlignmentX(Component.LEFT_ALIGNMENT); 
        pnCopyright.setOpaque(false);
               
        JLabel lbCopyRight = new JLabel("Copyright \u00A9 2004 SAP AG. All Rights Reserved.");
        lbCopyRight.setAlignmentY(Component.BOTTOM_ALIGNMENT); 
        lbCopyRight.setFont(GuiSettings.getInstance().getFont("logon.copyright.label"));
        pnCopyright.add(lbCopyRight);
        
        // Horizontal glue pushes the logo to the right edge while the text stays on the left; both
        // use bottom alignment, so their lower edges line up.
        pnCopyright.add(Box.createHorizontalGlue());
        
        JLabel lbSAPLogo = new JLabel(ImageHolder.SAPLOGO_SMALL_ICON);
        lbSAPLogo.setAlignmentY(Component.BOTTOM_ALIGNMENT);  
        pnCopyright.add(lbSAPLogo);
        
        pnContent.add(pnCopyright);  

        pn.add(pnContent, BorderLayout.CENTER);
    }
    
    /**
     * @param listener the action listener which is triggered when a
     * button is clicked.
     */
    public void setListener(SDTActionListenerIF listener) {
        // Only the Log on button is wired; each call adds one more listener to it, so setting a
        // listener twice makes both receive the click.
        buttonLogOn.addActionListener(listener);
    }

    /**
     * @param text the title text
     */
    public void setTitle(String text) {
        // The title passes through SwingToolkit.getPlainText first, while setSubTitle below hands
        // its text to the label unchanged.
        lbTitle.setText(SwingToolkit.getPlainText(text));
    }

    /**
     * @param text the subtitle text
     */
    public void setSubTitle(String text) {
    	lbSubTitle.setText(text);
    }
    
    /**
     * @param text the text that is dislayed to describe the form fill
     * activities that are required.
     */
    public void setDescription(String text) {
        // The description goes to a GuiStyledText; test() passes it an <html> string containing a
        // line break.
        stDescription.setText(text);
    }

    /**
     * Sets the host text field which can then be manipulated by the 
     * user.
     * @param host the default value for the host.
     */
    public void setHost(String host) {
        fieldHost.setText(host);
    }

    /**
     * @return the text that is currently found in the host text
     * field.
     */
    public String getHost() {
        // Leading and trailing blanks are dropped, e.g. " host1 " yields "host1", and a blank
        // field yields "".
        return fieldHost.getText().trim();
    }

    /**
     * Sets the port text field which can then be manipulated by the 
     * user.
     * @param port the default value for the port.
     */
    public void setPort(int port) {
    	fieldPort.setText(String.valueOf(port));
    }

    /**
     * @return the text that is currently found in the port text
     * field. Returns -1 if the port text is not a number.
     */
    public int getPort() {
    	try {
    		// The text is trimmed and then parsed: " 50000 " yields 50000, while "", "abc" or a
    		// value beyond int range makes parseInt throw, and -1 is returned, the same as a typed
    		// "-1".
    		return Integer.parseInt(fieldPort.getText().trim());
    	} catch (NumberFormatException ex) {
    		return -1;
    	}
    }
    
    /**
     * refreshes the logon view e.g. setting correct application properties
     */
    public void refresh() {
        // Without a parent the frame lookup is skipped and only focus is requested.
        if (this.getParent() != null) {
            // This assumes the grandparent of the view is a GuiRootPane.
            JFrame frame = (JFrame) ((GuiRootPane)this.getParent().getParent()).getWindow();
            // Making Log on the root pane's default button lets Enter anywhere in the frame press
            // it.
            frame.getRootPane().setDefaultButton((JButton) buttonLogOn.getPeer());
        }
        setFocus();
    }
    
	private void setFocus() {
        // requestFocusInWindow returns false without moving focus when the field is not
        // displayable.
        fieldHost.getPeer().requestFocusInWindow();
	}
    

    /**
     * Shows or hides the wait cursor on the glass pane of the
     * surrounding frame.
     */
    public void setWaitCursor(boolean isWaitCursor) {
        // Unlike refresh, this method does not check for a parent, so it may be called only while
        // the view sits two levels below a GuiRootPane.
        JFrame frame = (JFrame) ((GuiRootPane)this.getParent().getParent()).getWindow();
		if (isWaitCursor) {
			Cursor cursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
			// The glass pane covers the whole frame, so its wait cursor shows wherever the mouse
			// is; clearing the global focus owner leaves no field to take typed keys.
			frame.getGlassPane().setVisible(true);
			frame.getGlassPane().setCursor(cursor);
			KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
		} else {
			// Hiding the glass pane brings back the cursors of the components below it, and focus
			// returns to the host field.
			frame.getGlassPane().setVisible(false);
            setFocus();
		}
    }
    
    /**
     * Just a test method.
     */
    public static void test() {
        // Builds a demo frame of 510 by 460 at screen position 300,100 with sample texts;
        // MyGuiActionListener prints the values when Log on is clicked.
        JFrame f = new JFrame("Single Tool Login View");
        SingleToolLogonView view = new SingleToolLogonView(); 
        MyGuiActionListener listener = new MyGuiActionListener(view);
        view.setListener(listener);
        view.setTitle("SAP NetWeaver");
        view.setSubTitle("SAPinst Installation GUI");
        view.setDescription("<html>Welcome to the SAPinst installation." +
                   			"<br>Enter the host name and TCP/IP port of the running SAPinst installation tool you want to log on to.</html>");
        f.setContentPane(view.getPeer());
        f.setLocation(300, 100);
        f.setSize(510, 460);
        f.show();
        // The frame is kept in the static field so that main can set its close operation after
        // test returns.
        m_fMain = f;
    }
    
    private static JFrame m_fMain;

    /**
     * Demo listener that prints the current host and port, so "abc" in the port field prints
     * port=-1.
     */
    private static class MyGuiActionListener extends GuiActionListener {
        private final SingleToolLogonView view;
        
        public MyGuiActionListener(SingleToolLogonView view) {
            super();
            this.view = view;
        }
        
        public void actionPerformed(SDTActionEvent e) {
            System.out.println("host=" + view.getHost());
            System.out.println("port=" + view.getPort());
        }
    }
            

    public static void main(String[] args) {
        // Settings are loaded before any view is built.
        GuiSettings.getInstance();
        test();
        // Closing the demo frame ends the JVM.
        m_fMain.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    }
}
