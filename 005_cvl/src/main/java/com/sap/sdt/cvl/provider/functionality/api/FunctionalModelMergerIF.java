package com.sap.sdt.cvl.provider.functionality.api;

/**
 * This interface combines two functional model providers. Where both hold a version, the slave's
 * version is preferred whenever possible.
 */
public interface FunctionalModelMergerIF {
    /**
     * Merges the contents of the passed slave provider with the contents of the
     * passed master. Whenever possible the slave version has priority over the
     * master one.
     * 
     * @param master
     *            provider
     * @param slave
     *            provider
     * @return the merged functnality provider.
     */
    public FunctionalModelProviderIF mergeModels(FunctionalModelProviderIF master, FunctionalModelProviderIF slave);
}
