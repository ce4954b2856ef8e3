package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.event.SDTItemEvent;

/**
 * Server side implementation of an item listener.
 */
public abstract class SDTItemListener extends SDTListener {

	// --- public static classes ---

	/**
	 * Client side implementation of item listener.
	 * This listener is an implementation of the interface {@link SDTItemListenerIF} and acts as a proxy between the client side item listener.
	 * There are some limitations to send event objects in parameters between client und server.
	 * To handle this problem a proxy implementation is installed on client side. 
	 * That implementation delegates the call to the instance of {@link SDTItemListener}.
	 * This setup is part of the implementation. Applications should ignore
	 * these intermediate code levels.
	 */
	public static final class Listener implements SDTItemListenerIF {

		/**
		 * Default constructor.
		 */
		public Listener() {
			super();
		}

		/* (non-Javadoc)
		 * @see com.sap.sdt.engine.core.controls.SDTItemListenerIF#itemStateChanged(com.sap.sdt.engine.core.event.SDTItemEvent)
		 */
		@Override
		public void itemStateChanged(final SDTItemEvent event) {
			// The target must have been set through setTarget to an SDTItemListener. A null target
			// gives a NullPointerException, and any other type gives a ClassCastException.
			SDTItemListener itemListener = (SDTItemListener) target;
			itemListener.itemStateChanged(event);
		}

		/* (non-Javadoc)
		 * @see com.sap.sdt.engine.core.controls.SDTItemListenerIF#setTarget(java.lang.Object)
		 */
		@Override
		public void setTarget(final Object target) {
			// Only the last target is kept, so a later call replaces the earlier one.
			this.target = target;
		}

		// --- private members ---

		// last target, used to delegate events
		private Object target = null;
	}

	// --- methods that have to be implemented always by subclass ---

	/**
	 * Implementation of SDTItemListenerIF for item listeners.
	 * 
	 * @param event the event object
	 */
	public abstract void itemStateChanged(SDTItemEvent event);

	// --- standard implementations of abstract methods from superclass ---

	@Override
	protected final Class<?> getInterface() {
		// This is final, so no subclass can report a different delegate interface.
		return SDTItemListenerIF.class;
	}

	@Override
	protected SDTBaseIF createDelegate(final ClientID cid) {
		// Each client gets its own item listener delegate from that client's factory.
		return getFactory(cid).createItemListener();
	}
}
