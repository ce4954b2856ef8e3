package com.sap.sdt.jspm.action;

import com.sap.sdt.tools.event.EventIF;

/**
 * Listener of the status events of the JSPM action execution.
 */
public interface JSPMActionStatusListenerIF {

	/**
	 * Executed when some event occurs during JSPM action execution.
	 * @param event Action status event.
	 */
		public void actionEvent(EventIF event);
		
}
