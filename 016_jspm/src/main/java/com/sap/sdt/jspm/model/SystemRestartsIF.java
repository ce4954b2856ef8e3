/*
 * Declares a data-model element that records system starts, shutdowns and restarts as arrays of
 * process intervals. Each of the three kinds has its own markBegin and markEnd methods.
 */
package com.sap.sdt.jspm.model;

import com.sap.sdt.tools.model.DataModelElementIF;

public interface SystemRestartsIF extends DataModelElementIF {

    /**
     * Key names for the three interval lists; each matches one of the getters below.
     */
    static final String SYSTEM_STARTS = "SystemStarts";
    static final String SYSTEM_SHUTDOWNS = "SystemShutdowns";
    static final String SYSTEM_RESTARTS = "SystemRestarts";


    ProcessIntervalIF[] getSystemStarts();
    
    ProcessIntervalIF[] getSystemShutdowns();
    
    ProcessIntervalIF[] getSystemRestarts();

    void markBeginSystemStart();

    void markEndSystemStart();
    
    void markBeginSystemShutdown();
    
    void markEndSystemShutdown();
    
    void markBeginSystemRestart();
    
    void markEndSystemRestart();
}
