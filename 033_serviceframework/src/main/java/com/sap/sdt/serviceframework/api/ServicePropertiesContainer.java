package com.sap.sdt.serviceframework.api;

import java.util.Properties;

/**
 * Service interface for retrieving (read access) properties containers
 * associated with a service and for setting the container contents.
 * 
 * Throws IllegalArgumentException in the following cases: - if the node
 * identified by the parameter nodeType argument is not associated with the
 * service that created the container and the service is a node configurable
 * one. - if the node type is not recognized (null). - if the clusterId is not
 * recognized as a valid one.
 * 
 */
public interface ServicePropertiesContainer {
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
     *             if the argument does not identify a valid node based on its
     *             id.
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
     *             if the argument does not identify a valid node based on its
     *             id.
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
     *             if the argument does not identify a valid node based on its
     *             id.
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
     *             if the argument does not identify a valid node based on its
     *             id.
     */
    void setProperties(byte nodeType, int clusterId, Properties properties) throws IllegalArgumentException;

    /**
     * Retrieves the default properties container associated with the specified
     * node type.
     * 
     * @return Properties container
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the node type identifed by the argument is not associated
     *             with the service that created the container or the service is
     *             not a node configurable one.
     */
    Properties getDefaultProperties(byte nodeType);

    /**
     * Sets the default properties container associated with the specified node
     * type.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the node type identifed by the argument is not associated
     *             with the service that created the container or the service is
     *             not a node configurable one.
     */
    void setDefaultProperties(byte nodeType, Properties properties) throws IllegalArgumentException;

    /**
     * Retrieves the properties container associated with the specified node
     * type.
     * 
     * @return Properties container
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the node type identifed by the argument is not associated
     *             with the service that created the container or the service is
     *             not a node configurable one.
     */
    Properties getProperties(byte nodeType);

    /**
     * Sets the properties container associated with the specified node type.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throws IllegalArgumentException
     *             if the node type identifed by the argument is not associated
     *             with the service that created the container or the service is
     *             not a node configurable one.
     */
    void setProperties(byte nodeType, Properties properties) throws IllegalArgumentException;

}
