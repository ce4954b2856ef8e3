/*
 * Contract for a service that reports the interface it provides and its ServiceKey.
 */
package com.sap.sdt.engine.core.services;

public interface ServiceIF {
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/services/ServiceIF.java#1 $"; 

    Class getInterface();
	
	ServiceKey getKey();
}
