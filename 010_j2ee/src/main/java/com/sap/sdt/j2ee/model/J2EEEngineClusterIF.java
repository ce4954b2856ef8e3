package com.sap.sdt.j2ee.model;

import com.sap.sdt.j2ee.tools.sapjvm.SapJvmSupportPackageIF;
import com.sap.sdt.tools.io.SdtFile;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.util.value.Password;

/**
 * This Interface represents J2EE cluster from products/J2EECluster.xsd.
 * Implementations of this interface represent J2EE Cluster as a Java object.
 * 
 */
public interface J2EEEngineClusterIF extends
	SDTSoftwareComponentPossessorIF, SDTUserAccountChangeListenerIF
{
    /**
     * CVS revision and name of RCS module this class belongs to.
     */
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/J2EEEngineClusterIF.java#1 $";
    
    // xml element names
    public static final String VERSION = "Version";
    /**
     * The string values below are the XML element and attribute names of the cluster model; the
     * constant names are only the Java handles.
     */
    public static final String RELEASE = "Release";
    public static final String COUNTER = "Counter";
    /**
     * Read and written through getSapSystemName and setSapSystemName; the setter can reject a
     * value with NotValidAttributeException.
     */
    public static final String SAP_SYSTEM_NAME = "SAPSystemName";
    public static final String SYSTEM_HOME = "SystemHome";
    public static final String BC_SYSTEM = "BCSystem";
    public static final String SERVICE_INSTANCE = "ServiceInstance";
    public static final String INSTANCES = "Instances";
    /**
     * Dialog instances are also returned by getJ2eeEngineInstances, which includes the central
     * instance as well.
     */
    public static final String DIALOG_INSTANCES = "DialogInstances";
    
    /** A <code>boolean</code> attribute */
    public static final String DIALOG_INSTANCE_PRESENT = "DialogInstancePresent";
    
    /**
     * Backs isBCSystemPresent, whose setter can reject a value with NotValidAttributeException.
     */
    public static final String BC_SYSTEM_PRESENT = "BCSystemPresent";
    /**
     * Backs isBCSystemUnicode.
     */
    public static final String BC_SYSTEM_UNICODE = "BCSystemUnicode";
    /**
     * Backs getTemporaryABAPInstanceNr, which is kept as a String, not a number.
     */
    public static final String TMP_ABAP_INSTANCE_NR = "TemporaryABAPInstanceNr";
    /**
     * The user account names that follow back the getters in the user creation section.
     */
    public static final String USER_ADMIN = "AdminUser";
    public static final String XI_SUPER_USER = "XISuperUser";
    public static final String USER_ADMIN_BACKUP = "AdminUserBackup";
    /**
     * The super user password is exposed as a Password value, not as a String.
     */
    public static final String J2EE_SUPERUSER_PWD = "J2EESuperUserPassword";
    public static final String USER_DDIC = "DDICUser";
    public static final String USER_R3_MASTER = "R3MasterUser";
    /**
     * The default profile name and path are separate attributes; the path has both an SdtFile and
     * a String getter.
     */
    public static final String DEFAULT_PROFILE_NAME = "DefaultProfileName";
    public static final String DEFAULT_PROFILE_PATH = "DefaultProfilePath";
    public static final String J2EEE_ENGINE_SDM = "J2EEEngineSDM";
    public static final String J2EEE_ENGINE_SCS = "J2EEEngineSCS";
    /**
     * The directory attributes that follow each have an SdtFile getter and a matching String
     * getter.
     */
    public static final String SAPSID_DIRECTORY = "SAPSIDDirectory";
    /**
     * The mounted SAP SID directory is kept apart from SAPSIDDirectory; each has its own setters.
     */
    public static final String SAPSID_MNT_DIRECTORY = "SAPSIDMntDirectory";
    public static final String EXECUTABLE_DIRECTORY = "ExecutableDirectory";
    /**
     * The string value, not the constant name, is what getLibraryDirectory is stored under.
     */
    public static final String LIBRARRY_DIRECTORY = "LibraryDirectory";
    public static final String SECSTORE_DIRECTORY = "SecStoreDirectory";
    public static final String SECURITY_DIRECTORY = "SecurityDirectory";

	/**
	 * Backs getUsageTemplate and setUsageTemplate.
	 */
	public static final String USAGE_TEMPLATE = "UsageTemplate";
	/**
	 * The central instance is also reachable through getCentralInstance and is part of
	 * getJ2eeEngineInstances.
	 */
	public static final String CENTRAL_INSTANCE = "CentralInstance";
	/**
	 * Backs the deprecated isHighAvailability; RemoteSCS carries the remote central services
	 * setting.
	 */
	public static final String HIGH_AVAILABILITY = "HighAvailability";

	/** A <code>boolean</code> attribute */
	public static final String REMOTE_SCS = "RemoteSCS";

	/**
	 * Backs getKernelComponent and setKernelComponent.
	 */
	public static final String KERNEL_COMPONENT = "KernelComponent";

    /**
     * Backs getIgsComponent and setIgsComponent.
     */
    public static final String IGS_COMPONENT = "IgsComponent";

    /** A <code>boolean</code> attribute */
    public static final String NWDI = "Nwdi";
    
    /**
     * The four names that follow are flags for the NWDI type and back isDev, isCons, isQa and
     * isProd.
     */
    public static final String NWDI_DEV = "Dev";
    public static final String NWDI_CONS = "Cons";
    public static final String NWDI_QA = "Qa";
    public static final String NWDI_PROD = "Prod";
    /**
     * Backs getNwdiTransportDir, whose setters can reject a value with NotValidAttributeException.
     */
    public static final String NWDI_TRANSPORT_DIR = "NwdiTransportDir";

	/** A <code>boolean</code> attribute */
	public static final String PORTAL_MIGRATION_NEEDED = "PortalMigrationNeeded";
	
	/**
	 * The string value, not the constant name, is what getAclInfoLocation is stored under.
	 */
	public static final String ACL_INFO_LOCATOIN = "AclInfoLocation";

    /**
     * Backs getSPLevel; the level is kept as a String.
     */
    public static final String SP_LEVEL = "SPLevel";
    /**
     * The full kernel version and its release are separate attributes with separate setters.
     */
    public static final String KERNEL_VERSION = "KernelVersion";
    public static final String ENGINE_RELEASE = "EngineRelease";
   
    /**
     * @return Version of model (XML file)
     */
    public String getVersion();

    /**
     * Sets model version.
     * @param newVersion
     */
    public void setVersion(String newVersion);


    /**
     * Returns SAP system name.
     * @return SAP system name
     */
    public String getSapSystemName();
    
    /**
     * Sets SAP system name for J2EE cluster.
     * @param systemName SAP system name to be set
     */
    public void setSapSystemName(String systemName) throws NotValidAttributeException;
 
	///////////// BEGIN SECTION CENTRAL SERVICES INSTANCE ////////////////////////////
	/**
	 * Returns reference on Central Services instance used heterogeneous e.g. ABAP+J2EE 
	 * system. For homogeneous J2EE systems this methods returns <b>null</b>
	 * @return Central Services instance if exists
	 */
	public BCCentralServicesInstanceIF getCentralServicesInstance();

	/**
	 * Sets central instance for this Java cluster
	 * @param centralInstance
	 */
	public void setCentralInstance(J2EEEngineInstanceIF centralInstance);

	/**
	 * Sets ABAP instance for heterogeneous SCS-SMD configuration
	 * @param csInstance
	 */
	public void setCentralServicesInstance(BCCentralServicesInstanceIF csInstance);
	///////////// END SECTION CENTRAL SERVICES INSTANCE //////////////////////////////////



    // ========================= only java references to other elements ===================================
    /**
     * Returns all instances of J2EE cluster, including Central (CI) instance and dialog instances
     * @see #getJ2eeEngineDialogInstances()
     * @see #getCentralInstance()
     * @return All J2EE instances
     */
    public J2EEEngineInstanceIF[] getJ2eeEngineInstances();
   
    /**
	 * @deprecated use 'getJ2eeEngineInstances()' instead
	 */
    public J2EEEngineInstanceIF[] getJ2eeEngineDialogInstances();
    
    /**
	 * @deprecated use getJ2eeEngineInstances().length > 1
	 */
    public boolean isJ2eeEngineDialogInstancePresent();

    /**
     * Returns SAP SID directory path
     * @return SAP SID directory path
     */
    public SdtFile getSapSIDDirectory();

    /**
     * Returns SAP SID directory path as String
     * @return SAP SID directory path
     */
    public String getSapSIDDirectoryAsString();

    /**
     * Sets SAP SID directory
     * @param sapSIDDirectory
     */
    public void setSapSIDDirectory(String sapSIDDirectory) throws NotValidAttributeException;

    /**
     * Sets SAP SID directory
     * @param sapSIDDirectory
     */
    public void setSapSIDDirectory(SdtFile sapSIDDirectory) throws NotValidAttributeException;

    /**
     * Returns mounted SAP SID directory path
     * @return mounted SAP SID directory path
     */
    public SdtFile getSapSIDMntDirectory();

    /**
     * Returns mounted SAP SID directory path as String
     * @return mounted SAP SID directory path
     */
    public String getSapSIDMntDirectoryAsString();

    /**
     * Sets mounted SAP SID directory
     * @param sapSidMntDirectory
     */
    public void setSapSIDMntDirectory(String sapSidMntDirectory) throws NotValidAttributeException;

    /**
     * Sets mounted SAP SID directory
     * @param sapSidMntDirectory
     */
    public void setSapSIDMntDirectory(SdtFile sapSidMntDirectory) throws NotValidAttributeException;

    /**
     * Returns an directory path as a SDTFile which is file system path
     * to J2EE executables.
     * @return an directory path 
     *         to J2EE executables
     */
    public SdtFile getExecutableDirectory();

    /**
     * Returns an directory path as a String which is file system path
     * to J2EE executables.
     * @return an directory path
     *         to J2EE executables
     */
    public String getExecutableDirectoryAsString();

    /**
     * Returns an directory path as a SDTFile which is file system path
     * to J2EE CCMS tools.
     * @return an directory path
     *         to J2EE CCMS tools
     */
    public SdtFile getCcmsDirectory();

    /**
     * Returns an directory path as a SDTFile which is file system path
     * to J2EE shared libraries.
     * @return an directory path
     *         to J2EE shared libraries
     */
    public SdtFile getLibraryDirectory();

    /**
     * Returns an directory path as a String which is file system path
     * to J2EE shared library.
     * @return an directory path
     *         to J2EE shared library
     */
   public String getLibraryDirectoryAsString();

    /**
     * @return an directory path as a SDTFile which is file system path
     * to J2EE secstore
     */
    public SdtFile getSecStoreDirectory();

    /**
     * @return an directory path as a String which is file system path
     * to J2EE secstore
     */
   public String getSecStoreDirectoryAsString();

   /**
    * @return an directory path as a SDTFile which is file system path
    * to J2EE security directory
    */
   public SdtFile getSecurityDirectory();

   /**
    * @return an directory path as a String which is file system path
    * to J2EE security directory
    */
   public String getSecurityDirectoryAsString();

   ///////////// BEGIN SECTION BCSYSTEM //////////////////////////////////
   /**
    * @return true if ABAP system is in docmodel
    *
    */
   public boolean isBCSystemPresent();

   /**
    *
    * @param present - true if ABAP part present
    */
   public void setBCSystemPresent(boolean present) throws NotValidAttributeException;

   /**
    * @return true if ABAP system is in docmodel and is of unicode type
    *
    */
   public boolean isBCSystemUnicode();

   /**
    *
    * @param unicode - true if ABAP part of unicode type
    */
   public void setBCSystemUnicode(boolean unicode);


   /**
    * @return the temporary ABAP instance number
    */
   public String getTemporaryABAPInstanceNr();

   /**
    * @param instanceNr the temporary ABAP instance number
    */
   public void setTemporaryABAPInstanceNr(String instanceNr);
   ///////////// END SECTION BCSYSTEM ///////////////////////////////////

   ///////////// BEGIN SECTION USER CREATION ////////////////////////////////////
   /**
    * Administrator J2EE user
    */
   public SDTUserAccountIF getAdminUser();
   /**
    * Backup account kept next to getAdminUser under the AdminUserBackup name.
    */
   public SDTUserAccountIF getAdminUserBackup();

   /**
    * J2EE super user password
    */
   public Password getJ2EESuperUserPassword();

   /**
    * Account stored under the DDICUser name.
    */
   public SDTUserAccountIF getDdicUser();
   /**
    * Account stored under the R3MasterUser name.
    */
   public SDTUserAccountIF getR3MasterUser();
   ///////////// END SECTION USER CREATION //////////////////////////////////////

   /**
    * @return the name of the default instance profile
    */
   public String getDefaultProfileName();

   /**
    * Path of the default profile whose name getDefaultProfileName returns.
    */
   public SdtFile getDefaultProfilePath();
   /**
    * Same path as getDefaultProfilePath, as a String.
    */
   public String getDefaultProfilePathAsString();

   ///////////// BEGIN SECTION CI INSTANCE //////////////////////////////////
   /**
    * Returns reference on Central Instance for this Java cluster
    * @return central instance
    */
   public J2EEEngineInstanceIF getCentralInstance();
   ///////////// END SECTION CI INSTANCE ///////////////////////////////////

   /**
    * @return J2EE system delivery manager
    */
   public SDTJ2EEEngineSDMIF getJ2EEEngineSDM();


   /**
    * @return J2EE system central services
    */
   public SDTJ2EEEngineSCSIF getJ2EEEngineSCS();

  ///////////// BEGIN SECTION J2EE INSTANCES /////////////////////////////

   /**
    * Adds instance to instances collection of this Java cluster.
    * @param instanceName new instance name
    * @param instanceId new instance id
    * @param instanceHost new instance host.
    * @param prefix instance prefix
    * @param ciFlag <code>true</code> signalizes that instance will be central instance
    * @return newly added instance
    */
   public J2EEEngineInstanceIF addInstance(String instanceName, String instanceId, ComputerSystem instanceHost, String prefix, boolean ciFlag)
   throws NotValidAttributeException;

    /**
     * Adds instance to Java cluster
     * @param instance instance to add to cluster
     */
    public void addInstance(J2EEEngineInstance instance);



   /**
    * @return root J2EE element
    */
  public RootJ2EEElementIF getRootJ2EEElement();

  /**
   *
   * @param element
   */
 public void setRootJ2EEElement(RootJ2EEElementIF element);



	/**
	 * Read-only here; this interface declares no setter for it.
	 */
	public boolean isShadowSystem();

	/**
	 * Both overloads set the directory that getExecutableDirectory and
	 * getExecutableDirectoryAsString return.
	 */
	public void setExecutableDirectory(SdtFile sapExec);

	public void setExecutableDirectory(String sapExec);


	/**
	 * Counter is kept as a String, not a number.
	 */
	public String getCounter();

	public void setCounter(String counter);

	/**
	 * Release of the cluster model; the kernel release has its own attribute, EngineRelease.
	 */
	public String getRelease();

	public void setRelease(String release);

    /**
     * retuns SP level of instance
     * @return SP level of service pack
     */
    public String getSPLevel();

    /**
     * sets SP level of service pack
     * @param spLevel
     */
    public void setSPLevel(String spLevel);


	/**
	 * returns the highAvailability property value of J2EE cluster
     * @deprecated
	 */
	public boolean isHighAvailability();


	/**
	 * Sets a new highAvailability property value of J2EE cluster
	 * @param highAvailability
     * @deprecated
	 */
	public void setHighAvailability(boolean highAvailability);
	
	/**
	 * returns the remoteScs property value of J2EE cluster
	 * @return true if SCS is in highly available model and SCS host is
	 * different than CI host.
	 */
	public boolean isRemoteScs();
	
	/**
	 * Sets flag that specifies that SCS is in remote configuration. remote
	 * SCS means that SCS can run on host which is different than of CI or
	 * dialog instances
	 * @param remoteScs
	 */
	public void setRemoteScs(boolean remoteScs);

    /**
     * Returns kernel component
     */
    public KernelComponentIF getKernelComponent();

    /**
     * Sets kernel component to specified one
     * @param kernelComponent
     */
    public void setKernelComponent(KernelComponentIF kernelComponent);

    /**
     * Sets support package of SAP JVM to specified one
     * @param sapJvmSupportPackage
     */
    public void setSapJvmSupportPackage(SapJvmSupportPackageIF sapJvmSupportPackage);

    /**
     * Returns support package of SAP JVM
     * @return SAP JVM support package
     */
    public SapJvmSupportPackageIF getSapJvmSupportPackage();


	/**
	 * returns the IGS component
	 */
	public IgsComponentIF getIgsComponent();

	/**
	 * sets the IGS component
	 * @param igsComponent
	 */
	public void setIgsComponent(IgsComponentIF igsComponent);

	/**
	 * @return true if system is configured as NWDI
	 */
	public boolean isNwdi();

	/**
	 * sets true if system is configured as NWDI
	 */
	public void setNwdi(boolean nwdi);

	/**
	 * @return NWDI transport directory with respect to conventions
	 */
	public SdtFile getNwdiTransportDir();

   /**
    * Unlike most setters here, both overloads can reject a value with NotValidAttributeException.
    */
   public void setNwdiTransportDir(String transportDir) throws NotValidAttributeException;

   public void setNwdiTransportDir(SdtFile transportDir) throws NotValidAttributeException;

	/**
	 * @return true if NWDI is of 'Consolidation' type
	 */
	public boolean isCons();

	/**
	 * sets true if NWDI is of 'Consolidation' type
	 */
	public void setCons(boolean cons);

	/**
	 * @return true if NWDI is of 'Development' type
	 */
	public boolean isDev();

	/**
	 * sets true if NWDI is of 'Development' type
	 */
	public void setDev(boolean dev);

	/**
	 * @return true if NWDI is of 'Production' type
	 */
	public boolean isProd();

	/**
	 * sets true if NWDI is of 'Production' type
	 */
	public void setProd(boolean prod);

	/**
	 * @return true if NWDI is of 'QA' type
	 */
	public boolean isQa();

	/**
	 * sets true if NWDI is of 'QA' type
	 */
	public void setQa(boolean qa);

	/**
	 * Backed by the boolean PortalMigrationNeeded attribute.
	 */
	public boolean isPortalMigrationNeeded();
	public void setPortalMigrationNeeded(boolean portalMigrationNeeded);


	/**
	 * Stores the value read back by getUsageTemplate.
	 */
	public void setUsageTemplate(String usaageTemplateValue);
	public String getUsageTemplate();
    
    /**
     * @return directory of aclinfo
     */
	public SdtFile getAclInfoLocation();
   /**
    * Same location as getAclInfoLocation, as a String.
    */
   public String getAclInfoLocationAsString();
    /**
     * Only an SdtFile setter is declared; there is no String overload.
     */
    public void setAclInfoLocation(SdtFile aclboolean);
    
    /**
     * Returns J2EE engine instance identified by its id and instance name
     * @param instanceId instance id
     * @param instanceNr instance nr
     */
    public EngineInstanceIF getInstance(String instanceId, String instanceNr);

    /**
     * returns Engine's super user
     */
	public SDTUserAccountIF getXISuperUser();

	/**
	 * sets Engine's super user
	 * @param suser
	 */
	public void setXISuperUser(SDTUserAccountIF suser);

    /**
     * Attribute getter.
     * Returns full kernel version.
     * @return Full kernel version.
     */
    public String getKernelVersion();

    /**
     * Attribute getter.
     * Returns release of the kernel version.
     * @return Release of the kernel version.
     */
    public String getEngineRelease();

    /**
     * Attribute setter.
     * @param kernelVersion Full kernel version.
     */
    public void setKernelVersion(String kernelVersion);

    /**
     * Attribute setter.
     * @param engineRelease Release of the kernel version.
     */
    public void setEngineRelease(String engineRelease);
}
