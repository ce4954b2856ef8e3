package com.sap.sdt.gui.core.swing.util;

/**
 * 
 * This provides a method to find the window that contains a component, for example to use as parent of a dialog.
 */
public class ParentWindowGetter {

	/**
	     * Returns the parent window for a dialog.
	     * @return the parent window for a dialog
	     */
	    public static java.awt.Window getParent(java.awt.Component comp) {
	    	// The search starts at the parent, so a Window passed in is not returned itself. It
	    	// recurses upward until a Window is found, or returns null if there is none.
	    	java.awt.Container tmpParent = comp.getParent();
    		if(tmpParent instanceof java.awt.Window)
    			return (java.awt.Window)tmpParent;    			
    		else if(tmpParent == null)
    			return null;
    		else
    			return getParent   (tmpParent);
	    }

}
