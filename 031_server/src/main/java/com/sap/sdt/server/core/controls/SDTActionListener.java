package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.controls.SDTBaseIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;

/**
 * Listener interface for controls for which an action event is an answer.
 */
public abstract class SDTActionListener extends SDTListener {
	
	/**
	 * Listener implementation.
	 */
	static public final class Listener implements SDTActionListenerIF {

		/**
		 * Performs the action event of the target.
		 */
		public void actionPerformed(SDTActionEvent event) {
			// Events from a disabled or locked source are dropped without notifying the target.
			SDTControl source = (SDTControl) event.getSource();
			if (!source.isEnabled() || source.isLocked())
				return;
			// The target must have been set to an SDTActionListener; otherwise the cast fails, or
			// a null target throws a NullPointerException.
			SDTActionListener actionListener = (SDTActionListener) target;
			actionListener.actionPerformed(event);
		}

		/**
		 * Sets the action listener target object.
		 * @param target Action listener target object.
		 */
		public void setTarget(Object target) {
			this.target = target;
		}
		
		/**
		 * The action listener target object.
		 */
		private Object target = null;
		
	}
	
	/**
	 * The Listener forwards events here only when the source is enabled and not locked.
	 */
	public abstract void actionPerformed(SDTActionEvent event);

	/**
	 * Returns the action listener interface
	 */
    protected final Class<?> getInterface() {
    	return SDTActionListenerIF.class;
    }
    
	/**
	 * Creates the action listener delegate.
	 */
	protected SDTBaseIF createDelegate(ClientID cid) {
		return getFactory(cid).createActionListener();
	}
}
