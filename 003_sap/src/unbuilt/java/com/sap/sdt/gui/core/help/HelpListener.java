/*
 * Declares the single callback, helpRequested, through which a listener receives a HelpEvent.
 */
package com.sap.sdt.gui.core.help;

public interface HelpListener {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/help/HelpListener.java#2 $";

    /**
     * @param ev HelpEvent
     */
    public void helpRequested (HelpEvent ev);
}
