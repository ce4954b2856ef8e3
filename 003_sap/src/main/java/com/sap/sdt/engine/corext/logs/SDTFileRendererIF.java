package com.sap.sdt.engine.corext.logs;

import com.sap.sdt.engine.core.controls.SDTControlIF;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Basic interface of the Renderers of the file types supported
 * in the SDTLogFileControl.
 */
public interface SDTFileRendererIF {
	
    /**
     * Sets the text that should be dispalyed by this renderer. The new text will overwrite
     * the old one.
     *
     * @param text new Text
     */
    public void setText( String text );
    
    /**
     * Prints It!
     */
    public void printAction(  );

    /**
     * Adds Text to the text that is already in the renderer.
     *
     * @param text new Text that should be added.
     */
    public void addText( String text );
    
    /**
     * Clears the text. Nothing left.
     */
    public void clearText();

    /**
     * Returns the corresponding control.
     *
     * @return <code>SDTControlIF</code> control, which is the displaying component, which this renderer works with.
     */
    public SDTControlIF getControl();
    
    /**
     * Returns the capability of this Renderer. With this capability building blocks
     * of the renderer become available.
     *
     * @return The RendererCapabilityIF object representing the capability of this Renderer.
     * The building blocks are for example the menu structures and toolbaractions. If this
     * Renderer does not support them you should return an empty object or an empty list
     * of menus, toolbar actions or input listeners.
     */
    public SDTRendererCapabilityIF getRendererCapability();
    
    /**
     * Called when a key was pressed and this level wants to react for it.
     *
     * @param kevT  The key event of this action.
     */
    public void performKeyPressed( KeyEvent kevT );
    
    /**
     * Called when the mouse was clicked and this level wants to react for it.
     *
     * @param mevT  The mouse event of this action.
     */
    public void performMouseClicked( MouseEvent mevT );
}
