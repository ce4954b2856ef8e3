/*
 * Abstract base for control factories. Each instance keeps its client and server IDs and a
 * FactoryKey built from the string key and both IDs. Subclasses register factories, check for them
 * and look them up by that key in one static map that every subclass shares.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;

import java.util.HashMap;
import java.util.Map;

public abstract class ControlFactory implements ControlFactoryIF
{
    protected ControlFactory(String key, ClientID id, ServerID sid)
    {
        cid = id;
        this.sid = sid;

        factoryKey = new FactoryKey(key, id, sid);
    }

    //
    // interface ControlFactoryIF
    //
    
    public FactoryKey getFactoryKey()
    {
        return factoryKey;
    }

    //
    // helper methods
    //

    protected static final boolean containsKey(FactoryKey key)
    {
        return instances.containsKey(key);
    }

    protected static void           put(FactoryKey key, ControlFactoryIF factory)
    {
        instances.put(key, factory);
    }

    /**
     * Returns null when no factory is registered under the key. The cast only narrows the raw
     * map's Object value to the interface.
     */
    protected static ControlFactoryIF   get(FactoryKey key)
    {
        return (ControlFactoryIF) instances.get(key);
    }

    //
    // member variables
    //
        
    protected static Map       instances  = new HashMap();
    protected ClientID         cid        = null;
    protected ServerID         sid        = null;
    private   FactoryKey       factoryKey = null; 
}
