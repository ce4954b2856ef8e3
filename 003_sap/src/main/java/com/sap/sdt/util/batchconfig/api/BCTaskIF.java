package com.sap.sdt.util.batchconfig.api;

/**
 * The java representation of the BatchConfigurator's xml task.
 *
 */
public interface BCTaskIF {
    /**
     * Declare/change the attribute name and its value.
     *
     * @param name
     * @param value
     */
    void setProperty(String name, String value);
}
