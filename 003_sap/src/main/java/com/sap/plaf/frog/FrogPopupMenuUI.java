/*
 * Gives each popup menu its own UI. installUI always sets the background to the themed list color.
 * getPreferredSize installs a docked border for popups invoked from a menu bar item and an
 * undocked border otherwise. It does this before the size is measured, so the chosen border's
 * insets count toward the size.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPopupMenuUI;

public class FrogPopupMenuUI extends BasicPopupMenuUI
{

	public static ComponentUI createUI(JComponent x)
	{
		return new FrogPopupMenuUI();
	}
	
	public void installUI(JComponent c)
	{
		super.installUI(c);
		c.setBackground(SystemHueShift.getColor(c,"List.background") );
	}
	
	
	// Installs different borders, depending on whether the popup is
	// invoked from the menu bar or from elsewhere.
	public Dimension getPreferredSize(JComponent c)
	{
		// Without an invoker the current border is kept. installBorder replaces only a null or
		// UIResource border.
		if (popupMenu.getInvoker() != null) {
			if (popupMenu.getInvoker().getParent() instanceof JMenuBar) {
				LookAndFeel.installBorder(popupMenu,"PopupMenu.dockedBorder");
			}
			else {
				LookAndFeel.installBorder(popupMenu,"PopupMenu.undockedBorder");
			}
		}
		return super.getPreferredSize(c);
	}
}
