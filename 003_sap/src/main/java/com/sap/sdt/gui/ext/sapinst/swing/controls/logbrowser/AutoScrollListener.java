package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import java.util.EventListener;

/**
 * Listener for ColoredTextControl (LogBrowser) AutoScroll mode change.
 */
public interface AutoScrollListener extends EventListener {
	/**
	 * Implementations receive the control whose auto-scroll mode changed and the new state, true
	 * meaning auto-scroll is on.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/AutoScrollListener.java#2 $";
    /**
     * AutoScroll change callback.
     * 
     * @param ctc LogBrowser instance
     * @param isSelected true if auto scroll is enabled
     */
    public void autoScrollChanged(ColoredTextControl ctc, boolean isSelected);
}
