package com.sap.plaf.frog;

import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.io.Serializable;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalTabbedPaneUI;
import javax.swing.text.View;

/**
 * Subclass of <code>MetalTabbedPaneUI</code> that adds froggy style: themed stack tabs,
 * scroll buttons and tab text colors.
 *
 * @see             javax.swing.plaf.metal.MetalTabbedPaneUI
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants {

    /**
     * reference to the button for right scrolling if it exists
     */
    protected JButton mRghtScrlButton;


    /**
     * Space between icon and text label.
     */
    protected static int m_iconSpacingWidth = 4;


    /**
     * The orientation checks read this pane even when a pane argument is passed. It is used
     * without a null check, so it must be set before layout or painting.
     */
    protected JTabbedPane mTabbedPane;

    /**
     * x offset of the top edge of tabs.
     */
    protected int m_upperOffsetX = 9;

    /**
     * Offset used when painting the left stack in right to left orientation.
     */
    protected static int m_overalloffset = -5;

    /**
     * In left to right orientation, the icon and text are centered in the tab. In right to left,
     * Metal's layout is used unchanged.
     */
    @Override
    protected void layoutLabel(int tabPlacement, FontMetrics metrics,
            int tabIndex,
            String title, Icon icon,
            Rectangle tabRect, Rectangle iconRect, Rectangle textRect,
            boolean isSelected) {

        // The rectangles are reused between tabs, so their positions are reset before layout
        // writes into them.
        iconRect.x = iconRect.y = textRect.x = textRect.y = 0;
        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            // A horizontal alignment of 0 is SwingConstants.CENTER. The text is placed to the
            // right of the icon, with m_iconSpacingWidth pixels between them.
            UITextUtilities.layoutCompoundLabel(null, metrics, title, icon,
                    SwingConstants.CENTER,
                    0,                            // horizontal alignment
                    SwingConstants.CENTER,
                    SwingConstants.RIGHT,
                    tabRect, iconRect, textRect,  // view and output rectangles
                    m_iconSpacingWidth);          // significant only when both are given

            // nudge constants
            final int xNudge = 0;
            final int yNudge = 0;
            iconRect.x += xNudge;
            iconRect.y += yNudge;
            textRect.x += xNudge;
            textRect.y += yNudge;
        } else {
            // this branch manages right to left
            super.layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);
        }

    }


    /**
     * Paints the tab icon if one is given.
     *
     * @param g     graphic context
     * @param pane  tabbed pane reference
     * @param icon  the icon in the tab
     * @param iconRect  icon coordinates in pixels
     */
    protected void paintIcon(Graphics g, JTabbedPane pane, Icon icon, Rectangle iconRect) {
        // When there is no icon, nothing is painted and iconRect is not read.
        if (icon != null) {
            icon.paintIcon(pane, g, iconRect.x, iconRect.y);
        }
    }


    /**
     * Draws the text (with its underlined mnemonic). Enabled, selected tabs get a specific color.
     *
     * @param g graphics context
     * @param pane javax.swing.JTabbedPane
     * @param font graphics font used
     * @param metrics text metrics of the graphics context used
     * @param tabIndex index of this tab in the table model
     * @param title tab title
     * @param textRect rectangle of the text
     * @param prop "Primary" selects the disabled color of primary tabs, otherwise the secondary one is used
     */
    protected void paintText(Graphics g, JTabbedPane pane, Font font, FontMetrics metrics, int tabIndex, String title, Rectangle textRect, String prop) {

        g.setFont(font);
        // A mnemonic index of -1 means no character is underlined.
        int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);
        boolean isRightToLeft = mTabbedPane.getComponentOrientation().isLeftToRight();


        if (isRightToLeft) {
            if (pane.isEnabledAt(tabIndex)) {
                // A foreground set by the application, which is not a UIResource, is kept even for
                // the selected tab. Only the theme default is replaced by the hue-shifted color.
                if (tabIndex == pane.getSelectedIndex() && pane.getForegroundAt(tabIndex) instanceof UIResource) {

                    g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryTabforeground"));
                } else {
                    g.setColor(pane.getForegroundAt(tabIndex));
                }
                // Text is drawn at its baseline, so ascent is added to the top of the text
                // rectangle. For example, a y of 5 and an ascent of 12 give a baseline of 17.
                UITextUtilities.paintText(g, title, 0, textRect.x,
                        textRect.y + metrics.getAscent(), mnemIndex);
            } else {
                // attention to color depending on tab level because of color shift
                if ("Primary".equals(prop)) {
                    // Disabled colors depend on the tab level, because primary and secondary tabs
                    // differ in hue shift.
                    g.setColor(UIManager.getColor("TabbedPane.disabledForegroundPrim"));
                } else {
                    g.setColor(UIManager.getColor("TabbedPane.disabledForegroundSec"));
                }
                UITextUtilities.paintText(g, title, 0, textRect.x,
                        textRect.y + metrics.getAscent(), mnemIndex);
            }
        } else {
            // this branch manages right to left
            paintTextNormal(g, mTabbedPane.getTabPlacement(), font, metrics, tabIndex, title, textRect, prop);
        }

    }


    /**
     * Draws the text with its underlined mnemonic, using <code>SystemHueShift</code> for the color
     * of enabled, selected tabs. A text view of the tab (HTML) is painted as it is.
     *
     * @param g graphics context
     * @param tabPlacement placement of the tabs
     * @param font graphics font used
     * @param metrics text metrics of the graphics context used
     * @param tabIndex index of this tab in the table model
     * @param title tab title
     * @param textRect rectangle of the text
     * @param prop "Primary" selects the disabled color of primary tabs, otherwise the secondary one is used
     */
    protected void paintTextNormal(Graphics g, int tabPlacement, Font font, FontMetrics metrics,
            int tabIndex, String title, Rectangle textRect, String prop) {

        g.setFont(font);

        // An HTML title has a text view, which is painted with its own styling. The enabled,
        // selected and disabled colors below therefore do not apply to it.
        View textView = getTextViewForTab(tabIndex);
        if (textView != null) {
            textView.paint(g, textRect);
        } else {
            int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);

            if (mTabbedPane.isEnabledAt(tabIndex)) {
                if (tabIndex == mTabbedPane.getSelectedIndex() && mTabbedPane.getForegroundAt(tabIndex) instanceof UIResource) {
                    g.setColor(SystemHueShift.getColor(mTabbedPane, "TabbedPane.primaryTabforeground"));
                } else {
                    g.setColor(mTabbedPane.getForegroundAt(tabIndex));
                }
                BasicGraphicsUtils.drawStringUnderlineCharAt(g, title, mnemIndex,
                        textRect.x, textRect.y + metrics.getAscent());
            } else {
                // attention to color depending on tab level because of color shift
                if ("Primary".equals(prop)) {
                    g.setColor(UIManager.getColor("TabbedPane.disabledForegroundPrim"));
                } else {
                    g.setColor(UIManager.getColor("TabbedPane.disabledForegroundSec"));
                }
                BasicGraphicsUtils.drawStringUnderlineCharAt(g, title, mnemIndex,
                        textRect.x, textRect.y + metrics.getAscent());
            }
        }
    }


    /**
     * paint the stack of tabs on the right side.
     *
     * @param g     graphic context
     * @param pane  tabbed pane reference for image access
     * @param end   index of the last visible tab
     */
    protected void paintRightStack(Graphics g, JTabbedPane pane, int end) {
        Rectangle tabRect = getTabBounds(pane, end);
        // Removes three rows from the tab height. In the default case, y is also moved down by
        // three, so the stack ends at the same bottom as the tab.
        tabRect.height -= 3;
        final int tabPlacement = pane.getTabPlacement();
        switch (tabPlacement) {
        // Bottom placement ignores orientation, so the stack is always drawn at the right edge of
        // the tab. Source top and bottom are swapped to flip the images vertically. For example,
        // with a height of 20 and an RBC height of 4, the corner starts at row 8, and the side
        // image fills rows 0 to 8.
        case BOTTOM:
            tabRect.y++;
            // Moves the origin to the right edge of the last visible tab, so the stack images are
            // drawn just beyond that tab.
            g.translate(tabRect.x + tabRect.width, tabRect.y);
            // images are mirrored vertically (source top and bottom swapped)
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC")), 0, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() - 8,
                    ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight() + (tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() - 8),
                    ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(), null);
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB")), 0, 0,
                    ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(), tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() - 8,
                    ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getTop(), null);

            // Undoes the translation at the top of this case. If the two do not match, everything
            // painted afterwards is offset.
            g.translate(-tabRect.x - tabRect.width, -tabRect.y);
            break;

        default:
            // The horizontal gap between the tab and the stack in right to left orientation.
            final int stackwidth = 4;
            if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
                // this branch manages left to right
                tabRect.y += 3; // because of selected bottom (or top)
                // normal painting
                g.translate(tabRect.x + tabRect.width, tabRect.y);
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC")), 0, 0,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(), null);
                // Draws the bottom corner from height - RBC height + 2 down to height, so the
                // source is scaled into two fewer rows. For example, with a height of 20 and an
                // RBC height of 6, it covers rows 16 to 20.
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC")), 0, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getWidth(), tabRect.height,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getBottom(), null);
                // Fills the gap between the bottom of the upper corner and the top of the bottom
                // corner. The end row uses the same expression as the RBC start row, so the two
                // images meet without overlap.
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB")), 0, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(), tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(), null);

                g.translate(-tabRect.x - tabRect.width, -tabRect.y);

            } else {
                // this branch manages right to left
                tabRect.y += 3; // because of selected bottom (or top)
                // normal painting
                g.translate(tabRect.x - stackwidth, tabRect.y);

                // images are mirrored horizontally by negative widths
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC")), 0, 0,
                        -ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC")), 0,
                        tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() + 2,
                        -ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getWidth(), tabRect.height,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getBottom(), null);
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB")), 0,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RUC").getHeight(),
                        -ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getWidth(), tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RB").getBottom(), null);

                // Must reverse the translation above exactly, including the stackwidth term.
                g.translate(-tabRect.x + stackwidth, -tabRect.y);

            }
            break;
        }
    }


    /**
     * Paints the left decoration stack, drawing the upper corner image and filling the
     * height with the side image.
     *
     * @param g     rendering graphics context
     * @param pane  reference to present tabbed pane for image access
     * @param start index of the leftmost tab
     */
    protected void paintLeftStack(Graphics g, JTabbedPane pane, int start) {
        Rectangle tabRect = getTabBounds(pane, start);
        // Places the corner relative to the first tab. For example, with tab x 10 and an LUC width
        // of 8, the offset is 10 + 9 - 8 - 3 = 8.
        int xStackOffset = tabRect.x + m_upperOffsetX - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth() - 3;
        int yStackOffset = 4;

        final int tabPlacement = pane.getTabPlacement();
        switch (tabPlacement) {
        case TOP:
            if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
                // draw upper corner
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")), xStackOffset, yStackOffset,
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth() + xStackOffset, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight() + yStackOffset,
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(), null);

                // draw left side to fill height. Start coordinates
                int xLBstack = xStackOffset - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight() + 1;
                // The side starts directly below the corner image, which itself starts
                // yStackOffset rows down.
                int startHeight = yStackOffset + ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight();

                // Paints one row of the side image per pass and shifts it one pixel left each
                // time, so the side forms a slope. The destination bottom (i minus the image
                // height) lies above row i, so Graphics.drawImage draws the image flipped
                // vertically, ending at row i. If tabRect.height is not above startHeight, the
                // loop does not run and only the corner is painted.
                for (int i = startHeight + 1; i < tabRect.height + 1; i++) {
                    // each row moves one pixel to the left
                    xLBstack--;
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth() + xLBstack, i - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(), null);
                }

            } else {
                // Coordinates in this branch are relative to the tab's top left corner. The
                // translation is reversed before the break.
                g.translate(tabRect.x, tabRect.y);
                xStackOffset = tabRect.x - m_overalloffset + 11;
                // The mirror axis for right to left. Corner and side x values are reflected around
                // startX.
                int startX = tabRect.width + m_upperOffsetX - 2;

                g.setColor(Color.magenta);

                // draw upper corner, mirrored horizontally
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")), startX, yStackOffset,
                        startX - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight() + yStackOffset,
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(), null);

                // draw side to fill height. Start coordinates
                int xLBstack = 0 - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight() + 1;
                // The same start row as for left to right, so both orientations slope from the
                // same height.
                int startHeight = yStackOffset + ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight();

                for (int i = startHeight + 1; i < tabRect.height + 1; i++) {
                    xLBstack--;
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB")), startX - xLBstack, i, startX - (ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth() + xLBstack), i - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(), null);
                }


                g.translate(-tabRect.x, -tabRect.y);
            }
            break;

        case BOTTOM:
            int yBottomOffset = tabRect.y + 1;
            // The corner's bottom sits yStackOffset pixels above the tab bottom, mirroring the top
            // placement. For example, with tab y 30 and height 24, yBottomOffset is 31 and
            // yPaintOffset is 51.
            int yPaintOffset = -yStackOffset + yBottomOffset + tabRect.height;
            // draw corner, mirrored vertically
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")), xStackOffset - 1, yPaintOffset - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth() + xStackOffset - 1, yPaintOffset,
                    ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(), null);
            int xLBstack = xStackOffset - 1;
            // The start row is above the vertically flipped corner, measured up from the tab
            // bottom.
            int startHeight = yBottomOffset + tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight() - yStackOffset;
            // Walks upward from just above the corner toward the tab top, shifting one pixel left
            // per row, so the slope mirrors the one used for top placement.
            for (int i = startHeight; i > yBottomOffset; i--) {
                xLBstack--;
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth() + xLBstack, i - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(), null);
            }
            break;

        // Left and right placements draw no left stack.
        default:
            break;
        }
    }


    /**
     * paint button with scrolling arrow.
     *
     * @param g     rendering graphics context
     * @param pane  reference to present tabbed pane for image access
     * @param x     x coordinate of the button
     * @param y     topmost coordinate
     */
    protected void paintRightButton(Graphics g, JTabbedPane pane, int x, int y) {
        // paintFroggyStyle draws at the origin, so the button position is applied by translation.
        // The translation is reversed at the end of the method.
        g.translate(x, y);

        boolean isEnabled;

        // The button is enabled only when there are hidden tabs in the scroll direction. In left
        // to right that is a right stack, in right to left a left stack.
        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            // this branch manages left to right
            isEnabled = pane.isEnabled() && hasRightStack(pane);
        } else {
            // this branch manages right to left
            isEnabled = pane.isEnabled() && hasLeftStack(pane);
        }
        // mRghtScrlButton must be set before painting, since its model is read without a null
        // check.
        boolean isPressed = mRghtScrlButton.getModel().isPressed();

        if (isEnabled && isPressed) {
            // pressed button
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else if (isEnabled) {
            // enabled button with arrow
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl"), pane);
        } else if (isPressed) {
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.PS"), pane);
        } else {
            // disabled buttons (arrow removed)
            paintFroggyStyle(g, ThemeData.getImageData(pane, "TabStripCtl.RightScrl.DS"), pane);
        }
        g.translate(-x, -y);
    }


}
