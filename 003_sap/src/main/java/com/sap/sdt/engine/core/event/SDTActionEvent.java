/*
 * An event from a control that also carries an action command string; SDTEvent handles the source,
 * and the command is stored and returned unchanged.
 */
package com.sap.sdt.engine.core.event;

import com.sap.sdt.engine.core.controls.SDTControlIF;

/**
 *	Event type.
 */
public class SDTActionEvent extends SDTEvent {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/event/SDTActionEvent.java#2 $";

	public SDTActionEvent( SDTControlIF source, String action ) {
		super( source );
		this.action = action;
	}
	public String getActionCommand() {
		return action;
	}

	private String action = null;
}
