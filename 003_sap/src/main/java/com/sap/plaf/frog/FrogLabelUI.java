package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Frog label UI.
 */
public class FrogLabelUI extends BasicLabelUI
{
	public static final String __PerforceId = "$Id$";
	
	/** Shared instance of the FrogLabelUI. */
	protected static FrogLabelUI frogLabelUI = new FrogLabelUI();
	/**
	 * SystemListener for property change.
	 */
	protected SystemListener mSystemListener;

	/**
	 * Creates an UI for the given JComponent.
	 * @param c The JComponent to receive an UI.
	 * @return The shared UI.
	 */	
	public static ComponentUI createUI(JComponent c)
	{
		return frogLabelUI;
	}

	/***********************************************************************
	* Paints the label text in 'disabled' color when the label is disabled.
	*
	* @param l The JLabel that requires painting.
	* @param g The Graphics instance to draw with.
	* @param s The text to draw.
	* @param textX The X offset of the drawing position.
	* @param textY The Y offset of the drawing position.
	***********************************************************************/
	protected void paintDisabledText(JLabel l, Graphics g, String s,
		int textX, int textY)
	{   
		//Character for the '_'
		int accChar = l.getDisplayedMnemonic();
		// The colour is looked up per label on every paint, so a theme change shows without
		// reinstalling.
		g.setColor(SystemHueShift.getColor(l, "Label.disabledForeground"));
		// Calls drawString to underline the mnemonic.
		BasicGraphicsUtils.drawString(g, s, accChar, textX, textY);
	}


	/**
	* Installs the UI for a component. This method is called when the specified
	* component is being installed.
	* @param c The component that is having this UI installed.
	*/
	public void installUI(JComponent c)
	{
		String mStatusObject = null;
		super.installUI(c);
		// The listener is created on first install only and then added to every label that uses
		// the shared UI.
		if (mSystemListener == null) {
			mSystemListener = createSystemListener();
		}
		c.addPropertyChangeListener(mSystemListener);
		// A "statusbar" client property that is not a String throws ClassCastException here.
		mStatusObject = (String) c.getClientProperty("statusbar");
		if (mStatusObject != null) {
			if (mStatusObject.equals("statusTextfield")) {
				LookAndFeel.installBorder(c, "StatusBar.textfieldBorder");
			}
			else if (mStatusObject.equals("systemInfo")) {
				LookAndFeel.installBorder(c, "StatusBar.systemInfoBorder");
			}
			else if (mStatusObject.equals("pcInfo")) {
				LookAndFeel.installBorder(c, "StatusBar.pcInfoBorder");
			}
			else if (mStatusObject.equals("insOvrField")) {
				// insOvrField deliberately shares the pcInfo border.
				LookAndFeel.installBorder(c, "StatusBar.pcInfoBorder");
			}
		}
		else {
			// A "toolbarType" property must be an Integer. The value 2 marks a title-bar label,
			// which gets the title-bar font and colour.
			if ((c.getClientProperty("toolbarType") != null) && (((Integer) c.getClientProperty("toolbarType")).intValue() == 2)) {
				c.setFont(SystemHueShift.getFont(c, "TitleBar.font"));
				c.setForeground(SystemHueShift.getColor(c, "TitleBar.foreground"));
			}
		}
	}

	/**
	* Paints in <code>foreground</code> color when label is enabled.
	* @param l The JLabel to paint.
	* @param g The Graphics instance to use for drawing.
	* @param s The string to paint.
	* @param textX The X offset of the drawing position.
	* @param textY The Y offset of the drawing position.
	*/
	protected void paintEnabledText(JLabel l, Graphics g, String s,
		int textX, int textY)
	{
		int accChar = l.getDisplayedMnemonic();
		// use 'foreground color', if possible
		if ((l.getClientProperty("toolbarType") != null) && (((Integer) l.getClientProperty("toolbarType")).intValue() == 2)) {
			g.setColor(SystemHueShift.getColor(l, "TitleBar.foreground"));
		}
		else {
			g.setColor(l.getForeground());
		}
		// Calls drawString to underline the mnemonic.
		BasicGraphicsUtils.drawString(g, s, accChar, textX, textY);
	}
	
	/* PreferredSize Definitions (modified versions of their super-equivalents) */
	private static Rectangle iconR = new Rectangle();
	/**
	 * These rectangles are static scratch space shared by all labels. getPreferredSize therefore
	 * relies on being called on the event thread only.
	 */
	private static Rectangle textR = new Rectangle();
	private static Rectangle viewR = new Rectangle();
	private static Insets viewInsets = new Insets(0, 0, 0, 0);
	
	/** Get the preferred size for this component */
	public Dimension getPreferredSize(JComponent c)
	{
		int dy = 0;
		JLabel label = (JLabel) c;
		String text = label.getText();
		Icon icon = label.getIcon();
		Insets insets = label.getInsets(viewInsets);
		Font font = label.getFont();
		int dx = (insets.left + insets.right);
		
		dy = (insets.top + insets.bottom);	
		// With no icon and either no text or no font, the size is just the insets.
		if ((icon == null) && ((text == null) || ((text != null) && (font == null)))) {
			return new Dimension(dx, dy);
		}
		else if ((text == null) || ((icon != null) && (font == null))) {
			// Reaching here with null text means an icon exists. Without a font, any text is
			// ignored and only the icon is measured.
			return new Dimension(icon.getIconWidth() + dx, icon.getIconHeight() + dy);
		}
		else  {
			FontMetrics fm = label.getToolkit().getFontMetrics(font);;
			
			iconR.x = iconR.y = iconR.width = iconR.height = 0;
			textR.x = textR.y = textR.width = textR.height = 0;
			viewR.x = dx;
			viewR.y = dy;
			// A 32767 × 32767 view lets the layout place icon and text without clipping.
			viewR.width = viewR.height = 32767;
			
			layoutCL(label, fm, text, icon, viewR, iconR, textR);
			
			int x1 = Math.min(iconR.x, textR.x);
			int x2 = Math.max(iconR.x + iconR.width, textR.x + textR.width);
			int y1 = Math.min(iconR.y, textR.y);
			int y2 = Math.max(iconR.y + iconR.height, textR.y + textR.height);
			Dimension rv = new Dimension(x2 - x1, y2 - y1);
			
			// When the icon is nearly as tall as the content, the vertical padding becomes a fixed
			// 3 instead of the insets. Example: content 16, insets 0, icon 16 gives height 19.
			if ((icon != null) && (((rv.height + dy) - icon.getIconHeight()) <= 2)) {   
				//we have small descent below the text: enlarge the BB to include it!
				dy = 3;
			}
			rv.width += dx;
			rv.height += dy;
			
			return rv;
		}
	}

	
	
	/**
	* Updates the FrogLabelUI.
	* @param g The Graphics instance to use for drawing.
	* @param c component for which to paint.
	*/
	public void update(Graphics g, JComponent c)
	{

		if (c.isOpaque()) {
			// use 'background color' if possible, in status bar and table: use another color!
			if ((c.getClientProperty("statusbar") == null) && (c.getClientProperty("Table") == null)) {
				g.setColor(c.getBackground());
			}
			else {
			    g.setColor(SystemHueShift.getColor(c, "StatusBar.background"));
			}
			g.fillRect(0,0, c.getWidth(),c.getHeight());
		}		
		paint(g,c);
	}
	
	
	protected void uninstallDefaults(JLabel c)
	{
		super.uninstallDefaults(c);
		// BasicLabelUI.uninstallUI calls this, so the shared listener is detached per label.
		c.removePropertyChangeListener(mSystemListener);
	}
		
	protected SystemListener createSystemListener()
	{
		return new SystemListener();
	}
	
	class SystemListener implements PropertyChangeListener
	{
		public void propertyChange(PropertyChangeEvent e)
		{
			JComponent c;
			String name = e.getPropertyName();
			c = (JComponent) e.getSource();

			// Only title-bar labels react, and only to "system" or "theme" changes. Their font is
			// refreshed but not their colour.
			if ((name.equals("system") || name.equals("theme")) &&
				((c.getClientProperty("toolbarType") != null) && 
				 (((Integer) c.getClientProperty("toolbarType")).intValue() == 2))) {
				((JLabel) c).setFont(SystemHueShift.getFont(c, "TitleBar.font"));
			}
		}
	}
}
