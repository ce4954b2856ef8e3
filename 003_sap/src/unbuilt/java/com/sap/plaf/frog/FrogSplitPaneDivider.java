/*
 * Replaces the Swing split pane divider's one-touch buttons and their layout for the Frog look and
 * feel. The constructor installs FrogDividerLayout, which centres the two buttons in the divider,
 * or moves them out of view when the split pane is not one-touch expandable. Each button gets a
 * nested UI that paints its arrow pixel by pixel from a small integer grid, mapping grid values to
 * a four-colour palette. The nested UIs keep a reference to the divider and read its orientation,
 * split pane and divider size through the package-level accessor methods.
 */
package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * An instance of <code>BasicSplitDivider</code> is used to divide
 * two <code>Componenets</code> that are contained in a <code>JSplitPane
 *</code>. There are two insets for the <code>BasicSplitPaneDivider
 *</code>: the "regular" insets of the divider are obtained using the
 * 'getInsets' method, and the 'dividerSize' which is the wideth of the
 * divider, that is obtained with the 'getDividerSize' method.
 *
 * @see javax.swing.plaf.basic.BasicSplitPaneUI
 */
public class FrogSplitPaneDivider extends BasicSplitPaneDivider
{
	// the size of the one touch expandable buttons the divider contains
	protected static final int ONE_TOUCH_SIZE = 8;

	/**
	 * setLayout replaces the layout the superclass constructor installed, so button placement
	 * follows FrogDividerLayout.
	 */
	public FrogSplitPaneDivider( BasicSplitPaneUI splitPaneUI )
	{
		super( splitPaneUI );

        setLayout( new FrogDividerLayout() );
		setBackground( UIManager.getColor( "SplitPane.background" ) );
	}

	/**
	 * Each button UI keeps this divider so it can read the divider size and orientation at paint
	 * time; the border is the look and feel's label focus border.
	 */
	protected JButton createLeftOneTouchButton()
	{
		JButton b = new JButton();
		b.setFocusPainted( true );
		b.setBorderPainted( true );
		b.setUI( new LeftOneTouchButtonUI( this ) );
		b.setBorder( new FrogBorders.LabelFocusBorder() );

		return b;
	}

	protected JButton createRightOneTouchButton()
	{
		JButton b = new JButton();
		b.setFocusPainted( true );
		b.setBorderPainted( true );
		b.setUI( new RightOneTouchButtonUI( this ) );
		b.setBorder( new FrogBorders.LabelFocusBorder() );

		return b;
	}

	public static class RightOneTouchButtonUI extends FrogButtonUI
	{
		// buffer to use for width 7
		int[][] buffer =
		{
			/* 0 */{2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2},
			/* 1 */{0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3},
			/* 2 */{0, 0, 1, 1, 1, 1, 1, 1, 1, 3, 0},
			/* 3 */{0, 0, 0, 1, 1, 1, 1, 1, 3, 0, 0},
			/* 4 */{0, 0, 0, 0, 1, 1, 1, 3, 0, 0, 0},
			/* 5 */{0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0}
		};

		/**
		 * Source of the orientation, split pane and divider size that paint needs.
		 */
		final FrogSplitPaneDivider divider;

		public RightOneTouchButtonUI( FrogSplitPaneDivider divider )
		{
			this.divider = divider;
		}

		/**
		 * Fills the whole button with SplitPane.background whether or not the button is opaque,
		 * then paints the arrow over it.
		 */
		public void update( Graphics g, JComponent c )
		{
			// clear the background before painting the arrow
			g.setColor( UIManager.getColor( "SplitPane.background" ) );
			g.fillRect( 0, 0, c.getWidth(), c.getHeight() );

			paint( g, c );
		}

		public void paint( Graphics g, JComponent c )
		{
			JSplitPane splitPane = divider.getSplitPaneFromSuper();
			if ( splitPane != null )
			{
				// blockSize is the divider size capped at 7, and the inner loop reads grid rows 0
				// to blockSize-2. A divider of 7 or more shows all six rows, while a divider of 5
				// shows only rows 0 to 3 and cuts off the arrow tip.
				int oneTouchSize = ONE_TOUCH_SIZE - 1;
				int orientation = divider.getOrientationFromSuper();
				int blockSize = Math.min( divider.getDividerSize(), oneTouchSize );

				// Grid values index this palette; cells holding 0 are skipped, so the cleared
				// background shows through.
				Color colors[] = {
									 c.getBackground(),
					/*1*/FrogLookAndFeel.getPrimaryControlDarkShadow(),
					/*2*/FrogLookAndFeel.getPrimaryControlInfo(),
					/*3*/FrogLookAndFeel.getPrimaryControlHighlight() };

				// clear the background before painting the arrow
				g.setColor( UIManager.getColor( "SplitPane.background" ) );
				g.fillRect( 0, 0, c.getWidth(), c.getHeight() );

				// While the button is pressed, fill cells (value 1) take the colour of value 2, so
				// the arrow body and its edge share one colour.
				if ( ( (JButton)c ).getModel().isPressed() )
				{
					colors[1] = colors[2];
				}

				// Each cell becomes one pixel, offset by 1 from the button origin. In a vertical
				// split, grid rows run down the screen, giving a line along the top with a
				// triangle narrowing to a point below it. The other branch transposes the grid so
				// that rows run across.
				if ( orientation == JSplitPane.VERTICAL_SPLIT )
				{
					for ( int y = 1; y <= buffer[0].length; y++ )
					{
						for ( int x = 1; x < blockSize; x++ )
						{
							if ( buffer[x - 1][y - 1] != 0 )
							{
								g.setColor( colors[buffer[x - 1][y - 1]] );
								g.drawLine( y, x, y, x );
							}
						}
					}
				}
				else
				{
					for ( int y = 1; y <= buffer[0].length; y++ )
					{
						for ( int x = 1; x < blockSize; x++ )
						{
							if ( buffer[x - 1][y - 1] != 0 )
							{
								g.setColor( colors[buffer[x - 1][y - 1]] );
								g.drawLine( x, y, x, y );
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Accessors for state of the superclass.
	 */
	int getOneTouchSizeFromSuper()
	{
		// These two return fixed values rather than reading superclass state; the layout uses
		// ONE_TOUCH_SIZE and the superclass ONE_TOUCH_OFFSET.
		return 6;
	}

	int getOneTouchOffsetFromSuper()
	{
		return 2;
	}

	/**
	 * Expose the superclass's protected fields through this divider; the button UIs get
	 * orientation and split pane this way.
	 */
	int getOrientationFromSuper()
	{
		return orientation;
	}

	JSplitPane getSplitPaneFromSuper()
	{
		return splitPane;
	}

	/**
	 * Public access to the one-touch buttons; the layout treats either one being null as not yet
	 * created.
	 */
	public JButton getLeftButtonFromSuper()
	{
	    return leftButton;
	}

	public JButton getRightButtonFromSuper()
	{
	    return rightButton;
	}

	/**
	 * Same drawing scheme as RightOneTouchButtonUI, with a grid whose point is in the top row and
	 * a highlight line along the bottom. Its paint does not clear the background itself and relies
	 * on update for that.
	 */
	public static class LeftOneTouchButtonUI extends FrogButtonUI
	{
		// buffer to use for width 7
		int[][] buffer =
		{
			/* 0 */{0, 0, 0, 0, 2, 2, 0, 0, 0, 0, 0},
			/* 1 */{0, 0, 0, 2, 1, 1, 1, 0, 0, 0, 0},
			/* 2 */{0, 0, 2, 1, 1, 1, 1, 1, 0, 0, 0},
			/* 3 */{0, 2, 1, 1, 1, 1, 1, 1, 1, 0, 0},
			/* 4 */{2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0},
			/* 5 */{0, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3},
			};

		final FrogSplitPaneDivider divider;

		public LeftOneTouchButtonUI( FrogSplitPaneDivider divider )
		{
			this.divider = divider;
		}

		public void update( Graphics g, JComponent c )
		{
			// clear the background before painting the arrow
			g.setColor( UIManager.getColor( "SplitPane.background" ) );
			g.fillRect( 0, 0, c.getWidth(), c.getHeight() );

			paint( g, c );
		}

		public void paint( Graphics g, JComponent c )
		{
			JSplitPane splitPane = divider.getSplitPaneFromSuper();
			if ( splitPane != null )
			{
				int oneTouchSize = ONE_TOUCH_SIZE - 1;
				int orientation = divider.getOrientationFromSuper();
				int blockSize = Math.min( divider.getDividerSize(), oneTouchSize );

				Color colors[] = {
									 c.getBackground(),
					/*1*/FrogLookAndFeel.getPrimaryControlDarkShadow(),
					/*2*/FrogLookAndFeel.getPrimaryControlInfo(),
					/*3*/FrogLookAndFeel.getPrimaryControlHighlight() };

				if ( ( (JButton)c ).getModel().isPressed() )
				{
					colors[1] = colors[2];
				}

				if ( orientation == JSplitPane.VERTICAL_SPLIT )
				{
					for ( int y = 1; y <= buffer[0].length; y++ )
					{
						for ( int x = 1; x < blockSize; x++ )
						{
							if ( buffer[x - 1][y - 1] != 0 )
							{
								g.setColor( colors[buffer[x - 1][y - 1]] );
								g.drawLine( y, x, y, x );
							}
						}
					}
				}
				else
				{
					for ( int y = 1; y <= buffer[0].length; y++ )
					{
						for ( int x = 1; x < blockSize; x++ )
						{
							if ( buffer[x - 1][y - 1] != 0 )
							{
								g.setColor( colors[buffer[x - 1][y - 1]] );
								g.drawLine( x, y, x, y );
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Layout manager for the divider
	 */
	protected class FrogDividerLayout implements LayoutManager
	{
		/**
		 * Does nothing until both buttons exist, and lays out only this divider itself.
		 */
		public void layoutContainer( Container c )
		{
			if ( leftButton == null || rightButton == null )
				return;

            if ( c == FrogSplitPaneDivider.this )
            {
            	if ( splitPane.isOneTouchExpandable() )
				{
					Insets insets = getInsets();

					// blockSize is the divider size minus the insets across its thickness, capped
					// at 8. The buttons are centred across the thickness, each twice as long as it
					// is thick, and the right one starts 16 pixels after the left whatever
					// blockSize is. Example: a divider 10 pixels thick with 1 pixel top and bottom
					// insets gives blockSize 8 and y (10-8)/2 = 1. The left button then sits at
					// insets.left plus ONE_TOUCH_OFFSET, sized 16 by 8, and the right button 16
					// pixels further along.
					if ( orientation == JSplitPane.VERTICAL_SPLIT )
					{
						int extraX = ( insets != null ) ? insets.left : 0;
						int blockSize = getDividerSize();

						if ( insets != null )
						{
							blockSize -= ( insets.top + insets.bottom );
						}

						blockSize = Math.min( blockSize, ONE_TOUCH_SIZE );

						int y = (c.getSize().height - blockSize) / 2;
						leftButton.setBounds( extraX + ONE_TOUCH_OFFSET, y, blockSize * 2, blockSize );
						rightButton.setBounds( extraX + ONE_TOUCH_OFFSET + ONE_TOUCH_SIZE * 2, y,
							blockSize * 2, blockSize );
					}
					else
					{
						// Same rule transposed for a horizontal split: buttons are centred across
						// the width and stacked downward.
						int extraY = ( insets != null ) ? insets.top : 0;
						int blockSize = getDividerSize();

						if ( insets != null )
						{
							blockSize -= ( insets.left + insets.right );
						}

						blockSize = Math.min( blockSize, ONE_TOUCH_SIZE );

						int x = (c.getSize().width - blockSize) / 2;
						leftButton.setBounds( x, extraY + ONE_TOUCH_OFFSET, blockSize, blockSize * 2 );
						rightButton.setBounds( x, extraY + ONE_TOUCH_OFFSET + ONE_TOUCH_SIZE * 2,
							blockSize, blockSize * 2 );
					}
				}
				else
				{
				    // Without one-touch expansion both buttons are moved to a 1 by 1 spot above
				    // and left of the origin, outside the visible area.
				    leftButton.setBounds( -5, -5, 1, 1 );
				    rightButton.setBounds( -5, -5, 1, 1 );
				}
            }
		}

		/**
		 * The layout asks for no space of its own; buttons are placed from the divider fields, so
		 * add and remove need no bookkeeping.
		 */
		public Dimension minimumLayoutSize( Container c )
		{
			return new Dimension( 0, 0 );
		}

		public Dimension preferredLayoutSize( Container c )
		{
			return new Dimension( 0, 0 );
		}

		public void removeLayoutComponent( Component c )
		{
		}

		public void addLayoutComponent( String string, Component c )
		{
		}
	}
}
