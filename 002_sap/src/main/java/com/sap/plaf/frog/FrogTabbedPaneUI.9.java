package com.sap.plaf.frog;

import com.sap.plaf.frog.util.ThemeData;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.io.Serializable;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Single-row tab layout: only the tabs from m_visibleTabsStart to m_visibleTabsEnd are placed, and
 * the scroll buttons and the tab list sit at the end of the strip when tabs are hidden.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants {

    protected JButton mRghtScrlButton,
            mLeftScrlButton;
    protected JComboBox mTabListButton;

    /**
     * Static, so it is shared by every pane using this UI; all tab counts here exclude this many
     * tabs.
     */
    protected static int
            mTabOffset = 0;

    private static final int HEIGHTKLUDGE = FrogLookAndFeel.isVMVersion1dot2() ? 2 : 0;

    // widths used to decide how many tabs fit into the pane
    int
            completeWidth,
            limitedWidth,
            calculatedWidth = 0,
            mMaxTabWidth = 99999;

    /**
     * The spacing between the bottom of the tab text and the bottom of the tab.
     */
    protected static int
            m_spacingHeight = 2,
            /**
             * The spacing between the icon and text in a tab.
             */
            m_iconSpacingWidth = 4;

    /**
     * The Insets of the content border.
     */
    protected static Insets
            m_contentBorderInsets = new Insets(1, 1, 1, 1);

    /**
     * the start tab (is set during the rendering with the min of visible tabs in the tabbed pane)
     */
    protected int
            m_visibleTabsStart = 0;

    /**
     * the end tab (is set during the rendering, if all tabs are visible its set to the last tab)
     */
    protected int
            m_visibleTabsEnd = -1;

    /**
     * flags telling whether the next or the previous tab button was pressed; while one of them is set,
     * the layout does not readjust the other end of the visible tab range
     */
    protected boolean
            mNextTabPressed = false;
    protected boolean
            mPrevTabPressed = false;

    /**
     * (is set during rendering, to indicate, if only a tab was called, which is already on the screen, but to
     * guarantee, that this tab is also completely on the screen, only the mLastTab was incremented.
     */
    protected boolean
            mOnlyTabEndDecreased = false;

    /**
     * the previous start of the visible tabs, compared with the current start during the layout
     */
    int
            mOldVisibleTabsStart = 0;
    /**
     * Set by layoutTabbedPane; stateChanged and the layout helpers read client properties through
     * it, so it must be set before they run.
     */
    protected JTabbedPane mTabbedPane;

    /**
     * This flag indicates whether a tab is selected during the initialization of the TabbedPane.
     * The layoutTabbedPane method will determine the first visible tab from the selected tab
     * and then adjust the tab layout.
     */
    protected boolean mTabSelectedDuringInit = false;

    /**
     * The overall max height
     */
    protected int m_maxTabHeight;

    /**
     * The x/y offset from the 1st/last tab to the objs left/right edge (in L2R env).
     */
    protected int
            m_upperOffsetX = 9;

    /**
     * The x/y offset from the 1st/last tab to the objs left/right edge (in L2R env).
     */
    protected static int
            m_lowerOffsetX;

    /**
     * The Width of all scroll buttons
     */
    protected static int
            m_buttonWidth = 18;

    /**
     * The gap between the scroll buttons
     */
    protected static int
            m_buttonGap = 2;

    /**
     * The width of the tabs
     */
    protected int[]
            m_tabWidth = null;

    /**
     * The x position of the tabs
     */
    protected int[]
            m_tabPosX = null;

    /**
     * The y position of the tabs
     */
    protected int
            m_tabPosY = 0;

    /**
     * The y position of the scroll buttons
     */
    protected int
            m_buttonPosY = 0;

    /**
     * The x position of the scroll buttons
     */
    protected int[]
            m_buttonPosX = null;

    /**
     * Lays out the specified tabbedpane.
     * @param pane        the pane
     */
    protected void layoutTabbedPane(JTabbedPane pane) {

        // Set fields
        int
                selectedIndex = pane.getSelectedIndex(),
                tabPlacement;
        int
                cx,
                cy,
                cw,
                ch;
        Component selectedComponent;
        boolean
                prevFocusOwnerExists = false;
        Insets
                pIns,
                cpInsets;
        Rectangle calcRect;

        // Without a valid selection nothing is laid out, and the visible component and positions
        // keep their previous values.
        if ((selectedIndex < 0) || (selectedIndex >= pane.getTabCount())) {
            return;
        }

        mTabbedPane = pane;

        int z = 0;

        pIns = pane.getInsets();
        cpInsets = getContentBorderInsets(pane);

        tabPlacement = pane.getTabPlacement();

        // the focus has to be moved if the previously visible component held it
        selectedComponent = pane.getComponentAt(selectedIndex);
        if (selectedComponent != null) {
            // The focus owner has to be queried before setVisibleComponent swaps the component,
            // otherwise the old holder can no longer be found.
            if ((selectedComponent != getVisibleComponent()) && (getVisibleComponent() != null)) {
                // query the focus owner now, before the visible component changes
                if (SwingUtilities.findFocusOwner(getVisibleComponent()) != null) {
                    prevFocusOwnerExists = true;
                }
            }
            mTabbedPane.revalidate();
            setVisibleComponent(selectedComponent);
        }

        // Must run before m_maxTabHeight is read below.
        calculateLayoutInfo(pane);

        // Calculate bounds within which a tab run must fit
        calcRect = pane.getBounds();
        z = m_maxTabHeight;

        switch (tabPlacement) {
            // Every placement other than BOTTOM, including LEFT and RIGHT, is laid out like TOP,
            // with the content below the tab strip.
            default:
                cx = pIns.left + cpInsets.left;
                cy = pIns.top + z + cpInsets.top;
                cw = calcRect.width - pIns.left - pIns.right -
                        cpInsets.left - cpInsets.right;
                ch = calcRect.height - z -
                        pIns.top - pIns.bottom -
                        cpInsets.top - cpInsets.bottom;
                break;
            case SwingConstants.BOTTOM:
                cx = pIns.left + cpInsets.left;
                cy = pIns.top + cpInsets.top;
                cw = calcRect.width - pIns.left - pIns.right -
                        cpInsets.left - cpInsets.right;
                ch = calcRect.height - z - pIns.top - pIns.bottom -
                        cpInsets.top - cpInsets.bottom;
                break;
        }

        if (selectedComponent != null) {
            selectedComponent.setBounds(cx, cy, cw, ch);
            selectedComponent.validate();
        }

        // First try the new component, then its default focus, and only then the pane itself.
        if (prevFocusOwnerExists) {
            if (selectedComponent.isFocusTraversable()) {
                selectedComponent.requestFocus();
                prevFocusOwnerExists = false;
            } else if ((selectedComponent instanceof JComponent)
                    && ((JComponent) selectedComponent).requestDefaultFocus()) {
                prevFocusOwnerExists = false;
            }
            // focus wasn't transferred to child, transfer it to tabbedpane itself
            if (prevFocusOwnerExists) {
                pane.requestFocus();
            }
        }

        // Check so that tabs has been calculated and that a tab has been selected
        // during initialization (the first visible tab is determined from this selected tabs index)
        if (AreTabsValid() && (pane.getSelectedIndex() != -1) && (mTabSelectedDuringInit || (m_visibleTabsStart == -1))) {
            if (mTabbedPane.getClientProperty("Trace") != null) {
                System.err.println("FrogTabbedPaneUI.layoutTabbedPane: Tab was selected during init");
            }

            mTabSelectedDuringInit = false; // this flag was only for one run set

            // The selected tab is brought into view first; then the start is reset to 0 and the
            // layout is recomputed from it.
            selectTab(pane, pane.getSelectedIndex());
            setVisibleTabsStart(0);
            calculateLayoutInfo(pane);
        }
    }

    /**
     * Shows the component of the newly selected tab and selects that tab.
     * @param e  the change event of the tabbed pane
     */
    public void stateChanged(ChangeEvent e) {

        JTabbedPane pane = (JTabbedPane) e.getSource();
        int selectedIndex = pane.getSelectedIndex();
        Component selectedComponent;

        if (mTabbedPane.getClientProperty("Trace") != null) {
            System.err.println("FrogTabbedPaneUI.stateChanged:selectedIndex:" + pane.getSelectedIndex());
        }

        if (pane.getSelectedIndex() < 0) {
            if (getVisibleComponent() != null) {
                setVisibleComponent(null);
            }
        } else if ((selectedIndex >= 0) &&
                (selectedIndex < pane.getTabCount())) {
            selectedComponent = pane.getComponentAt(selectedIndex);
            if (selectedComponent != null) {
                setVisibleComponent(selectedComponent);
            }
        }

        // Selection is skipped only in the single-tab case where index 0 is selected.
        if ((pane.getSelectedIndex() >= 0) && ((selectedIndex != 0) || (pane.getTabCount() - mTabOffset != 1))) {
            selectTab(pane, selectedIndex);
        }
    }

    /**
     * Returns the currently visible component on the pane
     * @param pane  the tabbed pane in question.
     * @return the Currently visible Component on this pane
     */
    protected Component getVisibleComponent(JTabbedPane pane) {
        Component component;
        // Walks backwards from the last counted tab and returns the highest-indexed component
        // whose parent is the pane.
        for (int i = pane.getTabCount() - mTabOffset; i-- > 0;) {
            component = pane.getComponentAt(i);
            if (component != null && component.getParent() == pane) {
                return component;
            }
        }
        return null;
    }

    protected void calculateLayoutInfo(JTabbedPane pane) {
        Font
                font = pane.getFont();
        int
                tabCount = pane.getTabCount() - mTabOffset;

        // With no tabs only the height is reset; widths and positions keep their previous arrays,
        // and arrangeButtons then hides the buttons.
        if (0 < tabCount) {
            determineTabWidths(pane, tabCount, false, font);

            determineTabHeight(pane, font);

            arrangeTabs(pane, tabCount, font);

        } else {
            m_maxTabHeight = 0;
        }

        arrangeButtons(pane);
    }

    protected void determineTabWidths(JTabbedPane pane, int tabCount, boolean useMinimumTabSize, Font font) {
        int i;
        FontMetrics
                metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        m_tabWidth = new int[tabCount];

        int
                maxTabWidth = -10,
                tabWidth = -1;

        // Compression: the width left after the offsets is shared equally, but never below the
        // minimum tab size, and no tab grows past its natural width. Example: 500 px over 10 tabs
        // gives 50; with a minimum of 80 every tab is capped at 80, and a tab of natural width 70
        // keeps 70.
        if (useMinimumTabSize && (getMinimumTabSize(pane) > 0)) {
            // Division is by a positive count, since both callers reach this only with at least
            // one tab.
            maxTabWidth = (pane.getSize().width - pane.getInsets().left - getLeftTabOffSet() - m_upperOffsetX) / tabCount;

            if (getMinimumTabSize(pane) > maxTabWidth) {
                tabWidth = getMinimumTabSize(pane);
            } else {
                tabWidth = maxTabWidth;
            }

            for (i = 0; i < tabCount; i++) {
                m_tabWidth[i] = Math.min(tabWidth, tabWidth(pane, i, metrics));
            }

        } else {
            for (i = 0; i < tabCount; i++) {
                m_tabWidth[i] = tabWidth(pane, i, metrics);
            }
        }
    }

    /**
     * Method to determine the height of the tabs
     */
    protected void determineTabHeight(JTabbedPane pane, Font font) {
        // A "tabAreaVisible" value of Boolean.FALSE hides the tab strip by giving it height 0; any
        // non-Boolean value makes the cast throw ClassCastException.
        if (mTabbedPane.getClientProperty("tabAreaVisible") != null && !((Boolean) mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
            m_maxTabHeight = 0;
        } else {
            m_maxTabHeight = maxTabHeight(pane, font);
        }
    }

    /**
     * Determines the x position of the first tab
     * @return the x position for the first tab
     */
    protected int getXPosOfFirstTab() {
        return mTabbedPane.getInsets().left + getLeftTabOffSet() + 1 + m_upperOffsetX;
    }

    /**
     * Method, to calculate the positions of the buttons
     */
    protected void arrangeButtons(JTabbedPane pane) {
        Rectangle
                calcRect;
        Insets
                pIns;
        int
                z = 0,
                cw = 0,
                ch = 0,
                cx,
                tabPlacement = pane.getTabPlacement();

        // Buttons are shown only when tabs are hidden on at least one side; on the early return
        // their bounds and m_buttonPosX keep their last values.
        if (hasRightStack(pane) || hasLeftStack(pane)) {
            mLeftScrlButton.setVisible(true);
            mRghtScrlButton.setVisible(true);
            mTabListButton.setVisible(true);
        } else {
            mLeftScrlButton.setVisible(false);
            mRghtScrlButton.setVisible(false);
            mTabListButton.setVisible(false);

            return;
        }

        calcRect = pane.getBounds();
        pIns = pane.getInsets();
        z = m_maxTabHeight;

        // In right-to-left orientation cw stays 0, so the buttons start at the left inset. Example
        // with left inset 2: positions 2, 22 and 42. Left-to-right with width 400 and no insets
        // gives 342, 362 and 382.
        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            cw = calcRect.width - pIns.left - pIns.right;
        }
        ch = calcRect.height - z + m_buttonGap;

        cx = pIns.left;

        // determine the top/bottom coordinates of the buttons
        switch (tabPlacement) {
            default:
                // For top placement the buttons sit at the bottom of the tab strip, m_buttonGap
                // above its lower edge.
                m_buttonPosY = pIns.top + m_maxTabHeight - m_buttonWidth - m_buttonGap;
                break;

            case SwingConstants.BOTTOM:
                m_buttonPosY = ch;
                break;
        }

        // Allocated once and reused by later layouts.
        if (null == m_buttonPosX) {
            m_buttonPosX = new int[3];
        }

        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            m_buttonPosX[0] = cx + cw - m_buttonWidth;
            m_buttonPosX[1] = cx + cw - (2 * m_buttonWidth) - m_buttonGap;
            m_buttonPosX[2] = cx + cw - (3 * m_buttonWidth) - (2 * m_buttonGap);
        } else {
            m_buttonPosX[2] = cx + cw;
            m_buttonPosX[1] = cx + cw + (1 * m_buttonWidth) + m_buttonGap;
            m_buttonPosX[0] = cx + cw + (2 * m_buttonWidth) + (2 * m_buttonGap);
        }

        mLeftScrlButton.setBounds(mTabbedPane.bounds().x + m_buttonPosX[2], mTabbedPane.bounds().y + m_buttonPosY, m_buttonWidth, m_buttonWidth);
        mRghtScrlButton.setBounds(m_buttonPosX[1], m_buttonPosY, m_buttonWidth, m_buttonWidth);
        mTabListButton.setBounds(m_buttonPosX[0], m_buttonPosY, m_buttonWidth, m_buttonWidth);
    }

    /**
     * Method which determine for a given tabpane the current layout (e.g. x pos of tabs)
     * @param pane            The tabbed pane in question
     * @param tabCount        The number of tabs inside
     * @param font            The font used to render the tab
     */
    protected void arrangeTabs(JTabbedPane pane, int tabCount, Font font) {
        Dimension
                paneSize = pane.getSize();
        Insets
                paneInsets = pane.getInsets();
        int
                i,
                z;
        int
                selectedIndex = pane.getSelectedIndex();
        int
                tabPlacement = pane.getTabPlacement();
        int
                tabsWidth = 0;

        z = m_maxTabHeight - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getHeight() - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getHeight();

        // set m_upperOffsetX to the width of the lower left corner plus the remaining tab height
        m_upperOffsetX = ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getWidth() + z;

        // save x positions
        m_tabPosX = new int[tabCount];

        // calculate the start x position of the 1st tab (always the same)
        z = getXPosOfFirstTab();

        completeWidth = paneSize.width;

        // width left for the tabs when the scroll buttons are shown
        limitedWidth = paneSize.width - paneInsets.right - 3 * m_buttonWidth - 3 * m_buttonGap - 14;

        if (mTabbedPane.getClientProperty("Trace") != null) {
            System.err.println("completeWidth: " + completeWidth + " limitedWidth:" + limitedWidth);
        }

        // Sums start at the x position of the first tab, so the left offsets count against the
        // available width.
        tabsWidth = z;

        for (i = 0; i < pane.getTabCount() - mTabOffset; i++) {
            tabsWidth += m_tabWidth[i];
        }

        // if the tabs don't fit into the pane, they are compressed
        if (tabsWidth > completeWidth) {
            determineTabWidths(pane, pane.getTabCount() - mTabOffset, true, pane.getFont());

            tabsWidth = z;
            for (i = 0; i < pane.getTabCount() - mTabOffset; i++) {
                tabsWidth += m_tabWidth[i];
            }
        }

        // determine in which y position the tab is located (depending on the tab placement)
        switch (tabPlacement) {
            default:

                m_tabPosY = paneInsets.top;
                break;

            case SwingConstants.BOTTOM:
                m_tabPosY = pane.getBounds().height - m_maxTabHeight - 1;
                break;
        }

        // Two modes: while m_visibleTabsStart is non-negative the range is built forwards from the
        // start tab, otherwise backwards from m_visibleTabsEnd. Setting the start to -1 selects
        // the backward mode.
        if ((m_visibleTabsStart >= 0) && (completeWidth != 0) && AreTabsValid()) {
            // The button area is reserved only when all tabs together do not fit.
            if (tabsWidth > completeWidth) {
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            tabsWidth = z;

            // The end is recomputed only when it is -1; any other end value is kept as it is.
            if (m_visibleTabsEnd == -1) {
                if (mTabbedPane.getClientProperty("Trace") != null) {
                    System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps up");
                }

                // The end begins at the start tab, so one tab stays visible even if it alone is
                // wider than the available width.
                setVisibleTabsEnd(m_visibleTabsStart);
                for (i = m_visibleTabsStart; i < pane.getTabCount() - mTabOffset; i++) {

                    tabsWidth += m_tabWidth[i];
                    // The check comes before setVisibleTabsEnd, so the end is the last tab that
                    // fits completely.
                    if (tabsWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }

                // if no scroll button was pressed and the last tab is visible,
                // the start tab is set relative to the end tab
                if (((!mPrevTabPressed) && (!mNextTabPressed)) && (m_visibleTabsEnd == pane.getTabCount() - 1 - mTabOffset)) {
                    int
                            tWidth = 0;
                    for (i = m_visibleTabsEnd; i >= 0; i--) {
                        tWidth += m_tabWidth[i];

                        if (tWidth > calculatedWidth) {
                            break;
                        }

                        setVisibleTabsStart(i);
                    }
                }
            }

            // Clamp both ends when the tab count has shrunk since the last layout.
            if (m_visibleTabsStart >= tabCount) {
                setVisibleTabsStart(tabCount - 1);
            }
            if (m_visibleTabsEnd >= tabCount) {
                setVisibleTabsEnd(tabCount - 1);
            }

            detemineTabPositions();
        } else if ((m_visibleTabsEnd >= 0) && (completeWidth != 0) && AreTabsValid()) {

            if (tabsWidth > completeWidth) {
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            if (mTabbedPane.getClientProperty("Trace") != null) {
                System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps down");
            }

            tabsWidth = z;
            setVisibleTabsStart(m_visibleTabsEnd);

            for (i = m_visibleTabsEnd; i >= 0; i--) {
                tabsWidth += m_tabWidth[i];

                if (tabsWidth > calculatedWidth) {
                    break;
                }

                setVisibleTabsStart(i);
            }

            // Only without a scroll press is the end extended again from the new start; during a
            // press the end picked by the caller is kept.
            if (!mNextTabPressed && !mPrevTabPressed) {
                tabsWidth = z;

                for (i = m_visibleTabsStart; i < pane.getTabCount() - mTabOffset; i++) {
                    tabsWidth += m_tabWidth[i];

                    if (tabsWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }
            }

            // True only when the previous-tab button was pressed and the start did not move.
            mOnlyTabEndDecreased = (mOldVisibleTabsStart == m_visibleTabsStart) && (mPrevTabPressed);

            if (m_visibleTabsStart >= tabCount) {
                setVisibleTabsStart(tabCount - 1);
            }
            if (m_visibleTabsEnd >= tabCount) {
                setVisibleTabsEnd(tabCount - 1);
            }

            detemineTabPositions();
        }
    }

    /**
     * Method determines the x positions of the tabs
     */
    protected void detemineTabPositions() {
        // Only the visible range gets positions; every other entry keeps 0 from the freshly
        // allocated array.
        if (m_visibleTabsEnd >= 0) {
            setTabPosX(m_visibleTabsStart, getXPosOfFirstTab());

            // in a right-to-left orientation the tabs are placed from the right edge leftwards
            if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
                for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
                    setTabPosX(i, m_tabPosX[i - 1] + m_tabWidth[i - 1]);
                }
            } else {
                // Right-to-left mirrors the left-to-right offset from the right edge; each
                // following tab is placed left of the previous one by its own width.
                int
                        RTLx = mTabbedPane.getWidth() - mTabbedPane.getInsets().right -
                                getLeftTabOffSet() - 1 - m_upperOffsetX - m_tabWidth[m_visibleTabsStart];
                setTabPosX(m_visibleTabsStart, RTLx);

                for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
                    setTabPosX(i, m_tabPosX[i - 1] - m_tabWidth[i]);
                }
            }
        }
    }

    /**
     * Example: font height 13 and an icon of 16 give 16 + 2 * 2 + 2 = 22.
     */
    protected int tabHeight(JTabbedPane pane, int tabIndex, int fontHeight) {
        int
                height = fontHeight;
        Icon
                icon = getIconForTab(pane, tabIndex);

        if (icon != null) {
            height = Math.max(height, icon.getIconHeight());
        }

        // add the space between the label/icon to the borders of the tab and
        // the space between the tab borders and the tab run
        height += 2 * m_spacingHeight + 2;
        return height;
    }

    protected int maxTabHeight(JTabbedPane pane) {
        return maxTabHeight(pane, pane.getFont());
    }

    protected int maxTabHeight(JTabbedPane pane, Font font) {
        int i,
                tabCount;
        int result = 0;

        FontMetrics
                metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        tabCount = pane.getTabCount() - mTabOffset;

        // HEIGHTKLUDGE is 2 on a 1.2 VM and 0 otherwise.
        int
                fontHeight = metrics.getHeight() - HEIGHTKLUDGE;

        for (i = 0; i < tabCount; i++) {
            result = Math.max(tabHeight(pane, i, fontHeight), result);
        }

        return result;
    }

    protected int tabWidth(JTabbedPane pane, int tabIndex, FontMetrics metrics) {
        String title = "";
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            title = pane.getTitleAt(tabIndex);
        }

        Icon icon = getIconForTab(pane, tabIndex);
        // add left and right distance between border and space
        int width;
        int maxLetterWidth = metrics.charWidth('m');

        // Example: an 'm' width of 8 gives 10, plus the offset of 9 gives 19; a 16 px icon adds 20
        // and a 50 px title brings it to 89, capped at mMaxTabWidth.
        width = (int) (1.25 * maxLetterWidth) + m_upperOffsetX;

        if (icon != null) {
            width += icon.getIconWidth() + m_iconSpacingWidth;
        }

        width += metrics.stringWidth(title);

        // Ensure tab width does not exceed maximum allowed tab width
        width = Math.min(width, mMaxTabWidth);

        return width;
    }

    protected boolean hasRightStack(JTabbedPane pane) {
        int
                tabCount = pane.getTabCount() - mTabOffset;

        if (tabCount <= 0) {
            return false;
        }

        if (m_visibleTabsEnd == -1) {
            return false;
        }

        // Tabs are hidden to the right only when a valid end lies before the last counted tab.
        return (m_visibleTabsEnd < tabCount - 1);
    }

    protected boolean hasLeftStack(JTabbedPane pane) {
        int
                tabCount = pane.getTabCount() - mTabOffset;

        if (tabCount <= 0) {
            return false;
        }

        return (m_visibleTabsStart > 0);
    }

    protected Icon getIconForTab(JTabbedPane pane, int tabIndex) {
        // The disabled icon is used only for a disabled tab that has one; otherwise the normal
        // icon is returned.
        return (!pane.isEnabledAt(tabIndex) && pane.getDisabledIconAt(tabIndex) != null) ? pane.getDisabledIconAt(tabIndex) : pane.getIconAt(tabIndex);
    }

    /**
     * Returns the insets of the content border.
     */
    protected Insets getContentBorderInsets(JTabbedPane pane) {
        return m_contentBorderInsets;
    }

    /**
     * Method which returns the boundaries of the given tab.
     *
     * @param pane the component
     * @param i the index of the tab for which the rectangle will be returned
     * @return the given tabs boundaries
     */
    @Override
    public Rectangle getTabBounds(JTabbedPane pane, int i) {
        // Each call redoes the whole layout and may move the visible range; tabs outside that
        // range report x 0.
        calculateLayoutInfo(pane);

        Rectangle
                returnRect;
        int
                tabCount = pane.getTabCount() - mTabOffset;

        if ((i < tabCount) && (i >= 0)) {
            returnRect = new Rectangle(m_tabPosX[i], m_tabPosY, Math.min(m_tabWidth[i], mMaxTabWidth), m_maxTabHeight);
        } else {
            returnRect = new Rectangle(0, 0, 0, 0);
        }

        return returnRect;
    }

    /**
     * Method, which returns the boundaries of the area which maintains the tabs.
     *
     * @param pane    the component
     */
    public Rectangle getTabAreaBounds(JTabbedPane pane) {
        calculateLayoutInfo(pane);

        int
                width = m_buttonPosX[2] - m_tabPosX[m_visibleTabsStart] + m_lowerOffsetX;

        width = Math.min(width, mMaxTabWidth);

        return new Rectangle(m_tabPosX[m_visibleTabsStart] - m_lowerOffsetX, m_tabPosY, width, m_maxTabHeight);
    }

    /**
     * Method, which returns the boundaries of the area which maintains the scroll buttons.
     *
     * @param pane    the component
     */
    public Rectangle getButtonAreaBounds(JTabbedPane pane) {
        calculateLayoutInfo(pane);

        // Spans from the leftmost to the rightmost button; left-to-right this is 3 * 18 + 2 * 2 =
        // 58 with the default sizes.
        int width = m_buttonPosX[0] + m_buttonWidth - m_buttonPosX[2];

        return new Rectangle(m_buttonPosX[0], m_buttonPosY, width, m_buttonWidth);
    }

    /**
     * Method, which returns the boundaries of the specified button.
     *
     * @param pane    the component
     * @param buttonIndex 0 for the most right button, 1 for the buttn next to the most right button,
     *                    2 for the most left button
     */
    protected Rectangle getButtonBounds(JTabbedPane pane, int buttonIndex) {
        calculateLayoutInfo(pane);

        return new Rectangle(m_buttonPosX[buttonIndex], m_buttonPosY, m_buttonWidth, m_buttonWidth);
    }

    @Override
    public int getTabRunCount(JTabbedPane pane) {
        // Tabs are always kept in one scrolling row.
        return 1;
    }

    /**
     * Also stores the height in m_maxTabHeight; with no tabs the previous value is returned.
     */
    protected int preferredTotalTabHeight(JTabbedPane pane, Font font, int width) {
        int tabCount = pane.getTabCount() - mTabOffset;
        int maxTabHeight = 0;

        if (0 < tabCount) {
            if (mTabbedPane.getClientProperty("tabAreaVisible") != null && !((Boolean) mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue()) {
                m_maxTabHeight = 0;
            } else {
                m_maxTabHeight = maxTabHeight(pane, font);
            }
        }

        return m_maxTabHeight;
    }

    protected int getPrevTabIndex(JTabbedPane pane, int base) {
        // Stepping back from the first tab wraps to the last counted tab.
        int tabIndex = base - 1;
        if (tabIndex < 0) {
            tabIndex = pane.getTabCount() - 1 - mTabOffset;
        }

        return tabIndex;
    }

    protected int getNextTabIndex(JTabbedPane pane, int base) {
        // The modulo is taken over the full tab count and mTabOffset is subtracted afterwards;
        // with an offset of 0 and 5 tabs, base 4 wraps to 0.
        return (base + 1) % pane.getTabCount() - mTabOffset;
    }
}
