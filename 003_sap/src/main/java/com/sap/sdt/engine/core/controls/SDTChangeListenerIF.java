package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.event.SDTChangeEvent;

/**
 * Created by SDTControlFactoryIF.createChangeListener. It is called with an SDTChangeEvent for
 * each state change of the observed object.
 */
public interface SDTChangeListenerIF extends SDTListenerIF
{
    static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_engine/java/com/sap/sdt/engine/core/controls/SDTChangeListenerIF.java#1 $";

    /**
     * Called when state of an object changes. State change listeners receive 
     * object on which state change occurs.
     * 
     * @param   event   object on which state changes occur
     */
    public void stateChanged(SDTChangeEvent event);
}
