/*
 * A JButton-backed action source used for dialog buttons, for example those placed in a NetWeaver
 * view's button bar. The constructor detaches the key and mouse listeners set up by the base
 * component and adds a focus listener. On focus gain it passes the button to the inherited
 * setDefaultButton. On focus loss it restores the root pane's default button from its
 * "permanentDefaultButton" client property. setDefault only stores a flag that isDefault returns.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTButtonIF;
import com.sap.sdt.gui.core.swing.util.GuiSwingSettings;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class GuiButton extends GuiActionSource
    implements SDTButtonIF
{
    //////////////////////////////////////////////////////////////////////////////////
    // constructor
    //

    public GuiButton()
    {
        super( new JButton() );
        bn = ( JButton )peer;
        bn.setFont( GuiSwingSettings.getInstance().getFont( "label" ) );
        // Detaches the base class's key and mouse listeners from this button's peer so they do not
        // act on it.
        this.peer.removeKeyListener( this.keyL );
        this.peer.removeMouseListener( this.mouseL );
        this.peer.addFocusListener( new FocusListener()
        {
            public void focusGained( FocusEvent e )
            {
                // This runs on every focus gain; focusLost below undoes it once focus moves on.
                setDefaultButton( bn );
            }
            public void focusLost( FocusEvent e )
            {
                // This local shadows the field, but it is the same peer because the listener is
                // registered only on this button.
                JButton bn = ( JButton ) e.getComponent();
                JRootPane root = SwingUtilities.getRootPane( bn );
                // Nothing is restored while the button is outside a window; if the client property
                // was never set, the default button is cleared to null.
                if( root != null )
                    root.setDefaultButton( ( JButton ) root.getClientProperty( "permanentDefaultButton" ) );
            }
        } );
    }

    public GuiButton( Action action )
    {
        // this() runs first, so the font and focus listener exist before setAction takes its
        // properties, such as text and enabled state, from the Action.
        this();
        bn.setAction( action );
    }

    //////////////////////////////////////////////////////////////////////////////////
    // implement IF methods
    //

    /* (non-Javadoc)
     * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setEnabled(boolean)
     */
    public void setEnabled( boolean isEnabled )
    {
        // Returns early when the state is unchanged, so repeated calls add no log entries.
        if ( this.bn.isEnabled() == isEnabled)  return;
        this.log.info(
                this.getClass(),
                "button " + this.hashCode() + " (" + this.bn.getText() + "): setEnabled() enabled=" + isEnabled);
        this.bn.setEnabled( isEnabled );
    }

    public boolean isEnabled(){ return this.bn.isEnabled(); }

    /**
     * A button has no input to check, so it always reports valid.
     */
    public boolean validate(){ return true; }

    public String getCaption()
    {
        return bn.getText();
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setCaption(java.lang.String, char)
     */
    public void setCaption(String text, char mnemonic)
    {
        this.log.info(
                this.getClass(),
                "button " + this.hashCode() + " (" + this.bn.getText() + "): setCaption() text=" + text + " mnemonic=" + mnemonic );
        this.bn.setText( text );
        // The text is set first because setMnemonic picks the underlined index from the current
        // text, the first match ignoring case.
        this.bn.setMnemonic( mnemonic );        
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.gui.core.swing.controls.GuiComponent#setMnemonicIndex(int)
     */
    public void setMnemonicIndex( int index )
    {
        this.log.info(
                this.getClass(),
                "button " + this.hashCode() + " (" + this.bn.getText() + "): setMnemonicIndex() index=" + index );
        // This overrides the index chosen by setMnemonic: in main, "Log Off" with 'o' would
        // underline index 1, and setMnemonicIndex(4) moves it to the 'O' of "Off".
        this.bn.setDisplayedMnemonicIndex( index );
    }

    public void setVisible( boolean visible )
    {
        this.bn.setVisible( visible);
    }

    /**
     * Only records the flag; the root pane's default button is not changed here.
     */
    public void setDefault( boolean isDefault )
    {
        this.isDefault = isDefault;
    }

    public boolean isDefault(){ return this.isDefault; }

    //////////////////////////////////////////////////////////////////////////////////
    // access button
    //

    void click() {
        // With a press time of 0 the button fires its action listeners at once, without showing a
        // visible press.
        this.bn.doClick( 0 );
    }


    //////////////////////////////////////////////////////////////////////////////////
    // test driver
    //
    
    public static void main( String[] args )
        {
            GuiSwingSettings.getInstance();
            JFrame f = new JFrame ("GuiButton Test");
            GuiButton bn = new GuiButton ();
            bn.setToolTip("Test");
            bn.setCaption("Log Off", 'o');
            bn.setMnemonicIndex(4);
            f.getContentPane().add( bn.getPeer() );
            f.pack ();
            f.setLocation( 200, 100 );
            f.show ();
            f.setDefaultCloseOperation (WindowConstants.EXIT_ON_CLOSE);
        }
    private final JButton bn;
    private boolean isDefault = false;

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiButton.java#1 $";
}
