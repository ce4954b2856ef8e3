package com.sap.sdt.engine.corext.logs;

import com.sap.sdt.engine.core.controls.SDTInternalListenerIF;

import java.util.List;

/**
 * This interface needs to be implemented by all special renderer. It was
 * especially designed for the Map like control.
 *
 */
public interface SDTRendererCapabilityIF {
    
    /**
     * Returns the menu objects to this renderer.
     *
     * @return  The list of menus for this renderer.
     */
    List getMenus();
    /**
     * Returns the actions for this renderer.
     *
     * @return  List of toolbaractions for this renderer.
     */
    List getToolBarActionsGroups();
    /**
     * Adds a listener to the renderer.
     *
     * @param listener  The listener to be added to this renderer.
     */
    void addRemoteInternalListener( SDTInternalListenerIF listener );
}
