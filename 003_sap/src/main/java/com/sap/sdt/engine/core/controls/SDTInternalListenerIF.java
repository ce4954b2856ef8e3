package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.event.SDTInternalEvent;

/**
 * Handles file and directory browse requests. It has its own event type, separate from action
 * events.
 */
public interface SDTInternalListenerIF extends SDTListenerIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTInternalListenerIF.java#2 $";

	/**
	 * Invoked when file or directory browsing is requested.
	 * @param internalEvent the incoming event.
	 */
	void eventPerformed(SDTInternalEvent internalEvent);
}
