package com.sap.sdt.engine.core.controls;

/**
 * There are exactly four instances. The private constructor prevents any others, so GuiType values
 * can be compared with ==.
 */
public final class GuiType
{
    private GuiType(String type)
    {
        this.type = type;
    }
    
    /**
     * indicates that no real GUI is available
     */ 
    public static final GuiType NONE        = new GuiType("NONE");
    
    /**
     * Swing with JFC/AWT controls
     */
    public static final GuiType SWING       = new GuiType("SWING");
    
    /**
     *  SWT controls
     */
    public static final GuiType SWT         = new GuiType("SWT");
    
    /**
     *  Web Dynpro GUI
     */
    public static final GuiType WEBDYNPRO   = new GuiType("WEBDYNPRO");

    /**
     * The match against toString is exact and case-sensitive. For example, "swing" throws. Null
     * also throws IllegalArgumentException, because no constant name equals null.
     */
    public static GuiType valueOf(String type)
    {
        if (NONE.toString().equals(type))
            return NONE;
        else if (SWING.toString().equals(type))
            return SWING;
        else if (SWT.toString().equals(type))
            return SWT;
        else if (WEBDYNPRO.toString().equals(type))
            return WEBDYNPRO;
        else throw new IllegalArgumentException("illegal GUI type " + type);
    }

    /**
     * Returns a descriptive string representation of the GUI type.
     * 
     * @return descriptive string representation of the GUI type
     */
    public String toString()
    {
        return this.type;
    }

    private String  type = null;
}
