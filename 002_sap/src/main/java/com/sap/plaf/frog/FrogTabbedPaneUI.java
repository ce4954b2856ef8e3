package com.sap.plaf.frog;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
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
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalTabbedPaneUI;

public class FrogTabbedPaneUI
    extends MetalTabbedPaneUI implements LayoutManager, ChangeListener, Serializable, SwingConstants
{
    public  static final String  __PerforceId             = "$Id:$";                      // NOI18N
    private static       boolean mMacVendor               = false;
    protected            JButton                            mRghtScrlButton, mLeftScrlButton;
    protected            JComboBox                          mTabListButton;
    /**
     * Shared by every instance. It is subtracted from the tab and component counts wherever the
     * tab list, the popup or componentAdded count tabs, so that many trailing tabs never show up
     * there.
     */
    protected static     int                                mTabOffset                    = 0;

    protected final      static String                  PRIMARY                    = "Primary";            //NOI18N
    protected final      static String                  SECONDARY                  = "Secondary";          //NOI18N

                         int                                completeWidth;
                         int                                limitedWidth;
                         int                                calculatedWidth               = 0;
                         /**
                          * Effectively unlimited unless the UIManager key "maxTabWidth" holds an
                          * Integer, which installDefaults reads.
                          */
                         int                                mMaxTabWidth                  = 99999;
    protected static     int                                m_spacingHeight               = 2;
    protected static     int                                m_iconSpacingWidth            = 4;
    protected static     Insets                             m_contentBorderInsets         = new Insets(1, 1, 1, 1);
    protected            int                                m_visibleTabsStart            = 0;
    protected            int                                m_visibleTabsEnd              = -1;
    protected            boolean                            mNextTabPressed               = false;
    protected            boolean                            mPrevTabPressed               = false;
    protected            boolean                            mOnlyTabEndDecreased          = false;
                         int                                mOldVisibleTabsStart          = 0;

    protected            JTabbedPane                        mTabbedPane;
    protected            boolean                            mTabSelected                  = false;
    protected            boolean                            mTabSelectedDuringInit        = false;

    protected            Color                              m_tabAreaBackground;

    protected static     Color                              m_primaryTabBackground;
    protected static     Color                              m_secondaryTabBackground;
    protected            int                                m_maxTabHeight;
    protected            int                                m_upperOffsetX                = 9;
    protected static     int                                m_lowerOffsetX;
    protected static     int                                m_borderOverlay;
    protected            boolean                            mSelectTabTrigger             = false;
    protected static     int                                m_tabLeftOffset               = 3;
    protected static     int                                m_tabRightOffset              = 35;
    protected static     int                                m_buttonWidth                 = 18;
    protected static     int                                m_buttonGap                   = 2;
    protected            int[]                              m_tabWidth                    = null;
    protected            int[]                              m_tabPosX                     = null;
    protected            int                                m_tabPosY                     = 0;
    protected            int                                m_buttonPosY                  = 0;
    protected            int[]                              m_buttonPosX                  = null;
    protected            boolean                            m_tabListButtonPressed        = false;
    protected            boolean                            m_rightButtonPressed          = false;
    protected            boolean                            m_leftButtonPressed           = false;
    protected static     Color                              m_primaryStripBackground;
    protected static     Color                              m_primaryStripTextBackground;
    protected static     FrogImageData[]                    mImageDataResources;
    private   final      static String                  TABSELECTION               = "visibleTabStrip";    //NOI18N
    protected            int                                mScrollDirection              = 0;
    /**
     * Scroll direction values stored in mScrollDirection. They are public and not final.
     */
    public    static     int                                SCROLL_LEFT                   = 1;
    public    static     int                                SCROLL_RIGHT                  = 2;
    public    static     int                                NoScrollDirection             = 0;

    // listeners installed on the tabbed pane
    protected                   MouseListener                      m_mouseGetter;
    protected                   FocusListener                      m_focusGetter;
    protected                   ChangeListener                     m_tabChangeListener;
    protected          ContainerHandler              mContainerListener;
    protected          FrogTabbedPaneUI.PropertyChangeHandler     mPropertyChangeListener;
    protected                   ActionListener                     m_actionListener;

    protected static     boolean                            m_default_initialized         = false;
    protected static     int                                m_overalloffset               = -5;

    /**
     * 2 on a 1.2 VM, otherwise 0.
     */
    private final static int HEIGHTKLUDGE = FrogLookAndFeel.isVMVersion1dot2() ? 2 : 0 ;

    class MouseGetter extends MouseAdapter implements Serializable
    {
        public void mousePressed( MouseEvent e )
        {
            JTabbedPane  pane        = (JTabbedPane)e.getSource();

            // buttonForCoordinate gives 0 for the tab list, 1 and 2 for the scroll buttons and a
            // negative value for no button. A press on any button requests focus and returns, even
            // when no pressed flag is set because that side has no stacked tabs.
            int          buttonIndex = buttonForCoordinate( pane, e.getX(), e.getY() );
            if( buttonIndex >= 0 )
            {
                if ( buttonIndex == 0 )
                {
                    m_tabListButtonPressed = true;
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
                pane.requestFocus();
                return;
            }

        }

        public void mouseReleased( MouseEvent e )
        {
            JTabbedPane         pane        = (JTabbedPane)e.getSource();
            // In right-to-left panes the meaning of buttons 1 and 2 is swapped: button 2 scrolls
            // right and button 1 scrolls left. The orientation is read from mTabbedPane, not from
            // the event source.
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
                    toggleXIPopup( e.getX(),e.getY() );
                }

                // right button
                else if( ((isLTR && buttonIndex == 1) || (!isLTR && buttonIndex == 2)) &&
                            hasRightStack( pane ) )
                {
                    nextTab( pane );
                    m_rightButtonPressed  = false;
                    Rectangle tabRect = getTabAreaBounds ( pane );
                    tabRect.x -= m_lowerOffsetX;
                    tabRect.width += m_lowerOffsetX;
                    tabRect.height += m_borderOverlay;
                    pane.repaint();
                    pane.repaint( getButtonAreaBounds( pane ) );
                }

                // left button
                else if( ((isLTR && buttonIndex == 2) || (!isLTR && buttonIndex == 1)) &&
                            hasLeftStack( pane ) )
                {
                    prevTab( pane );
                    m_leftButtonPressed = false;
                    Rectangle tabRect = getTabAreaBounds ( pane );
                    tabRect.x -= m_lowerOffsetX;
                    tabRect.width += m_lowerOffsetX;
                    tabRect.height += m_borderOverlay;
                    pane.repaint();
                    pane.repaint( getButtonAreaBounds( pane ) );
                }
                return;
            }

            // Check for selection changes
            int tabIndex = tabForCoordinate( pane, e.getX(), e.getY() );
            // Tabs are selected on release, not on press, and disabled tabs are ignored. Clicking
            // the tab that is already selected only refocuses and repaints the pane.
            if( tabIndex >= 0 && pane.isEnabledAt( tabIndex ) )
            {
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
                    mTabbedPane.setSelectedIndex( tabIndex );
                    mTabbedPane.requestFocus();
                    mTabbedPane.repaint();
                }
            }
        }

    }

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
            // Keeps the popup inside bound. If it would run past the right edge, it opens to the
            // left of x, overlapping by 3 px. For example, with a width of 500, x of 450 and a
            // popup 120 wide, x becomes 450 - 120 + 3 = 333. The y position is flipped the same
            // way but with no overlap, and both are clamped at 0.
            int mFittingSpace = 3; 

            Dimension popupSize = this.getPreferredSize();

            //check for x-axis overlearing
            if ( (x + popupSize.width) > bound.width )
            {
              x = x - popupSize.width + mFittingSpace;
              if ( x < 0 )
                x = 0;
            }

            //check for y-axis overlearing
            if ( (y + popupSize.height) > bound.height )
            {
              y = y - popupSize.height;
              if ( y < 0 )
                y = 0;
            }

            super.show( invoker, x, y );
        }

        public void actionPerformed( ActionEvent e )
        {
            String s        = e.getActionCommand();
            // The action command is the tab index that the constructor set as a string. The scroll
            // flags are cleared so that a jump chosen from the list is not handled as a scroll
            // step.
            int    selected = Integer.parseInt(s);
            //reset the scrolling flags
            mOnlyTabEndDecreased    = false;
            mPrevTabPressed         = false;
            mNextTabPressed         = false;
            if ( selected >= 0 )
            {
                mTabbedPane.setSelectedIndex( selected );
                mTabbedPane.repaint();
            }
        }

        public TabbedPanePopup( JTabbedPane pane )
        {
            mTabbedPane = pane;
            // One check-box item per counted tab, and only the selected tab's item starts checked.
            int                  tabCount = pane.getTabCount() - mTabOffset;
            for ( int i = 0; i < tabCount; i++ )
            {
                String              s  = pane.getTitleAt( i );
                JCheckBoxMenuItem   mi = new JCheckBoxMenuItem( s );
                if ( pane.getSelectedIndex() == i )
                    mi.setState( true );

                mi.setIcon( pane.getIconAt( i ) );
                mi.addActionListener( this );
                mi.setActionCommand( "" + i );
                add( mi );
            }
        }
    }

    public class PropertyChangeHandler implements PropertyChangeListener
    {
        public void propertyChange( PropertyChangeEvent evt)
        {
            // Fires when the pane loses or changes a non-null ancestor. The scroll and list
            // buttons are then taken off the pane's parent.
            if  (
                    ((String)evt.getPropertyName()).equals( "ancestor" ) &&
                    (evt.getOldValue() != null)
                )
            {
                mTabbedPane.getParent().remove( mLeftScrlButton );
                mTabbedPane.getParent().remove( mRghtScrlButton );
                mTabbedPane.getParent().remove( mTabListButton );
            }

            if  (
                    ((String)evt.getPropertyName()).equals( "TabbedPane.maxRowsForTabList")
                )
            {
                // The client property must hold an Integer.
                mTabListButton.setMaximumRowCount( ((Integer)mTabbedPane.getClientProperty( "TabbedPane.maxRowsForTabList")).intValue() );
            }

        }
    }


    public class ContainerHandler implements ContainerListener
    {
        public void componentRemoved( ContainerEvent e )
        {
            if (mTabbedPane.getClientProperty( "Trace" ) != null)
            {
                System.err.println( "FrogTabbedPaneUI.componentRemoved" );
            }

            // Resets the end of the visible range to -1, the value the field starts with, whenever
            // a tab component is removed.
            setVisibleTabsEnd( -1 );
        }

        public void componentAdded( ContainerEvent e )
        {
            if (mTabbedPane.getClientProperty( "Trace" ) != null)
            {
                System.err.println( "FrogTabbedPaneUI.componentAdded" );
            }

            JTabbedPane                 pane         =  (JTabbedPane)e.getContainer();
            // When the counted component count reaches exactly one, the first component is shown
            // at once and layout is redone.
            if (mTabbedPane.getComponentCount() - mTabOffset == 1)
                setVisibleComponent( pane.getComponentAt( 0 ) );

            setVisibleTabsEnd( -1 );
            layoutContainer( mTabbedPane );
        }
    }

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
        public void actionPerformed( ActionEvent e )
        {
            Object                      object;
            object              = e.getSource();

            String                      selectedValue = ( String )mTabListButton.getSelectedItem();

            // left or right button pressed
            if( object == mLeftScrlButton )
            {
                scrollLeft();
            }
            else if( object == mRghtScrlButton )
            {
                scrollRight();
            }

            // Layout is recalculated after every scroll or list action, so button enabling
            // reflects the new visible range.
            calculateLayoutInfo( mTabbedPane );
            controlButtonEnabling();

        }
    }


    public class  TabButton
        extends         JButton
    {
        /**
         * These overrides only delegate to JButton, apart from always reporting the button as
         * focusable.
         */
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

    public class TabComboBoxModel
        extends         DefaultComboBoxModel
        implements      ActionListener
    {
        Object      selectedObject;
        JTabbedPane mTabbedPane;

        // implementation of ActionListener
        /*
         * On showing the tab list popup the selected tab's title is selected; on hiding it
         * the tab whose title was chosen in the list gets selected.
         */

        public void actionPerformed ( ActionEvent e )
        {
            // On "showPopup" the list selection is synced to the selected tab's title. On
            // "hidePopup" with a different title, the first tab whose title equals the chosen one
            // is selected. With duplicate titles, the earliest tab wins.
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

        public void setDataModel ( JTabbedPane tabbedPane )
        {
            mTabbedPane = tabbedPane;
        }
        /**
         * Indexes outside 0 to count minus mTabOffset return null instead of throwing.
         */
        public Object getElementAt ( int index )
        {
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
            // Without a pane the list is empty.
            if ( mTabbedPane != null )
                return (mTabbedPane.getTabCount()-mTabOffset);
            else
                return 0;
        }
        /**
         * The selection is kept in this class's own field. A contents-changed event with range
         * -1..-1 is fired only when the value really changes, so null to null or an equal title
         * fires nothing.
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
     * The first instance loads the shared image data, and later instances skip it because the flag
     * is static.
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
        return new FrogTabbedPaneUI();
    }

    //---------------------------------------------------------------------------------------------------------------
    // Implementation of ComponentUI
    //---------------------------------------------------------------------------------------------------------------

    public void installUI( JComponent c )
    {
        super.tabPane = (JTabbedPane)c;
        mTabbedPane = (JTabbedPane)c;

        c.setLayout( this );
        mTabbedPane.setOpaque( false );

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
             // The default focus traversal set is copied before any keys are removed from it.
             // Every keystroke bound in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT input map is
             // dropped from the set, so those keys reach the combo box's bindings instead of
             // moving focus.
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
        mLeftScrlButton.setBorder(null);
        mLeftScrlButton.setOpaque( false );
        mRghtScrlButton.setBorder(null);
        mRghtScrlButton.setOpaque( false );

        // Defaults are installed before listeners and keyboard actions. The tab list button is
        // configured last, because its model needs mTabbedPane.
        installDefaults( mTabbedPane );
        installListeners( c );
        super.installKeyboardActions();
        
        setVisibleComponent( mTabbedPane.getSelectedComponent() );

        configureTabListButton();
       
    }

    /**
     * Teardown runs in the reverse order of installUI, and the buttons it created are removed from
     * the pane.
     */
    public void uninstallUI( JComponent c )
    {
        super.uninstallKeyboardActions();
        uninstallListeners( c );
        uninstallDefaults( c );

        c.remove( mLeftScrlButton );
        c.remove( mRghtScrlButton );
        c.remove( mTabListButton );

        c.setLayout( null );

    }

    protected void installDefaults( JComponent c )
    {
        super.installDefaults();
        // Uses tab-specific color and font keys rather than the generic TabbedPane ones.
        LookAndFeel.installColorsAndFont( c, "TabbedPane.tabBackground", "TabbedPane.tabForeground","TabbedPane.font");
        m_tabAreaBackground = UIManager.getColor("TabbedPane.tabAreaBackground");
        m_secondaryTabBackground   = UIManager.getColor("TabbedPane.secondaryTabBackground");
        if (UIManager.get("maxTabWidth") != null)
            mMaxTabWidth = ((Integer)UIManager.get("maxTabWidth")).intValue();
    }

    /**
     * Static, so a refresh changes these colors for every pane at once. Call it after the
     * UIManager values change.
     */
    public static void reloadHueShiftDefaults()
    {
        m_secondaryTabBackground   = UIManager.getColor("TabbedPane.secondaryTabBackground");
        m_primaryStripBackground   = UIManager.getColor("TabbedPane.primaryStripBackground");
        m_primaryStripTextBackground = UIManager.getColor("TabbedPane.primaryStripTextBackground");

    }

    protected void uninstallDefaults( JComponent c )
    {
    }

    protected void configureTabListButton()
    {
        if ( mTabListButton != null )
        {
            mTabListButton.setVisible(true);
            mTabListButton.putClientProperty( "ComboBox.calculateMaxStringLength", Boolean.TRUE );
            mTabListButton.setUI( new FrogTabStripComboBoxUI() );

            mTabListButton.setOpaque( false );
            mTabListButton.setBorder( null );

            // The model reads titles from the pane, and the combo UI forwards its show and hide
            // popup actions to the model.
            mTabListButton.setModel( new TabComboBoxModel() );

            ( ( TabComboBoxModel )mTabListButton.getModel() ).setDataModel( mTabbedPane );

            ( ( FrogTabStripComboBoxUI )mTabListButton.getUI() ).addActionListener( ( TabComboBoxModel )mTabListButton.getModel() );
            // A per-pane client property overrides the UIManager default. UIManager.getInt gives 0
            // when the key is missing or not an Integer.
            if ( mTabbedPane.getClientProperty( "TabbedPane.maxRowsForTabList" ) != null )
                mTabListButton.setMaximumRowCount( ( ( Integer )mTabbedPane.getClientProperty( "TabbedPane.maxRowsForTabList" ) ).intValue() );
            else
                mTabListButton.setMaximumRowCount( UIManager.getInt( "TabbedPane.maxRowsForTabList" ) );
        }
    }

}
