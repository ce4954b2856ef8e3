package com.sap.sdt.serviceframework630.api;

import java.io.InputStream;

/**
 * Service interface for retrieving (read access) descriptors associated with a
 * service.
 * 
 * Throws IllegalArgumentException in the following cases: - if the node
 * identified by the parameter nodeType argument is not associated with the
 * service that created the container and the service is a node configurable
 * one. - if the node type is not recognized (null). - if the clusterId argument
 * is not recognized as a existing node. - if no descriptor is found with the
 * specified name
 * 
 */
public interface DescriptorContainer {
    /**
     * Retrieves an InputStream for the descriptor with specified name and
     * associated with the node indentified by ndoeType and clusterId
     * arguments.
     * 
     * @param name
     *            Name of descriptor.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @return InputStream that has the descriptor as input, or null if no such
     *         descriptor exists.
     * 
     * @throw IllegalArgumentException if the descriptor is not recognized as a
     *        valid one.
     */
    InputStream getEntryStream(byte nodeType, int clusterId, String name) throws IllegalArgumentException;

    /**
     * Retrieves an InputStream for the descriptor with specified name and
     * associated with the cluster identified by nodeType argument
     * 
     * @param name
     *            Name of descriptor.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @return InputStream that has the descriptor as input
     * 
     * @throw IllegalArgumentException - if the node type argument is not
     *        recognized; - if the service is a node configurable service or is
     *        not associated with the service; - if no descriptor exists with
     *        the specified name.
     */
    InputStream getEntryStream(byte nodeType, String name) throws IllegalArgumentException;

    /**
     * Sets the descriptor with the specified name and associated with the node
     * indentified by nodeType and clusterId arguments.
     * 
     * @param name
     *            Name of descriptor.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throw IllegalArgumentException if the descriptor is not recognized as a
     *        valid one.
     */
    void setEntryStream(byte nodeType, int clusterId, String name, InputStream inputStream) throws IllegalArgumentException;

    /**
     * Sets the descriptor with the specified name and associated with the
     * cluster identified by nodeType argument
     * 
     * @param name
     *            Name of descriptor.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throw IllegalArgumentException - if the node type argument is not
     *        recognized; - if the service is not associated with the service.
     */
    void setEntryStream(byte nodeType, String name, InputStream inputStream) throws IllegalArgumentException;

}
