/*
 * An action-source menu entry that also carries a command identifier string.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTMenuItemIF extends SDTActionSourceIF {
	final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTMenuItemIF.java#2 $";

    void setCommandID(String commandID);
}
