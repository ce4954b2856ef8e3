package com.sap.sdt.util.sdm.api;

/**
 * This only starts the server; stopping is done with SDMShutdownExecutorIF.
 */
public interface SDMServerExecutorIF extends SDMExecutorIF {

    /**
     * Start the SDM server
     * 
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute() throws SDMException;
}
