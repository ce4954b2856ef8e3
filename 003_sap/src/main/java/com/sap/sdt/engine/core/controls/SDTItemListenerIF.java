package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.event.SDTItemEvent;

/**
 * Receives state changes from the check boxes and radio buttons that accept this listener.
 */
public interface SDTItemListenerIF extends SDTListenerIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTItemListenerIF.java#2 $";

	/**
	 * Invoked when the state of an item changes.
	 * @param event the incoming event.
	 */
	void itemStateChanged(SDTItemEvent event);
}
