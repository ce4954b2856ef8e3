/*
 * A value object with no setters, whose equals and hashCode combine the name, client ID and server
 * ID. Each of the three parts may be null, so a key with null parts still works in maps.
 */
package com.sap.sdt.engine.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.admin.ServerID;

/**
 * Key under which a control factory is registered: the factory name together with the client and
 * server it creates controls for. Two keys are equal when all three parts are equal, so a key
 * rebuilt from the same parts finds the registered factory.
 */
public class FactoryKey
{
    public FactoryKey(String key, ClientID cid, ServerID sid)
    {
        this.key = key;
        this.cid = cid;
        this.sid = sid;
    }

    public String getKey()
    {
        return key;
    }

    public ClientID getClientID()
    {
        return cid;
    }

    public ServerID getServerID()
    {
        return sid;
    }

    public boolean equals(Object other)
    {
        // The instanceof test lets a subclass key, such as the communication FactoryKey, equal a
        // key of this class that has the same parts.
        if (!(other instanceof FactoryKey))
        {
            return false;
        }
        FactoryKey that = (FactoryKey) other;
        return equals(key, that.key) && equals(cid, that.cid) && equals(sid, that.sid);
    }

    public int hashCode()
    {
        // Equal parts always give equal hashes, as equals requires; a null part contributes 0.
        return (key == null ? 0 : key.hashCode())
            ^ (cid == null ? 0 : cid.hashCode())
            ^ (sid == null ? 0 : 31 * sid.hashCode());
    }

    /**
     * For example "SDT/12345/67890": the name, the client ID and the server ID.
     */
    public String toString()
    {
        return key + "/" + cid + "/" + sid;
    }

    private static boolean equals(Object a, Object b)
    {
        // Two nulls count as equal; a null and a non-null value do not.
        return a == null ? b == null : a.equals(b);
    }

    private String   key = null;
    private ClientID cid = null;
    private ServerID sid = null;
}
