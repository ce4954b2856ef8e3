package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * The file is an input read into the SDM. The reverse direction is
 * SDMGetTargetConfigurationExecutorIF.
 */
public interface SDMSaveTargetConfigurationExecutorIF extends SDMExecutorIF {

    /**
     * Save target configuration from a file to the SDM
     * 
     * @param targetConfigurationFile target configuration file
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File targetConfigurationFile) throws SDMException;

    /**
     * Get the target configuration file
     * 
     * @return target configuration file
     */
    File getTargetConfigurationFile();
}
