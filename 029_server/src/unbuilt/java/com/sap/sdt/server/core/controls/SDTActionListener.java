package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;

/**
 * The SDTActionListener class is used in the same way as the
 * Swing <code>ActionListener class</code>. The user may also assign a
 * comand name to the control that issued the check, allowing one
 * listener class to process multiple checks.
 */
public abstract class SDTActionListener  extends SDTListener
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTActionListener.java#1 $";

    /**
     * Method to be implemented by the application. The application will
     * receive the action event of the control initiating the check.
     *
     * @param event
     *        the check event
     */
    public abstract void actionPerformed(
        SDTActionEvent event);

    // Marked final so that subclasses cannot override
    // the getInterface method.
    @Override
    protected final Class getInterface()
    {
        // Final, so every subclass gets SDTActionListenerIF proxies.
        return SDTActionListenerIF.class;
    }

    @Override
    protected SDTBaseIF createDelegate(final ClientID cid)
    {
        return getFactory(cid).createActionListener();
    }

    /**
     * Special listener class for client side actions
     * implements the client side interface for the application server
     * alows registration of event listeners that are invoked at the client
     */
    public static final class Listener
    implements SDTActionListenerIF
    {
        /**
         * Constructor
         */
        public Listener()
        {
            super();
        }

        /**
         * Forwards the event to the target listener at the server,
         * unless the source control is disabled or locked
         */
        public void actionPerformed(final SDTActionEvent event)
        {
            // The event source must be an SDTControl, or this cast throws ClassCastException.
            final SDTControl source = (SDTControl) event.getSource();
            // if the source of this event is disabled or locked
            if (source.isEnabled() == false || source.isLocked())
            {
                // Events from a disabled or locked control never reach the server listener.
                return; // ignore listener
            }
            // delegate to the listener at the server
            final SDTActionListener aL = (SDTActionListener) target;
            // The target must have been set to an SDTActionListener. A null target throws
            // NullPointerException here, and any other type fails the cast.
            aL.actionPerformed(event);
        }

        /**
         * Set the target listener to this listener
         * @param target target listener or null
         */
        public void setTarget(final Object target)
        {
            // Passing null clears the target. Events that arrive afterwards fail in
            // actionPerformed.
            this.target = target;
        }

        private Object target = null;
    }
}
