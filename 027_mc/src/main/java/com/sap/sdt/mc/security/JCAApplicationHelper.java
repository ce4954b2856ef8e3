/*
 * Handles connector application components. Both saveConfiguration and mergeConfiguration only log
 * that the component is unsupported and change no configuration. getJCAApplication is the filter
 * that decides which policies this helper receives.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;

public class JCAApplicationHelper extends ApplicationHelper {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/JCAApplicationHelper.java#1 $";

    public static void saveConfiguration(JCAApplicationData component)
            throws ConfigurationException {
        LogHelper.log("processing JCA Application component " + component
                + " not supported yet!");
    }

    public static void mergeConfiguration(JCAApplicationData component) {
        LogHelper.log("processing JCA Application component " + component
                + " not supported yet!");
    }

    /**
     * Keeps the component only if its path starts with the source or target prefix plus "apps/"
     * and ends with "/connector". If constructing it or reading its path throws
     * ConfigurationException, the error is logged and null is returned.
     */
    static JCAApplicationData getJCAApplication(String policyName,
            boolean source) {
        try {
            JCAApplicationData result = new JCAApplicationData(policyName);
            String path = result.getConfiguration(source);
            return path
                    .startsWith((source ? ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX
                            : ConfigurationHelper.TARGET_CONFIGURATION_PREFIX)
                            + "apps/")
                    && path.endsWith("/connector") ? result : null;
        } catch (ConfigurationException ce) {
            LogHelper.log(ce);
        }
        return null;
    }
}
