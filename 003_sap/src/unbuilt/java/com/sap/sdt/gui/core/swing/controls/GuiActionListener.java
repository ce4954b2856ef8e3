/*
 * Turns Swing action events into SDT action events. An inner AWT ActionListener peer wraps each
 * event's source and command in an SDTActionEvent and passes it to actionPerformed. That method
 * either handles the event in place or, for the remote path, wraps it in a CmdActionEvent and
 * hands it to the consumer registered for this listener's service ID. The isLocal flag, inherited
 * from GuiListener, chooses the path.
 */
package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.CmdActionEvent;
import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;
import com.sap.sdt.engine.core.communication.ServiceException;
import com.sap.sdt.engine.core.communication.ServiceID;
import com.sap.sdt.engine.core.communication.ServiceManager;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTControlIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;
import com.sap.sdt.engine.core.event.SDTEvent;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * GUI specific ActionListener.
 * 
 *
 */
public class GuiActionListener extends GuiListener 
implements SDTActionListenerIF
{
    /** RevisionControlSystemInformation. Automatically set during check in. */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiActionListener.java#2 $";
    
    /**
     * Holds the single parameter type SDTActionEvent. It is resolved once through classForName and
     * cached in sdtActionEventClass, so a missing class surfaces as NoClassDefFoundError during
     * class initialization.
     */
    private static final Class[] ARGS = {GuiActionListener.sdtActionEventClass == null ? (GuiActionListener.sdtActionEventClass = classForName("com.sap.sdt.engine.core.event.SDTActionEvent")) : GuiActionListener.sdtActionEventClass};

    /**
     * Constructor.
     */
    public GuiActionListener()
    {
        // The peer gets a back reference to this object, so every AWT event it receives comes back
        // through actionPerformed below.
        peer = new Listener(this);
    }

    /**
     * @see SDTActionListenerIF#actionPerformed(SDTActionEvent)
     */
    public void actionPerformed( final SDTActionEvent event )
    {
        if ( isLocal )
        {
            localEvent(event);
        }
        else
        {
            remoteEvent(event);
        }
    }

    /**
     * @see GuiListener#remoteEvent(SDTEvent)
     */
    protected void remoteEvent( final SDTEvent event )
    {
        ServiceID invoker = null;
        
        try
        {
            // The invoker ID comes from the service registered for this listener. On failure the
            // JVM exits with status 1, so the consumer lookup below never runs with a null
            // invoker.
            invoker = ServiceManager.getService(this).getID();
        }
        catch ( ServiceException sE )
        {
            sE.printStackTrace();
            System.exit(1);
        }
       
        final CmdConsumerIF consumer = ServiceManager.getConsumer(invoker);
        // The cast means any SDTEvent other than an SDTActionEvent fails here with
        // ClassCastException.
        final CmdIF         cmd      = 
                new CmdActionEvent(invoker, (SDTActionEvent)event);

        consumer.consumeAndContinue(cmd);
    }   

    /**
     * @see GuiListener#getCls()
     */
    protected final String getCls()
    {
        // Together with getName and getArgs, this names the interface method
        // actionPerformed(SDTActionEvent) that this listener implements.
        return "SDTActionListener";
    }

    /**
     * @see GuiListener#getName()
     */
    protected final String getName()
    {
        return "actionPerformed";
    }
    
    /**
     * @see GuiListener#getArgs()
     */
    protected final Class[] getArgs()
    {
        return ARGS;
    }
    
    /**
     * GUI specific peer - ActionListener.
     */
    private class Listener implements ActionListener
    {
        /**
         * Constructor.
         * 
         * @param  listener  the listener to notify.
         */
        private Listener( final GuiActionListener listener )
        {
            this.listener = listener;
        }

        /**
         * Convert the AWT event into an SDT action event and pass it to the listener.
         * 
         * @see ActionListener#actionPerformed(ActionEvent)
         */
        public void actionPerformed( final ActionEvent e )
        {
            // The raw AWT source object is converted to the SDTControlIF that the SDT event
            // carries.
            final SDTControlIF     source = getSource(e.getSource());
            final String           action   = e.getActionCommand();
            final SDTActionEvent   aE     = 
                    new SDTActionEvent(source, action);
            
            listener.actionPerformed(aE);    
        }

        private GuiActionListener listener = null;
    }
    
    
    /**
     * Return the peer of this object.
     * 
     * @return the GUI-dependent action listener.
     */
    public final ActionListener peer()
    {
        // The cast holds because the constructor stores a Listener in peer.
        return (ActionListener)peer;
    }
    
    /**
     * A ClassNotFoundException is rethrown as NoClassDefFoundError with its cause attached.
     * sneakyThrow lets any Throwable escape without a throws clause, because the generic cast is
     * unchecked at runtime.
     */
    static Class classForName(String className) {
        try {
            try {
                return Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError().initCause(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    private static  <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static Class sdtActionEventClass;
}
