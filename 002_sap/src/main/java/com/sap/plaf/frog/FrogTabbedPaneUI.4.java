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
 * Metal-based tabbed pane UI that paints the first secondary tab from theme images looked up by
 * name. It adds a stepped, slanted left edge that reaches left of the tab bounds.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI 
    implements LayoutManager, ChangeListener, Serializable, SwingConstants
{
    // -------------------------------------------------------------
    // fields
    // -------------------------------------------------------------
    private static boolean mMacVendor       = false;
    
    /**
     * Static, so the background color is shared by every instance of this UI.
     */
    protected static Color   m_secondaryTabBackground;
    /**
     * Pixels from the tab's left bound to the start of the tab body; the slant is drawn left of
     * this point.
     */
    protected        int     m_upperOffsetX = 9;
    // -------------------------------------------------------------
    // painting of the first secondary tab
    // -------------------------------------------------------------
    protected void paintFirstSecondaryTabTop(int tabPlacement, Graphics g, JTabbedPane pane,
      int tabIndex, Rectangle iconRect, Rectangle textRect) {
        
        // paint the first secondary tab
        Rectangle tabRect = getTabBounds(pane, tabIndex);
        
        // calculate the middle height
        int steps = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getHeight() - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        // overlay is how far left of the tab bounds the slanted edge reaches: the diagonal is
        // steps pixels wide, plus the lower-left corner image. With tab height 20, LUC height 5
        // and LBC 4 high by 3 wide, steps is 11 and overlay 14. With offset 9, the slant origin
        // sits 5 pixels left of tabRect.x.
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        
        // calculate the offset
        int offset = m_upperOffsetX;
        
        // determine whether a tab is selected
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = (selectedIndex == tabIndex);
        
        // paint the background shaped tab
        g.setColor(m_secondaryTabBackground);
        int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth();
        // Moves the origin to the start of the slant so the corner and bevel can be drawn at small
        // local coordinates. Line 119 must undo exactly this shift.
        g.translate(tabRect.x - overlay + offset, tabRect.y);
        g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth()-1, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight(),
            steps + cornerWidth + 1, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight());
        
        // paint the lower left corner badge
        g.drawImage(
           FrogLookAndFeel.getImageFromData(
              pane,
              ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC")),
           -1,
           (tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight()),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth()+1-2,
           tabRect.height,
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getLeft(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getTop(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getRight(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getBottom(),
           null);
          
        // draw the left bevel 
        int baseY = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        // baseX and baseY are the left and bottom edges, stepX and stepY the right and top edges,
        // of each bevel row's target rectangle, so every row keeps the LB width and height.
        int baseX = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        int stepY = baseY - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getHeight();
        int stepX = baseX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth();
        // Draws steps + 1 one-pixel rows, each one up and one right of the last, so the bevel
        // image forms a diagonal edge. The fill beside it shrinks by one pixel per row. If steps
        // is negative the loop does not run.
        for (int i=0; i < (steps+1); i++) {
            // do the background fill
            g.fillRect(stepX-2, stepY, (steps - i) + cornerWidth, 1);
            
            // do the bevel
            if (mMacVendor) {
               g.drawImage(
                  SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB")),
                  baseX,
                  stepY,
                  stepX,
                  baseY,
                  0, // src x1
                  0, // src y1
                  ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth(),
                  ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getHeight(),
                  null);
            }
            else {
               g.drawImage(
                  FrogLookAndFeel.getImageFromData(
                     pane,
                     ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB")),
                  baseX-2,
                  stepY,
                  stepX-2,
                  baseY, 
                  ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getLeft(),
                  ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getTop(),
                  ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getRight(),
                  ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getBottom(),
                  null);
            }
            
            // advance the counters
            baseY--; 
            // Both x counters grow while both y counters shrink, so each row moves one pixel right
            // and one up.
            baseX++; 
            stepY--;
            stepX++;
        }
        // do the final background 
        g.fillRect(stepX, stepY, cornerWidth, 1);
        
        // Undoes the slant translation and then moves to the tab's own corner. The pair nets to a
        // shift of overlay minus offset, and line 190 restores the caller's origin.
        g.translate(-tabRect.x + overlay - offset, -tabRect.y);
        g.translate(tabRect.x, tabRect.y);

        // paint the body background
        int stackOffset = 0;
        // The body fill starts right of the upper-left corner and one pixel above the bottom of
        // the upper bevel. It overlaps that image by a row so no gap shows.
        g.fillRect( 
           (offset - stackOffset) + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth(), 
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight() - 1,
           tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() - offset + stackOffset, 
           tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight() + 1);
        
        // paint the upper left corner
        g.drawImage(
           FrogLookAndFeel.getImageFromData(
              pane,
              ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC")),
           offset-2,
           0,
           offset + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth()-2,
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getHeight(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getLeft(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getTop(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getRight(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getBottom(),
           null);
        
        // paint the upper right corner
        g.drawImage(
           FrogLookAndFeel.getImageFromData(
              pane,
              ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC")),
           tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getWidth(),
           0,
           tabRect.width,
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getHeight(), 
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getLeft(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getTop(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getRight(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getBottom(),
           null);
        
        // paint the upper bevel 
        int stackOffsetRight = 0;
        // The upper bevel is stretched between the two upper corners. Its 2-pixel left shift
        // matches the shift of the upper-left corner image.
        g.drawImage(
           FrogLookAndFeel.getImageFromData(
              pane,
              ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB")),
           (offset + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth()) - 2 - stackOffsetRight,
           0,
           tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getWidth(), 
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight(), 
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getLeft(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getTop(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getRight(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getBottom(),
           null);
        
        // paint the right bevel
        g.drawImage(
           FrogLookAndFeel.getImageFromData(
              pane,
              ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB")),
           tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getWidth(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getHeight(),
           tabRect.width, 
           tabRect.height, 
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getLeft(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getTop(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getRight(),
           ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getBottom(),
           null);
        // Returns to the pane's coordinates, which tabRect, iconRect and textRect use for the
        // label layout below.
        g.translate(-tabRect.x, -tabRect.y);
        
        // paint the tab title and icon, indented by a quarter of the width of 'm'
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            // The index check guards getTitleAt, which throws for an index outside the tab range.
            String                title	= pane.getTitleAt(tabIndex);
            Font                  font	= pane.getFont();
            FontMetrics           metrics	= g.getFontMetrics(font);
            // Title and icon are shifted right by a quarter of the 'm' width after layout,
            // truncated by integer division: an 'm' 9 pixels wide gives 2.
            int                   m	    = metrics.charWidth('m') / 4;
            Icon                  icon	= getIconForTab(pane, tabIndex);
            // layoutLabel overwrites iconRect and textRect for this tab, so the indent has to be
            // added afterwards.
            layoutLabel(tabPlacement, metrics, tabIndex, title,	icon, tabRect, iconRect, textRect, isSelected);
            iconRect.x += m;
            textRect.x += m;
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
    }
    /**
     * Bottom-placement counterpart of the top version. Corner and bevel images are drawn with
     * source top and bottom swapped, which mirrors them vertically, and the slant steps up and to
     * the left.
     */
    protected void paintFirstSecondaryTabBottom(int tabPlacement, Graphics g, JTabbedPane pane,
      int tabIndex, Rectangle iconRect, Rectangle textRect) {
        
        // paint the first secondary tab
        Rectangle tabRect = getTabBounds(pane, tabIndex);
        
        // calculate the middle height
        int steps = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getHeight() - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        
        // calculate the offset
        int offset = m_upperOffsetX;

        // determine whether a tab is selected
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = (selectedIndex == tabIndex);
        
        g.setColor(m_secondaryTabBackground);
        int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth();
        // Same slant origin as in the top version; line 262 undoes it.
        g.translate(tabRect.x - overlay + offset, tabRect.y);
        
        // paint the lower left bevel 
        int baseY = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        // Unlike the top version, the bevel start here also includes the upper offset and the
        // pane's left inset.
        int baseX = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() + m_upperOffsetX + pane.getInsets().left;
        int stepY = baseY - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getHeight();
        int stepX = baseX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth();
        
        // fillX is where the background strip beside the lower-left corner begins: steps plus
        // twice the LBC width plus the LB width, less one. With steps 11, LBC width 3 and LB width
        // 2 it is 18.
        int fillX = steps + 2 * ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth()-1;

        // paint the background shaped tab
        g.fillRect(fillX-1, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight(),
           (tabRect.width + overlay - offset - fillX), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight()+1);
        
        // paint the lower left corner badge, flipped vertically
        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC")), -1, 1,
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() - 1, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight() + 1, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getTop(),
                    null);
        
        // Draws steps + 3 rows, each two pixels tall and one up and one left of the last. Unlike
        // the top version, the fill beside the bevel grows by one pixel per row.
        for (int i=0; i < (steps+3); i++) {
            // do the background fill
            g.fillRect(stepX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth()+ 2, stepY + 1, (i) + cornerWidth + 2, 2);
            // do the bevel
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB")),
                        baseX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth()+ 3, stepY + 3, stepX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth()+ 3, baseY + 3, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getBottom(),
                        ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getTop(),
                        null);
            // advance the counters
            baseY--;
            // Here the x counters shrink, so each row moves one pixel left and one up.
            baseX--;
            stepY--;
            stepX--;
        }
        // do the final background
        g.fillRect(-1 + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth(), 1, steps + cornerWidth, 2);
        
        // Same pairing as in the top version: it nets to overlay minus offset, and line 308
        // restores the caller's origin.
        g.translate(-tabRect.x + overlay - offset, -tabRect.y);
        g.translate(tabRect.x, tabRect.y);
        
        // paint the body background
        int bottomStackOffset = 0;
        int stackOffsetY = 0;
        int stackOffsetX = 0;
        // The body fill starts at the offset rather than after the upper-left corner, and its
        // width leaves out the corner width twice.
        g.fillRect(offset - bottomStackOffset, 
          ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight() - 1, 
          tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() - cornerWidth,
          tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight() + stackOffsetY);

        // paint the lower border
        if (SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Streamline") || SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Tradeshow"))
           g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB")),
                    (offset - stackOffsetX) + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() -3, 
                    tabRect.height +2- ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getHeight(),
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getWidth() + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getWidth(),
                    tabRect.height+1,
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.UB").getBottom() - 1, Color.green,
                    null);
        else
           g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.Bord.BB")),
                    (offset - stackOffsetX) + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth() - 4, 
                    (tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight()) + 2, 
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getWidth() + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getWidth(), 
                    tabRect.height + 1, 
                    ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getTop() + 1,
                    ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(),
                    null);
        
        // The right bevel starts one pixel above the upper-right corner's height and ends that
        // height minus two pixels above the tab bottom.
        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB")),
                    tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getWidth(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getHeight() - 1,
                    tabRect.width, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RUC").getHeight() + 2, 
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getLeft(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getTop(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getRight(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.RB").getBottom(),
                    null);
        
        g.translate(-tabRect.x, -tabRect.y);
        
        // paint the tab title and icon, indented by a quarter of the width of 'm'
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            String                title	= pane.getTitleAt(tabIndex);
            Font                  font	= pane.getFont();
            FontMetrics           metrics	= g.getFontMetrics(font);
            // Same quarter-'m' indent as the top version, applied after layoutLabel has filled the
            // rectangles.
            int                   m	    = metrics.charWidth('m') / 4;
            Icon                  icon	= getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title,	icon, tabRect, iconRect, textRect, isSelected);
            iconRect.x += m;
            textRect.x += m;
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
    }
}
