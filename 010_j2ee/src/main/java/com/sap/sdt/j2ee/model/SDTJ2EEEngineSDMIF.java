package com.sap.sdt.j2ee.model;

import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.util.value.Password;

/**
 * Interface for the ports/users and other things needed for 
 * the SDM.
 */
public interface SDTJ2EEEngineSDMIF {

    /**
     * RCS Info (Automatically filled).
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/SDTJ2EEEngineSDMIF.java#1 $";

    /**
     * Constant for the name of the ADMIN_PORT attribute
     */
    public static final String ADMIN_PORT = "AdminPort";
 
    /**
     * Constant for the name of the GUI_PORT attribute
     */
    public static final String GUI_PORT = "GuiPort";
    
    /**
     * Constant for the name of the HTTP_PORT attribute
     */
    public static final String HTTP_PORT = "HttpPort";
    
    /**
     * Constant for the name of the HOME_DIRECTORY attribute
     */
    public static final String HOME_DIRECTORY = "HomeDirectory";

    /**
     * Constant for the name of the LOG_DIRECTORY attribute
     */
    public static final String LOG_DIRECTORY = "LogDirectory";
    
    /**
     * Constant for the name of the SDM_PASSWORD attribute
     */
    public static final String SDM_PASSWORD = "SDMPassword";
    
    /**
     * @return the admin port
     */
    public String getAdminPort();
    
    /**
     * @return the gui port
     */
    public String getGuiPort();
    
    /**
     * @return the http port
     */
    public String getHttpPort();
    
    /**
     * @return the home directory of the SDM
     */
    public String getHomeDirectoryAsString();    

    /**
     * @return the home directory of the SDM
     */    
    public SdtFile getHomeDirectory();    
    
      /**
      * @return the log directory of the SDM
      */    
     public SdtFile getLogDirectory();    
     
     /**
      * @return the log directory of the SDM
      */    
    public String getLogDirectoryAsString();       
    
    /**
     * @return the SDMPassword
     */
    public Password getSDMPassword();
    
    /**
     * Set this before reading ports or directories. Without a cluster, their defaults are null and
     * only explicitly set values are returned.
     */
    public void setCluster(J2EEEngineClusterIF cluster);
    
    /**
     * The parent cluster, or null when none has been set. The port and home directory defaults
     * read its central instance on every call.
     */
    public J2EEEngineClusterIF getCluster();  
    
}
