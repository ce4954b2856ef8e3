package com.sap.sdt.engine.core.controls;

/**
 * A container placed inside a perspective, with its own title, status text, popup and menus;
 * activate and deactivate switch it in and out.
 */
public interface SDTViewIF extends SDTContainerIF {

    static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_engine/java/com/sap/sdt/engine/core/controls/SDTViewIF.java#2 $";

    public void setParent(SDTPerspectiveIF parent);

    public SDTPerspectiveIF getParent();

    public void setGuiTitle(String title);

    public String getGuiTitle();
    
    public void setStatus(String status);

    public String getStatus();

    public void showPopup(SDTMessageBoxIF popup);

    public void hidePopup();
    
    public void close();
    
    public void activate();
    
    public void deactivate();
    
    public void addMenu(SDTMenuIF menu);

    public void addMenuItem(SDTMenuItemIF menuItem);
}
