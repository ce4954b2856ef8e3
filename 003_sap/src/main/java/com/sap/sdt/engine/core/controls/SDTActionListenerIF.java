package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.event.SDTActionEvent;

/**
 * Receives action events. Implementors must also supply setTarget, which comes from SDTListenerIF.
 */
public interface SDTActionListenerIF extends SDTListenerIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTActionListenerIF.java#2 $";

	/**
	 * Invoked when an action occurs.
	 * @param event the incoming event.
	 */
	void actionPerformed(SDTActionEvent event);
}
