package com.sap.sdt.krn.inst;

import com.sap.sdt.util.progress.LoggableProgressInfoProviderIF;

/**
 * Provides methods for controlling stand-alone Enqueue Service, 
 * Java Central Services, common central instances with CEN and JC.
 */
public interface InstanceControllerIF extends LoggableProgressInfoProviderIF {

	
    /**
     * In the shown implementations both values come from the instance profile. They appear as
     * message parameters when start, stop or check fails.
     */
    String getHostname();
    String getInstanceName();
    
    /**
     * Checks whether the instance kernel is available
     * @throws InstanceCheckException if an error occurred during check
     */
    void checkInstance() throws InstanceCheckException;

    /**
     * @return number of work items required to check the instance. May be used for progress indication.
     */
    int getNumberItemsToCheck();
    
    /**
     * @return number of work items required to restart the instance. May be used for progress indication.
     */
    int getNumberItemsToRestart();

    /**
     * Starts the instance.
     * @throws InstanceStartException if an error occurred during instance start
     */
    void startInstance() throws InstanceStartException;
    
    
    /**
     * Stops the instance. Instance's progress messages will be part of the message log
     * @throws InstanceStopException if an error occurred during instance stop
     */
    void stopInstance() throws InstanceStopException;

    /**
     * Restart service of an instance represented by this controller.
     * @throws InstanceServiceException if an error occurred during instance restart
     */
    void restartService() throws InstanceServiceException;
    
}
