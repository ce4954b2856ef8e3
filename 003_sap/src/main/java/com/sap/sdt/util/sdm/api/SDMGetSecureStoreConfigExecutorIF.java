package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * The file is passed only to execute; no getter for it is declared.
 */
public interface SDMGetSecureStoreConfigExecutorIF extends SDMExecutorIF {

    /**
     * Get the secure store configuration from the SDM repository
     * 
     * @param secureStoreConfigFile secure store configuration file
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File secureStoreConfigFile) throws SDMException;
}
