// Stand-in for com.sap.engine.frame.core.configuration.ConfigurationException (failure of the
// configuration manager), written from its callers in 015_jmt, 027_mc, 033_serviceframework (caught
// everywhere, cast to com.sap.exception.BaseException for getMessage in 027_mc switching and
// systemcopy controllers). Thrown by the file-backed store of
// com.sap.engine.core.configuration.bootstrap.ConfigurationManagerBootstrapImpl.
package com.sap.engine.frame.core.configuration;

import com.sap.exception.BaseException;
import com.sap.localization.ResourceAccessor;
import com.sap.tc.logging.Location;

public class ConfigurationException extends BaseException {

    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message) {
        super((Location) null, (ResourceAccessor) null, message, (Object[]) null, (Throwable) null);
    }

    public ConfigurationException(String message, Throwable cause) {
        super((Location) null, (ResourceAccessor) null, message, (Object[]) null, cause);
    }
}
