/*
 * Carries an SDTItemEvent to the control registered under a ProxyID; CmdEvent.execute finds the
 * provider, and this class passes the event to itemStateChanged.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.controls.SDTItemListenerIF;
import com.sap.sdt.engine.core.event.SDTItemEvent;

public class CmdItemEvent extends CmdEvent {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdItemEvent.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	public CmdItemEvent(ProxyID invoker, SDTItemEvent event) {
		super(invoker);
		this.event = event;
	}

	/**
	 * The provider must implement SDTItemListenerIF; if the cast fails, the exception is caught
	 * and traced by CmdEvent.execute, not returned.
	 */
	protected void actOnEvent(Object target) {
		((SDTItemListenerIF) target).itemStateChanged(event);
	}

// -- Protected & Private ----------------------------------------------

	private SDTItemEvent event = null;

}
