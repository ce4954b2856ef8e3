package com.sap.plaf.frog;

import com.sap.plaf.frog.util.ThemeData;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public
class FrogTabbedPaneUI
	extends MetalTabbedPaneUI
	implements LayoutManager, ChangeListener, Serializable, SwingConstants
{
    private static boolean mMacVendor = false;

    protected JButton mRghtScrlButton;
    protected JButton mLeftScrlButton;
    protected JComboBox mTabListButton;

    /**
     * Static, so one count applies to every pane using this UI. Counts subtract it, which leaves
     * the last mTabOffset indices out of scrolling and selection.
     */
    protected static int mTabOffset = 0;   // number of XI tabs within whole pane

    /**
     * A bound of -1 is a placeholder that the layout derives from the other bound.
     */
    protected int m_visibleTabsStart = 0;   //first visible tab
    protected int m_visibleTabsEnd = -1;  //last visible tab

    protected boolean mNextTabPressed = false;
    protected boolean mPrevTabPressed = false;

    protected boolean mOnlyTabEndDecreased = false;
    int mOldVisibleTabsStart = 0;


    // Selected Tab might not be visible but if 'true' then it will be *made* visible.
    // During init, when stack is not yet created, it may not be possible
    // to properly scroll, so during init the TabSelected is set 'true' to give
    // us a trigger to do the scroll.
    protected JTabbedPane   mTabbedPane;
    protected boolean       mTabSelected = false;   // NOTE: only use this to know when TabSelected *from API*
    protected boolean       mTabSelectedDuringInit = false;
    protected int           m_maxTabHeight;

    protected static int m_lowerOffsetX;  //offset for lower border image
    protected static int m_borderOverlay;  //always visible border area of inactive tab border images

    protected boolean   mSelectTabTrigger = false;
    protected static int m_tabLeftOffset = 3;
    protected static int m_buttonWidth = 18;

    protected int[] m_tabWidth = null;
    protected int[] m_tabPosX = null;
    protected int m_tabPosY = 0;

    protected int[] m_buttonPosX = null;
    protected static FrogImageData[] mImageDataResources;

    protected int         mScrollDirection = 0;
    public static int     SCROLL_LEFT = 1;
    public static int     SCROLL_RIGHT = 2;

/**
 * Makes tab index visible by moving one bound of the visible range to it and setting the other to
 * -1, so the layout works out the other bound. If the range is not computed yet, scrolling is
 * deferred.
 */
protected void selectTab(JTabbedPane pane, int index)
{
      mTabSelected = true;
    	pane.getFont();
    	int tabCount = pane.getTabCount() - mTabOffset;

      if ( index > m_visibleTabsEnd && m_visibleTabsEnd != -1 )
      {
          setVisibleTabsEnd(index);
          setVisibleTabsStart(-1);

          this.layoutTabbedPane(pane);

          mTabSelectedDuringInit = false;
      }
      else if (index < m_visibleTabsStart && m_visibleTabsStart != -1)
      {
          // Scroll tabs left.
          setVisibleTabsStart(index);
          setVisibleTabsEnd(-1);

          this.layoutTabbedPane(pane);

          mTabSelectedDuringInit = false;
      }
      else if ((index > m_visibleTabsEnd && m_visibleTabsEnd == -1) || (index < m_visibleTabsStart && m_visibleTabsStart == -1))
      {
      	  // Scrolling will be done later
          mTabSelectedDuringInit = true;
      }
      else
      {
      	mTabSelectedDuringInit = false;
        this.layoutTabbedPane(pane);
      }

      mSelectTabTrigger = true;

     	controlButtonEnabling();
    	pane.repaint();
}

  protected void nextTab(JTabbedPane pane)
	{
		int tabIndex = m_visibleTabsStart;
		int tabCount = pane.getTabCount() - mTabOffset;

		// After only the end was shrunk, the current start still has hidden tabs to its right, so
		// it is kept instead of advanced.
		if(!mOnlyTabEndDecreased)
			tabIndex = m_visibleTabsStart + 1;

		mTabSelected = false;
		// Reset on every call so the no-advance case applies to one step only.
		mOnlyTabEndDecreased = false; // important
		mSelectTabTrigger = false;

		mNextTabPressed = true;
		mPrevTabPressed = false;

		if (tabIndex < tabCount)
		{
			// Skip disabled tabs. If none is enabled to the right, stop on the last tab so the
			// start stays in range.
			for (; (tabIndex < tabCount) && (!pane.isEnabledAt(tabIndex)); ++tabIndex);
			if (tabIndex >= tabCount)
				tabIndex = tabCount - 1;

			setVisibleTabsStart(tabIndex);
			setVisibleTabsEnd(-1);
		}
	}

	/**
	 * Shrinks the visible end by one enabled tab and lets the layout derive the start backward
	 * from it.
	 */
	protected void prevTab(JTabbedPane pane)
	{
		int tabIndex = m_visibleTabsEnd - 1;

        mTabSelected = false;
        mSelectTabTrigger = false;
				// The start from before this step is saved here, because the start is set to -1
				// below.
				mOldVisibleTabsStart = m_visibleTabsStart;

        mNextTabPressed = false;
        mPrevTabPressed = true;

		if (tabIndex >= 0)
        {
            for (; tabIndex >= 0 && (!pane.isEnabledAt(tabIndex)); --tabIndex);
            if (tabIndex < 0)
                tabIndex = 0;

            setVisibleTabsEnd(tabIndex);
            setVisibleTabsStart(-1);
        }
	}


    @Override
    protected void selectNextTab(int current) {
        int tabIndex = getNextTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        // Find next tab that is enabled
        while (tabIndex != current && ! tabPane.isEnabledAt(tabIndex))   {
            tabIndex = getNextTabIndex(tabIndex);
        }

        // Indices past maxTabIndex belong to the mTabOffset trailing tabs, which must never be
        // selected. Clamp to the last ordinary tab.
        if (tabIndex > maxTabIndex)
            tabIndex = maxTabIndex;

        tabPane.setSelectedIndex(tabIndex);
        controlButtonEnabling();
    }
    
    
    @Override
    protected void selectPreviousTab(int current) {
        int tabIndex = getPreviousTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        // Find previous tab that is enabled
        while (tabIndex != current && ! tabPane.isEnabledAt(tabIndex))   {
            tabIndex = getPreviousTabIndex(tabIndex);
        }

        // Going backward past the ordinary tabs lands on the first tab. Unlike selectNextTab, it
        // does not clamp to the last one.
        if (tabIndex > maxTabIndex)
            tabIndex = 0;

        tabPane.setSelectedIndex(tabIndex);
        controlButtonEnabling();
    }



    @Override
    protected void selectPreviousTabInRun(int current)   {
        selectPreviousTab(current);
    }


    @Override
    protected void selectNextTabInRun(int current) {
        selectNextTab(current);
    }


	/**
	 * Returns the button from the provided point.
	 * @param pane the tabbed pane
	 * @param x x coordinate
	 * @param y y coordinate
	 * @return index of the button at the point, or -1 if there is none
	 */
    protected int buttonForCoordinate(JTabbedPane pane, int x, int y)    {
        int retVal = -1;

        calculateLayoutInfo(pane);
        //x position of left scroll button, tab menu button and right scroll button
        int btnPosX[] = m_buttonPosX;

        // The buttons only count while tabs are hidden on either side. Otherwise every x returns
        // -1.
        if(hasLeftStack(pane) || hasRightStack(pane)) {
            // Checked from index 2 down with inclusive edges, so a point on a shared border goes
            // to the higher index.
            if(x >= btnPosX[2] && x <= btnPosX[2] + m_buttonWidth) {
                return 2;
            } else if(x >= btnPosX[1] && x <= btnPosX[1] + m_buttonWidth) {
                return 1;
            } else if(x >= btnPosX[0] && x <= btnPosX[0] + m_buttonWidth)   {
                return 0;
            }
        }

        return retVal;
    }


// ====================================
//   Hit testing
// ====================================

	@Override
	public int tabForCoordinate(JTabbedPane pane, int x, int y) {

		int tabCount = pane.getTabCount() - mTabOffset;

		Rectangle bounds = pane.getBounds();
		Insets insets = pane.getInsets();

		if( tabCount <= 0 )
			return( -1 );

		int tabPlacement = pane.getTabPlacement();
		int y1 = 0;

		switch( tabPlacement )
		{
		case SwingConstants.BOTTOM:
			y1 = -bounds.height + m_maxTabHeight + y + 2;
			break;
		default:
			y1 = m_maxTabHeight - y + insets.top;
		}

    calculateLayoutInfo(pane);

    int maxYPos = (m_tabPosY+m_maxTabHeight);
    // Anything outside the single tab row, from m_tabPosY to m_tabPosY + m_maxTabHeight, is not a
    // tab.
    if(y < m_tabPosY || y > maxYPos)
    {
        return( -1 );
    }

    // if there are no tabs to show or something is wrong with mouse position
    if(mTabbedPane.getComponentOrientation().isLeftToRight() && (m_visibleTabsEnd == -1 || x > (m_tabPosX[m_visibleTabsEnd] + m_tabWidth[m_visibleTabsEnd])))
		    return( -1 );

    // Only the visible range is tested, from its end down to its start.
    for (int i = m_visibleTabsEnd; i >= m_visibleTabsStart; i--)
    {
        Rectangle curRect = getTabBounds(mTabbedPane, i);

				if(curRect.contains(x,y))
	        return i;
    }
    return -1;
	}

    /**
     * Fills the static offsets from theme image heights. Called only on the first request for the
     * image array.
     */
    private static void initializeImageData()   {
        if(FrogLookAndFeel.isMACOS9())
            mMacVendor = true;

        m_lowerOffsetX = ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.LBC").getHeight();
        m_borderOverlay = ThemeData.getImageData(null, "TabStripCtl.Bord.UB").getHeight();
    }


    public static FrogImageData[] getImageDataResources()   {

        // Built once and cached. Later calls return the same array.
        if(mImageDataResources == null) {
            initializeImageData();
            FrogImageData[] datas = {
                    ThemeData.getImageData(null, "TabStripCtl.Bord.UB"),
                    ThemeData.getImageData(null, "TabStripCtl.Bord.RB"),
                    ThemeData.getImageData(null, "TabStripCtl.Bord.BB"),
                    ThemeData.getImageData(null, "TabStripCtl.Bord.LB"),
                    ThemeData.getImageData(null, "TabStripCtl.Bord.FL"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.UB"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.RB"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.BB"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.LB"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabFst.UB"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabFst.RB"),
                    ThemeData.getImageData(null, "TabStripCtl.SecTabFst.LB"),
                    ThemeData.getImageData(null, "TabStripCtl.PrimTab.UB"),
                    ThemeData.getImageData(null, "TabStripCtl.PrimTab.RB"),
                    ThemeData.getImageData(null, "TabStripCtl.PrimTab.LB"),
                    ThemeData.getImageData(null, "TabStripCtl.StackTab.RB")
            };

            mImageDataResources = datas;
        }

        return mImageDataResources;
    }


    /**
     * Returns the shift in X-axis when text is drawn on the label.
     * @param tabPlacement Tab placement type Top, Right, Bottom or Left
     * @param tabIndex Tab index
     * @param isSelected Returns true if displaying the tab text for the current tab
     * @return Text shift in X-axis
     */
    @Override
    protected int getTabLabelShiftX(int tabPlacement, int tabIndex, boolean isSelected) {
        Rectangle tabRect = getTabBounds(mTabbedPane, tabIndex);
        int nudge = 0;

        switch(tabPlacement) {
            case LEFT:
                nudge = (isSelected ? -1 : 1);
                break;
            case RIGHT:
                nudge = (isSelected ? 1 : -1);
                break;
            case BOTTOM:
            case TOP:
            default:
                // Gives a one-pixel nudge for odd widths to even out centring. For example, width
                // 75 gives 1 and width 74 gives 0.
                nudge = tabRect.width % 2;
                break;
        }

        return nudge;
    }


    /**
     * Returns the shift in Y-axis when text is drawn on the label.
     * @param tabPlacement Tab placement type Top, Right, Bottom or Left
     * @param tabIndex Tab index
     * @param isSelected Returns true if displaying the tab text for the current tab
     * @return Text shift in Y-axis
     */
    @Override
    protected int getTabLabelShiftY(int tabPlacement, int tabIndex, boolean isSelected) {
        Rectangle tabRect = getTabBounds(mTabbedPane, tabIndex);
        int nudge = 0;

        switch(tabPlacement) {
            case RIGHT:
            case LEFT:
                // Gives a one-pixel nudge for odd heights. For example, height 21 gives 1.
                nudge = tabRect.height % 2;
                break;
            case BOTTOM:
                nudge = isSelected ? 1 : -1;
                break;
            case TOP:
            default:
                nudge = isSelected ? -1 : 1;
                break;
        }

        return nudge;
    }


    /**
     * Setting the "Trace" client property logs each new end, and "StackTrace" also prints the
     * calling stack.
     */
    private void setVisibleTabsEnd(int end)
    {
        if (mTabbedPane.getClientProperty( "Trace" ) != null)
        {
            System.err.println( "FrogTabbedPaneUI.setVisibleTabsEnd: " + end );
        }

        if (mTabbedPane.getClientProperty( "StackTrace" ) != null)
        {
            Exception e = new Exception( );
            e.printStackTrace();
        }

        m_visibleTabsEnd = end;
    }


    /**
     * Setting the "Trace" client property logs each new start, and "StackTrace" also prints the
     * calling stack.
     */
    private void setVisibleTabsStart(int start)
    {
        if (mTabbedPane.getClientProperty( "Trace" ) != null)
        {
            System.err.println( "FrogTabbedPaneUI.setVisibleTabsStart: " + start );
        }

        if (mTabbedPane.getClientProperty( "StackTrace" ) != null)
        {
            Exception e = new Exception( );
            e.printStackTrace();
        }

        m_visibleTabsStart = start;
    }


    private boolean AreTabsValid()  {
        return (m_tabWidth != null && m_tabWidth[0] != 22); //means no real tab calculated this far
    }


    private void setTabPosX(int i, int value)   {
        m_tabPosX[i] = value;
    }



    protected void showTabList(int x, int y) {
        TabbedPanePopup popup = new TabbedPanePopup(mTabbedPane);
        popup.show(mTabbedPane.getSize(), mTabbedPane, x, y);
    }


    // scroll button pressed
    protected void scrollLeft() {
        if(hasLeftStack(mTabbedPane))   {
            mScrollDirection = SCROLL_LEFT;
            prevTab(mTabbedPane);
            mTabbedPane.repaint();
        }
        controlButtonEnabling();
    }

    // scroll button pressed
    protected void scrollRight() {
        if(hasRightStack(mTabbedPane))   {
					mScrollDirection = SCROLL_RIGHT;

					// Try to make sure at least one new tab is made visible
      		int m_oldVisibleTabsEnd = m_visibleTabsEnd;
					nextTab(mTabbedPane);

					// Keeps stepping until the visible end changes, or until the start passes the
					// end.
					while ((m_oldVisibleTabsEnd == m_visibleTabsEnd) && (m_visibleTabsStart <= m_visibleTabsEnd))
					{
							m_oldVisibleTabsEnd = m_visibleTabsEnd;
							nextTab(mTabbedPane);
					}

					mTabbedPane.repaint();
        }
        controlButtonEnabling();
    }


	/**
	 * Enables the scroll buttons if there are hidden tabs on their side.
	 * Otherwise, disables them.
	 */
	protected void controlButtonEnabling()	{
		// A disabled pane disables both scroll buttons, even with hidden tabs.
		boolean isLeftScrlButtonEnabled = mTabbedPane.isEnabled() && hasLeftStack(mTabbedPane);
		boolean isRightScrlButtonEnabled = mTabbedPane.isEnabled() && hasRightStack(mTabbedPane);

        if(isLeftScrlButtonEnabled)
            mLeftScrlButton.getModel().setEnabled(true);
        else
			mLeftScrlButton.getModel().setEnabled(false);

        if(isRightScrlButtonEnabled)
            mRghtScrlButton.getModel().setEnabled(true);
        else
            mRghtScrlButton.getModel().setEnabled(false);
	}



    /** Shows the popup of the tab list combo box at the given position. */
    public void toggleXIPopup(int x, int y)   {
        ((FrogTabStripComboBoxUI) mTabListButton.getUI()).showXIPopup(x, y, mTabbedPane);
    }

    /**
     * With hidden tabs on the left, tabs start after the leading stack image's width. Otherwise
     * they start after the fixed m_tabLeftOffset of 3.
     */
    protected int getLeftTabOffSet()   {
        if (hasLeftStack(mTabbedPane))   {
        	return ThemeData.getImageData(mTabbedPane, "TabStripCtl.LeadStackTab.LB").getWidth();
        } else {
        	return m_tabLeftOffset;
        }
    }
}
