/*
 * Component contract for an about box that is given its info text and the button used to close it.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTAboutBoxIF extends SDTComponentIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTAboutBoxIF.java#1 $";

    public void setAboutInfo(String info);
    public void setCloseButton(SDTButtonIF button);
}
