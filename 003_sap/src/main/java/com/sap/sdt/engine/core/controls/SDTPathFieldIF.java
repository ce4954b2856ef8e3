/*
 * Contract for a captioned text field that holds a path and notifies browse listeners.
 */
package com.sap.sdt.engine.core.controls;

public interface SDTPathFieldIF extends SDTCaptionComponentIF
{
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTPathFieldIF.java#1 $";

    public void setText(String text);

    public String getText();
    
    /**
     * Browse listeners are added and removed one at a time, so more than one can be registered.
     */
    public void addBrowseListener(SDTActionListenerIF browseListener);

    public void removeBrowseListener(SDTActionListenerIF browseListener);
}
