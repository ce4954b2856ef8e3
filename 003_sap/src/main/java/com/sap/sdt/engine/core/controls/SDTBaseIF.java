/*
 * Marker type extended by controls and listeners; the factory deletes through it.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTBaseIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTBaseIF.java#2 $";
}
