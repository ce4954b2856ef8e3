package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF;
import com.sap.sdt.engine.core.controls.roadmap.RoadMapModel;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.gui.core.GuiSettings;
import com.sap.sdt.gui.core.images.ImageHolder;
import com.sap.sdt.gui.core.swing.help.GuiHelp;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;
import com.sap.sdt.gui.core.swing.util.JScrollablePanel;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * This is the abstract base for NetWeaver style views that consist of; a
 * header, a content area, and buttons at the bottom of the dialog.
 *
 */
public abstract class GuiAbstractNetWeaverView extends GuiView implements SDTNetWeaverViewIF
{

    /** CVS version */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiAbstractNetWeaverView.java#1 $";
    /** Client property for JComponent added by {@link #add(SDTControlIF)}. A Boolean value
     * can be set using this key to specify wether the panel shall be scrollable or not. By
     * default 'true' is assumed. Setting the value foes not automatically update the current
     * scrollable state in case the widget is already added.
     */
    public static final String SCROLLABLE_KEY = "scrollable_form";

    /** Settings for Swing GUIs. */
    protected final static GuiSwingSettings settings = GuiSwingSettings.getInstance();
    /** Panel of dialog. */
    protected final JPanel pn;
    /** Label for dialog title. */
    protected final JLabel lbTitle;
    /** Text pane for description. */
    protected final GuiStyledText stDescription;
    /** Panel for form area. */
    protected final JScrollablePanel pnForm;
    /** Scroller for form area . */
    protected final JScrollPane scForm;
    /** Panel for navigation area. */
    protected final JPanel pnNavigation;
    /** Label for splash area. */
    protected final JLabel splash;
    /** Refrence to action listener. */
    protected SDTActionListenerIF actionListener;
    /** Internal maxWidth for buttons. */
    private int maxWidth = 0;

    /** Constructs the abstract NetWeaver view. */
    public GuiAbstractNetWeaverView()
    {
        // The order is fixed: every final field is created and configured before
        // registerListeners() and layout() run. configureSplash() and layout() are abstract and
        // called from this constructor, so a subclass override runs before that subclass's own
        // field initializers have run.
        super();
        this.pn = ( JPanel ) this.getPeer();
        this.pn.setBackground( settings.getBackground( "netweaver" ) );
        this.lbTitle = new JLabel();
        this.configureTitle();
        this.stDescription = new GuiStyledText();
        this.configureDescription();
        this.pnForm = new JScrollablePanel();

        this.scForm = new JScrollPane();
        this.configureForm();

        this.pnNavigation = new JPanel();
        this.configureNavigation();

        this.splash = new JLabel();
        this.configureSplash();

        this.registerListeners();
        this.layout();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTContainerIF#add(com.sap.sdt.engine.core.controls.SDTControlIF)
     */
    public void add( SDTControlIF content )
    {
        // remove splash form the pnForm panel
        this.pnForm.remove( this.splash );

        // Help from the previous form is cleared before the new form is shown.
        content.setParent( this );
        // remove any information from help area
        GuiHelp.getInstance().hideHelp();
        // get peer from wrapper
        final JComponent form = ( ( GuiControl ) content ).getPeer();
        // copy scrolling flag from content to pnForm
        boolean scrolling = form.getClientProperty( SCROLLABLE_KEY ) != Boolean.FALSE;
        this.pnForm.setScrollingEnabled( scrolling );
        // add form to pnForm
        this.pnForm.add( form, BorderLayout.CENTER );
        // refresh contents
        this.pnForm.validate();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTContainerIF#remove(com.sap.sdt.engine.core.controls.SDTControlIF)
     */
    public void remove( SDTControlIF content )
    {
        // get peer fromwrapper
        JComponent form = ( ( GuiControl ) content ).getPeer();
        // remove form from pnForm
        this.pnForm.remove( form );
        // refresh contents
        this.pnForm.validate();
        // The parent link is cleared only after the peer is out of pnForm.
        content.setParent( null );
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setRoadMapVisible(int)
     */
    public abstract void setRoadMapVisible( int visibility );

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setRoadMapEnabled(boolean)
     */
    public abstract void setRoadMapEnabled( boolean visible );

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setRoadMapModel(com.sap.sdt.engine.core.controls.roadmap.RoadMapModel)
     */
    public abstract void setRoadMapModel( RoadMapModel roadMapModel );

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setSelectedRoadMapStep()
     */
    public abstract void setSelectedRoadMapStep( String stepID );

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setDialogTitle(java.lang.String)
     */
    public void setDialogTitle( String text )
    {
    	/*
    	 * remove all HTML tags from 'text' for screen readers
    	 */
    	this.log.info( this.getClass(), "setDialogTitle() text=" + text );
    	String plainText = SwingToolkit.getPlainText(text);    	
    	this.log.info( this.getClass(), "setDialogTitle() plainText=" + plainText );
        this.lbTitle.setText( plainText );
    }
    
    /* (non-Javadoc)
     * @see com.sap.sdt.gui.core.swing.controls.GuiView#setDescription(java.lang.String)
     */
    public void setDescription( String description )
    {
    	this.log.info( this.getClass(), "setDescription() text=" + description );
        this.stDescription.setText( description );
        this.stDescription.setTooltipText( description ); 
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setActionListener(com.sap.sdt.engine.core.controls.SDTActionListenerIF)
     */
    public void setActionListener( SDTActionListenerIF listener )
    {
        this.actionListener = listener;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#setButtonBar(com.sap.sdt.engine.core.controls.SDTButtonIF[])
     */
    public void setButtonBar( SDTButtonIF buttons[] )
    {
        // A null array leaves the current bar untouched. An empty array clears it down to the
        // glue.
        if (buttons == null) {
            return;
        }
        
        log.info(
                this.getClass(),
                "setButtonBar(): remove all buttons at once from button bar and add "+
                buttons.length+" new buttons");
        // The glue must be the only component before buttons are added. addButton inserts each
        // button before the last component, so the glue stays at the end. After two buttons the
        // order is b1, strut1, b2, strut2, glue.
        this.pnNavigation.removeAll();
        this.pnNavigation.add( Box.createHorizontalGlue() );
        for( int i = 0; i < buttons.length; i++ )
        {
            // maxWidth is never reset here, so plain buttons keep the widest width seen on earlier
            // bars as well.
            this.addButton( buttons[i] );
        }
        this.pnNavigation.revalidate();
        this.pnNavigation.repaint();
    }

    public void addButton( SDTButtonIF button )
    {
        log.info(this.getClass(), "addButton() " + button.hashCode());
        button.setParent( this );
        JButton bn = ( JButton ) ( ( GuiButton ) button ).getPeer();
        // Unless accessibility mode is on, the ACTION_PREV and ACTION_NEXT buttons get icons and
        // keep their natural width. Buttons with an icon are skipped when widths are equalised.
        if ( ! GuiSettings.isAccessible() && bn.getActionCommand().equals( "ACTION_PREV" ) )
        {
            // previous icon
            bn.setIcon( ImageHolder.PREVIOUS_ICON );
            bn.setDisabledIcon( ImageHolder.PREVIOUS_DISABLED_ICON );
            bn.setMargin( new Insets( 0, 0, 0, 3 ) );       // remove as many pixels as icon width has
            bn.setIconTextGap( 6 );                         // nice pixels between icon and text
        }
        else
        if ( ! GuiSwingSettings.isAccessible() && bn.getActionCommand().equals( "ACTION_NEXT" ) )
        {
            // next icon
            bn.setIcon( ImageHolder.NEXT_ICON );
            bn.setDisabledIcon( ImageHolder.NEXT_DISABLED_ICON );
            bn.setHorizontalTextPosition( SwingConstants.LEFT ); // textfirst, button then
            bn.setMargin( new Insets( 0, 2, 0, 0 ) );	    // remove as many pixels as icon width has
            bn.setIconTextGap( 7 );                         // nice pixels between icon and text
        }
        else
        {
            // compute maximum button width
            int width = bn.getPreferredSize().width;
            // A wider plain button widens every plain button already in the bar. For example,
            // widths 80 then 95 leave both buttons at 95.
            if( width > this.maxWidth )
            {
                this.maxWidth = width;
                int n = this.pnNavigation.getComponentCount();
                for( int i = 0; i < n; i++ )
                {
                    JComponent comp = ( JComponent ) this.pnNavigation.getComponent( i );
                    if( comp instanceof JButton && ( ( JButton ) comp ).getIcon() == null )
                    {
                        // Only the width changes. Each button keeps its own preferred height.
                        comp.setPreferredSize( new Dimension( this.maxWidth, comp.getPreferredSize().height ) );
                    }
                }
            }
            // set preferred size of new button
            bn.setPreferredSize( new Dimension( this.maxWidth, bn.getPreferredSize().height ) );
        }
        // insert before the trailing component
        int indexToAdd = this.pnNavigation.getComponentCount() - 1;
        // add strut with the configured button gap
        Component strut = Box.createHorizontalStrut( settings.getInt( "netweaver.button.gap" ) );
        // The strut is stored on the button so removeButton can take out the matching gap.
        bn.putClientProperty( "STRUT", strut );
        // The strut goes in first and the button at the same index, so the button lands just
        // before its strut.
        this.pnNavigation.add( strut, indexToAdd );
        // add button
        this.pnNavigation.add( bn, indexToAdd );
        // refresh contents
        this.pnNavigation.revalidate();
        this.pnNavigation.repaint();
    }

    public void removeButton( SDTButtonIF button )
    {
        log.info(this.getClass(), "removeButton() " + button.hashCode());
        JButton bn = ( JButton ) ( ( GuiButton ) button ).getPeer();
        Component strut = ( Component ) bn.getClientProperty( "STRUT" );
        this.pnNavigation.remove( bn );
        this.pnNavigation.remove( strut );
        // If the bar is empty, the glue is put back so later buttons still have a trailing
        // component to go before. Removing a button does not shrink maxWidth.
        if( this.pnNavigation.getComponentCount() == 0 )
            this.pnNavigation.add( Box.createHorizontalGlue() );
        // refresh contents
        this.pnNavigation.revalidate();
        this.pnNavigation.repaint();
        // The parent is cleared only after the peer and its strut have been removed.
        button.setParent( null );
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTNetWeaverViewIF#showSplash()
     */
    public abstract void showSplash();

    // protected implementation

    protected void configureTitle()
    {
        this.lbTitle.setHorizontalAlignment( JLabel.LEFT );
        this.lbTitle.setFont( settings.getFont( "header.title.text" ) );
        if( GuiSwingSettings.isFrogLookAndFeel() )
            this.lbTitle.setForeground( settings.getForeground( "header.title.netweaver.text" ) );
        // A single space gives the label its text height before the first title is set.
        this.lbTitle.setText( " " );
    }

    protected void configureDescription()
    {
        // set alignment to leading
        this.stDescription.getPeer().setAlignmentX( JComponent.LEFT_ALIGNMENT );
        // set height of description
        SwingToolkit.setHeight( this.stDescription.getPeer(), 40 );
    }

    protected void configureForm()
    {
        // configure pnForm
        this.pnForm.setBackground( settings.getBackground( "form" ) );
        // configure this.scForm
        this.scForm.setViewportView( this.pnForm );
        this.scForm.setAlignmentX( Component.LEFT_ALIGNMENT );
        // The same side spacing value is used for both the left and the right inset.
        this.scForm.setViewportBorder( BorderFactory.createEmptyBorder(
                                           settings.getInt( "netweaver.form.space.top" ),
                                           settings.getInt( "netweaver.form.space.side" ),
                                           settings.getInt( "netweaver.form.space.bottom" ),
                                           settings.getInt( "netweaver.form.space.side" ) ) );
        // Under the Frog look and feel the scroller has no border. Otherwise it gets a line in the
        // scroll pane foreground colour.
        this.scForm.setBorder( GuiSwingSettings.isFrogLookAndFeel() ?
                                   null : BorderFactory.createLineBorder( UIManager.getColor( "ScrollPane.foreground" ) ) );
 }

    protected void configureNavigation()
    {
        // X_AXIS layout keeps the buttons in one row.
        this.pnNavigation.setLayout( new BoxLayout( this.pnNavigation, BoxLayout.X_AXIS ) );
        this.pnNavigation.setBackground( settings.getBackground( "netweaver" ) );
        this.pnNavigation.setBorder( BorderFactory.createEmptyBorder(
                                         0,
                                         settings.getInt( "netweaver.content.space.side" ),
                                         settings.getInt( "netweaver.content.space.bottom" ),
                                         settings.getInt( "netweaver.content.space.side" ) ) );
        // This glue is the trailing component that addButton inserts before.
        this.pnNavigation.add( Box.createHorizontalGlue() );
    }

    protected abstract void configureSplash();

    protected abstract void layout();

    /** register listener for keyboard events */
    protected void registerListeners()
    {
        // The root pane may not exist during construction, so the shortcuts are bound at the first
        // resize. The listener removes itself on that first call. If there is still no root pane
        // then, the keys are never bound.
        this.pn.addComponentListener( new ComponentAdapter()
        {
            public void componentResized( ComponentEvent e )
            {
                e.getComponent().removeComponentListener( this );
                JRootPane root = pn.getRootPane();
                if( root != null )
                {
                    // add log listener
                    KeyStroke keystroke = KeyStroke.getKeyStroke( KeyEvent.VK_L, InputEvent.CTRL_MASK );
                    String command = "showLogViewer";
                    // WHEN_IN_FOCUSED_WINDOW lets Ctrl+L work whatever component in the window has
                    // focus.
                    root.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( keystroke, command );
                    root.getActionMap().put( command, new AbstractAction()
                    {
                        public void actionPerformed( ActionEvent e )
                        {
                            // Without an action listener the keystroke is ignored.
                            if( GuiAbstractNetWeaverView.this.actionListener != null )
                            {
                                SDTActionEvent event = new SDTActionEvent( GuiAbstractNetWeaverView.this, "ACTION_LOG" );
                                GuiAbstractNetWeaverView.this.actionListener.actionPerformed( event );
                            }
                        }
                    } );
                    // add about info listener
                    keystroke = KeyStroke.getKeyStroke( KeyEvent.VK_I, InputEvent.CTRL_MASK );
                    command = "showAboutInfo";
                    root.getInputMap( JComponent.WHEN_IN_FOCUSED_WINDOW ).put( keystroke, command );
                    root.getActionMap().put( command, new AbstractAction()
                    {
                        public void actionPerformed( ActionEvent e )
                        {
                            if( GuiAbstractNetWeaverView.this.actionListener != null )
                            {
                                SDTActionEvent event = new SDTActionEvent( GuiAbstractNetWeaverView.this, "ACTION_SHOW_ABOUT_INFO" );
                                GuiAbstractNetWeaverView.this.actionListener.actionPerformed( event );
                            }
                        }
                    } );
                }
            }
        } );
    }

}
