/*
 * Carries a change event for the given invoker and, when the command acts on its target, hands
 * that event to the target's stateChanged method.
 */
package com.sap.sdt.engine.core.communication;

import com.sap.sdt.engine.core.controls.SDTChangeListenerIF;
import com.sap.sdt.engine.core.event.SDTChangeEvent;

/**
 * Command for change event.
 * 
 */
public class CmdChangeEvent
	extends CmdEvent {

	public static final String 	RCSINFO	= "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/communication/CmdChangeEvent.java#1 $";


	public CmdChangeEvent(ProxyID invoker, SDTChangeEvent event) {

		super(invoker);
		this.event = event;
	}


	/**
	 * The target must implement SDTChangeListenerIF, or the cast throws ClassCastException.
	 */
	protected void actOnEvent(Object target) {

		((SDTChangeListenerIF) target).stateChanged(event);
	}


	private SDTChangeEvent event = null;
}
