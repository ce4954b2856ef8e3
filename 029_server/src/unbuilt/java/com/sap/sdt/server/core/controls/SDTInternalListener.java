package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/**
 * A listener for internal events sent from the client
 * to the server. It is used for internal
 * events which are not triggered by the user.
 */
public abstract class SDTInternalListener
    extends SDTListener
{
    /**
     * Subclasses override this method
     */
    abstract public void eventPerformed(SDTInternalEvent event);
    
// ----------------------------------------------------------------------------
//  implement abstract methods
// ----------------------------------------------------------------------------
    /**
     * Get the interface class of the delegate.
     *
     * @return The interface class of the delegate.
     */
    final protected Class getInterface()
    {
        // final, so subclasses cannot change the delegate interface.
        return SDTInternalListenerIF.class;
    }
    
    /**
     * Create the delegate.
     *
     * @return The delegate.
     */
    protected SDTBaseIF createDelegate(ClientID cid)
    {
        return getFactory(cid).createInternalListener();
    }

// ----------------------------------------------------------------------------
//  Listener
// ----------------------------------------------------------------------------
    /**
     * Internal listener that forwards events to its target.
     */
    public final static class Listener
        implements SDTInternalListenerIF
    {
        /**
         * Forwards the event to the target. The target must be an SDTInternalListener; any other
         * type throws ClassCastException, and a null target throws NullPointerException.
         */
        public void eventPerformed(SDTInternalEvent event)
        {
            SDTInternalListener iL = (SDTInternalListener)target;
            iL.eventPerformed(event);
        }
        
        public void setTarget(Object target)
        {
            // The target is stored as Object. Its type is checked only when an event arrives.
            this.target = target;
        }
        
        private Object target = null;
    }
    
// ----------------------------------------------------------------------------
//  static members
// ----------------------------------------------------------------------------
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/controls/SDTInternalListener.java#1 $";
}
