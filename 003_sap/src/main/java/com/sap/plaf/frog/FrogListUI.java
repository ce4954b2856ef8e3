/*
 * Gives each list its own UI instance. Before delegating to the basic list painting, update
 * replaces a null or ColorUIResource background with the themed list color, so a color set by the
 * application stays.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicListUI;

public class FrogListUI extends BasicListUI
{
	public static final String __PerforceId = "$Id$";	

	public static ComponentUI createUI(JComponent c)
	{
		// A new instance per list, unlike the shared panel UI.
		return new FrogListUI();
	}

	/** Applies the themed list background, then delegates to the basic list UI.
	 */
	public void update(Graphics g, JComponent c)
	{
		if (c.isOpaque()) {
		    if ((c.getBackground()== null)||
			(c.getBackground()instanceof ColorUIResource)) {
			    c.setBackground(SystemHueShift.getColor(c, "List.background") );
			}
		}
		super.update(g,c);
	}
}
