/*
 * Panel meant as a viewport view that always fills the viewport's width, and fills its height when
 * the content is shorter or scrolling is switched off, scrolling vertically otherwise. Every
 * constructor ends with a BorderLayout, left alignment and opaque painting, ignoring its
 * arguments.
 */
package com.sap.sdt.gui.core.swing.util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;

/**
 * JPannel extension serving as a scrollable container of
 * components for sequential access. 
 * <p>
 * The <code>JScrollablePanel</code> sets the main container
 * the <code>BorderLayout</code>.
 * </p>
 *
 * ----------------------------------------------------------------------------------
 *
 */
public class JScrollablePanel extends JPanel implements Scrollable
{

	/**
	 * When false, the panel always takes the viewport's height, so no vertical scrolling happens.
	 */
	private boolean scrolling = true;


	/**
	 * Constructor
	 * Calls <code>JPanel.JPanel()</code>
	 *
	 */
	public JScrollablePanel()
	{
		super();

		setLayout(new BorderLayout());
		setAlignmentX(LEFT_ALIGNMENT);
		setOpaque(true);
	}


	/**
	 * Constructor
	 * Ignores the arguments and calls <code>JScrollablePanel()</code>
	 *
	 */
	public JScrollablePanel(LayoutManager layout)
	{
		this();
	}

	/**
	 * Constructor
	 * Ignores the arguments and calls <code>JScrollablePanel()</code>
	 *
	 */
	public JScrollablePanel(boolean isDoubleBuffered)
	{
		this();
	}

	/**
	 * Constructor
	 * Ignores the arguments and calls <code>JScrollablePanel()</code>
	 *
	 */
	public JScrollablePanel(LayoutManager layout, boolean isDoubleBuffered)
	{
		this();
	}

	public void setScrollingEnabled(boolean enabled)
	{
		this.scrolling = enabled;
	}

	public boolean getScrollableTracksViewportHeight()
	{
		boolean tracking = false;

		// Outside a viewport the panel keeps its preferred height.
		if(getParent() instanceof JViewport)
		{
			// Stretch only when the viewport is taller than the content; a 300-pixel viewport over
			// 200-pixel content stretches it, a 150-pixel viewport scrolls it.
			if(this.scrolling)
				tracking = ((JViewport)getParent()).getHeight() > getPreferredSize().height;
			else
				tracking = true;
		}

		return tracking;
	}

	/**
	 * Width always follows the viewport, so content never scrolls horizontally.
	 */
	public boolean getScrollableTracksViewportWidth()
	{
		return true;
	}


	/**
	 * Arrow scrolling moves 5 pixels in either orientation, while block scrolling below moves one
	 * full visible page.
	 */
	public int getScrollableUnitIncrement(Rectangle visibleRect, 
		int orientation, 
		int direction) 
	{
		switch (orientation) 
		{
		case SwingConstants.HORIZONTAL:
			return 5;
		case SwingConstants.VERTICAL:
			return 5;
		default:
			throw new IllegalArgumentException("Invalid orientation: " + orientation);
		}
	}

	public int getScrollableBlockIncrement(Rectangle visibleRect, 
		int orientation, 
		int direction) 
	{
		switch (orientation) 
		{
		case SwingConstants.HORIZONTAL:
			return visibleRect.width;
		case SwingConstants.VERTICAL:
			return visibleRect.height;
		default:
			throw new IllegalArgumentException("Invalid orientation: " + orientation);
		}
	}

	public Dimension getPreferredScrollableViewportSize() 
	{
                Dimension dim = super.getPreferredSize();
		return dim;
	}

}
