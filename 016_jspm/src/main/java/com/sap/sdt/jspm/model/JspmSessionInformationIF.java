package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.jspm.deployedsdu.DeployedComponentsProviderIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;

/**
 * Title: JspmSessionInformationIF
 */
public interface JspmSessionInformationIF extends DataModelElementIF
{
    /** Property for external deploy log files. */
    String EXTERNAL_DEPLOY_LOG_FILES = "externalDeployLogFiles";
    /** Property for external validate log files. */
    String EXTERNAL_VALIDATE_LOG_FILES = "externalValidateLogFiles";
    /** Property for session begin time. */
    String SESSION_BEGIN_TIME = "sessionStarted";
    /** Property for session update time. */
    String SESSION_UPDATE_TIME = "sessionUpdated";
    /** Property for the initial components vector. */
    String INITIAL_COMPONENTS_VECTOR = "initialComponentVector";

    /**
     * Returns the external deploy log files of this <code>JspmSessionInformation</code>.
     * 
     * @return the external deploy log files
     */
    SdtFile[] getExternalDeployLogFiles();

    /**
     * Sets the external deploy log files of this <code>JspmSessionInformation</code>.
     * 
     * @param params
     *            the external deploy log files
     */
    void setExternalDeployLogFiles(SdtFile[] params);

    /**
     * Adds the external deploy log files of this <code>JspmSessionInformation</code>.
     * The external deploy log files are added to the ones already contained in
     * this session.
     * 
     * @param params
     *            the external deploy log files that are added
     */
    void addExternalDeployLogFiles(SdtFile[] params);

    /**
     * Appends all files in <code>paths</code> to an array that contains all
     * the files in <code>old</code> to which all files that are not contained
     * in old are appended.
     * 
     * @param paths
     *            the paths of all new files that have to be included in the
     *            deploy log files
     */
    void addExternalDeployLogFiles(String[] paths);

    /**
     * Returns the external validation log files of this <code>JspmSessionInformation</code>.
     * 
     * @return the external validation log files
     */
    SdtFile[] getExternalValidateLogFiles();

    /**
     * Sets the external validation log files of this <code>JspmSessionInformation</code>.
     * 
     * @param params
     *            the external validation log files
     */
    void setExternalValidateLogFiles(SdtFile[] params);

    /**
     * Adds the external validation log files of this <code>JspmSessionInformation</code>.
     * The external validation log files are added to the ones already
     * contained in this session.
     * 
     * @param params
     *            the external validation log files that are added
     */
    void addExternalValidateLogFiles(SdtFile[] params);

    /**
     * Appends all files in <code>paths</code> to an array that contains all
     * the files in <code>old</code> to which all files that are not contained
     * in old are appended.
     * 
     * @param paths
     *            the paths of all new files that have to be included in the
     *            validatelog files
     */
    void addExternalValidateLogFiles(String[] paths);

    /**
     * Marks all of the internal timestamps and indices of this
     * <code>JspmSessionInformation</code>.
     * 
     * @param componentsProvider
     *            the provider of the deployed components
     */
    void initSession(DeployedComponentsProviderIF componentsProvider);

    /**
     * Marks the <code>sessionUpdated</code> timestamp of this
     * <code>JspmSessionInformation</code>.
     * 
     * @param managerAccess
     *            the provider of the deployed components
     */
    void updateSession(DeployedComponentsProviderIF managerAccess);

    /**
     * Returns the beginning of the session.
     * 
     * @return the beginning of the session
     */
    String getSessionStarted();

    /**
     * Returns the time of the last update or save operation.
     * 
     * @return the time of the last update or save operation
     */
    String getSessionUpdated();

    /**
     * Returns the initial components vector of this <code>JspmSessionInformation</code>.
     * 
     * @return initial components vector
     */
    ManagedComponentIF[] getInitialComponentVector();

    /**
     * Returns the components currently reported by the components provider
     * of this session.
     * 
     * @return the last known components
     */
    ManagedComponentIF[] getLastKnownComponentVector();
}
