package com.sap.sdt.serviceframework.api;

import java.util.Properties;

/**
 * Manager interface for retrieving (read access) properties containers
 * associated with a manager and for setting the container contents.
 * 
 * Throws IllegalArgumentException in the following cases: - if the node
 * identified by the parameter nodeType argument is not a cluster node specified
 * in the cluster_data configuration. - if the node type is not recognized
 * (null). - if the clusterId is not recognized as a valid one.
 * 
 */
public interface ManagerPropertiesContainer {
    /**
     * Retrieves the default properties container associated with the specified
     * node - by node type and id.
     * 
     * @return Properties container.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid node in the cluster
     */
    Properties getDefaultProperties(byte nodeType, int clusterId) throws IllegalArgumentException;

    /**
     * Sets the default properties container associated with the specified node
     * - by node type and id.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid node in the cluster
     */
    void setDefaultProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException;

    /**
     * Retrieves the properties container associated with the specified node -
     * by node type and id.
     * 
     * @return Properties container
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid node in the cluster
     */
    Properties getProperties(byte nodeType, int clusterId) throws IllegalArgumentException;

    /**
     * Sets the properties container associated with the specified node - by
     * node type and id.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid node in the cluster
     */
    void setProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException;

    /**
     * Retrieves the default properties container associated with a cluster.
     * 
     * @return Properties container
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid cluster
     */
    Properties getDefaultProperties(byte nodeType);

    /**
     * Sets the default properties container associated with a cluster.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid cluster
     */
    void setDefaultProperties(byte nodeType, Properties properties) throws IllegalArgumentException;

    /**
     * Retrieves the properties container associated with a cluster.
     * 
     * @return Properties container
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid cluster
     */
    Properties getProperties(byte nodeType);

    /**
     * Sets the properties container associated with a cluster.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the argument does not identify a valid cluster
     */
    void setProperties(byte nodeType, Properties properties) throws IllegalArgumentException;

}
