package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.controls.SDTConstants;

/**
 * The uppermost base class for implementation of all swing controls of this package.
 * Declares common constants and implements global functions of this framework.
 */
class GuiBase implements SDTConstants
{
    /***************************************************************************
    * The following string will be updated by repository
    ***************************************************************************/
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiBase.java#2 $";
}
