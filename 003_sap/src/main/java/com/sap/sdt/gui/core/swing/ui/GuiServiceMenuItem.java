/*
 * Wraps a ServiceKey in a menu item labelled with the key's name. The key is stored once in the
 * constructor and never replaced, and getID, getName and getInterface all delegate to it.
 */
package com.sap.sdt.gui.core.swing.ui;

import com.sap.sdt.engine.core.admin.ServerID;
import com.sap.sdt.engine.core.services.ServiceKey;

import javax.swing.JMenuItem;

/**
 * Service menu item with service description keys.
 */
class GuiServiceMenuItem extends JMenuItem
{
    //-----------------------------------------------------------------------
    //** Constants
    //-----------------------------------------------------------------------

    /**
     * Version control information
     */
    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_gui/java/com/sap/sdt/gui/core/swing/ui/GuiServiceMenuItem.java#2 $";

    //-----------------------------------------------------------------------
    //** Constructor
    //-----------------------------------------------------------------------

    public GuiServiceMenuItem(ServiceKey key)
    {
        // key must not be null, because its name is read before it is stored.
        super(key.getName());
        this.key = key;
    }

    //-----------------------------------------------------------------------
    //** Public methods
    //-----------------------------------------------------------------------
    public ServiceKey getKey()
    {
        return key;
    }

    public ServerID getID()
    {
        return key.getID();
    }

    /**
     * Overrides the getName inherited from java.awt.Component, so any code asking this component
     * for its name gets the service name instead.
     */
    public String getName()
    {
        return key.getName();
    }

    public Class getInterface()
    {
        return key.getInterface();
    }

    //-----------------------------------------------------------------------
    //** Private members
    //-----------------------------------------------------------------------

    private ServiceKey key = null;
}
