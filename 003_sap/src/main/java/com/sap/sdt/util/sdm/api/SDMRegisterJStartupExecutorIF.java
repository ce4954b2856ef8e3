package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * serviceStartupMode is an Integer rather than an enum, so any value, and also null, compiles.
 */
public interface SDMRegisterJStartupExecutorIF extends SDMExecutorIF {

    /**
     * Register a jStartup as a Windows service
     * 
     * @param jStartupDirectory jStartup directory
     * @param serviceDescription description of the service
     * @param serviceStartupMode startup mode
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(File jStartupDirectory, 
    		String serviceDescription, Integer serviceStartupMode) throws SDMException;
}
