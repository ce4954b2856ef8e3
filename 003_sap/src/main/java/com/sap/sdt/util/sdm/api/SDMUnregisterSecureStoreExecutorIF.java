package com.sap.sdt.util.sdm.api;

/**
 * execMode is inverted as in jStartup unregistering: true means the execute flag is not set, and
 * false means it is set.
 */
public interface SDMUnregisterSecureStoreExecutorIF extends SDMExecutorIF {

    /**
     * Unregister the secure store that was registered before
     * 
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute() throws SDMException;

    /**
     * Query whether the SDM tool execute flag shall be set
     * 
     * @return true if the SDM tool execute flag shall not be set, false
     *         otherwise.
     */
    Boolean isExecMode();

    /**
     * Set whether the SDM tool execute flag shall be set
     * 
     * @param execMode true if the SDM tool execute flag shall not be set, false
     *        otherwise.
     */
    void setExecMode(Boolean execMode);
}
