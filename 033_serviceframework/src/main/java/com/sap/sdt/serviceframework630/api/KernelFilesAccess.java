package com.sap.sdt.serviceframework630.api;

import java.io.InputStream;

/**
 * Service interface for retrieving (read access) descriptors associated with a
 * Kernel.
 * 
 * Throws IllegalArgumentException in the following cases: - if the node
 * identified by the parameter nodeType argument is not a cluster node specified
 * in cluster_data configuration. - if the node type is not recognized (null). -
 * if the clusterId argument is not recognized as a existing node. - if the
 * requested KernelFile does not exist.
 * 
 */
public interface KernelFilesAccess {
    /**
     * Retrieves an InputStream for the KernelFile with specified name and
     * associated with the node indentified by ndoeType and clusterId
     * arguments.
     * 
     * @param dataFilePath
     *            Name of KernelFile.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @return InputStream that has the KernelFile as input.
     * 
     * @throw IllegalArgumentException if the KernelFile is not recognized as a
     *        valid one.
     */
    InputStream getEntryStream(byte nodeType, int clusterId, String dataFilePath) throws IllegalArgumentException;

    /**
     * Retrieves an InputStream for the KernelFile with specified name and
     * associated with the cluster identified by nodeType argument
     * 
     * @param dataFilePath
     *            Name of KernelFile.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @return InputStream that has the KernelFile as input
     * 
     * @throw IllegalArgumentException - if the node type argument is not
     *        recognized; - if the KernelFile does not exists.
     */
    InputStream getEntryStream(byte nodeType, String dataFilePath) throws IllegalArgumentException;

    /**
     * Overwrites the KernelFile with the specified name and associated with the
     * node indentified by nodeType and clusterId arguments.
     * 
     * @param dataFilePath
     *            Path to KernelFile.
     * @param clusterId
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throw IllegalArgumentException if the KernelFile is not recognized as a
     *        valid one.
     */
    void setEntryStream(byte nodeType, int clusterId, String dataFilePath, InputStream inputStream) throws IllegalArgumentException;

    /**
     * Sets the KernelFile with the specified name and associated with the
     * cluster identified by nodeType argument
     * 
     * @param dataFilePath
     *            Name of KernelFile.
     * 
     * @see SFConstants#SERVER_NODE
     * @see SFConstants#DISPATCHER_NODE
     * 
     * @throw IllegalArgumentException - if the node type argument is not
     *        recognized.
     */
    void setEntryStream(byte nodeType, String dataFilePath, InputStream inputStream) throws IllegalArgumentException;

}
