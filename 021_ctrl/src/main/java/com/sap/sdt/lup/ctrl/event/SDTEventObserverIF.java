package com.sap.sdt.lup.ctrl.event;

import com.sap.sdt.lup.event.SDTEventIF;

/**
 * Handles events between LUP and interested parties
 */
public interface SDTEventObserverIF {


	/**
	 * Informs all registered listeners about the event by calling callback methods.
	 * @param event the event to publish.
	 */
	public void informListeners(SDTEventIF event);

	/**
	 * Add listener to internal list
	 * 
	 * @param listener the SDTEventListenerIF to add to internal list of listeners
	 * @throws ListenerDefinitionException
	 */
	public void addEventListener(SDTEventListenerIF listener) throws ListenerDefinitionException;
	
	/**
	 * Remove listener from internal list.
	 * @param listener the listener in the internal list
	 */
	public void removeEventListener(SDTEventListenerIF listener);

}
