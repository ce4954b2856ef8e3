/*
 * Keeps the text of a model version for concrete version types that supply the ordering. The text
 * comes from the constructor or the bean setter, and getVersion and toString return it unchanged.
 */
package com.sap.sdt.cvl.model.functionality.impl;

import com.sap.sdt.cvl.model.functionality.api.ModelVersionIF;

/**
 * Base of the model versions: holds the text of the version. How versions are ordered is left to
 * the subclasses (<code>compareTo</code>).
 * 
 */
public abstract class ModelVersion implements ModelVersionIF {

    /**
     * The text representing the version.
     */
    private String version;

    /**
     * Default constructor
     */
    public ModelVersion() {
        // bean constructor
    }

    /**
     * Constructor with string
     * @param version the text representing the version
     */
    public ModelVersion(String version) {
        this.version = version;
    }

    /**
     * @see ModelVersionIF#getVersion()
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * @param version the text representing the version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // Returns the raw text, so an instance built with the default constructor prints as null
        // until setVersion is called.
        return this.version;
    }
}
