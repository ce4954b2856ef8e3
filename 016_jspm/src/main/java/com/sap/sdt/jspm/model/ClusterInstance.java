/*
 * Holds one cluster instance as a name and a host, set directly, copied from an engine instance,
 * or changed later through setters. Identity rests on text alone: toString joins the two fields as
 * "name@host", and equals and hashCode both work on that string, so two instances match exactly
 * when their name and host render the same. getPropertyPairs maps the two property-name constants
 * of ClusterInstanceIF to the field names of this class.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.EngineInstanceIF;
import com.sap.sdt.tools.model.AbstractDataModelElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Cluster instance data model element representation.
 * 
 */
public class ClusterInstance extends AbstractDataModelElement implements ClusterInstanceIF
{

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class constants
    //
    //////////////////////////////////////////////////////////////////////////

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/ClusterInstance.java#1 $"; //$NON-NLS-1$

    //////////////////////////////////////////////////////////////////////////
    //
    //  Instance variables
    //
    //////////////////////////////////////////////////////////////////////////

    private String instanceHost, instanceName;

    //////////////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor.
     */
    public ClusterInstance()
    {
    }

    /**
     * Constructor.
     * @param name
     * @param host
     */
    public ClusterInstance(String name, String host)
    {
        instanceHost = host;
        instanceName = name;
    }

    /**
     * Constructor.
     * @param instance
     */
    public ClusterInstance(EngineInstanceIF instance)
    {
        // The engine instance and the object from its getInstanceHost() are both dereferenced
        // here, so neither may be null or the constructor throws NullPointerException.
        instanceName = instance.getInstanceName();
        instanceHost = instance.getInstanceHost().getHostName();
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  Object methods
    //
    //////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof ClusterInstance))
        {
            return false;
        }
        // Equality compares the "name@host" strings, so null fields take part as the text "null":
        // two instances that both have name "J00" and a null host are equal.
        return obj.toString().equals(toString());
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        // Hashes the same string that equals compares, which keeps the two consistent; after a
        // setter runs the hash changes, so an instance already stored in a hash-based collection
        // is no longer found by its new value.
        return toString().hashCode();
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.tools.model.AbstractDataModelElement#getPropertyPairs()
     */
    protected Map getPropertyPairs()
    {
        Map prop = new HashMap();

        // Each key is an interface constant ("InstanceHost", "InstanceName") and each value is
        // spelled exactly like a private field of this class, so renaming a field means changing
        // this string too.
        prop.put(INSTANCE_HOST, "instanceHost"); //$NON-NLS-1$
        prop.put(INSTANCE_NAME, "instanceName"); //$NON-NLS-1$

        return prop;
    }

    //////////////////////////////////////////////////////////////////////////
    //
    //  ClusterInstanceIF methods
    //
    //////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.ClusterInstanceIF#getInstanceHost()
     */
    public String getInstanceHost()
    {
        return instanceHost;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.ClusterInstanceIF#setInstanceHost(java.lang.String)
     */
    public void setInstanceHost(String instanceHost)
    {
        this.instanceHost = instanceHost;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.ClusterInstanceIF#getInstanceName()
     */
    public String getInstanceName()
    {
        return instanceName;
    }

    /*
     * (non-Javadoc)
     * @see com.sap.sdt.jspm.model.ClusterInstanceIF#setInstanceName(java.lang.String)
     */
    public void setInstanceName(String instanceName)
    {
        this.instanceName = instanceName;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Name "J00" and host "hostA" give "J00@hostA"; both equals and hashCode depend on this
        // exact format.
        return instanceName + "@" + instanceHost; //$NON-NLS-1$
    }
}
