package com.sap.sdt.jspm.deployment.deploy.engine;

import com.sap.sdt.j2ee.model.J2EEDataModelIF;
import com.sap.sdt.ucp.model.JumpDataModelIF;

/**
 * OperateCluster properties - state and values object.
 */

public class OperateClusterProperties
{

    /**
     * RCS information
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/deploy/engine/OperateClusterProperties.java#1 $";


    /**
     * <p>
     * The J2EE data model.
     * </p>
     */
    private J2EEDataModelIF j2eeDataModel;

    /**
     * <p>
     * The jump data model.
     * </p>
     */
    private JumpDataModelIF jumpDataModel;

    /**
     * <p>
     * The timeout for the system to start
     * </p>
     */
    private int systemStartTimeout;

    /**
     * <p>
     * The timeout for the services to start
     * </p>
     */
    private int servicesStartTimeout;

    /**
     * <p>
     * Timeout for restarting services
     * </p>
     */
    private int restartServicesTimeout = 540;

    /**
     * <p>
     * Delay time for services to restart
     * </p>
     */
    private int restartServicesDelayTime = 5;

    /**
     * <p>
     * Indicates if a trusted connection shall be used.
     * </p>
     */
    private boolean useTrustedConnection = true;

    /**
     * Gets the j2eeDataModel for this class.
     * 
     * @return Returns the j2eeDataModel.
     */
    public J2EEDataModelIF getJ2eeDataModel()
    {
        // Null until setJ2eeDataModel is called.
        return this.j2eeDataModel;
    }

    /**
     * Sets the j2eeDataModel for this class.
     *   
     * @param dataModel The j2eeDataModel to set.
     */
    public void setJ2eeDataModel(J2EEDataModelIF dataModel)
    {
        this.j2eeDataModel = dataModel;
    }

    /**
     * Gets the jumpDataModel for this class.
     * 
     * @return Returns the jumpDataModel.
     */
    public JumpDataModelIF getJumpDataModel()
    {
        // Null until setJumpDataModel is called.
        return jumpDataModel;
    }

    /**
     * Sets the jumpDataModel for this class.
     * 
     * @param jumpDataModel The jumpDataModel to set.
     */
    public void setJumpDataModel(JumpDataModelIF jumpDataModel)
    {
        this.jumpDataModel = jumpDataModel;
    }

    /**
     * Gets the systemStartTimeout for this class.
     * 
     * @return Returns the systemStartTimeout.
     */
    public int getSystemStartTimeout()
    {
        // Zero until setSystemStartTimeout is called, because the field has no initializer.
        return systemStartTimeout;
    }

    /**
     * Sets the systemStartTimeout for this class.
     * 
     * @param systemStartTimeout The systemStartTimeout to set.
     */
    public void setSystemStartTimeout(int systemStartTimeout)
    {
        this.systemStartTimeout = systemStartTimeout;
    }

    /**
     * Gets the servicesStartTimeout for this class.
     * 
     * @return Returns the servicesStartTimeout.
     */
    public int getServicesStartTimeout()
    {
        // Zero until setServicesStartTimeout is called, because the field has no initializer.
        return servicesStartTimeout;
    }

    /**
     * Sets the servicesStartTimeout for this class.
     *
     * @param timeout The servicesStartTimeout to set.
     */
    public void setServicesStartTimeout(int timeout)
    {
        this.servicesStartTimeout = timeout;
    }

    /**
     * Delay time for services to restart
     * 
     * @return Returns the restartServicesDelayTime.
     */
    public int getRestartServicesDelayTime()
    {
        // Defaults to 5 unless overwritten. The unit is whatever the caller that reads it assumes.
        return restartServicesDelayTime;
    }

    /**
     * Sets the delay time for services to restart
     * @param restartServicesDelayTime The restartServicesDelayTime to set.
     */
    public void setRestartServicesDelayTime(int restartServicesDelayTime)
    {
        this.restartServicesDelayTime = restartServicesDelayTime;
    }

    /**
     * Gets the restartServicesTimeout.
     *   
     * @return Returns the restartServicesTimeout.
     */
    public int getRestartServicesTimeout()
    {
        // Defaults to 540 unless overwritten. The unit is whatever the caller that reads it
        // assumes.
        return restartServicesTimeout;
    }

    /**
     * Sets the restartServicesTimeout for this class.
     * 
     * @param restartServicesTimeout The restartServicesTimeout to set.
     */
    public void setRestartServicesTimeout(int restartServicesTimeout)
    {
        this.restartServicesTimeout = restartServicesTimeout;
    }

    /**
     * Definition of trusted connection.
     * @return true if trusted connection is used, false otherwise.
     */
    public boolean isUseTrustedConnection()
    {
        // Defaults to true, so a trusted connection is used unless the caller switches it off.
        return useTrustedConnection;
    }

    /**
     * Set up option of trusted connection.
     * @param useTrustedConnection is trusted connection.
     */
    public void setUseTrustedConnection(boolean useTrustedConnection)
    {
        // Stores the flag as given; nothing is checked here.
        this.useTrustedConnection = useTrustedConnection;
    }

}
