package com.sap.sdt.gui.core.swing.controls;

import com.sap.sdt.engine.core.communication.Configuration;
import com.sap.sdt.engine.core.controls.SDTConstants;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerIF;

/**
 * Base for the GUI classes. Each instance gets the logger and tracer from Configuration when it is
 * constructed.
 */
public class GuiBase implements SDTConstants
{
    //////////////////////////////////////////////////////////////////////////////////
    // constructor
    //

    /** Default constructor. Instances of this class is meant to be subclassed by all
     * GUI classes only.
     */
    protected GuiBase(){ ; }

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_gui/java/com/sap/sdt/gui/core/swing/controls/GuiBase.java#1 $";


    //////////////////////////////////////////////////////////////////////////////////
    // attributes
    //

    protected LoggerIF log = Configuration.getLogger();
    protected TracerIF trc = Configuration.getTracer();
}
