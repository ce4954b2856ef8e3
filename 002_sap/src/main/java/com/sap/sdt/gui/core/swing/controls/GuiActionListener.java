/*
 * Turns Swing button clicks into engine action events. The inner Listener is the Swing
 * ActionListener peer that gets attached to buttons. For each Swing event it builds an
 * SDTActionEvent from the wrapper that getSource finds for the Swing source, plus the action
 * command, and passes it to actionPerformed. That method uses localEvent while a target is set and
 * remoteEvent otherwise. The remote path wraps the event in a CmdActionEvent for the consumer
 * registered under this listener's proxy ID. The reflection accessors name the dispatched method,
 * actionPerformed, and its single SDTActionEvent argument.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdActionEvent;
import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.ProxyException;
import com.sap.sdt.engine.core.communication.ProxyID;
import com.sap.sdt.engine.core.communication.ProxyManager;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.util.diag.DiagRuntimeException;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Concrete implementation of {@link SDTActionListenerIF} based on Swing technology.
 *
 */
public class GuiActionListener extends GuiListener implements SDTActionListenerIF
{
        /**
         * CVS version.
         */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiActionListener.java#1 $";
    
    
    //////////////////////////////////////////////////////////////////////////////////
    // constructor
    //

    /** Package defaultconstructor.
     */
    public GuiActionListener()
    {
        // The peer is created here, so peer() returns a Listener from the moment of construction.
        this.peer = new Listener( this );
    }
    
    /**
     * Dispatches the event locally if a target is set, remotely otherwise.
     * @param actionEvent The ActionEvent to be processed
     */
    public void actionPerformed( final SDTActionEvent actionEvent )
    {
        // The route is chosen again for each event, so setting or clearing the inherited target
        // between clicks changes where later events go.
        if ( this.target != null )
        {
            this.localEvent( actionEvent );
        }
        else
        {
            this.remoteEvent( actionEvent );
        }
    }
    
    //////////////////////////////////////////////////////////////////////////////////
    // abstract method implementation
    //

    /** Returns the associated AWT / Swing peer. */
    public final ActionListener peer()
    {
        return ( ActionListener ) this.peer;
    }

    /** Translates internal local event into a remote command.
     */
    protected void remoteEvent( SDTEvent event )
    {
        ProxyID invoker = null;
        try
        {
            // A failed proxy lookup is rethrown unchecked with only its message, so the exception
            // reaches whoever triggered actionPerformed, usually the Swing event thread.
            invoker = ProxyManager.getProxy( this ).getID();
        }
        catch( ProxyException pE )
        {
            throw new DiagRuntimeException( pE.getMessage() );
        }

        CmdConsumerIF consumer = ProxyManager.getConsumer( invoker );
        // Within this class, remoteEvent is only reached from actionPerformed with an
        // SDTActionEvent, so this cast holds there; any other SDTEvent would throw
        // ClassCastException.
        CmdIF cmd = new CmdActionEvent( invoker, ( SDTActionEvent ) event );
        consumer.consume( cmd );
    }

    // support for reflection
    protected final Class getLocalClass(){ return SDTActionListenerIF.class; }
    protected final String getRemoteClass(){ return "SDTActionListener"; }
    protected final String getName(){ return "actionPerformed"; }
    /**
     * Returns the shared static array itself, not a copy.
     */
    protected final Class[] getArgs(){ return ARGS; }
    
    // private implementation

    private static final Class[] ARGS = { SDTActionEvent.class };

    //////////////////////////////////////////////////////////////////////////////////    
    // subclass for AWT / Swing peer
    //

    private class Listener implements ActionListener
    {
        // private constructor
        private Listener( GuiActionListener listener ){ this.listener = listener; }
        
        // implement AWT / Swing interface
        public void actionPerformed( ActionEvent e )
        {
            // Maps the Swing component back to the wrapper that was paired with it through
            // addSource, as GuiActionSource.addActionListener does.
            SDTControlIF source = GuiActionListener.this.getSource( e.getSource() );
            String action = e.getActionCommand();
            SDTActionEvent aE = new SDTActionEvent( source, action );
            // The listener field holds the same instance as GuiActionListener.this, because the
            // outer constructor passes this.
            this.listener.actionPerformed( aE );
        }
        
        private GuiActionListener listener = null;
        
    }

}
