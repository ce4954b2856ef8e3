/*
 * Carries an SDTActionEvent to the control registered under a ProxyID; CmdEvent.execute looks up
 * that provider and calls actOnEvent, which passes the event to actionPerformed.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.controls.SDTActionListenerIF;
import com.sap.sdt.engine.core.event.SDTActionEvent;

public class CmdActionEvent extends CmdEvent {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/communication/CmdActionEvent.java#2 $";

	// ---------------------------------------------------------------------
	// class part
	// ---------------------------------------------------------------------

	// ---------------------------------------------------------------------
	// object part
	// ---------------------------------------------------------------------

// -- public -----------------------------------------------------------

	public CmdActionEvent(ProxyID invoker, SDTActionEvent event) {
		super(invoker);
		this.event = event;
	}

	/**
	 * The cast needs the provider to implement SDTActionListenerIF; if it fails, the
	 * ClassCastException is caught and traced by CmdEvent.execute, not passed back.
	 */
	protected void actOnEvent(Object target) {
		((SDTActionListenerIF) target).actionPerformed(event);
	}

// -- Protected & Private ----------------------------------------------

	private SDTActionEvent event = null;

}
