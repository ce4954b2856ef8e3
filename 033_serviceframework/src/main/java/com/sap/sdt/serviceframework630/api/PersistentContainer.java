package com.sap.sdt.serviceframework630.api;

import java.io.InputStream;

/**
 * Service interface for retrieving (read access) string-based persistent data
 * associated with a service.
 * 
 * Throws IllegalArgumentException in the following cases: - if the node
 * identified by the parameter nodeType argument is not associated with the
 * service that created the container and the service is a node configurable
 * one. - if the service is not node configurable and the nodeType argument does
 * not match the serviced node type. - if the node type is not recognized
 * (null). - if the clusterId argument is not recognized as a valid one. - if no
 * such string-based persistent data exists.
 * 
 */
public interface PersistentContainer {
    /**
     * Retrieves an InputStream for the string-based persistent data with
     * specified name and associated with the node indentified by nodeType and
     * clusterId arguments.
     * 
     * @param name
     *            Name of data.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @return InputStream that has the string-based persistent data as input
     * 
     * @throw IllegalArgumentException if the string-based persistent data is
     *        not recognized as a valid one.
     */
    InputStream getEntryStream(byte nodeType, int clusterId, String name) throws IllegalArgumentException;

    /**
     * Retrieves an InputStream for the string-based persistent data with
     * specified name and associated with the cluster identified by nodeType
     * argument
     * 
     * @param name
     *            Name of data.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @return InputStream that has the binary resource as input
     * 
     * @throw IllegalArgumentException - if the node type argument is not
     *        recognized; - if the service is a node configurable service or is
     *        not associated with the service; - if no string-based persistent
     *        data exists with the specified name.
     */
    InputStream getEntryStream(byte nodeType, String name) throws IllegalArgumentException;

    /**
     * Sets the string-based persistent data with the specified name and
     * associated with the node indentified by nodeType and clusterId
     * arguments.
     * 
     * @param name
     *            Name of data.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throw IllegalArgumentException if the string-based persistent data is
     *        not recognized as a valid one.
     */
    void setEntryStream(byte nodeType, int clusterId, String name, InputStream inputStream) throws IllegalArgumentException;

    /**
     * Sets the string-based persistent data with the specified name and
     * associated with the cluster identified by nodeType argument
     * 
     * @param name
     *            Name of data.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throw IllegalArgumentException - if the node type argument is not
     *        recognized; - if the service is a node configurable service or is
     *        not associated with the service; - if no string-based persistent
     *        data exists with the specified name.
     */
    void setEntryStream(byte nodeType, String name, InputStream inputStream) throws IllegalArgumentException;

}
