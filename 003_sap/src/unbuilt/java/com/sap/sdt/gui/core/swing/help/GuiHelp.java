package com.sap.sdt.gui.core.swing.help;

import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;
import com.sap.sdt.engine.core.help.SDTHelpCapableIF;
import com.sap.sdt.gui.core.help.HelpEvent;
import com.sap.sdt.gui.core.help.HelpListener;
import com.sap.sdt.gui.core.swing.controls.GuiControl;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Class GuiHelp handles user requests to show help texts.
 */
public class GuiHelp implements HelpListener {
	
	/**
	 * Instance of class "GuiHelp"
	 */
	private static GuiHelp instance;
	/**
	 * Help window for GuiHelp
	 */
	private GuiHelpWindow helpWindow;
	/**
	 * Helpresolver
	 */
	private SDTInternalListenerIF resolver = null;
	/**
	 * Control
	 */
	private SDTControlIF control = null;
	/**
	 * The frame used as the display for help
	 */
	private JFrame display;
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/help/GuiHelp.java#3 $";

	/**
	 * Method getInstance.
	 * @return GuiHelp
	 */
	public static GuiHelp getInstance(){
		// Created lazily on first use. The private constructor makes this the only way to get an
		// instance.
		if(instance == null)
			instance = new GuiHelp();
		return instance;
	}
	
	/**
	 * Method GuiHelp.
	 */
	private GuiHelp(){
		this.helpWindow = null;
	}

	/**
	 * Method setText.
	 * @param text
	 */
	public void setText(String text) {
		// The window is created and placed only on the first call, so the display must be set
		// first. Without a display it is placed at (0,0), and later calls keep that position.
		if(helpWindow == null) {
			helpWindow = new GuiHelpWindow(this.getDisplay());
			helpWindow.setLocation(this.calculateLocation());
		}
		// The control's additional help text always goes in front. Null text shows only the
		// additional text, and a blank result falls back to the placeholder.
		if(text != null)
			text = new StringBuffer().append(control.getAdditionalHelpText()).append(text).toString(); 
		else
			text = control.getAdditionalHelpText();
		if (text == null || (text.trim().length() == 0) )
			text = "No help available .";
		
		helpWindow.setText(text);
		helpWindow.show();
	}

	/**
	 * Method helpRequested. The user invokes Help on ActiveControl, the control requests
	 * its helpresolver to resolve the ITEMID, or it just shows the additional text
	 * it carries. The helpwindow will be shown in case of any request, either it's fresh 
	 * created or shown after handling a resolveItemID request
	 * @param helpEvent
	 */
	public void helpRequested(HelpEvent helpEvent) {
		SDTHelpCapableIF control = helpEvent.getHelpSource();
		String id = control.getHelpItemID();
		// Without an item ID the control's own help text is shown directly. Otherwise the ID is
		// sent to the control's resolver.
		if((id == null) || (id.length() <= 0)) {
				this.control = (SDTControlIF) control;
				this.setText(control.getHelp());
		} else
			this.resolveHelpItemID(control , id);
		// The focus owner is captured now and refocused later on the event queue, after the help
		// window has been shown.
		if(this.getDisplay() == null)
			return;
		final Component comp = this.getDisplay().getFocusOwner();
		// Give the focus back to the display and its previous focus owner
		SwingUtilities.invokeLater(
				new Runnable(){
					public void run(){
						GuiHelp.this.getDisplay().requestFocus();
						comp.requestFocusInWindow();}
						}		
		);
		
	}
	
	/**
	 * A null control reuses the control and resolver from the previous request.
	 */
	public synchronized void resolveHelpItemID(SDTHelpCapableIF control, String id) {
		if(control != null) {
			this.control = (SDTControlIF)control;
			this.resolver = control.getResolver();
		}
		SDTInternalEvent event = new SDTInternalEvent(this.control , "resolveItem" , id);
		this.resolver.eventPerformed(event);
	}

	/**
	 * Method setHelp. Registers the help instance as help listener of the control
	 * @param control
	 */
	public static void setHelp(SDTHelpCapableIF control) {
		((GuiControl) control).addHelpListener(GuiHelp.getInstance());
	}
	
	/**
	 * Returns the display.
	 * @return JFrame the frame used as the display for help. 
	 */
	public JFrame getDisplay() {
		return display;
	}

	/**
	 * Sets the frame to be used as the display for help.
	 * @param parentComponent The display (frame).
	 */
	public void setDisplay(JFrame parentComponent) {
		this.display = parentComponent;
	}
	
	/**
	 * Method hideHelp.
	 */
	public void hideHelp() {
		if(helpWindow != null)
			helpWindow.setVisible(false);
	}
	
	/**
	 * Method calculateLocation. calculates the location of the helpwindow. Position is not on the active view,
	 * but near to the shell
	 * @return Point
	 */
	private Point calculateLocation() {
		
		if(display != null) {
			Point location = display.getLocation();
			Dimension maxSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension helpDim = helpWindow.getSize();
			Dimension shellSize = display.getSize();
			Point frameLocation = display.getLocationOnScreen();
			// How far the help window plus a 10 px gap would run past the right screen edge. Frame
			// x=100, width 750, help 300, screen 1024: right=136, so the window moves left to
			// x=714 and ends 10 px from the edge.
			int right = frameLocation.x + display.getSize().width + helpDim.width + 10 - maxSize.width; 
			// Vertically, the window always sits a quarter of the frame height below the frame's
			// top.
			if(right > 0)
				location.translate(shellSize.width - right, shellSize.height / 4);
			else
				location.translate(shellSize.width, shellSize.height / 4);
			return location;
		} else {
			return new Point();
		}
	}

}
