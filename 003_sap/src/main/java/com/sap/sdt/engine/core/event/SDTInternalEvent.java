package com.sap.sdt.engine.core.event;

import com.sap.sdt.engine.core.controls.SDTControlIF;

/**
 *	Event type for internal use e.g. between cell and inner script.<br>
 *  \n Additionally transports a parameter, which can be anything.
 */
public class SDTInternalEvent extends SDTActionEvent {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/event/SDTInternalEvent.java#2 $";

	/**
	 * Like an action event, plus one free parameter of any type, which may be null.
	 */
	public SDTInternalEvent( SDTControlIF source, String action, Object parameter ) {
		super( source, action );
		this.parameter = parameter;
	}

	private Object parameter;

	public Object getParameter(){
		return this.parameter;
	}
}
