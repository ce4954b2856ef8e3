package com.sap.sdt.lup.ctrl.event;

/**
 * Marker interface for event listeners.
 */
public interface SDTEventListenerIF {
	
}
