/*
 * Draws and lays out a JTabbedPane as a strip of image-built tabs that scrolls sideways, with two
 * scroll buttons and a tab list drop-down at its end. The UI is also the pane's LayoutManager and
 * ChangeListener. Layout, painting and every bounds or hit query call calculateLayoutInfo, which
 * measures the tabs, picks the visible range in arrangeTabs and places the buttons. That range is
 * steered by a -1 sentinel: a set start with a cleared end counts forward, and a set end with a
 * cleared start counts backward. paint draws the border, the selected tab as primary, other tabs
 * as secondary, stack edges and buttons.
 */
package com.sap.plaf.frog;

import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.frog.util.ThemeData;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.metal.MetalTabbedPaneUI;
import javax.swing.text.View;

/**
 * Implements LayoutManager so that installUI can make the UI the pane's own layout. It implements
 * ChangeListener so that it receives the pane's selection changes itself through stateChanged.
 */
public class FrogTabbedPaneUI
    extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants
{
    // -------------------------------------------------------------
    // fields
    // -------------------------------------------------------------
    public  static final String  __PerforceId             = "$Id:$";                      // NOI18N
    /**
     * Set to true once by initializeImageData when FrogLookAndFeel.isMACOS9() reports true. From
     * then on the border, tab and slope painters draw from cropped images returned by
     * SystemHueShift.getCropImage. It is static, so the setting holds for every pane using this
     * UI.
     */
    private static       boolean mMacVendor               = false;
    /**
     * reference to the button for right scrolling if it exists
     */
    protected            JButton                            mRghtScrlButton, mLeftScrlButton;
    /**
     * Combo box that serves as the tab list button. configureTabListButton gives it a
     * TabComboBoxModel that reads the titles straight from the pane. arrangeButtons shows it only
     * while some tabs are hidden.
     */
    protected            JComboBox                          mTabListButton;
    /**
     * Subtracted from getTabCount() wherever tabs are counted, so that many trailing tabs are left
     * out of layout, painting, hit testing and the tab list. It is static and starts at 0, so by
     * default every tab counts.
     */
    protected static     int                                mTabOffset                    = 0;

    /**
     * Names of the two tab levels. paintText compares its prop argument with "Primary" to choose
     * between the disabled text colors of the selected level and of the other level.
     */
    protected final      static String                  PRIMARY                    = "Primary";            //NOI18N
    protected final      static String                  SECONDARY                  = "Secondary";          //NOI18N

    // widths used to decide how many tabs fit into the pane
                         int                                completeWidth;
                         /**
                          * completeWidth is the whole pane width, and limitedWidth is that width
                          * less the right inset and the room for the three buttons. arrangeTabs
                          * copies one of the two into calculatedWidth, the budget that the visible
                          * tabs must fit into.
                          */
                         int                                limitedWidth;
                         int                                calculatedWidth               = 0;
                         /**
                          * Upper bound for the width of one tab. installDefaults replaces it with
                          * the UIManager value "maxTabWidth" when one is set. tabWidth,
                          * getTabBounds and getTabAreaBounds all clamp to it.
                          */
                         int                                mMaxTabWidth                  = 99999;
    /**
     * The spacing between the bottom of the tab text and the bottom of the tab.
     */
    protected static     int                                m_spacingHeight               = 2;
    /**
     * Space between icon and text label.
     */
    protected static     int                                m_iconSpacingWidth            = 4;
    /**
     * The Insets of the content border.
     */
    protected static     Insets                             m_contentBorderInsets         = new Insets(1, 1, 1, 1);
    /**
     * the start tab (is set during the rendering with the min of visible tabs in the tabbed pane)
     */
    protected            int                                m_visibleTabsStart            = 0;
    /**
     * Index of the last visible tab, or -1 meaning not yet known; while it is -1, arrangeTabs
     * counts tabs forward from m_visibleTabsStart to find it. m_visibleTabsStart uses -1 the same
     * way, which makes arrangeTabs count backward from the end instead.
     */
    protected            int                                m_visibleTabsEnd              = -1;
    /**
     * flags telling whether the next or the previous tab button was pressed; while one of them is set,
     * the layout does not readjust the other end of the visible tab range
     */
    protected            boolean                            mNextTabPressed               = false;
    protected            boolean                            mPrevTabPressed               = false;
    /**
     * (is set during rendering, to indicate, if only a tab was called, which is already on the screen, but to
     * guarantee, that this tab is also completely on the screen, only the mLastTab was incremented.
     */
    protected            boolean                            mOnlyTabEndDecreased          = false;
    /**
     * the previous start of the visible tabs, compared with the current start during the layout
     */
                         int                                mOldVisibleTabsStart          = 0;

    /**
     * The pane this UI is installed on, set by installUI and again by layoutTabbedPane. The
     * listeners, setters and painting helpers read it in several places instead of their event
     * source or pane argument.
     */
    protected            JTabbedPane                        mTabbedPane;
    protected            boolean                            mTabSelected                  = false;
    /**
     * This flag indicates whether a tab is selected during the initialization of the TabbedPane.
     * The layoutTabbedPane method will determine the first visible tab from the selected tab
     * and then adjust the tab layout.
     */
    protected            boolean                            mTabSelectedDuringInit        = false;

    protected            Color                              m_tabAreaBackground;

    /**
     * Static colors shared by every pane. paint reloads both tab backgrounds from SystemHueShift
     * for the pane being painted, so the secondary tab painters always use the value of the pane
     * painted last.
     */
    protected static     Color                              m_primaryTabBackground;
    protected static     Color                              m_secondaryTabBackground;
    /**
     * The overall max height
     */
    protected            int                                m_maxTabHeight;
    /**
     * Horizontal inset of a tab's body from its left bound, which is also the width of its slanted
     * left flank. arrangeTabs recomputes it on every layout from the SecTabBeh corner slices, so
     * the 9 given here only holds until the first layout.
     */
    protected            int                                m_upperOffsetX                = 9;
    /**
     * The x/y offset from the 1st/last tab to the objs left/right edge (in L2R env).
     */
    protected static     int                                m_lowerOffsetX;
    /**
     * Height of the Bord.UB border slice. It is loaded once by initializeImageData together with
     * m_lowerOffsetX.
     */
    protected static     int                                m_borderOverlay;
    /**
     * Set by selectTab and cleared by nextTab and prevTab. It records whether the last change of
     * the visible range came from a selection or from scrolling.
     */
    protected            boolean                            mSelectTabTrigger             = false;
    /**
     * Gap before the first tab when no left stack is drawn. getLeftTabOffSet returns it in that
     * case, and the LeadStackTab.LB width otherwise.
     */
    protected static     int                                m_tabLeftOffset               = 3;
    protected static     int                                m_tabRightOffset              = 35;
    // Size of the Scroll Buttons
    protected static     int                                m_buttonWidth                 = 18;
    /**
     * The gap between the scroll buttons
     */
    protected static     int                                m_buttonGap                   = 2;
    // Actual Width Of Each Tab while Scrolling
    protected            int[]                              m_tabWidth                    = null;
    /**
     * The x position of the tabs
     */
    protected            int[]                              m_tabPosX                     = null;
    /**
     * The y position of the tabs
     */
    protected            int                                m_tabPosY                     = 0;
    /**
     * The y position of the scroll buttons
     */
    protected            int                                m_buttonPosY                  = 0;
    /**
     * X positions filled by arrangeButtons: index 0 is the tab list button, 1 the right scroll
     * button and 2 the left one. In a left-to-right pane they run from the right edge inward, in a
     * right-to-left pane from the left inset outward. The array is created once and then
     * overwritten.
     */
    protected            int[]                              m_buttonPosX                  = null;
    /**
     * Press flags for the three buttons. MouseGetter.mousePressed sets the flag of a hit button,
     * and mouseReleased clears it again.
     */
    protected            boolean                            m_tabListButtonPressed        = false;
    protected            boolean                            m_rightButtonPressed          = false;
    protected            boolean                            m_leftButtonPressed           = false;
    /**
     * Strip colors that only reloadHueShiftDefaults assigns. The tab painters ask SystemHueShift
     * for the strip background directly each time they draw.
     */
    protected static     Color                              m_primaryStripBackground;
    protected static     Color                              m_primaryStripTextBackground;
    /**
     * Cached by getImageDataResources on its first call and returned unchanged on every later
     * call.
     */
    protected static     FrogImageData[]                    mImageDataResources;
    private   final      static String                  TABSELECTION               = "visibleTabStrip";    //NOI18N
    /**
     * Last scroll direction, stored by scrollLeft and scrollRight when they actually scroll. It
     * starts at NoScrollDirection.
     */
    protected            int                                mScrollDirection              = 0;
    public    static     int                                SCROLL_LEFT                   = 1;
    public    static     int                                SCROLL_RIGHT                  = 2;
    public    static     int                                NoScrollDirection             = 0;

    // listeners installed on the tabbed pane
    protected                   MouseListener                      m_mouseGetter;
    protected                   FocusListener                      m_focusGetter;
    /**
     * createChangeListener returns this UI itself, so stateChanged below is the pane's change
     * listener.
     */
    protected                   ChangeListener                     m_tabChangeListener;
    /**
     * Clears the visible end whenever tabs are added or removed; see ContainerHandler.
     */
    protected          ContainerHandler              mContainerListener;
    protected          FrogTabbedPaneUI.PropertyChangeHandler     mPropertyChangeListener;
    /**
     * A single ActionGetter shared by both scroll buttons and the tab list combo box.
     */
    protected                   ActionListener                     m_actionListener;

    /**
     * Static guard so the constructor loads the static image offsets only for the first instance
     * created.
     */
    protected static     boolean                            m_default_initialized         = false;
    /**
     * Horizontal shift applied by the right-to-left painters before drawing a tab and undone after
     * it. At -5 it moves those tabs five pixels to the left. paintLeftStack also uses it.
     */
    protected static     int                                m_overalloffset               = -5;

    /**
     * Subtracted from the font height in maxTabHeight. It is 2 when
     * FrogLookAndFeel.isVMVersion1dot2() is true and 0 otherwise, so tabs come out two pixels
     * shorter in that case.
     */
    private final static int HEIGHTKLUDGE = FrogLookAndFeel.isVMVersion1dot2() ? 2 : 0 ;

    /**
     * Handles clicks on the pane. A press on a button only shows that button pressed; the button
     * action and tab selection both happen on release.
     */
    class MouseGetter extends MouseAdapter implements Serializable
    {
        /**
         * A press on a button marks it pressed and repaints only that button. Presses on tabs are
         * ignored here until the release.
         */
        public void mousePressed( MouseEvent e )
        {
            JTabbedPane  pane        = (JTabbedPane)e.getSource();

            // buttonForCoordinate returns -1 unless some tabs are hidden. While all tabs fit,
            // every press therefore falls through, and nothing happens.
            int          buttonIndex = buttonForCoordinate( pane, e.getX(), e.getY() );
            if( buttonIndex >= 0 )
            {
                if ( buttonIndex == 0 )
                {
                    m_tabListButtonPressed = true;
                    // Only the rectangle of that one button is repainted, to show its pressed
                    // state.
                    pane.repaint( getButtonBounds( pane, 0 ) );
                }
                else if ( buttonIndex == 1 && hasRightStack( pane ) )
                {
                    m_rightButtonPressed = true;
                    pane.repaint( getButtonBounds( pane, 1 ) );
                }
                else if ( buttonIndex == 2 && hasLeftStack( pane ) )
                {
                    m_leftButtonPressed = true;
                    pane.repaint( getButtonBounds( pane, 2 ) );
                }
                // Any press on a button gives the focus to the pane and ends the handling. This
                // happens even when the button's side has no hidden tabs; the tab list button
                // needs no stack check at all.
                pane.requestFocus();
                return;
            }

        }

        /**
         * On release, a button hit runs that button's action. Otherwise a click on an enabled tab
         * selects it.
         */
        public void mouseReleased( MouseEvent e )
        {
            JTabbedPane         pane        = (JTabbedPane)e.getSource();
            // isLTR decides which index means "right". In a right-to-left pane arrangeButtons
            // mirrors the buttons, so there index 2 scrolls right and index 1 scrolls left.
            boolean             isLTR       = mTabbedPane.getComponentOrientation().isLeftToRight();

            // buttonIndex values: 0=tablist, 1=right, 2=left)
            int buttonIndex = buttonForCoordinate( pane, e.getX(), e.getY() );

            // if a button was hit
            if( buttonIndex >= 0 )
            {
                // tab list button
                if( buttonIndex == 0 )
                {
                    m_tabListButtonPressed = false;
                    pane.repaint( getButtonBounds( pane, 0 ) );
                    // Opens the tab list at the mouse position through the combo box UI.
                    toggleXIPopup( e.getX(),e.getY() );
                }

                // right button
                else if( ((isLTR && buttonIndex == 1) || (!isLTR && buttonIndex == 2)) &&
                            hasRightStack( pane ) )
                {
                    // nextTab only moves m_visibleTabsStart and clears the end. The visible range
                    // itself is recomputed by calculateLayoutInfo when the repaint below runs.
                    nextTab( pane );
                    m_rightButtonPressed  = false;
                    Rectangle tabRect = getTabAreaBounds ( pane );
                    tabRect.x -= m_lowerOffsetX;
                    tabRect.width += m_lowerOffsetX;
                    tabRect.height += m_borderOverlay;
                    // The whole pane is repainted because every tab may have moved.
                    pane.repaint();
                    pane.repaint( getButtonAreaBounds( pane ) );
                }

                // left button
                else if( ((isLTR && buttonIndex == 2) || (!isLTR && buttonIndex == 1)) &&
                            hasLeftStack( pane ) )
                {
                    // prevTab sets the end one tab earlier and clears the start, so the next
                    // layout counts backward from there.
                    prevTab( pane );
                    m_leftButtonPressed = false;
                    Rectangle tabRect = getTabAreaBounds ( pane );
                    tabRect.x -= m_lowerOffsetX;
                    tabRect.width += m_lowerOffsetX;
                    tabRect.height += m_borderOverlay;
                    pane.repaint();
                    pane.repaint( getButtonAreaBounds( pane ) );
                }
                // A release on a button never changes the selection.
                return;
            }

            // Check for selection changes
            int tabIndex = tabForCoordinate( pane, e.getX(), e.getY() );
            // tabForCoordinate returns -1 outside the strip and for hidden tabs. Clicks on
            // disabled tabs are ignored.
            if( tabIndex >= 0 && pane.isEnabledAt( tabIndex ) )
            {
                // A click on the tab that is already selected only refocuses the pane and repaints
                // it.
                if( tabIndex == pane.getSelectedIndex() )
                {
                    pane.requestFocus();
                    pane.repaint();
                }
                else if (
                    (mTabbedPane.getClientProperty( "tabAreaVisible" ) == null) ||
                    ((Boolean)mTabbedPane.getClientProperty( "tabAreaVisible" )).booleanValue()
                )
                {
                    // Selection is allowed unless the client property tabAreaVisible holds
                    // Boolean.FALSE. setSelectedIndex fires stateChanged, which scrolls the tab
                    // into view through selectTab.
                    mTabbedPane.setSelectedIndex( tabIndex );
                    mTabbedPane.requestFocus();
                    mTabbedPane.repaint();
                }
            }
        }

    }

    /**
     * Repaints the whole pane on focus gain and on focus loss. paintFocusIndicator only draws
     * while the pane has focus, so this draws or erases the focus mark.
     */
    class FocusGetter extends FocusAdapter implements Serializable
    {
        public void focusGained( FocusEvent e )
        {
            JTabbedPane                 pane         = (JTabbedPane)e.getSource();
            Rectangle                   tabRect      = getTabBounds( pane, pane.getSelectedIndex() );

            tabRect.x -= m_lowerOffsetX;
            tabRect.width += m_lowerOffsetX;
            tabRect.height += m_borderOverlay;
            pane.repaint();
        }

        public void focusLost( FocusEvent e )
        {
            JTabbedPane                 pane         = (JTabbedPane)e.getSource();
            Rectangle                   tabRect      = getTabBounds( pane, pane.getSelectedIndex() );

            tabRect.x -= m_lowerOffsetX;
            tabRect.width += m_lowerOffsetX;
            tabRect.height += m_borderOverlay;
            pane.repaint();
        }
    }

    /**
     * Popup menu that lists every counted tab as a check box item with its icon, with the selected
     * tab checked. Picking an item selects that tab. showTabList builds a new one on every call.
     */
    class TabbedPanePopup
        extends    javax.swing.JPopupMenu
        implements java.awt.event.ActionListener
    {
        protected JTabbedPane mTabbedPane = null;

        /**
         * Displays the popup menu near by <code>invoker</code>
         */

        public void show( Dimension bound, java.awt.Component invoker, int x, int y )
        {
            // Pixels of overlap allowed when the popup is flipped to the left of the click point.
            int mFittingSpace = 3; 

            Dimension popupSize = this.getPreferredSize();

            //check for x-axis overlearing
            if ( (x + popupSize.width) > bound.width )
            {
              // A popup that would pass the right edge opens to the left of the point instead.
              // Example: bound width 300, x 250 and popup width 100 give 350 > 300, so x becomes
              // 250 - 100 + 3 = 153. A negative result is clamped to 0.
              x = x - popupSize.width + mFittingSpace;
              if ( x < 0 )
                x = 0;
            }

            //check for y-axis overlearing
            if ( (y + popupSize.height) > bound.height )
            {
              // A popup that would pass the bottom opens above the point in the same way. Example:
              // bound height 200, y 150 and popup height 80 give y = 70.
              y = y - popupSize.height;
              if ( y < 0 )
                y = 0;
            }

            // The coordinates are relative to invoker, so bound has to be in the same space;
            // showTabList passes the pane's own size.
            super.show( invoker, x, y );
        }

        public void actionPerformed( ActionEvent e )
        {
            String s        = e.getActionCommand();
            // The action command holds the tab index as text, set by the constructor below, so it
            // always parses.
            int    selected = Integer.parseInt(s);
            //reset the scrolling flags
            mOnlyTabEndDecreased    = false;
            // Clearing the scroll flags makes the next layout readjust both ends of the visible
            // range around the new selection. Without this, it would keep an end that a scroll had
            // anchored.
            mPrevTabPressed         = false;
            mNextTabPressed         = false;
            // setSelectedIndex fires stateChanged, which brings the chosen tab into view.
            if ( selected >= 0 )
            {
                mTabbedPane.setSelectedIndex( selected );
                mTabbedPane.repaint();
            }
        }

        public TabbedPanePopup( JTabbedPane pane )
        {
            mTabbedPane = pane;
            // Tabs past getTabCount() - mTabOffset get no menu item.
            int                  tabCount = pane.getTabCount() - mTabOffset;
            for ( int i = 0; i < tabCount; i++ )
            {
                String              s  = pane.getTitleAt( i );
                JCheckBoxMenuItem   mi = new JCheckBoxMenuItem( s );
                if ( pane.getSelectedIndex() == i )
                    mi.setState( true );

                mi.setIcon( pane.getIconAt( i ) );
                mi.addActionListener( this );
                // actionPerformed reads this index string back.
                mi.setActionCommand( "" + i );
                add( mi );
            }
        }
    }

    /**
     * Reacts to two pane properties: the pane leaving a former ancestor, and a change of the tab
     * list's row limit.
     */
    public class PropertyChangeHandler implements PropertyChangeListener
    {
        public void propertyChange( PropertyChangeEvent evt)
        {
            // An "ancestor" event with a non-null old value means the pane left an ancestor. The
            // three controls are then removed from the pane's current parent.
            if  (
                    evt.getPropertyName().equals( "ancestor" ) &&
                    (evt.getOldValue() != null)
                )
            {
                mTabbedPane.getParent().remove( mLeftScrlButton );
                mTabbedPane.getParent().remove( mRghtScrlButton );
                mTabbedPane.getParent().remove( mTabListButton );
            }

            if  (
                    evt.getPropertyName().equals( "TabbedPane.maxRowsForTabList")
                )
            {
                // The property value must be an Integer. It becomes the number of rows the tab
                // list drop-down shows before it scrolls.
                mTabListButton.setMaximumRowCount( ((Integer)mTabbedPane.getClientProperty( "TabbedPane.maxRowsForTabList")).intValue() );
            }

        }
    }


    /**
     * Keeps the visible range in step with the pane's children. Each change clears
     * m_visibleTabsEnd, so the next layout counts forward from m_visibleTabsStart again.
     */
    public class ContainerHandler implements ContainerListener
    {
        public void componentRemoved( ContainerEvent e )
        {
            // Any non-null "Trace" client property turns on these diagnostic prints to System.err.
            if (mTabbedPane.getClientProperty( "Trace" ) != null)
            {
                System.err.println( "FrogTabbedPaneUI.componentRemoved" );
            }

            // Only the end is cleared; a removal triggers no layout here.
            setVisibleTabsEnd( -1 );
        }

        public void componentAdded( ContainerEvent e )
        {
            if (mTabbedPane.getClientProperty( "Trace" ) != null)
            {
                System.err.println( "FrogTabbedPaneUI.componentAdded" );
            }

            JTabbedPane                 pane         =  (JTabbedPane)e.getContainer();
            // When the first counted tab arrives, its component is shown at once as the visible
            // component.
            if (mTabbedPane.getComponentCount() - mTabOffset == 1)
                setVisibleComponent( pane.getComponentAt( 0 ) );

            setVisibleTabsEnd( -1 );
            // Lays the pane out right away rather than waiting for validation, so the new tab's
            // range and position are ready for the next paint.
            layoutContainer( mTabbedPane );
        }
    }

    /**
     * All four callbacks do nothing.
     */
    public class ComponentHandler implements ComponentListener
    {   
        public void componentResized(ComponentEvent e)
        {
        }

        public void componentMoved(ComponentEvent e)
        {    
        } 

        public void componentShown(ComponentEvent e) 
        {
        } 

        public void componentHidden(ComponentEvent e) 
        {  
        }
    }


    /**
     *  Action Listener Class for the scroll buttons
     */

    class ActionGetter implements ActionListener
    {
        /**
         * Scrolls when the source is one of the two scroll buttons. For any source, including the
         * tab list combo box, the layout and the button enabling are refreshed afterwards.
         */
        public void actionPerformed( ActionEvent e )
        {
            Object                      object;
            object              = e.getSource();

            String                      selectedValue = ( String )mTabListButton.getSelectedItem();

            // left or right button pressed
            if( object == mLeftScrlButton )
            {
                // scrollLeft and scrollRight each check their own stack first, so a click with no
                // hidden tabs on that side changes nothing.
                scrollLeft();
            }
            else if( object == mRghtScrlButton )
            {
                scrollRight();
            }

            // Recomputing here applies the new start or end right away, so controlButtonEnabling
            // sees the updated stacks.
            calculateLayoutInfo( mTabbedPane );
            controlButtonEnabling();

        }
    }


    /**
     * JButton that always reports itself as focusable and focus traversable. The other two
     * overrides only call the superclass.
     */
    public class  TabButton
        extends         JButton
    {
        public void setIcon (Icon ic)
        {
            super.setIcon( ic );
        }
        public void requestFocus ()
        {
            super.requestFocus();
        }
        public boolean isFocusTraversable ()
        {
            return( true );
        }
        public boolean isFocusable ()
        {
            return( true );
        }
        //---------------------------------------------------------------------------------------------------------------
        // Constructor
        //---------------------------------------------------------------------------------------------------------------

        TabButton()
        {
        }

    }

    /**
     * Combo box model for the tab list that reads its size and titles from the pane on every call
     * and keeps its own selectedObject. It also listens to the combo UI's popup actions, to keep
     * the list's choice in step with the pane's selection.
     */
    public class TabComboBoxModel
        extends         DefaultComboBoxModel
        implements      ActionListener
    {
        /**
         * Title currently chosen in the list; only setSelectedItem changes it.
         */
        Object      selectedObject;
        JTabbedPane mTabbedPane;

        // implementation of ActionListener
        /*
         * On showing the tab list popup the selected tab's title is selected; on hiding it
         * the tab whose title was chosen in the list gets selected.
         */

        public void actionPerformed ( ActionEvent e )
        {
            // When the popup shows, the list's choice is set to the selected tab's title, so the
            // drop-down opens on that tab.
            if  ( e.getActionCommand().equals("showPopup") && 
                  mTabbedPane != null )
            {
                this.setSelectedItem( mTabbedPane.getTitleAt( mTabbedPane.getSelectedIndex() ) );
            }
            // popup closed with a title other than the selected tab's
            else if(  e.getActionCommand().equals("hidePopup") && 
                      mTabbedPane != null && 
                      selectedObject != null  &&
                      !(mTabbedPane.getTitleAt( mTabbedPane.getSelectedIndex() ).equals( selectedObject )) 
                    )
            {
                // When the popup hides with a different title chosen, the first tab with an equal
                // title is selected, so with duplicate titles the leftmost one wins. If no title
                // matches, the selection stays.
                for ( int i = 0; i < mTabbedPane.getTabCount()-mTabOffset; i++ )
                {
                    if (mTabbedPane.getTitleAt( i ).equals( selectedObject ) )
                    {
                        mTabbedPane.setSelectedIndex( i ); 
                        return;  
                    }
                }
            }
        }

        /**
         * Must be called before the model is used with a pane; until then getSize reports 0.
         */
        public void setDataModel ( JTabbedPane tabbedPane )
        {
            mTabbedPane = tabbedPane;
        }
        public Object getElementAt ( int index )
        {
            // Indexes outside the counted tabs return null.
            if ( index >= 0 && index < (mTabbedPane.getTabCount()-mTabOffset) )
                return mTabbedPane.getTitleAt( index );
            return null;
        }
        public Object getSelectedItem ()
        {
            return selectedObject;
        }
        public int getSize ()
        {
            if ( mTabbedPane != null )
                return (mTabbedPane.getTabCount()-mTabOffset);
            else
                return 0;
        }
        /**
         * super.setSelectedItem runs first. The local field is then updated, and listeners
         * notified, only when the value really changed, including a change from null to a value.
         * The index range -1 to -1 is the DefaultComboBoxModel convention for a selection change.
         */
        public void setSelectedItem   ( Object anObject )
        {
            super.setSelectedItem( anObject );
            if  ( ((selectedObject != null) && ! selectedObject.equals(anObject)) ||
                ( selectedObject == null && anObject != null))
            {
                selectedObject = anObject;
                fireContentsChanged(this, -1, -1);
            }
        }
        TabComboBoxModel()
        {
            super();
        }
    }

    /**
     * Only the first instance loads the static image offsets; later instances reuse them.
     */
    public FrogTabbedPaneUI()
    {
        // the shared image data is loaded only once
        if (!m_default_initialized)
        {
            initializeImageData();
            m_default_initialized = true;
        }
    }

    //---------------------------------------------------------------------------------------------------------------
    // Instance creation
    //---------------------------------------------------------------------------------------------------------------

    public static ComponentUI createUI( JComponent c )
    {
        // A new UI is created for each component, because the visible range, the positions and the
        // controls are state of one pane.
        return new FrogTabbedPaneUI();
    }

    //---------------------------------------------------------------------------------------------------------------
    // Implementation of ComponentUI
    //---------------------------------------------------------------------------------------------------------------

    public void installUI( JComponent c )
    {
        // The inherited tabPane field and mTabbedPane both point to the same pane. The inherited
        // Basic helpers, such as keyboard actions and mnemonics, use tabPane.
        super.tabPane = (JTabbedPane)c;
        mTabbedPane = (JTabbedPane)c;

        // This UI becomes the layout manager, so layoutContainer below places the selected
        // component and computes the tab strip.
        c.setLayout( this );
        // Non-opaque, so update skips the background fill and only paint runs.
        mTabbedPane.setOpaque( false );

        // Left scroll button with a paint override that fills a 50 by 100 rectangle. The arrow
        // shown in the strip is drawn by paintLeftButton.
        mLeftScrlButton = new JButton()
        {
            public void paint(Graphics g)
            {
                g.fillRect(0, 0, 50, 100);
            }
        };


        mRghtScrlButton = new JButton();

        // keys bound in the combo box's input map are not used for focus traversal
        mTabListButton = new JComboBox()
        {
             // Returns the inherited traversal keys minus every key bound in the ancestor input
             // map, so those keys reach the combo box's bindings instead of moving focus. The keys
             // are copied into a HashSet first, so the removals leave the set returned by the
             // superclass untouched.
             public Set getFocusTraversalKeys( int id )
             {
                  Set tKeys = super.getFocusTraversalKeys( id );

                  tKeys = new HashSet( tKeys );

                  KeyStroke inputKeys[] = getInputMap( JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT ).allKeys();

                  if ( inputKeys != null )
                       for ( int i=0; i < inputKeys.length; i++ )
                       {
                            KeyStroke inputKey = inputKeys[ i ];

                            if( tKeys.contains( inputKey ) ){
                                //Remove Keystroke.
                                tKeys.remove( inputKey );
                            }
                       }

                  return( tKeys );
             }
        };



        mLeftScrlButton.setVisible(true);
        mRghtScrlButton.setVisible(true);
        // Both scroll buttons are borderless and transparent.
        mLeftScrlButton.setBorder(null);
        mLeftScrlButton.setOpaque( false );
        mRghtScrlButton.setBorder(null);
        mRghtScrlButton.setOpaque( false );

        // Defaults, listeners and keyboard actions must come after the three controls are created,
        // because installListeners attaches the action listener to all three of them.
        installDefaults( mTabbedPane );
        installListeners( c );
        super.installKeyboardActions();
        
        // Shows the selected tab's component before the first layout runs.
        setVisibleComponent( mTabbedPane.getSelectedComponent() );

        // Runs last because it binds the combo box model to mTabbedPane.
        configureTabListButton();
       
    }

    public void uninstallUI( JComponent c )
    {
        // Undoes the steps of installUI in reverse order.
        super.uninstallKeyboardActions();
        uninstallListeners( c );
        uninstallDefaults( c );

        // Removes the three controls from the pane; remove does nothing for a component that is
        // not a child.
        c.remove( mLeftScrlButton );
        c.remove( mRghtScrlButton );
        c.remove( mTabListButton );

        // With the layout cleared, the pane no longer calls layoutContainer on this UI.
        c.setLayout( null );

    }

    protected void installDefaults( JComponent c )
    {
        // The inherited defaults are installed first. The tab background, tab foreground and font
        // keys are then applied to the pane.
        super.installDefaults();
        LookAndFeel.installColorsAndFont( c, "TabbedPane.tabBackground", "TabbedPane.tabForeground","TabbedPane.font");
        m_tabAreaBackground = UIManager.getColor("TabbedPane.tabAreaBackground");
        m_secondaryTabBackground   = UIManager.getColor("TabbedPane.secondaryTabBackground");
        // maxTabWidth must be an Integer when set. Without it the 99999 default stays, which in
        // practice leaves widths uncapped.
        if (UIManager.get("maxTabWidth") != null)
            mMaxTabWidth = ((Integer)UIManager.get("maxTabWidth")).intValue();
    }

    /**
     * Static refresh of the shared hue-shift colors from UIManager, for use after those defaults
     * change.
     */
    public static void reloadHueShiftDefaults()
    {
        m_secondaryTabBackground   = UIManager.getColor("TabbedPane.secondaryTabBackground");
        m_primaryStripBackground   = UIManager.getColor("TabbedPane.primaryStripBackground");
        m_primaryStripTextBackground = UIManager.getColor("TabbedPane.primaryStripTextBackground");

    }

    /**
     * Nothing installed by installDefaults is undone here.
     */
    protected void uninstallDefaults( JComponent c )
    {
    }

    /**
     * Turns the combo box into the tab list: it gets a FrogTabStripComboBoxUI, a TabComboBoxModel
     * tied to this pane and a row limit.
     */
    protected void configureTabListButton()
    {
        if ( mTabListButton != null )
        {
            mTabListButton.setVisible(true);
            mTabListButton.putClientProperty( "ComboBox.calculateMaxStringLength", Boolean.TRUE );
            // The UI must be set before the lines below, because they cast getUI() to
            // FrogTabStripComboBoxUI.
            mTabListButton.setUI( new FrogTabStripComboBoxUI() );

            mTabListButton.setOpaque( false );
            mTabListButton.setBorder( null );

            // setDataModel has to follow; until it does, the model's getSize reports 0.
            mTabListButton.setModel( new TabComboBoxModel() );

            ( ( TabComboBoxModel )mTabListButton.getModel() ).setDataModel( mTabbedPane );

            ( ( FrogTabStripComboBoxUI )mTabListButton.getUI() ).addActionListener( ( TabComboBoxModel )mTabListButton.getModel() );
            // A per-pane client property wins over the UIManager default. UIManager.getInt gives 0
            // when no Integer is stored under the key.
            if ( mTabbedPane.getClientProperty( "TabbedPane.maxRowsForTabList" ) != null )
                mTabListButton.setMaximumRowCount( ( ( Integer )mTabbedPane.getClientProperty( "TabbedPane.maxRowsForTabList" ) ).intValue() );
            else
                mTabListButton.setMaximumRowCount( UIManager.getInt( "TabbedPane.maxRowsForTabList" ) );
        }
    }


	/**
	 * Each listener is created by a factory method and added only when it is non-null, so a
	 * subclass can drop one by returning null. The property listener comes from the inherited
	 * createPropertyChangeListener.
	 */
	protected void installListeners(JComponent c) {

		if ((propertyChangeListener = createPropertyChangeListener()) != null) {
			tabPane.addPropertyChangeListener(propertyChangeListener);
		}

		if ((m_mouseGetter = createMouseListener(c)) != null) {
			c.addMouseListener(m_mouseGetter);
		}

		if ((m_focusGetter = createFocusListener(c)) != null) {
			c.addFocusListener(m_focusGetter);
		}

		// The change listener is this UI, so selection changes reach stateChanged.
		if ((m_tabChangeListener = createChangeListener(c)) != null) {
			((JTabbedPane) c).addChangeListener(m_tabChangeListener);
		}

		if ((mContainerListener = createContainerListener(c)) != null) {
			tabPane.addContainerListener(mContainerListener);
		}

		// The same ActionGetter is added to all three controls.
		if ((m_actionListener = createActionListener()) != null) {
			mRghtScrlButton.addActionListener(m_actionListener);
			mLeftScrlButton.addActionListener(m_actionListener);
			mTabListButton.addActionListener(m_actionListener);
		}
	}

	/**
	 * Removes the mouse, focus, change and container listeners. The mouse and focus fields are
	 * also cleared.
	 */
	protected void uninstallListeners(JComponent c) {
		if (m_mouseGetter != null) {
			c.removeMouseListener(m_mouseGetter);
			m_mouseGetter = null;
		}

		if (m_focusGetter != null) {
			c.removeFocusListener(m_focusGetter);
			m_focusGetter = null;
		}

		if (m_tabChangeListener != null) {
			((JTabbedPane) c).removeChangeListener(m_tabChangeListener);
		}

		if (mContainerListener != null) {
			tabPane.removeContainerListener(mContainerListener);
		}
	}

	/**
	 * Factory hooks used by installListeners; a subclass can override them to install its own
	 * handlers.
	 */
	protected MouseListener createMouseListener(JComponent c) {
		return new MouseGetter();
	}

	protected FocusListener createFocusListener(JComponent c) {
		return new FocusGetter();
	}

	protected ChangeListener createChangeListener(JComponent c) {
		return this;
	}

	protected ActionListener createActionListener() {
		return new ActionGetter();
	}

	protected ContainerHandler createContainerListener(JComponent c) {
		return new ContainerHandler();
	}

	/**
	 * Fills the background only for an opaque pane; installUI leaves the pane non-opaque.
	 */
	@Override
	public void update(Graphics g, JComponent c) {
		if (c.isOpaque()) {
			g.setColor(c.getBackground());
			g.fillRect(0, 0, c.getWidth(), c.getHeight());
		}

		paint(g, c);
	}

	@Override
	public void paint(Graphics g, JComponent c) {

		// Button enabling is refreshed before the layout is recomputed, so it uses the range from
		// the previous layout.
		controlButtonEnabling();

		m_tabAreaBackground = Color.yellow;
		// The shared static colors are reloaded from SystemHueShift for this pane on every paint.
		// The secondary tab painters read m_secondaryTabBackground.
		m_primaryTabBackground = SystemHueShift.getColor(c, "TabbedPane.primaryTabBackground");
		m_secondaryTabBackground = SystemHueShift.getColor(c, "TabbedPane.secondaryTabBackground");

		JTabbedPane pane = (JTabbedPane) c;
		int selectedIndex = pane.getSelectedIndex();
		int tabPlacement = pane.getTabPlacement();
		// Tabs past the mTabOffset count are neither laid out nor painted.
		int tabCount = pane.getTabCount() - mTabOffset;

		// Recomputes tab widths, the visible range, the tab positions and the button places before
		// anything is drawn, so painting always matches the current size.
		calculateLayoutInfo(pane);

		// The content border is drawn first, so the tabs, whose bounds are extended over its top
		// edge, are painted on top of it.
		this.paintContentBorder(g, pane);

		if (tabCount > 0) {

			Rectangle iconRect = new Rectangle(), textRect = new Rectangle();
			Rectangle tabAreaRect;

			// When the client property tabAreaVisible holds Boolean.FALSE, only the content border
			// is drawn.
			if ((mTabbedPane.getClientProperty("tabAreaVisible") != null)
					&& ((Boolean) mTabbedPane.getClientProperty("tabAreaVisible")).booleanValue() == false) {
				tabAreaRect = new Rectangle(0, 0);
			} else {

				Rectangle clipRect = g.getClipBounds();

				// The first visible tab uses its own painter when it is not selected, because
				// there is no tab on its left for it to overlap.
				if (m_visibleTabsStart == selectedIndex) {
					paintPrimaryTab(tabPlacement, g, pane, m_visibleTabsStart, iconRect, textRect);
				} else {
					paintFirstSecondaryTab(tabPlacement, g, pane, m_visibleTabsStart, iconRect, textRect);
				}

				// Tabs are drawn in index order. The selected tab's slanted flank, drawn left of
				// its own bounds, therefore covers part of the tab before it.
				for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
					if (i == selectedIndex) {
						paintPrimaryTab(tabPlacement, g, pane, i, iconRect, textRect);
					} else {
						paintSecondaryTab(g, pane, i, iconRect, textRect);
					}
				}
				// Stack edges mark hidden tabs: left of the first visible tab and right of the
				// last visible tab.
				if (hasLeftStack(pane)) {
					paintLeftStack(g, pane, m_visibleTabsStart);
				}

				if (hasRightStack(pane)) {
					paintRightStack(g, pane, m_visibleTabsEnd);
				}

				// The buttons are painted only while some tabs are hidden, the same rule
				// arrangeButtons uses for their visibility. Their positions come from the
				// calculateLayoutInfo call above.
				if (hasRightStack(pane) || hasLeftStack(pane)) {
					paintTabListButton(g, pane, m_buttonPosX[0], m_buttonPosY);
					paintRightButton(g, pane, m_buttonPosX[1], m_buttonPosY);
					paintLeftButton(g, pane, m_buttonPosX[2], m_buttonPosY);
				}
				

			}

		}

	}

	/**
	 * Draws the selected tab for bottom placement. It uses the same pieces as the top version,
	 * with slices turned upside down by passing each source rectangle with top and bottom swapped,
	 * which Graphics.drawImage draws as a vertical flip.
	 */
	protected void paintPrimTabBottom(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect,
			Rectangle textRect) {

		Rectangle tabRect = getTabBounds(pane, tabIndex);
		// The tab is made taller by the border slice height less one, so it overlaps the content
		// border's edge.
		tabRect.height += ThemeData.getImageData(pane, "TabStripCtl.Bord.UB").getHeight() -1 ;
		// l_imageWidth is the number of one-pixel steps in the slanted left flank: the tab height
		// left between the upper and lower corner slices, plus one. Example: height 20 with
		// corners 5 and 4 pixels high gives 12 steps.
		int l_imageWidth = tabRect.height
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight()
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight() + 1;
		// l_shiftX is how far the flank reaches to the left. Together with l_shiftX2, which is
		// m_upperOffsetX, the flank starts l_shiftX - l_shiftX2 pixels left of the tab bound, over
		// the previous tab.
		int l_shiftX = l_imageWidth + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth();
		int l_shiftX2 = m_upperOffsetX;

		int selectedIndex = pane.getSelectedIndex();
		boolean isSelected = selectedIndex == tabIndex;
		// Moves the origin to the flank's left end for the corner and the slope. It is undone
		// before the body is drawn.
		g.translate(tabRect.x - l_shiftX + l_shiftX2, tabRect.y);

		g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

		int l_cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth();

		int l_startY = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight();
		int l_startX = ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1;

		int l_startY2 = l_startY + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getHeight();
		int l_startX2 = l_startX + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth();

		// fill background color for complete left side
		g.fillRect(ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getWidth() - 1, 0, l_imageWidth
				+ l_cornerWidth, ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getHeight());

		// draw bottom left corner
		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LBC")), 0, 0, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LBC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC")
				.getHeight(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getLeft(),
				ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LBC").getBottom(), ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LBC").getRight(), ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LBC").getTop(), null);

		// Each pass fills one background row and draws the slope slice, then moves one pixel down
		// and one to the right, which builds the diagonal edge. The row gets one pixel shorter on
		// each pass, so it stays inside the slope.
		for (int i = l_imageWidth; i > 0; i--) {

			g.fillRect(l_startX2, l_startY2 - 1, l_imageWidth + l_cornerWidth
					- (l_imageWidth - i)
					- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getWidth(), 1);

			// The cropped image is addressed from its own origin, so the source rectangle is 0,0
			// to width,height rather than the slice's coordinates within the image from
			// getImageFromData.
			if (mMacVendor) {			
			
				g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LB")), l_startX, l_startY2, l_startX2, l_startY, 0, 0,  
						ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.LB").getWidth(), ThemeData.getImageData(pane,
								"TabStripCtl.PrimTab.LB").getHeight(),Color.green, null);

			}
			else
			g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.LB")), l_startX, l_startY2, l_startX2, l_startY,
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LB").getLeft(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.LB").getBottom(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.LB").getRight(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.LB").getTop(), Color.green, null);

			l_startY++;
			l_startX++;
			l_startY2++;
			l_startX2++;
		}

		// Closes the last row under the upper corner after the slope loop.
		g.fillRect(l_startX2, l_startY2, l_cornerWidth, 1);

		// Translates back by exactly the earlier offset before moving the origin to the tab for
		// the body.
		g.translate(-tabRect.x + l_shiftX - l_shiftX2, -tabRect.y);

		// draw up
		g.translate(tabRect.x, tabRect.y);

		// Fixed adjustments for the body fill; only the left one and the top one are non-zero.
		int l_xShiftLeftOffset = 2;
		int l_xShiftRightOffset = 0;
		int l_yShiftBottomOffset = 0;
		int l_yShiftTopOffset = -4;

		// fill background between two corners
		g.fillRect(l_shiftX2 - 1 - l_xShiftLeftOffset + ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC").getWidth(), ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.UB").getHeight()
				- l_xShiftRightOffset, tabRect.width
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth() - l_shiftX2 - 1
				+ l_xShiftLeftOffset, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight()
				+ l_yShiftBottomOffset);

		// draw left corner for up
		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC")), l_shiftX2 - 2, tabRect.height
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getHeight(), l_shiftX2 - 3 + ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC").getWidth(), tabRect.height, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
				.getBottom(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getRight(),
				ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getTop(), null);

		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC")), tabRect.width - ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC").getWidth(), 0, tabRect.width, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC").getHeight(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
				.getLeft(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getTop(), ThemeData.getImageData(
				pane, "TabStripCtl.PrimTab.RUC").getRight(), ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RUC").getBottom(), null);

		// draw right corner
		g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RBC")), tabRect.width - ThemeData.getImageData(pane,
				"TabStripCtl.PrimTab.RBC").getWidth(), tabRect.height
				- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(), tabRect.width, tabRect.height,
				ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getLeft(), ThemeData.getImageData(pane,
						"TabStripCtl.PrimTab.RBC").getTop(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC")
						.getRight(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getBottom(), null);

		// The isMACOS9 branch draws only the upper and right border slices, from cropped images.
		// The other branch also fills the top band and draws the bottom border and its right
		// corner.
		if (mMacVendor) {

			//draw up
			
			g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.UB")),
					l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(), 0,
					tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth() + 2,
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(), 0, 0, ThemeData.getImageData(
							pane, "TabStripCtl.PrimTab.UB").getWidth(),
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight(), null);

			//draw right
			
			g.drawImage(SystemHueShift.getCropImage(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB")),
					tabRect.width - ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(),
					ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getHeight(), tabRect.width, tabRect.height
							- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(), 0, 0, ThemeData
							.getImageData(pane, "TabStripCtl.PrimTab.RB").getWidth(), ThemeData.getImageData(pane,
							"TabStripCtl.PrimTab.RB").getHeight(), null);

			
		}
		else
		{		// fill background between two corners

			g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));
	
			g.fillRect(l_shiftX2 - 1 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth(), 0, tabRect.width
					- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC").getWidth() + 1
					- (l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC").getWidth()), ThemeData
					.getImageData(pane, "TabStripCtl.PrimTab.UB").getHeight());
	
			// Streamline and Tradeshow draw the bottom border one pixel lower
			if (!SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Streamline")
					&& !SystemHueShift.getDisplayedTheme(pane).getRootThemeName().equals("Tradeshow")) {
				// Outside the two named root themes, the bottom border slice is drawn over its
				// full source height. The branch below starts the source one row further down.
				g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB")), l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
						.getWidth()
						+ l_yShiftTopOffset, tabRect.height
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight(), tabRect.width
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(), tabRect.height, ThemeData
						.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(), ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB").getTop(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB")
						.getRight(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(), null);
			} else {
				g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB")), l_shiftX2 + ThemeData.getImageData(pane, "TabStripCtl.PrimTab.LUC")
						.getWidth()
						+ l_yShiftTopOffset, tabRect.height
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getHeight() + 1, tabRect.width
						- ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getWidth(), tabRect.height, ThemeData
						.getImageData(pane, "TabStripCtl.Bord.BB").getLeft(), ThemeData.getImageData(pane,
						"TabStripCtl.Bord.BB").getTop() + 1, ThemeData.getImageData(pane, "TabStripCtl.Bord.BB")
						.getRight(), ThemeData.getImageData(pane, "TabStripCtl.Bord.BB").getBottom(), null);
	
			}
	
			// draw right
			g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB")), tabRect.width - ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RUC")
					.getHeight(), tabRect.width, tabRect.height
					- ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RBC").getHeight(), ThemeData.getImageData(pane,
					"TabStripCtl.PrimTab.RB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB")
					.getTop(), ThemeData.getImageData(pane, "TabStripCtl.PrimTab.RB").getRight(), ThemeData.getImageData(
					pane, "TabStripCtl.PrimTab.RB").getBottom(), null);
	
			// draw right bottom corner of the border
			g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane,
					"TabStripCtl.Bord.RBC")), tabRect.width - ThemeData.getImageData(pane,
					"TabStripCtl.Bord.RBC").getWidth(), tabRect.height
					- ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getHeight() + 1, tabRect.width, tabRect.height,
					ThemeData.getImageData(pane, "TabStripCtl.Bord.RBC").getLeft(), ThemeData.getImageData(pane,
							"TabStripCtl.Bord.RBC").getTop() + 1, ThemeData.getImageData(pane,
							"TabStripCtl.Bord.RBC").getRight(), ThemeData.getImageData(pane,
							"TabStripCtl.Bord.RBC").getBottom(), null);
		}

		// Back at the pane origin before the label is laid out inside tabRect, which still has the
		// extended height.
		g.translate(-tabRect.x, -tabRect.y);

		if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {

			// paint the text

			String title = pane.getTitleAt(tabIndex);
			Font font = pane.getFont();
			FontMetrics metrics = g.getFontMetrics(font);
			// A quarter of the width of 'm' moves icon and text to the right, away from the
			// slanted left side. Example: an 'm' 8 pixels wide gives 2.
			int l_letterWidthHalf = metrics.charWidth('m') / 4;
			Icon icon = getIconForTab(pane, tabIndex);

			// layoutLabel overwrites iconRect and textRect with the label's placement inside
			// tabRect.
			layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);
			iconRect.x += l_letterWidthHalf;
			textRect.x += l_letterWidthHalf;

			paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary");
			paintIcon(g, pane, icon, iconRect);
			// Only the primary painters draw a focus indicator, so the focus mark appears only on
			// the selected tab.
			paintFocusIndicator(g, pane, tabIndex, textRect);
		}
	}  

    /**
     * Draws the selected tab for top placement in four parts: the slanted left flank over the
     * previous tab, the body fill, the corner and border slices, then the label. Right-to-left
     * panes are handed to paintPrimTabTopRTL.
     */
    protected void paintPrimTabTop(int tabPlacement, Graphics g,
                                   JTabbedPane pane, int tabIndex,
                                   Rectangle iconRect, Rectangle textRect) {
        if (pane.getComponentOrientation().isLeftToRight()) {
            /* Part 1 corner and back of the tab and bord */
            Rectangle tabRect = getTabBounds(pane, tabIndex);                              // Bounds of the complete tab
            tabRect.height += ThemeData.getImageData(pane,"TabStripCtl.Bord.UB").getHeight() - 1;                          // Increase Tab Height for ext. Overlay
            // steps counts the one-pixel rows of the left slope: tab height minus both corner
            // heights, plus one. With height 20 and corners 5 and 4 pixels high that is 12.
            int steps = tabRect.height -                                                   // Max. Steps for FlashEnd
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getHeight() -                               // Upper Corner
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getHeight() + 1;                            // Lower Corner
            // overlay is how far the flank reaches left of the tab start. Because offset is added
            // back in the translate below, the flank begins overlay - offset pixels left of
            // tabRect.x.
            int overlay = steps + ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LBC").getWidth();                           // Overlay Secondary
            int offset = m_upperOffsetX;                                                                    // Offset to the next tab
            int selectedIndex = pane.getSelectedIndex();
            boolean isSelected = selectedIndex == tabIndex;

            g.translate(tabRect.x - overlay+offset, tabRect.y);                               // Translate
            g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryStripBackground"));

            // Calculate Extension Bounds for Tab
            int lucWidth = ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").getWidth();
            // The band is the slope slice's destination rectangle. It starts at the bottom left,
            // just above the lower corner, and the loop moves it up one pixel and right one pixel
            // per step.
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
                // Fills a row starting at the band's right edge. The row gets one pixel shorter
                // per step, so the filled area forms the triangle behind the slope.
                g.fillRect(bandRight, bandTop, steps - i + lucWidth, 1); // Fill part of Background
                // Paint part of the transition curve (from a cropped image on mac)
                if (mMacVendor) {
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
                bandBottom--;
                bandLeft++;
                bandTop--;
                bandRight++;
            }
            g.fillRect(bandRight, bandTop, lucWidth, 1);             // Finish Background
            g.translate(-tabRect.x + overlay - offset, -tabRect.y);              // Translate Back
            /* End Part 1 corner and back of the tab */

            /* Part 2 Fill the body of the tab */
            g.translate(tabRect.x, tabRect.y);                                   // Translate
            // Both stack offsets are 0, so the body and the upper border are placed from offset
            // alone.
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
            // The upper border slice runs from just after the left corner to two pixels into the
            // right corner's area.
            g.drawImage(FrogLookAndFeel.getImageFromData(pane,ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB")),
                    offset - 2 + ThemeData.getImageData(pane,"TabStripCtl.PrimTab.LUC").
                    getWidth() - stackoffset2, 0, tabRect.width -
                    ThemeData.getImageData(pane,"TabStripCtl.PrimTab.RUC").
                    getWidth() + 2,
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getHeight(),
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getLeft(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getTop(),
                       ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getRight(), ThemeData.getImageData(pane,"TabStripCtl.PrimTab.UB").getBottom(),
                       null);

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

            g.translate(-tabRect.x, -tabRect.y);                                 // Translate Back
            /* End Part 3 paint the tab corner and border */

            /* Start Part 4 paint the labels */
            if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
                String title = pane.getTitleAt(tabIndex);
                Font font = pane.getFont();
                FontMetrics metrics = g.getFontMetrics(font);
                // A quarter of the width of 'm', added to both rectangles to move the label to the
                // right.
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
            // Right-to-left panes get the mirrored drawing.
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
        // Every x in this method is mirrored as end - x around the tab's right end. Image corners
        // are passed with dx1 greater than dx2, which Graphics.drawImage draws flipped
        // horizontally. zeroOffset stays 0.
        int zeroOffset = 0;
        // The x translate is only m_overalloffset, because end already includes the tab's
        // position; the y translate moves to the tab's top.
        g.translate(m_overalloffset, tabRect.y);    // Translate
        // rectangleoffset = overlay - offset shifts the flank and the lower corner right by the
        // flank's reach, mirroring the left shift used in the left-to-right version.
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
          // Mirrored row fill: a row that ran rightward from bandRight in the left-to-right
          // version now ends at end - bandRight.
          g.fillRect(end - (bandRight + steps - i + lucWidth), bandTop,
                     steps - i + lucWidth, 1);         // Fill part of Background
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
        // Closes the slope as in the left-to-right version. The flank shift is then undone, while
        // m_overalloffset stays applied for the body.
        g.fillRect(end - (bandRight + lucWidth), bandTop, lucWidth, 1);               // Finish Background
        //Retranslate
        g.translate(-rectangleoffset, 0);
        int stackOffset = 0;

        // Body width, the same as in the left-to-right fill. The fill is placed so that its right
        // edge lands at end - (offset - 1 + LUC width).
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
        // Before the label, tabRect gets its normal height back, and the origin is shifted by
        // m_overalloffset and one pixel down. Both shifts are undone after the label.
        if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
          String title = pane.getTitleAt(tabIndex);
          Font font = pane.getFont();
          FontMetrics metrics = g.getFontMetrics(font);
          int maxLetterWidth = metrics.charWidth('m') / 4;
          Icon icon = getIconForTab(pane, tabIndex);
          layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect,
                      iconRect, textRect, isSelected);
          // In right-to-left panes the quarter of 'm' is subtracted, which moves the label away
          // from the slope on the right-hand side.
          iconRect.x -= maxLetterWidth;
          textRect.x -= maxLetterWidth;
          paintText(g, pane, font, metrics, tabIndex, title, textRect, "Primary");
          paintIcon(g, pane, icon, iconRect);
          paintFocusIndicator(g, pane, tabIndex, textRect);
        }
        g.translate(-m_overalloffset, -1);
        /* End Part 4 paint the labels */
      }

    /**
     * Chooses the primary painter by placement. BOTTOM has its own painter; every other placement,
     * LEFT and RIGHT included, is drawn like TOP.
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
    // -------------------------------------------------------------
    // painting of the first secondary tab
    // -------------------------------------------------------------
    protected void paintFirstSecondaryTabTop(int tabPlacement, Graphics g, JTabbedPane pane,
      int tabIndex, Rectangle iconRect, Rectangle textRect) {
        
        // paint the first secondary tab
        Rectangle tabRect = getTabBounds(pane, tabIndex);
        
        // calculate the middle height
        int steps = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getHeight() - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        // Draws the first visible tab when it is not selected, for top placement in a
        // left-to-right pane, using SecTabFst slices. overlay is how far its flank reaches left of
        // the tab, as in the primary painter. steps has no +1 here, and the loop below runs steps
        // + 1 times to make up for it.
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        
        // calculate the offset
        int offset = m_upperOffsetX;
        
        // determine whether a tab is selected
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = (selectedIndex == tabIndex);
        
        // paint the background shaped tab
        g.setColor(m_secondaryTabBackground);
        int cornerWidth = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth();
        // Moves the origin to the flank's left end; the first of the two translates below undoes
        // it.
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
        // baseX and baseY mark the slope slice's bottom left, stepX and stepY its top right. Each
        // pass moves both corners one pixel up and one to the right.
        int baseX = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        int stepY = baseY - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getHeight();
        int stepX = baseX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth();
        for (int i=0; i < (steps+1); i++) {
            // do the background fill
            g.fillRect(stepX-2, stepY, (steps - i) + cornerWidth, 1);
            
            // do the bevel
            if (mMacVendor) {
               // Same cropped-image addressing as in the primary painter: the source rectangle
               // starts at 0,0.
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
            baseX++; 
            stepY--;
            stepX++;
        }
        // do the final background 
        g.fillRect(stepX, stepY, cornerWidth, 1);
        
        // Together, these two translates move the origin from the flank's left end to the tab's
        // left end.
        g.translate(-tabRect.x + overlay - offset, -tabRect.y);
        g.translate(tabRect.x, tabRect.y);

        // paint the body background
        int stackOffset = 0;
        // The body starts at offset plus the upper corner width and one row higher than the
        // primary tab's body, and fills the rest of the tab.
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
        g.translate(-tabRect.x, -tabRect.y);
        
        // paint the tab title and icon, indented by a quarter of the width of 'm'
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            String                title	= pane.getTitleAt(tabIndex);
            Font                  font	= pane.getFont();
            FontMetrics           metrics	= g.getFontMetrics(font);
            // Same quarter-of-'m' label shift as the primary tab. The secondary painters draw no
            // focus indicator.
            int                   m	    = metrics.charWidth('m') / 4;
            Icon                  icon	= getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title,	icon, tabRect, iconRect, textRect, isSelected);
            iconRect.x += m;
            textRect.x += m;
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
    }
    /**
     * Bottom-placement version of the first secondary tab. Slices are flipped vertically by
     * swapping source top and bottom, and the slope is built from the tab's upper edge.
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
        g.translate(tabRect.x - overlay + offset, tabRect.y);
        
        // paint the lower left bevel 
        int baseY = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        // For bottom placement the slope start also includes m_upperOffsetX and the pane's left
        // inset.
        int baseX = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() + m_upperOffsetX + pane.getInsets().left;
        int stepY = baseY - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getHeight();
        int stepX = baseX + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth();
        
        // fillX is where the flat bottom fill starts: past twice the corner width, the steps and
        // the slope slice width.
        int fillX = steps + 2 * ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LB").getWidth()-1;

        // paint the background shaped tab
        g.fillRect(fillX-1, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight(),
           (tabRect.width + overlay - offset - fillX), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight()+1);
        
        // paint the lower left corner badge, flipped vertically
        g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC")), -1, 1,
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() - 1, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight() + 1, ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getTop(),
                    null);
        
        // Runs steps + 3 passes. Each pass fills two rows and draws the flipped slope slice, then
        // moves one pixel up and one to the left.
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
            baseX--;
            stepY--;
            stepX--;
        }
        // do the final background
        g.fillRect(-1 + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth(), 1, steps + cornerWidth, 2);
        
        g.translate(-tabRect.x + overlay - offset, -tabRect.y);
        g.translate(tabRect.x, tabRect.y);
        
        // paint the body background
        int bottomStackOffset = 0;
        int stackOffsetY = 0;
        int stackOffsetX = 0;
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
            int                   m	    = metrics.charWidth('m') / 4;
            Icon                  icon	= getIconForTab(pane, tabIndex);
            layoutLabel(tabPlacement, metrics, tabIndex, title,	icon, tabRect, iconRect, textRect, isSelected);
            iconRect.x += m;
            textRect.x += m;
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
    }

    /**
     * Right-to-left version of paintFirstSecondaryTabTop. Every x is mirrored as end - x, with end
     * the tab's right end; images are flipped by passing dx1 greater than dx2, and the whole
     * drawing is shifted by m_overalloffset.
     */
    protected void paintFirstSecondaryTabTopRTL(int tabPlacement, Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect,
            Rectangle textRect) {

        Rectangle tabRect = getTabBounds(pane, tabIndex);

        int steps = tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getHeight()
                - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight();
        int overlay = steps + ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth();
        int offset = m_upperOffsetX;
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        g.setColor(m_secondaryTabBackground);

        int lucWidth = ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LUC").getWidth();
        int end = tabRect.x + tabRect.width;
        // Shifts the flank right by its reach, mirroring the left shift in the left-to-right
        // version. The shift is undone after the slope.
        int rectangleoffset = overlay - offset;
        g.translate(m_overalloffset, tabRect.y);
        g.translate(rectangleoffset, 0);

        g.fillRect(end - (ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getWidth() - 1 + steps + lucWidth + 1),
                tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight(), steps + lucWidth + 1,
                ThemeData.getImageData(pane, "TabStripCtl.SecTabFst.LBC").getHeight());

        // end - -1 is end + 1, the mirror of the x of -1 used for this corner in the left-to-right
        // version.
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

        // Final fill, four by four pixels, at the top of the slope.
        g.fillRect(end - (x2 + lucWidth), h2, lucWidth + 4, 4);

        g.translate(-rectangleoffset, 0);

        int stackOffset = 0;

        // midwidth is the body width. The fill is placed so that its right edge lands at end -
        // (offset + LUC width).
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

        // The y translate is undone and m_overalloffset applied again for the label; that shift is
        // removed after the label.
        g.translate(-m_overalloffset, -tabRect.y);

        g.translate(m_overalloffset, 0);

        if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
            String title = pane.getTitleAt(tabIndex);
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            int maxLetterWidth = metrics.charWidth('m') / 4;
            Icon icon = getIconForTab(pane, tabIndex);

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
     * Dispatches by placement and, for any placement other than BOTTOM, by orientation. BOTTOM has
     * no right-to-left variant.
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
     * Draws a tab that is neither first nor selected, for bottom placement, from vertically
     * flipped SecTabBeh slices. Its slope lies inside the left part of the tab's own bounds.
     */
    protected void paintSecondaryTabBottom(Graphics g, JTabbedPane pane, int tabIndex,
            Rectangle iconRect, Rectangle textRect) {
        int tabPlacement = pane.getTabPlacement();
        Rectangle tabRect = getTabBounds(pane, tabIndex);

        // steps is m_upperOffsetX - LUC width + 1, the number of slope rows that fit into the
        // flank area at the tab's left.
        int steps = m_upperOffsetX - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getWidth() + 1;
        int offset = m_upperOffsetX;
        int selectedIndex = pane.getSelectedIndex();
        boolean isSelected = selectedIndex == tabIndex;

        int lucWidth = 0;

        g.setColor(m_secondaryTabBackground);

        // Shifts the tab one pixel down. The label uses the same tabRect, so it moves with the
        // tab.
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

        // Downward slope: each pass moves the slice one pixel down and one to the right.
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

        // For the two named root themes the bottom edge is drawn into a SecTabBeh.UB-sized
        // destination from SecTabFst.UB source rows, without the last row. Other themes use the
        // Bord.BB slice.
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

        g.translate(-tabRect.x, -tabRect.y);

        if (tabIndex >= 0 && tabIndex < pane.getTabCount()) {
            String title = pane.getTitleAt(tabIndex);
            Font font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            // Quarter-of-'m' label shift as in the other painters; tabRect keeps its one-pixel
            // downward shift.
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

    /**
     * Draws a tab that is neither selected nor first, for top placement in a left-to-right pane.
     * The slope and lower corner go into the tab's left flank area, followed by the body, the
     * corners and the borders from SecTabBeh slices.
     */
    protected void paintSecondaryTabTop(Graphics g, JTabbedPane pane, int tabIndex, Rectangle iconRect, Rectangle textRect) {
        int         tabPlacement = pane.getTabPlacement();
        Rectangle   tabRect = getTabBounds(pane, tabIndex);
        // Number of rows in the left slope: the flank width m_upperOffsetX less the upper corner
        // width, plus one.
        int			leftTabWidth = m_upperOffsetX-ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth()+1;
        int         tabOffset = m_upperOffsetX;
        int         tabToPaint = pane.getSelectedIndex();
        boolean     isSelected = (tabToPaint == tabIndex);
        int         rightOffset = 0;
		
        g.setColor(m_secondaryTabBackground);

        // Paint lower part of tab
        g.translate(tabRect.x, tabRect.y);
        rightOffset = ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LUC").getWidth();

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
        
		// myX and myY are the slope slice's left edge and bottom, myWidth holds its right x and
		// myX2 its top y. Each pass moves the slice up one pixel and right one pixel.
		int myY = tabRect.height - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getHeight();
		int myX = ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LBC").getWidth() - 1;
        int myX2 = myY - ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getHeight();
		int myWidth = myX + ThemeData.getImageData(pane,"TabStripCtl.SecTabBeh.LB").getWidth();
        
		// The row fill shrinks by one pixel per pass as the slope climbs.
		for (int i = 0; i < leftTabWidth; i++) {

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

        g.translate(-tabRect.x, -tabRect.y);

        if(tabIndex >= 0 && tabIndex < pane.getTabCount()) {

            String      title = pane.getTitleAt(tabIndex);
            Font        font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            
            // A quarter of the width of 'm' by integer division; an 'm' 9 pixels wide gives 2.
            int normalizedFontSpace =  (int)Math.floor((metrics.charWidth('m') / 4));
 
            Icon        icon = getIconForTab(pane, tabIndex);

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
     * Right-to-left version of paintSecondaryTabTop. The x values are mirrored around end, images
     * are flipped by passing dx1 greater than dx2, and the drawing is shifted by m_overalloffset.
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

        tabRect.x = tabRect.x + 1;
        g.translate(m_overalloffset, tabRect.y);
        
        // end is computed after the one-pixel raise of tabRect.x above, so every mirrored x lies
        // one pixel to the right of the unraised bound.
        int end = tabRect.x + tabRect.width; 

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

        // Removes the y translate while keeping m_overalloffset for the label; that shift is
        // dropped after the label.
        g.translate(-m_overalloffset, -tabRect.y);
        g.translate(m_overalloffset, 0);

        if(tabIndex >= 0 && tabIndex < pane.getTabCount()) {

            String      title = pane.getTitleAt(tabIndex);
            Font        font = pane.getFont();
            FontMetrics metrics = g.getFontMetrics(font);
            
            int normalizedFontSpace =  (int)Math.floor((metrics.charWidth('m') / 4));
 
            Icon        icon = getIconForTab(pane, tabIndex);

            layoutLabel(tabPlacement, metrics, tabIndex, title, icon, tabRect, iconRect, textRect, isSelected);

            // Adjust rects for text/icon location
            iconRect.x += normalizedFontSpace;
            textRect.x += normalizedFontSpace;
            
            // Draw text and icon
            paintText(g, pane, font, metrics, tabIndex, title, textRect, "Secondary");
            paintIcon(g, pane, icon, iconRect);
        }
        g.translate(-m_overalloffset, 0);
    }
    
    /**
     * Dispatch for tabs that are neither first nor selected: the BOTTOM painter, or else the
     * left-to-right or right-to-left top painter.
     */
    protected void paintSecondaryTab(Graphics g, JTabbedPane pane, int i, Rectangle iconRect, Rectangle textRect) {
        int    nTabBarPlacement = pane.getTabPlacement();

        switch (nTabBarPlacement) {
              case BOTTOM:
                paintSecondaryTabBottom(g,pane,i,iconRect,textRect);
                break;
              default:
                if ( mTabbedPane.getComponentOrientation().isLeftToRight())
                	paintSecondaryTabTop(g,pane,i,iconRect,textRect);
                else                
                	paintSecondaryTabTopRTL(g,pane,i,iconRect,textRect);
                break;
        }
    }

    /**
     * Left-to-right labels are placed by UITextUtilities.layoutCompoundLabel, centered in tabRect
     * with the text right of the icon and m_iconSpacingWidth between them. Right-to-left labels
     * use the inherited Swing layout, which also applies getTabLabelShiftX and getTabLabelShiftY.
     */
    @Override
    protected void layoutLabel(int tabPlacement, FontMetrics metrics,
            int tabIndex,
            String title, Icon icon,
            Rectangle tabRect, Rectangle iconRect, Rectangle textRect,
            boolean isSelected) {

        // The output rectangles are zeroed first because the same objects are reused for every tab
        // in one paint.
        iconRect.x = iconRect.y = textRect.x = textRect.y = 0;
        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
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
        // Without an icon nothing is painted. An icon is drawn at the top left of iconRect.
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
        // Index of the character to underline as the mnemonic, or -1 for none.
        int mnemIndex = tabPane.getDisplayedMnemonicIndexAt(tabIndex);
        // The flag holds isLeftToRight(), so the first branch handles left-to-right panes and
        // paintTextNormal handles right-to-left ones.
        boolean isRightToLeft = mTabbedPane.getComponentOrientation().isLeftToRight();


        if (isRightToLeft) {
            if (pane.isEnabledAt(tabIndex)) {
                // Only a selected tab whose foreground is still a UIResource default gets the
                // hue-shifted primary text color. A foreground set by the application is kept.
                if (tabIndex == pane.getSelectedIndex() && pane.getForegroundAt(tabIndex) instanceof UIResource) {

                    g.setColor(SystemHueShift.getColor(pane, "TabbedPane.primaryTabforeground"));
                } else {
                    g.setColor(pane.getForegroundAt(tabIndex));
                }
                UITextUtilities.paintText(g, title, 0, textRect.x,
                        textRect.y + metrics.getAscent(), mnemIndex);
            } else {
                // attention to color depending on tab level because of color shift
                if ("Primary".equals(prop)) {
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

        // A tab title rendered as HTML has a text View. That view paints itself in textRect with
        // its own colors, skipping the mnemonic and disabled handling below.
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
        // The stack edge uses a tab rectangle three pixels shorter; the non-bottom branches also
        // move it three pixels down.
        Rectangle tabRect = getTabBounds(pane, end);
        tabRect.height -= 3;
        final int tabPlacement = pane.getTabPlacement();
        switch (tabPlacement) {
        case BOTTOM:
            tabRect.y++;
            // Moves the origin to the right end of the last visible tab, and the flipped slices
            // draw the stack edge just outside it.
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

            g.translate(-tabRect.x - tabRect.width, -tabRect.y);
            break;

        default:
            // Width of the stack edge. The right-to-left branch starts that far left of the tab
            // and draws with negative widths, which flip the slices horizontally.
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
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC")), 0, tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getHeight() + 2,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getWidth(), tabRect.height,
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.StackTab.RBC").getBottom(), null);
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
        // xStackOffset places the stack corner left of the first visible tab's body: the tab's x
        // plus m_upperOffsetX, less the corner width and 3.
        Rectangle tabRect = getTabBounds(pane, start);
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
                int startHeight = yStackOffset + ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight();

                // Draws one LB slice per pixel row below the corner, each one pixel further left,
                // giving a slanted edge down to the tab's height.
                for (int i = startHeight + 1; i < tabRect.height + 1; i++) {
                    // each row moves one pixel to the left
                    xLBstack--;
                    g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth() + xLBstack, i - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(),
                            ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(), null);
                }

            } else {
                // Right-to-left: drawn relative to the tab's origin, with x mirrored around startX
                // near the tab's right end.
                g.translate(tabRect.x, tabRect.y);
                xStackOffset = tabRect.x - m_overalloffset + 11;
                int startX = tabRect.width + m_upperOffsetX - 2;

                g.setColor(Color.magenta);

                // draw upper corner, mirrored horizontally
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")), startX, yStackOffset,
                        startX - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight() + yStackOffset,
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(), null);

                // draw side to fill height. Start coordinates
                int xLBstack = 0 - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight() + 1;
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

        // Bottom placement: the corner is flipped vertically, and the slanted edge is built upward
        // from the corner toward the tab top.
        case BOTTOM:
            int yBottomOffset = tabRect.y + 1;
            int yPaintOffset = -yStackOffset + yBottomOffset + tabRect.height;
            // draw corner, mirrored vertically
            g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC")), xStackOffset - 1, yPaintOffset - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight(),
                    ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getWidth() + xStackOffset - 1, yPaintOffset,
                    ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getBottom(),
                    ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getTop(), null);
            int xLBstack = xStackOffset - 1;
            int startHeight = yBottomOffset + tabRect.height - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LUC").getHeight() - yStackOffset;
            for (int i = startHeight; i > yBottomOffset; i--) {
                xLBstack--;
                g.drawImage(FrogLookAndFeel.getImageFromData(pane, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB")), xLBstack, i, ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getWidth() + xLBstack, i - ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getHeight(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getLeft(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getBottom(),
                        ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getRight(), ThemeData.getImageData(pane, "TabStripCtl.LeadStackTab.LB").getTop(), null);
            }
            break;

        // LEFT and RIGHT placement draw no stack.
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
        // Moves the origin to the button's place, so the slices are drawn at 0,0; the translate is
        // undone at the end.
        g.translate(x, y);

        boolean isEnabled;

        // In right-to-left panes the button on the right scrolls toward the start, so its enabled
        // state follows the left stack.
        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            // this branch manages left to right
            isEnabled = pane.isEnabled() && hasRightStack(pane);
        } else {
            // this branch manages right to left
            isEnabled = pane.isEnabled() && hasLeftStack(pane);
        }
        boolean isPressed = mRghtScrlButton.getModel().isPressed();

        // Draws the pressed slice when enabled and pressed, the normal slice when enabled, the
        // pressed slice when pressed while disabled, and the disabled slice otherwise.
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


	protected void paintLeftButton(Graphics g, JTabbedPane tabPane, int x, int y) {
		FrogImageData imageData = null;
		g.translate(x, y);

		// left is true for left-to-right panes; in right-to-left panes this button's enabled state
		// follows the right stack.
		boolean left = mTabbedPane.getComponentOrientation().isLeftToRight();
		boolean leftEnabled = left ? tabPane.isEnabled() && hasLeftStack(tabPane) : tabPane.isEnabled()
				&& hasRightStack(tabPane);
		boolean leftModelIsPressed = mLeftScrlButton.getModel().isPressed();

		if (leftEnabled && leftModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (leftEnabled) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (leftModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.LeftScrl.DS");
			paintFroggyStyle(g, imageData, tabPane);
		}
		g.translate(-x, -y);
	}

	protected void paintTabListButton(Graphics g, JTabbedPane tabPane, int x, int y) {
		FrogImageData imageData = null;
		g.translate(x, y);

		boolean rightEnabled = tabPane.isEnabled();

		// With the pressed flag fixed at false, the TabList slice is drawn whether or not the pane
		// is enabled.
		boolean rightModelIsPressed = false;
		if (rightEnabled && rightModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.RightScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (rightEnabled) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.TabList");
			paintFroggyStyle(g, imageData, tabPane);
		} else if (rightModelIsPressed) {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.RightScrl.PS");
			paintFroggyStyle(g, imageData, tabPane);
		} else {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.TabList");
			paintFroggyStyle(g, imageData, tabPane);
		}
		g.translate(-x, -y);
	}

	/**
	 * Scales the slice into a square m_buttonWidth pixels wide at the current origin; both locals
	 * hold that width.
	 */
	private void paintFroggyStyle(Graphics g, FrogImageData img, JComponent c) {
		int left = m_buttonWidth;
		int right = m_buttonWidth;

		g.drawImage(FrogLookAndFeel.getImageFromData(c, img), 0, 0, left, right,
				img.getLeft(), img.getTop(), img.getRight(), img.getBottom(),
				null);
	}

	protected void paintFocusIndicator(Graphics g, JTabbedPane tabPane,
			int tabIndex, Rectangle textRect) {
		if (tabPane.hasFocus()) {
			// The focus rectangle extends two pixels left of the text and three pixels past its
			// right end.
			FrogBorders.FocusBorder.drawFocusRect(g, tabPane, textRect.x - 2,
					textRect.y, textRect.width + 5, textRect.height);
		}
	}

	/**
	 * Draws the frame of the content area from eight Bord slices: four corners, then the edges
	 * stretched between them. Any room left between the border and the content insets is then
	 * filled with the strip background.
	 */
	protected void paintContentBorder(Graphics g, JTabbedPane tabPane) {
		FrogImageData imageData = null;
		Rectangle tarea = tabPane.getBounds();
		Insets insets = tabPane.getInsets();

		int tabPlacement = tabPane.getTabPlacement();
		// h is the content area height: the pane height less the insets and the tab strip.
		int h = tarea.height - insets.top - insets.bottom - m_maxTabHeight;
		int w = tarea.width - insets.left - insets.right;

		int x, y;
		x = insets.left;
		y = 0;
		// The content sits below the strip for TOP, LEFT and RIGHT, and at the top inset for
		// BOTTOM, where the strip is at the bottom.
		switch (tabPlacement) {
		case BOTTOM:
			y = insets.top;
			break;
		case LEFT:
		case RIGHT:
		case TOP:
		default:
			y = insets.top + m_maxTabHeight;
			break;
		}
		// content Border
		g.translate(x, y);

		// retrieve tab artifacts
		int topLeftContentWidth;
		int leftTopContentHeight;
		int bottomLeftContentWidth;
		int leftBottomContentHeight;
		int topRightContentWidth;
		int rightTopContentHeight;
		int bottomRightContentWidth;
		int rightBottomContentHeigh;

		// retrieve border image sizes
		int topBorderHeight;
		int bottomBorderHeight;

		int leftBorderWidth;
		int rightBorderWidth;

		//top content left corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.LUC");
		topLeftContentWidth = imageData.getWidth();
		leftTopContentHeight = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
				0, 0, topLeftContentWidth, leftTopContentHeight, imageData
						.getLeft(), imageData.getTop(), imageData
						.getRight(), imageData.getBottom(), null);

		//top content right corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.RUC");
		topRightContentWidth = imageData.getWidth();
		rightTopContentHeight = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
				w - topRightContentWidth, 0, w, rightTopContentHeight,
				imageData.getLeft(), imageData.getTop(),
				imageData.getRight(), imageData.getBottom(), null);

		//bottom content left corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.LBC");
		bottomLeftContentWidth = imageData.getWidth();
		leftBottomContentHeight = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
				0, h - leftBottomContentHeight, bottomLeftContentWidth, h,
				imageData.getLeft(), imageData.getTop(), imageData
						.getRight(), imageData.getBottom(), null);

		//bottom content right corner
		imageData = ThemeData.getImageData(tabPane,
				"TabStripCtl.Bord.RBC");
		bottomRightContentWidth = imageData.getWidth();
		rightBottomContentHeigh = imageData.getHeight();
		g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData), w
				- bottomRightContentWidth, h - rightBottomContentHeigh, w,
				h, imageData.getLeft(), imageData.getTop(), imageData.getRight(), imageData
						.getBottom(), null);

		//top contents UP
		if (mMacVendor) {
			// The cropped edge images are stretched from their full size; the top edge runs two
			// pixels longer than in the other branch.
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.UB");
			topBorderHeight = imageData.getHeight();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData),
					topLeftContentWidth,
					0,
					w - topRightContentWidth + 2,
					topBorderHeight,
					0, 0, imageData
							.getWidth(), imageData.getHeight(), null);

			//bottom contents DOWN
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.BB");
			bottomBorderHeight = imageData.getHeight();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData),
					bottomLeftContentWidth, h - bottomBorderHeight, w
							- bottomRightContentWidth, h,
					0, 0, imageData
							.getWidth(), imageData
							.getHeight(), null);

			//left contents right side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.LB");
			leftBorderWidth = imageData.getWidth();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData),
					0,
					leftTopContentHeight,
					leftBorderWidth, h
							- leftBottomContentHeight, 0, 0, imageData
							.getWidth(), imageData
							.getHeight(), null);

			//Right contents left side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.RB");
			rightBorderWidth = imageData.getWidth();
			g.drawImage(SystemHueShift.getCropImage(tabPane, imageData), w
					- rightBorderWidth, rightTopContentHeight, w, h
					- leftTopContentHeight, 0, 0, imageData.getWidth(),
					imageData.getHeight(), null);
		} else {
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.UB");
			topBorderHeight = imageData.getHeight();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
					topLeftContentWidth,
					0,
					w - topRightContentWidth,
					topBorderHeight, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);

			//bottom contents DOWN
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.BB");
			bottomBorderHeight = imageData.getHeight();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
					bottomLeftContentWidth, h - bottomBorderHeight, w
							- bottomRightContentWidth, h, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);

			//left contents right side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.LB");
			leftBorderWidth = imageData.getWidth();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData),
					0, leftTopContentHeight, leftBorderWidth, h
							- leftBottomContentHeight, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);

			//Right contents left side
			imageData = ThemeData.getImageData(tabPane,
					"TabStripCtl.Bord.RB");
			rightBorderWidth = imageData.getWidth();
			g.drawImage(FrogLookAndFeel.getImageFromData(tabPane, imageData), w
					- rightBorderWidth, rightTopContentHeight, w, h
					- leftTopContentHeight, imageData.getLeft(),
					imageData.getTop(), imageData.getRight(), imageData
							.getBottom(), null);
		}

		//fill the intermediate spaces between content border and content
		g
				.setColor(SystemHueShift.getColor(tabPane,
						"TabbedPane.primaryStripBackground"));

		// With the default content insets of 1 on every side, a gap is filled only on a side whose
		// border slice has zero thickness. Example: a 1 pixel top slice gives 1 - 1 = 0, so no
		// fill.
		Insets contentInsets = getContentBorderInsets(tabPane);
		int height = 0;
		int width = 0;
		//top space between border and content
		height = contentInsets.top - topBorderHeight;
		width = w - rightBorderWidth - leftBorderWidth;
		if (height > 0) {
			g.fillRect(leftBorderWidth, topBorderHeight, width, height);
		}

		//bottom space between border and content
		height = contentInsets.bottom - bottomBorderHeight;
		width = w - rightBorderWidth - leftBorderWidth;
		if (height > 0) {
			g.fillRect(leftBorderWidth, h - contentInsets.bottom, width, height);
		}

		//left space between border and content
		height = h - topBorderHeight - bottomBorderHeight;
		width = contentInsets.left - leftBorderWidth;
		if (width > 0) {
			g.fillRect(leftBorderWidth, topBorderHeight, width, height);
		}

		//right space between border and content
		height = h - topBorderHeight - bottomBorderHeight;
		width = contentInsets.right - rightBorderWidth;
		if (width > 0) {
			g.fillRect(w - contentInsets.right, topBorderHeight, width, height);
		}

		g.translate(-x, -y);
	}

	/**
	 * Sum of the natural widths of all counted tabs, used by getPreferredSize so the pane asks for
	 * room for every tab. Example: widths 80, 90 and 70 give 240.
	 */
	public int getPrefWidthOfAllTabs(JTabbedPane tabPane) {
		int retValue = 0;
		Font font = tabPane.getFont();
		FontMetrics metrics = Toolkit.getDefaultToolkit()
				.getFontMetrics(font);
		int tabCount = tabPane.getTabCount() - mTabOffset;
		// local array; the field of the same name is left untouched
		int[] m_tabWidth = new int[tabCount];
		int maxTabWidth = -10;
		int tabWidth = -1;
		for (int i = 0; i < tabCount; i++) {
			m_tabWidth[i] = tabWidth(tabPane, i, metrics);
			retValue += m_tabWidth[i];
		}
		return retValue;
	}

	/**
	 * Size of the largest child component, minimum or preferred, plus the content border insets,
	 * the tab strip height and the pane insets.
	 */
	protected Dimension calculateSize(JTabbedPane tabPane, boolean
			minimum) {
		Insets insets = tabPane.getInsets();
		Insets borderInsets = getContentBorderInsets(tabPane);
		Dimension zeroSize = new Dimension(0, 0);

		int height = borderInsets.top + borderInsets.bottom;
		int width = borderInsets.left + borderInsets.right;
		int cWidth = 0;
		int cHeight = 0;
		for (int i = 0; i < tabPane.getTabCount() - mTabOffset; i++) {
			Component component = tabPane.getComponentAt(i);
			Dimension size = zeroSize;
			if ((component != null) && (component instanceof JComponent)) {
				// Children without a font are given the pane's font before they are measured, and
				// they keep it afterwards.
				if (component.getFont() == null) {
					component.setFont(tabPane.getFont());
				}
				size = minimum ? component.getMinimumSize() : component
						.getPreferredSize();
				if (size != null) {
					cHeight = Math.max(size.height, cHeight);
					cWidth = Math.max(size.width, cWidth);
				}
			}
		}
		width += cWidth;
		height += cHeight;
		int tabExtent = 0;
		// preferredTotalTabHeight also stores the height in m_maxTabHeight.
		tabExtent = preferredTotalTabHeight(tabPane, tabPane.getFont(), width);
		height += tabExtent;
		return new Dimension(width + insets.left + insets.right, height
				+ insets.bottom + insets.top);
	}

	// Methods of LayoutManager, layout calculations.
	public Dimension preferredLayoutSize(Container parent) {
		// Reports the pane's current bounds as its preferred layout size; the minimum below is
		// zero.
		return new Dimension(parent.getBounds().width, parent.getBounds().height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return new Dimension(0, 0);
	}

	public Dimension getMinimumSize(JComponent c) {
		JTabbedPane jtp = (JTabbedPane) c;
		return calculateSize(jtp, true);
	}

	/**
	 * Width is the larger of the child-based size and the sum of all tab widths; the height comes
	 * from calculateSize.
	 */
	public Dimension getPreferredSize(JComponent c) {
		JTabbedPane jtp = (JTabbedPane) c;
		Dimension size = calculateSize(jtp, false);
		int widthOfAllTabs = getPrefWidthOfAllTabs(jtp);
		return new Dimension(Math.max(size.width, widthOfAllTabs),
				size.height);
	}

	public Dimension getMaximumSize(JComponent c) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Children need no registration, since layoutTabbedPane places only the selected component.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * Each layout forgets the visible end and recomputes it forward from the current start.
	 */
	public void layoutContainer(Container parent) {
		JTabbedPane tabPane = (JTabbedPane) parent;
		if (tabPane.getTabCount() > 0) {
			if (mTabbedPane.getClientProperty("Trace") != null) {
				System.err
						.println("FrogTabbedPaneUI.layoutContainer m_visibleTabsStart:"
								+ m_visibleTabsStart
								+ " m_visibleTabsEnd:"
								+ m_visibleTabsEnd);
			}
			if (mTabbedPane.getClientProperty("Trace") != null) {
				System.err
						.println("FrogTabbedPaneUI.layoutContainer setVisibleTabsEnd(-1)");
			}
			setVisibleTabsEnd(-1);
			layoutTabbedPane(tabPane);
			// A range that reaches the last tab while tabs are hidden on the left may have room
			// for more tabs. The start is then cleared, and a second pass counts backward from the
			// end to fill the strip.
			if (hasLeftStack(tabPane) && !hasRightStack(tabPane)) {
				setVisibleTabsStart(-1);
				layoutTabbedPane(tabPane);
			}
			mTabSelected = false;
		} else {
			// With no tabs, the start goes back to the first index.
			setVisibleTabsStart(0);
		}
	}

	/**
	 * Minimum width for compressed tabs: the client property minimumTabWidth, else UIManager
	 * TabbedPane.minimumTabWidth, both as Integer. It is -1 when neither is set, which turns
	 * compression off in determineTabWidths.
	 */
	protected int getMinimumTabSize(JTabbedPane tabPane) {
		if (tabPane.getClientProperty("minimumTabWidth") != null) {
			return ((Integer) tabPane.getClientProperty("minimumTabWidth"))
					.intValue();
		} else if (UIManager.get("TabbedPane.minimumTabWidth") != null) {
			return ((Integer) UIManager.get("TabbedPane.minimumTabWidth"))
					.intValue();
		}
		return -1;
	}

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

        // Without a valid selection, including -1 for an empty pane, no layout happens at all.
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
            // Focus ownership has to be read before setVisibleComponent swaps the shown component.
            if ((selectedComponent != getVisibleComponent()) && (getVisibleComponent() != null)) {
                // query the focus owner now, before the visible component changes
                if (SwingUtilities.findFocusOwner(getVisibleComponent()) != null) {
                    prevFocusOwnerExists = true;
                }
            }
            mTabbedPane.revalidate();
            setVisibleComponent(selectedComponent);
        }

        // Tab height and positions are needed before the content bounds, because the content
        // starts below the strip.
        calculateLayoutInfo(pane);

        // Calculate bounds within which a tab run must fit
        calcRect = pane.getBounds();
        z = m_maxTabHeight;

        // Any placement other than BOTTOM puts the content below the strip. BOTTOM puts it at the
        // top, with the same height.
        switch (tabPlacement) {
            default:
                cx = pIns.left + cpInsets.left;
                // Example: top inset 0, a strip 22 high and a content inset of 1 put the content
                // at y 23.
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

        // Focus moves to the new component if it can take it, else to its default focus component,
        // and if neither works to the pane itself.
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

            // selectTab scrolls the range so that the selected tab is shown. The start is then
            // reset to 0 and the layout recomputed.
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

        // No selection hides the component that was shown.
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

        // selectTab runs for every selection except index 0 in a pane with exactly one counted
        // tab, where there is nothing to scroll.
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
        // Scans from the last counted tab downward and returns the first component still parented
        // to the pane, or null when there is none.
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

        // Widths come first, then the height, then the positions, because arrangeTabs needs both.
        // With no tabs only the height is zeroed; the old widths and positions stay.
        if (0 < tabCount) {
            determineTabWidths(pane, tabCount, false, font);

            determineTabHeight(pane, font);

            arrangeTabs(pane, tabCount, font);

        } else {
            m_maxTabHeight = 0;
        }

        // The buttons are arranged even without tabs; arrangeButtons then hides them because no
        // stack exists.
        arrangeButtons(pane);
    }

    /**
     * Fills m_tabWidth with the natural widths, or with compressed widths when useMinimumTabSize
     * is set and a positive minimum exists.
     */
    protected void determineTabWidths(JTabbedPane pane, int tabCount, boolean useMinimumTabSize, Font font) {
        int i;
        FontMetrics
                metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        m_tabWidth = new int[tabCount];

        int
                maxTabWidth = -10,
                tabWidth = -1;

        if (useMinimumTabSize && (getMinimumTabSize(pane) > 0)) {
            // Even share of the room left after the left inset, the stack or gap and the flank.
            // Example: pane 500 wide, inset 0, gap 3, m_upperOffsetX 15 and 6 tabs give (500 - 0 -
            // 3 - 15) / 6 = 80.
            maxTabWidth = (pane.getSize().width - pane.getInsets().left - getLeftTabOffSet() - m_upperOffsetX) / tabCount;

            // The cap never goes below the minimum: with a minimum of 100 and a share of 80, each
            // tab is capped at 100. Tabs narrower than the cap keep their natural width.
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
        // A tab area turned off by the tabAreaVisible client property has height 0; the cast
        // expects a Boolean value.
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
        // Example: left inset 0, no left stack (gap 3) and m_upperOffsetX 15 give 0 + 3 + 1 + 15 =
        // 19.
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

        // The buttons are shown only while some tab is hidden on either side. Otherwise they are
        // hidden and their positions stay unchanged.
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

        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            // For right-to-left panes cw stays 0, so the buttons start at the left inset.
            cw = calcRect.width - pIns.left - pIns.right;
        }
        ch = calcRect.height - z + m_buttonGap;

        cx = pIns.left;

        // determine the top/bottom coordinates of the buttons
        switch (tabPlacement) {
            default:
                // For top-like placements the buttons end m_buttonGap above the bottom of the
                // strip. Example: top inset 0 and a strip 22 high give y = 22 - 18 - 2 = 2.
                m_buttonPosY = pIns.top + m_maxTabHeight - m_buttonWidth - m_buttonGap;
                break;

            case SwingConstants.BOTTOM:
                // For bottom placement the buttons sit at the pane height less the strip height
                // plus 2.
                m_buttonPosY = ch;
                break;
        }

        if (null == m_buttonPosX) {
            m_buttonPosX = new int[3];
        }

        if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
            // Example: a pane 400 wide with no insets gives 382 for the tab list, 362 for the
            // right button and 342 for the left button, each 18 wide with 2 pixels between.
            m_buttonPosX[0] = cx + cw - m_buttonWidth;
            m_buttonPosX[1] = cx + cw - (2 * m_buttonWidth) - m_buttonGap;
            m_buttonPosX[2] = cx + cw - (3 * m_buttonWidth) - (2 * m_buttonGap);
        } else {
            // Right-to-left order from the left inset: left button at 0, right button at 20, tab
            // list at 40, with no insets.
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

        // z is the tab height left between the SecTabBeh upper and lower corners, and
        // m_upperOffsetX becomes the lower corner's width plus z. Example: a strip 22 high with
        // corners 5 and 4 high and a lower corner 3 wide gives z = 13 and m_upperOffsetX = 16.
        z = m_maxTabHeight - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LUC").getHeight() - ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getHeight();

        // set m_upperOffsetX to the width of the lower left corner plus the remaining tab height
        m_upperOffsetX = ThemeData.getImageData(pane, "TabStripCtl.SecTabBeh.LBC").getWidth() + z;

        // save x positions
        m_tabPosX = new int[tabCount];

        // calculate the start x position of the 1st tab (always the same)
        z = getXPosOfFirstTab();

        // completeWidth is the whole pane width. limitedWidth leaves room for the buttons: with
        // width 500 and right inset 0 it is 500 - 54 - 6 - 14 = 426.
        completeWidth = paneSize.width;

        // width left for the tabs when the scroll buttons are shown
        limitedWidth = paneSize.width - paneInsets.right - 3 * m_buttonWidth - 3 * m_buttonGap - 14;

        if (mTabbedPane.getClientProperty("Trace") != null) {
            System.err.println("completeWidth: " + completeWidth + " limitedWidth:" + limitedWidth);
        }

        // tabsWidth starts at the first tab's x, so it can be compared against widths measured
        // from the pane's left edge.
        tabsWidth = z;

        for (i = 0; i < pane.getTabCount() - mTabOffset; i++) {
            tabsWidth += m_tabWidth[i];
        }

        // if the tabs don't fit into the pane, they are compressed
        if (tabsWidth > completeWidth) {
            // Tabs that overflow are recomputed with the minimum-size cap and then summed again.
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
                // For bottom placement the strip sits at the bottom of the pane, one pixel above
                // its last row.
                m_tabPosY = pane.getBounds().height - m_maxTabHeight - 1;
                break;
        }

        // A known start (>= 0) makes the count go forward; otherwise a known end makes it go
        // backward. Both cases need a non-zero width and valid widths; with no anchor at all,
        // nothing changes.
        if ((m_visibleTabsStart >= 0) && (completeWidth != 0) && AreTabsValid()) {
            // Overflowing tabs must share the strip with the buttons, so the narrower budget
            // applies.
            if (tabsWidth > completeWidth) {
                calculatedWidth = limitedWidth;
            } else {
                calculatedWidth = completeWidth;
            }

            tabsWidth = z;

            // Only a cleared end is recomputed; an end that is set is kept as it is.
            if (m_visibleTabsEnd == -1) {
                if (mTabbedPane.getClientProperty("Trace") != null) {
                    System.err.println("FrogTabbedPaneUI.arrangeTabs: calculate steps up");
                }

                // The start tab counts as visible even if it alone is wider than the budget.
                // Example: start 0 at x 19, widths 80, 90 and 70, budget 200: 99 and 189 fit, 259
                // does not, so the end is 1.
                setVisibleTabsEnd(m_visibleTabsStart);
                for (i = m_visibleTabsStart; i < pane.getTabCount() - mTabOffset; i++) {

                    tabsWidth += m_tabWidth[i];
                    if (tabsWidth > calculatedWidth) {
                        break;
                    }

                    setVisibleTabsEnd(i);
                }

                // if no scroll button was pressed and the last tab is visible,
                // the start tab is set relative to the end tab
                if (((!mPrevTabPressed) && (!mNextTabPressed)) && (m_visibleTabsEnd == pane.getTabCount() - 1 - mTabOffset)) {
                    // When the range reached the last tab and no scroll is pending, the start is
                    // pulled back from the end as far as the widths allow, filling any space left.
                    // Example: widths 70 and 60 for tabs 4 and 3 fit a budget of 200 at 130;
                    // adding 80 gives 210, so the start is 3.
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

            // Clamps both ends, in case tabs were removed after the range was set.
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
            // Backward count: the end tab is always visible, and earlier tabs are added while the
            // sum, starting at the first tab's x, stays within the budget.
            setVisibleTabsStart(m_visibleTabsEnd);

            for (i = m_visibleTabsEnd; i >= 0; i--) {
                tabsWidth += m_tabWidth[i];

                if (tabsWidth > calculatedWidth) {
                    break;
                }

                setVisibleTabsStart(i);
            }

            // Without a pending scroll, the end is then extended forward from the new start to
            // fill space on the right.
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

            // True when a previous-tab click left the start unchanged, so only the end moved.
            // nextTab then keeps the start instead of advancing it.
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
        // With no known end nothing is placed. Every m_tabPosX entry outside the visible range
        // stays 0 from arrangeTabs.
        if (m_visibleTabsEnd >= 0) {
            setTabPosX(m_visibleTabsStart, getXPosOfFirstTab());

            // in a right-to-left orientation the tabs are placed from the right edge leftwards
            if (mTabbedPane.getComponentOrientation().isLeftToRight()) {
                // Left to right, each tab starts where the previous one ends. Example: x 19 and
                // widths 80 and 90 give positions 19 and 99.
                for (int i = m_visibleTabsStart + 1; i <= m_visibleTabsEnd; i++) {
                    setTabPosX(i, m_tabPosX[i - 1] + m_tabWidth[i - 1]);
                }
            } else {
                // Right to left, the start tab's left edge is computed from the right edge, and
                // each later tab sits left of the previous one. Example: width 400, right inset 0,
                // gap 3, m_upperOffsetX 15 and tab width 80 give 301; a next tab 70 wide goes to
                // 231.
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
     * The taller of the font height and the icon height, plus twice m_spacingHeight, plus 2.
     * Example: font 15 and icon 16 give 16 + 4 + 2 = 22.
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

    /**
     * The largest tabHeight over the counted tabs, using the font height less HEIGHTKLUDGE; 0 when
     * there are no tabs.
     */
    protected int maxTabHeight(JTabbedPane pane, Font font) {
        int i,
                tabCount;
        int result = 0;

        FontMetrics
                metrics = Toolkit.getDefaultToolkit().getFontMetrics(font);

        tabCount = pane.getTabCount() - mTabOffset;

        int
                fontHeight = metrics.getHeight() - HEIGHTKLUDGE;

        for (i = 0; i < tabCount; i++) {
            result = Math.max(tabHeight(pane, i, fontHeight), result);
        }

        return result;
    }

    /**
     * Width is 1.25 times the width of 'm', plus m_upperOffsetX, plus the icon width and
     * m_iconSpacingWidth if there is an icon, plus the title width, capped at mMaxTabWidth.
     * Example: 'm' 8, offset 16, icon 16 and title 50 give 10 + 16 + 20 + 50 = 96.
     */
    protected int tabWidth(JTabbedPane pane, int tabIndex, FontMetrics metrics) {
        String title = "";
        // Indexes out of range are measured with an empty title.
        if ((tabIndex >= 0) && (tabIndex < pane.getTabCount())) {
            title = pane.getTitleAt(tabIndex);
        }

        Icon icon = getIconForTab(pane, tabIndex);
        // add left and right distance between border and space
        int width;
        int maxLetterWidth = metrics.charWidth('m');

        width = (int) (1.25 * maxLetterWidth) + m_upperOffsetX;

        if (icon != null) {
            width += icon.getIconWidth() + m_iconSpacingWidth;
        }

        width += metrics.stringWidth(title);

        // Ensure tab width does not exceed maximum allowed tab width
        width = Math.min(width, mMaxTabWidth);

        return width;
    }

    /**
     * A right stack means hidden tabs after the visible end. A cleared end (-1) or no tabs at all
     * count as no stack.
     */
    protected boolean hasRightStack(JTabbedPane pane) {
        int
                tabCount = pane.getTabCount() - mTabOffset;

        if (tabCount <= 0) {
            return false;
        }

        if (m_visibleTabsEnd == -1) {
            return false;
        }

        return (m_visibleTabsEnd < tabCount - 1);
    }

    /**
     * A left stack means the visible range starts after the first tab; a cleared start (-1) counts
     * as no stack.
     */
    protected boolean hasLeftStack(JTabbedPane pane) {
        int
                tabCount = pane.getTabCount() - mTabOffset;

        if (tabCount <= 0) {
            return false;
        }

        return (m_visibleTabsStart > 0);
    }

    /**
     * A disabled tab shows its disabled icon when one is set, and its normal icon otherwise.
     */
    protected Icon getIconForTab(JTabbedPane pane, int tabIndex) {
        return (!pane.isEnabledAt(tabIndex) && pane.getDisabledIconAt(tabIndex) != null) ? pane.getDisabledIconAt(tabIndex) : pane.getIconAt(tabIndex);
    }

    /**
     * Returns the insets of the content border.
     */
    protected Insets getContentBorderInsets(JTabbedPane pane) {
        // Every caller gets the same static Insets object, so changing it would affect every pane.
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
        // Every call redoes the full layout calculation, so the result reflects the current size
        // and visible range.
        calculateLayoutInfo(pane);

        Rectangle
                returnRect;
        int
                tabCount = pane.getTabCount() - mTabOffset;

        if ((i < tabCount) && (i >= 0)) {
            // Tabs outside the visible range report x 0, because arrangeTabs places only the
            // visible tabs. Indexes outside the counted tabs get an empty rectangle at the origin.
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
        // The area starts m_lowerOffsetX left of the first visible tab and ends at the left
        // button's x, clamped to mMaxTabWidth.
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

        // The width covers all three buttons and both gaps: 3 * 18 + 2 * 2 = 58 in a left-to-right
        // pane.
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

        // buttonIndex 0 is the tab list, 1 the right button and 2 the left button, as in
        // m_buttonPosX.
        return new Rectangle(m_buttonPosX[buttonIndex], m_buttonPosY, m_buttonWidth, m_buttonWidth);
    }

    @Override
    public int getTabRunCount(JTabbedPane pane) {
        // All tabs share one strip, so there is always exactly one run.
        return 1;
    }

    protected int preferredTotalTabHeight(JTabbedPane pane, Font font, int width) {
        int tabCount = pane.getTabCount() - mTabOffset;
        int maxTabHeight = 0;

        // With no tabs m_maxTabHeight keeps its last value, and that value is returned.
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
        int tabIndex = base - 1;
        // Index 0 wraps around to the last counted tab.
        if (tabIndex < 0) {
            tabIndex = pane.getTabCount() - 1 - mTabOffset;
        }

        return tabIndex;
    }

    protected int getNextTabIndex(JTabbedPane pane, int base) {
        // Wraps base + 1 modulo the full tab count and then subtracts mTabOffset. With the offset
        // at 0 and 5 tabs, base 4 gives 0.
        return (base + 1) % pane.getTabCount() - mTabOffset;
    }

/**
 * Brings tab index into the visible range. Past the end, the end becomes index and the start is
 * cleared, so layout counts backward; before the start, the start becomes index and the end is
 * cleared. If the side it would pass is cleared (-1), it only sets mTabSelectedDuringInit for
 * layoutTabbedPane to finish; otherwise it just lays out again.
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

      // Button enabling and a repaint follow every selection, whether it scrolled or not.
      mSelectTabTrigger = true;

     	controlButtonEnabling();
    	pane.repaint();
}

  /**
   * Moves the start one tab to the right, or keeps it after a previous-tab click that moved only
   * the end. It then skips disabled tabs and clears the end, so the next layout counts forward.
   */
  protected void nextTab(JTabbedPane pane)
	{
		int tabIndex = m_visibleTabsStart;
		int tabCount = pane.getTabCount() - mTabOffset;

		if(!mOnlyTabEndDecreased)
			tabIndex = m_visibleTabsStart + 1;

		mTabSelected = false;
		mOnlyTabEndDecreased = false; // important
		mSelectTabTrigger = false;

		mNextTabPressed = true;
		mPrevTabPressed = false;

		if (tabIndex < tabCount)
		{
			// Skips disabled tabs; if no later tab is enabled, the last tab becomes the start.
			for (; (tabIndex < tabCount) && (!pane.isEnabledAt(tabIndex)); ++tabIndex);
			if (tabIndex >= tabCount)
				tabIndex = tabCount - 1;

			setVisibleTabsStart(tabIndex);
			setVisibleTabsEnd(-1);
		}
	}

	/**
	 * Moves the end one tab to the left, skipping disabled tabs down to index 0, and clears the
	 * start so the next layout counts backward from it. The old start is kept for computing
	 * mOnlyTabEndDecreased.
	 */
	protected void prevTab(JTabbedPane pane)
	{
		int tabIndex = m_visibleTabsEnd - 1;

        mTabSelected = false;
        mSelectTabTrigger = false;
				mOldVisibleTabsStart = m_visibleTabsStart;

        mNextTabPressed = false;
        mPrevTabPressed = true;

		// With an end of 0, or a cleared end, tabIndex is negative and only the flags change.
		if (tabIndex >= 0)
        {
            for (; tabIndex >= 0 && (!pane.isEnabledAt(tabIndex)); --tabIndex);
            if (tabIndex < 0)
                tabIndex = 0;

            setVisibleTabsEnd(tabIndex);
            setVisibleTabsStart(-1);
        }
	}


    /**
     * Keyboard move to the next tab. It steps with the inherited single-argument getNextTabIndex,
     * which wraps around, and skips disabled tabs until it comes back to current. An index past
     * the counted tabs is clamped to the last one.
     */
    @Override
    protected void selectNextTab(int current) {
        int tabIndex = getNextTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        // Find next tab that is enabled
        while (tabIndex != current && ! tabPane.isEnabledAt(tabIndex))   {
            tabIndex = getNextTabIndex(tabIndex);
        }

        if (tabIndex > maxTabIndex)
            tabIndex = maxTabIndex;

        tabPane.setSelectedIndex(tabIndex);
        controlButtonEnabling();
    }
    
    
    /**
     * Keyboard move to the previous tab, the mirror of selectNextTab; an index past the counted
     * tabs becomes 0.
     */
    @Override
    protected void selectPreviousTab(int current) {
        int tabIndex = getPreviousTabIndex(current);
        int maxTabIndex = tabPane.getTabCount() - mTabOffset - 1;

        // Find previous tab that is enabled
        while (tabIndex != current && ! tabPane.isEnabledAt(tabIndex))   {
            tabIndex = getPreviousTabIndex(tabIndex);
        }

        if (tabIndex > maxTabIndex)
            tabIndex = 0;

        tabPane.setSelectedIndex(tabIndex);
        controlButtonEnabling();
    }



    /**
     * With a single run, moves within a run are plain previous and next moves.
     */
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
        // -1 means no button. It is also the result whenever no tab is hidden, since the buttons
        // are then neither shown nor hit.
        int retVal = -1;

        calculateLayoutInfo(pane);
        //x position of left scroll button, tab menu button and right scroll button
        int btnPosX[] = m_buttonPosX;

        // Only x is compared, checking the left button first, then the right button, then the tab
        // list. Example with positions 342, 362 and 382: x 350 gives 2, x 370 gives 1.
        if(hasLeftStack(pane) || hasRightStack(pane)) {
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

		// Counts only the counted tabs; with none, nothing can be hit.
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

    // Positions must be current before the y range and the tab rectangles are read.
    calculateLayoutInfo(pane);

    int maxYPos = (m_tabPosY+m_maxTabHeight);
    // Points above or below the strip hit no tab.
    if(y < m_tabPosY || y > maxYPos)
    {
        return( -1 );
    }

    // if there are no tabs to show or something is wrong with mouse position
    if(mTabbedPane.getComponentOrientation().isLeftToRight() && (m_visibleTabsEnd == -1 || x > (m_tabPosX[m_visibleTabsEnd] + m_tabWidth[m_visibleTabsEnd])))
		    return( -1 );

    // Checks from the last visible tab down to the first, so where two bounds overlap the later
    // tab wins.
    for (int i = m_visibleTabsEnd; i >= m_visibleTabsStart; i--)
    {
        Rectangle curRect = getTabBounds(mTabbedPane, i);

				if(curRect.contains(x,y))
	        return i;
    }
    return -1;
	}

    /**
     * Static setup: the vendor flag, the lower offset from the SecTabBeh lower corner height and
     * the border overlay from the Bord.UB height, all read with a null component.
     */
    private static void initializeImageData()   {
        if(FrogLookAndFeel.isMACOS9())
            mMacVendor = true;

        m_lowerOffsetX = ThemeData.getImageData(null, "TabStripCtl.SecTabBeh.LBC").getHeight();
        m_borderOverlay = ThemeData.getImageData(null, "TabStripCtl.Bord.UB").getHeight();
    }


    /**
     * Builds and caches the 16 edge slices used by the tab strip on the first call, also running
     * initializeImageData; later calls return the same array.
     */
    public static FrogImageData[] getImageDataResources()   {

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
        // TOP and BOTTOM shift by the parity of the tab width: an odd width such as 81 gives 1, an
        // even 80 gives 0. LEFT and RIGHT shift by one pixel, in a direction set by selection.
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
        // TOP shifts a selected tab up one pixel and the others down one; BOTTOM does the
        // opposite. LEFT and RIGHT shift by the parity of the tab height.
        Rectangle tabRect = getTabBounds(mTabbedPane, tabIndex);
        int nudge = 0;

        switch(tabPlacement) {
            case RIGHT:
            case LEFT:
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
     * The only place where the end changes, so tracing covers every update. A "Trace" client
     * property prints the value, and "StackTrace" prints the caller's stack to System.err.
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
     * Counterpart of setVisibleTabsEnd for the start, with the same client property tracing.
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


    /**
     * Reads only the first entry. m_tabWidth is only created when at least one tab is counted.
     */
    private boolean AreTabsValid()  {
        return (m_tabWidth != null && m_tabWidth[0] != 22); //means no real tab calculated this far
    }


    private void setTabPosX(int i, int value)   {
        m_tabPosX[i] = value;
    }



    /**
     * Builds a new popup with the current tabs on each call and opens it at x, y, moved so it
     * stays inside the pane's size.
     */
    protected void showTabList(int x, int y) {
        TabbedPanePopup popup = new TabbedPanePopup(mTabbedPane);
        popup.show(mTabbedPane.getSize(), mTabbedPane, x, y);
    }


    // scroll button pressed
    protected void scrollLeft() {
        // Scrolls only when tabs are hidden on the left; button enabling is refreshed either way.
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
					// nextTab clears the end, so the loop runs another pass only if the end still
					// equals its old value and the start has not passed it. Otherwise it stops
					// after this first call.
					nextTab(mTabbedPane);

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
		// A scroll button's model is enabled only while the pane is enabled and tabs are hidden on
		// that button's side.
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
     * Room before the first tab: the LeadStackTab.LB width when a left stack is drawn there, else
     * m_tabLeftOffset (3).
     */
    protected int getLeftTabOffSet()   {
        if (hasLeftStack(mTabbedPane))   {
        	return ThemeData.getImageData(mTabbedPane, "TabStripCtl.LeadStackTab.LB").getWidth();
        } else {
        	return m_tabLeftOffset;
        }
    }

}
