package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;
import com.sap.sdt.engine.core.controls.SDTPerspectiveIF;
import com.sap.sdt.engine.core.controls.SDTViewIF;
import com.sap.sdt.engine.core.event.SDTInternalEvent;

/**
 * A perspective groups views. One view is active at a time. Views are added to the rootcontainer
 * directly. Layouters do not apply.
 * @hide
 */
public class SDTPerspective extends SDTRootContainer
{
    /*==========================================================
     * member variables
     *==========================================================*/
	private SDTView activeView;
    /**
     * One listener per perspective, registered with each client's delegate in updateDelegate.
     */
    private ActivationListener activationListener = new ActivationListener();

    /*==========================================================
     * constructors
     *==========================================================*/
    /**
     * Default constructor
     */
    public SDTPerspective()
    {
        super( 11 );
    }

    /*==========================================================
     * overridden methods
     *==========================================================*/
    /**
     * Adds a control to the view<p>
     * This is done normally just by linking a SDTControl to a formular and does not always require an
     * explicit call.
     * @see SDTControl#setParent
     *
     * Only views are supported in a SDTPerspective, others will be rejected.
     * @hide
     */
    @Override
    public void add( final SDTControl control ) {
        // Non-views are rejected before anything is added. A null control throws
        // NullPointerException here, not IllegalArgumentException.
        if(!( control instanceof SDTView))
        {
            throw new IllegalArgumentException("control must be view, but is " + control.getClass());
        }
        super.add( control );
    }

    /**
     * Removes a view
     * @hide
     */
    @Override
    public void remove( final SDTControl control ) {

        // Same rule as add: only views can be removed.
        if(!( control instanceof SDTView))
        {
            throw new IllegalArgumentException("control must be view, but is " + control.getClass());
        }
        super.remove( control );
    }

    /*==========================================================
     * public methods
     *==========================================================*/

    /**
     * Activates a view - only one view can be active at a time.
     * Nothing happens, if the view is already active.
	 * @hide
     */
    public synchronized void activate(final SDTView view) {
		// Identity comparison; activating the already active view sends nothing to the delegate.
		if ( activeView == view) {
			return;
		}

		// The field is updated before the delegate is told.
		activeView = view;
        delegate().activate ( (SDTViewIF)view.getDelegate() );
	}

    /**
     * Deactivates a view - only the active view can be deactivated.
     * Nothing happens, if the given view is not the active one.
	 * @hide
     */
    public synchronized void deactivate(final SDTView view) {
		// Identity comparison; deactivating any view other than the active one does nothing.
		if ( activeView != view) {
			return;
		}

		activeView = null;
        delegate().deactivate ( (SDTViewIF)view.getDelegate() );
	}

    /*==========================================================
     * protected methods
     *==========================================================*/

    /**
     * Returns the delegate interface matching this class
     * @hide (internal use only)
     */
    @Override
    protected Class<?> getInterface()
    {
        return SDTPerspectiveIF.class;
    }

    /*==========================================================
     * protected methods - delegate handling (or SDTControlDelegateIF)
     *==========================================================*/
    /**
     * {@inheritDoc}
     * @hide (internal use only)
     */
    @Override
    protected SDTBaseIF createDelegate( final ClientID cid )
    {
        return getFactory(cid).createPerspective();
    }

    /**
     * {@inheritDoc}
     *
     * @hide (internal use only)
     */
    @Override
    protected void updateDelegate(final ClientID cid)
    {
        // After the base update, the activation listener is installed and an already active view
        // is activated on the new delegate.
        super.updateDelegate( cid );

        // install the activation listener
        delegate(cid).setActivationListener( (SDTInternalListenerIF)activationListener.getDelegate(cid) );

		// and if a view is already active ...
		if (activeView != null) {
			// Uses the active view's delegate for this client.
			delegate(cid).activate ( (SDTViewIF)activeView.getDelegate(cid) );
		}
   }

    /*==========================================================
     * private methods
     *==========================================================*/
	private class ActivationListener extends SDTInternalListener {

		@Override
		public void eventPerformed(final SDTInternalEvent event) {
		   // the source must be this very perspective
			if (SDTPerspective.this != event.getSource()) {
				// Identity check; events from any other source are ignored.
				return;  // not for me
			}

			// a view is activated?
			if (event.getActionCommand().equals("VIEW_ACTIVATED")) {
				// Activation on the client side updates the server's record without calling the
				// delegate back.
				activeView = (SDTView)event.getParameter();
			}

			// a view is deactivated?
			if (event.getActionCommand().equals("VIEW_DEACTIVATED")) {
				// Any deactivation event clears the active view; the parameter is not compared.
				activeView = null;
			}
		}
	}

    /*==========================================================
     * private getters/setters
     *==========================================================*/
    private SDTPerspectiveIF delegate() {
        return (SDTPerspectiveIF)getDelegate();
    }
    private SDTPerspectiveIF delegate(final ClientID cid) {
        return (SDTPerspectiveIF)getDelegate(cid);
    }
}
