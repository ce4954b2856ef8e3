package com.sap.sdt.jspm.model;

/**
 * Cluster instance data model element interface.
 * 
 */
public interface ClusterInstanceIF extends com.sap.sdt.tools.model.DataModelElementIF
{

    //////////////////////////////////////////////////////////////////////////
    //
    //  Class constants
    //
    //////////////////////////////////////////////////////////////////////////

    // Class version string
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/ClusterInstanceIF.java#1 $"; //$NON-NLS-1$

    // Property names
    public static final String INSTANCE_NAME = "InstanceName"; //$NON-NLS-1$
    /**
     * These property names are the keys in ClusterInstance.getPropertyPairs.
     */
    public static final String INSTANCE_HOST = "InstanceHost"; //$NON-NLS-1$

    //////////////////////////////////////////////////////////////////////////
    //
    //  Public methods
    //
    //////////////////////////////////////////////////////////////////////////

    /**
     * @return
     */
    public String getInstanceHost();

    /**
     * @param instanceHost
     */
    public void setInstanceHost(String instanceHost);

    /**
     * @return
     */
    public String getInstanceName();

    /**
     * @param instanceName
     */
    public void setInstanceName(String instanceName);
}
