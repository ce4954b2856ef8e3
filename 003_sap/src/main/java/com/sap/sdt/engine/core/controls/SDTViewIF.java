package com.sap.sdt.engine.core.controls;

/**
 * A root container placed inside a perspective, with its own status text and menus; activate and
 * deactivate switch it in and out.
 */
public interface SDTViewIF extends SDTRootContainerIF {

    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTViewIF.java#2 $";

    public void setStatus(String status);

    public void activate();
    
    public void deactivate();
    
    public void addMenu(SDTMenuIF menu);

    /**
     * Sets the name of the view.
     */
    public void setName(String name);
}
