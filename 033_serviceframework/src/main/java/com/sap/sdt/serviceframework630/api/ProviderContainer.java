package com.sap.sdt.serviceframework630.api;

import java.io.InputStream;

/**
 * Manager interface for retrieving (read access) service provider descriptors.
 * 
 * Throws IllegalArgumentException in the following cases: - if the node
 * identified by the parameter nodeType argument is not associated with the
 * service that created the container and the service is a node configurable
 * one. - if the node type is not recognized (null).
 * 
 */
public interface ProviderContainer {
    /**
     * Retrieves the service provider descriptor associated with a service and
     * a node type.
     * 
     * @param serviceName
     *            Name of service.
     * @param nodeType
     *            Node type.
     * @return Descriptor stream or null if no such descriptor exists.
     */
    InputStream getProviderXML(byte nodeType, String serviceName);

    /**
     * Sets the service provider descriptor associated with a service and a node
     * type.
     * 
     * @param serviceName
     *            Name of service.
     * @param nodeType
     *            Node type.
     */
    void setProviderXML(byte nodeType, String serviceName, InputStream inputStream);

}
