package com.sap.sdt.engine.core.controls;

/**
 * <code>SDTFrame</code> is a container which is used as root for 
 * perspectives, views and components. It handles global configuration of a
 * procedure. <code>SDTFrame</code> object also provides status bar and menu
 * bar. Status bar is a flat panel displayed at bottom of the window. It 
 * contains only text and progress bars. Status bar is generally
 * used to display immediate or passing information to the user (status of
 * operation, explanatory information related to choice, etc.).
 * <p>   
 * <code>SDTFrame</code> control can switch between perspectives depending on 
 * state of the dialog flow.
 */
public interface SDTFrameIF extends SDTRootPaneIF
{
    /**
     * A frame is the root of the control tree and holds one perspective at a time, swapped with
     * setPerspective. show acquires resources and hide frees them. setConnected is called once a
     * communication channel exists. The close listener turns a window close into an action that
     * ends the procedure. setSize takes width first, which is the reverse of SDTDialogIF.
     */
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTFrameIF.java#1 $";

    /**
     * Sets the perspective of the frame
     * 
     * @param   perspective SDT perspective of frame
     */
    public void setPerspective(SDTPerspectiveIF perspective);
    
    /**
     * Sets the dialog title. Dialog title is drawn by window manager on top
     * border of dialog. 
     * 
     * @param   name    name of the dialog
     */
    public void setTitle(String name);

    /**
     * Sets the status of the frame
     * 
     * @param   status   status of the frame
     */
    public void setStatus(String status);

    /**
     * Shows the frame. Initializes and acquires necessary resources of frame.
     */
    public void show();
    
    /**
     * Hides the frame. Frees the resources allocated by it.
     */
    public void hide();

    /** 
     * Sets the size of the rectangular region covered by the visual part of 
     * the frame (i.e. except its menu bar, status bar, etc.).
     * 
     * @param   width   pixel width of the frame's visual part
     * @param   height  pixel height of the frame's visual part
     */
    public void setSize(int width, int height);

    /**
     * Called if communication channel is available
     */
    public void setConnected();

    /**
     * Sets the close listener of the frame (i.e. frame listener which receives 
     * actions resulting from closing of frame). For example, in procedures 
     * which execute in a window, window closing must be treated by 
     * <code>SDTDPManager</code> as an action performed. Framework uses this 
     * action to end execution of procedure.
     * 
     * @param   listener listener which will respond to user's closing of window
     */
    public void setCloseListener(SDTActionListenerIF listener);

    /**
     * Removes the listener registered for handling close events. Subclasses
     * should register listeners upon need. 
     */
    public void removeCloseListener();
    
    /**
     * Hides or shows the menu bar of a frame
     * 
     * @param   isVisible   boolean indicating visibility of menu bar
     */
    public void setMenuBarVisible(boolean isVisible);

    /**
     * Marks the session of the frame as finished.
     */
    public void setFinished(boolean finished);
}
