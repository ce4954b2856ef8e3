package com.sap.sdt.krn.inst;

import com.sap.sdt.trace.LoggingEnabledIF;

/**
 * Checks whether an instance has been started up.
 */
public interface InstanceUpCheckerIF extends LoggingEnabledIF {

    /**
     * Waits until the instance is up or an error occurred.
     * @param intervalInSec interval in seconds between two checks of instance status
     * @param timeOutInMin max nr of minutes to wait before the checker will return regardless of instance status
     * @throws InstanceUpCheckException if an error occurred while instance checking
     * @throws InstanceUpTimeOutException if the instance check times out
     */
    void waitFor(int intervalInSec, int timeOutInMin) throws InstanceUpCheckException,
            InstanceUpTimeOutException;
}
