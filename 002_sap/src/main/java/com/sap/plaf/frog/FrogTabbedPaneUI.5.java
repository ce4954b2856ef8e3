package com.sap.plaf.frog;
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
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

/**
 * Metal tabbed pane UI that paints secondary tabs from theme image slices looked up by name
 * through ThemeData.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager,
        ChangeListener, Serializable, SwingConstants {
    protected JTabbedPane mTabbedPane;

    /**
     * Static, so one fill colour is shared by every pane using this UI. It is applied before each
     * secondary tab background is filled.
     */
    protected static Color m_secondaryTabBackground;

    /**
     * Horizontal inset of the upper corner slice. In the bottom variant it also sets the length of
     * the staircase.
     */
    protected int m_upperOffsetX = 9;
    // The overall offset of the tabs
    protected static int m_overalloffset = -5;

    /**
     * Mirrors the left-to-right top tab. Every x is measured back from end, the tab's right edge,
     * and slices are drawn with their destination x corners reversed, so drawImage flips them
     * horizontally.
     */
    protected void paintFirstSecondaryTabTopRTL(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect,
            Rectangle textRect) {

        Rectangle tabRect = getTabBounds(pane, tabIndex);

        // Number of one-pixel steps on the slanted edge between the two corner slices. A 20-pixel
        // tab with LUC 6 high and LBC 4 high gives 10 steps, and the loop below runs 11 times.
        int steps = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getHeight()
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        int offset = m_upperOffsetX;
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        g.setColor(m_secondaryTabBackground);

        int lucWidth = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth();
        int end = tabRect.x + tabRect.width;
        // Shifts the lower staircase by its overlap minus the upper inset. With steps 10, LBC 4
        // wide and an inset of 9, the shift is 5.
        int rectangleoffset = overlay - offset;
        // Two translations are pushed here. The inner one is popped after the staircase and the
        // outer one after the right border. The Graphics belongs to the caller, so any imbalance
        // shifts everything painted after this tab.
        g.translate(m_overalloffset, tabRect.y);
        g.translate(rectangleoffset, 0);

        g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() - 1, end
                - (tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight()), steps + lucWidth + 1,
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight());

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC")), end - -1, tabRect.height
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight(), end
                - (ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() + 1 - 2), tabRect.height,
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getTop(),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getBottom(),
                null);

        int h1 = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        int x1 = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        int h2 = h1 - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getHeight();
        int x2 = x1 + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth();

        // Each pass moves one pixel up and one pixel outward. It draws one LB slice and a
        // one-pixel fill row that narrows by one each time, so the edge becomes a diagonal
        // staircase.
        for (int i = 0; i < steps + 1; i++) {

            g.fillRect(end - (x2 - 2 + steps - i + lucWidth), h2 + 2, steps - i + lucWidth + 2, 1);
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB")), end - (x1 - 2), h2, end
                    - (x2 - 2), h1, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getBottom(), null);

            h1--;
            x1++;
            h2--;
            x2++;
        }

        // Closes the top of the staircase with a 4-pixel-high block that reaches under the upper
        // corner.
        g.fillRect(end - (x2 + lucWidth), h2, lucWidth + 4, 4);

        g.translate(-rectangleoffset, 0);

        int stackOffset = 0;

        // Width of the body fill. For an 80-pixel tab with LUC 6 wide and an inset of 9, the fill
        // is 65 wide.
        int midwidth = tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() - offset + stackOffset;

        g.fillRect(end - (offset - stackOffset + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() + midwidth),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight() - 1, midwidth, tabRect.height
                        - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight() + 1);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC")), end - (offset - 2), 0, end
                - (offset + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() - 2), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabFst.LUC").getHeight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getLeft(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabFst.LUC").getTop(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getRight(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabFst.LUC").getBottom(), null);

        // the right upper corner
        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC")), end
                - (tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getWidth()), 0, end - tabRect.width,
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getHeight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getLeft(),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getTop(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getRight(),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getBottom(), null);

        int stackoffset3 = 0;

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB")), end
                - (offset + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() - 2 - stackoffset3), 0, end
                - (tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getWidth()), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabFst.UB").getHeight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getLeft(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabFst.UB").getTop(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getRight(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabFst.UB").getBottom(), null);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB")), end
                - (tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getWidth()),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getHeight(), end - tabRect.width, tabRect.height, ThemeData.getImageData(pane,
                        "TabStripCtl.SecTabFst.RB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getTop(), ThemeData.getImageData(
                        pane, "TabStripCtl.SecTabFst.RB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getBottom(), null);

        g.translate(-m_overalloffset, -tabRect.y);

        // Reapplies only the horizontal overall offset, so the label lines up with the shifted
        // background. It is popped at the end of the method.
        g.translate(m_overalloffset, 0);

        // The background is painted for any index, but the title and icon lookups need an index
        // inside the tab count.
        if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
            String title = pane.getTitleAt(tabIndex);
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            // The label moves right by a quarter of the width of an 'm'. For example, a 12-pixel
            // 'm' gives a 3-pixel shift.
            int maxLetterWidth = metrics.charWidth('m') / 4;
            Icon icon = getIconForTab(pane, tabIndex);

            // layoutLabel recomputes iconRect and textRect, so the shift below has to come after
            // this call.
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect,
                    textRect, isSelected);

            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;

            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
        g.translate(-m_overalloffset, 0);
    }

    /**
     * Only BOTTOM has its own variant; TOP, LEFT and RIGHT all use a top variant. The text
     * direction is read from mTabbedPane rather than the pane argument, so mTabbedPane must be set
     * before painting.
     */
    protected void paintFirstSecondaryTab(int tabPlacement, Graphics g, JTabbedPane pane,
            int tabIndex, Rectangle iconRect, Rectangle textRect) {
        switch (tabPlacement) {
        case BOTTOM:
            paintFirstSecondaryTabBottom(tabPlacement, g, pane, tabIndex, iconRect, textRect);
            break;
        default:
            if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
                paintFirstSecondaryTabTop(tabPlacement, g, pane, tabIndex, iconRect, textRect);
            } else {
                paintFirstSecondaryTabTopRTL(tabPlacement, g, pane, tabIndex, iconRect, textRect);
            }
        }
    }

    /**
     * Source y corners are passed bottom before top, so the SecTabBeh slices are flipped
     * vertically for tabs placed below the content. Apart from the theme-specific strip, all
     * coordinates are relative to the tab origin.
     */
    protected void paintSecondaryTabBottom(Graphics g, JTabbedPane pane, int tabIndex,
            Rectangle iconRect, Rectangle textRect) {
        int tabPlacement = pane.getTabPlacement();
        Rectangle tabRect = getTabBounds(pane, tabIndex);

        // Here the step count comes from the fixed upper inset, not the tab height. With
        // m_upperOffsetX at 9 and LUC 4 wide, steps is 6.
        int steps = m_upperOffsetX - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth() + 1;
        int offset = m_upperOffsetX;
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        int lucWidth = 0;

        g.setColor(m_secondaryTabBackground);

        // Moves the tab down one pixel. The label layout at the end uses this same shifted
        // rectangle, so the text moves down with the background.
        tabRect.y++;
        g.translate(tabRect.x, tabRect.y);

        lucWidth = ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth();

        g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.BB").getWidth(),
                steps + lucWidth, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.BB").getWidth()
                        + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getHeight());
        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC")), 0, 0, ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.LBC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getHeight(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.LBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getBottom(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.LBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getTop(), null);

        int h1 = ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getHeight();
        int x1 = ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
        int h2 = h1 + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LB").getHeight();
        int x2 = x1 + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LB").getWidth();

        // Downward counterpart of the top staircase: each pass moves one pixel down and one pixel
        // right.
        for (int i = 0; i < steps; i++) {

            g.fillRect(x2, h2, steps - i + lucWidth, 1);
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LB")), x1, h2, x2, h1, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LB").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LB").getBottom(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LB").getRight(), ThemeData.getImageData(pane,
                            "TabStripCtl.SecTabBeh.LB").getTop(), null);
            h1++;
            x1++;
            h2++;
            x2++;
        }

        // Closes the staircase with one last row below the final step.
        g.fillRect(x2, h2, lucWidth, 1);

        // the middle rectangle behind the selected middle
        g.fillRect(offset + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.UB").getHeight(), tabRect.width
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth() - offset, tabRect.height
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.UB").getHeight() - 1);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC")), offset - 1, tabRect.height
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getHeight(), offset - 1 + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 2,
                tabRect.height, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getBottom(), ThemeData.getImageData(pane,
                        "TabStripCtl.SecTabBeh.LUC").getRight() - 2, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getTop(), null);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC")), tabRect.width
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getWidth(), tabRect.height - ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.RUC").getHeight(), tabRect.width, tabRect.height, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getLeft(),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getBottom(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getRight(), ThemeData.getImageData(pane,
                        "TabStripCtl.SecTabBeh.RUC").getTop(), null);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC")), tabRect.width
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC").getWidth(), 0, tabRect.width, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC").getHeight(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.RBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC").getBottom(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.RBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC").getTop(), null);

        // Streamline and Tradeshow draw the UB slice along the bottom edge, using SecTabFst.UB
        // source bounds with the last row cut off. Every other theme draws the Bord.BB border
        // slice there instead.
        if (SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Streamline")
                || SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Tradeshow")) {
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.UB")), offset
                    + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 3, tabRect.height - ThemeData.getImageData(pane,
                    "TabStripCtl.Bord.BB").getHeight() + 1, tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getWidth() + 2, tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getTop(), ThemeData.getImageData(
                            pane, "TabStripCtl.SecTabFst.UB").getRight(), (ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getBottom()) - 1, null);
        }

        else {
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.Bord.BB")), offset
                    + ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth() - 2, tabRect.height - ThemeData.getImageData(pane,
                    "TabStripCtl.Bord.BB").getHeight() + 1, tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getWidth() + 2, tabRect.height,
                    ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getTop(), ThemeData.getImageData(pane,
                            "TabStripCtl.Bord.BB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(), null);
        }

        // the right border
        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RB")), tabRect.width
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RB").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RUC").getHeight(), tabRect.width,
                tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC").getHeight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RB").getLeft(),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RB").getTop(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RB").getRight(),
                ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RB").getBottom(), null);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.BB")), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getWidth(), 0, tabRect.width
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.RBC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.BB").getHeight(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.BB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.BB").getBottom(), ThemeData.getImageData(pane,
                "TabStripCtl.SecTabBeh.BB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.BB").getTop(), null);

        // Pops the tab translation before the label is painted, because the label rectangles are
        // in pane coordinates.
        g.translate(-tabRect.x, -tabRect.y);

        if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
            String title = pane.getTitleAt(tabIndex);
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            int maxLetterWidth = metrics.charWidth('m') / 4;
            Icon icon = getIconForTab(pane, tabIndex);

            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect,
                    textRect, isSelected);

            // adding an extra place for the text
            iconRect.x += maxLetterWidth;
            textRect.x += maxLetterWidth;

            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
    }

}
