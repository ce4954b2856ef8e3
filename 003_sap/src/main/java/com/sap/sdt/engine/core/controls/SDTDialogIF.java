package com.sap.sdt.engine.core.controls;

/**
 * Like a frame, a dialog is a root pane. show blocks until the close event is handled, so a close
 * listener that ends the dialog must be set before show. setSize takes height first, whereas
 * SDTFrameIF.setSize takes width first, so a dialog 600 wide and 400 high is setSize(400, 600).
 * hide also destroys the dialog.
 */
public interface SDTDialogIF extends SDTRootPaneIF
{
    /**
     * Sets whether dialog is modal or not. User cannot interact with parent
     * frame or with other dialogs when a dialog is modal.
     * 
     * @param isModal   boolean indicating the modality of dialog
     */
    public void setModal(boolean isModal);

    /**
     * Specifies whether dialog is modal or not. User cannot interact with parent
     * frame or with other dialogs when a dialog is modal.
     * 
     * @return  true if dialog is modal, false otherwise
     */  
    public boolean isModal();

    /**
     * Sets whether dialog is resizable. 
     * 
     * @param isResizable   boolean indicating the resizable state of dialog
     */
    public void setResizable(boolean isResizable);
    
    /**
     * Sets the dialog title. Dialog title is drawn by frame on top border 
     * of dialog.
     * 
     * @param   name    name of the dialog
     */
    public void setTitle(String name);

    /**
     * Sets the content of the dialog
     * 
     * @param   owner   parent of the components on dialog surface
     */
    public void setContent(SDTControlIF owner);
    
    /**
     * Removes a control from dialog 
     * 
     * @param   content  control to remove
     */
    public void removeContent(SDTControlIF content);

    /**
     * Sets the close listener of the dialog (i.e. dialog listener which receives 
     * actions resulting from closing of dialog). It is usually a dialog close
     * listener which ends up dialog execution.
     * 
     * @param listener  listener which will respond to user's closing of the dialog
     */
    public void setCloseListener(SDTActionListenerIF listener);

    /**
     * Removes the listener registered for handling close events. Subclasses
     * should register listeners upon need. 
     */
    public void removeCloseListener();
    
    /** 
     * Sets the size of the rectangular region covered by the visual part of 
     * the dialog 
     * 
     * @param   height  pixel height of the dialog's visual part
     * @param   width   pixel width of the dialog's visual part
     */
    public void setSize(int height, int width);

    /**
     * Executes the dialog. Method waits internally till dialog listener handles
     * dialog closing event. 
     */
    public void show(SDTRootPaneIF rootPane);

    /**
     * Hides and destroys the dialog and reactivates parent root pane
     */
    public void hide();

    /**
     * Brings current dialog to top of other dialogs
     */
    public void toFront();
}
