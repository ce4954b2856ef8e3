package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;

/**
 * class WebApplicationData - contains information about an application that contains web modules
 */
public class WebApplicationData extends ApplicationData
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/WebApplicationData.java#1 $";

    /**
     * the wrapper of the 'web/servlet_jsp' schema configuration of the web application
     */
    private Configuration warRoot = null;

    private Configuration sourceWarRoot = null;

    /**
     * the name for the zip file that contains the web application
     */
    private String archiveName = null;

    private String sourceArchiveName = null;

    /**
     * constructor that creates an instance of this class, and initializes
     * its properties, with default values
     * @param policyName the name of the security policy configuration corresponding to this component
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if component fails to initialize properly
     */
    public WebApplicationData(String policyName) throws ConfigurationException
    {
        // Type 2 is the code that SecurityMigrationHelper dispatches to the web merge.
        super((byte) 2, policyName);
    }

    /**
     * gets the zip name for the web application
     * @param source get information for source sdu or target sdu
     * @returns the zip name for the web application. can return null if archive name could not be determined
     */
    public String getArchiveName(boolean source)
    {
        // The value is cached separately for each value of source. A null result is not cached, so
        // a failed lookup is retried on the next call.
        String name = source ? sourceArchiveName : archiveName;
        if (name == null)
        {
            try
            {
                name = WebApplicationHelper.getApplicationArchiveName(this, source);
                if (source)
                    sourceArchiveName = name;
                else
                    archiveName = name;
            }
            catch (ConfigurationException e)
            {
                // The failure is only logged, and the caller sees null.
                LogHelper.log(e);
            }
        }
        return name;
    }

    /**
     * gets the wrapper for the web application
     * @param source get information for source sdu or target sdu
     * @returns the wrapper for the web application, or null if not found
     */
    public Configuration getWarRoot(boolean source)
    {
        // The same caching rule applies as for the archive name: one cached root per side.
        Configuration root = source ? sourceWarRoot : warRoot;
        if (root == null)
        {
            try
            {
                root = WebApplicationHelper.getApplicationWarRoot(this, source);
                if (source)
                    sourceWarRoot = root;
                else
                    warRoot = root;
            }
            catch (ConfigurationException e)
            {
                LogHelper.log(e);
            }
        }
        return root;
    }

    /**
     * gives text representation of this object
     */
    public String toString()
    {
        return "[WEB: " + getPolicyName() + "]";
    }

};
