package com.sap.sdt.engine.core.controls;

/**
 * Viewer which connects a set of agents with renderer. Is responsible for 
 * displaying groups of files or paths to user and mediates usual actions
 * such as up, down and enter. Is also responsible for a status bar, 
 * menu bar and tool bar. Implements SDTViewIF interface.
 */
public interface SDTFileViewerIF extends SDTViewIF
{
    /**
     * setRenderer takes an int code rather than an object, and this interface defines no codes for
     * it.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTFileViewerIF.java#1 $";

    /**
     * Sets the renderer of the file or path browser. Explorer mediates user's
     * actions and changes internal state of the agent and reflects them to
     * display.
     * 
     * @param model renderer of the file or path browser
     */
	public void setRenderer(int model);

    /**
     * Sets visibility of the menu bar of the explorer.
     * 
     * @param isVisible boolean indicating visibility of menu bar
     */
    public void setMenuBarVisible(boolean isVisible);
    
    /**
     * Sets visibility of the tool bar of the explorer.
     * 
     * @param isVisible boolean indicating visibility of tool bar
     */
    public void setToolBarVisible(boolean isVisible);


    /**
     * Separate from the single resolver set by SDTControlIF.setResolver. Removal expects the same
     * listener instance that was added.
     */
    public void addInternalListener(SDTInternalListenerIF resolver);

    public void removeInternalListener(SDTInternalListenerIF resolver);

}
