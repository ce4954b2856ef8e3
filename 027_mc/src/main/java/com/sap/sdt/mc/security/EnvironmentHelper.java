/*
 * Loads the name of the active user store from the target configuration's security/userstores
 * entry the first time it is needed, and caches it in a static field.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;

public class EnvironmentHelper {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/EnvironmentHelper.java#1 $";

    private static String activeUserStore = null;

    public static String getActiveUserStore() {
        if (activeUserStore == null) {
            try {
                activeUserStore = (String) ConfigurationHelper
                        .getTargetConfiguration("security/userstores")
                        .getConfigEntry("active_userstore");
                LogHelper.log("active user store is " + activeUserStore);
            } catch (ConfigurationException ce) {
                LogHelper.log(ce);
            }
        }
        return activeUserStore;
    }
}
