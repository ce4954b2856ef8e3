/*
 * Paints a group box's title as a filled, tab-shaped polygon in the top-left corner, with a line
 * along its bottom edge and a slanted right edge, and then draws the text on top. A single shared
 * instance serves every GroupBox, so it keeps no per-component state. installUI and uninstallUI
 * add or remove the themed border, and they set or clear the background. update fills opaque
 * components with the themed background and then calls paint. paint draws nothing when the text is
 * null or empty.
 */
package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Polygon;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.PanelUI;
import javax.swing.plaf.UIResource;

public class FrogGroupBoxUI extends PanelUI
{	
    public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/FrogGroupBoxUI.java#1 $";    	
    
	private static final FrogGroupBoxUI mFrogGroupBoxUI = new FrogGroupBoxUI();
	/**
	 * Horizontal pixel offset of the title text, and the gap between the text's end and the start
	 * of the slanted edge.
	 */
	private static int mTextGap = 7;

	public static ComponentUI createUI(JComponent c)
	{
		return mFrogGroupBoxUI;
	}
	public void installUI(JComponent c)
	{
		GroupBox b = (GroupBox) c;
		
		super.installUI(c);
		installDefaults(b);
	}
	protected void installDefaults(GroupBox b)
	{
		Color bg = b.getBackground();
		// A null background or a UIResource background gets the themed color, while a color set by
		// the application is kept.
		if (bg == null || (bg instanceof UIResource)) {
			b.setBackground(UIManager.getColor("GroupBox.background"));
		}

		LookAndFeel.installBorder(b, "GroupBox.border");
	}

	public void uninstallUI(JComponent c)
	{
		super.uninstallUI(c);
		uninstallDefaults((GroupBox) c);
	}
	protected void uninstallDefaults(GroupBox b)
	{
		LookAndFeel.uninstallBorder(b);
		b.setBackground(null);
	}

	public void update(Graphics g, JComponent c)
	{
		if (c.isOpaque()) {
			g.setColor(UIManager.getColor("GroupBox.background"));
		    g.fillRect(0,0, c.getWidth(),c.getHeight());
		}
		paint(g,c);
	}

	public void paint(Graphics gc, JComponent c)
	{
		FontMetrics fm = gc.getFontMetrics();
		int ascent = fm.getAscent();
		String text = ((GroupBox) c).getText();
		
		if ((text == null) || (text.equals("")))
			return;
		
		Polygon textFrame = new Polygon();
		
		// Vorbereitung: Poligon:
		int y1 = 1;
		int x1 = 1;
		textFrame.addPoint(x1, y1);
		// For example, with ascent 12 and text width 50, the points are (1,1), (75,1), (57,18) and
		// (1,18). The top-right x is 50+7+12+6 = 75 and the bottom y is 12+12/2 = 18, so the right
		// edge slopes down and to the left.
		textFrame.addPoint(fm.stringWidth(text)+mTextGap+ascent+ascent/2,y1);
		textFrame.addPoint(fm.stringWidth(text)+mTextGap,ascent+ascent/2);
		textFrame.addPoint(x1,ascent+ascent/2);
			
		gc.setClip(gc.getClipBounds().x,gc.getClipBounds().y,gc.getClipBounds().width,gc.getClipBounds().height);
		gc.setColor(UIManager.getColor("GroupBox.textBackground"));
		gc.fillPolygon(textFrame);
		gc.setColor(UIManager.getColor("GroupBox.textBorderColor"));
		// Draws the bottom edge from x 0 to the slant's foot, then the slant up to y 0, which
		// outlines the polygon's lower and right sides.
		gc.drawLine(0,ascent+ascent/2,fm.stringWidth(text)+mTextGap,ascent+ascent/2);		
		gc.drawLine(fm.stringWidth(text)+mTextGap,ascent+ascent/2,fm.stringWidth(text)+mTextGap+ascent+ascent/2 , 0);
		
		gc.setColor(((GroupBox) c).getForeground());
		// The baseline at ascent+1 puts the text's top just below the polygon's top edge at y 1.
		gc.drawString(text, mTextGap, ascent+1);
		gc.setColor(UIManager.getColor("GroupBox.textBorderColor"));

	}

}
