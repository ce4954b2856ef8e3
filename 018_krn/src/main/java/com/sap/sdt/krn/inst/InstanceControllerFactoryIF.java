package com.sap.sdt.krn.inst;

import com.sap.sdt.tools.prof.InstanceProfileIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.progress.ProgressInfoObserverIF;

/**
 * Factory interface for creating instances of type {@link InstanceControllerIF}.
 */
public interface InstanceControllerFactoryIF {

    /**
     * @param pf instance profile
     * @param log logging instance to use by the instance controller
     * @return an {@link InstanceControllerIF} implementation for the specified instance profile
     */
    InstanceControllerIF getInstanceController(InstanceProfileIF pf, LoggerIF log);
    
    /**
     * @param pf instance profile
     * @param log logging instance to use by the instance controller
     * @param piObserver info observer to use by the instance controller for observing progress information
     * @return an {@link InstanceControllerIF} implementation for the specified instance profile
     */
    InstanceControllerIF getInstanceController(InstanceProfileIF pf, LoggerIF log,
            ProgressInfoObserverIF piObserver);
    
    /**
     * @param pf instance profile
     * @param log logger to use
     * @return checker for instance startup monitoring
     */
    InstanceUpCheckerIF getInstanceUpChecker(InstanceProfileIF pf, LoggerIF log);
    
    /**
     * @param pf instance profile
     * @param user user under which the instance processes shall be started/stopped
     * @param password user password
     * @param log logging instance to use by the instance controller
     * @return an {@link InstanceControllerIF} implementation for the specified instance profile
     */
    InstanceControllerIF getInstanceController(InstanceProfileIF pf, 
            String user, String password, LoggerIF log);
    
    /**
     * @param pf instance profile
     * @param user user under which the instance processes shall be started/stopped
     * @param password user password
     * @param log logging instance to use by the instance controller
     * @param piObserver info observer to use by the instance controller for observing progress information
     * @return an {@link InstanceControllerIF} implementation for the specified instance profile
     */
    InstanceControllerIF getInstanceController(InstanceProfileIF pf, 
            String user, String password, LoggerIF log, ProgressInfoObserverIF piObserver);

    /**
     * @param pf instance profile of the instance to be started/stopped
     * @param localProfile instance profile used to communicate with the controlling system
     * @param user user under which the instance processes shall be started/stopped
     * @param password user password
     * @param log logging instance to use by the instance controller
     * @param piObserver info observer to use by the instance controller for observing progress information
     * @return an {@link InstanceControllerIF} implementation for the specified instance profiles
     */
    InstanceControllerIF getInstanceController(InstanceProfileIF pf, 
			InstanceProfileIF localProfile, String user, String password, LoggerIF log,
                    ProgressInfoObserverIF piObserver);
}
