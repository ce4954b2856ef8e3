package com.sap.sdt.gui.ext.sapinst.swing.controls.logbrowser;

import java.util.EventListener;

/**
 * Callback for copy status change.
 */
public interface CopyStatusListener extends EventListener {
	/**
	 * Implementations receive the control and whether its current selection can be copied to the
	 * clipboard.
	 */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/ext/sapinst/swing/controls/logbrowser/CopyStatusListener.java#2 $";
    
    /**
     * Check whether or not it is possible to copy selected text of LogBrowser.
     * 
     * @param ctc LogBrowser instance
     * @param isCopy true if it is possible to copy text, false otherwise
     */
    public void copyStatusChanged(ColoredTextControl ctc, boolean isCopy);
}
