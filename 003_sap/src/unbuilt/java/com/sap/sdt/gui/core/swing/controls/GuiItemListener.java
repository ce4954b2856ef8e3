/*
 * Turns Swing item events into SDT item events and delivers them. The inner Listener is the Swing
 * ItemListener peer. It looks up the SDT control registered for the event's source, wraps the
 * state change in an SDTItemEvent and calls itemStateChanged. That method either invokes the
 * matching server-side method by reflection through GuiListener.localEvent, or wraps the event in
 * a CmdItemEvent and hands it to the command consumer of this listener's service. getCls, getName
 * and getArgs together name the method that the local path looks up.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.CmdItemEvent;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceID;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.event.SDTEvent;
import com.sap.sdt.engine.core.event.SDTItemEvent;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class GuiItemListener extends GuiListener implements SDTItemListenerIF
{
    /* (Implementation for RCS)
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiItemListener.java#2 $";

    /**
     * Constructor
     */
    GuiItemListener() {
        // The peer is an inner Listener bound to this object; Swing components register peer(),
        // and its callbacks come back here.
        peer = new Listener( this );
    }
    
    public void itemStateChanged( SDTItemEvent event ) {
        
        // isLocal comes from setLocal and defaults to false, so events take the remote path unless
        // local delivery was switched on.
        if ( isLocal ) {
            localEvent( (SDTEvent)event );
        }
        else {
            remoteEvent( (SDTEvent)event );
        }
    }

    public ItemListener peer() {
        return (ItemListener)peer;
    }

    /* (Implements GuiListener.remoteEvent )
     */
    protected void remoteEvent( SDTEvent event ) {

        ServiceID invoker = null;

        try {
            // If no service can be found for this listener, the stack trace is printed and the
            // whole process exits with status 1.
            invoker = ServiceManager.getService( this ).getID();
        } 
        catch ( ServiceException sE ) {
            sE.printStackTrace();
            System.exit(1);
        }
        
        // The consumer is looked up by the invoker's service ID, so the command goes to the
        // consumer bound to this listener's service.
        CmdConsumerIF consumer = ServiceManager.getConsumer( invoker );
        CmdIF cmd = new CmdItemEvent( invoker, (SDTItemEvent)event );
        
        consumer.consumeAndContinue( cmd );
    }

    /* (Implements GuiListener.getCls)
     */
    protected final String getCls() { 
        // GuiListener appends this to its package prefix, so the local path resolves class
        // com.sap.sdt.server.core.controls.SDTItemListener and calls its itemStateChanged with one
        // SDTItemEvent argument.
        return "SDTItemListener"; 
    }
    
    /* (Implements GuiListener.getName)
     */
    protected final String getName() { return "itemStateChanged"; }
    
    /* (Implements GuiListener.getArgs)
     */
    protected final Class[] getArgs() { return ARGS; }
    
    // Inner classes
    private class Listener implements ItemListener
    {
        /**
         * constructor
         * @param listener
         */
        private Listener( GuiItemListener listener ) {  
            this.listener = listener;
        }

        /* (non-Javadoc)
         * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        public void itemStateChanged(ItemEvent event) {
            
            // getSource yields null for a Swing component that was never registered through
            // addSource, and that null becomes the event's source.
            SDTControlIF source = listener.getSource( event.getSource() );
            SDTItemEvent iE = null;
            
            // States other than SELECTED and DESELECTED leave iE null, and the null is passed on
            // as it is.
            switch( event.getStateChange() ) {
            case ItemEvent.SELECTED:
                iE = new SDTItemEvent( source, true );
                break;
            case ItemEvent.DESELECTED:
                iE = new SDTItemEvent( source, false );
                break;
            }  
            
            listener.itemStateChanged( iE ); 
        }

        // members
        private GuiItemListener listener = null;
    }

    /**
     * The reflective lookup uses these as the parameter types, so they must match the target
     * method's signature exactly.
     */
    private static final Class[] ARGS = { 
        com.sap.sdt.engine.core.event.SDTItemEvent.class 
    };
}
