package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.sdm.api.SDMConstants.SystemComponentStateMode;

/**
 * The mode is an argument of execute; no setter for it is declared.
 */
public interface SDMSystemComponentStateExecutorIF extends SDMExecutorIF {

    /**
     * Set the SystemComponentProperty "status" and the component activation
     * status
     * 
     * @param syncMode mode for setting the state properties
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(SystemComponentStateMode syncMode) throws SDMException;

    /**
     * Get the mode for setting the state properties
     * 
     * @return mode for setting the state properties
     */
    SystemComponentStateMode getSystemComponentStateMode();
}
