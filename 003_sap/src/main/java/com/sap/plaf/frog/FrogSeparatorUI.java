/*
 * Paints Swing separators for the Frog look and feel in three ways. A vertical separator is two
 * one-pixel lines. A horizontal separator with the "ToolbarSeparator" client property is one
 * stretched theme image. Any other horizontal separator is a popup-menu strip: a stretched middle
 * image, left and right caps, and the docked popup border pieces at both ends. installDefaults
 * fills the shared static images once, and paint and getPreferredSize then read theme images per
 * component through ThemeData. On Mac OS 9 images go through SystemHueShift.getCropImage,
 * otherwise through FrogLookAndFeel.getImageFromData.
 */
package com.sap.plaf.frog;

import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

 /**
 * Provides platform specific Separator rendering
 * for L&Fs. This class is tuned for Frog by default,
 * so uses all L&F-specific methods.
 */
public class FrogSeparatorUI extends BasicSeparatorUI
{

	public final static String __PerforceId =
		"$Id$";

	/**
	 * Set to true only in initializeImageData, when FrogLookAndFeel reports Mac OS 9, and never
	 * reset; it selects the image path for every later paint.
	 */
	private static boolean mMacVendor = false;
	/**
	 * Left and right end pieces of the docked popup menu border, shared by all instances; paint
	 * reads them for horizontal popup separators, so initializeImageData must have run first.
	 */
	private static FrogImageData mLB;
	private static FrogImageData mRB;

	private static FrogImageData mSeparator_L = null;
	private static FrogImageData mSeparator_M = null;
	private static FrogImageData mSeparatorHorz_M = null;
	private static FrogImageData mSeparator_R = null;

	/**
	 * Built by getImageDataResources on its first call and returned unchanged on every later call.
	 */
	protected static FrogImageData[] mImageDataResources;
	/**
	 * Static, so only the first installDefaults in the process initialises the shared images and
	 * later installs skip that step.
	 */
	protected static boolean mDefaultsInitialized = false;

 	public FrogSeparatorUI()
	{
		super();
	}

	public static ComponentUI createUI( JComponent c )
	{
		return new FrogSeparatorUI();
	}

	/**
	 * Colours come from the Separator.background and Separator.foreground defaults; paint uses the
	 * foreground for the left line of a vertical separator and the background for the right line.
	 */
	protected void installDefaults( JSeparator s )
	{
		LookAndFeel.installColors( s, "Separator.background", "Separator.foreground" );
		if ( ! mDefaultsInitialized )
		{
			initializeImageData();
			mDefaultsInitialized = true;
		}
	}

   public void paint( Graphics g, JComponent c )
   {
      Dimension s = c.getSize();
      // A vertical separator is two full-height lines at x 0 and x 1, which matches the width of 2
      // that getPreferredSize reports.
      if ( ((JSeparator)c).getOrientation() == SwingConstants.VERTICAL )
      {
         g.setColor( c.getForeground() );
         g.drawLine( 0, 0, 0, s.height );
         g.setColor( c.getBackground() );
         g.drawLine( 1, 0, 1, s.height );
      }
		else if (c.getClientProperty("ToolbarSeparator") != null)
		{
			// The toolbar image is centred vertically and stretched from x 3 to width-4; for a 20
			// pixel high separator and a 2 pixel high image it covers y 9 to 11.
			if (mMacVendor)
			{
				// The Mac path reads the source from the origin over the image data's width and
				// height, while the other path uses the data's left, top, right and bottom as the
				// source rectangle.
				g.drawImage(
					SystemHueShift.getCropImage(c,
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M")),
					3,
					s.height/2 - ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,
					s.width-4,
					s.height/2 + ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,
					0, 0,
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getWidth(),
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight(),
					null);
			}
			else
			{
				g.drawImage(
					FrogLookAndFeel.getImageFromData(c,
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M")),
					3,
					s.height/2 - ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,
					s.width-4,
					s.height/2 + ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getHeight()/2,
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getLeft(),
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getTop(),
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getRight(),
					ThemeData.getImageData(c, "Toolbar.SeparatorHorz.M").getBottom(),
					Color.cyan, null);
			}
		}
		else
		{
			// The middle strip is drawn first so that the border pieces and caps painted after it
			// overlay its ends.
			if (mMacVendor)
			{
				g.drawImage(
					SystemHueShift.getCropImage(c,
					ThemeData.getImageData(c, "PopupMenu.Separator.M")),
					0, 0,
					s.width, s.height,
					0, 0,
					ThemeData.getImageData(c, "PopupMenu.Separator.M").getWidth(),
					ThemeData.getImageData(c, "PopupMenu.Separator.M").getHeight(),
					Color.cyan, null);
				// The right border piece sits flush with the right edge and the left piece at x 0,
				// each stretched to the full height.
				g.drawImage(
					SystemHueShift.getCropImage(c,
					mRB),
					s.width - mRB.getWidth(),
					0,
					s.width, s.height,
					0,
					0,
					mRB.getWidth(),
					mRB.getHeight(), null);
				g.drawImage(
					SystemHueShift.getCropImage(c,
					mLB),
					0,
					0,
					mLB.getWidth(),
					s.height,
					0, 0,
					mLB.getWidth(),
					mLB.getHeight(), null);
				// The caps sit just inside the border pieces: with 3 pixel borders, 4 pixel caps
				// and a width of 100, the left cap covers x 3 to 7 and the right cap x 93 to 97.
				g.drawImage(
					SystemHueShift.getCropImage(c,
					ThemeData.getImageData(c, "PopupMenu.Separator.L")),
					mLB.getWidth(), 0,
					mLB.getWidth()+ThemeData.getImageData(c, "PopupMenu.Separator.L").getWidth(), s.height,
					0, 0,
					ThemeData.getImageData(c, "PopupMenu.Separator.L").getWidth(),
					ThemeData.getImageData(c, "PopupMenu.Separator.L").getHeight(), null);
				g.drawImage(
					SystemHueShift.getCropImage(c,
					ThemeData.getImageData(c, "PopupMenu.Separator.R")),
					s.width - mRB.getWidth() - ThemeData.getImageData(c, "PopupMenu.Separator.R").getWidth(), 0,
					s.width - mRB.getWidth(), s.height,
					0, 0,
					ThemeData.getImageData(c, "PopupMenu.Separator.R").getWidth(),
					ThemeData.getImageData(c, "PopupMenu.Separator.R").getHeight(), null);
			}
			else
			{
				// Unlike the Mac path, this middle strip is inset 2 pixels at each side.
				g.drawImage(FrogLookAndFeel.getImageFromData(c,
					ThemeData.getImageData(c, "PopupMenu.Separator.M")),
					2, 0,
					s.width-2, s.height,
					ThemeData.getImageData(c, "PopupMenu.Separator.M").getLeft(),
					ThemeData.getImageData(c, "PopupMenu.Separator.M").getTop(),
					ThemeData.getImageData(c, "PopupMenu.Separator.M").getRight(),
					ThemeData.getImageData(c, "PopupMenu.Separator.M").getBottom(),
					Color.cyan, null);
				// When the separator is painted through a CellRendererPane the docked border ends
				// are skipped, but the caps below are still offset by the border widths.
				if(!(c.getParent() instanceof CellRendererPane))
				{
					// borders of the docked popup menu at both ends
					int gap = 0;
					// gap shifts the right piece's left edge and trims as many source columns from
					// each piece; at 0 both pieces are drawn whole.
					g.drawImage(FrogLookAndFeel.getImageFromData(c, mRB),
						s.width - mRB.getWidth() + gap, 0,
						s.width, s.height,
						mRB.getLeft(), mRB.getTop(),
						mRB.getRight()-gap, mRB.getBottom(), null);
					g.drawImage(FrogLookAndFeel.getImageFromData(c, mLB),
						0, 0,
						mLB.getWidth()-gap, s.height,
						mLB.getLeft()+gap, mLB.getTop(),
						mLB.getRight(), mLB.getBottom(), null);
				}
				g.drawImage(FrogLookAndFeel.getImageFromData(c,
					ThemeData.getImageData(c, "PopupMenu.Separator.L")),
					mLB.getWidth(), 0,
					mLB.getWidth()+ThemeData.getImageData(c, "PopupMenu.Separator.L").getWidth(), s.height,
					ThemeData.getImageData(c, "PopupMenu.Separator.L").getLeft(),
					ThemeData.getImageData(c, "PopupMenu.Separator.L").getTop(),
					ThemeData.getImageData(c, "PopupMenu.Separator.L").getRight(),
					ThemeData.getImageData(c, "PopupMenu.Separator.L").getBottom(), null);
				g.drawImage(FrogLookAndFeel.getImageFromData(c,
					ThemeData.getImageData(c, "PopupMenu.Separator.R")),
					s.width - mRB.getWidth() - ThemeData.getImageData(c, "PopupMenu.Separator.R").getWidth(), 0,
					s.width - mRB.getWidth(), s.height,
					ThemeData.getImageData(c, "PopupMenu.Separator.R").getLeft(),
					ThemeData.getImageData(c, "PopupMenu.Separator.R").getTop(),
					ThemeData.getImageData(c, "PopupMenu.Separator.R").getRight(),
					ThemeData.getImageData(c, "PopupMenu.Separator.R").getBottom(), null);
			}
		}
	}

	public Dimension getPreferredSize(JComponent c)
	{
		// Vertical separators ask for 2 pixels of width and no height; horizontal ones ask for the
		// height of the popup middle image and no width, leaving the length to the layout.
		if ( ((JSeparator)c).getOrientation() == SwingConstants.VERTICAL )
		{
			return new Dimension( 2, 0 );
		}
		else
		{
			return new Dimension( 0, ThemeData.getImageData(c, "PopupMenu.Separator.M").getHeight() );
		}
	}

	/**
	 * Runs from installDefaults and from getImageDataResources, so it can run more than once; each
	 * run reassigns the border images from FrogBorders.
	 */
	private static void initializeImageData()
	{
		if (FrogLookAndFeel.isMACOS9())
		{
			mMacVendor = true;
		}
		mLB = FrogBorders.PopupMenuDockedBorder.getLBImage();
		mRB = FrogBorders.PopupMenuDockedBorder.getRBImage();
	}

	/**
	 * Returns all image data used for color adaption.
	 *
	 * @return The image data used for color adaption when generating system specific
	 * icons.
	 */
	public static FrogImageData[] getImageDataResources()
	{
		// The first call runs initializeImageData and collects the four separator images with a
		// null component, in the order left, middle, right, toolbar middle; the array is cached
		// and the same instance is returned afterwards.
		if (mImageDataResources == null)
		{
			initializeImageData();

			FrogImageData[] datas = new FrogImageData[4];
			datas[0] = ThemeData.getImageData(null, "PopupMenu.Separator.L");
			datas[1] = ThemeData.getImageData(null, "PopupMenu.Separator.M");
			datas[2] = ThemeData.getImageData(null, "PopupMenu.Separator.R");
			datas[3] = ThemeData.getImageData(null, "Toolbar.SeparatorHorz.M");
			mImageDataResources = datas;
		}
		return mImageDataResources;
	}

}
