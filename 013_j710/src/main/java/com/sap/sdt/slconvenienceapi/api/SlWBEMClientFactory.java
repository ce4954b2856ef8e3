/*
 * Defines the three operations every landscape client factory offers: create a client, test
 * whether a model has content, and release what the factory holds. Callers first obtain a factory
 * from getInstance, which picks one by the runtime class of the properties, and then pass the same
 * properties back to it. Each concrete factory casts those properties to its own type, so mixing
 * one factory with the other kind of properties fails.
 */
package com.sap.sdt.slconvenienceapi.api;

import com.sap.sdt.slconvenienceapi.dbaccess.api.DBAccessWBEMClientFactory;
import com.sap.sdt.slconvenienceapi.dbaccess.api.DBAccessWBEMClientFactoryProperties;
import com.sap.sdt.slconvenienceapi.fileaccess.api.FileAccessWBEMClientFactory;
import com.sap.sdt.slconvenienceapi.fileaccess.api.FileAccessWBEMClientFactoryProperties;
import com.sap.sld.api.wbem.client.WBEMClient;

/**
 * Creates landscape directory (WBEM) clients on a landscape model: read from the landscape description
 * content of CR-SDA files (file access) or from the software logistics domain of a system kept in its
 * database (DB access).
 */
public abstract class SlWBEMClientFactory {

    /**
     * @return the factory for the kind of properties
     */
    public static SlWBEMClientFactory getInstance(SlWBEMClientFactoryProperties properties) {
        // The DB-access test runs first. Every call returns a new factory, so state such as a
        // file-access factory's list of extracted files belongs to that one instance.
        if (properties instanceof DBAccessWBEMClientFactoryProperties) {
            return new DBAccessWBEMClientFactory();
        } else if (properties instanceof FileAccessWBEMClientFactoryProperties) {
            return new FileAccessWBEMClientFactory();
        }
        // Null properties fail both instanceof tests and also end here, with "null" in the
        // message.
        throw new IllegalArgumentException("Unknown client factory properties " + properties);
    }

    /**
     * Creates a client on the model the properties name.
     */
    public abstract WBEMClient createClient(SlWBEMClientFactoryProperties properties)
            throws MissingPropertiesException, SLConvenienceException;

    /**
     * @return true if the model the properties name holds any content
     */
    public abstract boolean isModelExist(SlWBEMClientFactoryProperties properties)
            throws MissingPropertiesException, SLConvenienceException;

    /**
     * Releases what the factory holds (connections, extracted files).
     */
    public abstract void cleanUp();
}
