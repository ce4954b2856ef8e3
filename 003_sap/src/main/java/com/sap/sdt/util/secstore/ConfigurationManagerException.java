package com.sap.sdt.util.secstore;

import com.sap.sdt.util.diag.DiagException;

/**
 * This exception is thrown if a configuration cannot be read through the configuration manager.
 */
public class ConfigurationManagerException
    extends SecureStoreException
{
    /**
     * Constructor.
     *
     * @param configPath path of the configuration that was accessed
     * @param e  Child (caused by) exception
     */
    public ConfigurationManagerException(String configPath, DiagException e)
    {
        // The configuration path fills {0} of MSEC_0012.
        super(MSEC_0012, new String[] { configPath }, e);
    }
}
