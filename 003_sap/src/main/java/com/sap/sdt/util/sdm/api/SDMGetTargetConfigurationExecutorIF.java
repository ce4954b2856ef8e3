package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * Configuration flows from the SDM repository into the file. SDMSaveTargetConfigurationExecutorIF
 * goes the other way.
 */
public interface SDMGetTargetConfigurationExecutorIF extends SDMExecutorIF {

    /**
     * Get the target configuration from the SDM repository
     * 
     * @param targetConfigFile target configuration file
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File targetConfigFile) throws SDMException;

    /**
     * Get the target configuration file
     * 
     * @return target configuration file
     */
    File getTargetConfigFile();
}
