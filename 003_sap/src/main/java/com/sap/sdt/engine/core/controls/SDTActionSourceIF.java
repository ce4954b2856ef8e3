package com.sap.sdt.engine.core.controls;

/**
 * Action sources carry a caption and mnemonic. When no action command is set, the caption text may
 * serve to identify the action, as SDTButtonIF describes.
 */
public interface SDTActionSourceIF extends SDTCaptionComponentIF
{
    /**
     * Sets the action command string. 
     * 
     * @param   command     action command string
     */
    public void     setActionCommand(String command);
    
    /**
     * Returns the action command string. 
     * 
     * @return action command string
     */
    public String   getActionCommand();

    public void     setToolTip(String toolTip);

    /**
     * Adds an action listener to this control. Action listeners receive actions
     * (button click, menu selection, return) performed on this control. 
     * 
     * @param   listener    action listener to add
     */
    public void     addActionListener(SDTActionListenerIF listener);
    
    /**
     * Removes an action listener from this control. 
     * 
     * @param   listener    action listener to remove
     */
    public void     removeActionListener(SDTActionListenerIF listener);
}
