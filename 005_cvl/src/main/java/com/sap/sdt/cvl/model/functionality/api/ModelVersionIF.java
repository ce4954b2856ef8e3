package com.sap.sdt.cvl.model.functionality.api;

/**
 * A model version
 * 
 */
public interface ModelVersionIF extends Comparable {

    /**
     * @return the text representing the version
     */
    public String getVersion();
}
