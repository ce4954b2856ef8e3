package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.frame.core.configuration.NameNotFoundException;
import com.sap.engine.lib.xml.StandardDOMParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Helper class to work with Web Applications, and migrate security constrants
 */
public class WebApplicationHelper extends ApplicationHelper
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/WebApplicationHelper.java#1 $";

    /**
     * save infomration about non-requested policy configuration
     * other than security roles. In all cases this could be the entire non-requested configuration
     * @param component the web application whose configuration is being saved
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if configuration could not be saved
     */
    public static void saveConfiguration(WebApplicationData component) throws ConfigurationException
    {
        LogHelper.log("processing " + "Web Application component " + component + "...");
        String sourcePath = component.getConfiguration(true);
        String securityRolesPath = sourcePath + "/security/roles";
        // The war root is the "servlet_jsp" sibling of the component's own configuration.
        String archivePath       = component.getWarRoot(true).getPath();

        //  copy the security roles and the archive contents as-is
        
        ConfigurationHelper.copy(securityRolesPath, securityRolesPath, true);
        ConfigurationHelper.copy(archivePath, archivePath, false);

        //  copy any properties in the containing application
        int index = sourcePath.indexOf('/');
        // The third '/' ends the application path. For "p/q/r/s" the index is 5, giving "p/q/r".
        index = sourcePath.indexOf('/', index+1);
        index = sourcePath.indexOf('/', index+1);

        if (index > 0)
        {
            String applicationpath = sourcePath.substring(0, index);
            ConfigurationHelper.copy(applicationpath, applicationpath, false);
        }

    }


    /**
     * merges information about non-requested policy configuration other than security roles. 
     * In all cases this could be the entire non-requested configuration
     * @param component the web application whose configuration is being merged
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if configuration could not be saved
     */
    public static void mergeConfiguration(WebApplicationData component) throws ConfigurationException
    {
        LogHelper.log("processing " + "Web Application component " + component + "...");
        String sourcePath = component.getConfiguration(true);
        String targetPath = component.getConfiguration(false);
        NodeList securityRoles = null;

        // Get the default security roles
        try
        {
            // The target's defaults are read first. If they are missing or unreadable, the whole
            // source configuration is copied instead.
            securityRoles = getDefaultWebSecurityRoleMapping(component, false);
        }
        catch (ConfigurationException ce)
        {
            LogHelper.log(ce);
            securityRoles = null;
        }

        // Move changed security roles from source and merge
        // them into target.
        
        if (securityRoles != null)
        {
            // in case defaults do not exist in source:
            // pass in same security roles - since source does
            // not have defauts, the entire node-list will be copied over
            NodeList defaultSourceRoles = getDefaultWebSecurityRoleMapping(component, true);
            if (defaultSourceRoles != null)
            {
                DescriptorParser.moveChangedSecurityRoles(defaultSourceRoles,
                                                      securityRoles,
                                                      sourcePath + "/security/roles",
                                                      targetPath + "/security/roles");
            }
            else // source did not have default values
            {
                LogHelper.log("source did not have defaults. copying changed ones");
                // With the target roles passed as both defaults and current values, every role
                // differing from the target defaults is treated as changed.
                DescriptorParser.moveChangedSecurityRoles(securityRoles,
                                                      securityRoles,
                                                      sourcePath + "/security/roles",
                                                      targetPath + "/security/roles");

            }
            // copy additional security roles in source to target
            DescriptorParser.moveAdditionalSecurityRoles(defaultSourceRoles,
                                                     securityRoles,
                                                     sourcePath + "/security/roles",
                                                     targetPath + "/security/roles");
        }
        // no defaults in target: copy the whole configuration from source
        else
        {
            LogHelper.log(component.toString() + " does not have defaults. copying from source release");
            // Without target defaults, nothing can be compared, so the source replaces the target
            // configuration as a whole.
            ConfigurationHelper.copy(sourcePath, targetPath, true);
        }
    }

    /**
     * looks up a property, also matching keys whose '/' characters are escaped as '_'
     * @param key the property key
     * @param properties the properties to search
     * @returns the property value, or null if none matches
     */
    private static String getPropertiesWithEscapedKey(String key, Properties properties)
    {
        // Check if key contains the escape character already
        String result = properties.getProperty(key);
        // An exact match wins before any escaping is tried.
        if (result == null)
        {
            key = key.replace('/', '_');
        }
        else return result;

        // compare against the escaped form of every key of the ApplicationProperties
        Enumeration enumeration = properties.keys();
        String enumKey=null;
        while (enumeration.hasMoreElements())
        {
            enumKey = (String) enumeration.nextElement();
            // Escaped forms are compared in both directions. For example, "web:a/b" matches a
            // stored key "web:a/b" or "web:a_b". Hashtable order decides which key is used if
            // several escape to the same string.
            if (key.equals(enumKey.replace('/', '_')))
            {
                result = properties.getProperty(enumKey);
                return result;
            }
        }

        // A last path segment "_default" becomes name "/default" and key "web:_default". Its value
        // is stored under "web:/".
        if ("web:_default".equals(key))
        {
            result = properties.getProperty("web:/");
        }

        return result;
    }

    /**
     * return the security role mapping for the web module. 
     * These are contained in the web-j2ee-engine.xml file
     * @param component the web application
     * @returns A NodeList with all the security-role-map elements in it. If there are no security roles defined
     *  in the web-j2ee-engine.xml, or it cannot be read, this method will return null.
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if the archive cannot be looked up
     */
    private static NodeList getDefaultWebSecurityRoleMapping(WebApplicationData component, boolean source) throws ConfigurationException
    {
        final String WEB_J2EE_ENGINE = "WEB-INF/web-j2ee-engine.xml";
        Configuration warRoot = component.getWarRoot(source);
        String archiveName = component.getArchiveName(source);

        // The archive is read from the configuration's file entry named by archiveName.
        if (warRoot != null && warRoot.existsFile(archiveName))
        {
            ZipFile zip = null;
            try
            {
                zip = new ZipFile(ConfigurationHelper.readFile(warRoot, archiveName));
                ZipEntry xmlEntry = zip.getEntry(WEB_J2EE_ENGINE);
                if (xmlEntry != null)
                {
                    InputStream xmlis = zip.getInputStream(xmlEntry);
                    StandardDOMParser parser = new StandardDOMParser();
                    final Document document = parser.parse(xmlis);
                    NodeList list = document.getElementsByTagName("security-role-map");
                    // An empty list is reported as null, so callers treat "no role maps" the same
                    // as "no descriptor".
                    if (list.getLength()>0)
                    {
                        return list;
                    }
                    else
                    {
                        LogHelper.log("security-role-map not found in "+WEB_J2EE_ENGINE);
                    }
                }
                else
                {
                    LogHelper.log(WEB_J2EE_ENGINE+" not found in zip file");
                }
            }
            catch(Exception e)
            {
                // Any failure while opening the zip or parsing the XML is printed and ends in
                // null. A broken archive therefore behaves like one without defaults.
                e.printStackTrace();
            }
            finally
            {
                if (zip != null)
                {
                    try
                    {
                        zip.close();
                    }
                    catch (IOException ioe)
                    {
                        LogHelper.log(ioe);
                    }
                }
            }
        }
        else if (warRoot != null)
        {
            LogHelper.log("war archive named "+archiveName+" not found in "+ warRoot.getPath());
        }
        else
        {
            LogHelper.log("war archive's location not found!");
        }
        return null;
    }

    /**
     * determine the web application corresponding to the given configuration
     * @param policyName the policy configuration name (source or target)
     * @param source get information for source sdu or target sdu
     * @returns the web application corresponding to the given configuration
     */
    static WebApplicationData getWebApplication(String policyName, boolean source)
    {
        try
        {
            WebApplicationData result = new WebApplicationData(policyName);
            // A component counts as a web application only if it lies under the "apps/" prefix of
            // its side and its archive name resolves. This call also fills the archive name cache.
            if (!result.getConfiguration(source).startsWith((source ? ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX : ConfigurationHelper.TARGET_CONFIGURATION_PREFIX) + "apps/") || result.getArchiveName(source) == null )
                return null;

            return result;
        }
        catch (ConfigurationException ce)
        {
            LogHelper.log(ce);
            return null;
        }
    }

    /**
     * determine the zip name for the web application
     * @param component the web component
     * @param source get the web application archive name of source sdu or target sdu
     * @returns the name for the war file if one could be determined
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if configuration does not exist
     */
    static String getApplicationArchiveName(WebApplicationData component, boolean source) throws ConfigurationException
    {
        Configuration applicationRoot = null;
        try
        {
            String path = component.getConfiguration(source);

            // The source prefix length is stripped for target paths too. The target prefix must
            // have the same length.
            path = path.substring(ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX.length());

            int index = path.indexOf('/');
            index = path.indexOf('/', index+1);
            // The third '/' after the prefix ends the application path. For "apps/v/app/web" the
            // index is 10, giving "apps/v/app".
            index = path.indexOf('/', index+1);
            if (index < 0)
            {
                // invalid application component
                LogHelper.log("path '" + path + "' is too short for a Web application component!");
                return null;
            }

            // re-add the configuration prefix

            path = (source ? ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX : ConfigurationHelper.TARGET_CONFIGURATION_PREFIX) + path;

            // The index was taken without the prefix, so the prefix length is added back.
            String applicationPath = path.substring(0, index+ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX.length());
            applicationRoot = (source ? ConfigurationHelper.getSourceConfiguration(applicationPath) : ConfigurationHelper.getTargetConfiguration(applicationPath));
            if (applicationRoot != null)
            {
                // A missing ApplicationProperties entry raises NameNotFoundException, which is
                // caught below and yields null.
                Properties properties = (Properties)applicationRoot.getConfigEntry("PROPS_STR_STR:ApplicationProperties");

                index = path.lastIndexOf('/');
                // The last segment is un-escaped: "a_b" becomes "a/b", and the lookup key is then
                // "web:a/b".
                String name = path.substring(index+1).replace('_', '/');

                String warName = getPropertiesWithEscapedKey("web:" + name, properties);

                if (warName != null)
                {
                    return warName;
                }
                else
                {
                    LogHelper.log(" " + name + " " + properties + " " + warName);
                }
            }
            else
            {
                LogHelper.log(" application root not found! path " + applicationPath);
            }
        }
        catch (NameNotFoundException e)
        {
            if (applicationRoot != null)
                LogHelper.log(" no application properties found in " + applicationRoot.getPath());
        }
        return null;
    }

    /**
     * determine the wrapper for the 'web/servlet_jsp' location corresponding to the given web application
     * @param component the web application
     * @param source get the web application's wrapper from source sdu or target sdu
     * @returns the wrapper for the 'web/servlet_jsp' location corresponding to the given web application
     * @exception com.sap.engine.frame.core.configuration.ConfigurationException if configuration does not exist
    */
    static Configuration getApplicationWarRoot(WebApplicationData component, boolean source) throws ConfigurationException
    {
        String configuration = component.getConfiguration(source);
        int index = configuration.lastIndexOf('/');
        // The last segment is replaced, so ".../x/y" becomes ".../x/servlet_jsp". A path with no
        // '/' makes substring throw.
        String servlet_jsp = configuration.substring(0, index) + "/servlet_jsp";
		return (source ? ConfigurationHelper.getSourceConfiguration(servlet_jsp) : ConfigurationHelper.getTargetConfiguration(servlet_jsp));
    }

}
