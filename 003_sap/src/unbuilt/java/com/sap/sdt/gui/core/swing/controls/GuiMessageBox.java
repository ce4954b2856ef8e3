/*
 * Lays out a message box body in a white panel, with a non-selectable scrollable styled text in
 * the center and a right-aligned button row at the bottom. Every button passed to addButton is
 * given the width of the widest one so far, with gaps between them. The button flagged as default
 * becomes the window's default button when setWindow is called. Title and modal flag are only
 * stored for whoever builds the dialog; test and main show a sample in a frame.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.engine.core.controls.SDTMessageBoxIF;
import com.sap.sdt.gui.core.settings.GuiSettings;
import com.sap.sdt.gui.core.swing.controls.text.GuiHTMLEditorKit;
import com.sap.sdt.gui.core.swing.util.SwingToolkit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.text.html.HTMLEditorKit;

public class GuiMessageBox extends GuiComponent implements SDTMessageBoxIF {

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiMessageBox.java#2 $";
    
    /**
     * Settings are fetched once when the class is initialised, and buttonSpace is read from them
     * at that point.
     */
    private static final GuiSettings settings = GuiSettings.getInstance();
    
    /**
     * buttonSpace is added on both sides of each button's preferred width before widths are
     * compared.
     */
    private static final int buttonSpace  = settings.getInt( "netweaver.button.space.side" );
    
    private final JPanel pn;
    private GuiScrollableStyledText tx;
    private JPanel pnNavigation;
    private JButton bnDefault;
    /**
     * Widest padded button width seen so far; starting at 0 means the first button sets it.
     */
    private int maxWidth = 0;
    private Window window;
    private String title;
    private boolean modal;
    
    /**
     * constructor
     */
    GuiMessageBox() {
        
        super( new JPanel() );
        
        pn = (JPanel)peer;
        
        createDefaultLayout();
    }

    /**
     * Builds the empty layout. The constructor calls it once, after pn has been set from the peer.
     */
    private void createDefaultLayout() {
        
        // instantiate me with a panel, and
        // create a default layout for me
        
        pn.setLayout( new BorderLayout() );
        pn.setBackground( Color.white );

        // dialog border
        
        pn.setBorder( BorderFactory.createEmptyBorder( 
                        settings.getInt( "netweaver.content.space.top" ),
                        settings.getInt( "netweaver.content.space.side" ),
                        settings.getInt( "netweaver.content.space.bottom" ),
                        settings.getInt( "netweaver.content.space.side" ) ) );
        
        tx = new GuiScrollableStyledText();
        // The message text cannot be selected, so it reads like static text.
        tx.setSelectable( false );
        
        pn.add( tx.getPeer(), BorderLayout.CENTER );
        
        pnNavigation = new JPanel();
        pnNavigation.setLayout( new BoxLayout( pnNavigation, BoxLayout.X_AXIS ) );
        pnNavigation.setBackground( Color.white );
        
        pnNavigation.setBorder( BorderFactory.createEmptyBorder( 
                                settings.getInt( "netweaver.form.navigation.gap" ),
                                0, 0, 0 ) );
        
        // Horizontal glue ahead of all buttons pushes them to the right edge of the row.
        pnNavigation.add( Box.createHorizontalGlue() );
        JButton bn;
        // A temporary OK button is added only so fixHeight can measure the row with a button in
        // it. It is then removed, so the row starts with no buttons but keeps a fixed height.
        pnNavigation.add( bn = new JButton( "OK" ) );
        
        SwingToolkit.fixHeight( pnNavigation ); // height known now;
        pnNavigation.remove( bn );               // remove temporary buttons
        // The button row sits below the message text.
        pn.add( pnNavigation, BorderLayout.SOUTH );        
    }
        
    /*
     * SDTDialogIF Interface
     */
    
    /**
     * interface-methods 
     * @see com.sap.sdt.engine.core.controls.SDTDialogIF
     */
    
    public void setWindow( Window window ) {
        
        this.window = window;
        
        // The default button is applied only if addButton received a default button earlier. The
        // window must be a RootPaneContainer such as JFrame or JDialog, otherwise the cast fails.
        if ( bnDefault != null ) {
            JRootPane rootPane = ((RootPaneContainer)window).getRootPane();
            rootPane.setDefaultButton( bnDefault );
        }
    }
    
    /*
     * internal
     */
    
    private static final HTMLEditorKit htmlKit = new GuiHTMLEditorKit();
    
    /*
     * SDTMessageBoxIF interface
     */

    public void setMessageText( String text ) {
        tx.setText( text );
    }

    public void addButton( SDTButtonIF button ) {
        
        // Only a GuiButton whose peer is a JButton is accepted here; anything else fails the
        // casts.
        JButton bn = (JButton)((GuiButton)button).getPeer();

        // compute maximum button width and fix all buttons
        // to eventually the new width

        int width= bn.getPreferredSize().width + buttonSpace*2;
        
        // A wider button raises maxWidth and resizes every button already in the row. With first
        // button 80 and second 100, the first is widened to 100. A narrower button is simply
        // widened to maxWidth.
        if ( width > maxWidth ) {
            
            maxWidth = width;
            
            int n = pnNavigation.getComponentCount();
            
            for ( int i=0; i < n; i++ ) {
            
                JComponent comp = (JComponent)pnNavigation.getComponent( i );
                
                if ( comp instanceof JButton ) {
                    comp.setPreferredSize( new Dimension( maxWidth, comp.getPreferredSize().height ) );
                }
            }
        }
        
        bn.setPreferredSize( new Dimension( maxWidth, bn.getPreferredSize().height ) );
        
        // A strut goes in front of every button, including the first, so there is also a gap
        // between the glue and the first button.
        pnNavigation.add( Box.createHorizontalStrut( settings.getInt( "netweaver.button.gap" ) ) );
        pnNavigation.add( bn );
        
        // The last default-flagged button wins; a later non-default button does not clear
        // bnDefault.
        if ( button.isDefault() ) this.bnDefault = bn;
    }

    public String getTitle() {
        return title;
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTControlIF#setEnabled( boolean )
     */
    public void setEnabled( boolean isEnabled ) { }

    /* (non-Javadoc)
     * @see com.sap.sdt.engine.core.controls.SDTControlIF#validate()
     */
    public boolean validate() { return true; }

    /**
     * shows a test message box with two buttons
     */
    public static void test() {

        // Sample: Cancel is flagged default and added after OK, so Cancel becomes the frame's
        // default button when setWindow runs.
        JFrame f = new JFrame( "MessageBox Test" );

        GuiMessageBox box = new GuiMessageBox();
        
        box.setMessageText( "An error is occured that caused the installation to abort." );
        
        GuiButton bnOK=new GuiButton();
        bnOK.setCaption( "OK", 'o' );
        bnOK.setDefault( false );
        box.addButton( bnOK );
        
        GuiButton bnCancel=new GuiButton();
        bnCancel.setCaption( "Cancel", 'c' );
        bnCancel.setDefault( true );
        box.addButton( bnCancel );

        f.setContentPane( box.getPeer() );
        box.setWindow( f );

        f.pack();
        f.setLocation(100, 100);
        // setSize after pack overrides the packed size with a fixed 500 by 200 frame.
        f.setSize( 500, 200 );
        f.show();

        // The frame is kept statically so main can set its close operation after test returns.
        m_fMain = f;
    }

    /**
     * testing
     */
    public static void main( String argv[] ) {

        // Settings are initialised before the sample box is built.
        GuiSettings.getInstance();
        test();

        // Closing the sample frame ends the JVM.
        m_fMain.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    }

    private static JFrame  m_fMain;
}
