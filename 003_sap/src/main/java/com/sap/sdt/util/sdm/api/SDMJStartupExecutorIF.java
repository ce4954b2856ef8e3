package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.sdm.api.SDMConstants.JStartupMode;

/**
 * execute takes no arguments, so set the mode, integrated or standalone, before calling it.
 */
public interface SDMJStartupExecutorIF extends SDMExecutorIF {

    /**
     * Perform an jstartup operation
     * 
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute() throws SDMException;

    /**
     * Get the jStartup mode
     * 
     * @return jStartup mode
     */
    JStartupMode getJStartupMode();

    /**
     * Set the jStartup mode
     * 
     * @param mode jStartup mode
     */
    void setJStartupMode(JStartupMode mode);
}
