package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.event.SDTChangeEvent;

/**
 * The SDTChangeListener class is used in the same way as the
 * Swing <code>ChangeListener class</code>.
 */
public abstract class SDTChangeListener
    extends SDTListener
{
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTChangeListener.java#1 $";

    /**
     * Method to be implemented by the application. The application will
     * receive the change event of the control initiating the state change.
     *
     * @param e
     *        the change event
     */
    public abstract void stateChanged(
        SDTChangeEvent e);

    /**
     * Marked final so that subclasses cannot override
     * the getInterface method.
     */
    @Override
    protected final Class getInterface()
    {
        // Final, so every subclass gets SDTChangeListenerIF proxies.
        return SDTChangeListenerIF.class;
    }

    @Override
    protected SDTBaseIF createDelegate(final ClientID cid)
    {
        return getFactory(cid).createChangeListener();
    }

    /**
     * Special listener for client side actions
     * implements the client side interface for the application server
     * alows registration of event listeners that are invoked at the client
     */
    public static final class Listener
    implements SDTChangeListenerIF
    {
        /**
         * Consttuctor
         */
        public Listener()
        {
            super();
        }

        /**
         * Forwards the event to the target listener at the server
         */
        public void stateChanged(final SDTChangeEvent event)
        {
            // delegate to the listener at the server
            final SDTChangeListener chL = (SDTChangeListener) target;
            // Unlike the action listener, there is no enabled or locked check here. The target
            // must be an SDTChangeListener; a null target throws NullPointerException.
            chL.stateChanged(event);
        }

        /**
         * Set the target listener to this listener
         * @param target target listener or null
         */
        public void setTarget(final Object target)
        {
            // Passing null clears the target, and later events then fail in stateChanged.
            this.target = target;
        }

        private Object target = null;
    }
}
