package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.gui.core.settings.GuiSettings;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 *
 * LayoutManager which works with {@link GuiAlignableContainer GuiAlignableContainers}.
 */
public class AlignableLayout 
implements LayoutManager
{
    /** RevisionControlSystemInformation. Automatically set during check in. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/AlignableLayout.java#2 $";

    public static final String ALIGNABLE_CONTAINER_KEY  = "alignable_container";
    public static final String LEFT_COMPONENT_KEY       = "left_component";
    public static final String RIGHT_COMPONENT_KEY      = "right_component";
    public static final String ALIGNMENT_KEY            = "alignment";
    public static final String STRETCH_Y_KEY            = "resizing";
    public static final String TOP                      = "top";

           /**
            * -1 means the divider is computed from the left components.
            */
           protected int        m_divider   = -1;
    protected int               m_hGap      = 5;
    protected int               m_vGap      = 8;
    private   Dimension         prefSize    = new Dimension(0,0);
    private   int               nResizables = 0;

    private static final String ALIGNABLE_PAIR_KEY = "alignable_pair";
       
    /** TestFrame */
    private static JFrame frame1;
    
    /** Test Frame */
    private static JFrame frame2;
    
    /**
     * Constructor. Takes default hgap/vgap of 5/8 pixels.
     */
    public AlignableLayout()
    {
    }

    /**
     * Constructor.
     */
    public AlignableLayout(int hGap, int vGap)
    {
        m_hGap = hGap;
        m_vGap = vGap;
    }

    /**
     * Not used in this layout, implemented because of LayoutManager interface.
     */
    public void addLayoutComponent(String name, Component comp) 
    {
    }

    /**
     * Not used in this layout, implemented because of LayoutManager interface.
     */
     public void removeLayoutComponent(Component comp) 
     {
     }

     /**
      * Returns the preferred dimensions for this layout, given the components
      * in the specified target container. It's the divider plus the maximum width
      * of the right components (or the widest full-width component, if wider) and the
      * total height of all components including vgap.
      * 
      * @param target the component which needs to be laid out.
      */
     public Dimension preferredLayoutSize(Container target) 
     {
        resolveAlignableContainer(target);
        int divider = getDivider(target);
        
        ArrayList alignables = new ArrayList();
        int w = 0; 
        int h = 0;
        // Every child must be a JComponent, or the cast throws.
        for ( int k=0; k < target.getComponentCount(); k++ )
        {
            JComponent leftComp = (JComponent)target.getComponent(k);
            // Only Boolean.TRUE itself matches, since the property is compared by reference. The
            // component after a pair's left one is taken as its right one.
            if  ( leftComp.getClientProperty(ALIGNABLE_PAIR_KEY) == Boolean.TRUE )
            {
                k++;
                Component rightComp    = target.getComponent(k);
                Dimension dimLeftComp  = leftComp.getPreferredSize();
                Dimension dimRightComp = rightComp.getPreferredSize();
                // Only the right widths are tracked, since the divider covers the left column.
                w       = Math.max(w, dimRightComp.width);
                // Each row adds the taller of its two components plus the gap.
                h += Math.max(dimLeftComp.height, dimRightComp.height) + m_vGap;
            }
            else
            {
                Dimension dim = leftComp.getPreferredSize();
                // Full-width components span the divider too, so only the excess over it counts.
                w = Math.max(w, dim.width - divider);
                h += dim.height + m_vGap;
            }
        }
        // Removes the gap after the last row. Example: rows of 20 and 30 with vGap 8 give 20 + 8 +
        // 30 = 58.
        h -= m_vGap;

        Insets insets = target.getInsets();
        Dimension size = new Dimension(divider + w + insets.left + insets.right,
                h + insets.top + insets.bottom);
        
        prefSize = size;
        return size;
     }

     /**
      * Returns the minimum dimensions for this layout, given the components
      * in the specified target container.
      * @param target the component which needs to be laid out.
      * @see Container
      */
      public Dimension minimumLayoutSize(Container target) 
      {
          // Same as the preferred size, so this call also refreshes prefSize.
          return preferredLayoutSize(target);
      }

      /**
       * Lays out the components in the specified target container.
       * Aligned pairs are placed left and right of the divider; all other components
       * get the full width, and those marked as resizing share the remaining height.
       * @param target the component that needs to be laid out.
       */
      public void layoutContainer(Container target) 
      {
            resolveAlignableContainer(target);
            int divider = getDivider(target);
           
           Insets insets = target.getInsets();
           int width = target.getWidth() - insets.left - insets.right;
           int height = target.getHeight();
           
           // Uses prefSize from the last preferredLayoutSize call, so that size must have been
           // computed before layout, as pack does. Both values include the insets.
           int remainingHeight = Math.max(0, height - prefSize.height);
           
           int x = insets.left;
           int y = insets.top;
           
            
           for ( int k=0; k < target.getComponentCount(); k++ )
           {
               JComponent leftComp = (JComponent)target.getComponent(k);
               if  ( leftComp.getClientProperty(ALIGNABLE_PAIR_KEY) == Boolean.TRUE )
               {
                   k++;
                   Component rightComp    = target.getComponent(k);
                   Dimension dimLeftComp  = leftComp.getPreferredSize();
                   Dimension dimRightComp = rightComp.getPreferredSize();
                   int h = Math.max(dimLeftComp.height, dimRightComp.height);

                   // Compared by reference, so the property must be the TOP constant itself.
                   if ( leftComp.getClientProperty(ALIGNMENT_KEY) == TOP  )
                   {
                       // The left width is divider - m_hGap, which leaves the gap before the right
                       // column starts at x + divider.
                       leftComp.setBounds(x,y, divider - m_hGap, dimLeftComp.height);
                   }
                   else
                   {
                       // Centres the left component in the row. Example: row height 30 and left
                       // height 20 give an offset of 5.
                       leftComp.setBounds(x, y + (h - dimLeftComp.height ) / 2, divider - m_hGap, dimLeftComp.height);
                   }
                   // The right width is capped at the component's maximum width.
                   rightComp.setBounds(x + divider, y  + (h - dimRightComp.height ) / 2, Math.min( rightComp.getMaximumSize().width, width - divider ), dimRightComp.height);
                   y += h + m_vGap;
               }
               else
               {
                   Dimension dimLeftComp   = leftComp.getPreferredSize();
                   int heightLeftComp      = dimLeftComp.height;
                   if ( leftComp.getClientProperty(STRETCH_Y_KEY) == Boolean.TRUE )
                   {
                       // nResizables is at least 1 here, since resolveAlignableContainer just
                       // counted this component. Example: 100 spare pixels shared by two resizing
                       // components give each 50 more.
                       heightLeftComp += remainingHeight / nResizables;
                   }
                   
                   leftComp.setBounds(x,y, width, heightLeftComp);
                   y += heightLeftComp + m_vGap;
               }
           }
      }
     
      /**
       * Sets horizontal gap between components.
       */
      public void setHorizontalGap(int hGap)
      {
         m_hGap = hGap;
      }
     
      /**
       * Sets vertical gap between components.
       */
      public void setVerticalGap(int vGap)
      {
         m_vGap = vGap;
      }
     
      /**
       * Gets horizontal gap between components.
       */
      public int getHorizontalGap()
      {
         return m_hGap;
      }
     
      /**
       * Gets vertical gap between components.
       */
      public int getVerticalGap()
      {
         return m_vGap;
      }

      /**
       * Sets divider of this layout.
       */
      public void setDivider(int divider)
      {
          // Non-positive values are ignored, so once a divider is set the computed mode cannot
          // come back.
          if ( divider > 0 )
          {
              m_divider = divider;
          }
      }

      /**
       * Gets divider of this layout.
       */
      public int getDivider()
      {
          return m_divider;
      }

      /**
       * Returns the String representation of this layout.
       */
      public String toString()
      {
         return getClass().getName() + "[hgap=" + m_hGap + ",vgap=" + 
            m_vGap + ",divider=" + m_divider + "]";
      }

    /**
     * Returns the divider of the specified container, with minimum
     * width that can hold all the left components of the aligned pairs.
     * If divider is defined in the layout, we will use this one.
     * 
     * @param target The container whose divider we want to check.
     * @return the maximum divider of the container.
     */
    protected int getDivider(Container target) 
    {
        // A divider set through setDivider wins over the computed one.
        if ( m_divider > 0 ) 
        {
               return m_divider;
        }

        int divider = 0;
       
       for ( int k=0; k < target.getComponentCount(); k++ )
       {
           JComponent comp = (JComponent)target.getComponent(k);
           if  ( comp.getClientProperty(ALIGNABLE_PAIR_KEY) == Boolean.TRUE )
           {
               Dimension dim = comp.getPreferredSize();
               divider = Math.max(divider, dim.width);
           }
       }
       
       // Example: a widest left component of 80 and hGap 5 give a divider of 85.
       divider += m_hGap;
       
       return divider;
    }
    
    /** 
     * Removes the AlignableContainers from the target container and adds their contents instead
     * @param target Container holding the AlignableContainers
     */
    protected void resolveAlignableContainer(Container target)
    {
        // Rewrites the target's child list. Each marked container is replaced by its left and
        // right components, flagged as a pair, and the resizing components are recounted.
        nResizables = 0;
        for ( int k=0; k < target.getComponentCount(); k++ )
        {
            JComponent comp = (JComponent)target.getComponent(k);
            if ( comp.getClientProperty(ALIGNABLE_CONTAINER_KEY) == Boolean.TRUE )
            {
                target.remove(k);
                JComponent leftComp = (JComponent)comp.getClientProperty(LEFT_COMPONENT_KEY);
                JComponent rightComp = (JComponent)comp.getClientProperty(RIGHT_COMPONENT_KEY);
                if ( leftComp != null && rightComp != null )
                {
                    leftComp.putClientProperty(ALIGNABLE_PAIR_KEY, Boolean.TRUE);
                    // Right is added first, then left at the same index, which leaves left at k
                    // and right at k+1. k++ plus the loop step then move past both.
                    target.add( rightComp, k );
                    target.add( leftComp, k );
                    k++;
                }
            }
            else if ( comp.getClientProperty(STRETCH_Y_KEY) == Boolean.TRUE )
            {
                nResizables++;
            }
        }
    }
        
    /** 
     * Main method for testing. 
     * @param args
     */
    public static void main( String[] args )
    {
        GuiSettings.getInstance();
           
           test();
           frame1.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE);
           frame2.setDefaultCloseOperation( WindowConstants.EXIT_ON_CLOSE);
    }
    
    /**
     * Static test method
     */
    public static void test()
    {
        JFrame faligned1 = new JFrame("AlignableLayout Test");
        frame1 = faligned1;
        JPanel pnAligned1 = createTestPanel();
        pnAligned1.setLayout(new AlignableLayout());
        faligned1.setContentPane(pnAligned1);
        faligned1.pack();
        faligned1.setLocation( 100, 100 );
        faligned1.show();
        faligned1.setSize(faligned1.getPreferredSize());
        faligned1.validate();
        faligned1.repaint();

        JFrame fboxlayout = new JFrame("BoxLayout Y-Axis Test");
        frame2 = fboxlayout;
        JPanel pnBoxlayout = createTestPanel();
        pnBoxlayout.setLayout(new BoxLayout( pnBoxlayout, BoxLayout.Y_AXIS));
        pnBoxlayout.add(Box.createVerticalStrut(Short.MAX_VALUE));
        fboxlayout.setContentPane(pnBoxlayout);
        fboxlayout.pack();
        Point p = faligned1.getLocation();
        fboxlayout.setLocation(p.x, p.y + faligned1.getHeight() + 10);
        fboxlayout.show();
        // The second frame gets the first frame's preferred size, so both layouts show at equal
        // size.
        fboxlayout.setSize(faligned1.getPreferredSize());
        fboxlayout.validate();
        fboxlayout.repaint();
    }
        
    /**
     * Helper method: creates a panel containing test components 
     * @return JPanel which was created
     */
    private static JPanel createTestPanel()
    {
        JPanel pn = new JPanel();
        pn.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 10));
        GuiTextField tf1 = new GuiTextField();
        tf1.setCaption("Textfield",'d');
        tf1.setMaxLength(10);
        GuiTextField tf2 = new GuiTextField();
        tf2.setCaption("Textfield", 'F');
        tf2.setMaxLength(3);
        tf2.setText("default value");
        tf2.getPeer().setBorder(BorderFactory.createLineBorder(Color.red,5));
        GuiTextField tf3 = new GuiTextField();
        tf3.setCaption("Mara's Textfield",'t');
        GuiTextField tf4 = new GuiTextField();
        tf4.setEnabled(false);
        tf4.setCaption("Textfield disabled",'e');
        tf4.setText("Test");
        
        GuiLabel lb1 = new GuiLabel();
        lb1.setText("This is just a test label with as much text as is required to fill more than just a single line.");
        lb1.setBold(false);
        GuiStyledText st1 = new GuiStyledText();
        st1.setText("<html>Das ist ein <font size='+2'><i>HTML</i></font> label in <font color='#FF0000'>red</font>.</html>");
        
        GuiRadioButton rb1 = new GuiRadioButton();
        rb1.setCaption("NT",'n');
        rb1.setSelected(true);
        GuiRadioButton rb2 = new GuiRadioButton();
        rb2.setCaption("Unix",'u');
        GuiRadioBox radioBox = new GuiRadioBox();
        radioBox.setCaption("Choose OS type",'O');
        radioBox.add(rb1);
        radioBox.add(rb2);
        GuiCheckBox cb1 = new GuiCheckBox();
        cb1.setCaption("CheckBox",'x');
        
        GuiPasswordField psw = new GuiPasswordField();
        psw.setCaption("Input Password",'p');
        
        pn.add(radioBox.getPeer());
        pn.add(tf1.getPeer());
        pn.add(tf2.getPeer());
        pn.add(st1.getPeer()); 
        pn.getComponentCount();
        pn.add(tf3.getPeer());
        pn.add(lb1.getPeer());
        pn.add(cb1.getPeer());
        pn.add(tf4.getPeer());
        pn.add(psw.getPeer());
        return pn;
    }
}
