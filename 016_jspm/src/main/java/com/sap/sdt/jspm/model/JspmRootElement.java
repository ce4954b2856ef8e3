package com.sap.sdt.jspm.model;

import com.sap.sdt.j2ee.model.NWDISystemRole;
import com.sap.sdt.jspm.model.filesystem.JspmFileSystem;
import com.sap.sdt.jspm.model.filesystem.JspmFileSystemIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.AbstractDataModelElement;
import com.sap.sdt.util.comp.OSTribe;
import com.sap.sdt.util.diag.SDT;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * This is the Jspm root element
 */

public class JspmRootElement extends AbstractDataModelElement implements JspmRootElementIF
{
	/** RCS Info */
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/model/JspmRootElement.java#1 $";

    /** Directory name prefix of the CMS inbox */
    private final static String CMS_INBOX_DIR_NAME = "CMS";

    /** Directory name of the CMS assembled location */
    private final static String CMS_ASSEMBLED_DIR_NAME = "assembled";

	private DeploymentQueueIF deploymentQueue;

    private String inboxLocation;
    private String cmsInboxLocation;
    private String cmsAssembledLocation;


    private PortalPropertiesIF portalProperties;
	private JspmFileSystemIF jspmFileSystem;
    private ExternalPropertyFilesIF usedExternalPropertyFiles;
    private SdtFile externalDeploymentToolLogDirectory;
    /**
     * Stays false until set, so a model without this tag reads as different directories.
     */
    private boolean sysCiExeDirSame = false; // default value
    private boolean sysSCSExeDirSame = false; // default value
    private KernelLocationIF[] kernelLocations;
    private boolean restoreAppSettings = false;
    private JspmSessionInformationIF jspmSessionInformation;
    /**
     * Null means no SDM timeout was set, which is why the boxed type is used instead of int.
     */
    private Integer sdmTimeout = null;
	private boolean liveUpdate = false;
    private boolean detectNonDeployableComps = true;
	private boolean forceDevDeployment = false;
    private boolean initialized = false;
    private NWDISettingsIF nwdiSettings = null;
    private String javaDVDLocation = null;
    private String logAnalyzerPatternsFile = null;
    private SMPConnectionDataIF smpConnectionData = null;
    /**
     * These three flags have no initialiser and start false like any boolean field.
     */
    private boolean lowerOrChangedRuleSupported ;
    private boolean slSdaSupported ;
    private boolean batchValidationSupported ;
    /**
     * The granularity is 0 until set.
     */
    private int inboxGranularity = 0;
    private String partialStackSelection = null;
    private boolean partialStackDeploymentStatus = false;
    private int profilesHashCode = 0;
    
	/**
	 * Creates the root element with empty SMP connection data
	 */
    public JspmRootElement()
    {
        super();
        // SMP connection data exists from construction, so getSmpConnectionData returns non-null
        // until null is set explicitly.
        smpConnectionData = new SMPConnectionData();
    }

	/**
     * Gets the DeploymentQueue of the jspm root element
	 */
	public DeploymentQueueIF getDeploymentQueue()
	{
		return deploymentQueue;
	}

	/**
     * Sets the DeploymentQueue of the jspm root element
	 */
	public void setDeploymentQueue(DeploymentQueueIF newDeploymentQueue)
	{
		this.deploymentQueue = newDeploymentQueue;
	}
    
  	/**
     * Removes DeploymentQueue 
	 */
    public void removeDeploymentQueue()
    {
        deploymentQueue = null;
    }


	/**
     * Returns the location of inbox for export and for external update
     * @return inbox location
	 */
	public String getInboxLocation() {
		return inboxLocation;
	}

	/**
     * Sets the location of inbox for export and for external update
     * @param inboxLocation inbox location
	 */
	public void setInboxLocation(String inboxLocation) {
		this.inboxLocation = inboxLocation;
	}

    /**
     * For CMS WAR import, the Design Time could be located in the inbox of CI, under a directory with
     * a certian name. This method is used to return such location for wizards to find the name
     * @return the location of CMS's inbox in file system
     */
    public String getCMSInboxLocation()
    {
        return cmsInboxLocation;
    }

    /**
     * For CMS WAR import, the Design Time could be located in the inbox of CI, under a directory with
     * a certian name. This method is used to set such location for wizards to find the name
     * @param cmsInboxLocation the cmsInboxLocation to set
     */
    public void setCMSInboxLocation(String cmsInboxLocation)
    {
        this.cmsInboxLocation = cmsInboxLocation;
    }
    
    /**
     * Set the assembled location for cms with the inbox
     * @param cmsAssembledLocation
     */
    public void setCMSAssembledLocation(String cmsAssembledLocation){
        this.cmsAssembledLocation = cmsAssembledLocation;
    }
    
    /**
     * Get the assembled location for cms wiht the inbox
     * @return the assembled location
     */
    public String getCMSAssembledLocation(){
        return cmsAssembledLocation;
    }

    /**
     * Portal Properties are no longer used from JSPM.
     */
    public PortalPropertiesIF getPortalProperties()
    {
        return portalProperties;
    }

    /**
     * Portal Properties are no longer used from JSPM.
     */
    public void setPortalProperties(PortalPropertiesIF portalProps)
    {
        this.portalProperties = portalProps;
    }
    
    /**
     * Get JspmSessionInformation
     * @return jspm session information
     */
    public JspmSessionInformationIF getJspmSessionInformation(){
        // This is created on first access. Setting null only clears it until the next get, so this
        // getter never returns null.
        if(jspmSessionInformation == null){
            jspmSessionInformation = new JspmSessionInformation();
        }
        return jspmSessionInformation;
    }

    /**
     * Set the jspm session information
     * @param jspmSessionInformation jspm session information
     */
    public void setJspmSessionInformation(JspmSessionInformationIF jspmSessionInformation){
        this.jspmSessionInformation = jspmSessionInformation;
    }
    
    /**
	 * Get JSPM File system
     * @return jspm file system
	 */
	public JspmFileSystemIF getJspmFileSystem()
	{
		// Like the session information, a missing file system is replaced on first access by a new
		// empty JspmFileSystem, so the getter never returns null.
		if(jspmFileSystem == null){
			jspmFileSystem = new JspmFileSystem();
		}		
		return jspmFileSystem;
	}

	/**
	 * Set JSPM File system
     * @param jspmFileSystem JspmFileSystemIF
	 */
	public void setJspmFileSystem(JspmFileSystemIF jspmFileSystem)
	{
		this.jspmFileSystem = jspmFileSystem;
	}

    /**
     * Returns the external property files settings.
     * @return settings for external property files
     */
    public ExternalPropertyFilesIF getUsedExternalPropertyFiles(){
        return usedExternalPropertyFiles;
    }

    /**
     * Sets the external property files settings.
     * @param extPropFiles external property files settings
     */
    public void setUsedExternalPropertyFiles(ExternalPropertyFilesIF extPropFiles){
        this.usedExternalPropertyFiles = extPropFiles;
    }

    public void setExternalDeploymentToolLogDirectory(SdtFile logDir) {
        externalDeploymentToolLogDirectory = logDir;
    }

    public SdtFile getExternalDeploymentToolLogDirectory() {
        return externalDeploymentToolLogDirectory;
    }

    /**
     * Get sysCiExeDirSame
     * @return sysCiExeDirSame
     */
    public boolean isSysCiExeDirSame(){
        return sysCiExeDirSame;
    }

    /**
     * Set sysCiExeDirSame
     * @param isSysCiExeDirSame sysCiExeDirSame
     */
    public void setSysCiExeDirSame(boolean isSysCiExeDirSame){
        this.sysCiExeDirSame = isSysCiExeDirSame;
    }
    /**
     * Get sysSCSExeDirSame
     * @return sysSCSExeDirSame
     */
    public boolean isSysSCSExeDirSame(){
        return sysSCSExeDirSame;
    }

    /**
     * Set sysSCSExeDirSame
     * @param isSysSCSExeDirSame sysSCSExeDirSame
     */
    public void setSysSCSExeDirSame(boolean isSysSCSExeDirSame){
        this.sysSCSExeDirSame = isSysSCSExeDirSame;
    }

    /**
     * Get the this pointer of the root element for Loading
     * @return this pointer to the root element (for LOADING)
	 */
	public  JspmRootElementIF getThisPointer()
	{
		return this;
	}
    
    /**
     * This method should only be called by dataModel
     * @param nwdiSettings NwdiSettings
     */
    public void setNwdiSettings(NWDISettingsIF nwdiSettings){
        // A null argument fails the SDT.check condition, so this setter is not meant to clear the
        // settings.
        SDT.check(nwdiSettings != null, "nwdiSettings!= null");
        this.nwdiSettings = nwdiSettings;
    }
    
    /**
     * Take care of whether project got imported to NWDI and from which kind
     * of NWde it got imported.
     * @return NwdiSettings
     */
    public NWDISettingsIF getNwdiSettings() {
        return nwdiSettings;
    }

    /**
     * Take care of whether project got imported to NWDI and from which kind
     * of NWde it got imported.
     * @return true if project got imported from DEV or CONS, otherwise false
     */
    public boolean isNWDIDevConsSystem() {
        // The role counts only when settings exist and report an NWDI system. A DEV or CONS role
        // with isNwdiSystem false still yields false.
        boolean isNWDIDevOrCons = false;
        NWDISystemRole systemRole = getNWDISystemRole();
        if (nwdiSettings != null && nwdiSettings.isNwdiSystem()) {
            isNWDIDevOrCons = NWDISystemRole.DEV.equals(systemRole)
                    || NWDISystemRole.CONS.equals(systemRole);
        }
        return isNWDIDevOrCons;
    }
    
    /**
     * Take care of whether project got imported to NWDI and from which kind
     * of NWde it got imported.
     * @return true if project got imported from TEST or PROD
     */
    public boolean isNWDITestProdSystem() {
        // This has the same guard as isNWDIDevConsSystem, so both return false when nwdiSettings
        // is null or not marked as an NWDI system.
        boolean isNWDITestOrProd = false;
        NWDISystemRole systemRole = getNWDISystemRole();
        if (nwdiSettings != null && nwdiSettings.isNwdiSystem()) {
            isNWDITestOrProd = NWDISystemRole.TEST.equals(systemRole)
                    || NWDISystemRole.PROD.equals(systemRole);
        }
        return isNWDITestOrProd;
    }
    
    /**
     * @return true is registered to NWDI, otherwise false
     */
    public boolean isUnderNWDIControl() {
        // Unlike the two role checks, this looks only at the role, not at isNwdiSystem. With null
        // settings the role is NOT_NWDI and the result is false.
        return !getNWDISystemRole().equals(NWDISystemRole.NOT_NWDI);
    }
    
    /**
     * @return the NWDISystemRole (or NOT_NWDI if nwdiSettings == null)
     */
    public NWDISystemRole getNWDISystemRole() {
        // A missing settings object is reported as NOT_NWDI, so callers need no null check on the
        // settings themselves.
        return nwdiSettings != null ? nwdiSettings.getNwdiRole() : NWDISystemRole.NOT_NWDI; 
    }
	
	/**
	 * Returns the pairs for property tags, used for loads and saves
	 * @return The properties
	 */
	protected Map getPropertyPairs()
	{
		// Each key is a model tag and each value is the accessor name without its get, set or is
		// prefix and with the first letter in lower case, e.g. "cMSInboxLocation" for
		// get/setCMSInboxLocation. A new map is built on every call.
		Map properties = new HashMap();

		properties.put(DEPLOYMENT_QUEUE, "deploymentQueue");
        properties.put(EPS_INBOX_LOCATION, "inboxLocation");
        properties.put(CMS_INBOX_LOCATION, "cMSInboxLocation");
        properties.put(CMS_ASSEMBLED_LOCATION, "cMSAssembledLocation");
        properties.put(PORTAL_PROPERTIES, "portalProperties");
        properties.put(EXTERNAL_PROPERTY_FILES, "usedExternalPropertyFiles");
        properties.put(EXTERNAL_DEPLOYTOOL_LOG_DIRECTORY, "externalDeploymentToolLogDirectory");
        properties.put(IS_SYS_AND_CI_SAME_DIRECTORIES, "sysCiExeDirSame");
        properties.put(IS_SYS_AND_SCS_SAME_DIRECTORIES, "sysSCSExeDirSame");
        properties.put(KERNEL_LOCATIONS, "kernelLocations");
        properties.put(NWDI_SETTINGS, "nwdiSettings");
        properties.put(IS_RESTORE_APP_SETTINGS, "restoreAppSettings");
        properties.put(JSPM_SESSION, "jspmSessionInformation");
        properties.put(SDM_TIMEOUT, "sdmTimeout");
        properties.put(JAVA_DVD_LOCATION, "javaDVDLocation");
        properties.put(LOG_ANALYZER_PATTERNS_FILE, "logAnalyzerPatternsFile");
        properties.put(SMP_CONNECTION_DATA, "smpConnectionData");
        properties.put(LOWER_OR_CHANGED_RULE_SUPPORTED, "lowerOrChangedRuleSupported");
        properties.put(SL_SDA_SUPPORTED, "slSdaSupported");
        properties.put(BATCH_VALIDATION_SUPPORTED, "batchValidationSupported");
        properties.put(INBOX_GRANULARITY, "inboxGranularity");
        properties.put(PARTIAL_STACK_SELECTION, "partialStackSelection");
        properties.put(PARTIAL_STACK_DEPLOY_STATUS, "partialStackDeploymentStatus");
        properties.put(PROFILES_HASH_CODE, "profilesHashCode");
		return properties;
	}

	/**
	 * Returns the pairs for descendant tags, used for saves
     * @return descendant tags
	 */
	protected Map getDescendantPairs()
	{
		// Because getPropertyPairs returns a fresh map, the entries added here never leak into the
		// load pairs.
		Map properties = getPropertyPairs();

		// The JSPM tag maps to getThisPointer, so the element itself is written as the root node.
		properties.put(JSPM, "thisPointer");
		properties.put(JSPM_FILE_SYSTEM, "jspmFileSystem");
        // The live update, binary detection and initialized flags appear only in these descendant
        // pairs, not in getPropertyPairs.
        properties.put(IS_LIVE_UPDATE, "liveUpdate");
        properties.put(IS_DETECT_BINARIES, "detectNonDeployableComps");
        properties.put(IS_INITIALIZED, "initialized");

		return properties;
	}

    /**
     * Get all available kernel locations
     * @return kernel location
     */
    public KernelLocationIF[] getKernelLocations() {
        return kernelLocations;
    }

    /**
     * Set all available kernel locations
     */
    public void setKernelLocations(KernelLocationIF[] locations) {
        kernelLocations = locations;
    }

    /**
   * Returns the kernel location for the given OS architecture
   * @param osTribe TRU64UNIX, SINIX, HPUX, SUNOS, WINDOWS
   * @param isUnicode true if unicode otherwise non-unicode
   * @return location of kernel
   */
    public String getKernelLocation(OSTribe osTribe, boolean isUnicode) {

        // A null array or no match returns null. When several entries share tribe and unicode
        // flag, the first in array order wins.
        if (kernelLocations != null) {
            for (int i = 0; i < kernelLocations.length; i++) {
                if (kernelLocations[i].getOsTribe().equals(osTribe) && kernelLocations[i].isUnicode() == isUnicode) {
                    return kernelLocations[i].getDirectory();
                }
            }
        }
        return null;
    }

    /**
     * Returns true when restore application settings from custom migration should be executed
     * @return true when restore application settings from custom migration should be executed
     */
    public boolean isRestoreAppSettings() {
        return restoreAppSettings;
    }

    /**
     * Sets the restore/backup application settings valid for custom migration
     * @param restore restore/backup application settings
     */
    public void setRestoreAppSettings(boolean restore) {
        this.restoreAppSettings = restore;
    }

    /**
     * The CMS inbox name joins "CMS", the host and the SID with no separator between them. With
     * "/" as separator, "/in", "host1" and "ABC" give "/in/CMShost1ABC" and "/in/assembled".
     */
    public void setInboxAndCMSLocations(String inboxLocation, String ciHost, String sid)
    {
        setInboxLocation(inboxLocation);

        // For cms the inbox is inboxlocation + separator + CMS + <CI host> + <SID>
        setCMSInboxLocation(inboxLocation + SdtFile.separator + CMS_INBOX_DIR_NAME + ciHost + sid);
        setCMSAssembledLocation(inboxLocation + File.separator + CMS_ASSEMBLED_DIR_NAME);
    }

    /**
     * @return SDM Timeout or null if not set
     */
    public Integer getSdmTimeout() {
        return sdmTimeout;
    }

    /**
     *Set SDM Timeout
     */
    public void setSdmTimeout(Integer timeout){
        this.sdmTimeout = timeout;
    }
	/**
	 * @return true if live update is activated, otherwise false
	 */
	public boolean isLiveUpdate() {
		return liveUpdate;
	}
    
	/**
	 * @param liveUpdate true if live update should be activated
	 */
	public void setLiveUpdate(boolean liveUpdate) {
		this.liveUpdate = liveUpdate;
	}
    
    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.JspmRootElementIF#getJavaDVDLocation()
     */
    public String getJavaDVDLocation()
    {
        return javaDVDLocation;
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.jspm.model.JspmRootElementIF#setJavaDVDLocation(java.lang.String)
     */
    public void setJavaDVDLocation(String javaDVDLocation)
    {
        this.javaDVDLocation = javaDVDLocation;
    }
	
    public void setDetectNonDeployableComps(boolean isDetect) {
        this.detectNonDeployableComps = isDetect;
    }
    
    public boolean isDetectNonDeployableComps() {
        return detectNonDeployableComps;
    }
    
    public boolean isForceNWDIDevDeployment() {
        return forceDevDeployment;
    }
    
    public void setForceNWDIDevDeployment(boolean forceDevDeployment) {
        this.forceDevDeployment = forceDevDeployment;
    }
    
    /**
     * Store the name of the mass deployment pattern file for the Analyzer dialog
     * in the Datamodel
     * @param patternsFile: the file name
     */
    public void setLogAnalyzerPatternsFile(String patternsFile) {
                    this.logAnalyzerPatternsFile = patternsFile;
        }

    /**
     * Retrieve the name of the mass deployment pattern file for the Analyzer dialog
     * from the Datamodel
     */
    public String getLogAnalyzerPatternsFile() {
                    return this.logAnalyzerPatternsFile;
        }

    /**
     * sets if jspm is initialized or not
     * @param isInitialized initialized state of jspm
     */
    public void setInitialized(boolean isInitialized){
        this.initialized = isInitialized;
    }

    /**
     * checks if jspm is initialized
     * @return  initialized state of jspm
     */
    public boolean isInitialized(){
        return initialized;
    }

    public SMPConnectionDataIF getSmpConnectionData()
    {
        return smpConnectionData;
    }

    public void setSmpConnectionData(SMPConnectionDataIF connectionData)
    {
        this.smpConnectionData = connectionData;
    }

    public void setLowerOrChangedRuleSupported(boolean isSupported)
    {
        this.lowerOrChangedRuleSupported = isSupported;
    }

    public boolean isLowerOrChangedRuleSupported()
    {
        return this.lowerOrChangedRuleSupported;
    }

    public void setSlSdaSupported(boolean isSupported)
    {
        this.slSdaSupported = isSupported;
    }

    public boolean isSlSdaSupported()
    {
        return this.slSdaSupported;
    }

    public void setBatchValidationSupported(boolean isSupported)
    {
        this.batchValidationSupported = isSupported;
    }

    public boolean isBatchValidationSupported()
    {
        return this.batchValidationSupported;
    }

    public int getInboxGranularity()
    {
        return inboxGranularity;
    }

    public void setInboxGranularity(int inboxGranularity)
    {
        this.inboxGranularity = inboxGranularity;
    }
    
    public void setPartialStackSelection(String data) 
    {
        this.partialStackSelection=data;
    }
    
    public String getPartialStackSelection()
    {
        return partialStackSelection;
    }
    
    public void setPartialStackDeploymentStatus(boolean status)
    {
        this.partialStackDeploymentStatus=status;
    }
    public boolean getPartialStackDeploymentStatus()
    {
        return partialStackDeploymentStatus;
    }
    
    public void setProfilesHashCode(int profilesHashCode)
    {
        this.profilesHashCode = profilesHashCode;
    }
    public int getProfilesHashCode()
    {
        return profilesHashCode;
    }
}
