package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.jspm.model.filesystem.JspmFileSystemIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.util.comp.OSTribe;

/**
 * This is the interface for the jspm root element
 */
public interface JspmRootElementIF extends DataModelElementIF
{
	/** RCS Info */
	public final static String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/JspmRootElementIF.java#1 $";

	/** Jspm Root model tag */
	public final static String JSPM = "JSPM";

	/** Jspm file system model tag */
	public final static String JSPM_FILE_SYSTEM = "DIR";

	/** Deployment Queue model tag */
	public final static String DEPLOYMENT_QUEUE = "DeploymentQueue";

	/** EPS inbox location tag */
	public final static String EPS_INBOX_LOCATION = "InboxLocation";

	/** CMS inbox location tag for CMS deployment*/
	public final static String CMS_INBOX_LOCATION = "CMSInboxLocation";

	/** CMS assembled location tag for CMS deployment*/
	public final static String CMS_ASSEMBLED_LOCATION = "CMSAssembledLocation";

	/** Portal Properties tag */
	public final static String PORTAL_PROPERTIES  = "PortalProperties";

    /**
     * Tag showing what property file is actually used
     */
    public final static String EXTERNAL_PROPERTY_FILES  = "usedExternalPropertyFiles";

    /**
     * Tag for the log directory of the external deployment tool.
     */
    public final static String EXTERNAL_DEPLOYTOOL_LOG_DIRECTORY  = "externalDeploymentToolLogDirectory";

	/** Kernel Location Tag **/
	public final static String KERNEL_LOCATIONS = "KernelLocations";
    
    /** System-CI-Exe-Dir-Same flag tag**/
    public final static String IS_SYS_AND_CI_SAME_DIRECTORIES = "isSysCiExeDirSame";

    /** System-SCS-Exe-Dir-Same flag tag**/
    public final static String IS_SYS_AND_SCS_SAME_DIRECTORIES = "isSysSCSExeDirSame";

    /**
     * Tag for the NWDI settings.
     */
    public final static String NWDI_SETTINGS = "NWDISettings";

    /*+++
     * restore application settings from custom migration mode
     */
    public static final String IS_RESTORE_APP_SETTINGS = "isRestoreAppSettings";
    
    /**
     * Sub node for jspm session identifiers
     * see JspmSessionInformationIF
     */
    final static String JSPM_SESSION = "JspmSession";

    /** 
     * Tag for SDM operation timeout.
     */
    public final static String SDM_TIMEOUT = "SdmTimeout";

    /** tag to control whether  live update is activated or not */
    final static String IS_LIVE_UPDATE = "isLiveUpdate";

    /** tag to control whether  binaries should be detected on resource */
    final static String IS_DETECT_BINARIES = "isDetectBinaries";

    /** tag for the location of the java dvd */
    public static final String JAVA_DVD_LOCATION = "JavaDVDLocation";
    
    /** tag for the log analyzer patterns file for mass deployment */
    public static final String LOG_ANALYZER_PATTERNS_FILE = "LogAnalyzerPatternsFile";
    
	/** initialized status of jspm*/
	public static final String IS_INITIALIZED = "isInitialized";
    
    /** last Solution Manager connection data */
	public static final String SMP_CONNECTION_DATA = "SMPConnectionData"; 
    
    /**tag for lowerhigher operator supported*/
    public static final String LOWER_OR_CHANGED_RULE_SUPPORTED = "LowerOrChangedRuleSupported";
    
    /**tag for SL SDA supported*/
    public static final String SL_SDA_SUPPORTED = "SlSdaSupported";
    
    /**tag for batch validation supported*/
    public static final String BATCH_VALIDATION_SUPPORTED = "BatchValidationSupported";
    
    /**tag for inbox granularity*/
    static final String INBOX_GRANULARITY = "InboxGranularity";
    
    /**tag for partial stack selection*/
    public static final String PARTIAL_STACK_SELECTION = "PartialStackSelection";
    
    /**tag for partial stack deployment status*/
    public static final String PARTIAL_STACK_DEPLOY_STATUS = "PartialStackDeploymentStatus";
    
    /** tag for profiles hash code**/
    public static final String PROFILES_HASH_CODE = "ProfilesHashCode";
    /**
	 * Gets the DeploymentQueue of the jspm root element
     * @return the deployment queue data model element
	 */
	public DeploymentQueueIF getDeploymentQueue();

	/**
	 * Sets the DeploymentQueue of the jspm root element
     * @param newDeploymentQueue new DeploymentQueueIF
	 */
	public void setDeploymentQueue(DeploymentQueueIF newDeploymentQueue);
    
    /**
	 * Removes the DeploymentQueue of the jspm root element
	 */
	public void removeDeploymentQueue();
    
    /**
     * Returns the location of inbox for export and for external update
     * @return inbox location
	 */
	public String getInboxLocation();

	/**
     * Sets the location of inbox for export and for external update
     * @param inboxLocation inbox location
	 */
	public void setInboxLocation(String inboxLocation);

    /**
     * For CMS WAR import, the Design Time could be located in the inbox of CI, under a directory with
     * a certian name. This method is used to return such location for wizards to find the name
     * @return the location of CMS's inbox in file system
     */
    public String getCMSInboxLocation();

    /**
     * For CMS WAR import, the Design Time could be located in the inbox of CI, under a directory with
     * a certian name. This method is used to set such location for wizards to find the name
     * @param cmsInboxLocation the cmsInboxLocation to set
     */
    public void setCMSInboxLocation(String cmsInboxLocation);
    
    /**
     * Set the assembled location for cms with the inbox
     * @param cmsAssembledLocation
     */
    public void setCMSAssembledLocation(String cmsAssembledLocation);

    /**
     * Get the assembled location for cms wiht the inbox
     * @return the assembled location
     */
    public String getCMSAssembledLocation();
    
    /**
     * Sets the inbox location and derives the CMS inbox and assembled locations from it
     * @param inboxLocation inbox location
     * @param ciHost CI host
     * @param sid system id
     */
    public void setInboxAndCMSLocations(String inboxLocation, String ciHost, String sid);
    
    /**
     * @deprecated Portal Properties are no longer used from JSPM.
     */
    @Deprecated
    public PortalPropertiesIF getPortalProperties();

    /**
     * @deprecated Portal Properties are no longer used from JSPM.
     */
    @Deprecated
    public void setPortalProperties(PortalPropertiesIF portalProps);

	/**
	 * Get JSPM File system
     * @return jspm file system
	 */
	public JspmFileSystemIF getJspmFileSystem();

    /**
     * Returns the external property files settings.
     * @return settings for external property files
     */
    public ExternalPropertyFilesIF getUsedExternalPropertyFiles();

    /**
     * Sets the external property files settings.
     * @param extPropFiles external property files settings
     */
    public void setUsedExternalPropertyFiles(ExternalPropertyFilesIF extPropFiles);

    /**
     * The log directory is mapped to the EXTERNAL_DEPLOYTOOL_LOG_DIRECTORY tag. It is null until
     * set, since JspmRootElement gives it no default.
     */
    public void setExternalDeploymentToolLogDirectory(SdtFile logDir);
    public SdtFile getExternalDeploymentToolLogDirectory();

    /**
     * This is mapped to the IS_SYS_AND_CI_SAME_DIRECTORIES tag and is false in JspmRootElement
     * until set.
     */
    boolean isSysCiExeDirSame();

    void setSysCiExeDirSame(boolean isSysCiExeDirSame);

    /**
     * This is mapped to the IS_SYS_AND_SCS_SAME_DIRECTORIES tag and is false in JspmRootElement
     * until set. It is independent of isSysCiExeDirSame.
     */
    boolean isSysSCSExeDirSame();

    void setSysSCSExeDirSame(boolean isSysSCSExeDirSame);
    
    /**
     * This method should only be called by dataModel
     * @param nwdiSettings NWDI settings
     */
    public void setNwdiSettings(NWDISettingsIF nwdiSettings);
    
    /**
     * Take care of whether project got imported to NWDI and from which kind
     * of NWde it got imported.
     * @return NwdiSettings NWDI settings
     */
    public NWDISettingsIF getNwdiSettings();

    /**
     * Take care of whether project got imported to NWDI and from which kind
     * of NWde it got imported.
     * @return true if project got imported from DEV or CONS, otherwise false
     */
    public boolean isNWDIDevConsSystem();
    
    /**
     * Take care of whether project got imported to NWDI and from which kind
     * of NWDE it got imported.
     * @return true if system role is TEST or PROD 
     */
    public boolean isNWDITestProdSystem();
    
    /**
     * @return true is registered to NWDI, otherwise false
     */
    public boolean isUnderNWDIControl();
    
    /**
     * @return the NWDISystemRole (or NOT_NWDI if nwdiSettings == null)
     */
    NWDISystemRole getNWDISystemRole();
    
    /**
     * Get all available kernel locations
     * @return kernel location
     */
    public KernelLocationIF[] getKernelLocations();

   /**
     * Set all available kernel locations
     */
    public void setKernelLocations(KernelLocationIF[] locations);

    /**
  * Returns the kernel location for the given OS architecture
  * @param osTribe TRU64UNIX, SINIX, HPUX, SUNOS, WINDOWS
  * @param isUnicode true if unicode otherwise non-unicode
  * @return location of kernel
  */
    public String getKernelLocation(OSTribe osTribe, boolean isUnicode);
    
    /**
     * Returns true when restore application settings from custom migration should be executed
     * @return true when restore application settings from custom migration should be executed
     */
    public boolean isRestoreAppSettings();

    /**
     * Sets the restore/backup application settings valid for custom migration
     * @param restore restore/backup application settings
     */
    public void setRestoreAppSettings(boolean restore);
    
    /**
     * Get JspmSessionInformation
     * @return jspm session information
     */
    public JspmSessionInformationIF getJspmSessionInformation();

    /**
     * Set the jspm session information
     * @param jspmSessionInformation jspm session information
     */
    public void setJspmSessionInformation(JspmSessionInformationIF jspmSessionInformation);

    /**
     * Returns the SDM Timeout or null if not set
     * @return the timeout to use for an sdm operation
     */
    public Integer getSdmTimeout();

    /**
     * Set the SDM Timeout value for an sdm Operation
     * @param localtimeout timeout to use for an sdm operation
     */
    public void setSdmTimeout(Integer localtimeout);
    
    /**
     * check whether live update is activated or not
     * @return true if live update is active otherwise false
	 * 
	 * @deprecated
     */
    @Deprecated
    public boolean isLiveUpdate();

    /**
     * set whether live update is activated or not
     * @param liveUpdate true if live update should be activated
	 * 
	 * @deprecated
     */
    @Deprecated
    public void setLiveUpdate(boolean liveUpdate);
    
    /**
     * Set the location from which the Java dvd can be read
     * @param data the location of the java dvd
     */
    void setJavaDVDLocation(String data);
    
    /**
     * Get the location from which the Java dvd can be read
     */
    String getJavaDVDLocation();
    
    /**
     * Set to true to enable detection of non-deployable components in case
     * of resource-based mode
     * @param toDetect
     */
    public void setDetectNonDeployableComps(boolean toDetect);
    
    /**
     * Check if the detection of non-deployable components is
     * forced in case of resource-based mode
     * @return true if detection binaries is activated
     */
    public boolean isDetectNonDeployableComps();
    
    /**
     * Set to true to force deployment of DEVELOPMENT CS and SCs in NWDI mode
     * @param forceDevDeployment
     */
    public void setForceNWDIDevDeployment(boolean forceDevDeployment);
    
    /**
     * Check if the deployment of DEVELOPMENT CS and SCs in NWDI mode
     * is forced
     * @return true if deployment is forced
     */
    public boolean isForceNWDIDevDeployment();
    
    /**
     * Store the name of the mass deployment pattern file for the Analyzer dialog
     * in the Datamodel
     * @param patternsFile: the file name
     */
    public void setLogAnalyzerPatternsFile(String patternsFile);
    
    /**
     * Retrieve the name of the mass deployment pattern file for the Analyzer dialog
     * from the Datamodel
     */
    public String getLogAnalyzerPatternsFile();
    
    /**
     * sets if jspm is initialized or not
     * @param isInitialized initialized state of jspm
     */
    public void setInitialized(boolean isInitialized);
    
    /**
     * checks if jspm is initialized
     * @return  initialized state of jspm
     */
    public boolean isInitialized();

    /**
     * @return the smpConnectionData
     */
    public SMPConnectionDataIF getSmpConnectionData();

    /**
     * @param smpConnectionData the smpConnectionData to set
     */
    public void setSmpConnectionData(SMPConnectionDataIF smpConnectionData);

    /**
     * @param isSupported the lowerOrChangedRuleSupported to set
     */
    public void setLowerOrChangedRuleSupported(boolean isSupported);

    /**
     * @return isLowerOrChangedRuleSupported
     */
    public boolean isLowerOrChangedRuleSupported();
    
    /**
     * @param isSupported the slSdaSupported to set
     */
    public void setSlSdaSupported(boolean isSupported);
     
    /**
     * @return isSlSdaSupported
     */
    public boolean isSlSdaSupported();
    
    /**
     * @param isSupported the batchValidationSupported to set
     */
    public void setBatchValidationSupported(boolean isSupported);
     
    /**
     * @return isBatchValidationSupported
     */
    public boolean isBatchValidationSupported() ;
    
    /**
     * @return the inbox granularity
     */
    public int getInboxGranularity();

    /**
     * Set the current inbox granularity
     */
    public void setInboxGranularity(int inboxGranularity);
    
    /**
     * @return the partial stack selection
     */
    public String getPartialStackSelection();
     
    /**
     * @param data the partial stack selection
     */
    public void setPartialStackSelection(String data);
    
    /**
     * @return the partial stack deployment status
     */
    public boolean getPartialStackDeploymentStatus();
     
    /**
     * @param status the partial stack deployment status
     */
    public void setPartialStackDeploymentStatus(boolean status);
    
    
    /**
     * @return the hash code of the profiles used
     */
    public int getProfilesHashCode();
     
    /**
     * @param data the hash code of the profiles used
     */
    public void setProfilesHashCode(int data);
}
