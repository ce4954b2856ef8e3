package com.sap.sdt.util.sdm.api;

import com.sap.sdt.util.sdm.api.SDMConstants.DeployMode;
import com.sap.sdt.util.sdm.api.SDMConstants.OnError;
import com.sap.sdt.util.sdm.api.SDMConstants.UpdateVersions;

/**
 * The name is read according to deployMode. It is a file name for file (sap file) and list (cmp
 * file), and a software type name for softwaretype. Update versions and error behaviour are not
 * arguments of execute, so set them before calling it.
 */
public interface SDMDeployExecutorIF extends SDMExecutorIF {

    /**
     * Deploy
     * 
     * @param deployMode deployment mode like defined in the installation files
     * @param name filename or software type name
     * @return result/response from SDM
     * @throws SDMException SDM error
     */
    SDMResultIF execute(DeployMode deployMode, String name)
            throws SDMException;

    /**
     * Get the deployment mode like defined in the installation files
     * 
     * @return deployment mode
     */
    DeployMode getDeployMode();

    /**
     * Get the filename or software type name
     * 
     * @return filename or software type name
     */
    String getName();

    /**
     * Set the update mode like defined in the installation files
     * 
     * @param updateMode update version
     */
    void setUpdateVersions(UpdateVersions updateMode);

    /**
     * Get the update mode like defined in the installation files
     * 
     * @return update mode
     */
    UpdateVersions getUpdateVersions();

    /**
     * Set the behavior on deployment errors
     * 
     * @param onErrorMode action taken on error while deploying
     */
    void setOnError(OnError onErrorMode);

    /**
     * Get the behavior on deployment errors
     * 
     * @return action taken on error while deploying
     */
    OnError getOnError();
}
