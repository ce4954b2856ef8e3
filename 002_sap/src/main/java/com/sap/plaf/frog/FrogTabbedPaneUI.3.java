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
 * Metal-based tabbed pane UI that paints primary tabs from themed image pieces looked up by name
 * in ThemeData.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable,
        SwingConstants {
    private static boolean mMacVendor = false;
    /**
     * Per-instance horizontal inset. The upper corner starts at offset - 2 from the tab's left
     * edge, and the foot translation is reduced by this amount.
     */
    protected int m_upperOffsetX = 9;
    /**
     * Static and not final, so a change here shifts the mirrored tabs of every pane using this UI.
     */
    protected static int m_overalloffset = -5;

    protected void paintPrimTabTop(int tabPlacement, Graphics g,
                                   JTabbedPane pane, int tabIndex,
                                   Rectangle iconRect, Rectangle textRect) {
        // Orientation is checked on every paint, so switching a pane to right-to-left takes effect
        // on the next repaint.
        if (pane.getComponentOrientation().isLeftToRight()) {
            /* Part 1 corner and back of the tab and bord */
            Rectangle tabRect = getTabBounds(pane, tabIndex);                              // Bounds of the complete tab
            // Extends the tab down by the border strip's height less one pixel, so the tab's foot
            // reaches into the strip's border. Every height below uses this extended value.
            tabRect.height += ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight() - 1;                          // Increase Tab Height for ext. Overlay
            // Number of one-pixel rows the diagonal foot covers between the two corner pieces.
            // Example: extended height 20, LUC height 5, LBC height 4 gives 20 - 5 - 4 + 1 = 12
            // steps.
            int steps = tabRect.height -                                                   // Max. Steps for FlashEnd
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getHeight() -                               // Upper Corner
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getHeight() + 1;                            // Lower Corner
            // Distance the foot reaches left of the tab. Example: 12 steps plus an LBC width of 6
            // gives 18.
            int overlay = steps + ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getWidth();                           // Overlay Secondary
            int offset = m_upperOffsetX;                                                                    // Offset to the next tab
            int selectedIndex = pane.getSelectedIndex();
            boolean isSelected = selectedIndex == tabIndex;

            // Moves the origin left of the tab by overlay - offset, so the foot is drawn under the
            // preceding tab. Example: overlay 18 and offset 9 put it 9 px before tabRect.x.
            g.translate(tabRect.x - overlay+offset, tabRect.y);                               // Translate
            // This colour fills the foot rows and the tab body. The image pieces are drawn over
            // it.
            g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

            // Calculate Extension Bounds for Tab
            int lucWidth = ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getWidth();
            // Start rectangle for the LB piece, sitting just above the lower corner. The loop
            // walks it up and to the right.
            int bandBottom = tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getHeight() + 1;
            int bandLeft = ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getWidth() - 2;
            int bandTop = bandBottom - ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getHeight();
            int bandRight = bandLeft + ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getWidth();

            // Fill Gap around Lower Left Corner
            g.fillRect(ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getWidth()-1, tabRect.height -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getHeight(),
                    steps + lucWidth, ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getHeight());

            // Paint the Primary Left flash Bottom Corner
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC")),
                    0, tabRect.height -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").
                    getHeight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getWidth(), tabRect.height,
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getTop(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getBottom(),
                    null);

            // Paint Transition from Lower Left Corner slightly left to the right
            for (int i = 0; i < steps; i++) {
                // bandRight grows by one each step while the width shrinks by one. The right edge
                // of each row therefore stays fixed at the starting bandRight + steps + lucWidth,
                // and line 84 ends on that same edge.
                g.fillRect(bandRight, bandTop, steps - i + lucWidth, 1); // Fill part of Background
                // Paint part of the transition curve (from a cropped image on mac)
                if (mMacVendor) {
                    // The cropped image is read from its own origin, so the source rectangle is
                    // 0,0 to width,height rather than the piece's getLeft/getTop bounds.
                    g.drawImage(SystemHueShift.getCropImage(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB")),
                            bandLeft, bandTop, bandRight, bandBottom, 0, 0, ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").
                            getWidth(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getHeight(), Color.green, null);
                } else {
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB")),
                            bandLeft, bandTop, bandRight, bandBottom,
                            ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getTop(),
                            ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LB").getBottom(),
                            Color.green, null);
                }
                // All four edges move together, one pixel up and one right, so the LB piece keeps
                // its size while it climbs the diagonal.
                bandBottom--;
                bandLeft++;
                bandTop--;
                bandRight++;
            }
            g.fillRect(bandRight, bandTop, lucWidth, 1);             // Finish Background
            // Must exactly undo line 40 before Part 2 translates again, because each translate is
            // relative to the current origin.
            g.translate(-tabRect.x + overlay - offset, -tabRect.y);              // Translate Back
            /* End Part 1 corner and back of the tab */

            /* Part 2 Fill the body of the tab */
            g.translate(tabRect.x, tabRect.y);                                   // Translate
            // Always zero here, so it leaves the body position and width unchanged.
            int stackOffset = 0;
            g.fillRect(offset - 1 - stackOffset +
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC"). // Fill the Tab Body
                    getWidth(),
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getHeight(),
                       tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").
                       getWidth() -
                       offset - 1 + stackOffset,
                       tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").
                       getHeight());
            /* End Part 2 Fill the body of the tab */

            /* Part 3 paint the tab corner and border */
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC")),
                    offset - 2, 0,
                    offset - 2 +
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").
                    getWidth(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").
                    getHeight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getTop(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getBottom(),
                    null);
            // The right corners are drawn flush with the tab's right edge, with no offset.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC")),
                    tabRect.width -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").
                    getWidth(), 0, tabRect.width,
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").
                    getHeight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").getTop(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").getBottom(),
                    null);
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC")),
                    tabRect.width -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").getWidth(), tabRect.height -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").getHeight(), tabRect.width, tabRect.height,
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").getTop(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").getBottom(),
                    null);

            int stackoffset2 = 0;
            // The upper border runs from just after the upper-left corner to 2 px past the
            // upper-right corner's left edge, so it overlaps that corner by 2 px.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB")),
                    offset - 2 + ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").
                    getWidth() - stackoffset2, 0, tabRect.width -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").
                    getWidth() + 2,
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getHeight(),
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getTop(),
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getBottom(),
                       null);

            // Right border piece, stretched between the bottoms of the upper-right and lower-right
            // corners.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RB")),
                    tabRect.width -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RB").
                    getWidth(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").
                    getHeight(), tabRect.width, tabRect.height -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RBC").
                    getHeight(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RB").
                    getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RB").getTop(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RB").
                    getRight(),
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RB").
                    getBottom(), null);

            // Undoes the Part 2 translate, so the label layout below works in pane coordinates,
            // matching tabRect.
            g.translate(-tabRect.x, -tabRect.y);                                 // Translate Back
            /* End Part 3 paint the tab corner and border */

            /* Start Part 4 paint the labels */
            if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
                // Labels are painted only for an index inside the pane's tab range. getTitleAt
                // throws for any other index.
                String title = pane.getTitleAt(tabIndex);
                Font font = pane.getFont();
                FontMetrics metrics = g.getFontMetrics(font);
                // A quarter of an 'm' with integer division. For example, an 'm' 10 px wide gives
                // a 2 px shift of icon and text to the right.
                int maxLetterWidth = metrics.charWidth('m') / 4;
                Icon icon = getIconForTab(pane, tabIndex);
                layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect,
                            iconRect, textRect, isSelected);
                iconRect.x += maxLetterWidth;
                textRect.x += maxLetterWidth;
                paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary");
                paintIcon(g, pane, icon, iconRect);
                paintFocusIndicator(g, pane, tabIndex, textRect);
            }
            /* End Part 4 paint the labels */
        } else {
            // Right-to-left tabs use a mirrored copy of the same four parts.
            paintPrimTabTopRTL(tabPlacement, g, pane, tabIndex, iconRect, textRect);
        }
    }

    /**
     * The method to draw tab primary as Right to Left
     * @param tabPlacement placement of the tab
     * @param g Graphics Context
     * @param pane JTabbedPane
     * @param tabIndex number of the tab
     * @param iconRect bounding rect for the icon
     * @param textRect bounding rect for the text
     */
    protected void paintPrimTabTopRTL(int tabPlacement, Graphics g,
                                   JTabbedPane pane, int tabIndex,
                                   Rectangle iconRect, Rectangle textRect) {

        /* Part 1 corner and back of the tab and bord */
        Rectangle tabRect = getTabBounds(pane, tabIndex);                              // Bounds of the complete tab
        tabRect.height += ThemeData.getImageData(pane, "TabStripCtl.Bord.UB").getHeight() - 1; // Increase Tab Height for ext. Overlay
        int steps = tabRect.height -                                                   // Max. Steps for FlashEnd
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight() - // Upper Corner
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() + 1; // Lower Corner
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth(); // Overlay Secondary
        int offset = m_upperOffsetX; // Offset to the next tab
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;
        //Gets the tab-end x-position
        int end = tabRect.x + tabRect.width;
        // Shift applied while painting the curve and the lower corner
        int rectangleoffset = overlay - offset;
        // Always zero, so the lower corner's flipped destination starts exactly at the tab's right
        // edge.
        int zeroOffset = 0;
        // Mirrored painting takes two translations. The shared m_overalloffset plus the tab's y
        // stays in force through Part 3. The second one, overlay - offset, covers only the foot
        // and is undone before the body fill. Each must be undone separately and in reverse order.
        g.translate(m_overalloffset, tabRect.y);    // Translate
        g.translate(rectangleoffset, 0);                                    // Translate
        g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

        // Calculate Extension Bounds for Tab
        int lucWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();
        int bandBottom = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() + 1;
        int bandLeft = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 2;
        int bandTop = bandBottom - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
        int bandRight = bandLeft + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();

        // Fill Gap around Lower Left Corner
        g.fillRect(end - (ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1 +
                          steps + lucWidth), tabRect.height -
                   ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight(),
                   steps + lucWidth, ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

        // Paint the Primary Left flash Bottom Corner
        g.drawImage(
                FrogLookAndFeel.getImageFromData(pane ,
                ThemeData.getImageData(pane,
                "TabStripCtl.PrimTab.LBC")),
                end - zeroOffset, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() ,
                end - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth(),
                tabRect.height,
                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getTop(),
                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getRight(),
                ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(),
                null);

        // Paint Transition from Lower Left Corner slightly left to the right
        for (int i = 0; i < steps; i++) {
          // This is the mirror of the left-to-right fill. The right edge is end - bandRight and
          // the width is steps - i + lucWidth. Because bandRight grows as i grows, the left edge
          // stays fixed at end - (starting bandRight + steps + lucWidth).
          g.fillRect(end - (bandRight + steps - i + lucWidth), bandTop,
                     steps - i + lucWidth, 1);         // Fill part of Background
          // Destination x runs from end - bandLeft down to end - bandRight, so Graphics.drawImage
          // flips the LB piece horizontally. The same flip mirrors every other piece in this
          // method. Swapping the two x values back would paint the pieces unmirrored.
          g.drawImage(
                  FrogLookAndFeel.getImageFromData(pane ,
                  ThemeData.getImageData(pane,
                  "TabStripCtl.PrimTab.LB")),
                  end - bandLeft, bandTop, end - bandRight, bandBottom,
                  ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(),
                  ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getTop(),
                  ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getRight(),
                  ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getBottom(),
                  Color.green, null);
          bandBottom--;
          bandLeft++;
          bandTop--;
          bandRight++;
        }
        // The last row lines up with the fixed left edge kept by the loop.
        g.fillRect(end - (bandRight + lucWidth), bandTop, lucWidth, 1);               // Finish Background
        //Retranslate
        g.translate(-rectangleoffset, 0);
        int stackOffset = 0;

        // Same body width as the left-to-right fill. The x position is mirrored from end.
        int width = tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").
                    getWidth() - offset - 1 + stackOffset;

        // Fill the Tab Body
        g.fillRect(end -
                   (offset - 1 - stackOffset +
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() + width),
                    ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                    width,
                    tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());
        /* End Part 2 Fill the body of the tab */

        /* Part 3 paint the tab corner and border */
        g.drawImage(
          FrogLookAndFeel.getImageFromData(pane ,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")),
                      end - (offset - 2), 0,
                      end - (offset - 2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").
                             getWidth()),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getLeft(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getBottom(),
                      null);
        // dx2 is end - tabRect.width, which is the tab's left x. The right-hand corner pieces
        // therefore land, flipped, on the left side.
        g.drawImage(
          FrogLookAndFeel.getImageFromData(pane ,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")),
                      end - (tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").
                             getWidth()), 0,
                      end - tabRect.width,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getLeft(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getRight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getBottom(),
                      null);
        // Lower-right corner, mirrored onto the left side like the upper one.
        g.drawImage(
          FrogLookAndFeel.getImageFromData(pane ,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC")),
                      end - (tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getWidth()),
                      tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(),
                      end - tabRect.width,
                      tabRect.height,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getTop(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getRight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(),
                      null);

        int stackoffset2 = 0;
        // Mirrored upper border with the same 2 px overlap into the corner on the far side.
        g.drawImage(
          FrogLookAndFeel.getImageFromData(pane ,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB")),
                      end - (offset - 2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").
                             getWidth() - stackoffset2),
                      0,
                      end - (tabRect.width -
                             ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
                             .getWidth() + 2),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getLeft(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getTop(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getRight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getBottom(),
                      null);

        // Mirrored right border, placed on the tab's left side.
        g.drawImage(
          FrogLookAndFeel.getImageFromData(pane ,
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB")),
                      end - (tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth()),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(),
                      end - tabRect.width,
                      tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC")
                      .getHeight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getLeft(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getTop(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(),
                      ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getBottom(),
                      null);

        // Translate Back
        g.translate(-m_overalloffset, -tabRect.y);

      /* End Part 3 paint the tab corner and border */

        /* Start Part 4 paint the labels */
        tabRect.height -= ThemeData.getImageData(pane, "TabStripCtl.Bord.UB").getHeight() - 1;
        // Translate for the labels
        g.translate(m_overalloffset , 1);
        // The height was restored just above, so the label is laid out in the tab's own bounds
        // rather than the extended ones.
        if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
          String title = pane.getTitleAt(tabIndex);
          Font font = pane.getFont();
          FontMetrics metrics = g.getFontMetrics(font);
          int maxLetterWidth = metrics.charWidth('m') / 4;
          Icon icon = getIconForTab(pane, tabIndex);
          layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect,
                      iconRect, textRect, isSelected);
          // The shift goes left here, mirroring the rightward shift of left-to-right tabs.
          iconRect.x -= maxLetterWidth;
          textRect.x -= maxLetterWidth;
          paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary");
          paintIcon(g, pane, icon, iconRect);
          paintFocusIndicator(g, pane, tabIndex, textRect);
        }
        // Undoes the label translate, leaving the Graphics origin as it was on entry.
        g.translate(-m_overalloffset, -1);
        /* End Part 4 paint the labels */
      }

    /**
     * Only BOTTOM has its own painter. TOP, LEFT, RIGHT and any other value are painted as top
     * tabs.
     */
    protected void paintPrimaryTab(int tabPlacement, Graphics g,
                                   JTabbedPane pane, int tabIndex,
                                   Rectangle iconRect, Rectangle textRect) {
        switch (tabPlacement) {
            case SwingConstants.BOTTOM:
                paintPrimTabBottom(tabPlacement, g, pane, tabIndex, iconRect, textRect);
                break;
            default:
                paintPrimTabTop(tabPlacement, g, pane, tabIndex, iconRect, textRect);
                break;
        }

    }
}
