package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTComponentIF;

import javax.swing.JComponent;

/**
 * Base class for all component objects.
 */
public abstract class GuiComponent extends GuiControl implements
    SDTComponentIF
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiComponent.java#2 $";

    /**
     * Constructs the object
     * @param child JComponent
     */
    public GuiComponent(JComponent child)
    {
        // child must not be null, because GuiControl throws IllegalArgumentException for null. It
        // becomes the peer that subclasses cast back.
        super(child);
    }
}
