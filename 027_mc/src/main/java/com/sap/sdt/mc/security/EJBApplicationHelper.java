/*
 * Handles EJB application components during security migration, driven by the source and target
 * configuration paths of an EJBApplicationData. mergeConfiguration reads the security-role-map
 * defaults from META-INF/ejb-j2ee-engine.xml inside each release's jar and hands them to
 * DescriptorParser, which moves role mappings under security/roles. When the target has no
 * defaults, it copies the whole component instead. getEJBApplication accepts only policies whose
 * path looks like an EJB jar, and the archive name and jar root helpers derive their values from
 * that same path for EJBApplicationData to cache.
 */
package com.sap.sdt.mc.security;

import com.sap.engine.frame.core.configuration.Configuration;
import com.sap.engine.frame.core.configuration.ConfigurationException;
import com.sap.engine.lib.xml.StandardDOMParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class EJBApplicationHelper extends ApplicationHelper {

    public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jmt/630_VAL_REL/src/_mc/java/com/sap/sdt/mc/security/EJBApplicationHelper.java#1 $";

    /**
     * Passes the security roles path and the jar root path as both source and destination of
     * ConfigurationHelper.copy; the third argument is true for the roles and false for the jar
     * root.
     */
    public static void saveConfiguration(EJBApplicationData component)
            throws ConfigurationException {
        LogHelper.log("processing EJB Application component " + component
                + "...");
        String sourcePath = component.getConfiguration(true);
        String securityRolesPath = sourcePath + "/security/roles";
        String archivePath = component.getJarRoot(true).getPath();
        ConfigurationHelper.copy(securityRolesPath, securityRolesPath, true);
        ConfigurationHelper.copy(archivePath, archivePath, false);
    }

    public static void mergeConfiguration(EJBApplicationData component)
            throws ConfigurationException {
        LogHelper.log("processing EJB Application component " + component
                + "...");
        String sourcePath = component.getConfiguration(true);
        String targetPath = component.getConfiguration(false);
        // migrate role defaults
        NodeList targetSecurityRoles = null;
        // A ConfigurationException while reading the target defaults is logged and treated as "no
        // defaults". The source lookup below is not caught, so its ConfigurationException reaches
        // the caller.
        try {
            targetSecurityRoles = getDefaultEJBSecurityRoleMapping(component,
                    false);
        } catch (ConfigurationException ce) {
            LogHelper.log(ce);
            targetSecurityRoles = null;
        }
        if (targetSecurityRoles != null) {
            NodeList defaultSourceRoles = getDefaultEJBSecurityRoleMapping(
                    component, true);
            if (defaultSourceRoles != null) {
                // source did have defaults. move changed to the target
                // release
                DescriptorParser.moveChangedSecurityRoles(defaultSourceRoles,
                        targetSecurityRoles, sourcePath + "/security/roles",
                        targetPath + "/security/roles");
            } else {
                LogHelper
                        .log("source did not have defaults. copying changed ones");
                DescriptorParser.moveChangedSecurityRoles(targetSecurityRoles,
                        targetSecurityRoles, sourcePath + "/security/roles",
                        targetPath + "/security/roles");
            }
            // move additional roles mappings to the target
            DescriptorParser.moveAdditionalSecurityRoles(defaultSourceRoles,
                    targetSecurityRoles, sourcePath + "/security/roles",
                    targetPath + "/security/roles");
        } else {
            LogHelper
                    .log(component.toString()
                            + " does not have defaults. copying from source release");
            ConfigurationHelper.copy(sourcePath, targetPath, true);
        }
    }

    /**
     * Returns the security-role-map elements of the descriptor in the jar, or null when the jar
     * root or archive is missing, the descriptor or element is absent, or any exception occurs.
     * Such exceptions are printed to standard error rather than sent to LogHelper. The list
     * belongs to the parsed document, which is fully built before the zip is closed in finally.
     */
    private static NodeList getDefaultEJBSecurityRoleMapping(
            EJBApplicationData component, boolean source)
            throws ConfigurationException {
        Configuration jarRoot = component.getJarRoot(source);
        String archiveName = component.getArchiveName(source);
        if ((jarRoot != null) && jarRoot.existsFile(archiveName)) {
            ZipFile zip = null;
            try {
                zip = new ZipFile(ConfigurationHelper.readFile(jarRoot,
                        archiveName));
                ZipEntry xmlEntry = zip.getEntry("META-INF/ejb-j2ee-engine.xml");
                if (xmlEntry != null) {
                    InputStream xmlis = zip.getInputStream(xmlEntry);
                    StandardDOMParser parser = new StandardDOMParser();
                    Document document = parser.parse(xmlis);
                    NodeList list = document
                            .getElementsByTagName("security-role-map");
                    if (list.getLength() > 0) {
                        return list;
                    } else {
                        LogHelper
                                .log("security-role-map not found in ejb-j2ee-engine.xml");
                    }
                } else {
                    LogHelper
                            .log("META-INF/ejb-j2ee-engine.xml not found in zip file");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (zip != null) {
                    try {
                        zip.close();
                    } catch (IOException ioe) {
                        LogHelper.log(ioe);
                    }
                }
            }
        } else {
            if (jarRoot != null) {
                LogHelper.log("jar archive named " + archiveName
                        + " not found in " + jarRoot.getPath());
            } else {
                LogHelper.log("jar archive's location not found!");
            }
        }
        return null;
    }

    static EJBApplicationData getEJBApplication(String policyName, boolean source) {
        try {
            EJBApplicationData result = new EJBApplicationData(policyName);
            String path = result.getConfiguration(source);
            // Example: a path of the source prefix + "apps/a/ejb/security/b.jar" is accepted,
            // while one ending in "/connector" is rejected and the method returns null.
            return (path
                    .startsWith((source ? ConfigurationHelper.SOURCE_CONFIGURATION_PREFIX
                            : ConfigurationHelper.TARGET_CONFIGURATION_PREFIX)
                            + "apps/")
                    && path.endsWith(".jar") && path.indexOf("/ejb/security/") > 0 ? result
                    : null);
        } catch (ConfigurationException ce) {
            LogHelper.log(ce);
        }
        return null;
    }

    static String getApplicationArchiveName(EJBApplicationData component,
            boolean source) throws ConfigurationException {
        // Takes the text after the last '/'; for ".../ejb/security/b.jar" this gives "b.jar".
        String configuration = component.getConfiguration(source);
        int index = configuration.lastIndexOf('/');
        return configuration.substring(index + 1);
    }

    static Configuration getApplicationJarRoot(EJBApplicationData component,
            boolean source) throws ConfigurationException {
        // Drops the last two path segments and appends "applicationjars". Example:
        // "X/apps/a/ejb/security/b.jar" becomes "X/apps/a/ejb/applicationjars". This needs at
        // least two '/' in the path, which every path accepted by getEJBApplication has.
        String configuration = component.getConfiguration(source);
        int index = configuration.lastIndexOf('/');
        index = configuration.substring(0, index).lastIndexOf('/');
        String ejb_jars = configuration.substring(0, index) + "/applicationjars";
        return source ? ConfigurationHelper.getSourceConfiguration(ejb_jars)
                : ConfigurationHelper.getTargetConfiguration(ejb_jars);
    }
}
