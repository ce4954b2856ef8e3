package com.sap.sdt.util.sdm.api;

import java.io.File;

/**
 * Only the current password is a String. The new, master and secure store passwords are passed as
 * File objects.
 */
public interface SDMRegisterSecureStoreExecutorIF extends SDMExecutorIF {

    /**
     * Register the secure store
     * 
     * @param password SDM password
     * @param newPassword the new password of the SDM
     * @param masterPassword the MasterPassword to the SL Toolset
     * @param secureStorePasssword the Password for the secure store
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(
    		String password, 
    		File newPassword, 
    		File masterPassword, 
    		File secureStorePasssword) throws SDMException;
}
