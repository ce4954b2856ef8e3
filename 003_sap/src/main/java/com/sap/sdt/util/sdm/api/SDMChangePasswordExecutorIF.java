package com.sap.sdt.util.sdm.api;

/**
 * The current password comes from setPassword, not from execute. execute takes only the new
 * password, so set the current one first.
 */
public interface SDMChangePasswordExecutorIF extends SDMExecutorIF {

    /**
     * Change the SDM password
     * 
     * @param newPassword the new SDM password
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(String newPassword) throws SDMException;

    /**
     * Get the new SDM password
     * 
     * @return new SDM password
     */
    String getNewPassword();

    /**
     * Get the SDM password
     * 
     * @return SDM password
     */
    String getPassword();

    /**
     * Set the SDM password
     * 
     * @param password SDM password
     */
    void setPassword(String password);
}
