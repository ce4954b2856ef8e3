/*
 * Handles plain components as whole configuration subtrees with no descriptor logic.
 * saveConfiguration passes the source path as both copy source and destination, and
 * mergeConfiguration copies the source path onto the target path. getNonApplication decides which
 * policies count as plain.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.ConfigurationException;

/**
 * Plain component.
 */
public class NonApplicationHelper extends ApplicationHelper {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/NonApplicationHelper.java#1 $";

    public static void saveConfiguration(NonApplicationData component)
            throws ConfigurationException {
        LogHelper.log("processing plain component " + component + " ...");
        String path = component.getConfiguration(true);
        ConfigurationHelper.copy(path, path, true);
    }

    public static void mergeConfiguration(NonApplicationData component)
            throws ConfigurationException {
        LogHelper.log("processing plain component " + component + " ...");
        
        ConfigurationHelper.copy(component.getConfiguration(true),
                component.getConfiguration(false), true);
    }

    /**
     * Accepts a component whose path is non-empty and starts with the source or target prefix,
     * depending on source. An empty path, a foreign prefix, or a ConfigurationException (which is
     * logged) yields null.
     */
    static NonApplicationData getNonApplication(String policyName,
            boolean source) {
        try {
            NonApplicationData result = new NonApplicationData(policyName);
            if (result.getConfiguration(source).length() > 0) {
                return result
                        .getConfiguration(source)
                        .startsWith(
                                (source ? ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX
                                        : ConfigurationHelper.TARGET_CONFIGURATION_PREFIX)) ? result
                        : null;
            }
        } catch (ConfigurationException ce) {
            LogHelper.log(ce);
        }
        return null;
    }
}
