/*
 * Uses one shared panel UI that picks a border and a fill from client properties. installUI
 * applies its border rules in order, and the last one that matches wins: a component that is
 * itself a UIResource always ends with no border. update checks opaque panels against these
 * properties in turn: toolBarPane, OKCodeFieldPanel, GridWidth, Grid, a parent carrying
 * TabbedPane, then SashOrientation. The first match decides the fill, and any other panel falls
 * back to its own background or a themed one. Non-opaque panels go straight to the basic update.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicPanelUI;

public class FrogPanelUI extends BasicPanelUI
{
	public static final String __PerforceId = "$Id$";
	protected static FrogPanelUI frogPanelUI = new FrogPanelUI();

	public static ComponentUI createUI(JComponent c)
	{
		return frogPanelUI;
	}
	
	public void installUI(JComponent c)
	{
		super.installUI(c);
		String mStatusObject = (String) c.getClientProperty("statusbar");
		if ((mStatusObject != null) && (mStatusObject.equals("statusMainBorder"))) {
			c.setBorder(null);
		}
		if (c.getClientProperty("workingpane") != null) {
			c.setBorder(new FrogBorders.WorkingAreaBorder());
		}
		// This rule runs last, so it also removes a working-area border set just above.
		if (c instanceof UIResource) {
			c.setBorder(null);
		}
	}
	
	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
		// Only UIResource borders are cleared, so a border set by the application survives
		// uninstallation.
		if (c.getBorder() instanceof UIResource) {
			c.setBorder(null);
		}
	}
	
	public void update(Graphics g, JComponent c)
	{
		if (c.isOpaque()) {
			// tool bar pane support
			if (c.getClientProperty("toolBarPane") != null) {
				g.setColor(SystemHueShift.getColor(c, "TitleBar.background"));
				g.fillRect(0,0, c.getWidth(),c.getHeight());
				paint(g,c);                
				return;
			}
			else if (c.getClientProperty("OKCodeFieldPanel") != null) {
				g.setColor(SystemHueShift.getColor(c, "Panel.okCodeField.Background"));
				g.fillRect(0,0, c.getWidth(),c.getHeight());
				paint(g,c);
				return;
			}
			else if (c.getClientProperty("GridWidth") != null) {
				int gridWidth = ((Integer)c.getClientProperty("GridWidth")).intValue();

				// The basic update first fills the panel with its background. The grid is then
				// drawn over that fill.
				super.update(g,c);
				// A grid width of zero or less skips the frame and the lines, which also keeps the
				// loop steps positive.
				if (gridWidth > 0) {
					Rectangle bounds = c.getBounds();
					g.setColor(Color.darkGray);
					g.drawRect(0,0,bounds.width-1,bounds.height-1);
					g.drawRect(1,1,bounds.width-3,bounds.height-3);

					// For example, with a grid width of 10 and a panel width of 35, vertical lines
					// are drawn at x 10, 20 and 30. The two rectangles above form a 2-pixel frame.
					for (int x=gridWidth; x< bounds.width; x+=gridWidth) 
						g.drawLine(x,0, x,bounds.height);
					for (int y=gridWidth; y< bounds.height; y+=gridWidth) 
						g.drawLine(0,y, bounds.width,y);
				}
				paint(g,c);
				return;
			}
			else if (c.getClientProperty("Grid") != null) {
				g.setColor(SystemHueShift.getColor(c, "StatusBar.background"));
				g.fillRect(0,0, c.getWidth(),c.getHeight());
				paint(g,c);
				return;
			}
			else if ((c.getParent() != null && c.getParent() instanceof JComponent)
				&& (((JComponent)c.getParent()).getClientProperty("TabbedPane") != null)) {
				g.setColor(SystemHueShift.getColor(c, "TabbedPane.primaryTabBackground"));
				g.fillRect(0,0, c.getWidth(),c.getHeight());
				paint(g,c);
				return;
			}
			else if (c.getClientProperty("SashOrientation") != null) {
				// Boolean.TRUE gives three vertical lines at x 0 to 2 (dark, white, dark). Any
				// other value gives the same pattern horizontally. This branch fills no background
				// and does not call paint.
				if (c.getClientProperty("SashOrientation") == Boolean.TRUE) {
					g.setColor(new Color(0x40, 0x40, 0x40));
					g.drawLine(0,0, 0, c.getHeight());
					g.drawLine(2,0, 2, c.getHeight());
					g.setColor(Color.white);
					g.drawLine(1,0, 1, c.getHeight());
				}
				else {
					g.setColor(new Color(0x40, 0x40, 0x40));
					g.drawLine(0,0, c.getWidth(), 0);
					g.drawLine(0,2, c.getWidth(), 2);
					g.setColor(Color.white);
					g.drawLine(0,1, c.getWidth(), 1);
				}
				return;
			}
			else {
				//use the 'background color' if possible!
				g.setColor(c.getBackground());
				// Themed colors replace the background only when it is null or a UIResource. A
				// panel marked DoNotFrog keeps its own background.
				if ((c.getBackground() instanceof ColorUIResource) ||
					(c.getBackground() == null)) {
					if (c.getParent() instanceof JTabbedPane) {
						g.setColor(SystemHueShift.getColor(c, "TabbedPane.primaryTabBackground"));
					}
					else if (c.getClientProperty("toolbarType") != null) {
						g.setColor(SystemHueShift.getColor(c, "ToolBar.controlbackground"));
					}
					else if (c.getClientProperty("DoNotFrog") == null) {
						g.setColor(SystemHueShift.getColor(c, "Panel.background"));
					}
				}
				g.fillRect(0,0, c.getWidth(),c.getHeight());
				paint(g,c);
			}
		}
		else {
			super.update(g,c);
		}
		
	}
}
