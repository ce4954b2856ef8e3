package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.sdm.api.SDMConstants.J2eeEngineStartStopMode;

/**
 * Mode and timeout are not arguments of execute and must be set beforehand. The timeout is a long
 * in milliseconds, for example 300000 for five minutes.
 */
public interface SDMJ2eeEngineStartStopExecutorIF extends SDMExecutorIF {

    /**
     * Start, stop or restart with the J2EE Engine
     * 
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute() throws SDMException;

    /**
     * Set the mode in which the J2EE Engine shall be started or stopped
     * 
     * @param mode start and stop mode
     */
    void setJ2eeEngineStartStopMode(J2eeEngineStartStopMode mode);

    /**
     * Get the mode in which the J2EE Engine shall be started or stopped
     * 
     * @return start and stop mode
     */
    J2eeEngineStartStopMode getJ2eeEngineStartStopMode();

    /**
     * Set the timeout for start or stop the J2EE Engine in milliseconds
     * 
     * @param timeout timeout in milliseconds
     */
    void setTimeoutInMilliSeconds(long timeout);

    /**
     * Get the timeout for start or stop the J2EE Engine in milliseconds
     * 
     * @return timeout in milliseconds
     */
    long getTimeoutInMilliSeconds();
}
