// Stand-in for com.sap.engine.frame.core.configuration.NameNotFoundException: a configuration,
// config entry, file entry or property entry of the given name does not exist. Written from its
// callers in 015_jmt (CfgUtilsImpl, SFUtilsImpl), 027_mc and 033_serviceframework, which catch it
// to create what is missing.
package com.sap.engine.frame.core.configuration;

public class NameNotFoundException extends ConfigurationException {

    private static final long serialVersionUID = 1L;

    public NameNotFoundException(String message) {
        super(message);
    }
}
