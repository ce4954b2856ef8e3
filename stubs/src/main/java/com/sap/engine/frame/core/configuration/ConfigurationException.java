// Stand-in for com.sap.engine.frame.core.configuration.ConfigurationException (failure of the
// configuration manager), written from its callers in 015_jmt, 027_mc, 033_serviceframework (caught
// everywhere, cast to com.sap.exception.BaseException for getMessage in 027_mc switching and
// systemcopy controllers). Thrown by the file-backed store of
// com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl.
package com.sap.engine.frame.core.configuration;

import com.sap.exception.BaseException;

public class ConfigurationException extends BaseException {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message) {
        super(null, null, message, null, null);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(null, null, message, null, cause);
    }
}
