package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.sdm.api.SDMConstants.ShutdownMode;

/**
 * shutdownTimeout is an int in milliseconds, for example 60000 for one minute. Host name, password
 * and mode come from setters and must be set before execute. The GUI port has only a getter.
 */
public interface SDMShutdownExecutorIF extends SDMExecutorIF {

    /**
     * Shutdown SDM
     * 
     * @param shutdownTimeout timeout in milliseconds for waiting for shutdown
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(int shutdownTimeout) throws SDMException;

    /**
     * Get the SDM GUI port which is used for the SL Toolset
     * 
     * @return SDM GUI port
     */
    int getSdmGuiPort();

    /**
     * Get the SDM host name
     * 
     * @return SDM host name
     */
    String getSdmHostName();

    /**
     * Set the SDM host name
     * 
     * @param hostname SDM host name
     */
    void setSdmHostName(String hostname);

    /**
     * Get the SDM password
     * 
     * @return SDM password
     */
    String getPassword();

    /**
     * Set the SDM password
     * 
     * @param password
     *            SDM password
     */
    void setPassword(String password);

    /**
     * Get the mode in which the SDM shall be shutdowned
     * 
     * @return shutdown mode
     */
    ShutdownMode getShutdownMode();

    /**
     * Set the mode in which the SDM shall be shutdowned
     * 
     * @param mode shutdown mode
     */
    void setShutdownMode(ShutdownMode mode);
}
