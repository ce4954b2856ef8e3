package com.sap.sdt.util.sdm.api;

/**
 * execMode is inverted: true means the execute flag is not set or the default applies, and false
 * means it is set. Being a Boolean, it may be null.
 */
public interface SDMUnregisterJStartupExecutorIF extends SDMExecutorIF {

    /**
     * Unregister jStartup from the system that was registered before
     * 
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute() throws SDMException;

    /**
     * Query whether the SDM tool execute flag shall be set or not
     * 
     * @return true if the SDM tool execute flag shall not be set or if default
     *         shall be used, false otherwise.
     */
    Boolean isExecMode();

    /**
     * Set whether the SDM tool execute flag shall be set or not
     * 
     * @param execMode true if the SDM tool execute flag shall not be set or if
     *        default shall be used, false otherwise.
     */
    void setExecMode(Boolean execMode);
}
