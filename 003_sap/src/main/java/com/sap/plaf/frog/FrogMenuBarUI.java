/*
 * Provides the menu bar UI, which prefers a platform-native menu bar UI when one can be loaded
 * through reflection. installUI runs the basic installation first; that installation calls
 * installDefaults, which applies the themed border. installUI then attaches a listener that
 * reapplies the border whenever a "system" or "theme" property changes. uninstallUI detaches that
 * listener before the basic uninstallation. update fills opaque bars with the themed menu bar
 * color no matter what the component's own background is.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuBarUI;

public class FrogMenuBarUI extends BasicMenuBarUI
{
	protected SystemListener mSystemListener;

	public static ComponentUI createUI(JComponent c)
	{
		// Little hack to get the Apple MenuBarUI, if there is one.
		ComponentUI compUI = null;
		// createOSUI returns null whenever the wrapper class or both native UI classes are
		// unavailable, which falls through to the frog UI.
		compUI = createOSUI(c);
		if (compUI != null) {
			return compUI;
		}
		
		return new FrogMenuBarUI();
	}

	/**
	 * @see javax.swing.plaf.ComponentUI#uninstallUI(JComponent)  
	 */
	public void uninstallUI(JComponent c)
	{
		/*
		    Removes this UI as a listener of the JComponent.
		*/
		c.removePropertyChangeListener(mSystemListener);	    
		// The listener is removed first so that it no longer reacts while the basic UI tears down.
		super.uninstallUI(c);
	}

	public void installUI(JComponent c)
	{
		super.installUI(c);
		
		// Listen for theme and system change
		if (mSystemListener == null) {
			// Created once per UI instance and reused if the same UI is installed again.
			mSystemListener = createSystemListener();
		}
		c.addPropertyChangeListener(mSystemListener);
	}

	public void installDefaults()
	{
		super.installDefaults();
		// setBorder uses the menuBar field, which the basic installUI assigns before it calls
		// installDefaults.
		setBorder();
	}
	
	public void update(Graphics g, JComponent c)
	{
		if (c.isOpaque()) {
			// use the 'background color', if possible!
			g.setColor(SystemHueShift.getColor(c, "MenuBar.background"));
			g.fillRect(0,0, c.getWidth(),c.getHeight());
		}
		paint(g,c);
	}

	private void setBorder()
	{
		Border b = SystemHueShift.getBorder(menuBar, "MenuBar.border");
		menuBar.setBorder(b);
	}

	protected SystemListener createSystemListener()
	{
		return new SystemListener();
	}

	class SystemListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			String name = e.getPropertyName();
			// Only these two property names trigger work, and all other property changes are
			// ignored.
			if (name.equals("system") || name.equals("theme")) {
				setBorder();
			}
		}
	}

	private static ComponentUI createOSUI(JComponent c) {
		Class theInputClass   = null;
		// If the class is missing, the reference stays null and the method returns null.
		try { theInputClass = Class.forName("com.sap.platin.base.macosx.menu.GuiMacOSXMenuBarWrap"); } catch (ClassNotFoundException exc) { /* ignore */ }

		if (theInputClass == null) {
			return null;
		}
		
		// Compares exact class names, so a subclass of the wrapper does not match.
		if (c.getClass().getName().equals(theInputClass.getName())) {
			try {
				// Any exception, including one from instantiation, falls back to the older class.
				// If that also fails, execution continues to the final return null.
				Class theRef = Class.forName("apple.laf.AquaMenuBarUI");
				return (ComponentUI)theRef.newInstance();
			} catch (Exception exc) {
				// try the old UI
				try {
					Class theOldRef = Class.forName("com.apple.mrj.swing.MacMenuBarUI");
					return (ComponentUI)theOldRef.newInstance();
				} catch (Exception exc1) { /* ignore */ }
			}
		}
		return null;
	}
}
