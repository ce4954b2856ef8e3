package com.sap.sdt.jspm.deployment.order;

import java.io.File;

/**
 * Implemented by DeploymentOrderUndeploymentOperation. execute performs at most one list
 * undeployment.
 */
public interface DeploymentOrderUndeploymentOperationIF {

    public static final String INPUT_FILE_PARAM = "inputFile";

    /**
     * Get the undeployment File
     * 
     * @return the undeployment file
     */
    public File getUndeploymentFile();

    /**
     * 
     * @return absolute path of the undeployment file, or an empty string if there is none
     */
    public String getUndeploymentPath();

    /**
     * Execute the undeployment step
     */
    public void execute() throws DeploymentOrderUndeploymentException;

}
