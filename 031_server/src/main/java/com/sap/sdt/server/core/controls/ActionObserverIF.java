package com.sap.sdt.server.core.controls;

/**
 * The interface implemented by objects which observe the adding and removing of action
 * listeners.
 */
interface ActionObserverIF {

	/**
	 * Indicates that an action listener was added.
	 * @param listener The action listener.
	 */
	void listenerAdded(SDTActionListener listener);

	/**
	 * Indicates that an action listener was removed.
	 * @param listener The action listener.
	 */
	void listenerRemoved(SDTActionListener listener);

}
