package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.value.Password;

import java.util.HashMap;
import java.util.Map;

/**
 * Data store class for the ports and other things needed for 
 * the SDM. Basically just a holder but
 * needs special functions to provide defaults etc.
 */
public class SDTJ2EEEngineSDM extends AbstractDataModelElement implements SDTJ2EEEngineSDMIF, DataModelTraceIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTJ2EEEngineSDM.java#1 $";
  
    /**
     * The default SDM port prefix
     */
    public static final String DEFAULT_PORT_PREFIX = "5";

    /**
     * The http port suffix of the sdm
     */
    public static final String HTTP_PORT_SUFFIX = "19";

    /**
     * The admin port suffix of the sdm
     */
    public static final String ADMIN_PORT_SUFFIX = "17";
    
    /**
     * The gui port suffix of the sdm
     */
    public static final String GUI_PORT_SUFFIX = "18";
    
    /**
     * The subdirectory of the central instance root directory that 
     * contains the sdm home.
     */
    public static final String DEFAULT_SDM_SUBDIRECTORY = "SDM"; 
 
    /**
     * The default name of the log directory
     */
    public static final String DEFAULT_LOG_DIRECTORY = "program/log";
    
    /**
     * The admin password of the sdm
     */
    private Password sdmPassword;
    
    /**
     * The admin port of the sdm
     */
    private String adminPort;

    /**
     * The home directory of the sdm
     */
    private SdtFile homeDirectory;

    /**
     * The log directory of the sdm
     */
    private SdtFile logDirectory;
        
    /**
     * The gui port of the sdm
     */
    private String guiPort;

    /**
     * The http port of the sdm
     */
    private String httpPort;
    
    /**
     * Our parent object
     */
    private J2EEEngineClusterIF cluster;
    
    /**
     * Parent cluster. Port and home directory defaults come from its central instance.
     */
    public J2EEEngineClusterIF getCluster() {
        return cluster;
    }
    
    public void setCluster(J2EEEngineClusterIF cluster) {
        this.cluster = cluster;
    }
 
    /**
     * Return the admin port
     * @return The admin port
     */
    public String getAdminPort() {
        // A stored port always wins. The default is recomputed on every call, so it follows later
        // changes of the instance ID.
        if (adminPort == null) {
            return getAdminPortDefaults();
        }
        return adminPort;
    }
    
    /**
     * Calculate the defaults
     */
    protected String getAdminPortDefaults(){
        // Built by string concatenation: prefix, instance ID, suffix, e.g. ID "00" gives "50017".
        // Null if the cluster, the central instance or the ID is missing.
        if (this.getCluster() != null && this.getCluster().getCentralInstance() != null && this.getCluster().getCentralInstance().getInstanceID() != null) {                
            return DEFAULT_PORT_PREFIX + this.getCluster().getCentralInstance().getInstanceID() + ADMIN_PORT_SUFFIX;
        }
        return null;
    }
    
    /**
     * Return the gui port
     * @return the gui port
     */
    public String getGuiPort() {
        if (guiPort == null) {
            return getGuiPortDefaults();
        }
        return guiPort;
    }
    
    /**
     * Calculate the defaults
     */
    protected String getGuiPortDefaults(){
        if (this.getCluster() != null && this.getCluster().getCentralInstance() != null && this.getCluster().getCentralInstance().getInstanceID() != null) {                
            // Same pattern with the gui suffix, e.g. ID "00" gives "50018".
            return DEFAULT_PORT_PREFIX + this.getCluster().getCentralInstance().getInstanceID() + GUI_PORT_SUFFIX;
        }
        return null;
    }    

    /**
     * Return the http port 
     * @return the http port
     */
    public String getHttpPort() {
        if (httpPort == null) {
            return getHttpPortDefaults();
        }
        return httpPort;
    }
    
    /**
     * Calculate the defaults
     */
    protected String getHttpPortDefaults(){
        if (this.getCluster() != null && this.getCluster().getCentralInstance() != null && this.getCluster().getCentralInstance().getInstanceID() != null) {                
            // Same pattern with the http suffix, e.g. ID "00" gives "50019".
            return DEFAULT_PORT_PREFIX + this.getCluster().getCentralInstance().getInstanceID() + HTTP_PORT_SUFFIX;
        }
        return null;
    }    
    
    /**
     * Return the home directory 
     * @return the home directory
     */
    public SdtFile getHomeDirectory() {
        if (homeDirectory == null) {
            return getHomeDirectoryDefaults();
        }
        return homeDirectory;
    }
    
    /**
     * Calculate the defaults
     */
    protected SdtFile getHomeDirectoryDefaults(){
        // a subfolder of the root of the central instance
        if (this.getCluster() != null && this.getCluster().getCentralInstance() != null && this.getCluster().getCentralInstance().getRootDirectory() != null) {
            // For example, a root directory "/usr/ci" gives "/usr/ci/SDM".
            return new SdtFile(this.getCluster().getCentralInstance().getRootDirectory(), DEFAULT_SDM_SUBDIRECTORY);
        }
        return null;
    }
    
    public String getHomeDirectoryAsString() {
        SdtFile dir = getHomeDirectory();
        // Null when neither a home directory nor a default exists.
        return dir == null ? null : dir.getNativePath();
    }

    public void setHomeDirectory(SdtFile homeDirectory) throws NotValidAttributeException {
        // checkAttribute does nothing here, so null is accepted and brings the default back.
        checkAttribute(HOME_DIRECTORY, homeDirectory);
        this.homeDirectory = homeDirectory;
    }

    /**
     * @param port the admin port
     */
    public void setAdminPort(String port) throws NotValidAttributeException {
        // Stored as given without any attribute check, unlike setHomeDirectory. Null brings the
        // default back.
        this.adminPort = port;
    }

    /**
     * @param port the gui port
     */
    public void setGuiPort(String port) throws NotValidAttributeException {
        this.guiPort = port;
    }
    
    /**
     * @param port the http port
     */
    public void setHttpPort(String port) throws NotValidAttributeException {
        this.httpPort = port;
    }
    
    public void setSDMPassword(Password password) throws NotValidAttributeException {
        this.sdmPassword = password;
    }

    /**
     * Accepts every value, so no attribute is ever rejected.
     */
    public void checkAttribute(String attributeName, Object attributeValue) throws NotValidAttributeException {

    }

    /**
     * Values are property names. "SDMPassword" matches the getSDMPassword accessor, not the field
     * name.
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();

        properties.put(ADMIN_PORT, "adminPort");
        properties.put(GUI_PORT, "guiPort");
        properties.put(HTTP_PORT, "httpPort");
        properties.put(HOME_DIRECTORY, "homeDirectory");
        properties.put(LOG_DIRECTORY, "logDirectory");
        properties.put(SDM_PASSWORD, "SDMPassword");
        return properties;
    }

    /**
     * Return the log directory 
     * @return the log directory
     */
    public SdtFile getLogDirectory() {
        if (logDirectory == null) {
            return getLogDirectoryDefaults();
        }
        return logDirectory;
    }
    
    /**
     * Calculate the defaults
     */
    protected SdtFile getLogDirectoryDefaults(){
        // a subfolder of the sdm home directory
        if (this.getHomeDirectory() != null) {
            // Follows the home directory, including its default, e.g. "/usr/ci/SDM" gives
            // "/usr/ci/SDM/program/log".
            return new SdtFile(this.getHomeDirectory(), DEFAULT_LOG_DIRECTORY);
        }
        return null;
    }
    
    /**
     * Stored without a check. Null brings the derived default back.
     */
    public void setLogDirectory(SdtFile dir) {
        logDirectory = dir;
    }
    
    public String getLogDirectoryAsString() {
        SdtFile dir = getLogDirectory();
        return dir == null ? null : dir.getNativePath();
    }
    
    /**
     * @return the sdm password, null when none has been set
     */
    public Password getSDMPassword() {
        // Falls back to the default, which is null: there is no built-in SDM password.
        if (sdmPassword == null) {
            return getSdmUserPasswordDefaults();
        }
        return sdmPassword;
    }

    
    /**
     * Null: the SDM password is the one set for the installation, there is no built-in one.
     */
    public Password getSdmUserPasswordDefaults() {
        return null;
    }    
    
}
