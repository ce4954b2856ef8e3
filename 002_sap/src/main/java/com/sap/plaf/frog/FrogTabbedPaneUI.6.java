package com.sap.plaf.frog;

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
 * Tabbed pane UI that paints secondary tabs from theme image slices looked up by key, with one
 * painter for left-to-right panes and a mirrored one for right-to-left panes.
 */
public class FrogTabbedPaneUI extends MetalTabbedPaneUI
    implements LayoutManager, ChangeListener, Serializable, SwingConstants {

    /**
     * The right-to-left decision in paintSecondaryTab reads this field rather than the pane
     * argument, so it must be set before secondary tabs are painted.
     */
    protected JTabbedPane mTabbedPane;
    protected static Color    m_secondaryTabBackground;
    /**
     * X where the upper part of the tab begins; together with the LUC width it also sets how many
     * rows the left slope has.
     */
    protected int m_upperOffsetX = 9;
    /**
     * Static, so it shifts every instance; the right-to-left painter applies it with translate and
     * then reverses it, so it must not change while a tab is being painted.
     */
    protected static int m_overalloffset = -5;

    /**
     * Paints a top-placed secondary tab for a left-to-right pane, then lays out and draws its
     * label; iconRect and textRect are filled in and shifted as a side effect.
     */
    protected void paintSecondaryTabTop(Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect, Rectangle textRect) {
        int         tabPlacement = pane.getTabPlacement();
        Rectangle   tabRect = getTabBounds(pane, tabIndex);
        // Number of slope rows; with an LUC slice 4 px wide this is 9 - 4 + 1 = 6, and if it is
        // zero or less the slope loop is skipped.
        int			leftTabWidth = m_upperOffsetX-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth()+1;
        int         tabOffset = m_upperOffsetX;
        int         tabToPaint = pane.getSelectedIndex();
        boolean     isSelected = (tabToPaint == tabIndex);
        int         rightOffset = 0;
		
        // Every fill in this method uses this colour; the images are drawn over the fills.
        g.setColor(m_secondaryTabBackground);

        // Paint lower part of tab
        g.translate(tabRect.x, tabRect.y);
        // Each slope row and the lower strip are widened by the LUC width so they reach under the
        // upper-left corner image.
        rightOffset = ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth();

        // Nothing between here and the matching decrement reads tabRect.x, and it must be back to
        // its value before the closing translate, or the Graphics origin ends up one pixel off.
        tabRect.x = tabRect.x + 1;

        g.fillRect(ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth(), 
        		tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight(), 
        		leftTabWidth + rightOffset, 
        		ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight()); 

        // Painting bottom at tab start
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC")),
                0,
                tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth(),
                tabRect.height,
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getLeft(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getTop(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getBottom(),
            null);        

        tabRect.x = tabRect.x - 1;        
        
		// Starting box for the first slope step: LB-sized, sitting directly above the LBC corner
		// and overlapping its last column by one pixel.
		int myY = tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight();
		int myX = ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
        int myX2 = myY - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getHeight();
		int myWidth = myX + ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getWidth();
        
		// Each pass moves the box one pixel up and one right, so the left edge forms a 45-degree
		// slope.
		for (int i = 0; i < leftTabWidth; i++) {

			// The row starts one pixel further right each pass and is one pixel narrower, so its
			// right edge stays fixed at the start myWidth + leftTabWidth + rightOffset.
			g.fillRect (
				myWidth,
				myX2, 
				leftTabWidth - i + rightOffset, 
				1);
			
			// Painting the left slope of the tab

			g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB")),
				myX,
				myX2,
				myWidth,
				myY,
				
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getLeft(),
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getTop(),
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getRight(),
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getBottom(),
				null);             
            
			myY--;
			myX++;

            // Move the fill rect start point up and to the right in order to paint the slope
	       myX2--;
           // After the loop myWidth has grown by leftTabWidth; the single row drawn next ends at
           // the same fixed right edge as the loop rows.
           myWidth++;
        }
        
        // Just fill in one line to save adjust problems
           g.fillRect(myWidth, myX2, rightOffset, 1 );
                
        // Upper part of tab.
        g.fillRect(tabOffset+ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth(), 
        		ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getHeight(), 
        				tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth() - tabOffset, 
        				tabRect.height-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getHeight());
        
            // Left side of tab
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC")),
                    
        		tabOffset-1,
                0, 
                tabOffset-1+ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getHeight(),
                
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getLeft(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getTop(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getBottom(), 
                null);
                
            // Right side of tab
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC")),
                tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getWidth() + 0, 
                0, 
                tabRect.width - 0, 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getHeight(),
                
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getLeft(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getTop(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getBottom(), 
                null);

        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC")),
                    
                tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getWidth(), 
                tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getHeight(), 
                tabRect.width, 
                tabRect.height,
                
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getLeft(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getTop(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getBottom(), 
                null);

            // Top of tab edge
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB")),
                tabOffset-1+ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth(),
                0, 
                tabRect.width-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getWidth(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getHeight(),
                
                
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getLeft(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getTop(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getBottom(), 
                null);

            // Right side of tab edge
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB")),
                    
                tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getWidth()  , 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getHeight(), 
                tabRect.width, 
                tabRect.height-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getHeight(),
                
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getLeft(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getTop(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getBottom(), 
                null);

        // The bottom border spans between the two bottom corner images, from the LBC width to
        // tabRect.width minus the RBC width.
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB")),
                            		
        		ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth(), 
                tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getHeight(), 
                tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getWidth(), 
                tabRect.height,
                
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getLeft(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getTop(), 
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getRight(),
                ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getBottom(), 
                null);

        // Undoes the translate at the top; this only restores the origin because tabRect.x has
        // been returned to its original value.
        g.translate(-tabRect.x, -tabRect.y);

        // Only the label is guarded by the index check; the shape above is painted whatever the
        // index.
        if(tabIndex >= 0 && tabIndex < pane.getTabCount()) {

            String      title = pane.getTitleAt(tabIndex);
            Font        font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            
            // Integer division already truncates, so with an 'm' 11 px wide this gives 2 and the
            // floor changes nothing.
            int normalizedFontSpace =  (int)Math.floor((metrics.charWidth('m') / 4));
 
            Icon        icon = getIconForTab(pane, tabIndex);

            // tabRect is back in pane coordinates here because the translate was undone just
            // before.
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // Adjust rects for text/icon location
            iconRect.x += normalizedFontSpace;
            textRect.x += normalizedFontSpace;
            
            // Draw text and icon
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
    }
    
    /**
     * Right-to-left version of paintSecondaryTabTop: each x is mirrored as end - x, so the shape
     * matches the left-to-right tab reflected about the tab's right side.
     */
    protected void paintSecondaryTabTopRTL(Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect, Rectangle textRect) {
    	int         tabPlacement = pane.getTabPlacement();
        Rectangle   tabRect = getTabBounds(pane, tabIndex);
        int			leftTabWidth = m_upperOffsetX-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth()+1;
        int         tabOffset = m_upperOffsetX;
        int         tabToPaint = pane.getSelectedIndex();
        boolean     isSelected = (tabToPaint == tabIndex);
        int         rightOffset = 0;
		
        g.setColor(m_secondaryTabBackground);

        // Paint lower part of tab
        
        rightOffset = ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth();

        // Raised before end is computed, so end is one more than the tab's right edge; restoring
        // tabRect.x later does not change end.
        tabRect.x = tabRect.x + 1;
        // Unlike the left-to-right painter, x is shifted by m_overalloffset instead of tabRect.x,
        // so x values below are pane coordinates plus that offset.
        g.translate(m_overalloffset, tabRect.y);
        
        // When the first destination x given to drawImage is larger than the second, the image is
        // drawn flipped horizontally; that is how the left-to-right slices come out mirrored here.
        int end = tabRect.x + tabRect.width; 

        // Mirror of the left-to-right lower strip: its right edge is end minus the LBC width.
        g.fillRect(
        		end - ( 	ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth() + 
        					leftTabWidth +
        					rightOffset
        		), 
        		tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight(), 
        		leftTabWidth + rightOffset, 
        		ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight()); 
        
		// Painting bottom from the end back to start
    
        /**
         * The images follow the left-to-right layout,
         * thus the x values are mirrored around the end and right and left are swapped
         */
        g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC")),
                            		
             end - 0, 
             tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight() , 
             end - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth(), 
             tabRect.height,
        
             ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getLeft(), 
             ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getTop(), 
             ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getRight(),
             ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getBottom(), 
        null);
        
        tabRect.x = tabRect.x - 1;
        
		int myY = tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight();
		int myX = ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
        int myX2 = myY - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getHeight();
		int myWidth = myX + ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getWidth();
        
		// Same rows and steps as the left-to-right loop, with every x passed through end - x; the
		// row's start x is end minus its right end in left-to-right terms.
		for (int i = 0; i < leftTabWidth; i++) {

			/**
	         * we need to flip coordinates as images have ltr layout
	         */
            
			g.fillRect (
				    end - (myWidth + leftTabWidth - i + rightOffset),
				    myX2, 
				    leftTabWidth - i + rightOffset, 
				    1);
            
        	/**
        	 * we need to flip coordinates as images have ltr layout
        	 */
            
			g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB")),
				end - myX,
				myX2,
				end - myWidth,
				myY,
				
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getLeft(),
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getTop(),
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getRight(),
				ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getBottom(),
				null);             
            
			myY--;
			myX++;

            // Move the fill rect start point up and to the right in order to paint the slope
	       myX2--;
           myWidth++;
        }
        
        // Just fill in one line to save adjust problems
           g.fillRect(end - (myWidth + rightOffset), myX2, rightOffset, 1 );
        
           // Upper part of tab.
           
           /**
            * we need to invert coordinates that's why parameters of fillRect are inverted:
            * the start x is calculated as mirror(mirror(end) + (width)),
            * that's why end - (width)
           */
           
           g.fillRect(end - tabRect.width, ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getHeight(), 
        		   tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth() - tabOffset, 
        		   tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getHeight());
           
               // Left side of tab
           
           /**
            * we need to flip coordinates as images have ltr layout
            */
           
           g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC")),
        		   	end - (tabOffset - 1), 0, 
        		   	end - (tabOffset - 1 + ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth()), 
        		   	ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getHeight(),

        		  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getLeft(),
        		  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getTop(),
        		  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getRight(),
        		  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getBottom(),

        		  null);
           
               // Right side of tab
           	
           /**
            * we need to flip coordinates as images have ltr layout
            */
           
           g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC")),
           	end - (tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getWidth() + 0), 
               0, 
               end - tabRect.width, 
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getHeight(),
               
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getLeft(), 
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getTop(), 
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getRight(),
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getBottom(), 
               null);
           
           /**
            * we need to flip coordinates as images have ltr layout
            */

           g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC")),
                               		
              end - (tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getWidth()), 
              tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getHeight(), 
              end - tabRect.width, 
              tabRect.height,
              
              ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getLeft(), 
              ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getTop(), 
              ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getRight(),
              ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getBottom(), 
              null);

           /**
            * we need to flip coordinates as images have ltr layout
            */

           g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB")),
                      		
              end - (tabOffset-1 + ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth()),
                  (0), 
                  end - (tabRect.width-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getWidth()), 
                  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getHeight(),
                  
                  
                  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getLeft(), 
                  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getTop(), 
                  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getRight(),
                  ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.UB").getBottom(), 
                  null);

           // Right side of tab edge
           
           /**
            * we need to flip coordinates as images have ltr layout
            */
               g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB")),
           	end - (tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getWidth() + 0  ), 
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RUC").getHeight(), 
               end - tabRect.width, 
               tabRect.height-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getHeight(),
               
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getLeft(), 
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getTop(), 
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getRight(),
               ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RB").getBottom(), 
               null);

               /**
                * we need to flip coordinates as images have ltr layout
                */

           g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB")),
                   end - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth(), 
                       tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getHeight(), 
                       end - (tabRect.width - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.RBC").getWidth()), 
                       tabRect.height,
                       
                       ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getLeft(), 
                       ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getTop(), 
                       ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getRight(),
                       ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.BB").getBottom(), 
                       null);

        // These two translates together undo only the y shift, leaving the x offset in place so
        // the label is drawn under the same offset as the shape.
        g.translate(-m_overalloffset, -tabRect.y);
        g.translate(m_overalloffset, 0);

        if(tabIndex >= 0 && tabIndex < pane.getTabCount()) {

            String      title = pane.getTitleAt(tabIndex);
            Font        font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            
            int normalizedFontSpace =  (int)Math.floor((metrics.charWidth('m') / 4));
 
            Icon        icon = getIconForTab(pane, tabIndex);

            // layoutLabel works from tabRect's restored x; the m_overalloffset shift still active
            // on g moves the result on screen.
            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // Adjust rects for text/icon location
            iconRect.x += normalizedFontSpace;
            textRect.x += normalizedFontSpace;
            
            // Draw text and icon
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
        // Removes the x offset that was kept for the label, so the Graphics origin is left as it
        // was on entry.
        g.translate(-m_overalloffset, 0);
    }
    
    /**
     * Chooses the painter by tab placement: BOTTOM has its own painter, and every other placement
     * uses the top painter.
     */
    protected void paintSecondaryTab(Graphics g, JTabbedPane pane, int i, Rectangle iconRect, Rectangle textRect) {
        int    nTabBarPlacement = pane.getTabPlacement();

        switch (nTabBarPlacement) {
              case BOTTOM:
                paintSecondaryTabBottom(g,pane,i,iconRect,textRect);
                break;
              default:
                // Text direction comes from mTabbedPane, not from pane, so a null field fails here
                // for any placement other than BOTTOM.
                if ( mTabbedPane.getComponentOrientation().isLeftToRight())
                	paintSecondaryTabTop(g,pane,i,iconRect,textRect);
                else                
                	paintSecondaryTabTopRTL(g,pane,i,iconRect,textRect);
                break;
        }
    }
}
