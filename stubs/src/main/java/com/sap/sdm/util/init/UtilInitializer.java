// Stand-in for the initializer of the SDM utilities (com.sap.sdm.util.init.UtilInitializer), called by
// 011_j630 before the SDM archive reader is used. The stand-in reader keeps no global state and logs
// nothing, so there is nothing to set up.
package com.sap.sdm.util.init;

import com.sap.sdm.diag.DiagException;

public final class UtilInitializer {

    private static boolean initialized = false;

    private UtilInitializer() {
    }

    /** Initializes the utilities with a simple log; repeated calls do nothing. */
    public static synchronized void initializeWithSimpleLog() throws DiagException {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
