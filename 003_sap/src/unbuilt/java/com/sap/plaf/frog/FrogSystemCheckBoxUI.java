package com.sap.plaf.frog;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Provides the java.swing.plaf.CheckBoxUI implementation to paint a SystemCheckBox for
 * the Frog Look And Feel.
 */
public class FrogSystemCheckBoxUI extends FrogCheckBoxUI
{

	public final static String __PerforceId =
		"$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/FrogSystemCheckBoxUI.java#1 $";

	/** Shared instance returned by createUI. */
	private static final FrogSystemCheckBoxUI checkboxUI = new FrogSystemCheckBoxUI();

	private boolean mHueShiftInitialized = false;

	public void installDefaults(AbstractButton b)
	{
		super.installDefaults(b);

		// The gap is set only on the first install of the shared instance.
		if (mHueShiftInitialized == false)
		{
			defaultTextIconGap = 8; // gap between icon and text
		}

		mHueShiftInitialized = true;
	}

	/**
	 * Singleton.
	 */
	public static ComponentUI createUI(JComponent b)
	{
		return checkboxUI;
	}

   /**
   * Paints the text area background and the text
   */
	protected void paintText(Graphics g, JComponent c, Rectangle textRect, String text)
	{
		// c must be a SystemCheckBox. The fill starts one pixel left of the text and is inset 2
		// pixels top and bottom. For example, width 100, gap 8 and text x 20 give a fill from 19
		// to 93. The fill must come before super paints the text.
		g.setColor(((SystemCheckBox)c).getTextAreaBackground());
		g.fillRect(textRect.x-1, textRect.y+2, c.getWidth() - defaultTextIconGap - (textRect.x - 2), textRect.height-4);
		super.paintText(g, c, textRect, text);
	}
}
